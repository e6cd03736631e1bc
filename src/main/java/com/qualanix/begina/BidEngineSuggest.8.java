package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {

	String TAG = "0BidEngine.Suggest:------------------->> ";

	/**
	 * Static, so the value carries over between calls and instances. Majors are suits 2 and 3, so
	 * fitSuit < 2 is read as "no major fit yet", and -1 as no fit at all.
	 */
	static int fitSuit = -1;	// set if we find a fit
	static int hcp, trueHcp, minTotHcp, ltc;
	
	///////////////////////////////////////////////////////
	// Rebid in NT with a balanced hand after a normal bid from partner
	BidView DoNTRebids() {
		
		BidView doNTrebid = null;
		
		if (hand.IsBalancedIsh() && partnerBid.IsNormalNonPass()
				&& partnerBid.mBidLevel <= 2
				&& trueHcp >= 12
				) {
			if (C.Prefs.IsStrongNT()) {
				// A balanced hand below the 1NT range rebids NT at partner's level, unless
				// partner's bid was itself NT (suit 4).
				if (trueHcp < C.Prefs.oneNTMin && partnerBid.mBidSuit != 4) {
					doNTrebid = new BidView("Bid to show a balanced, weak hand"
							, partnerBid.mBidLevel, 4, currentBid, 2);
				} else if (trueHcp >= C.Prefs.oneNTMin || partnerBid.mBidSuit != 4) {
					// Together with the next test, only a count of exactly oneNTMax + 1 gets the
					// jump NT rebid; any other count here leaves the result null.
					if (trueHcp > C.Prefs.oneNTMax) {
						if (trueHcp < C.Prefs.oneNTMax + 2)
							doNTrebid = new BidView("Bid to show a balanced hand, stronger than a 1NT opener"
								, partnerBid.mBidLevel + 1, 4, currentBid, 3);
					}
				}
			} else {
				// Weak NT: with oneNTMax 14, 15-16 hcp rebids NT at partner's level, 17-18 one
				// level higher, 19-20 goes to 3NT, and 21 or more gets no NT rebid (null).
				if (trueHcp > C.Prefs.oneNTMax) {
					if (trueHcp < C.Prefs.oneNTMax + 3) {
						doNTrebid = new BidView("Bid to show a balanced hand, stronger than a 1NT opener (which has a maximum of "
								+ Integer.toString(C.Prefs.oneNTMax) + " hcp)"
								, partnerBid.mBidLevel, 4, currentBid, 2);
					} else if (trueHcp < C.Prefs.oneNTMax+5) {
						doNTrebid = new BidView("Bid to show a balanced hand, stronger than a 1NT opener (which has a maximum of "
								+ Integer.toString(C.Prefs.oneNTMax) + " hcp) by at least 2 clear hcp"
								, partnerBid.mBidLevel + 1, 4, currentBid, 3);
					} else if (trueHcp < C.Prefs.oneNTMax+7) {
						doNTrebid = new BidView("Bid to show a balanced hand, stronger than a 1NT opener (which has a maximum of "
								+ Integer.toString(C.Prefs.oneNTMax) + " hcp) by at least 4 clear hcp"
								, 3, 4, currentBid, 3);
					}
				}
			}
		}
		return doNTrebid;
	}
	
	BidView CheckNTGameSlam() {
		// Partner's 2NT (level 2, suit 4) with too few combined minimum points for game is passed.
		if (partnerBid.Is(2, 4)
				&& (trueHcp + partnerInf.hcpMin < C.ptsForGame)) {
			return new BidView("Not enough combined points for NT game.", "pass");
		}
		// Below slam range on partner's maximum, 2NT is raised to 3NT. Any other bid is taken as
		// game reached and passed.
		if (trueHcp + partnerInf.hcpMax < C.ptsForSlamInNT) {
			return (partnerBid.Is(2, 4))
							? new BidView("Enough combined points for a NT game, not enough for slam."
									, 3, 4)
							: new BidView(BriJ.context().getString(R.string.nt_game_reached), "pass");
		}
		return SlamAsk(partnerInf.hcpMin, partnerInf.hcpMax);
	}
	
	/////////////////////////////////////////////////
	private BidView Response2After1Suit() {
		Log.i(TAG, "Suggest.Response2After1Suit entry fitSuit = "
				+ C.suitChar(fitSuit));
		if (partnerBid.IsPass())
			return ResponseToRebidPassAfter1Suit();
		if (partnerBid.mBidSuit == 4)
			return ResponseToRebididNTAfter1Suit();
		// Four calls per round, so bidIndex - 6 is partner's previous bid; a match means partner
		// rebid the first suit.
		if (partnerBid.mBidSuit == bids.get(bidIndex - 6).mBidSuit)
			return ResponseToRebidFirstSuitAfter1Suit();
		if (fitSuit < 2) {
			fitSuit = partnerInf.fitSuit;
			if (fitSuit >= 2)
				return Fit(BriJ.context()
								.getString(
								R.string.after_partner_s_raise_to_game));
		}
		if (partnerInf.fitSuit == 0
				|| fitSuit == 1)
			return Fit(BriJ.context()
							.getString(
							R.string.after_partner_s_support_for_minor_consider_raise_to_game_or_nt));
		else 
			return ResponseToRebidNewSuitAfter1Suit();
	}

	private BidView ResponseToRebidPassAfter1Suit() {
		Log.i(TAG, "Suggest.ResponseToRebidPassAfter1Suit entry");
		if (minTotHcp > C.ptsForGame - 5) {
			int mySuit = hand.LongestSuit();
			if (hand.SuitCount(hand.LongestSuit()) >= 6
					&& currentBid.mBidLevel < 4) {
				return new BidView(
						BriJ.context()
								.getString(
								R.string.partner_passed_majority_points_and_a_long_suit),
						2, mySuit, currentBid, 3);
			}
		}
		int partnerSuit;
		// Before six calls there is no earlier partner bid, so -1 skips the fit check.
		if (bidIndex >= 6) {
			partnerSuit = bids.get(bidIndex - 6).mBidSuit;
		}
		else {
			partnerSuit = -1;
		}
		if (partnerSuit >= 0) {
			// Fit means 8 or more combined cards: partner's shown minimum plus our length.
			if (partnerInf.suitCountsMin[partnerSuit]
					+ hand.SuitCount(partnerSuit) > 7) {
				fitSuit = partnerSuit;
				return Fit(
						BriJ.context().getString(R.string.fit_found));
			}
		}
		if (minTotHcp < C.ptsForGame) {
				return new BidView(
						BriJ.context()
								.getString(
							R.string.partner_passed_fewer_than_25_points),
						"pass");
		}
		
		return JumpShift();
	}

	private BidView ResponseToRebididNTAfter1Suit() {
		Log.i(TAG, "Suggest.ResponseToRebidNTAfter1Suit entry");
		int majSuit = hand.LongestMajor();
		if (hand.SuitCount(majSuit) > 7) {
			return Fit(
							BriJ.context()
									.getString(
									R.string._1_suit_2nd_response_after_nt_bid_8_card_major),
							majSuit);
		}
		if (myInf.suitCountsMin[majSuit] >= 4) {
			if (myInf.suitCountsMin[majSuit] < hand.SuitCount(majSuit)) {
				return new BidView(
								BriJ.context()
										.getString(
										R.string._1_suit_2nd_response_after_nt_bid_show_major_increased_length),
								2, majSuit, currentBid, 3);
			}
		}
		if (minTotHcp >= C.ptsForGame) {
			return new BidView(
							BriJ.context()
									.getString(
									R.string._1_suit_2nd_response_to_nt_game_on),
							3, 4, currentBid, 3);
		} else {
			int minSuit = hand.LongestMinor();
			if (hand.SuitCount(minSuit) > 6
					&& partnerBid != null
					&& partnerBid.mBidLevel < 3) {
				return Fit(
								BriJ.context()
										.getString(
										R.string._1_suit_2nd_response_to_nt_7_card_minor),
								minSuit);
			} else {
				if (trueHcp + partnerInf.hcpMax > C.ptsForGame &&
						partnerBid.mBidLevel == 1) {
					return new BidView(
									BriJ.context()
											.getString(
											R.string._1_suit_2nd_response_to_nt_possible_game),
									2, 4, currentBid, 3);
				}
				return CatchAll();
			}
		}
	}

	private BidView ResponseToRebidFirstSuitAfter1Suit() {
		Log.i(TAG, "Suggest.ResponseToRebidFirstSuitAfter1Suit entry");
		BidView myLastBid = bids.get(bidIndex - 1 - 3);	// my last bid
		int mySuit = myLastBid.mBidSuit;
		int partnerSuit = partnerBid.mBidSuit;
		if (mySuit == 4)
			return CatchAll(5, BriJ.context()
											.getString(
											R.string.my_last_bid_was_a_bucket_1nt));
		if (partnerSuit <= 1 && minTotHcp > 21
				&& AllSuitsCovered())
			return CatchAll(4,
							BriJ.context()
									.getString(
									R.string.all_suits_covered));
		// A card count, not points: above 7 means an 8-card fit.
		int fitPoints = hand.SuitCount(partnerSuit)
				+ partnerInf.suitCountsMin[partnerSuit];
		if (fitPoints > 7) {
			return Fit(
							BriJ.context()
									.getString(
									R.string.after_1_suit_rebid_),
							partnerSuit);
		}
		if (mySuit > 1) {
			if (minTotHcp > 24
					&& myInf.suitCountsMin[mySuit]+1 < hand
							.SuitCount(mySuit)
							&& currentBid.mBidLevel < 4) {
				return new BidView(
								BriJ.context()
										.getString(
										R.string.after_1_suit_rebid_show_longer_suit),
								BidLevel(mySuit) + 1, mySuit,
								currentBid, BidLevel(mySuit) + 1);
			}
			if (minTotHcp > 19
					&& myInf.suitCountsMin[mySuit] < hand
							.SuitCount(mySuit)
							&& currentBid.mBidLevel < 4) {
				return new BidView(
								BriJ.context()
										.getString(
										R.string.after_1_suit_rebid_show_longer_suit),
								BidLevel(mySuit), mySuit, currentBid,
								BidLevel(mySuit));
			}
		}
		return CatchAll();
	}

	private BidView JumpShift() {
		Log.i(TAG, "Suggest.JumpShift entry");
		int mySuit = bids.get(bidIndex - 2 - 2).mBidSuit;
		int myPrevLev = bids.get(bidIndex - 2 - 2).mBidLevel;
		// Runs from suit 3 down to 0, so the highest-ranking 4-card side suit is chosen first.
		for (int i = 3; i >= 0; i--) {
			if (i != mySuit && hand.SuitCount(i) > 3) {
				if (BidLevel(i) <= myPrevLev + 2) {
					// With a previous level of 1 this jumps to the 3 level. A previous level of 2
					// would need level 4, so CatchAll is used instead.
					return (myPrevLev + 2 < 4)
									? new BidView(
													BriJ.context()
															.getString(
															R.string.rebid_jump_shift),
													myPrevLev + 2,
													i,
													currentBid,
													myPrevLev + 2)
									: CatchAll(
													4,
													BriJ.context()
															.getString(
															R.string.jump_shift_would_be_over_the_3nt_level_));
				}
				if (BidLevel(i) <= myPrevLev + 1) {
					return BidConvention(
									BriJ.context()
											.getString(
											R.string.rebid_no_room_to_jump_shift),
									myPrevLev + 1, i, currentBid,
									myPrevLev);
				}
			}
		}

		return CatchAll();
	}

	private BidView ResponseToRebidNewSuitAfter1Suit() {
		Log.i(TAG,
				"Suggest.ResponseToRebidNewSuitAfter1Suit entry, fitSuit="
						+ Integer.toString(fitSuit));
		fitSuit = FindMajorFit(fitSuit, true);
		if (fitSuit >= 2) {
			int level = MaxLevel(ltc, partnerInf.ltc);
			if (level <= 1)
				level = 2;
			return FitCore(
							BriJ.context()
									.getString(
									R.string.major_fit_found),
							level);
		}
		BidView myFirstBid = bids.get(bidIndex - 4);
		if (myFirstBid.IsNormalNonPass()) {
			int mySuit = myFirstBid.mBidSuit;
			int myPrevLev = myFirstBid.mBidLevel;
			// E.g. 21 combined hcp caps the rebid at level 2, 23 at level 3, and 25 at level 4.
			int maxLevel = (minTotHcp < 22) ? 2 : ((minTotHcp < 25) ? 3 : 4);
			if (mySuit != 4) {
				// A longer suit means 5+ cards if first bid at level 1, or 6+ if first bid at
				// level 2.
				if ((myPrevLev == 1 && hand.SuitCount(mySuit) > 4)
						|| (myPrevLev == 2 && hand.SuitCount(mySuit) > 5)) {
					BidView bid = new BidView("Show a longer suit if we can keep the level low consistent with our sides combined hcp", 1, mySuit, currentBid, maxLevel);
					// The bid may come back as a pass when it cannot be made within maxLevel, so
					// the CatchAll fallback is used then.
					if (!bid.IsPass())
						return bid;
				}
			}
		}

		return CatchAll(5,
						BriJ.context()
								.getString(
								R.string.after_second_suit_consider_fit_or_nt));
	}

	private BidView DoubledSuitResponse() {
		Log.i(TAG, "Suggest.DoubledSuitResponse entry");
        if (fitSuit >= 2)
        	return FitAfterIntervention(BriJ.context()
					.getString(
							R.string.after_one_suit_doubled_));
        
        if ((trueHcp + partnerInf.hcpMin) < 20)
        	return RespondTo1Suit();
        int longMajor = hand.LongestMajor();
        if (hand.SuitCount(longMajor) > 4) {
        	BidView bid = new BidView(
							BriJ.context()
							.getString(
									R.string._bid_a_5_card_major),
									1,
								    longMajor,
							currentBid,
									4);
        	// 21+ combined hcp allows the major up to level 2, and 23+ up to level 3. Otherwise
        	// the normal response is used.
        	if ((minTotHcp >= 21 & bid.mBidLevel <= 2)
                    || (minTotHcp >= 23 & bid.mBidLevel <= 3)) {
				return bid;
			}
        } else if (hand.SuitCount(longMajor) == 4 && minTotHcp >= 20) {
		return new BidView(BriJ.context()
				.getString(R.string.redouble_after_1_suit_doubled_),
				partnerBid.mBidLevel, partnerBid.mBidSuit,
				BiddingBox.specialType.REDOUBLE);
        }
	return RespondTo1Suit();
	}
	
	private BidView OvercalledSuitResponse() {
		Log.i(TAG, "Suggest.OvercalledSuitResponse entry");
		int overcall = partnerBid.mBidSuit;
		if (overcall >= 2 && partnerInf.suitCountsMin[overcall] + hand.SuitCount(overcall) >= 8) {
			fitSuit = overcall;
			return FitAfterIntervention(BriJ.context().getString(R.string.after_one_suit_overcalled_));
		}
		// Counts majors nobody has bid (suitsBid == -1) in which we hold fewer than 4 cards.
		int unBidMajorsNotHeld = 0;
		for (int suit = 2; suit <= 3; suit++)
			if (suitsBid[suit] == -1 && hand.SuitCount(suit) < 4)
				++unBidMajorsNotHeld;
		Log.d(TAG,
				Integer.toString(unBidMajorsNotHeld)
				+ " unbid majors & points: "
				+ Integer.toString(hcp));
		// Holding a 5-card major lets us bid it even when another unbid major is short, so we
		// respond rather than double.
		if (unBidMajorsNotHeld != 0 && hand.SuitCount(hand.LongestMajor()) > 4)
			return RespondTo1Suit();
		int totPts = trueHcp + partnerInf.hcpMin;
		// Doubles when totPts >= 24; or totPts >= 20 with no unbid major short; or totPts >= 22
		// with exactly one. With two unbid short majors and at most 23 points it always responds
		// normally.
		if (((totPts <= 19 || unBidMajorsNotHeld != 0) && totPts <= 23)
				&& (totPts <= 21 || unBidMajorsNotHeld > 1))
			return RespondTo1Suit();
		return new BidView(
				BriJ.context().getString(R.string.negative_double_),
				bids.get(bidIndex - 1).mBidLevel,
				bids.get(bidIndex - 1).mBidSuit,
				BiddingBox.specialType.DOUBLE);
	}
	
	private BidView AfterBenj21() {
		Log.i(TAG, "Suggest.AfterBenj21 (not implemented) entry");
		
		if (C.Prefs.ogust2NT && partnerBid.mBidLevel == 2 && trueHcp >= 14 && rhoBid.IsPass())
			return new BidView("Ogust 2NT response to weak 2, asking opener to describe hand further: 3C=weak/poor quality suit, 3D= weak/good quality suit, 3H= strong/poor quality suit, 3S top of the range", 2, 4);
		
		if (hcp < 10)
			return new BidView(BriJ.context().getString(R.string.without_strength_after_weak_2_do_not_bid), "pass");
		// Two cards in partner's weak-two suit are enough to support it.
		if (hand.SuitCount(partnerBid.mBidSuit) > 1)
			return Fit(BriJ.context().getString(R.string.support_weak_2_));
		if (hcp > 11) {
			int longSuit = hand.LongestSuit();
			// Needs a 5-card major or a 6-card suit of any rank.
			if ((longSuit >= 2 && hand.SuitCount(longSuit) > 4)
					|| hand.SuitCount(longSuit) > 5)
				return new BidView(BriJ.context()
						.getString(
								R.string.with_12_points_and_a_long_suit_bid_it),
						2, longSuit, currentBid,
						(hcp <= 14) ? 3 : 4);
		}
		
		return new BidView( BriJ.context().getString(R.string.without_strength_or_a_long_suit_after_weak_2_do_not_bid), "pass");
		
	}
	
	private boolean TwoNTPtsForGame() {
		return partnerInf != null && (trueHcp + partnerInf.hcpMax >= C.ptsForGame);
	}
	private boolean TwoNTPtsForSlam() {
		return partnerInf != null && (trueHcp + partnerInf.hcpMax >= C.ptsForSlamInNT);
	}
	
	///////////////////////////////////////////
	// Response to a 2NT opening
	private BidView TwoNTResponse() {
		Log.i(TAG, "Suggest.TwoNTResponse entry, " + Integer.toString(hcp)+BriJ.context().getString(R.string._points));
		
		// Order matters: a slam try comes first, then transfers whatever the points, then the
		// other conventions only with game values. Each of these returns null when it does not
		// apply, which lets the next one be tried.
		BidView slamView = SlamAsk(partnerInf.hcpMin, partnerInf.hcpMax);
		if (slamView != null)
			return slamView;
		if (C.Prefs.twoNTTransfers) {
			BidView transfer = TransferToMajor();
			if (transfer != null) return transfer;
		}

		if (TwoNTPtsForGame()) {
			if (C.Prefs.Puppet) {
				BidView puppet = PuppetStayman();
				if (puppet != null) return puppet;
			}
			if (C.Prefs.twoNTStayman) {
				BidView stayman = TwoNTStayman();
				if (stayman != null) return stayman;
			}
			if (C.Prefs.baron3C) {
				BidView baron = Baron3C();
				if (baron != null) return baron;
			}
		}
		if (TwoNTPtsForGame()) return new BidView(BriJ.context().getString(R.string.points_for_game_), 3, 4);

		// Consider taking some action with our own long major
		if (!C.Prefs.twoNTTransfers) {
			int lonMaj = hand.LongestMajor();
			if (hand.SuitCount(lonMaj) > 4) {
				return new BidView("Consider takeout into a long major when we don't do transfers over 2NT", 3, lonMaj);
			}
		}
		return new BidView(BriJ.context().getString(R.string.no_5_card_major_and_too_few_points_), "pass");
	}

	BidView TransferToMajor() {
		BidView transView = null;
		if (hand.SuitCount(hand.LongestMajor()) > 4 && !rhoBid.IsNormalNonPass()) {
				transView = new BidView(BriJ.context().getString(R.string.transfer_to_major_),
					3, hand.LongestMajor() - 1, currentBid, 4);
				transView.alertable = true;
		}
		return transView;
	}
	
	private BidView Complete2NTtransfer() {
		Log.i(TAG, "Suggest.Complete2NTtransfer entry");

		// Too weak for game: pass. If the total with the 2NT maximum stays below SLAMASK, bid game
		// in partner's suit with 6+ cards, or else 3NT. At or above SLAMASK, bid 4NT.
		return !TwoNTPtsForGame()
		? new BidView(BriJ.context().getString(R.string.after_2nt_transfer_confirm_weak_take_out), "pass")
		: (trueHcp + C.Prefs.twoNTMax < C.SLAMASK)
			? ((hand.SuitCount(partnerBid.mBidSuit) > 5)
				? new BidView(" With a fit and sufficient partnership points, bid game", 4, partnerBid.mBidSuit, currentBid, 4)
				: new BidView(BriJ.context().getString(R.string.after_2nt_transfer_show_25_points_), 3, 4, currentBid, 3))
				: new BidView(BriJ.context().getString(R.string.after_2nt_transfer_show_points_for_slam_), 4, 4, currentBid, 7);
	}

	BidView Baron3C() {
		// Used only with an unbalanced hand and no intervention. It returns null so that the
		// caller goes on.
		if (!rhoBid.IsNormalNonPass() && !hand.IsBalancedIsh()) {
			return new BidView("Baron 3C, asking for any 4-card suit except clubs", 3, 0);
		}
	
		return null;
	}
	
	BidView Baron3COpener2ndBid() {
		if (!rhoBid.IsNormalNonPass()) {
			// Starts at 1 so clubs (suit 0) are never shown; the lowest-ranked 4-card suit wins.
			for(int i = 1; i <= 3; i++) {
				if (hand.SuitCount(i) >= 4)
					return new BidView("Response to Baron 3C, showing the lowest ranked 4-card suit *excluding clubs*)", 3, i);
			}
			// 3NT denies any 4-card suit other than clubs.
			return new BidView("Response to Baron 3C, showing we don't have a 4-card suit except clubs",3, 4);
		}
	
		return CatchAll(3, "Opposition intervened after Baron 3C response");
	}

	BidView AfterBaron3CSuit() {
		Log.i(TAG, "AfterBaron3CSuit rebid");
		return AfterBaron3CRebid(partnerBid.mBidSuit);
	}
	BidView AfterBaron3CNoSuit() {
		Log.i(TAG, "AfterBaron3CNoSuit rebid");
		return AfterBaron3CRebid(0);
	}
	
	BidView AfterBaron3CRebid( int suit) {
		Log.i(TAG, "AfterBaron3CRebid");

	BidView nextBid;
	
	// Did we find a fit ?
	if (hand.SuitCount(suit) >= 4) {
		// A fit without combined game points stops here with a pass.
		if (minTotHcp < C.ptsForGame) {
			return new BidView("pass becase we don't have points for game", "pass");
		}
		return Fit("After Baron 3C response shows a 4 card suit, we have a fit", suit);
	}
	
	nextBid = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
	if (nextBid != null) return nextBid;
	
	if (currentBid.mBidLevel <= 3) {
		// Bids 3NT unless partner already did. If partner did and slam values are lacking, we
		// pass.
		if (!partnerBid.Is(3, 4)) return new BidView("After Baron 3C response shows a 4 card suit, we have no suit fit", 3, 4, currentBid, 3);
		if (minTotHcp < C.ptsForSlamInNT)
			return new BidView("Stop at game when we have no interest in slam", "pass");
	}
	return CatchAll(4, "After baron 3C response and rebid");
}
	
	BidView TwoNTStayman() {
		if (!rhoBid.IsNormalNonPass()) {
			// we know rho has not bid
	
			// responder asking
			int longMaj = hand.LongestMajor();
			if ((longMaj >= 0) && (hand.SuitCount(longMaj) >= 4)) {
				return new BidView("'Normal' Stayman asking for a 4-card major", 3, 0);
			}
		}
		return null;
	}

	BidView TwoNTOpener2ndBid() {

	// opener bidding
	if (currentBid.HigherThan(3, 4))
		return new BidView("Pass after opposition intervention over Stayman", "pass");
	if (rhoBid.IsNormalNonPass())
		return new BidView("Ignore Stayman question after an opposition intervention", 3, 4);
	int longMaj = hand.LongestMajor();
	// longMaj > 1 makes sure a major is shown. 3D (suit 1) denies holding one.
	if ((longMaj > 1) && (hand.SuitCount(longMaj) >= 4))
		return new BidView("Show 4-card major in response to Stayman", 3, longMaj);
	return new BidView("No major to offer in response to Stayman", 3, 1);
}

	BidView After2NTStaymanNoMajor() {
	BidView ret;
	ret = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
	if (ret != null)
			return ret;
	if (currentBid.Is(3, 4))
		return new BidView("Game reached and not enough partnership points for a slam try", "pass");
	return new BidView( BriJ.context().getString(R.string.no_major_fit_and_not_enough_points_for_slam), 3, 4, currentBid, 3);
}

	BidView After2NTStayman4cMajor() {
	// Only a 4-4 or better major fit is raised; otherwise the no-major path runs.
	if (hand.SuitCount(partnerBid.mBidSuit) < 4)
		return After2NTStaymanNoMajor();
	return Fit("major fit found", partnerBid.mBidSuit);
}

}
