/*
 * Suggests card plays for one suit by matching the suit's card-shape string against three regex
 * tables: one for leading, one for second seat and one for third seat. Each of findLeadSet,
 * find2ndPlaySet and find3rdPlaySet tries every pattern in its table. A switch on the matched
 * pattern's LeadType picks a card position in the shape and builds an explanation, and that
 * position becomes a card number in a PlayChoice. AddPlayChoiceInPrioritySequence inserts the
 * PlayChoice into the caller's list, highest priority first. The static scratch fields
 * mExplainLocal and mPriorityAdjustment carry text and priority tweaks between each switch and the
 * Adjust helpers, so they are reset for every pattern.
 */
package com.qualanix.begina;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the pattern tables and the two scratch fields are shared by all
 * callers and all three seat methods.
 */
public class regexClass  {
	static String TAG="regex";
	/**
	 * One candidate play: the lead type that produced it, the card number to play, the suit, a
	 * readable explanation and a priority used to order the caller's list.
	 */
	static class PlayChoice {
		LeadType playType;
		int cardSuggestion;
		int leadSuit;
		String explain;
		int priority;  // higher value = higher priority
		
		/**
		 * Leaves playType null, card and suit at 0, explanation empty and priority 0; the seat
		 * methods fill these in only after a pattern matches.
		 */
		PlayChoice() {
			init();
		}
		void init() {
			playType=null;
			cardSuggestion=0;
			leadSuit=0;
			explain="";
			priority=0;
		}
		
		/**
		 * Used by the long-suit fallback in findLeadSet. That fallback passes an empty explanation
		 * here and sets explain afterwards, so this log line shows an empty text.
		 */
		PlayChoice(LeadType pType, int dNo, int s, String exp, int pr) {
			playType=pType;
			cardSuggestion=dNo;
			leadSuit=s;
			explain=exp;
			priority=pr;
			Log.i(TAG, "New PlayChoice " + exp + " priority " + Integer.toString(pr));
		}
		
		/**
		 * Overwrites every field with the values from pcc, so this object then describes the same
		 * suggestion as pcc.
		 */
		void copy(PlayChoice pcc) {
			playType=pcc.playType;
			cardSuggestion=pcc.cardSuggestion;		
			leadSuit=pcc.leadSuit ;
			explain=pcc.explain;
			priority=pcc.priority ;
		}
		/**
		 * Calls playType.toString(), so playType must be set before this is used. Every caller in
		 * this class logs a PlayChoice only after a match has assigned playType.
		 */
		public String toString()	{
			return "playChoice.tostr " + playType.toString() + " : " + explain + " (pr" + Integer.toString(priority) + ")";
		}
	}
	// Card shape letters: M = our card, P = partner's card, O = opposition's card, X = card already led;
	// highest rank first
	static MatchPattern mLeadPatterns[] =
		{
		    new MatchPattern("[MP]{2}OOOOO[MP]{6}$",	
		    		"duck a card to make 4 tricks",  LeadType.DUCK, 9),
			new MatchPattern("^PMO(P[MP]+)",
			  	" e.g. Kx to AJTx, lead K inprep for finesse of Q",  LeadType.PREP_FINESSE, 8), 
			new MatchPattern("^MPO(P[MP]+)",
			  	" e.g. Kx to AJTx, lead K inprep for finesse of Q",  LeadType.PREP_FINESSE, 8), 

			new MatchPattern("(^POP+)(O)(.*)(M)[PO]*$",
				"simple finesse (no touching with M) )",	LeadType.INDIRECT_FINESSE, 6), 
			new MatchPattern("(^POP)([P]*O)([OM]*)(M)O*$",
				"simple finesse (no partner low card) )",	LeadType.INDIRECT_FINESSE, 6), 
			new MatchPattern("(^POP[MP]*)(O)([OM]*)(M)O*$",
					"simple finesse (no partner low card, Q84 -> AJ10. lead 4) )",	LeadType.INDIRECT_FINESSE, 8), 
			new MatchPattern("(^POMP)([P]*O)([OM]*)(M)O*$",
					"simple finesse (no partner low card, Q84 -> AJ10. lead 4) )",	LeadType.INDIRECT_FINESSE, 8), 
			new MatchPattern("(^PO[PM])([PM]*M[PM]*+O)([OM]*)(P)",
					"direct finesse (with partner low card)",	LeadType.DIRECT_FINESSE, 7), 
			new MatchPattern("(^PO[PM])([PM]*M[PM]*O)([OM]*)$",
					"direct finesse (no partner low card)",	LeadType.DIRECT_FINESSE, 7), 
			new MatchPattern("(^POMP)([PM]+O).*$",
					"direct finesse (touching cards, e.g. Q84 -> AJ10. lead Q) )",	LeadType.DIRECT_FINESSE, 10), 

			new MatchPattern("(^POPOP)([P]*O)([OM]*)(M)[MO]*$",
					"double finesse (indirect, no ptnr low card)",	LeadType.DOUBLE_FINESSE_INDIRECT, 9), 
			new MatchPattern("(^POPOP)(P*O)(.*)(M).*",
					"double finesse (indirect, no touching card to lead)",	LeadType.DOUBLE_FINESSE_INDIRECT, 7), 
			new MatchPattern("(^POOP)([PM]+)([OM]*)(M)",
					"double finesse, 2 consec missing (indirect, no ptnr low card)",	LeadType.DOUBLE_FINESSE_INDIRECT, 9), 
			new MatchPattern("(^POOP)(P+O)(.*)(M).*",
					"double finesse, 2 consec missing (indirect, no touching card to lead)",	LeadType.DOUBLE_FINESSE_INDIRECT, 7), 
			new MatchPattern("(^POOP)([MP]*M[MP]*O)(.*)(P)",
					"double finesse, 2 consec missing (direct, with partner low card)",	LeadType.DOUBLE_FINESSE_DIRECT, 11), 
			new MatchPattern("(^POOM)([PM]+O)(.*)(P)",
					"double finesse, 2 consec missing (direct, with partner low card)",	LeadType.DOUBLE_FINESSE_DIRECT, 11), 
			new MatchPattern("(^POPOP+)(M+O)(.*)(P)",
					"double finesse (direct, with partner low card)",	LeadType.DOUBLE_FINESSE_DIRECT, 11), 

			new MatchPattern("(^O)([PM]*P[PM]*)O(.*)(M)", 
					"low to near top to force out top card (type of finesses)",  LeadType.LOW_TO_NEARTOP, 7),
			new MatchPattern("(^O)([PM]{2,})O([OP]*)$",
					"missing top; can't lead low so lead top", LeadType.MISSING_TOP_CANT_LEAD_LOW, 3),
			new MatchPattern("^MO([PM]*)O?([PM]*)$",
					"opposition have only 1 or 2 cards, so play for drop", LeadType.PLAY_HIGH_FOR_DROP, 3),
			new MatchPattern("^PO([PM]*)O?([PM]*)$",
					"opposition have only 1 or 2 cards, so play low for drop", LeadType.PLAY_LOW_FOR_DROP, 14),
			new MatchPattern("(^[MP][PM]+)(O).*(M)[OP]*$",
					"play top winners: can play low", LeadType.PLAY_TOUCHING_WINNERS, 6),
			new MatchPattern("(^[MP][PM]+)(O)([OP]*)$",
					"play top winners: can't play low", LeadType.PLAY_TOUCHING_WINNERS, 4),
			// we have all winners
			new MatchPattern("(^[MP]+)$",
					"all winners: lead low", LeadType.ALL_WINNERS, 6),
			// 1 winner
			new MatchPattern("(^M)O*$",
					"we have just one winner", LeadType.ONE_WINNER, 8),
			new MatchPattern("^O([MP]{2,})$",
					"Opposition only has one card left in this suit. Play if we have entries to this hand", LeadType.OUTNUMBER_OPPO,4),
			new MatchPattern("(^OO{1,2})([MP]*)O.*$",
					"Play touching cards to drive out opposition cards",  LeadType.TOUCHING, 4),
			// try to find a spot to ruff a loser away
			new MatchPattern("^MM?O+[MO]*P[MO]*$",
					"Look for singleton ruff before short trump suit is void", LeadType.RUFF_TO_SINGLETON, 40),
			new MatchPattern("^O+M[MO]*$",
					"Look for void ruff before short trump suit is void; no top", LeadType.RUFF_VOID, 41),
			new MatchPattern("^[PO]+M[PO]*$",
					"Look for singleton lead before short trump suit is void", LeadType.RUFF_LEAD_SINGLETON, 40)
		};
	/**
	 * Priority tweak for the pattern being processed. Reset to 0 on each match and added into the
	 * final priority. The finesse helper adds to it, while the near-top and drop helpers assign it
	 * outright.
	 */
	static int mPriorityAdjustment;
	// 2nd seat patterns
	static MatchPattern m2ndSeatPatterns[] = {
		new MatchPattern("^O?(M{2,})O?XO?[OP]*M.*$","cover high card (typically 10+) if we have near top and at least 1 touching card; no partner high card",  LeadType.COVER, 20), 		
		new MatchPattern("^O?(M*P[MP]*)O?X[PM]*O+[OP]*M.*$","don't cover if partner has touching high card",  LeadType.DONT_COVER_1, 20), 
		new MatchPattern("^O?(M+)O?XP+O+.*P.*$","cover if we have top and partner has 1 below lead plus a lower card",  LeadType.COVER, 20), 
		new MatchPattern("^O(M)O?XO+[OP]*M.*$","don't cover if our combined hand has only one cover (not a winner) - play low",  LeadType.DONT_COVER_2, 20), 
		new MatchPattern("^(O{0,2})(M{2,})O*[MO]*X.*$","Play from our touching near winners if partner has none", LeadType.TOUCHING, 15), 
	};
	// 3rd seat patterns
	static MatchPattern m3rdSeatPatterns[] =
		{
	    new MatchPattern("[MP]{2}O{5}[MPX]{6}$", "duck a card to make 4 tricks",  LeadType.DUCK, 9),		
		new MatchPattern("(^OMO)([MPX]+)[MPO]*$",	"direct",  LeadType.FINESSE_MISSING_TOP_DIRECT, 8), 
		new MatchPattern("(^OMO)(P*M[PM]*)O[MPOX]*$",	"indirect",  LeadType.FINESSE_MISSING_TOP_INDIRECT, 8), 
			new MatchPattern("(^MOM)([MP]*)O(.*)(X)","simple finesse (indirect) )",	LeadType.INDIRECT_FINESSE, 5), 
			new MatchPattern("(^MO)([MPX]{2,})","direct finesse",  LeadType.DIRECT_FINESSE, 6), 
			new MatchPattern("(^MOMO)(M)([MO]*)O(.*)(X)",
					"double finesse (indirect)",	LeadType.DOUBLE_FINESSE_INDIRECT, 9), 
			new MatchPattern("(^MOO)([MP]+)[MOP]*X",
					"double finesse, 2 consec missing (indirect)",	LeadType.DOUBLE_FINESSE_INDIRECT, 9), 
			new MatchPattern("(^MO[MP]O)([MPX]{2,})","double finesse (direct)",  LeadType.DOUBLE_FINESSE_DIRECT, 11), 
			new MatchPattern("(^MOO)([MPX]{2,})","double finesse, 2 consec missing (direct)",  LeadType.DOUBLE_FINESSE_DIRECT, 11), 
			new MatchPattern("(^[MP][PM]+O[PM]*)(X).*$",
					"partner played to our top winner",  LeadType.TOUCHING_WINNERS_LED_LOW,6), 
			new MatchPattern("(^[MP][PM]+)(X).*$",
					"partner already played a touching winner",  LeadType.TOUCHING_WINNERS_LED_TOUCHING,7), 
			new MatchPattern("(^O)([PM]*M[PM]*)(.*)(X)",
					"respond to low to near top (high if a winner)",  LeadType.LOW_TO_NEARTOP, 7),
			new MatchPattern("(^[PMX]{2,})O*$", "all winners: overtake if nec.",  LeadType.ALL_WINNERS, 10),
			new MatchPattern("^MO([PMX]*)O?([PMX]*)$","opposition have only 1 or 2 cards, so play high for drop", LeadType.PLAY_HIGH_FOR_DROP, 20),
	    };

	/**
	 * Explanation for the pattern being processed. The seat methods treat an empty value as "no
	 * suggestion", so any case that leaves or sets it to "" silently drops the match.
	 */
	static String mExplainLocal = "";
	/**
	 * The result depends only on the two counts: true when nonSingletonSuitCount is at least 2 and
	 * singletonTrumpCount is non-zero. RUFF_VOID passes 13 as the first count, so for that case
	 * only the trump count decides.
	 */
	static boolean SuitableToSetupRuff(CardShape cs, int trumpSuit, int nonSingletonSuitCount, int singletonTrumpCount, HandView hm)
	{
		if (nonSingletonSuitCount < 2 || singletonTrumpCount == 0)
			return false;
		return true;
	}

	/**
	 * Prefixes explainText with the text C.StrDenomTrans gives for the suggested card, then the
	 * suit character for s, then ": ".
	 */
	static String EmbellishedExplanation(PlayChoice pcc, int s, String explainText)
	{
		return C.StrDenomTrans(pcc.cardSuggestion,false) + C.suitChar(s) + ": " + explainText;
	}

	/**
	 * Adds the prefix only for two or more touching cards. For example, touching 3 gives "We have
	 * 3 touching cards. " followed by expl, while touching 1 returns expl unchanged.
	 */
	static String ExplainTouching(int touching, String expl)
	{
		if (touching > 1)
			expl = "We have " + Integer.toString(touching) + " touching cards. " + expl;
		return expl;
	}

	/**
	 * Acts only in a suit contract when s is the trump suit. If opponents still hold cards in it,
	 * the priority rises by 25 (for example 8 becomes 33). Otherwise the priority is forced to 0
	 * so the choice sinks to the bottom of the list. It runs after the match priority is computed,
	 * so its change is the last one before insertion.
	 */
	static void ExplainTrumpLeadPolicy(PlayChoice pcc, CardShape cs, int roundNo, int s, boolean isSuit, int contractSuit)
	{
		Log.d(TAG, "a. ExplainTrumpLeadPolicy playchoice = " + pcc.toString());
		if (isSuit && contractSuit == s)	{
			if (cs.oppoCardCount > 0) {
				pcc.priority += 25;
				pcc.explain = pcc.explain + " You should normally play out trumps unless there is a good reason not to. ";
			}	else	{
				pcc.priority = 0;
				pcc.explain = pcc.explain + " Don't lead trumps once opposition are void in trumps, except to cross to partner";
			}
		}
		Log.i(TAG, "b. ExplainTrumpLeadPolicy playchoice = " + pcc.toString());
	}
	
	/**
	 * Appends to mExplainLocal, so it must be called after the case has set its own explanation.
	 * Each test adds to mPriorityAdjustment, so the effects stack. For example, a void second
	 * player together with a double finesse against 4 opposition cards gives -7 - 2 = -9.
	 */
	static void AdjustFinesseForVoidSeatsAnd9Never(CardShape cs, boolean isDoubleFinesse, boolean isSuit)
	{
		// last player (right hand opponent) is void
		if (cs.rhoVoid)	{	
			mExplainLocal += ", but the finesse is unnecessary because the last player is void";
			mPriorityAdjustment += 5;
		}
		if (cs.lhoVoid)	{	
			mExplainLocal += ", but the finesse can't work because second player is void";
			mPriorityAdjustment += -7;
		}
		// a double finesse is doubtful when the opposition hold fewer than 5 cards
		if (isDoubleFinesse && cs.oppoCardCount < 5)	{
			mExplainLocal += ". However, maybe a double finesse shouldn't be chosen when the " +
					"opposition has 4 or fewer cards. Instead, try the simple finesse or the drop";
			mPriorityAdjustment += -2;
		}
		// don't finesse when partner is void and still has trumps
		if (cs.ptnrCardCount == 0 && isSuit)	{
			// Partner being void in the led suit but still holding trumps gets -40. That is large
			// enough to push the choice below the ordinary finesse and drop patterns, whose base
			// values are far smaller.
			if (PlayEngine.mPartnerHand.SuitCountRemaining(PlayEngine.mContractSuit) > 0)	{
				mExplainLocal += " don't play the finesse if partner is void, with trumps available";
				mPriorityAdjustment += -40;				
			}
		}
	}
	/**
	 * Assigns rather than adds, so any earlier adjustment is replaced. The right-hand opponent is
	 * checked first, so if both opponents show void the +5 wins. Its only caller resets the
	 * adjustment to 0 just before, so here the assignment has the same effect as adding.
	 */
	static void AdjustNearTopForVoidSeats(CardShape cs)
	{
		// if last player (my right hand opponent) is void then should always strike
		if (cs.rhoVoid)	{	
			mExplainLocal += ". The last player is void, so this strategy will always work";
			mPriorityAdjustment = 5;
		}
		else if (cs.lhoVoid)	{	
				mExplainLocal += ". However, this strategy can't work because second player is void";
				mPriorityAdjustment = -7;
		}
	}
	/**
	 * The low-card branch acts only when partner holds exactly 2 cards. Values are assigned, not
	 * added, so PLAY_HIGH_FOR_DROP calls this first and then adds its partner-void bonuses on top.
	 */
	static void AdjustDropForVoidSeats(CardShape cs, boolean playLow)
	{
		if (playLow)	{
			if (cs.rhoVoid && cs.ptnrCardCount == 2)	{	
				mExplainLocal += ".When the last player is void, this is an especially good play";
				mPriorityAdjustment = 5;
			}
			else if (cs.lhoVoid && cs.ptnrCardCount == 2)	{	
				mExplainLocal += ". When the second player is void, this is a poor choice";
				mPriorityAdjustment = -5;
			}
		}
		else
		{
			if (cs.oneOppoVoid && cs.ptnrCardCount == 2)	{	
				mExplainLocal += ". A poor choice when an opponent hand is void";
				mPriorityAdjustment = -7;
			}
		}
	}
	// returns the adjusted base priority; below -99 means don't ruff
	static int GetPriorityForRuffing(CardShape cs,  int s, int basePriority)	{
		// Starts from the pattern's base priority. Every later step adjusts this value, even after
		// the -100 sentinel has been set.
		int priority = basePriority;
		// Values below 4 are treated as a trump suit throughout this class (see the trumpSuit < 4
		// tests), so a contract suit of 4 means there is nothing to ruff with.
		if (PlayEngine.mContractSuit == 4)
			priority = -100;
		else	{
			// Ruffing is pointless when the led suit is itself trumps or when partner has no
			// trumps left. The later -20 and -10 can only lower -100 further (for example to
			// -130), so callers' test of "below -99" still holds.
			if (s == PlayEngine.mContractSuit || PlayEngine.mPartnerHand.SuitCountRemaining(PlayEngine.mContractSuit) <= 0)
				priority = -100;  // don't ruff
			// With three or fewer opposition cards left and opposing trumps still out, an
			// over-ruff is more likely. For example, base 40 with 3 opposition cards becomes 20.
			if (cs.oppoCardCount <= 3  && !TrumpsExhausted(PlayEngine.mContractSuit))	{
						mExplainLocal += " Lower priority as opposition has only " +  Integer.toString(cs.oppoCardCount) + " cards, so is likely to over-ruff.";
						priority += -20;
			}
			// Once opposing trumps are gone there is less reason to set up a ruff, so every ruff
			// choice loses another 10.
			if (TrumpsExhausted(PlayEngine.mContractSuit))
				priority = priority + -10;
		}
		return priority;
	}

	/**
	 * Builds lead suggestions for suit s from the shape cs. Each matching pattern can add its own
	 * PlayChoice, so one suit may contribute several entries to pccList. If no pattern produces
	 * one, a long-suit fallback may add a single entry.
	 */
	static void findLeadSet(
		        ArrayList<PlayChoice> pccList,
		        CardShape cs,
       			int roundNo,
				int s,
       			boolean isSuit, 
       			int contractSuit)
	{
		// With no card of ours in the suit there is nothing to lead, so the list is left
		// untouched.
		if (!cs.cardShape.contains("M"))	
			Log.d(TAG, "no cards in my hand for the suit");
		else	{
			HandView myHand =  C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection);
			HandView ptnrHand = C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection));
			int trumpSuit = PlayEngine.mContractSuit;
			// Remaining trump counts for us and partner. They stay 0 when there is no trump suit,
			// which makes every SuitableToSetupRuff call fail and so turns off the ruff patterns.
			int myTrumpCount = 0, ptnrTrumpCount = 0;
			if (trumpSuit < 4)	{
				myTrumpCount = myHand.SuitCountRemaining(trumpSuit);
				ptnrTrumpCount = ptnrHand.SuitCountRemaining(trumpSuit);
			}
			Log.d(TAG, "________________PLAY LEAD ______________________________");
			Log.i(TAG, cs.ToString(roundNo) + C.suitChar(s));			
			boolean foundPattern=false;
			// excess measures how far the longer hand outlasts the expected rounds. For example, 5
			// cards against 3 expected rounds gives 5 - 3 - 1 = 1. When an opponent is void, it is
			// measured against the opposition's remaining cards instead, so 5 cards against 2
			// gives 3. It is added to every match's priority.
			int longerHandCount = Math.max (cs.myCardCount, cs.ptnrCardCount);
			int excess = longerHandCount - cs.expectedRounds - 1;
			if (cs.lhoVoid || cs.rhoVoid)
				excess = longerHandCount - cs.oppoCardCount;
			// Every pattern is tried, with no stop at the first match. This is why a suit can
			// yield several PlayChoices with different priorities.
			for(int patternIdx=0;patternIdx<mLeadPatterns.length; patternIdx++)  {
				int priority= mLeadPatterns[patternIdx].basePriority;
				int leadCardPos = 0;
				PlayChoice pcc = new PlayChoice();
				Pattern pattern = Pattern.compile(mLeadPatterns[patternIdx].regexPattern);
				Matcher matcher = pattern.matcher(cs.cardShape);
				// Clearing the explanation for every pattern ensures a non-matching pattern cannot
				// reuse text from the previous one at the add step below.
				mExplainLocal="";
				Log.d(TAG, cs.ToString(roundNo) + C.suitChar(s));			
				Log.d(TAG, "try pattern: " + mLeadPatterns[patternIdx].regexPattern + mLeadPatterns[patternIdx].explain);
				pcc.playType = null;
				int touching=0;
				// find() rather than matches(), so a pattern without ^ or $ can match anywhere in
				// the shape; the anchors alone fix where the letters must sit.
				if (matcher.find())	{
					Log.i(TAG, "match found");
					mExplainLocal = "";
					// Reset here because the finesse helper adds to this value rather than
					// assigning it.
					mPriorityAdjustment = 0;
						Log.i(TAG, "\n" + mLeadPatterns[patternIdx].ToString(patternIdx) + " excess=" + Integer.toString(excess));
					// ----------------------------- start process match ------------------------------------------------
					pcc.playType = mLeadPatterns[patternIdx].leadType;
					// Each case sets leadCardPos, touching and the explanation. A case that leaves
					// mExplainLocal empty produces no suggestion even though the pattern matched.
					switch (pcc.playType)	{
					    case DUCK:						
							// find last M
							leadCardPos = cs.cardShape.lastIndexOf('M');
							mExplainLocal = "Lead low and duck in partner hand to make 4 tricks in this suit";
					 		break;
					    case PREP_FINESSE :
					    	leadCardPos = cs.cardShape.indexOf('M');
					    	// Group 1 begins just after the leading PMO or MPO, so one position
					    	// earlier is the missing opposition card. For "PMOPM", start(1) is 3,
					    	// giving position 2, which holds the O. A suggestion is made only when
					    	// our top M is above that position.
					    	int finessePosn = matcher.start(1) - 1;
					    	if (leadCardPos < finessePosn)	{
					    		touching = matcher.group(1).length();
					    		mExplainLocal = "Play top to prepare to finesse the " + PosnToDenomTrans(cs,finessePosn, s);
					    	}
					    	break;
					    case DIRECT_FINESSE :
					    	// Lead our highest card. These patterns all begin PO, so position 1 is
					    	// the opposition card being finessed.
					    	leadCardPos = cs.cardShape.indexOf('M');
							// lead high to finesse
					    	touching = matcher.group(2).length();
					    	mExplainLocal = "lead touching (high) card to finesse the " + PosnToDenomTrans(cs,1, s);
					    	// Called after the explanation is set so that its void and
					    	// partner-trump remarks are appended to it.
					    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
					    	break;
						case INDIRECT_FINESSE : 	// simple finesse
							// Lead our lowest card. Group 1 starts at 0, so start(1) + 1 is always
							// position 1, the first opposition card under partner's top card.
							leadCardPos = cs.cardShape.lastIndexOf('M');
					    	touching = matcher.group(2).length();
							mExplainLocal = "Lead low to finesse the " + PosnToDenomTrans(cs, matcher.start(1) + 1, s);
							break;
						case DOUBLE_FINESSE_INDIRECT:
							leadCardPos = cs.cardShape.lastIndexOf('M');
					    	touching = matcher.group(2).length();
							// end(1) - 2 points at the second missing card. For "(^POPOP)", end(1)
							// is 5, giving position 3. For "(^POOP)", end(1) is 4, giving position
							// 2. Both are O positions.
							mExplainLocal = "Lead low for a double finesse, firstly to finesse the: " + PosnToDenomTrans(cs, matcher.end(1) - 2, s);
					    	AdjustFinesseForVoidSeatsAnd9Never(cs, true, isSuit);
					    	break;
						case DOUBLE_FINESSE_DIRECT:
							// lead high winner
							leadCardPos = cs.cardShape.indexOf('M');
					    	touching = matcher.group(2).length();
							mExplainLocal = "lead touching (high) card for a double finesse, firstly to finesse the " + PosnToDenomTrans(cs, matcher.end(1) - 2, s);
					    	AdjustFinesseForVoidSeatsAnd9Never(cs, true, isSuit);
					    	break;
						case LOW_TO_NEARTOP:
							// Normally lead our lowest card toward partner's near-top card. With a
							// doubleton we lead the higher one instead. Position 0 in the text is
							// the opposition's top card these patterns start with.
							leadCardPos = cs.cardShape.lastIndexOf('M');
							if (cs.myCardCount == 2)
								leadCardPos = cs.cardShape.indexOf('M');
					    	touching = matcher.group(2).length();
							mExplainLocal = ExplainTouching(touching, "Lead low to our partner's near top card, to win a trick or force out the " + PosnToDenomTrans(cs,0, s));
							AdjustNearTopForVoidSeats(cs);
							break;
					    case MISSING_TOP_CANT_LEAD_LOW:
							leadCardPos = cs.cardShape.indexOf('M');
					    	touching = matcher.group(2).length();
					    	// The "cannot lead low" prefix is set only when partner holds cards.
					    	// The next line appends with +=, so without partner cards the
					    	// explanation starts directly with "Lead our top card".
					    	if (cs.ptnrCardCount > 0)
					    		mExplainLocal = "we cannot lead low from this seat, so ";
					    	mExplainLocal += "Lead our top card to force out the " + PosnToDenomTrans(cs, 0, s);
							break;
					    case PLAY_HIGH_FOR_DROP:
							leadCardPos = cs.cardShape.indexOf('M');
							touching = 1;
							// With a single opposition card left every card we hold wins. A void
							// partner adds 15 on top of the 5, giving 20. Otherwise, when our only
							// card ranks below partner's top card, 6 more is added.
							if (cs.OppoCardCount() == 1)	{
								mExplainLocal = "With only 1 card in opponent hands, we have all winners";
								mPriorityAdjustment += 5;
								if (cs.ptnrCardCount == 0)	{
									mPriorityAdjustment += 15;
									mExplainLocal += " (choose with increased priority when partner is void) ";
								}
								else if (cs.myCardCount == 1)	{
										if(cs.cardShape.indexOf('M') > cs.cardShape.indexOf('P'))	{
											mPriorityAdjustment += 6;
											mExplainLocal += " (choose with increased priority when we have only 1 card that beats our partner) ";
									}
								}
							}
							else	{
								 	mExplainLocal = "With only 2 cards in opponent hands, play high for drop" ;
									// The drop helper assigns the adjustment, so the +10 bonuses
									// below are added after it. For example, with partner void in
									// a suit contract and no void opponent, the adjustment ends at
									// 20.
									AdjustDropForVoidSeats(cs, false);
									if (cs.ptnrCardCount == 0)	{
										mPriorityAdjustment += 10;
										mExplainLocal += " (with increased priority when partner is void) ";
										if (isSuit)
											mPriorityAdjustment += 10;
									}
							}
					    	break;
					    case PLAY_LOW_FOR_DROP:
							// Lead our lowest card so it can fall under partner's high card while
							// the opposition's one or two cards drop.
							leadCardPos = cs.cardShape.lastIndexOf('M');
							touching = 1;
							if (cs.OppoCardCount() == 1)	{
								mExplainLocal = "With only 1 card in opponent hands, we have all winners. Play low";
								mPriorityAdjustment += 5;
							}
							else	{
								mExplainLocal = "With only 1 or 2 cards in opponent hands, play low for drop under partner's high card ";
								AdjustDropForVoidSeats(cs, true);
							}
							break;
						case PLAY_TOUCHING_WINNERS:
					    	// Group 1 is the unbroken run of our and partner's cards at the top,
					    	// so its length counts the touching winners.
					    	touching = matcher.group(1).length();
							// The branches are tried in order: single card, we are the longer or
							// equal hand, a doubleton with our winner in the run, partner holding
							// a run winner, and finally leading high.
							if (cs.myCardCount == 1 && cs.oppoCardCount >= 2)	{
								mPriorityAdjustment += 2;
								leadCardPos = cs.cardShape.indexOf('M');
								mExplainLocal = "We have " + Integer.toString(touching)  + " touching winning cards. Play the only card we have.";
							}
							else if (cs.myCardCount >= cs.ptnrCardCount)	{
								if (matcher.group(1).contains("P"))	{
									leadCardPos = cs.cardShape.lastIndexOf('M');
									mExplainLocal = "When we have " + Integer.toString(touching)  + " touching winning cards, lead low to winner in partner's shorter (or equal length) hand.";
								}
								else	{
									leadCardPos = cs.cardShape.indexOf('M');
									mExplainLocal = "When we have " + Integer.toString(touching)  + " touching winning cards, play high unless partner's shorter hand has winners. If necessary, overtake partner's high card.";
									// The bonus applies only when partner is void and our points
									// outside suit s, found as hcp() minus hcp(s), are under 7. It
									// gives +9, plus 10 more in a suit contract.
									if (cs.ptnrCardCount == 0 && (myHand.hcp() - myHand.hcp(s)) < 7)	{
										mExplainLocal += " Increased priority when partner is void in this suit.";
										mPriorityAdjustment += 9;
										if (isSuit)
											mPriorityAdjustment += 10;
									}
								}
							}
							else if (cs.myCardCount == 2 && matcher.group(1).contains("M"))	{
									// lead from our doubleton
										Log.d(TAG,"matcher.start(1) = " + Integer.toString(matcher.start(1)));
										leadCardPos = cs.cardShape.indexOf('M');
										mExplainLocal = "When we have " + Integer.toString(touching)  + " touching winning cards, lead high winner from a doubleton suit";
							}
							else if (matcher.group(1).contains("P"))
								{
									leadCardPos = cs.cardShape.lastIndexOf('M');
									mExplainLocal = "When we have " + Integer.toString(touching)  + " winners , lead low to partner's winner.";
								}
							else
								{
									leadCardPos = cs.cardShape.indexOf('M');
									mExplainLocal = "When we have " + Integer.toString(touching)  + " winners and partner has no winner, lead high." ;
								}
							break;
						case ALL_WINNERS :
							// When we are at least as long as partner, lead high. The exception is
							// when partner holds two or more cards: then lead low so the winner in
							// partner's hand is played first.
							if (cs.myCardCount >= cs.ptnrCardCount)	{
								leadCardPos = cs.cardShape.indexOf('M');
					    		touching = matcher.group(1).length();
								mExplainLocal = "We have all winning cards in this suit. ";
								if (cs.ptnrCardCount >= 2)	{
									mExplainLocal += "Lead low to winner in partner's shorter (or equal length) hand.";
									leadCardPos = cs.cardShape.lastIndexOf('M');
								}
								// The partner-void bonus needs opposing trumps exhausted as well.
								// This avoids promoting a run of winners that an opponent could
								// still ruff.
								if (cs.ptnrCardCount == 0 && TrumpsExhausted(PlayEngine.mContractSuit))	{
									mExplainLocal += " (with increased priority when partner is void) ";
									mPriorityAdjustment += 10;
									if (isSuit)
										mPriorityAdjustment += 10;
								}
							}
							else	{
						    	touching = matcher.group(1).length();
								leadCardPos = cs.cardShape.indexOf('M');
								mExplainLocal = "We have all winning cards in this suit, lead high from the shorter hand to partner's winner. Overtake in partner's hand if necessary.";
							}
							break;
						case TOUCHING:
						    touching = matcher.group(2).length();
						    // Touching cards beyond the longer hand's length cannot all be played,
						    // so the count is capped. For example, a run of 4 with hands of 3 and
						    // 2 counts as 3.
						    int usefulTouchingCount = Math.min(touching, Math.max(cs.myCardCount,cs.ptnrCardCount));
						    String ourTouching = matcher.group(2);
						    // Counts partner's cards in the run by removing every P and comparing
						    // lengths. For group 2 "MPP", 3 - 1 = 2, so the lead is low toward
						    // partner.
						    int ptnrTouching = ourTouching.length() - ourTouching.replace("P","").length();
							Log.d(TAG, "usefulTouchingCount = " + Integer.toString(usefulTouchingCount) + " vs expectedRounds = " + Integer.toString(cs.expectedRounds));
						    // Suggests driving out opposition top cards only when the usable run
						    // covers all the expected rounds. Otherwise the match is dropped.
						    if ((cs.expectedRounds <= usefulTouchingCount))	{
								mExplainLocal = ExplainTouching(touching, "Play cards to drive out opposition top cards");
								if (ptnrTouching > 0)	{
										leadCardPos = cs.cardShape.lastIndexOf('M');
										mExplainLocal += ", lead low";										
									}
									else	{
										leadCardPos = cs.cardShape.indexOf('M');
										mExplainLocal += ", lead high";	
									}
	 						}
						    break;
						case ONE_WINNER:
							// A suggestion is made only after round 9, or when tricks made differs
							// from the contract level minus one. In any other case the explanation
							// stays empty and the match is dropped.
							if (roundNo > 9 || PlayCtl.mTricksMade != (ContractLayout.mBriJContractLevel - 1))
							{
								leadCardPos = cs.cardShape.indexOf('M');
								mExplainLocal = "Play our winner to ensure the contract is made";
	 						}
	 						break;
						case OUTNUMBER_OPPO:
							// touching is set to the longer hand's length. It therefore feeds the
							// 3+ touching bonus and the final sum below, as if the whole hand were
							// a touching run.
							touching = Math.max(cs.myCardCount, cs.ptnrCardCount);
							leadCardPos = cs.cardShape.indexOf('M');    // top
							if (cs.myCardCount > 1 || cs.ptnrCardCount > 1)	{
								mExplainLocal = "Opposition only have one card left in this suit and we have more; play to develop later winner(s)";
								if (s == PlayCtl.mContractSuit && cs.cardShape.charAt(0) != 'M' && cs.cardShape.charAt(0) != 'P')	{
									// These penalties change priority directly rather than
									// mPriorityAdjustment. They still reach the final sum, but
									// only if the explanation above was set.
									priority -= 10;
								}
							}
							if(roundNo > 9)
								priority -= 5;
	 						break;
						case RUFF_LEAD_SINGLETON:
							// Passes partner's card count in the suit and our remaining trumps.
							// The inner test then requires that the top two cards are not both
							// ours.
							if (SuitableToSetupRuff(cs, trumpSuit, cs.ptnrCardCount, myTrumpCount, myHand))	{
								if ((cs.cardShape.charAt(0) != 'P' && cs.cardShape.charAt(0) != 'M')||
									(cs.cardShape.charAt(1) != 'P' && cs.cardShape.charAt(1) != 'M'))	{
									Log.i(TAG, "contract level " + Integer.toString(BidCtl.mCurrentLevel));
									Log.i(TAG, "contract level " + Integer.toString(ContractLayout.mBriJContractLevel));
									// Only contracts below level 5 are considered for this ruff
									// plan.
									if (ContractLayout.mBriJContractLevel < 5)	{			
										leadCardPos = cs.cardShape.indexOf('M');
										if (leadCardPos != 1)	{
											mExplainLocal = "we have a singleton. Play it so that partner can ruff next time.";
											// +5 when partner holds the top card, applied before
											// the ruffing rules so they adjust the raised value.
											if (cs.cardShape.charAt(0) == 'P')	{
												priority = priority + 5;												
											}
											priority = GetPriorityForRuffing(cs, s, priority);
											if (priority < -99) {
												mExplainLocal = "";
												// This break leaves the switch, not the loop.
												// Clearing the explanation first is what drops the
												// choice for this pattern.
												break;
											}
											if (C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).OrigSuitCount(PlayEngine.mContractSuit)
												< C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).OrigSuitCount(PlayEngine.mContractSuit)) {
													mExplainLocal += " May be best to avoid this when partner has the longer trump suit.";
													priority -= 40;
												}
										}
									}
								}
							}
							break;
						case RUFF_VOID:
							// partner has a void in this suit
							if (SuitableToSetupRuff(cs, trumpSuit, 13, ptnrTrumpCount, ptnrHand))	{
								leadCardPos = cs.cardShape.lastIndexOf('M');
								mExplainLocal = "Lead for a ruff as partner has a void in this suit.";
								priority = GetPriorityForRuffing(cs, s, priority);
								if (priority < -99) {
									mExplainLocal = "";
									break;
								}
								// Compares trumps still held by us and by partner. With fewer
								// trumps in our hand the choice loses 40.
								if (C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).SuitCountRemaining(PlayEngine.mContractSuit)
											< C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).SuitCountRemaining(PlayEngine.mContractSuit))	{
			  					mExplainLocal += " May be best to avoid this when partner has the longer trump suit.";
	 							priority -= 40;
								}
							}
							break;
						case RUFF_TO_SINGLETON:
							// partner has a singleton in this suit
							if (SuitableToSetupRuff(cs, trumpSuit, cs.myCardCount, ptnrTrumpCount, ptnrHand))	{
								if ((cs.cardShape.charAt(0) != 'P' && cs.cardShape.charAt(0) != 'M')||
										(cs.cardShape.charAt(1) != 'P' && cs.cardShape.charAt(1) != 'M'))	{
									leadCardPos = cs.cardShape.indexOf('M');
									mExplainLocal = "partner has a singleton so we can ruff next time.";
									priority = GetPriorityForRuffing(cs, s, priority);
									if (priority < -99) {
										mExplainLocal = "";
										break;
									}
									// Compares the trump lengths we and partner started with, not
									// the remaining ones, before applying the -40.
									if (C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).OrigSuitCount(PlayEngine.mContractSuit)
												< C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).OrigSuitCount(PlayEngine.mContractSuit))	{
				  						mExplainLocal += " May be best to avoid this when partner has the longer trump suit.";
	 									priority -= 40;
									}
								}
							}
							break;
	 					default:
	 							// Lead types not handled above leave mExplainLocal empty, so no
	 							// suggestion is made.
	 							pcc.playType = null;
					}
					// ----------------------------- end process match ------------------------------------------------
					if (!mExplainLocal.isEmpty())	{
						// Bonus for long runs of touching cards. When the run outlasts the
						// expected rounds, touching 4 adds 2 + 3 + 2 = 7. Otherwise touching 4
						// adds (4 - 2) * 2 = 4. All-winner matches always take the second form.
						if (pcc.playType != LeadType.ALL_WINNERS && touching >= 3 && cs.expectedRounds < touching)	{
							// raise the priority of winners when it would be good to lead them early
							priority += (2 + 3 + (touching - 2));
						}
						else if (touching >= 3)
								priority += (touching - 2) * 2 ;
						// For example, an indirect finesse with base 6, touching 1, excess 0 and
						// no adjustment gives priority 7, before any trump policy change.
						pcc.priority = priority + touching + excess + mPriorityAdjustment;
						Log.i(TAG, "PRIORITY CALC=" + Integer.toString(pcc.priority) + " " + Integer.toString(priority) + " " + Integer.toString(touching) + " " + Integer.toString(excess) + " " + Integer.toString(mPriorityAdjustment));
						Log.i(TAG, "leadCardPos=" + Integer.toString(leadCardPos));
						// leadCardPos starts at 0, so a case that sets an explanation without a
						// position suggests the card at the top of the shape.
						pcc.cardSuggestion = C.cardNoFromText(cs.GetDenom(leadCardPos));
						pcc.leadSuit = s;
						Log.d(TAG, "cardShape.GetDenom(leadCardPos)=" + C.StrDenom(pcc.cardSuggestion,false) );			
						Log.d(TAG, "mExplainLocal for suit " + C.suitChar(s) + ": " + mExplainLocal);			
					}	
				}
				Log.i(TAG, "end if match,find. mExplainLocal=" + mExplainLocal);			
				// This check sits outside the match block. Because mExplainLocal is cleared before
				// every pattern, only matched and accepted patterns reach it.
				if (!mExplainLocal.isEmpty())	{
					Log.i(TAG, "1. about to add playChoice: " + pcc.toString());
					pcc.explain = mExplainLocal;
					Log.i(TAG, "2. about to add playChoice: " + pcc.toString());
					ExplainTrumpLeadPolicy(pcc, cs, 0, s, isSuit, contractSuit);
					Log.d(TAG, "3. about to add playChoice: " + pcc.toString());
					AddPlayChoiceInPrioritySequence(pccList, pcc, cs);
					foundPattern=true;
				}			
	 		}				
			// The fallback runs only when no pattern produced a choice for this suit, and only
			// when the longer hand outlasts the expected rounds.
			if (!foundPattern)	{
				
				Log.i(TAG, "no match for this suit, try some generic stuff");
				if (cs.expectedRounds < longerHandCount)	{
					// For example, excess 1 gives 15. If the top four letters are "OMOP", ourCount
					// is 2, and 15 - (4 - 2) * 2 = 11.
					int priority = excess * 10 + 5;
					// The first four shape letters are read directly, so the shape must hold at
					// least four cards for this substring to succeed.
					String topFourCards = cs.cardShape.substring(0, 4);
					int ourCount = topFourCards.replace("O", "").length(); 
					// lower the priority of long suits where our cards are spread out
					priority = priority - (4 - ourCount) * 2;
					Log.e(TAG, "ourCount " + Integer.toString(ourCount));
					PlayChoice pcc;
					int leadCardPos;
					
					int myHandOrigLength = C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).OrigSuitCount(s);
					int ptnrHandOrigLength = C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).OrigSuitCount(s);
					String leadAdvice;
					// If the top card is ours we lead it, and no partner-void penalty applies in
					// that case.
					if (cs.cardShape.charAt(0) == 'M') {
						leadCardPos = 0;
						pcc = new PlayChoice(LeadType.LONG_SUIT, C.cardNoFromText(cs.GetDenom(leadCardPos)), s, "", priority);
						leadAdvice ="Play high";
					}
					else	{
						// If partner holds one of the top two cards we lead low toward it.
						// Otherwise we lead our highest card. A void partner then costs 30,
						// applied before the PlayChoice is built so that it takes effect.
						if (cs.cardShape.charAt(0) == 'P' || cs.cardShape.charAt(1) == 'P') {
							leadCardPos = cs.cardShape.lastIndexOf('M');
							leadAdvice ="Play low";
						}
						else	{
							leadCardPos = cs.cardShape.indexOf('M');
							leadAdvice ="Play high";
						}
						if (cs.ptnrCardCount == 0)
							priority = priority - 30;
						pcc = new PlayChoice(LeadType.LONG_SUIT, C.cardNoFromText(cs.GetDenom(leadCardPos)), s, "", priority);
					}
						// The explanation is set after construction because the constructor was
						// given an empty one.
						pcc.explain = "Our longer hand outnumbers the opposition as we started with " + Integer.toString(myHandOrigLength + ptnrHandOrigLength) + " cards in this suit. With only " +
								Integer.toString(cs.oppoCardCount) + " opposition cards left: " +
								leadAdvice + ". ";
					ExplainTrumpLeadPolicy(pcc, cs, 0, s, isSuit, contractSuit);
					Log.i(TAG, "about to add playChoice: " + pcc.toString());
					AddPlayChoiceInPrioritySequence(pccList, pcc, cs);
				}
			}
		}	
	}
		

	/**
	 * Second-seat version of the lead search. There is no fallback, no touching-run bonus and no
	 * trump policy. Each accepted match is prefixed "2nd seat: " and inserted by priority.
	 */
	static void find2ndPlaySet(
	        ArrayList<PlayChoice> pccList,
	        CardShape cs,
			int roundNo,
			int s,
	        boolean isSuit,
	        int contractSuit)	{
		if (!cs.cardShape.contains("M"))	
			Log.i(TAG, "no cards in my hand for the suit");
		else	
		{
			Log.d(TAG, "____________________PLAY 2ND __________________________________");
			Log.i(TAG, cs.ToString(roundNo) + C.suitChar(s));			
			for(int patternIdx=0;patternIdx<m2ndSeatPatterns.length; patternIdx++)  {
				// Seat 2 Suggestions
				int priority= m2ndSeatPatterns[patternIdx].basePriority;
				int leadCardPos = 0;
				int touching = 0;
				int longerHandCount = Math.max(cs.myCardCount,cs.ptnrCardCount);
				// Recomputed on every pass, though it depends only on cs, so every pattern gets
				// the same excess. Unlike the lead search, it has no void-opponent variant.
				int excess = longerHandCount - cs.expectedRounds - 1;
				PlayChoice pcc = new PlayChoice();
				Pattern pattern = Pattern.compile(m2ndSeatPatterns[patternIdx].regexPattern);
				Matcher matcher = pattern.matcher(cs.cardShape);
				mExplainLocal = "";
				Log.d(TAG, "try pattern: " + m2ndSeatPatterns[patternIdx].regexPattern + " " + m2ndSeatPatterns[patternIdx].explain);			
				pcc.playType = null;
				if (matcher.find()) {
					mExplainLocal = "";
					mPriorityAdjustment = 0;
					Log.d(TAG,"\n" + m2ndSeatPatterns[patternIdx].ToString(patternIdx) + " excess=" + Integer.toString(excess));
					pcc.playType = m2ndSeatPatterns[patternIdx].leadType;
					switch (pcc.playType)	{
					    case TOUCHING:
							// Group 2 is our run of two or more touching cards, so touching is at
							// least 2 whenever this case runs.
							touching = matcher.group(2).length();
							leadCardPos = cs.cardShape.indexOf('M');
							mExplainLocal = "Play from " + Integer.toString(touching) + " touching near winners";
							if (touching > 0)
								mExplainLocal += " to drive out opposition top cards";
					    	break;  
						case COVER :
							// Cover with our highest card. The two don't-cover cases below play
							// our lowest card instead.
							leadCardPos = cs.cardShape.indexOf('M');
							mExplainLocal = "Cover the card led as we have another higher card";
					    	break; 
						case DONT_COVER_1 :
							leadCardPos = cs.cardShape.lastIndexOf('M');
							mExplainLocal = "Play low in 2nd seat as partner has a touching high card cover";
					    	break; 
						case DONT_COVER_2 :
							leadCardPos = cs.cardShape.lastIndexOf('M');
							mExplainLocal = "Play low in 2nd seat as our combined hand only has one cover card";
					    	break;
					default:
							pcc.playType = null;
					}
					if (pcc.playType == null)	{
						Log.d(TAG, "playType == null, try some generic stuff for this suit");			
					}	
				}	
				if (!mExplainLocal.isEmpty())	{
					pcc.priority = priority + touching + excess + mPriorityAdjustment ;
					Log.i(TAG, "leadCardPos=" + Integer.toString(leadCardPos));
					pcc.cardSuggestion = C.cardNoFromText(cs.GetDenom(leadCardPos));
					pcc.leadSuit = s;
					Log.i(TAG, "cardShape.GetDenom(leadCardPos)=" + C.StrDenom(pcc.cardSuggestion,false) );			
					Log.i(TAG, "mExplainLocal for suit " + C.suitChar(s) + ": " + mExplainLocal);
					// The prefix is added only after the card and priority are fixed, so it
					// appears in the stored explanation and the logs that follow.
					mExplainLocal = "2nd seat: " + mExplainLocal;
					Log.d(TAG, "2nd end if match,find. mExplainLocal=" + mExplainLocal);			
					if (!mExplainLocal.isEmpty())	{
						pcc.explain = mExplainLocal;
						Log.i(TAG, "2nd play about to add playChoice: " + pcc.toString());
						AddPlayChoiceInPrioritySequence(pccList, pcc, cs);
					}
				}
	 		}				
		}	
	}

		
		
		/**
		 * Third-seat version. X in the shape is partner's card already led. Most finesse cases
		 * check the last card played by partner and by the right-hand opponent, and suggest the
		 * finesse only when that opponent followed suit with a lower card. If the list is still
		 * short afterwards, a top-winner fallback may be put at the front.
		 */
		static void find3rdPlaySet(
		        ArrayList<PlayChoice> pccList,
		        CardShape cs,
		        int roundNo,
		        int s,
		        boolean isSuit, 
		        int contractSuit)	{
			if (!cs.cardShape.contains("M"))	
				Log.i(TAG, "no cards in my hand for the suit");
			else	
			{
				Log.d(TAG, "_________________________________________________________________");
				Log.i(TAG, cs.ToString(roundNo) + C.suitChar(s));			
				for(int patternIdx=0;patternIdx<m3rdSeatPatterns.length; patternIdx++)  {
					// Seat 3 Suggestions
					int priority = m3rdSeatPatterns[patternIdx].basePriority;
					int leadCardPos = 0;
					int touching = 0;
					int longerHandCount = Math.max (cs.myCardCount, cs.ptnrCardCount);
					int excess = longerHandCount - cs.expectedRounds - 1;
					PlayChoice pcc = new PlayChoice();
					Pattern pattern = Pattern.compile(m3rdSeatPatterns[patternIdx].regexPattern);
					Matcher matcher = pattern.matcher(cs.cardShape);
					mExplainLocal="";
					Log.d(TAG, "try pattern: " + m3rdSeatPatterns[patternIdx].regexPattern  + " " + m3rdSeatPatterns[patternIdx].explain);			
					pcc.playType = null;
					if (matcher.find()) {
						mExplainLocal = "";
						mPriorityAdjustment = 0;
						Log.d(TAG,"\n" + m3rdSeatPatterns[patternIdx].ToString(patternIdx) + " excess=" + Integer.toString(excess));
						// ----------------------------- start process match ------------------------------------------------
						pcc.playType = m3rdSeatPatterns[patternIdx].leadType;
						switch (pcc.playType)	{
						    case DUCK:						
								// find last M
								leadCardPos = cs.cardShape.lastIndexOf('M');
								mExplainLocal = "Duck first round to make 4 tricks later in this suit";
						 		break;
						    case DIRECT_FINESSE :
								// partner played low card
								leadCardPos = cs.cardShape.lastIndexOf('M');
								// The patterns here start with our top card, so position 1 is the
								// missing opposition card that partner's lead finesses.
								int finessedCardPos = matcher.start(1) + 1;
								// get card last played by partner
								CardView ptnrCard =  C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).GetLastPlayed();
								int finessingPtnrDenom = ptnrCard.GetDenom();
						    	touching = matcher.group(2).length();
								CardView rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								int rhoSuit = rhoCard.GetSuit();
								int rhoDenom = rhoCard.GetDenom();
								// If the right-hand opponent showed out or played above partner's
								// card, the explanation is cleared and the finesse is not
								// suggested.
								if (rhoSuit == s && rhoDenom < finessingPtnrDenom)	{
									// right hand opponent followed suit below the finessing card
									if (cs.oppoCardCount <= 3)	{
										mExplainLocal = "We could play a card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " but with only 2 unseen cards in this suit, play high for the drop" ;												
										leadCardPos = cs.cardShape.indexOf('M');
									}
									else	
									{
										mExplainLocal = "Play low. Let partner's card finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " first";												
								    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
									}
								}
								else
									mExplainLocal = "";
						    	break;
							case INDIRECT_FINESSE : 
								// For "(^MOM)", end(1) - 1 is 2, our card just below the missing
								// one. That card is the finessing card whose rank is compared with
								// the opponent's.
								leadCardPos = matcher.end(1) - 1;
								finessedCardPos = matcher.start(1) + 1;
								int finessingDenom = C.cardNoFromText(cs.GetDenom(leadCardPos));
						    	touching = matcher.group(2).length();
								rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								rhoSuit = rhoCard.GetSuit();
								rhoDenom = rhoCard.GetDenom();
								if (rhoSuit == s && rhoDenom < finessingDenom)	{
									// right hand opponent followed suit below the finessing card
									if (cs.oppoCardCount <= 3)	{
										mExplainLocal = "We could play a card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " but with only 2 unseen cards in this suit, play high for the drop" ;												
										leadCardPos = cs.cardShape.indexOf('M');
									}
									else	
									{
										mExplainLocal = "Play card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s);												
								    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
									}
								}
								else
									mExplainLocal = "";
					    		break;
	 						case FINESSE_MISSING_TOP_DIRECT :								 
								// partner played low card
								leadCardPos = cs.cardShape.lastIndexOf('M');
								// Group 1 is "OMO", so end(1) - 1 is position 2, the second
								// missing card. Unlike the other finesse cases, there is no drop
								// alternative here.
								finessedCardPos = matcher.end(1) - 1;
								ptnrCard =  C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).GetLastPlayed();
								finessingPtnrDenom = ptnrCard.GetDenom();
						    	touching = matcher.group(2).length();
								rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								rhoSuit = rhoCard.GetSuit();
								rhoDenom = rhoCard.GetDenom();
								if (rhoSuit == s && rhoDenom < finessingPtnrDenom)	{
									// right hand opponent followed suit below the finessing card
									{
										mExplainLocal = "Play low. Let partner's card finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + "and the top card first";												
								    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
									}
								}
								else
									mExplainLocal = "";
						    	break;
	 						case FINESSE_MISSING_TOP_INDIRECT :					
								// Searches from just below the "OMO" prefix. For "OMOPMX", it
								// skips indices 0 to 2 and finds our M at 4.
								leadCardPos = cs.cardShape.indexOf('M',matcher.group(1).length());
								Log.i(TAG, "FINESSE_MISSING_TOP_INDIRECT" );
								finessedCardPos = matcher.end(1) - 1;
								finessingDenom = C.cardNoFromText(cs.GetDenom(leadCardPos));
						    	touching = matcher.group(2).length();
								rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								rhoSuit = rhoCard.GetSuit();
								rhoDenom = rhoCard.GetDenom();
								if (rhoSuit == s && rhoDenom < finessingDenom)	{
									// right hand opponent followed suit below the finessing card
									{
										mExplainLocal = "Play card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " and the top card first";												
								    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
									}
								}
								else
									mExplainLocal = "";
						    	break;
							case DOUBLE_FINESSE_INDIRECT:
								String ptnrLeadPlusMyCards = matcher.group(2);
								// Only when our card is in group 2 do we finesse with it. Its
								// first position is start(2), for example 4 in "MOMOMX".
								if ( ptnrLeadPlusMyCards.contains("M")) {
									leadCardPos = matcher.start(2);
									finessedCardPos=FindDoubleFinessedCardPos(cs);
									finessingDenom = C.cardNoFromText(cs.GetDenom(leadCardPos));
									touching = matcher.group(2).length();
									rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
									rhoSuit = rhoCard.GetSuit();
									rhoDenom = rhoCard.GetDenom();
									if (rhoSuit == s && rhoDenom < finessingDenom)	{
										// right hand opponent followed suit below the finessing card
										if (cs.oppoCardCount <= 3)	{
											mExplainLocal = "We could play a card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " but with only 2 unseen cards in this suit, play high for the drop" ;												
											leadCardPos = cs.cardShape.indexOf('M');
										}
										else	
										{
											mExplainLocal = "For an indirect double finesse, play card to finesse first the " + PosnToDenomTrans(cs,finessedCardPos,s);												
									    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
										}
									}
									else
										mExplainLocal = "";
								}
								else
									mExplainLocal = "";
						    	break;
							case DOUBLE_FINESSE_DIRECT:
							    leadCardPos = cs.cardShape.lastIndexOf('M');
								// The finessed card is the first O from position 2 onward. See
								// FindDoubleFinessedCardPos below.
								finessedCardPos=FindDoubleFinessedCardPos(cs);
								ptnrCard =  C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).GetLastPlayed();
								finessingPtnrDenom = ptnrCard.GetDenom();
						    	touching = matcher.group(2).length();
								rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								rhoSuit = rhoCard.GetSuit();
								rhoDenom = rhoCard.GetDenom();
								if (rhoSuit == s && rhoDenom < finessingPtnrDenom)	{
									// right hand opponent followed suit below the finessing card
									if (cs.oppoCardCount <= 3)	{
										mExplainLocal = "We could play a card to finesse the " + PosnToDenomTrans(cs,finessedCardPos,s) + " but with only 2 unseen cards in this suit, play high for the drop" ;												
										leadCardPos = cs.cardShape.indexOf('M');
									}
									else	
									{
										mExplainLocal = "For a double direct finesse, play low. Let partner's card finesse the " + PosnToDenomTrans(cs,finessedCardPos,s);												
								    	AdjustFinesseForVoidSeatsAnd9Never(cs, false, isSuit);
									}
								}
								else
									mExplainLocal = "";
								break;
							case LOW_TO_NEARTOP:
								rhoCard =  C.GetHandAtUpDownOrientation(C.rho(PlayCtl.mPlayDirection)).GetLastPlayed();
								// GetLastPlayed is null-checked only in this case. With no card
								// from the right-hand opponent, nothing is suggested.
								if (rhoCard != null)	{
									rhoSuit = rhoCard.GetSuit();
									rhoDenom = rhoCard.GetDenom();
									leadCardPos = cs.cardShape.indexOf('M',0);
									int ourDenom = C.cardNoFromText(cs.GetDenom(leadCardPos));
									// Our highest card is played only if it beats the card the
									// right-hand opponent followed with.
									if (rhoSuit == s && rhoDenom < ourDenom)	{
											mExplainLocal = "Play top to force out opponent's high card";						
									}
							 	}
								break;
	 						case PLAY_HIGH_FOR_DROP:
								leadCardPos = cs.cardShape.indexOf('M');
								if (cs.OppoCardCount() == 1)	{
									mExplainLocal = "With only 1 card in opponent hands, we have all winners. Play high";
								}
								else	{
									mExplainLocal = "With only 2 cards in opponent hands, play high for drop";
								}
						    	break;
							case TOUCHING_WINNERS_LED_LOW:
								leadCardPos = cs.cardShape.indexOf('M');
								mExplainLocal = "Play to win if partner played low. We have touching winners.";
						    	break;
							case TOUCHING_WINNERS_LED_TOUCHING:
								// Adds one to count partner's led card as part of the run. For
								// example, "MPX" gives group 1 "MP" and touching 3, so a doubleton
								// overtakes.
								touching = matcher.group(1).length() + 1;
								if (cs.myCardCount == 2 && touching > 2)	{
										leadCardPos = cs.cardShape.indexOf('M');
										mExplainLocal = "Overtake with a doubleton and at least 3 touching winners.";
								}
								else	{
									leadCardPos = cs.cardShape.lastIndexOf('M');
									mExplainLocal = "Play low if partner's card can't be beated. We have touching winners.";
								}
						    	break;
							case ALL_WINNERS:
								// In the trump suit we always play low. Elsewhere we overtake when
								// partner is void and either it is a suit contract or our run
								// covers the expected rounds.
								if (isSuit && s == PlayCtl.mContractSuit)	{
									leadCardPos = cs.cardShape.lastIndexOf('M');
									mExplainLocal = "Play low when this is the trump suit";
								}	else	{

									if (cs.ptnrCardCount == 0 && (isSuit || matcher.group(1).length() >= cs.expectedRounds))	{
											leadCardPos = cs.cardShape.indexOf('M');
											mExplainLocal = "Overtake partner so that we can play the last winning cards in ths suit." ;											
									}
									else	{
											touching = matcher.group(1).length();
											leadCardPos = cs.cardShape.lastIndexOf('M');
											if (cs.myCardCount == 2 && touching > 2)	{
												leadCardPos = cs.cardShape.indexOf('M');
												mExplainLocal = "Overtake if necessary to play more winners." ;											
											}	else	{
												mExplainLocal = "Play low to allow partner to play more winners." ;											
											}
								}	}	
								break;
	 						default:
	 							pcc.playType = null;
						}
						// ----------------------------- END process match ------------------------------------------------
					}

					if (!mExplainLocal.isEmpty())	{
						pcc.priority = priority  + touching + excess + mPriorityAdjustment ;
						Log.i(TAG, "leadCardPos=" + Integer.toString(leadCardPos));
						pcc.cardSuggestion = C.cardNoFromText(cs.GetDenom(leadCardPos));
						pcc.leadSuit = s;
						Log.i(TAG, "cardShape.GetDenom(leadCardPos)=" + C.StrDenom(pcc.cardSuggestion,false) );			
						Log.i(TAG, "mExplainLocal for suit " + C.suitChar(s) + ": " + mExplainLocal);
						mExplainLocal = "3rd seat: " + mExplainLocal;
						Log.d(TAG, "3rd end if match,find. mExplainLocal=" + mExplainLocal);			
						if (!mExplainLocal.isEmpty())	{
							pcc.explain = mExplainLocal;
							Log.i(TAG, "3rd play about to add playChoice: " + pcc.toString());
							AddPlayChoiceInPrioritySequence(pccList, pcc, cs);
						}
					}
		 		}	
				Log.d(TAG, "3rd seat end of pattern matching mExpainLocal=" + mExplainLocal);			
				// if no good matches then use default suggestions
				if (pccList.size() < 2) {
					Log.d(TAG, "matching playType not found for 3rd seat, try some generic stuff for this suit");			
					int topWinners = 0;
					// Counts the unbroken run of M and P letters at the top. topWinners equals i
					// at every check, so the loop stops at the first O, X or end of shape. For
					// example, "MPMO" gives 3.
					for(int i=0; topWinners <  cs.cardShape.length()  &&
						(cs.cardShape.charAt(i) == 'M' ||
						 cs.cardShape.charAt(i) == 'P'); i++) {
						topWinners = i + 1;
						Log.e(TAG, "topWinners " + Integer.toString(topWinners));
					}
					Log.d(TAG, "cardShape.oppoCardCount=" + Integer.toString(cs.oppoCardCount) );			
					if (topWinners >= 2 && cs.oppoCardCount <= 3)	{	
						PlayChoice suggestedCard = new PlayChoice();
						suggestedCard.priority = 30;
						int leadCardPos = cs.cardShape.indexOf('M');			
						Log.i(TAG, "leadCardPos=" + Integer.toString(leadCardPos));
						suggestedCard.cardSuggestion = C.cardNoFromText(cs.GetDenom(leadCardPos));
						suggestedCard.leadSuit = s;
						suggestedCard.playType = LeadType.PLAY_HIGH_FOR_DROP;
						suggestedCard.explain = "Play top with 2 top winners in our combined hands and only 2 unseen cards" ;
						// Inserted at the front directly, bypassing the priority ordering, so it
						// leads the list even if other entries have a higher priority than 30.
						pccList.add(0, suggestedCard);  // put this on top
					}
				}
			}	// if cards in suit
		}	
		
		
		/**
		 * Keeps pccList in descending priority order by inserting before the first entry whose
		 * priority is not higher. Among equal priorities the newest comes first: inserting 10 into
		 * [20, 10, 10] puts it at index 1.
		 */
		static void AddPlayChoiceInPrioritySequence(ArrayList<PlayChoice> pccList,
				PlayChoice pcc, CardShape cs)
		{
			Log.i(TAG, "AddPlayChoiceInPrioritySequence " + pcc.toString());
			// A trump-suit choice made after the opponents' trumps are gone is forced to priority
			// 1 before insertion, overriding every earlier calculation.
			if (pcc.leadSuit == PlayEngine.mContractSuit)	
			{
				if (cs.oppoCardCount <= 0)
				{
					pcc.priority = 1;
					pcc.explain += ". (Opponent trumps have aleady been drawn) ";
				}
			}
			for(int i = 0; i < pccList.size(); i++) {
				PlayChoice curpcc = pccList.get(i);
				if (pcc.priority >= curpcc.priority)		{
					pccList.add(i, pcc); // insert
					Log.i(TAG, "AddPlayChoiceInPrioritySequence  added at " + Integer.toString(i));
					return;
				}
			}
			// end of list
			Log.d(TAG, "AddPlayChoiceInPrioritySequence  added at end at " + Integer.toString(pccList.size()));
			// Appends when the new priority is lower than all existing ones, or when the list is
			// empty.
			pccList.add(pccList.size(), pcc); 
		}
		
		
		/**
		 * Returns the first O from position 2 onward. For example, "MOMOMX" gives 3 and "MOOMX"
		 * gives 2. If no O exists there, it falls back to position 1.
		 */
		static int FindDoubleFinessedCardPos(CardShape cs)	{
			// first opposition card from position 2 onwards
			int finessedCardPos=cs.cardShape.indexOf('O',2);
			if (finessedCardPos < 0)	
				finessedCardPos = 1;
			return finessedCardPos;
		}
		
		/**
		 * Looks up the card at pos in the shape and returns the suit character followed by its
		 * spelled-out denomination.
		 */
		static	String PosnToDenomTrans(CardShape cs, int pos, int s)	{
			int denomNo = C.cardNoFromText(cs.GetDenom(pos));
			return C.suitChar(s) + StrDenomVerbose(denomNo, false);
		}
		
		
		/**
		 * d runs from 0 for the two up to 12 for the ace. Ranks below the Jack print d + 2, so d =
		 * 5 gives "7" and d = 8 gives "10" unless upperCase10 selects the string resource.
		 */
		static String StrDenomVerbose(int d, boolean upperCase10) {
			String str="";
			if (upperCase10 && (d == 8))
				str = BriJ.context().getString(R.string.denomT);  
			else	{
				switch(d)  {
				case 9: str = "Jack"; break;
				case 10: str = "Queen"; break;
				case 11: str = "King"; break;
				case 12: str = "Ace"; break;
				case 0:	str = "2"; break;
				default:
					str = Integer.toString(d+2); break;
				}
			}
			return str;
			}
 

		/**
		 * Counts every trump the opposing side has played. It reports exhaustion once that reaches
		 * the opposition's original share, 13 minus our combined starting length: holding 8
		 * trumps, exhaustion comes after 5 are seen. A suit value of 4 or more returns true.
		 */
		static boolean TrumpsExhausted(int trumpSuit) {
			boolean foundEnd = true;
			if (trumpSuit < 4)	{
				int playedOppCount=0;
				int ourCount = C.GetHandAtUpDownOrientation(PlayCtl.mPlayDirection).OrigSuitCount(trumpSuit) +
						C.GetHandAtUpDownOrientation(C.Partner(PlayCtl.mPlayDirection)).OrigSuitCount(trumpSuit);
				for (HandView hnd : BridgeU12Activity.hands) {
					if (!C.SameSide(PlayEngine.mPlayDirection, hnd.mOrientation)) {
						// Null entries in a played list are skipped, so only cards actually
						// recorded are counted.
						for (CardView cv : hnd.cardsPlayedList) {
							if (cv != null)
							if (trumpSuit == cv.GetSuit())
								playedOppCount++;
						}
					}
				}
				foundEnd = playedOppCount >= (13 - ourCount);
			}
			return foundEnd;
		}
	}
