package com.qualanix.begina;

import android.util.Log;

/**
 * Suggests the next call for this seat. Hand and auction values are kept in static fields, so
 * every instance shares and overwrites them.
 */
public class BidEngineSuggest extends BidEngine {
    String TAG = "0BidEngine.Suggest:------------------->> ";

    /**
     * When true, partner's double is read as takeout and a bid must be found; when false it may be
     * passed for penalty.
     */
    static boolean mTakeout = false;
    static boolean mForceForOneRound = false;
    /**
     * -1 means no fit found. The rebid logic reads 2 or 3 as a major fit.
     */
    static int fitSuit = -1;
    static int trueHcp;  // our actual hand pts
    static int trueLtc;  // actual loser count
    static int hcp; // revised pts count
    static int ltc;  // loser count
    static int minTotHcp;    // running total mine + partner's

    ///////////////////////////////////
    // REBID AFTER PARTNER'S PASS    //
    ///////////////////////////////////

    private BidView RebidAfterPass() {
        Log.i(TAG, "Suggest.RebidAfterPass entry");
        BidView bid;
        // bidIndex - 4 is four calls back, this seat's own previous call. The first two tests need
        // bidIndex > 3 for that to exist.
        if (bidIndex > 3 && (bids.get(bidIndex - 4).Status
                             == BidEngineCtl.statusType.benjStrong1
                             || bids.get(bidIndex - 4).Status
                             == BidEngineCtl.statusType.benjStrong2))
        { 
            bid = BenjStrongRebid();
        } else if (bidIndex > 3 && bids.get(bidIndex - 4).mBidSuit != 4
                   && bids.get(bidIndex - 4).IsNormalNonPass()
                   && bids.get(bidIndex - 4).Status
                      == BidEngineCtl.statusType.oneSuit)
        {
            bid = RebidAfter1Suit();
        } else if (bids.get(bidIndex - 4).Status
                   == BidEngineCtl.statusType.takeoutDoubleResponse) {
            // PASS after simple responding to takeout double
            bid = new BidView(BriJ.context().getString(R.string.pass_after_responding_to_takeout_double), "pass");
        } else if ((bid = TryPenaltyDouble()) == null) {
            bid = new BidView(BriJ.context().getString(R.string.pass_after_no_support_),"pass");
        }
        return bid;
    }

    BidView TryPenaltyDouble() {
        BidView bid;
        bid = null;
        // Doubles only an undoubled, non-special contract when the partnership holds 26+ points.
        // The contract must lie above 3 of suit 2 with penaltyOver3H set, and above 2 of suit 3
        // otherwise.
        if (!BidCtl.mLatestBidWasDoubled && !BidCtl.mLatestBidWasRedoubled
            && minTotHcp > 25
            && currentBid.mSpecialType == BiddingBox.specialType.NONE
            && ((C.Prefs.penaltyOver3H && currentBid.HigherThan(3, 2))
                || (!C.Prefs.penaltyOver3H && currentBid.HigherThan(2, 3))))
        {
            bid = new BidView("Penalty double when we have game+ points " +
                              "in our partnership", currentBid.mBidLevel,
                              currentBid.mBidSuit, BiddingBox.specialType.DOUBLE);
        }
        return bid;
    }

    BidView StrongJump() {
        BidView bid = null;
        Log.i(TAG, "Check for StrongJump overcall");
        int currlevel = currentBid.mBidLevel;
        int currSuit = currentBid.mBidSuit;
        // Only a suit bid at level 1 or lower can be jump overcalled. The strength range comes
        // from Prefs.
        if (currSuit != 4 && currlevel <= 1
            && C.Prefs.strongJumpOvercall
            && trueHcp >= C.Prefs.minStrongOcallHcp
            && trueHcp <= C.Prefs.maxStrongOcallHcp) {
            int longSuit = hand.LongestSuit();
            if (hand.SuitCount(longSuit) >= 6
                && hand.Top4Hons(longSuit) >= 2)
            {
                // A long suit ranking above theirs jumps to 2, one ranking below to 3.
                int i = (longSuit > currSuit ? 2 : 3);
                bid = new BidView("A strong jump overcall to show 12-16 hcp and good 6-c suit",
                                  i, longSuit, currentBid, 3);
            }
        }
        return bid;
    }

    private BidView AfterNegativeDouble() {
        BidView bid;
        int longestMajor = hand.LongestMajor();
        if (longestMajor != bids.get(bidIndex-3).mBidSuit
            && lhoInf.suitCountsMin[longestMajor] < 5 && longestMajor > 3)
        {
            bid = BidConvention(BriJ.context().getString(R.string.after_partner_negative_),
                                3, longestMajor, currentBid, 3);
        } else {
            bid = RebidAfter1Suit();
        }
        return bid;
    }

    BidView Truscott2NT() {
        BidView bid = null;
        Log.i(TAG, "Check for Truscott");
        if (C.Prefs.truscott2NT && rhoBid.IsDouble()) {
            int ptnrSuit = partnerBid.mBidSuit;
            int ptnrLevel = partnerBid.mBidLevel;
            // Needs RHO's double, partner's opening at 1 of a major, and 8+ combined trumps
            // counting partner's minimum.
            if (ptnrSuit != 4 && ptnrSuit >= 2 && ptnrLevel == 1
                && hand.SuitCount(ptnrSuit)+partnerInf.suitCountsMin[ptnrSuit] >= 8
                && trueLtc < 8 && hcp >= 10)
            {
                bid = new BidView("Truscott 2NT: shows support for partner's "+
                                  "suit, " + "at least to the 3 level", 2, 4);
            }
        }
        return bid;
    }

    BidView RebidAfterTruscott() {
        BidView bid;
        Log.i(TAG, "Check for rebidAfterTruscott");
        int firstSuit = bids.get(bidIndex - 4).mBidSuit;
        // With 13+ true hcp and no intervention, the lowest-ranking 4-card side suit is shown at 3
        // before the fit is considered.
        if (trueHcp >= 13)
        {
            if (rhoBid.IsNormalNonPass() == false) {
                for (int i = 0; i <= 3; i++) {
                    if (i != firstSuit && hand.SuitCount(i) >= 4) {
                        bid = new BidView("After partner's Truscott bid " +
                                          "supporting my suit, show a 4 " +
                                          "card suit if we didn't open light",
                                          3, i);
                        return bid;
                    }
                }
            }
        }
        bid = Fit("After partner's Truscott bid supporting my suit, " +
                      "show fit level", firstSuit);
        // With no intervention, partner's 2NT must be answered, so a pass becomes 3 of my suit.
        if (bid.IsPass() && rhoBid.IsNormalNonPass() == false) {
            bid = new BidView("After Truscott 2NT we must rebid the suit even " +
                "if weak", 3, firstSuit);
        }
        return bid;
    }

    BidView Splinter() {
        BidView bid;
        Log.i(TAG, "Check for Splinter");
        if (C.Prefs.splinter == false) {
            bid = null;
        } else if (rhoBid.IsNormalNonPass()) {
            bid = null;
        } else {
            int ptnrSuit = partnerBid.mBidSuit;
            int ptnrLevel = partnerBid.mBidLevel;
            Log.d(TAG, "Check for splinter: 1");
            // Any suit opened at 1 qualifies, minors included, with 8+ combined trumps.
            if (ptnrSuit != 4 && ptnrLevel == 1) {
                Log.d(TAG, "Check for splinter: 2");
                if (hand.SuitCount(ptnrSuit) + partnerInf.suitCountsMin[ptnrSuit] < 8)
                {
                    bid = null;
                } else {
                    Log.d(TAG, "Check for splinter: 3");
                    // Needs 12+ revised points, plus either fewer than 7 losers or 14+ points.
                    if ((trueLtc < 7 || hcp >= 14) && hcp >= 12) {
                        Log.d(TAG, "Check for splinter: 4");
                        for (int i = 0; i < 4; i++) {
                            if (i != ptnrSuit && hand.suitCounts[i] < 2) {
                                // The lowest-ranking side suit with 0 or 1 card is chosen; spades
                                // are shown at 3, other suits at 4.
                                int j = (i==3?3:4);
                                bid = new BidView("Splinter with a singleton or void suit " +
                                    "double jump: shows strong support for partner's " +
                                    "suit, at least to game level", j, i);
                                return bid;
                            }
                        }
                    }
                    bid = null;
                }
            }
            else {
                bid = null;
            }
        }
        return bid;
    }

    BidView Jacoby2NT() {
        BidView bid = null;
        Log.i(TAG, "Check for Jacoby");
        if (C.Prefs.jacoby2NT && rhoBid.IsNormalNonPass() == false) {
            int ptnrSuit = partnerBid.mBidSuit;
            int ptnrLevel = partnerBid.mBidLevel;
            Log.d(TAG, "Check for Jacoby: 1");
            if (ptnrSuit != 4 && ptnrSuit >= 2 && ptnrLevel == 1) {
                Log.d(TAG, "Check for Jacoby: 2");
                if (hand.SuitCount(ptnrSuit)+partnerInf.suitCountsMin[ptnrSuit] >= 8 ) {
                    Log.d(TAG, "Check for Jacoby: 3");
                    // 14 points need fewer than 7 losers; 15+ qualify on points alone.
                    if ((trueLtc < 7 || hcp >= 15) && hcp >= 14) {
                        Log.d(TAG, "Check for Jacoby: 4");
                        bid = new BidView("Jacoby 2NT: show strong support for partner's " +
                                          "suit, at least to game level", 2, 4);
                    }
                }
            }
        }
        return bid;
    }

    BidView RebidAfterJacoby() {
        BidView bid = null;
        Log.i(TAG, "Check for rebid after Jacoby");
        int firstSuit = bids.get(bidIndex - 4).mBidSuit;
        // Under 14 true hcp: sign off in game. 15+ with fewer than 2 of the top 3 honours: 3 of
        // the suit, while the current bid is not above 3 of suit 3.
        if (trueHcp < 14) {
            bid = new BidView("After Jacoby 2NT, bid game as possible " +
                              "sign-off if weak", 4, firstSuit);
        } else if (trueHcp > 14 && hand.Top3Hons(firstSuit) < 2
            && currentBid.HigherThan(3, 3) == false)
        {
            bid = new BidView("After Jacoby 2NT, show 15+ hcp and a weak suit",
                              3, firstSuit);
        } else {
            // The loops do not stop at a match, so the last suit found wins. Suits 0 to 2 only are
            // checked; a 5-card spade suit is never shown here.
            if (trueHcp <= 14 || hand.Top3Hons(firstSuit) < 2) {
                // show a short suit, else a 5-card side suit
                for (int i = 0; i < 3; i++) {
                    if (hand.SuitCount(i) < 2) {
                        bid = new BidView("After Jacoby 2NT, suit at 3 level shows singleton or void", 3, i);
                    }
                }
                if (bid == null) {
                    for (int i = 0; i < 3; i++) {
                        if (i != firstSuit && hand.SuitCount(i) >= 5) {
                            bid = new BidView("After Jacoby 2NT, suit at 4 level shows 5 cards", 4, i);
                        }
                    }
                }
            } else {
                bid = new BidView("After Jacoby 2NT, show 15+ hcp and a strong suit", 3, firstSuit);
            }
            if (bid == null || bid.IsPass()) {
                bid = Fit("After Jacoby 2NT, if no alternative, bid the suit to the fit level",
                          firstSuit);
            }
            // With no intervention a pass is not allowed, so 3 of my suit is bid.
            if (bid.IsPass() && rhoBid.IsNormalNonPass() == false) {
                bid = new BidView("After Jacoby 2NT, bidding my suit at the 3 level says I am strong (15+ hcp)",
                                  3, firstSuit);
            }
        }
        return bid;
    }

    BidView RebidAfterOgust() {
        BidView bid;
        Log.i(TAG, "Check for RebidAfterOgust");
        int firstSuit = bids.get(bidIndex - 4).mBidSuit;
        if (rhoBid.IsNormalNonPass()) {
            bid = new BidView("Can't respond after opposition intervention", "pass");
        } else {
            // "Good" means 2+ of the top 3 honours, "strong" 8+ true hcp. Strong and good gives
            // suit 3, weak and good suit 1, strong and poor suit 2, weak and poor suit 0.
            if (hand.Top3Hons(firstSuit) >= 2 && trueHcp > 7) {
                bid = new BidView("Conventional bid to show a strong hand " +
                                  "and a good quality suit", 3, 3);
            } else if (hand.Top3Hons(firstSuit) >= 2) {
                bid = new BidView("Conventional bid to show poor strength " +
                                  "but a good quality suit", 3, 1);
            } else if (trueHcp > 7) {
                bid = new BidView("Conventional bid to show good strength " +
                                  "but a poor quality suit", 3, 2);
            } else {
                bid = new BidView("Conventional bid to show a weak hand " +
                                  "with a poor quality suit", 3, 0);
            }
        }

        return bid;
    }

    BidView RebidAfterSplinter() {
        BidView bid;
        int firstSuit = bids.get(bidIndex - 4).mBidSuit;
        bid = Fit("After Splinter, bid the suit or look for slam;", firstSuit);
        // With no intervention partner's splinter must be answered, so a pass becomes 4 of my
        // suit.
        if (bid.IsPass() && rhoBid.IsNormalNonPass() == false) {
            bid = new BidView("After a Splinter bid we must rebid the " +
                              "suit even if weak", 4, firstSuit);
        }
        return bid;
    }

    //////////////////
    // REBID 1 SUIT //
    //////////////////

    private BidView RebidAfter1Suit() { // I opened and partner didn't pass
        Log.i(TAG, "Suggest.RebidAfter1Suit entry (partner didn't pass)");
        BidView bid;
        // A fit in suit 2 or 3 is a major fit. fitLevelNeeded is at least one level above
        // partner's bid; for example, partner at 2 with MaxLevel giving 4 needs 4. Above 5, with
        // no slam convention enabled, control falls through to the general rebids below.
        if (fitSuit >= 2) {
            // with a major fit, raise to the fit level
            Log.d(TAG, "RebidAfter1Suit: fitSuit=" + Integer.toString(fitSuit) +
                  " forcing=" + Boolean.toString(mForceForOneRound));
            int fitLevelNeeded = Math.max(partnerBid.mBidLevel + 1, MaxLevel(ltc, partnerInf.ltc));
            if (fitLevelNeeded <= 5) {
                bid = Fit(BriJ.context().getString(R.string.rebid_after_my_1_suit_opener_), fitSuit);
                return bid;
            } else if (minTotHcp >= 25 && (C.Prefs.RKCB || C.Prefs.Blackwood || C.Prefs.GerberAlways)) {
                // consider a slam try
                bid = TryForSlam();
                return bid;
            }
        }
        // A 4-card major is shown at 1 only while the current bid is 1 of a lower suit.
        if (hand.SuitCount(2) > 3 && currentBid.mBidLevel <= 1
            && currentBid.mBidSuit < 2) {
            bid = new BidView("Show a 4-card heart suit at the 1 level", 1, 2);
        } else if (hand.SuitCount(3) > 3 && currentBid.mBidLevel <= 1
            && currentBid.mBidSuit < 3) {
            bid = new BidView("Show a 4-card spade suit at the 1 level", 1, 3);
        } else if ((bid = DoNTRebids()) != null) {
            return bid;
        } else {
            BidView myOpener = bids.get(bidIndex - 4);
            int mySuit = myOpener.mBidSuit;
            // Partner's 2NT or 3NT leads to CheckNTGameSlam unless my opener was a strong
            // two-level suit bid. This means the 2NT and 3NT branches further down are reached
            // only after such an opener.
            if ((myOpener != null && myOpener.mBidLevel == 2 && mySuit < 4
                && C.Prefs.IsSuitOpenerStrong(mySuit))
                || (!partnerBid.Is(2, 4) && !partnerBid.Is(3, 4))) {

                // A double or redouble after an uncontested auction may stand for penalty.
                // Otherwise an unbid 4-card major is shown, hearts first.
                if (partnerBid.Is(0,0, BiddingBox.specialType.DOUBLE)
                    || partnerBid.Is(0,0, BiddingBox.specialType.REDOUBLE)) {
                    // partner doubled: pass it or show a 4-card major
                    if (rhoBid.IsPass() && mTakeout == false) {
                        bid = new BidView("we may pass partner's penalty double", "pass");
                        return bid;
                    } else if (hand.SuitCount(2) > 3 && suitsBid[2] < 0) {
                        bid = BidConvention(BriJ.context().getString(R.string.respond_to_negative_double_by_bidding_4_major),
                                               1, 2, currentBid, 3);
                        return bid;
                    } else if (hand.SuitCount(3) > 3 && suitsBid[3] < 0) {
                        bid = BidConvention(BriJ.context().getString(R.string.respond_to_negative_double_by_bidding_4_major),
                                               1, 3, currentBid, 3);
                        return bid;
                    }
                }
                int i, firstSuit;
                // get my opening suit to look for a rebid
                boolean phonyClub;
                firstSuit = bids.get(bidIndex - 4).mBidSuit;
                // Under five-card majors a club opener may be short.
                if (C.Prefs.fiveCardMajors && firstSuit == 0)
                    phonyClub = true;
                else
                    phonyClub = false;
                if (hand.SuitCount(firstSuit) <= 5 || hcp <= 15) {
                    if (hcp >= 17 && (currentBid.IsDouble() || currentBid.IsReDouble()
                                      || currentBid.mBidLevel < 3)) {
                        //check for strong jump shifts
                        for (i = firstSuit+1; i < firstSuit+5; i++) {
                            if (hand.SuitCount(i%4) > 3 && !(i%4 == 0 && phonyClub)
                                && suitsBid[i%4] < 0)
                            {
                                // A suit ranking above my opener is shown at 2, one ranking below
                                // at 3.
                                int iii = (i%4 > firstSuit ? 2 : 3); // over or under suit
                                bid = BidConvention(BriJ.context().getString(R.string.rebid_after_the_1_suit_8_points),
                                                    iii, i%4, currentBid, 4);
                                return bid;
                            }
                        }
                    }
                    // 15+ revised points: scan from spades down toward my opener for a 4-card suit
                    // not yet bid. Level and outcome depend on the current bid and on strength.
                    if (hcp > 14 && currentBid.mBidLevel < 3) {
                        // 15+ pts, try for a reverse into a higher suit
                        for (i = 3; i > firstSuit; i--) {
                            if (hand.SuitCount(i) > 3 && suitsBid[i] < 0)
                            {
                                Log.d(TAG, "(possible) reverse into " +
                                      C.suitChar(i) + " fitSuit " +
                                      C.suitChar(fitSuit));
                                if (currentBid.mBidLevel == 1 || (currentBid.mBidLevel == 2
                                                                  && currentBid.mBidSuit < i))
                                {
                                    bid = BidConvention(BriJ.context().getString(R.string.rebid_reverse_to_show_15_hcp),
                                                        1, i, currentBid, 2);
                                    return bid;
                                } else if (hcp > 17) { // 18+ pts
                                    bid = BidConvention(BriJ.context().getString(R.string.rebid_reverse_to_show_17_points),
                                                        2, i, currentBid, 3);
                                    return bid;
                                }  else {
                                    // Without 18+ and without room for the cheap reverse, reverse
                                    // only into a suit where partner has shown 4+. Otherwise keep
                                    // scanning.
                                    if (partnerInf.suitCountsMin[i] > 3) { // need a fit with partner
                                        // fitSuit is static, so this choice of suit stays set for
                                        // later calls until something else assigns it.
                                        fitSuit = i;
                                        bid = Fit();
                                        return bid;
                                    }
                                }
                            }
                        }
                    }
                    // Non-reverse: a lower-ranking unbid 4-card suit, only while 2 of that suit
                    // still outranks the current bid.
                    for (i = firstSuit-1; i >= 0; i--) {
                        if (hand.SuitCount(i) > 3 && suitsBid[i] < 0
                            && currentBid.LowerThan(2, i))
                        {
                            bid = BidConvention(BriJ.context().getString(R.string.rebid_non_reverse_),
                                                2, i, currentBid, 2);
                            return  bid;
                        }
                    }
                    // With 7+ cards the suit is rebid at 2 whatever the strength.
                    if (hand.SuitCount(firstSuit) > 6) { // consider rebid even without strength
                        bid = BidConvention(BriJ.context().getString(R.string.rebid_without_any_strength),
                                            2, firstSuit, currentBid, 3);
                        return bid;
                    }
                    Log.i(TAG, "RebidAfter1Suit: simple raise if weak, "
                          + "firstSuit=" + Integer.toString(firstSuit)
                          + " length=" + Integer.toString(hand.SuitCount(firstSuit)));

                    // Because && binds tighter than ||, the first arm needs the current bid below
                    // level 3 and a 5-card suit partner does not yet know about. The second arm, a
                    // 6-card suit partner has not seen as 6, applies at any current level.
                    if (currentBid.mBidLevel < 3
                        && myInf.suitCountsMin[firstSuit] < 5
                        && hand.SuitCount(firstSuit) > 4
                        || (myInf.suitCountsMin[firstSuit] < 6
                            && hand.SuitCount(firstSuit) > 5))
                    {
                        bid = BidConvention(BriJ.context().getString(R.string.rebid_raising_level),
                                            2, firstSuit, currentBid,
                                            (mTakeout || mForceForOneRound ? 6 : 3));
                        return bid;
                    }
                    // Uses true hcp, not revised, against the game threshold.
                    if (partnerInf.hcpMin + trueHcp >= C.ptsForGame && AllSuitsCovered()) {
                        bid = new BidView("All suits covered and points for game",
                                          3, 4, currentBid, 3);
                        return bid;
                    }

                    // with a fit in partner's minor, raise or try for slam
                    if (partnerBid.IsSpecial() == false
                        && partnerBid.mBidSuit < 2 && partnerBid.mBidSuit != 4
                        && (hand.SuitCount(partnerBid.mBidSuit)
                            + partnerInf.suitCountsMin[partnerBid.mBidSuit]
                            > 7))
                    {
                        // A forced raise of partner's minor. It goes to the fit level, with the
                        // same slam test when that level is above 5.
                        if (mForceForOneRound) {
                            int fitLevelNeeded = Math.max(partnerBid.mBidLevel + 1, MaxLevel(ltc, partnerInf.ltc));
                            // Unlike the major-fit slam test, Gerber does not count here.
                            if (fitLevelNeeded > 5 && minTotHcp >= 25
                                && (C.Prefs.RKCB || C.Prefs.Blackwood))
                            {
                                bid = TryForSlam();
                            }
                            else {
                                bid = new BidView("partner's change of suit is forcing " +
                                                  "for one round. With a fit and nothing "
                                                  + "better to bid, just raise",
                                                  Math.max(partnerBid.mBidLevel + 1,
                                                           MaxLevel(ltc, partnerInf.ltc)),
                                                  partnerBid.mBidSuit, currentBid, 5);
                            }
                            return bid;
                        }
                        bid = Fit(BriJ.context().getString(R.string.rebid_after_my_1_suit_opener_),
                                  partnerBid.mBidSuit);
                        return bid;
                    }

                    // -1 means no fit was recorded; any fit, minor or major, goes to Fit().
                    if (fitSuit >= 0) {
                        bid = Fit();
                        return bid;
                    }

                    // Reached only after a strong two-level suit opener (see the outer test). Game
                    // is judged on partner's minimum plus the revised hcp.
                    if (partnerBid.Is(2, 4)) {
                        if (partnerInf.hcpMin + hcp >= C.ptsForGame) {
                            bid = new BidView(BriJ.context().getString(R.string.rebid_nt_to_show_points_for_game),
                                              3, 4, currentBid, 3);
                        } else {
                            bid = new BidView(BriJ.context().getString(R.string.rebid_not_enough_points_for_game), "pass");
                        }
                        return bid;
                    }

                    // With partner in 3NT, a 6+ major is offered. A 6+ minor is offered only with
                    // game values and fewer than 6 losers; otherwise pass.
                    if (partnerBid.Is(3, 4)) {
                        int longestSuit = hand.LongestMajor();
                        if (hand.SuitCount(longestSuit) > 5) {
                            // consider a major suit fit
                            bid = Fit(BriJ.context().getString(R.string.rebid_after_1_suit_major_fit),
                                      longestSuit);
                            return bid;
                        }
                        longestSuit = hand.LongestMinor();
                        if (hand.SuitCount(longestSuit) > 5
                            && hcp+partnerInf.hcpMin >= C.ptsForGame && ltc < 6)
                        {
                            // consider a minor suit fit if we might be sure of game
                            bid = Fit(BriJ.context().getString(R.string.rebid_after_1_suit_minor_fit),
                                      longestSuit);
                            return bid;
                        }
                        bid = new BidView(BriJ.context().getString(R.string.rebid_not_enough_points_for_game), "pass");
                        return bid;
                    }

                    Log.d(TAG, "mForceForOneRound || mTakeout = "
                          + Boolean.toString(mForceForOneRound || mTakeout));
                    // Without forcing or takeout, nothing obliges a bid.
                    if (mForceForOneRound == false && mTakeout == false) {
                        bid = CatchAll();
                        return bid;
                    }
                    // With 4+ cards or 4+ hcp in the suit LHO bid, prefer NT.
                    if (lhoBid.IsNormalNonPass() && lhoBid.mBidSuit !=4) {
                        int oppoSuit = lhoBid.mBidSuit;
                        // with length or strength in their suit, bid NT
                        if (hand.SuitCount(oppoSuit) >= 4
                            || hand.hcp(oppoSuit) > 3)
                        {
                            bid = new BidView(((mTakeout) ?
                                               BriJ.context().getString(R.string.partner_doubled_i_have_opponent_s_suit_so_bid_nt)
                                               : "partner's response is forcing. we must find " +
                                               "a bid, so try NT"),
                                              1,4, currentBid, 3);
                            return bid;
                        }
                    }
                    // we need something; bid a 3+ card suit or a strong doubleton
                    for (i = currentBid.mBidSuit + 1; i < currentBid.mBidSuit + 5; i++) {
                        // Wraps from just above the current bid's suit; after NT (suit 4) the
                        // order is 1, 2, 3, 0. Takes 3+ cards, or a doubleton holding 3+ hcp.
                        int i4 = i % 4;
                        if (suitsBid[i4] < 0
                            && (hand.SuitCount(i4) >= 3
                                || (hand.SuitCount(i4) == 2
                                    && hand.hcp(i4) > 2)))
                        {
                            bid = new BidView(((mTakeout)?
                                               BriJ.context().getString(R.string.partner_doubled_for_takeout_i_have_to_bid_something_)
                                               :"Partner's bid is forcing so choose a longish or strong suit or NT if nothing better"),
                                              1, i4, currentBid, (mTakeout||mForceForOneRound ? 6 : 3));
                            return bid;
                        }
                    }
                    for (i = currentBid.mBidSuit + 1; i < currentBid.mBidSuit + 5; i++) {
                        int i4 = i % 4;
                        Log.d(TAG, "last resort try suit " + Integer.toString(i4));
                        // Last resort before CatchAll: any unbid suit with 2+ cards.
                        if (suitsBid[i4] < 0 && hand.SuitCount(i4) >= 2) {
                            bid = new BidView("Partner's bid is forcing for one round, so must bid something!",
                                              1, i4, currentBid, (mTakeout||mForceForOneRound ? 6 : 3));
                            return bid;
                        }
                    }
                    bid = CatchAll(2,"Partner's bid is forcing for one round. ");
                    return bid;

                } else { // 6+ card suit and 16+ hcp
                    // 6+ cards and 16+ points: jump in my own suit. The final level is at least 3,
                    // or higher if MaxLevel asks for it.
                    int openerLevel = bids.get(bidIndex-4).mBidLevel;
                    if (openerLevel == 2 && C.Prefs.IsSuitOpenerStrong(firstSuit)) {
                        bid = BidConvention("Rebid strong opener suit to show 6 cards", 3,
                                            firstSuit, currentBid, Math.max(3, MaxLevel(ltc, partnerInf.ltc)));
                    }
                    else {
                        bid = BidConvention(BriJ.context().getString(R.string.rebid_after_the_1_suit_opener_jump_),
                                            3, firstSuit, currentBid, Math.max(3, MaxLevel(ltc, partnerInf.ltc)));
                    }
                    return bid;
                }
            } else {
                bid = CheckNTGameSlam();
                return bid;
            }
        }
        return bid;
    }
}
