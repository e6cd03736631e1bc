package com.qualanix.begina;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The main activity: the card table with the four hands, and the control panel beside it.
 * Game state is static, so the other classes reach the table through this class.
 */
public class BridgeU12Activity extends Activity
{
	private static final String TAG = "BridgeU12Activity";

	/** The card table: an AbsoluteLayout that also records where its bottom edge lies. */
	static class CardTable extends AbsoluteLayout
	{
		int mBottom;	// y (px) of the table's bottom edge within the main area

		CardTable(Context context)
		{
			super(context);
		}
	}

	static BridgeU12Activity mBrij;
	static CardTable mCardTable;
	static LinearLayout mMainView;
	static boolean mClient = false, mServer = false;	// Bluetooth roles: both false in solo play
	static TipView mTip;
	static HintView hintView;
	static ScoreSheet mScoreSheet;
	static ActionBar mActionBar;
	static ViewGroup mContractWindow;
	static HandView[] hands = new HandView[4];		// indexed by compass seat
	static int vulnerability = 0;
	static int mDummy = 4;
	static boolean tipPending = false;

	// the deal file and what it records of the current board
	static String pbnFileName, pbnFolder, pbnLastBoard;
	static String mFileDescFromDealFile, mEventFromDealFile, mPlayersFromDealFile;
	static String mContractFromDealFile, mDeclarerFromDealFile, mTricksMadeFromDealFile, mResultsFromDealFile;
	static String mDescription, mAuction, mPlay, mScoreTable;
	static ArrayList<String> makeableContracts;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mBrij = this;
		if (C.Prefs.overlayActionbar)
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		mActionBar = getActionBar();
		if (mActionBar != null)
			mActionBar.hide();

		mMainView = new LinearLayout(this);
		mCardTable = new CardTable(this);
		mCardTable.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				hintView.DisplayMenu();
				return true;
			}
		});
		for (int i = 0; i < 4; i++)
		{
			hands[i] = new HandView(this, i);
			mCardTable.addView(hands[i], new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		}
		ContractLayout contract = new ContractLayout(this);
		mContractWindow = contract;
		mCardTable.addView(contract, new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		BidCtl.Initialise(mCardTable);
		mScoreSheet = new ScoreSheet(this);
		mScoreSheet.setVisibility(View.GONE);
		mCardTable.addView(mScoreSheet, new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		mTip = new TipView(this, null);
		mTip.setVisibility(View.GONE);
		mCardTable.addView(mTip, new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));

		Toast.toastLayout = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
		Toast.toastText = (android.widget.TextView) Toast.toastLayout.findViewById(R.id.toastText);

		hintView = new HintView(this, C.mPanelHeight);
		LayoutMainView();
		setContentView(mMainView);

		NewsActivity.Initialise();
		PrepareAndStartNewGame(BidCtl.mDealer);
	}

	/** Table and panel side by side in landscape, one above the other in portrait. */
	void LayoutMainView()
	{
		mMainView.removeAllViews();
		mMainView.setOrientation(C.isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		mMainView.addView(mCardTable, new LinearLayout.LayoutParams(C.mTableWidth, C.mTableHeight));
		mMainView.addView(hintView, new LinearLayout.LayoutParams(C.mPanelWidth, C.mPanelHeight));
		mCardTable.mBottom = C.isLandscape ? C.mBrijHeight : C.mTableHeight;
		hintView.ChangeButtonSizes(C.mPanelHeight);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		C.mDeviceWidth = dm.widthPixels;
		C.mDeviceHeight = dm.heightPixels;
		C.SetScreenConfiguration();
		LayoutMainView();
		ReSizeMainView();
	}

	static void SetHandOrientations()
	{
		for (int i = 0; i < 4; i++)
		{
			hands[i].mOrientation = C.HandPosition(i);
			hands[i].mAutomation = (C.Prefs.playingOption == C.playOption.PLAY_ALL_HANDS) ? 0
					: C.Prefs.automation[hands[i].mOrientation];
		}
	}

	/**
	 * Deal the 52 cards: owner[suit*13+denom] is the compass seat that holds the card.
	 */
	static void DealCards(int[] owner)
	{
		for (int i = 0; i < 4; i++)
		{
			ArrayList<CardView> cards = new ArrayList<CardView>();
			for (int card = 0; card < 52; card++)
				if (owner[card] == i)
					cards.add(new CardView(mBrij, card / 13, card % 13));
			hands[i].mDummyExposed = false;
			hands[i].NewDeal(cards);
		}
		PlayHistory.Restart();
		BidCtl.mRoboTargetContract = null;
		HintView.BlankHintForNewGame();
		hintView.ClearPbnMakeables();
	}

	/**
	 * A new random deal with this dealer (a table direction); the caller has set vulnerability.
	 * The auction starts when the pause screen is touched.
	 */
	static void PrepareAndStartNewGame(int dealer)
	{
		Log.i(TAG, "PrepareAndStartNewGame dealer " + C.dirText(dealer));
		BidCtl.mDealer = dealer;
		ArrayList<Integer> pack = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++)
			pack.add(card);
		Collections.shuffle(pack);
		int[] owner = new int[52];
		for (int i = 0; i < 52; i++)
			owner[pack.get(i)] = i / 13;
		DealCards(owner);
		mAuction = mPlay = null;	// the deal file's record is not this deal's
		C.Prefs.mTimesPlayed++;
		C.Prefs.Save();
		NewsActivity.ShowInformationPage();
		StartBidding();
	}

	/** Let the user pick a .pbn file under C.dealDir or its folders, and deal its first board. */
	static void LoadDealfromPbn()
	{
		final ArrayList<File> files = new ArrayList<File>();
		ListPbnFiles(C.dealDir, files);
		String[] names = new String[files.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = files.get(i).getPath().substring(C.dealDir.getPath().length() + 1);
		new AlertDialog.Builder(mBrij).setTitle(R.string.load_board)
			.setItems(names, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					LoadPbnFile(files.get(which));
				}
			}).show();
	}

	static void ListPbnFiles(File folder, ArrayList<File> files)
	{
		File[] entries = folder.listFiles();
		if (entries == null)
			return;
		java.util.Arrays.sort(entries);
		for (File f : entries)
			if (f.isDirectory())
				ListPbnFiles(f, files);
			else if (f.getName().toLowerCase().endsWith(".pbn"))
				files.add(f);
	}

	static void LoadPbnFile(File file)
	{
		if (PbnReader.ReadFile(file))
			LoadPbnBoard(0);
		else
			Toast.makeText(BriJ.context(), "Cannot read " + file.getName(), Toast.LENGTH_LONG).show();
	}

	static void LoadNextPbnBoard()
	{
		LoadPbnBoard(PbnReader.mBoardIndex + 1);
	}

	static void LoadPrevPbnBoard()
	{
		LoadPbnBoard(PbnReader.mBoardIndex - 1);
	}

	/** Deal board index of the file read, with its dealer and vulnerability, and show its record. */
	static void LoadPbnBoard(int index)
	{
		if (!PbnReader.LoadBoard(index))
			return;
		DealCards(PbnReader.mDeal);
		vulnerability = PbnReader.mVulnerable;
		BidCtl.mDealer = C.HandPosition(PbnReader.mDealer);
		HintView.SetPbnInfo(null);
		StartBidding();
	}

	/** Bidding stage, behind the pause screen whose touch starts the auction at the dealer. */
	static void StartBidding()
	{
		SetHandOrientations();
		C.SetBiddingMode();
		ReSizeMainView();
		C.EstablishPauseScreen();
		C.pauseView.SetPauseOnTouch(new View.OnTouchListener()
		{
			public boolean onTouch(View view, android.view.MotionEvent evt)
			{
				if (evt.getAction() != android.view.MotionEvent.ACTION_DOWN)
					return false;
				C.ClearPause();
				BidCtl.DoBidding(BidCtl.mDealer);
				return true;
			}
		});
	}

	/**
	 * The same 52 cards back in their hands for a silent play; runs on the Aim tab's worker
	 * thread, so it changes state only.
	 */
	static void RedealHands(int trumps, int dummy)
	{
		for (HandView hand : hands)
			hand.Redeal();
	}

	static void ReturnCardsToHand()
	{
		for (HandView hand : hands)
			for (CardView card : new ArrayList<CardView>(hand.cardsPlayedList))
				hand.ReturnCardToHand(card);
	}

	/** Every card back in its hand, dummy hidden again and no play recorded. */
	static void ClearPlay()
	{
		ReturnCardsToHand();
		for (HandView hand : hands)
			hand.mDummyExposed = false;
		PlayHistory.Restart();
	}

	/** Replay the contract from the opening lead. */
	static void RestartGamePlay()
	{
		ClearPlay();
		PlayCtl.StartFirstRound(PlayCtl.mDeclarer, PlayCtl.mContractSuit);
	}

	/** Turn the table one seat: the same deal, the current stage started again. */
	static void RotateTableAndRestart()
	{
		C.mRotation = (C.mRotation + 1) % 4;
		if (C.Playing())
		{
			SetHandOrientations();
			PlayCtl.RotateTable();
			ReSizeMainView();
		}
		else
		{
			BidCtl.mDealer = C.Rotate(BidCtl.mDealer);
			StartBidding();		// it lays the hands out for the new seats
		}
	}

	static void ReSizeMainView()
	{
		for (HandView hand : hands)
		{
			hand.requestLayout();
			hand.invalidate();
			for (int i = 0; i < hand.getChildCount(); i++)
				hand.getChildAt(i).invalidate();
		}
		mCardTable.requestLayout();
	}

	static void FadeScreenUp()
	{
		C.ClearPause();
	}

	static void SetDummy(boolean show)
	{
		mDummy = C.Partner(PlayCtl.mDeclarer);
		C.GetHandAtUpDownOrientation(mDummy).mDummyExposed = show;
		// the user plays both hands of the user's side when it declares
		if (show && C.SameSide(PlayCtl.mDeclarer, PlayCtl.myDirection))
			C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.myDirection)).mAutomation = 0;
		ReSizeMainView();
	}

	static void ShowPlayHint(CardView card, boolean isPlayOffered, boolean showPanel)
	{
		hintView.ExplainPlay(card, card.getExplain(), isPlayOffered);
		if (showPanel && !tipPending)
			hintView.ShowHintPanel();
	}

	static void DisplayRandomTip()
	{
		mTip.DisplayRandomTip();
	}

	// a tip brought up stays until the user closes it or asks for the hint
	static void BringTipToFront()
	{
		mTip.bringToFront();
		tipPending = true;
	}

	static void CancelTip()
	{
		mTip.Close();
		tipPending = false;
	}

	/** No hint pop-up window is used in this edition, so there is nothing to close. */
	static void CloseHintPopup()
	{
	}

	// the options that the menu flips, each a boolean of C.Prefs, and its label
	static final String[] OPTIONS = {"showPreviousPlay", "suppressFullHints", "glossaryLinksShown",
		"imagesForSuits", "hintDebug", "autoPlayHints", "advancedDeclarerPlay", "autoSingletonPlay",
		"doAnimation", "showTipsReqd", "putAwayDlgReqd", "overlayActionbar"};
	static final String[] OPTION_LABELS = {"Show previous bid or play", "Basic information only",
		"Glossary links", "Suit images", "Hint details", "Play hints", "Advanced declarer play",
		"Play a singleton automatically", "Animation", "Did you know tips", "Put-away help",
		"Action bar over the table"};
	static final int MENU_TIP = 1, MENU_UNDO = 2, MENU_REPLAY = 3, MENU_SAVE = 4, MENU_LOAD = 5,
		MENU_PLAY_ALL = 6, MENU_RESET = 7, MENU_OPTION = 100;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, MENU_UNDO, 0, "Undo");
		menu.add(0, MENU_REPLAY, 0, "Replay");
		menu.add(0, MENU_SAVE, 0, "Save deal");
		menu.add(0, MENU_LOAD, 0, R.string.load_board);
		menu.add(0, MENU_TIP, 0, R.string.did_you_know);
		for (int i = 0; i < OPTIONS.length; i++)
			menu.add(0, MENU_OPTION + i, 0, OPTION_LABELS[i]).setCheckable(true);
		menu.add(0, MENU_PLAY_ALL, 0, "Play all hands").setCheckable(true);
		menu.add(0, MENU_RESET, 0, "Reset options to factory");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		try
		{
			for (int i = 0; i < OPTIONS.length; i++)
				menu.findItem(MENU_OPTION + i).setChecked(C.Prefs.class.getDeclaredField(OPTIONS[i]).getBoolean(null));
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
		menu.findItem(MENU_PLAY_ALL).setChecked(C.Prefs.playingOption == C.playOption.PLAY_ALL_HANDS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
		case MENU_TIP:
			BringTipToFront();
			DisplayRandomTip();
			return true;
		case MENU_UNDO:
			PlayCtl.UndoPlays();
			return true;
		case MENU_REPLAY:
			PlayCtl.ResetPlays();
			return true;
		case MENU_SAVE:
			SaveDeal();
			return true;
		case MENU_LOAD:
			LoadDealfromPbn();
			return true;
		case MENU_PLAY_ALL:
			C.Prefs.playingOption = item.isChecked() ? C.playOption.PLAY_AGAINST_COMPUTER : C.playOption.PLAY_ALL_HANDS;
			break;
		case MENU_RESET:
			C.Prefs.Reset();
			break;
		default:
			if (id < MENU_OPTION)
				return super.onOptionsItemSelected(item);
			try
			{
				C.Prefs.class.getDeclaredField(OPTIONS[id - MENU_OPTION]).setBoolean(null, !item.isChecked());
			}
			catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
		}
		C.Prefs.Save();
		SetHandOrientations();
		ReSizeMainView();
		return true;
	}

	/** The save-deal dialog; its Save button is handled by SaveDealListener. */
	static void SaveDeal()
	{
		Dialog dialog = new Dialog(mBrij);
		dialog.setContentView(R.layout.save_deal);
		dialog.setTitle("Save deal");
		PbnReader.mSaveDealFolder = C.dealDir;
		dialog.findViewById(R.id.btnSave).setOnClickListener(new SaveDealListener(
				(EditText) dialog.findViewById(R.id.edtDescription), (EditText) dialog.findViewById(R.id.edtFileName),
				(RadioGroup) dialog.findViewById(R.id.rgDealer), dialog, (RadioGroup) dialog.findViewById(R.id.rgVulnerability)));
		dialog.show();
	}
}
