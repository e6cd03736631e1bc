/*
 * Holds a fixed table of bridge terms with their explanations and looks them up for display.
 * GetKeywordList gives the terms in table order. FindGlossaryEntry matches a whole term, ignoring
 * case and the spaces around the word searched for. GetNextGlossary steps on from the entry last
 * found or shown. Both lookups share the static mLastIndex, so a successful find sets where the
 * next step starts, and entries come back as small HTML snippets with the term in bold.
 */
package com.qualanix.begina;

/**
 * The bridge jargon the hints use, each with a short explanation. HintView links the keywords
 * found in a hint; a touch shows the entry in the tip view, whose Next button steps through them.
 */
public class Glossary
{
	static String TAG = "Glossary";

	/**
	 * Table order is the order GetKeywordList returns and GetNextGlossary walks; the 44 entries
	 * take indices 0..43. A keyword is matched as a whole string, so a multi-word term such as
	 * negative double is found only by the full phrase.
	 */
	static GlossEntry[] mEntries =
	{
		new GlossEntry("Acol", "The bidding system most used in Britain: a weak 1NT (12-14 points), four-card majors and natural bids."),
		new GlossEntry("HCP", "High card points: ace 4, king 3, queen 2, jack 1. A pack holds 40, so an average hand has 10."),
		new GlossEntry("LTC", "Losing Trick Count: in each suit count a loser for each of the ace, king and queen you do not hold, but never more losers than you have cards in the suit. Fewer losers means a stronger hand once a trump fit is found."),
		new GlossEntry("balanced", "A hand with no void, no singleton and at most one doubleton: 4-3-3-3, 4-4-3-2 or 5-3-3-2. Balanced hands usually open or rebid in no trumps."),
		new GlossEntry("singleton", "Only one card in a suit."),
		new GlossEntry("doubleton", "Exactly two cards in a suit."),
		new GlossEntry("void", "No cards at all in a suit. In a trump contract a void lets you ruff at once."),
		new GlossEntry("long suit", "A suit of five or more cards. Once the opponents' cards in it are gone, the small cards win tricks too."),
		new GlossEntry("trump", "The suit named in the contract. A trump beats any card of another suit, so a player out of the suit led can win the trick with one."),
		new GlossEntry("ruff", "To play a trump on a trick when you have no card of the suit led, usually winning it."),
		new GlossEntry("discard", "To play a card of another suit, not a trump, when you cannot follow suit. It cannot win the trick."),
		new GlossEntry("finesse", "Trying to win a trick with a card that is not the highest, hoping a higher card sits with the opponent who plays before it. For example, lead towards A-Q and play the queen if the left-hand opponent plays low: it wins when he holds the king."),
		new GlossEntry("duck", "To play low on purpose and let the opponents win a trick you could have contested, usually to keep control or cut their communications."),
		new GlossEntry("hold-up", "Declining to win with your stopper at once, so that when you do take it one opponent has no cards of that suit left to return."),
		new GlossEntry("entry", "A card that lets you win a trick in a given hand, so that you can lead from there. Declarer often needs entries to dummy."),
		new GlossEntry("overtake", "Playing a higher card on your partner's winner, so that the lead passes to your own hand."),
		new GlossEntry("stopper", "A holding that will win a trick in the opponents' suit, such as A, K-x or Q-x-x. You want one in each of their suits before bidding no trumps."),
		new GlossEntry("overcall", "A bid in a new suit or in no trumps after an opponent has opened the bidding. A suit overcall shows a good five-card or longer suit."),
		new GlossEntry("takeout", "A takeout double, made after an opponent opens, asks partner to bid his best suit. It shows opening values and support for the suits not bid, above all the unbid major."),
		new GlossEntry("negative double", "A double by the responder after partner opens and the next player overcalls. It is for takeout, showing values and the unbid major."),
		new GlossEntry("penalty", "A penalty double says you expect the contract to fail and want the score for defeating it doubled. Partner is expected to pass."),
		new GlossEntry("Stayman", "A 2C response to 1NT (3C over 2NT) asking the opener for a four-card major. Opener bids 2H or 2S with one, else 2D."),
		new GlossEntry("transfer", "A response to 1NT in the suit below your long suit: 2D shows hearts and 2H shows spades. Opener bids the next suit, so the strong hand becomes declarer and stays hidden."),
		new GlossEntry("Blackwood", "A 4NT bid asking partner how many aces he holds, on the way to a slam: 5C none or four, 5D one, 5H two, 5S three."),
		new GlossEntry("Gerber", "A 4C bid after a no trump bid, asking partner how many aces he holds: 4D none or four, 4H one, 4S two, 4NT three."),
		new GlossEntry("quantitative", "A raise of no trumps to 4NT that is not Blackwood: it invites a slam, and partner bids 6NT with a maximum and passes with a minimum."),
		new GlossEntry("pre-empt", "An opening bid at the two, three or four level with a long suit and a weak hand. It uses up the opponents' bidding space."),
		new GlossEntry("weak two", "An opening of 2D, 2H or 2S showing a good six-card suit and about 6-10 points."),
		new GlossEntry("strong two", "An opening bid at the two level showing a very strong hand, forcing partner to reply."),
		new GlossEntry("Benji", "Benjamin twos: 2C shows a strong hand, 2D a game-forcing one, and 2H and 2S are weak twos."),
		new GlossEntry("reverse", "A rebid by the opener in a higher-ranking suit at the two level than the first suit, such as 1D then 2H. It needs a strong hand, as partner may have to return to the first suit at the three level."),
		new GlossEntry("jump shift", "A jump bid in a new suit, such as 1H - 2S. It shows a strong hand."),
		new GlossEntry("cue bid", "A bid of the opponents' suit. It shows a strong hand, a good raise or a control for a slam, not a wish to play there."),
		new GlossEntry("unassuming", "An unassuming cue bid: after partner overcalls, a bid of the opponents' suit shows a good raise of partner's suit, ten points or more."),
		new GlossEntry("splinter", "A double jump in a new suit showing support for partner and a singleton or void in the suit bid, inviting a slam."),
		new GlossEntry("Jacoby", "Jacoby 2NT: a response of 2NT to a major opening, showing four-card support and at least game values."),
		new GlossEntry("Truscott", "Truscott 2NT: after the opponents double your partner's opening, 2NT shows a good raise of partner's suit."),
		new GlossEntry("Ogust", "A 2NT reply to a weak two, asking the opener to describe his strength and the quality of his suit."),
		new GlossEntry("Puppet", "Puppet Stayman: a 3C reply to 2NT asking for a five-card or a four-card major."),
		new GlossEntry("ASPTRO", "A defence to the opponents' 1NT in which two-level bids show two-suited hands."),
		new GlossEntry("forcing", "A forcing bid obliges partner to bid again: he may not pass."),
		new GlossEntry("sign-off", "A bid telling partner to pass: you have gone as high as the hands are worth."),
		new GlossEntry("responder", "The partner of the player who opened the bidding."),
		new GlossEntry("slam", "A contract to win twelve tricks (small slam, six level) or all thirteen (grand slam, seven level). It earns a large bonus."),
	};

	/**
	 * Starting at -1 makes the first GetNextGlossary call return entry 0; a failed
	 * FindGlossaryEntry leaves it unchanged.
	 */
	static int mLastIndex = -1;		// the entry last found or shown

	/**
	 * One term and its explanation; the keyword is both the lookup key and the bold title in
	 * Text().
	 */
	static class GlossEntry
	{
		String keyword;
		String explanation;

		GlossEntry(String keyword, String explanation)
		{
			this.keyword = keyword;
			this.explanation = explanation;
		}

		/** The entry as the tip view shows it (HTML, because it holds <b>). */
		String Text()
		{
			// The <p> after the bold keyword puts the explanation in its own paragraph when
			// rendered as HTML; for the first entry the result begins <b>Acol</b><p>.
			return "<b>" + keyword + "</b><p>" + explanation;
		}

		static String[] GetKeywordList()
		{
			// A new array on each call, one keyword per entry in table order; changing it does not
			// change mEntries.
			String[] words = new String[mEntries.length];
			for (int i = 0; i < mEntries.length; i++)
				words[i] = mEntries[i].keyword;
			return words;
		}

		/** The explanation of a keyword in any case, or null if it is not in the glossary. */
		static String FindGlossaryEntry(String word)
		{
			// A linear scan in table order; no two keywords are equal ignoring case, so at most
			// one entry can match.
			for (int i = 0; i < mEntries.length; i++)
			{
				// Only the argument is trimmed, and equalsIgnoreCase compares the whole keyword: "
				// hcp " finds HCP, but "HCPs" or a longer phrase that contains a keyword does not.
				if (mEntries[i].keyword.equalsIgnoreCase(word.trim()))
				{
					// Recording the match here is what lets GetNextGlossary continue from this
					// entry.
					mLastIndex = i;
					return mEntries[i].Text();
				}
			}
			// On no match it logs at debug level and returns null, so a caller must check for null
			// before showing the text.
			Log.d(TAG, "no glossary entry for " + word);
			return null;
		}

		/** The entry after the last one found or shown, wrapping to the first. */
		static String GetNextGlossary()
		{
			// Wraps with the remainder: after slam at index 43, (43 + 1) % 44 gives 0 and Acol
			// comes round again, and from the initial -1 it also gives 0.
			mLastIndex = (mLastIndex + 1) % mEntries.length;
			return mEntries[mLastIndex].Text();
		}
	}
}
