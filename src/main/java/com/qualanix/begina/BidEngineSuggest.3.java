package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
	
	/**
	 * Static, so these counts are shared by every instance and must be set before any method here
	 * runs.
	 */
	static int hcp;
	static int ltc;
	static int trueHcp;
	static int trueLtc;
	
	String TAG = "0BidEngine.Suggest:------------------->> ";
	
	static int fitSuit = -1;

	private BidView Overcall () {
		Log.i(TAG, "Suggest.Overcall entry");
		BidView nb = null;
		
		int opponentSuit = 4;
		// When the current bid is a 1NT response to a one-suit opening, the opener's suit (from
		// lho) is what we overcall, not the NT.
		if (currentBid.Status == BidEngineCtl.statusType.oneSuitResponse && currentBid.Is(1, 4))
			opponentSuit = lhoBid.mBidSuit;
		else
			opponentSuit = currentBid.mBidSuit;  
		
		Log.d(TAG, "check whether 1NT over 1-suit opener possible");
		nb = StrongJump();
		if (nb != null) {
			return nb;
		}
		
		if ((hcp >= C.Prefs.oneNTocallMin) && (hcp <= C.Prefs.oneNTocallMax) &&
			(currentBid.mBidLevel == 1) && (opponentSuit != 4) &&
			( (hand.Top3Hons(opponentSuit) > 1) ||
			  (hand.Top3Hons(opponentSuit) == 1 && hand.SuitCount(opponentSuit) > 3) ||
			  (hand.Top4Hons(opponentSuit) > 1 && hand.SuitCount(opponentSuit) > 2) ))
			{
				nb = new BidView(BriJ.context().getString(R.string.overcall_with_1nt_), currentBid.mBidLevel, 4);
				return nb;
		}
		if (C.Prefs.ASPTRO) {
			if (rhoBid.Status == BidEngineCtl.statusType.oneNT || (lhoBid != null && lhoBid.Status == BidEngineCtl.statusType.oneNT &&
					partnerBid.IsPass() && rhoBid.IsPass())) {
				// opponents have opened 1NT
				if (ltc <= 7 && hcp >= 10) {
					
					int longSuit = hand.LongestSuit(-1);
					int otherSuit = FindOtherSuit(longSuit, 4);
					Log.w(TAG, String.format("longSuit = %d, otherSuit = %d", longSuit, otherSuit));
					if (longSuit < 2 && otherSuit < 2 && otherSuit != -1) {
						// ASPTRO
						if (hand.SuitCount(longSuit) >= 5 && hand.SuitCount(otherSuit) >= 5)
							return ASPTRO(longSuit, otherSuit);
					} else {
						if (hand.SuitCount(longSuit) > 4 && otherSuit != -1)
							return ASPTRO(longSuit, otherSuit);
					}
				}
			}
		}
			
		
		Log.d(TAG, "check ELH");
		nb = ELH();
		if (nb != null)
			return nb;	

		if (trueHcp >= C.Prefs.oneSuitMin) {
			int strength = 0;
			
			// possible strong takeout double
			BidView oppBid;
			
			Log.d(TAG, "strong double try, currentBid.Status =" + currentBid.Status.toString() + " rhostatus ="+ rhoBid.Status.toString());
			if (rhoBid.IsNormalNonPass())
				oppBid = rhoBid;
			else
				oppBid = lhoBid;
			int oppLongLen = hand.SuitCount(hand.LongestSuit(oppBid.mBidSuit));
			
			// strength stays 0 only with a 6+ card suit outside the opponents' suit and under 16
			// true points, so that hand falls through to a suit overcall instead of doubling.
			if (oppLongLen <= 5 || trueHcp >= 16)
				strength = 16;

			// Any level-1 bid qualifies; a level-2 bid needs 15+, a level-3 bid 20+, while weak
			// openers qualify at any level.
			if ((oppBid.mBidLevel == 1 ||
				 (oppBid.mBidLevel == 2 && trueHcp >= 15) ||
				 (oppBid.mBidLevel == 3 && trueHcp > 19)) ||
				oppBid.Status == BidEngineCtl.statusType.weak3opener ||
				oppBid.Status == BidEngineCtl.statusType.weak4opener ||
				oppBid.Status == BidEngineCtl.statusType.benj21) {
				
				if (strength != 0) {
					nb = new BidView(BriJ.context().getString(R.string.takeout_or_penalty_double), oppBid.mBidLevel, oppBid.mBidSuit,
							BiddingBox.specialType.DOUBLE);
					return nb;
				}
			}
				
		}
		
		// includes ASPTRO
		int longestSuit;
		// With ASPTRO on, only the longest major is considered for this 2-level bid over the
		// opponents' 1NT.
		if (C.Prefs.ASPTRO)
			longestSuit = hand.LongestMajor();
		else
			longestSuit = hand.LongestSuit(rhoBid.mBidSuit);
		int length = hand.SuitCount(longestSuit);
		if ((opponentSuit == 4) && (currentBid.mBidLevel == 1) &&
			 ((hcp >= 10) || (ltc <= 7)) && 
			 ((length > 5) || (length > 4) && ((hcp > 12) || (hand.hcp(longestSuit) > 5))))
		{
			nb = new BidView(BriJ.context().getString(R.string.overcall_1nt_), 2, longestSuit);
			return nb;
		}

		int rhoSuit = -1;
		if (rhoBid.IsNormalNonPass()) {
			rhoSuit = rhoBid.mBidSuit;
		}
		int lhoSuit = -1;
		if (lhoBid != null) {
			if (lhoBid.IsNormalNonPass())
				lhoSuit = lhoBid.mBidSuit;
		}
		
		// Recomputed excluding both opponents' suits; -1 for an opponent that passed, doubled or
		// did not bid.
		longestSuit = hand.LongestSuit(rhoSuit, lhoSuit); 
		length = hand.SuitCount(longestSuit);

			
		
		nb = TryPenaltyDouble();
		if (nb != null)
			return nb;
		
		
		// try a suit overcall: could be weak jump
		if (!C.Prefs.strongJumpOvercall && opponentSuit != 4 && currentBid.mBidLevel == 1) {
			if (((hcp <= C.Prefs.preEmptMax)) && (hcp >= C.Prefs.preEmptMin)) {
				if ((length >= 8) && (currentBid.mBidLevel < 4)) {
					nb = new BidView(BriJ.context().getString(R.string.weak_jump_), 3, longestSuit);
					return nb;
				} else {
					// With ELH on, a 7-card suit 0 is not shown by this weak jump.
					if (((longestSuit != 0) || !C.Prefs.ELH) && (length == 7)  && (currentBid.mBidLevel < 3)) {
						nb = new BidView(BriJ.context().getString(R.string.weak_jump_3level), 3, longestSuit);
						return nb;
					} else {
						// The 6-card suit must rank above the opponents' suit, so the 2-level bid
						// is a jump.
						if ((longestSuit > currentBid.mBidSuit) && (length == 6) && (currentBid.mBidLevel == 1)) {
							nb = new BidView(BriJ.context().getString(R.string.weak_jump_2level), 2, longestSuit);
							return nb;
						}
					}
				}
			}
		}
		
		// check for takeout double with 4 card major
		if (opponentSuit != 4 && currentBid.mBidLevel == 1 && hand.SuitCount(hand.LongestMajor()) == 4) {
			nb = TakeoutDouble(BriJ.context().getString(R.string._10_points_but_no_good_5_card_suit_));
			// A null result means no double fits; fall through to the simple overcall checks.
			if (nb != null)
				return nb;
		}
		
		
		
		// now really try to make a 1-suit overcall
		if (hcp < 8) {
			nb = new BidView(BriJ.context().getString(R.string.no_5_6_card_suit_), "pass");
		} else {
				
			Log.d(TAG, String.format("check 1-suit overcall with 8 - 15 hcp hcp = %d, bidLevel = %d, longSuit = %s, longCount = %d",
					hcp, BidLevel(longestSuit), C.suitChar(longestSuit), length));
						

			if (length >= 5) {
				if (currentBid.mBidLevel == 1) {
					// overcall at 1-level
					if (BidLevel(longestSuit) == 1) {
						nb = new BidView(BriJ.context().getString(R.string.overcall_at_1_level_), currentBid.mBidLevel, longestSuit);
						return nb;
					}
					if ((length >= 6) && (hand.Top3Hons(longestSuit) >= 1)	||
						(length >= 5) && (hand.Top3Hons(longestSuit) >= 2)) {
						// overcall at 2-level or 3-level
						boolean asptro = ((opponentSuit == 4) && C.Prefs.ASPTRO && (longestSuit < 2));
						String description = BriJ.context().getString(R.string.overcall_at_2_or_3_level_);
						if (asptro)
							description += BriJ.context().getString(R.string.playing_the_asptro_);
						nb = new BidView(description, (asptro ? 3 : 2), longestSuit);
						return nb;
					}
				} else {
					if ((hcp > 13) && ((length >= 6) && (hand.Top3Hons(longestSuit) >= 1)	||
									   (length >= 5) && (hand.Top3Hons(longestSuit) >= 2))) {
						nb = new BidView(BriJ.context().getString(R.string.overcall_with_14_points), 2, longestSuit, currentBid, 3);	
						return nb;
					}
					if (currentBid.mBidLevel == 2) {
						if (hcp > 11 && (length > 5)) {
							nb = new BidView(BriJ.context().getString(R.string.overcall_at_next_level_), 2, longestSuit, currentBid, 3);
							return nb;
						}
					}
				}
			}

			nb = new BidView(BriJ.context().getString(R.string.too_few_points_to_overcall_or_double), "pass");
		}
	
		return nb;
	}
	
	
	int FindOtherSuit(int suit, int length) {
		int otherSuit = -1;
		int lenSuit = 0;
		for (int i = 0; i < 4; i++) {
			// The >= makes ties go to the highest index, e.g. counts 4,5,5,3 excluding suit 0 give
			// suit 2. Passing -1 excludes nothing.
			if (i != suit)
				if (hand.SuitCount(i) >= lenSuit) {
					lenSuit = hand.SuitCount(otherSuit = i);
				}
		}
		// Returns -1 when the best remaining suit is shorter than length.
		if (lenSuit < length)
			otherSuit = -1;
		return otherSuit;
	}
	
	BidView ASPTRO(int bid1suit, int bid2suit) {
		
		// possible ASPTRO
		final int[][] asptro = new int[][] {
				{2, 3, 1},
				{3, 2, 0},
				{2, 5, 0},
				{5, 2, 0},
				{3, 5, 1},
				{5, 3, 1},
				{5, 5, 4}
		};
		int num = asptro.length;

		int bidSuit = -1; // 0 = hearts, 1 = spades, 4 = minors
		
		BidView nb = null;
		String res = BriJ.context().getString(R.string.asptro_);

		for (int i = 0; i < num; i++) {
			// 5 in either column is a wildcard and the first matching row wins, so row order sets
			// priority. The last row matches any pair and yields 4, so a pair of suits 0 and 1 (as
			// sent from Overcall) maps to 4.
			if ((bid1suit == asptro[i][0] || asptro[i][0] == 5) && (bid2suit == asptro[i][1] || asptro[i][1] == 5)) {
				bidSuit = asptro[i][2];
				break;
			}
		}
		// no matching combination
		if (bidSuit == -1)
			return nb;
		switch (bidSuit) {
			case 0: 
				nb = new BidView(res + BriJ.context().getString(R.string.including_hearts_), 2, 0);
				break;
			case 1: 
				nb = new BidView(res + BriJ.context().getString(R.string.including_spades_), 2, 1);
				break;
			case 4: 
				nb = new BidView(res + BriJ.context().getString(R.string.showing_the_minors), 2, 4);
				break;
			default: Log.e(TAG, "ASPTRO invalid bid suit");
		}
		return nb;
	}

	BidView ELH () {
		if (!C.Prefs.ELH)
			return null;
		
		Log.i(TAG, "check ELH");
		int l1 = 0, l2 = 0;
		int opponentSuit = currentBid.mBidSuit;
		int[] longSuits = {-1, -1, -1, -1};
		int idx = 0;
		for (int i = 0; i < 4; i++) {
			if (hand.SuitCount(i) > 4 && i != opponentSuit) {
				longSuits[idx++] = i;
			}
		}
		// idx counts 5+ card suits other than the opponents' suit; only the two lowest-indexed go
		// into l1 and l2.
		if (ltc > 7 || idx < 2 || currentBid.mBidLevel != 1 || hcp < C.Prefs.oneSuitMin - 1)
			return null;
		
		Log.i(TAG, "ELH is suitable");
		l1 = longSuits[0];
		l2 = longSuits[1];

		
		int result = -1;
		// Scans 12 rows of elhOptions; a row whose choice is not 0 to 2 leaves the loop running.
		for (int i = 0; i < 12; i++) {
			if (elhOptions[i][0] == opponentSuit &&
					(elhOptions[i][1] == l1 || elhOptions[i][1] == l2) &&
					(elhOptions[i][2] == l1 || elhOptions[i][2] == l2)) {
					result = elhOptions[i][3];
					Log.d(TAG, "elhChoice = " + Integer.toString(result));
					String desc = "ELH (" + elhDesc[result] + 
							BriJ.context().getString(R.string._showing_2_suit);
					switch (BidEngineCtl.elhOptions[i][3]) {
						case 0: return new BidView(desc, 2, opponentSuit);
						case 1: return new BidView(desc, 2, 4);
						case 2: return new BidView(desc, 3, 0);
					}
			}
		}
		Log.i(TAG, "return ELH not suitable");
		return null;
	}
		
	BidView AfterASPTRO() {
		BidView nb = null;
		if (!rhoBid.IsPass()) {
			nb = CatchAll(3, BriJ.context().getString(R.string.opposition_intervened_after_asptro));
		} else {
			if (partnerBid.mBidSuit == 4) {
				int i = 0;
				// Ties go to suit 1.
				if (hand.SuitCount(0) > hand.SuitCount(1))
					i = 0;
				else 
					i = 1;
				if (hand.SuitCount(i) > 2)
					nb = new BidView(BriJ.context().getString(R.string.asptro_response_with_minor_fit), Math.max(3, MaxLevel(ltc, 7)), i);
					else
						nb = (hcp > 14 ? new BidView(BriJ.context().getString(R.string.asptro_response_with_no_minor_fit), 3, 4) :
							new BidView(BriJ.context().getString(R.string.asptro_response_with_no_minor_fit_and_few_points), "pass"));
			} else {
				if (partnerBid.mBidSuit == 0) {
					if (hand.SuitCount(2) > 2)
						nb = new BidView(BriJ.context().getString(R.string.asptro_response_with_at_least_3_heart_fit), Math.min(4, Math.max(2, MaxLevel(ltc, 7))), 2);
					else
						// relay response as denies 3 hearts
						nb = new BidView(BriJ.context().getString(R.string.asptro_relay_response_denying_3_hearts), 2, 1);
				} else {
					if (partnerBid.mBidSuit == 1) {
						if (hand.SuitCount(3) > 2)
							nb = new BidView(BriJ.context().getString(R.string.asptro_response_with_at_least_3_4_spade_fit), Math.min(4, Math.max(2, MaxLevel(ltc, 7))), 3);
						else
							// relay response as denies 3 spades
							nb = new BidView(BriJ.context().getString(R.string.asptro_relay_response_denying_3_spades), 2, 2);
					}
				}
			}
		}
		return nb;
	}
		
	BidView ASPTROrebid () {
		// A pass tries the suit-2 exclusion first; the partner bids checked here each rule out one
		// of the two searches.
		if (partnerBid.IsPass() || partnerBid.Is(2, 1)) {
			int otherSuit = FindOtherSuit(2, 4);
			if (otherSuit != -1)
				return new BidView(BriJ.context().getString(R.string.show_other_asptro_suit), 2, otherSuit, currentBid, 3); 
		}
		if (partnerBid.IsPass() || partnerBid.Is(2, 2)) {
			int otherSuit = FindOtherSuit(3, 4);
			if (otherSuit != -1) 
				return new BidView(BriJ.context().getString(R.string.show_other_asptro_suit), 2, otherSuit, currentBid, 3); 
		}
		return new BidView(BriJ.context().getString(R.string.after_asptro_no_room_to_bid_the_other_suit), "pass");
	}

	BidView AfterSuitOvercall () {
		BidView nb = null;
		int oppoSuit;
		
		// supporting partner's suit overcall with a fit?
		if (partnerBid.mBidSuit < 4 &&
				partnerInf.suitCountsMin[partnerBid.mBidSuit] + hand.SuitCount(partnerBid.mBidSuit) >= 8) {
			oppoSuit = lhoBid.mBidSuit;
			// The bidIndex guard keeps bids.get from a negative index when lho has not made a
			// normal bid.
			if (!lhoBid.IsNormalNonPass() && bidIndex >= 5)
				oppoSuit = bids.get(bidIndex-5).mBidSuit;
			// consider UCB if strong
			nb = UnassumingCueBid(partnerBid.mBidSuit, oppoSuit);
			if (nb == null)
				nb = Fit(BriJ.context().getString(R.string.support_partner_s_overcall_), partnerBid.mBidSuit);
		} else
			nb = CatchAll(5, BriJ.context().getString(R.string.can_t_support_partner_s_overcall_));
		return nb;
	}
	
	
	// cue bid of the opponents' suit provided partnerInf.hcpMax + trueHcp >= 24
	BidView UnassumingCueBid (int fitSuit, int oppoSuit) {
		Log.i(TAG, "UnassumingCueBid entry: oppo suit = " + C.suitChar(oppoSuit));
		if (!C.Prefs.ucb || oppoSuit == 4)
			return null;

		// Uses partner's maximum, so 24 is the best case for the partnership.
		if (partnerInf.hcpMax + trueHcp < 24)
			return null;
		
		// lowest level that is not a raise
		BidView nb = new BidView("Unassuming Cue Bid, asking partner to jump if strong", 2, oppoSuit, currentBid, 4);
		// Rejects a cue bid above level 3, or at level 3 when the opponents' suit ranks at or
		// above the fit suit. The parameter fitSuit hides the static field.
		if ((oppoSuit >= fitSuit || nb.mBidLevel > 3) && nb.mBidLevel >= 3)
			return null;
		else
			return nb;
	}
	
	
	BidView AfterELH () {
		int i;
		// Scans from suit 3 downward, so the highest-index 8+ card fit wins. Sets the static
		// fitSuit, which persists after return.
		for (i = 3; i >= 0; i--) {
			if (hand.SuitCount(i) + partnerInf.suitCountsMin[i] > 7) {
				fitSuit = i;
				Log.i(TAG, "ELH fit suit " + C.suitChar(i));
				BidView nb = Fit(BriJ.context().getString(R.string.after_elh_), fitSuit);
				// The first Fit call only tests for a pass; the bid is built again.
				if (!nb.IsPass())
					return Fit(BriJ.context().getString(R.string.after_elh_), fitSuit);
			}
		}
		Log.i(TAG, "ELH: no fit or too weak");
		if (!rhoBid.IsNormalNonPass()) {
			// bid the suit with the longest combined length
			for (int fitSize = 9; fitSize > 4; fitSize--) {
				for (i = 3; i >= 0; i--) {
					if (hand.SuitCount(i) + partnerInf.suitCountsMin[i] >= fitSize) {
						fitSuit = i;
						return new BidView(BriJ.context().getString(R.string.after_elh_no_fit_), 1, fitSuit, currentBid, 4);
					}
				}
			}
			return new BidView("Fail ELH", "pass");
		}
		return CatchAll(5, "after ELH, no fit or too weak to bid");
	}
	
	
	BidView AfterUcb () {
		Log.d(TAG, "AfterUCB");
		
		if (!C.Prefs.ucb)
			return CatchAll();
		// Needs bidIndex >= 4; my earlier bid is four back and the opponents' bid two back.
		int mySuit = bids.get(bidIndex-4).mBidSuit;
		int oppoSuit = bids.get(bidIndex-2).mBidSuit;
		int level = currentBid.mBidLevel;
		if (mySuit == partnerBid.mBidSuit)
			// support partner's suit
			return Fit();
		else {
			if (trueHcp >= 13 && trueLtc <= 7) {
				// Jumps only when rho passed: one level if my suit ranks above theirs, otherwise
				// two.
				if (!rhoBid.IsNormalNonPass()) {
					if (mySuit > oppoSuit)
						level += 1;
					else
						level += 2;
				}
				return new BidView("After Unassuming Cue Bid, jump bid my suit to show we're strong", level, mySuit, currentBid, 5);
			} else {
				if (rhoBid.IsNormalNonPass())
					return new BidView("After Unassuming Cue Bid and opposition intervention, we're not strong enough to bid", "pass");
				else
					return new BidView("After Unassuming Cue Bid, bid my suit at the lowest level as we're weak", level, mySuit, currentBid, level+1);
			}
		}
	}

	
	private BidView SuitOvercallPassed () {
		Log.i (TAG, "suit overcall passed: pass unless something to show");
		int suit = bids.get(bidIndex-4).mBidSuit;
		Log.i (TAG, "OvercallPassed hcp=" + Integer.toString(hcp) + " trueLtc=" + Integer.toString(trueLtc) +
				" length=" + Integer.toString(hand.SuitCount(suit)));
		// Rebid with 13+ and 6 cards, or 10+ with 7 cards, or 10+ with 6 cards and trueLtc below
		// 7.
		if (((hcp > 12) && (suit < 4) && (hand.SuitCount(suit) > 5)) ||
			((hcp > 9) && (suit < 4) && ((hand.SuitCount(suit) > 6) ||
										(hand.SuitCount(suit) > 5 && trueLtc < 7))))
			return new BidView(BriJ.context().getString(R.string.raise_overcall_), 2, suit, currentBid, 3);
		else
			return new BidView(BriJ.context().getString(R.string.too_few_points_), "pass");
	}
	

	private BidView TakeoutDouble (String desc) {
		Log.i(TAG, "Suggest.TakeoutDouble entry");
		BidView nb = null;
		
		// Pass with 9 or fewer points, or with 10 to 11 and an LTC of 8 or more.
		if (hcp <= 11 && (hcp <= 9 || ltc >= 8)) {
			nb = new BidView(desc + BriJ.context().getString(R.string._but_points_ltc_not_suitable), "pass");
		} else {
			if (currentBid.mBidSuit == 4) {
				nb = NTOvercall();
			} else {
				if (trueHcp > 15) {
					nb = new BidView(BriJ.context().getString(R.string._16_points_so_double_), currentBid.mBidLevel, currentBid.mBidSuit, 
							BiddingBox.specialType.DOUBLE);
				} else {
					// just have 12 - 15, could be no 5c major or 5 card major but weak 4441
					if ((suitsBid[2] == -1 && hand.SuitCount(2) < 4) ||
						(suitsBid[3] == -1 && hand.SuitCount(3) < 4))
						// can't double as probably we can't support all suits
						{
						boolean prevented = false;
						// Holding 3+ cards in a suit already bid (suitsBid >= 0) blocks the
						// double.
						for (int i = 0; i < 4; i++)
							if ((suitsBid[i] > -1) && hand.SuitCount(i) > 2) 
								prevented = true;
						if (prevented)
							// length in a suit already bid prevents the double, so pass
							return new BidView(BriJ.context().getString(R.string.double_prevented),"pass");
						else {
							// Returns null rather than pass so Overcall can still try a suit bid.
							for (int i = 0; i < 4; i++)
								if ((suitsBid[i] == -1) && hand.SuitCount(i) < 3)
									return null;
						}
					}
					nb = new BidView(BriJ.context().getString(R.string.takeout_double_), 
							currentBid.mBidLevel, currentBid.mBidSuit, BiddingBox.specialType.DOUBLE);
				}
			}
		}
		return nb;
	}


	
}
