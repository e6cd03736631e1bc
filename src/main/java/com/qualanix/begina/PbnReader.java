package com.qualanix.begina;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deal files in PBN: reads the boards of a file and gives the activity the one to deal, and
 * saves the current deal as a one-board file.
 */
public class PbnReader
{
	static String TAG = "PbnReader";

	// save-deal dialog
	static String mDescription;
	static String mSaveDealFileName;
	static File mSaveDealFolder = C.dealDir;

	// the file read and the board loaded
	static File mFile;
	static ArrayList<Board> mBoards = new ArrayList<Board>();
	static int mBoardCount = 0;
	static int mBoardIndex = 0;
	static String mFileDescription;		// the comment before the first tag

	// the board to deal
	static int[] mDeal = new int[52];		// suit*13+denom -> compass seat
	static int mDealer;						// compass
	static int mVulnerable;					// 0 none, 1 N-S, 2 E-W, 3 both

	static final String RANKS = "23456789TJQKA";
	static final String SEATS = "NESW";
	static final Pattern TAG_LINE = Pattern.compile("^\\[(\\w+)\\s+\"(.*)\"\\s*\\]$");

	/** One board: its tags, and the data lines that follow a tag (Auction, Play, tables). */
	static class Board
	{
		HashMap<String, String> tags = new HashMap<String, String>();
		HashMap<String, ArrayList<String>> sections = new HashMap<String, ArrayList<String>>();

		String Tag(String name)
		{
			String value = tags.get(name);
			return value == null ? "" : value;
		}
	}

	/**
	 * Writes the current deal into folder/fileName.pbn as a one-board PBN file. dealer is a
	 * compass seat, vulnerability 0 none, 1 N-S, 2 E-W, 3 both.
	 */
	static void SaveDeal(String fileName, File folder, int dealer, int vulnerability)
	{
		StringBuilder deal = new StringBuilder("N:");
		for (int seat = 0; seat < 4; seat++)
		{
			for (int suit = 3; suit >= 0; suit--)
			{
				for (int denom = 12; denom >= 0; denom--)
					for (CardView card : BridgeU12Activity.hands[seat].mCards)
						if (card.GetSuit() == suit && card.GetDenom() == denom)
							deal.append(RANKS.charAt(denom));
				if (suit > 0)
					deal.append('.');
			}
			if (seat < 3)
				deal.append(' ');
		}

		StringBuilder pbn = new StringBuilder();
		pbn.append("[Event \"Saved deal\"]\n");
		pbn.append("[Board \"1\"]\n");
		pbn.append("[Dealer \"" + SEATS.charAt(dealer) + "\"]\n");
		pbn.append("[Vulnerable \"" + new String[] {"None", "NS", "EW", "All"}[vulnerability] + "\"]\n");
		pbn.append("[Deal \"" + deal + "\"]\n");
		if (mDescription != null && !mDescription.isEmpty())
			pbn.append("[Description \"" + mDescription.replace("\"", "'") + "\"]\n");
		pbn.append("\n");

		folder.mkdirs();
		File file = new File(folder, fileName + ".pbn");
		try
		{
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			out.write(pbn.toString());
			out.close();
			Log.i(TAG, "saved " + file);
		}
		catch (IOException e)
		{
			Log.e(TAG, "cannot save " + file + ": " + e);
			Toast.makeText(BriJ.context(), "Cannot save the deal: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/** Loads the deal just saved through the activity's loading path. */
	static void ReloadDeal()
	{
		BridgeU12Activity.LoadPbnFile(new File(mSaveDealFolder, mSaveDealFileName + ".pbn"));
	}

	/**
	 * Reads every board of a PBN file. Boards end at an empty line (or where a tag comes again);
	 * comments in braces or after ';' and '%' lines are left out; a tag value "#" repeats the
	 * previous board's value. False if the file cannot be read or holds no board.
	 */
	static boolean ReadFile(File f)
	{
		ArrayList<Board> boards = new ArrayList<Board>();
		StringBuilder fileDescription = new StringBuilder();
		Board board = new Board();
		Board previous = null;
		String section = null;
		boolean inComment = false;
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null)
			{
				// strip brace comments (they may span lines) and ';' comments, outside quotes
				StringBuilder text = new StringBuilder();
				StringBuilder comment = new StringBuilder();
				boolean inQuote = false;
				for (int i = 0; i < line.length(); i++)
				{
					char c = line.charAt(i);
					if (inComment)
					{
						if (c == '}')
							inComment = false;
						else
							comment.append(c);
					}
					else if (c == '"')
					{
						inQuote = !inQuote;
						text.append(c);
					}
					else if (!inQuote && c == '{')
						inComment = true;
					else if (!inQuote && c == ';')
					{
						comment.append(line.substring(i + 1));
						break;
					}
					else
						text.append(c);
				}
				if (boards.isEmpty() && board.tags.isEmpty() && comment.toString().trim().length() > 0)
					fileDescription.append(comment.toString().trim()).append("\n");
				String t = text.toString().replace("\uFEFF", "").trim();
				if (t.startsWith("%"))
					continue;
				if (t.isEmpty())
				{
					if (!inComment && !board.tags.isEmpty())
					{
						boards.add(board);
						previous = board;
						board = new Board();
						section = null;
					}
					continue;
				}
				Matcher m = TAG_LINE.matcher(t);
				if (m.matches())
				{
					String name = m.group(1), value = m.group(2);
					if (board.tags.containsKey(name))
					{
						boards.add(board);
						previous = board;
						board = new Board();
					}
					if (value.equals("#") && previous != null)
						value = previous.Tag(name);
					board.tags.put(name, value);
					section = name;
				}
				else if (section != null)
				{
					if (!board.sections.containsKey(section))
						board.sections.put(section, new ArrayList<String>());
					board.sections.get(section).add(t);
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			Log.e(TAG, "cannot read " + f + ": " + e);
			return false;
		}
		if (!board.tags.isEmpty())
			boards.add(board);
		if (boards.isEmpty())
			return false;
		mFile = f;
		mBoards = boards;
		mBoardCount = boards.size();
		mFileDescription = fileDescription.toString();
		Log.i(TAG, "read " + mBoardCount + " boards from " + f);
		return true;
	}

	/**
	 * Takes board index (0 = the first) of the file read: fills mDeal, mDealer and mVulnerable,
	 * and the activity's deal-file fields. False, changing nothing, if the board's Deal, Dealer
	 * or Vulnerable tag is missing or malformed.
	 */
	static boolean LoadBoard(int index)
	{
		if (index < 0 || index >= mBoardCount)
			return false;
		Board b = mBoards.get(index);

		int[] deal = ParseDeal(b.Tag("Deal"));
		int dealer = SEATS.indexOf(b.Tag("Dealer").trim().toUpperCase());
		int vulnerable = ParseVulnerable(b.Tag("Vulnerable"));
		if (deal == null || dealer < 0 || b.Tag("Dealer").trim().length() != 1 || vulnerable < 0)
		{
			Log.e(TAG, "board " + (index + 1) + " is malformed: Deal \"" + b.Tag("Deal") + "\" Dealer \""
					+ b.Tag("Dealer") + "\" Vulnerable \"" + b.Tag("Vulnerable") + "\"");
			Toast.makeText(BriJ.context(), "Board " + (b.Tag("Board").isEmpty() ? Integer.toString(index + 1) : b.Tag("Board"))
					+ " cannot be dealt: its Deal, Dealer or Vulnerable tag is missing or malformed", Toast.LENGTH_LONG).show();
			return false;
		}
		mDeal = deal;
		mDealer = dealer;
		mVulnerable = vulnerable;
		mBoardIndex = index;

		BridgeU12Activity.pbnFileName = mFile.getName();
		BridgeU12Activity.pbnFolder = mFile.getParentFile() == null ? null : mFile.getParentFile().getName();
		BridgeU12Activity.pbnLastBoard = "Board \"" + (b.Tag("Board").isEmpty() ? Integer.toString(index + 1) : b.Tag("Board")) + "\"";
		BridgeU12Activity.mFileDescFromDealFile = mFileDescription;

		// "title,location" as the Aim tab splits it; each part brings its own line end
		String event = b.Tag("Event"), site = b.Tag("Site");
		BridgeU12Activity.mEventFromDealFile = (event.isEmpty() || event.equals("?")) ? event
				: event + "\n" + ((site.isEmpty() || site.equals("?")) ? "" : "," + site + "\n");

		StringBuilder players = new StringBuilder();
		String[] seatNames = {"North", "East", "South", "West"};
		for (int i = 0; i < 4; i++)
		{
			String name = b.Tag(seatNames[i]).trim();
			if (!name.isEmpty() && !name.equals("?"))
				players.append(players.length() == 0 ? "" : ",").append(SEATS.charAt(i)).append(" ").append(name);
		}
		BridgeU12Activity.mPlayersFromDealFile = players.toString();

		BridgeU12Activity.mContractFromDealFile = b.Tag("Contract");
		BridgeU12Activity.mDeclarerFromDealFile = b.Tag("Declarer");
		BridgeU12Activity.mTricksMadeFromDealFile = b.Tag("Result");
		BridgeU12Activity.mResultsFromDealFile = TotalScores(b);
		BridgeU12Activity.mDescription = b.Tag("Description");
		BridgeU12Activity.mAuction = Calls(b.sections.get("Auction"));
		BridgeU12Activity.mPlay = Calls(b.sections.get("Play"));
		BridgeU12Activity.mScoreTable = b.sections.containsKey("ScoreTable") ? Join(b.sections.get("ScoreTable"), "\n") : null;

		ArrayList<String> makeables = null;
		if (b.sections.containsKey("OptimumResultTable"))
		{
			makeables = new ArrayList<String>();
			for (String line : b.sections.get("OptimumResultTable"))
			{
				String[] f = line.split("\\s+");
				if (f.length >= 3)
					makeables.add(f[0] + "  " + f[1].substring(0, 1) + " " + f[2]);
			}
		}
		BridgeU12Activity.makeableContracts = makeables;
		return true;
	}

	/** "N:AKQ.J32.T98.765 ..." -> owner of each card, or null unless it deals 13 cards to each seat. */
	static int[] ParseDeal(String deal)
	{
		String[] hands = deal.trim().split("\\s+");
		if (hands.length != 4 || hands[0].length() < 2 || hands[0].charAt(1) != ':')
			return null;
		int first = SEATS.indexOf(Character.toUpperCase(hands[0].charAt(0)));
		hands[0] = hands[0].substring(2);
		if (first < 0)
			return null;
		int[] owner = new int[52];
		java.util.Arrays.fill(owner, -1);
		for (int h = 0; h < 4; h++)
		{
			int seat = (first + h) % 4;
			String[] suits = hands[h].split("\\.", -1);
			if (suits.length != 4)
				return null;
			int count = 0;
			for (int s = 0; s < 4; s++)
			{
				for (char c : suits[s].toUpperCase().toCharArray())
				{
					int denom = RANKS.indexOf(c);
					int card = (3 - s) * 13 + denom;		// PBN gives the suits S H D C
					if (denom < 0 || owner[card] >= 0)
						return null;
					owner[card] = seat;
					count++;
				}
			}
			if (count != 13)
				return null;
		}
		return owner;
	}

	static int ParseVulnerable(String v)
	{
		v = v.trim();
		if (v.equalsIgnoreCase("None") || v.equalsIgnoreCase("Love") || v.equals("-"))
			return 0;
		if (v.equalsIgnoreCase("NS"))
			return 1;
		if (v.equalsIgnoreCase("EW"))
			return 2;
		if (v.equalsIgnoreCase("All") || v.equalsIgnoreCase("Both"))
			return 3;
		return -1;
	}

	/** The calls or cards of an Auction or Play section, separated by spaces; note references left out. */
	static String Calls(ArrayList<String> lines)
	{
		if (lines == null)
			return null;
		StringBuilder calls = new StringBuilder();
		for (String line : lines)
			for (String token : line.split("\\s+"))
				if (!token.isEmpty() && !token.matches("=\\d+=|\\$\\d+"))
					calls.append(calls.length() == 0 ? "" : " ").append(token);
		return calls.toString();
	}

	/**
	 * The session results of a TotalScoreTable section, comma-separated, each "pair percentage"
	 * (or the pair's total score when there is no percentage column); null if there is none.
	 */
	static String TotalScores(Board b)
	{
		ArrayList<String> lines = b.sections.get("TotalScoreTable");
		if (lines == null)
			return null;
		String[] columns = b.Tag("TotalScoreTable").split(";");
		int pair = -1, score = -1;
		for (int i = 0; i < columns.length; i++)
		{
			String name = columns[i].split("\\\\")[0].trim();
			if (name.equals("PairId"))
				pair = i;
			else if (name.equals("TotalPercentage") || (score < 0 && name.startsWith("TotalScore")))
				score = i;
		}
		ArrayList<String> results = new ArrayList<String>();
		for (String line : lines)
		{
			ArrayList<String> fields = new ArrayList<String>();
			Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
			while (m.find())
				fields.add(m.group(1) != null ? m.group(1) : m.group(2));
			if (pair >= 0 && score >= 0 && pair < fields.size() && score < fields.size())
				results.add(fields.get(pair) + " " + fields.get(score));
			else
				results.add(Join(fields, " "));
		}
		return Join(results, ",");
	}

	static String Join(ArrayList<String> parts, String separator)
	{
		StringBuilder s = new StringBuilder();
		for (String part : parts)
			s.append(s.length() == 0 ? "" : separator).append(part);
		return s.toString();
	}
}
