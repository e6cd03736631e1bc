package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
    private static int[] $SWITCH_TABLE$com$bjf$begina$BidEngineCtl$statusType;
    String TAG = "0BidEngine.Suggest:------------------->> ";
    /**
     * These are static, so every instance shares them. They must hold the current hand's values
     * before any method here runs.
     */
    static int hcp, trueHcp, ltc, trueLtc, minTotHcp;
    static boolean mTakeout = false;
    static int fitSuit = -1;
	
	/**
	 * Branches are tested in order and the first match wins. Branches that return end here. Those
	 * that set myBid reach the return at the end, and a null myBid falls through to the one-suit
	 * or pass decision.
	 */
	private BidView OpenUnbalanced() { 
		final String METHOD = "Suggest.OpenUnbalanced";
		Log.i(TAG, METHOD + " entry"); 
		BidView myBid = null;
		// The test reads as "Benji2s on, or a two spade opening not strong". It needs exactly six
		// spades within the preempt point range.
		if ( !(!C.Prefs.Benji2s && C.Prefs.spadesStrong)
				&& hand.SuitCount(3) == 6 && hcp >= C.Prefs.preEmptMin && hcp <= C.Prefs.preEmptMax) {
			//weak two in spades, unless a two spade opening is strong
			if(hand.SuitCount(2)>=4) return new BidView(	BriJ.context().getString(R.string.pass_because_weak_2_hand_has_other_major)	,"pass"); 
			else myBid = new BidView(BriJ.context().getString(R.string.open_benji_weak_2),2, 3);
		} else if(hand.SuitCount(3) >= 7 && hcp >= C.Prefs.preEmptMin && hcp <= C.Prefs.preEmptMax) {
			//regardless of scheme spade suit preempts are always in force
			if(hand.SuitCount(2)>=4) 
				return new BidView(	
						BriJ.context().getString(R.string.pass_because_weak_preempt_hand_has_other_major)
						,"pass"); 
			else if (hand.SuitCount(3)>=8) 
				return new BidView(BriJ.context().getString(R.string.pre_emptive_level_4_bid_),4, 3);
			else
				return new BidView(BriJ.context().getString(R.string.pre_emptive_level_3_),3, 3);
		} else if ( !(!C.Prefs.Benji2s && C.Prefs.heartsStrong)
				&& hand.SuitCount(2) == 6 
				&& hcp >= C.Prefs.preEmptMin && hcp <= C.Prefs.preEmptMax) {
			//weak two in hearts, unless a two heart opening is strong
			if(hand.SuitCount(3)>=4) 
				return new BidView(	
						BriJ.context().getString(R.string.pass_because_weak_2_hand_has_other_major)
						,"pass"	); 
			else 
				myBid = new BidView(BriJ.context().			getString(R.string.open_benj_weak_2),2, 2);
		} else if(hand.SuitCount(2) >= 7 
				&& hcp >= C.Prefs.preEmptMin 
				&& hcp <= C.Prefs.preEmptMax) {
			if(hand.SuitCount(3)>=4) 
				return new BidView(	
						BriJ.context().getString(R.string.pass_because_weak_preempt_hand_has_other_major)
						,"pass"	); 
			else if (hand.SuitCount(2)>=8) 
				return new BidView(	BriJ.context().getString(R.string.pre_emptive_level_4_bid_),4, 2);
			else 
				return new BidView(	BriJ.context().getString(R.string.pre_emptive_level_3_),3, 2);
		} else if(hand.SuitCount(1) >= 8 //with 8 or more diamonds
				&& hcp > 4      //and at least 5HCP
				&& hcp < 11     //but no more than 10 HCP (and no opening bid)
				&& hand.SuitCount(hand.LongestMajor())<4) { //and no 4 card major
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_4_),4,1);
			//not an opening bid
		} else if(hand.SuitCount(0) >= 8 //with 8 or more clubs
				&& hcp > 4      //and at least 5HCP
				&& hcp < 11     //but no more than 10 HCP (and no opening bid)
				&& hand.SuitCount(hand.LongestMajor())<4) { //and no 4 card major
			myBid = new BidView(
					BriJ.context().getString(R.string.open_weak_4_),3,
					0);
			//not an opening bid
		} else if(hand.SuitCount(1) >= 7 //diamond suit of 7 or more
				&& hcp > 4  //at least 5 HCP
				&& hcp < 11 //and less than 11 HCP (so no opening bid)
				&& hand.SuitCount(hand.LongestMajor())<4) { //and no 4 card major
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_3),3,1);  //not an opening bid
		} else if(hand.SuitCount(0) >= 7 //club suit of 7 or more
				&& hcp > 4  //at least 5 HCP
				&& hcp < 11 //and less than 11 HCP (so no opening bid)
				&& hand.SuitCount(hand.LongestMajor())<4) { //and no 4 card major
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_3),3,0);  //not an opening bid , clubs
		} else if(hand.SuitCount(1) >= 6 //diamond suit of 6 or more
				&& hcp > 4  //at least 5 HCP
				&& hcp < 11 //and less than 11 HCP (so no opening bid)
				&& !C.Prefs.diamondsStrong  //and not an alternative system where two diamond opening is an opening bid
				&& !C.Prefs.Benji2s){ //or the strong two is used to show diamonds also.
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_2_),2,1); //not an opening bid
		} else if(hand.SuitCount(0) >= 6 //club suit of 6 or more
				&& hcp > 4  //at least 5 HCP
				&& hcp < 11 //and less than 11 HCP (so no opening bid)
				&& !C.Prefs.clubsStrong  //and not an alternative system where two club opening is an opening bid
				&& !C.Prefs.Benji2s){ //or the strong two is used to show diamonds also.
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_2_),2,0); //not an opening bid
		} else {
		
			/*At this point if we haven't returned a bid, either we don't have an unbalanced
			 *type hand that fits in one of the weak bid slots or else the hand is too strong
			 */
			if(C.Prefs.Benji2s){
				/* Benji 2S scheme: 2CLUBS is strong 
				*  and shows either a big hand, or a strong suit of six or more cards
				*/
				int ml = hand.LongestSuit();
				// A Benji 2C needs 21+ HCP, or 16+ HCP with under 5 losers and a six-card suit
				// holding 6+ HCP.
				if(
						hcp > 20  
					|| (
						hcp > 15 //Playable suit above opening 3 bid
						&& ltc < 5 //good suit
						&& hand.SuitCount(ml) > 5  //and a strongish six carder
						&& hand.hcp(ml) > 5
					)
				) {//a good hand - suit length isn't a requirement
					myBid = new BidView(BriJ.context().
					getString(R.string.open_benji_strong_two_),2,0); //2clubs	
				} else	if (hcp > 22) {//Does hand have 23HCP?
					myBid = new BidView(BriJ.context().
					getString(R.string.open_benji_very_strong_two),2,1);	//2diamonds
				}
			} 
			else if (C.Prefs.clubsStrong && hcp >= C.Prefs.strongClubMin) {
				myBid = new BidView(
						BriJ.context().
				getString(R.string.open_acol_strongest_two)							//2clubs
				+Integer.toString(C.Prefs.strongClubMin)+BriJ.context().
				getString(R.string._points)	,2,0);					 
			} else {
				//non-Benji scheme and non-really-strong suit 2 bid
				int ml = hand.LongestSuit();
				if(!C.Prefs.Benji2s
						&& (hcp > 15 //Playable suit above opening 2 bid & non-strong club scheme
							&& ltc < 5 //good suit
							&& (hand.SuitCount(ml) >= 5				//and a strongish suit...
								|| (hcp>C.Prefs.oneSuitMax && hand.hcp(ml) >= 7 ) //or strong suit
							)
						)) {
					// The strong two goes in the longest suit only when preferences make that
					// suit's two opening strong. Otherwise the bid is 2NT, suit 4.
					if 	((ml == 1 && C.Prefs.diamondsStrong ) 
							|| (ml == 2 && C.Prefs.heartsStrong ) 
							|| (ml == 3 && C.Prefs.spadesStrong ) ) {
						myBid = new BidView(
								BriJ.context().
								getString(R.string.open_acol_non_benji_strong_two_)
								+Integer.toString(C.Prefs.oneSuitMax+1)+"+"+BriJ.context().
								getString(R.string._points)	,2,hand.LongestSuit());
						myBid.alertable = true;
					} else  
						myBid = new BidView(BriJ.context().
								getString(R.string.open_balanced_)						//2NT
								+Integer.toString(C.Prefs.oneSuitMax+1)+BriJ.context().
								getString(R.string._points)	,2,4);
					  
				}
			}
			if (myBid == null) { //at this stage also check factored in LTC
				Log.i(TAG, "oneSuitMin = "+Integer.toString(C.Prefs.oneSuitMin));
				// Below oneSuitMin, pass with 8+ losers or when 3+ points short. With oneSuitMin
				// 12, 11 HCP and 7 losers still opens, while 9 HCP passes whatever the losers.
				if (hcp < C.Prefs.oneSuitMin && (ltc >= 8 || hcp < (C.Prefs.oneSuitMin-2)  ) )
					// which depends on preference settings
	 				{ myBid = new BidView(
	 						BriJ.context().
	 						getString(R.string.too_weak_to_open)
	 						,"pass"); //too weak to open
	 				   				}
				else //not an unusual opening 2
					myBid = Open1Suit();
			}
		}
		
		return myBid;
	}

	/**
	 * This picks the one-level opening suit: 0 clubs, 1 diamonds, 2 hearts, 3 spades.
	 */
	BidView Open1Suit() {
		int s = -1;
		int longest = hand.LongestSuit();
		int longestm = hand.LongestMajor();
		Log.i(TAG, "longest suit " + C.suitChar(longest)
				+" heart length " + Integer.toString(hand.SuitCount(2))+
				" spade length " + Integer.toString(hand.SuitCount(3)));
		// With 4-4 in the majors, open hearts rather than spades.
		if (longest == 3 && hand.SuitCount(2) ==4  && hand.SuitCount(3)==4 ) {
			longest = 2; //with four cards in each major open hearts
			Log.i(TAG, "longest suit " + C.suitChar(longest));
		}
		BidView b; final String blurb1 = Integer.toString(C.Prefs.oneSuitMin)+
			BriJ.context().
			getString(R.string._19_points_unbalanced_or_); 
		final String blurb2 = Integer.toString(C.Prefs.oneSuitMin-2)+
		BriJ.context().
			getString(R.string._points_with_shape); 
		final String blurb3 = BriJ.context().
			getString(R.string.the_same_bid_could_);
		final String blurb4 = BriJ.context().
			getString(R.string.playing_5_card_majors_);
		final String blurb5 = Integer.toString(C.Prefs.oneNTMin)+
					BriJ.context().
						getString(R.string._to_)   +
		Integer.toString(C.Prefs.oneNTMax)+".";
		if (C.Prefs.fiveCardMajors) {
			// Under five-card majors, clubs are opened when there is no five-card major, fewer
			// than four diamonds and trueHcp within oneSuitMax. It is alerted in every style
			// except SAYC.
			if (longestm>0 && hand.SuitCount(longestm)<5 //choose to bid the minor
					&&
					hand.SuitCount(1)<4 &&
					trueHcp <= C.Prefs.oneSuitMax )	{ //no five card major and no four diamonds: open clubs
					b = new BidView(				
							BriJ.context().
							getString(R.string.open_with_)+
							blurb1+ blurb2+ blurb4+ blurb3+blurb5,1,0);
				 	b.alertable = (C.Prefs.biddingStyle != C.BiddingStyleCodes.SAYC);
			} else {
				// Order of preference is a five-card major, then four+ diamonds, then clubs.
				if (longestm>0 && hand.SuitCount(longestm)>4) s = longestm;
				else if (hand.SuitCount(1)>=4) s = 1;
				else s = 0;
				b = new BidView(	"Open a suit with "+blurb1 + blurb2
							+ blurb4 + blurb3
							+ blurb5,1,s);
			}
		} else { 
			Log.i(TAG, "longest suit " + C.suitChar(longest));
			b = new BidView(BriJ.context().
					getString(R.string.open_longest_suit)+
					blurb1+ blurb2+ blurb3+blurb5,1,longest);
		}
		return b;
	}


	/*
	 * @return answer to partner's opening 1NT using fit bids, transfers, Stayman or a weak take-out
	 */
	private BidView After1NT() {
		Log.i(TAG, "Suggest.After1NT entry");
		BidView myBid;
		final int longestM = hand.LongestMajor();
		final int longestm = hand.LongestMinor();
		// These are responder's points that make game even opposite a maximum 1NT. With ptsForGame
		// 25 and oneNTMax 14 this gives 11.
		final int ptsForFit = C.ptsForGame - C.Prefs.oneNTMax;
		if (hand.SuitCount(longestM)>5 && hcp>=ptsForFit) { //six or more in a major
			myBid = Fit(BriJ.context().getString(R.string.after_1nt_6_card), longestM);
		} else if (hand.SuitCount(longestm)>6 && hcp>=ptsForFit) { //seven or more in a minor
			myBid = Fit(BriJ.context().getString(R.string.after_1nt_7_card), longestm);
		} else if (C.Prefs.majorTransfers && hand.SuitCount(longestM)>=5  && !rhoBid.IsNormalNonPass()) { 
			myBid = Transfer1(longestM,rhoBid.IsDouble()); //with 5 bid the right suit
		} else	if (hand.SuitCount(longestM)>=5  //and I have 5 or more in a major
				&& rhoBid.IsNormalNonPass()   //and opps have come in after partner's 1NT
				&& hcp >= (21-C.Prefs.oneNTMin)   //and some play strength above invite level
				&& suitsBid[longestM]==-1) { //assuming suit unbid
			myBid = new BidView(
					BriJ.context().getString(R.string.take_out_)
					+Integer.toString(21-C.Prefs.oneNTMin)+BriJ.context().    //this is the minimum
					getString(R.string._points),currentBid.mBidLevel,longestM,currentBid,
					MaxLevel(ltc,8)); 	//level limited assuming a minimum opener
		} else if (hcp>=ptsForFit) { 
				myBid =  Stayman1();
		} else if (C.Prefs.minorTransfers 
				&& (( rhoBid.IsDouble() && hand.SuitCount(longestm)>=5)
				|| rhoBid.IsPass() && hand.SuitCount(longestm)>=6) ){ 
			myBid = Transfer1(longestm,rhoBid.IsDouble()); //transfer to the minor
		} else	if (C.Prefs.majorTransfers || 
				trueHcp + C.Prefs.oneNTMin > 22 )
			myBid = new BidView(
				BriJ.context().
				getString(R.string.too_weak_)
						,"pass"); //too weak for NF game, so not Jacoby or Stayman
		else { //major transfers aren't in force and our hand is Competitive
			int s = -1;
			int maxs = -1;
			// Clubs are skipped. Since >= is used, ties go to the higher-ranking suit.
			for (int n=1;n<=3;n++) {
				if (hand.SuitCount(n)>=maxs) { s = n; maxs =  hand.SuitCount(n); }
			}
			if (maxs >= 5) //only with a five card suit
				return new BidView("Weak take-out into a long suit when we don't do transfers",2,s,
						currentBid,2);
			
			myBid = new BidView(
				BriJ.context().
				getString(R.string.too_weak_)
						,"pass"); //too weak for suitmin game NF
		}
		return myBid;
	}
	
	private BidView InviteNTGame() { 
		// Below oneNTMax we pass 2NT; at or above it we bid 3NT.
		if (trueHcp <C.Prefs.oneNTMax ) {
			return new BidView(
					BriJ.context().
					getString(R.string.leave_in_2nt),"pass"); //with a minimum let partner pass.
		} 
		else 
		return new BidView(
				BriJ.context().
				getString(R.string.bid_nt_game),3,4,BiddingBox.specialType.NONE); // 3no trumps.
	}

	private BidView Fit(String s,int fs) {
		Log.i(TAG, "Fit(text, suit): suit = "+C.suitChar(fs)+" - "+s);
		// fitSuit is static and is read later by FitCore, Fit2Found and TryForSlam, so it must be
		// set before them. Suits 2 and 3 are called majors.
		fitSuit = fs; 
		return Fit(s+(fs>1?" major":" minor")+BriJ.context().
				getString(R.string._fit_found_));
	}
	private BidView Fit() {
		Log.i(TAG, "Fit(): unspecified Fit");
		return Fit("");
	}
	private BidView FitAfterIntervention(String s) {
		Log.i(TAG, "Suggest.Fit after intervention: "+s+" entry");
		// FitCore may pass here, but after an intervention we must still show support. So a
		// non-pass from ShowFitIfPoss in partner's suit replaces the pass.
		int mLevel = MaxLevel(ltc, partnerInf.ltc); //the highest legal bid
		BidView myBid  = FitCore(s,mLevel);
		if (myBid.IsPass()) {
			//not enough LTC to bid our own suit where we have a fit - but we MUST bid to respond to the intervention!
			BidView myBid2 = ShowFitIfPoss(partnerBid.mBidSuit);
			if (!myBid2.IsPass()) myBid = myBid2;
		};
		return myBid;
		}
	
	private BidView Fit(String s) { 
		final String METHOD = "Suggest.Fit";
		Log.i(TAG, METHOD + ": "+s+" entry");
		int mLevel = MaxLevel(ltc, partnerInf.ltc); //the highest legal bid
		Log.i(TAG, METHOD + ": " +
				"ltc="+Integer.toString(ltc)+" ptnrltc="+
				Integer.toString(partnerInf.ltc)+" level="+
				Integer.toString(mLevel));
		// The && tests bind tighter than ||, so each line is its own test. Any number of them can
		// match but the level drops by only one, e.g. level 6 with minTotHcp 18 becomes 5.
		if (mLevel >= 4 && minTotHcp < 19  //4maj - might be game. Need 19
			|| (mLevel >= 5 && minTotHcp < 20) //5minor - needs 20
			|| (mLevel >= 6 && minTotHcp < 25) //6 level bid - needs 25
				) mLevel--; //reduce bid to ensure not too far over 
		//Check for interference
		if (mTakeout && !currentBid.LowerThan(mLevel, fitSuit)) { 
			//the intervention is already at or above our level
			mLevel = currentBid.mBidLevel; //just bid as cheaply as possible	
			if (currentBid.mBidSuit > fitSuit) mLevel++; //one level higher when our suit ranks lower
		} 		
		return FitCore(s, mLevel);
	}
	/*
	 * Called for a second bid once a fit has been established, to decide
	 * whether to settle in the fit suit.
	 * The fitsuit should be set to the suit we should settle on so this routine is just an approver of contract
	 */
	private BidView Fit2Found() {
		// A major fit below level 4 is re-checked through Fit. Minor fits and major fits at 4+ go
		// to CatchAll.
		Log.i(TAG, "Fit2Found:" + C.suitChar(fitSuit));
		if ( fitSuit > 1) { //major fit
				int mLevel = MaxLevel(trueLtc, partnerInf.ltc); //the highest legal bid
				Log.d(TAG, "Fit2Found level = " + Integer.toString(mLevel));
				if (mLevel < 4)
				return Fit(BriJ.context().
						getString(R.string.fit_found_but_l) 
						,fitSuit);
				}
		return CatchAll();	//minor fit, path through here
	}

	
	/**
	 * Majors settle at the four-level game and minors at five. Only a level beyond that with
	 * enough combined points goes on towards slam. The result is a raise only if it is legal over
	 * currentBid.
	 */
	private BidView FitCore(String s,int mLevel) { 
		//we want to bid suit game if we can unless 9 tricks is plausible at total points
		if (fitSuit>1) {
			// A five-level contract in a major is pulled back to game at four.
			if (mLevel==5) { 
				mLevel = 4;
		    } else if (mLevel>=6) { 
		    	if (minTotHcp >=25) {
		    		//without a slam asking convention bid directly, otherwise ask
		    		if (!C.Prefs.RKCB && !C.Prefs.Blackwood && !C.Prefs.GerberAlways)
		    			return new BidView( 
		    			s+BriJ.context().
						getString(R.string._raise_fit_suit_) 
		    			,fitSuit<2?6:5,fitSuit,currentBid,7);
		    		else return TryForSlam();
		    	} else mLevel = 4;
			} 
			// This runs after the slam test, so with 24+ points any lower major level is raised to
			// 4.
			if (minTotHcp >=24) {
				 mLevel = 4;
			} 
		} else { 
		//minor
			if (mLevel==6)
				mLevel = 5; //basic schemes recognise only level to 5
			else if (mLevel>=6) {
		    	if (minTotHcp >25) {
		    		if (!C.Prefs.RKCB && !C.Prefs.Blackwood)
		    			return new BidView( 
		    			s+BriJ.context().
						getString(R.string._raise_fit_suit_) 
		    			,fitSuit<2?6:5,fitSuit,currentBid,7);
		    		else return TryForSlam();
		    	} 
		    	else mLevel = 5;
			} 
		};
		// If the chosen level cannot outbid currentBid we pass, and the text reports the level
		// that was wanted.
		if (currentBid.LowerThan(mLevel, fitSuit))
				return new BidView( 
			s+BriJ.context().
					getString(R.string._raise_fit_suit_) 
			,mLevel,fitSuit);
		else { 
			return new BidView( 
					s+BriJ.context().
					getString(R.string._ltc_insufficient)
					+Integer.toString(mLevel)
					,"pass"); 
		}
	}
	
	
	private BidView TryForSlam() {
		Log.i(TAG, "Suggest.TryForSlam by bidding (KeyCard) 4NT or GerberAlways 4C: entry");
		// Gerber asks with 4C and RKCB or Blackwood with 4NT, but only while that bid is still
		// legal. Otherwise control falls to the direct slam decision below.
		if (C.Prefs.GerberAlways) {
			if (currentBid.LowerThan(4, 0)) //club
		    	return new BidView(
		    		"After fit found, try for slam with Gerber"
		    		,4,0);
			}		
			else {
				if (currentBid.LowerThan(4, 4)) { 
					if (C.Prefs.RKCB) 
						return new BidView(
					    	BriJ.context().
							getString(R.string.after_fit_found_roman_keycard_)
							,4,4);
					else return new BidView(
					    	BriJ.context().
							getString(R.string.after_fit_found_use_blackwood_to_ask_for_aces)
					    		,4,4);
					
				}
			}
		
		//too late for an asking bid: bid the slam directly, or pass if we have already asked
		if (partnerBid.mBidLevel > 4) {
			if (!KeyCardAskingBidMade()) 
			{
				//We haven't used an asking bid yet and don't know what partner is up to
				//as an inhibited bidder we may have to get out at the 6 level
				return new BidView(
					   " raise if too late to use slam asking bid",
					   6
					   ,fitSuit,currentBid,7);
			} else {
				//we're committed so pass
				return new BidView(" We've already made the 'slam ask' bid, so now pass","pass");
			}
		}
		else {
			// At lower levels, bid five of the fit suit unless an asking bid has been made.
			if (!KeyCardAskingBidMade())
				return   new BidView(
						BriJ.context().
						getString(R.string.after_fit_found_slam_on_),
						5,fitSuit,currentBid,6);
			else //slam decision already taken
				return new BidView(" We've already made the 'slam ask' bids, so now pass","pass");
			}
	}
	
	/**
	 * This is true if any bid from our side has one of the status values listed in the switch.
	 */
	boolean KeyCardAskingBidMade() { //returns TRUE if a slam asking bid has already been made by our side
		for (BidView b: bids) {
			if (b!=null && C.SameSide(b.getMyDirection(), hand.mOrientation)) {
				Log.i(TAG, "KeyCardAskingBidMade, Status= "+b.Status.toString());
				switch ($SWITCH_TABLE$com$bjf$begina$BidEngineCtl$statusType()[b.Status.ordinal()]) {
				case 85: case 86: case 92:
					return true;
				default:
					break;
				}
			}
			
		}
		return false;	
	}

	
	private BidView AfterQuant4NT() { //try a slam because partner has bid a quantitative 4NT after our NT opener
		// With four players, four bids back is this seat's own earlier bid, so bidIndex must be at
		// least 4.
		BidView myBid1NT = bids.get(bidIndex-4); //my previous bid is four bids back
		if (
				(myBid1NT.Status == BidEngineCtl.statusType.oneNT && trueHcp >= C.Prefs.oneNTMax)
				|| (myBid1NT.Status == BidEngineCtl.statusType.twoNT && trueHcp >= C.Prefs.twoNTMax)) {
			if (C.Prefs.quant4NT)
				return  new BidView(
				BriJ.context().getString(R.string.after_quantitative_4nt_bid_bid_slam_with_my_maximum_nt_point_count),
				6,4,currentBid,7);
			else
				return new BidView(
						BriJ.context().getString(R.string.after_partner_s_4nt_bid_slam_with_my_maximum_nt_point_count),
						6,4,currentBid,7);
		} else return new BidView(
				BriJ.context().getString(R.string.without_maximum_points_for_my_nt_bid_pass_4nt), "pass");
		}
	
	
	
	private BidView After4NT() {
		final String METHOD = "Suggest.After4NT";
		Log.i(TAG, METHOD + " entry"); 
		BidView b; int trumps = -1;
		// Without RKCB or Blackwood, or after RHO has bid, 4NT is handled as an ordinary bid at
		// level 4.
		if (!(C.Prefs.RKCB || C.Prefs.Blackwood )
				|| rhoBid.IsNormalNonPass()) {
			b = CatchAll(4, 
					BriJ.context().
					getString(R.string.after_4nt_not_playing_rkcb));
			return b;
		} else {
			if (C.isNS(hand.mOrientation)) 
				trumps = BidEngineCtl.mNSlastSuit;
			else trumps = BidEngineCtl.mEWlastsuit;
			Log.i(TAG, "trumps assumed: "+C.suitChar(trumps));
			// With no suit or notrumps last named, clubs are taken as trumps for the key-card
			// count.
			if (trumps == 4 || trumps == -1)
				trumps = 0; //no trump fit found yet, assume clubs
			int count;
			if (C.Prefs.RKCB) {
				count = hand.KeyCardCount(trumps); 
				// RKCB replies: 5C 1 or 4, 5D 0 or 3, 5H 2 without the trump queen, 5S 2 with it.
				// Any other count falls through to Blackwood if that is on, else to the pass.
				switch (count) {
				case 1: case 4: return new BidView(  //1 or 4
					BriJ.context().
					getString(R.string.RKCB_count_1_or_4), 5, 0);
				case 2: 
						if (hand.Holds(10, trumps)) 
								return new BidView(   //2 includes QTRUMPS				
										BriJ.context().
										getString(R.string.RKCB_count_2_with_q_trumps), 5, 3);
						else return new BidView(   //2 without QTRUMPS				
								BriJ.context().getString(R.string.RKCB_count_2_without_q_trumps), 5, 2);
				case 0: case 3:  return new BidView(
						BriJ.context().getString(R.string.RKCB_count_0_or_3), 5, 1);
				default:
					
					break;
				} 
			} //end of if for RKCB
			if (C.Prefs.Blackwood) {
				count = hand.AcesCount();
				// Blackwood replies: 5C 0 or 4 aces, 5D 1, 5H 2, 5S 3.
				switch (count) {
				case 1: return new BidView(BriJ.context().
							getString(R.string.blackwood_response_1_ace),5,1);
				case 2: return new BidView(BriJ.context().
						getString(R.string.blackwood_response_2_aces),5,2);
				case 3: return new BidView(BriJ.context().
						getString(R.string.blackwood_response_3_aces),5,3);
				case 0: case 4: return new BidView(BriJ.context().
						getString(R.string.blackwood_response_0_or_4_aces),5,0);
				default:
					
					break;
				}
			} //end of if for Blackwood 
			
			//impossible to get through here
				b = new BidView("no Blackwood response suitable - impossible in practice","pass");
				return b;
		}
	}
	
	private BidView AfterGerber() {
		BidView myBid; 
		int count = hand.AcesCount();
		// Gerber replies step up from 4D: 0 or 4 aces, then 4H 1, 4S 2, 4NT 3. Any other count
		// passes.
		switch (count) {
		case 1: myBid = new BidView("Gerber response: 1 Ace",4,2);
				break;
		case 2: myBid = new BidView("Gerber response: 2 Aces",4,3);
				break;
		case 3: myBid = new BidView("Gerber response: 3 Aces",4,4);
				break;
		case 0: case 4: myBid = new BidView("Gerber response: 0 or 4 Aces",4,1);
				break;
		default: myBid = new BidView("Gerber invalid analysis","pass");
				break;
		};
		return myBid;
	}
		
}
