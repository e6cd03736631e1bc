package com.qualanix.begina;

public class BidEngineSuggest extends BidEngine {
    String TAG = "0BidEngine.Suggest:------------------->> ";

    /**
     * These are static, so every instance shares them. They are read here but set elsewhere.
     */
    static int hcp, ltc, trueHcp, minTotHcp;
    /**
     * -1 means no fit. 0 to 3 are suits and 4 is no-trumps.
     */
    static int fitSuit = -1;

    private BidView AfterGerberResponse(int aces) {
        // if 0 Aces, assume 4 when the missing points must hold them
        if (aces == 0) {
            // A zero response is read as zero or four aces. With none in our hand, the four aces
            // are worth 16 hcp. If the points left for the opponents are below 16, partner must
            // hold all four. Example: trueHcp 12 and partner's minimum 16 leave 40 - 28 = 12 < 16,
            // so aces becomes 4.
            if (hand.AcesCount() == 0) {
                int theirMin = (trueHcp + partnerInf.hcpMin);
                int keycards = (4 - hand.AcesCount()) * 4;
                if (40 - theirMin < keycards)
                    aces = 4;
            }
        }

        if (fitSuit < 0) {
            if (hand.AcesCount() + aces >= 3)
                return new BidView("Bid slam with 3 or 4 Aces", 6, 4, currentBid, 7);
            return new BidView("Not enough Aces for slam bid", 4, 4, currentBid, 5);
        }
        if (hand.AcesCount() + aces >= 3)
            return new BidView("Bid slam with 3 or 4 Aces", 6, fitSuit, currentBid, 7);
        return new BidView("Not enough Aces for slam bid", 5, fitSuit, currentBid, 5);
    }

    private BidView AfterRKCBResponse(int suit) {
        int trumps;
        if (C.isNS(hand.mOrientation))
            trumps = (BidEngineCtl.mNSlastSuit);
        else
            trumps = (BidEngineCtl.mEWlastsuit);

        // use the last suit bid as trumps if we hold a 7 card fit in it
        if (trumps != 4 && trumps != -1
                && hand.SuitCount(trumps) + partnerInf.suitCountsMin[trumps] >= 7) {
            //then we already have a fit
            fitSuit = trumps;
        } else {
            // Trumps could be no-trumps if partner has allocated a major fit
            // in that case search for the fit
            Log.e(TAG, "no obvious slam fit suit, trumps set =" + C.suitChar(trumps));
            // Clubs is the default if the search below finds no 7 card fit.
            fitSuit = 0;
            // no records, so find a 7 card suit
            if (myInf.fitSuit < 0) {
                Log.e(TAG, "search for slam fit suit");
                for (int i = 0; i < 4; i++) {
                    // A combined length of 7 or more counts as a fit. Suits are scanned from clubs
                    // upward, so the lowest qualifying suit wins.
                    if (hand.SuitCount(i) + partnerInf.suitCountsMin[i] > 6) {
                        fitSuit = i;
                        Log.i(TAG, "fitsuit (found)= " + C.suitChar(fitSuit));
                        break;
                    }
                }
            } else
                fitSuit = myInf.fitSuit;
            // Trumps must follow the chosen fit, because the key card count below is taken in that
            // suit.
            trumps = fitSuit;
        }
        // if we don't have a fit at all, find out the last suit bidden
        if (fitSuit == -1) {
            if (bidIndex >= 6)
                fitSuit = bids.get(bidIndex - 6).mBidSuit;
            else
                fitSuit = 4;
        }

        if (C.Prefs.RKCB) {
            int myKeyCards = hand.KeyCardCount(trumps);
            int theirKeyCards = 0;
            // The response step is read as clubs = 1 or 4 key cards, diamonds = 0 or 3, and hearts
            // or spades = 2. There are only 5 key cards, so holding 2 ourselves rules out
            // partner's 4. Holding 3 with a partner of at most 15 hcp is taken to mean partner
            // holds 0.
            switch (suit) {
                case 0:
                    theirKeyCards = 4;
                    if (myKeyCards >= 2)
                        theirKeyCards = 1;
                    break;
                case 1:
                    theirKeyCards = 3;
                    if (myKeyCards >= 3 && partnerInf.hcpMin <= 15)
                        theirKeyCards = 0;
                    break;
                case 2:
                case 3:
                    theirKeyCards = 2;
                    break;
            }

            // At least 4 of the 5 key cards between us are needed to go to slam.
            if (myKeyCards + theirKeyCards >= 4)
                return new BidView(BriJ.context().getString(R.string.try_for_slam_), 6, fitSuit);
            if (suit == fitSuit)
                return new BidView(BriJ.context().getString(R.string.too_few_key_cards_for_slam_), "pass");
            return BidConvention(BriJ.context().getString(R.string.too_few_key_cards_), 5, fitSuit, currentBid, 6);
        } else if (C.Prefs.Blackwood) {
            // The Blackwood step (clubs 0 to spades 3) is added to our own aces. A total of 0 is
            // taken as 4, because the lowest step is shared by zero and four aces.
            int theirAces = suit + hand.AcesCount();
            if (theirAces == 0) theirAces = 4;
            if (theirAces >= 3)
                return new BidView(BriJ.context().getString(R.string.try_for_slam_after_blackwood_response_shows_enough_aces), 6, fitSuit);
            if (suit == fitSuit)
                return new BidView(BriJ.context().getString(R.string.too_few_aces_for_slam_and_we_re_already_in_the_right_suit), "pass");
            return BidConvention(BriJ.context().getString(R.string.too_few_aces_after_blackwood_response), 5, fitSuit, currentBid, 6);
        } else
            return BidConvention("Response after RKCB or Blackwood is neither of these cases!", 5, fitSuit, currentBid, 6);
    }

    private BidView Transfer1(int suit, boolean oneNTDoubled) {
        Log.i(TAG, "Suggest.Transfer1 entry");
        BidView bid;
        if (oneNTDoubled) {
            // Once 1NT is doubled, clubs are shown by redoubling. Every other suit is shown by
            // bidding the suit directly below it at the 2 level.
            if (suit == 0) {
                bid = new BidView(BriJ.context().getString(R.string.transfer_to_clubs_), 2, suit, BiddingBox.specialType.REDOUBLE);
            } else
                bid = new BidView(BriJ.context().getString(R.string.transfer_to_) + C.suitChar(suit)
                        + BriJ.context().getString(R.string._with_5_card_suit), 2, suit - 1);
            bid.alertable = true;
            return bid;
        }
        if (suit <= 1)
            suit = 0;   //clubs and diamonds share the same transfer
        // This maps the shown suit to the bid below it. Clubs and diamonds become 0, which maps to
        // spades (3), so 2S is the minor transfer. Hearts (2) maps to 2D and spades (3) maps to
        // 2H.
        bid = new BidView(BriJ.context().getString(R.string.transfer_), 2, (suit + 3) % 4);
        // If the transfer bid is no longer above the current bid, Stayman or a natural NT bid is
        // tried instead.
        if (currentBid.LowerThan(bid.mBidLevel, bid.mBidSuit))
            return bid;

        return Stayman1();

    }

    private BidView ObeyTransfer(int level) {
        Log.i(TAG, "Suggest.ObeyTransfer entry");
        if (rhoBid.IsNormalNonPass() && rhoBid.mBidLevel > level)
            return new BidView(BriJ.context().getString(R.string.cannot_obey_transfer), "pass");
        int partnerSuit = partnerBid.mBidSuit;
        if (level == 3 && partnerSuit == 3) {
            // after a 3 spade transfer look for a major fit
            if (hand.SuitCount(2) >= 4)
                return new BidView("Partner has 4 hearts so we have a heart fit", 4, 2, currentBid, 4);
            if (hand.SuitCount(3) >= 3)
                return new BidView("Partner has 5 spades so we have a spade fit", 4, 3, currentBid, 4);
            return new BidView("We have no major fit", 3, 4, currentBid, 3);
        }
        // a redouble transfers to clubs
        if (partnerBid.IsReDouble())
            partnerSuit = -1;
        // Completes the transfer in the next suit up. 2D goes to hearts, 2H to spades, and spades
        // wrap round to clubs. A redouble sets the suit to -1, so it also lands on clubs.
        return new BidView(BriJ.context().getString(R.string.obey_), level, (partnerSuit + 1) % 4, currentBid, 4);
    }

    private BidView Complete1NTtransfer() {
        Log.i(TAG, "Suggest.Complete1NTtransfer entry");
        // breakHcp is the most we can hold and still miss game opposite a maximum 1NT. With
        // ptsForGame 25 and oneNTMax 14 it is 11.
        int breakHcp = C.ptsForGame - C.Prefs.oneNTMax;
        BidView bid;
        if (fitSuit >= 2 && ltc < 7) {
            bid = new BidView("After transfer confirm game with a fit and fewer than 7 losers", 4, fitSuit);
        } else if (hcp <= breakHcp) {
            if (partnerBid.Is(3, 0) && hand.SuitCount(0) < 6 && hand.SuitCount(1) > 5)
                bid = new BidView("After transfer to clubs, correct to diamonds", 3, 1);
            else
                bid = new BidView("After transfer confirm weak take-out", "pass");
        } else {
            bid = new BidView(BriJ.context().getString(R.string.after_transfer_min)
                    + Integer.toString(C.ptsForGame - C.Prefs.oneNTMin - 1)
                    + BriJ.context().getString(R.string._points), 2, 4);
            // 3NT is shown once game is certain even opposite a minimum 1NT, or when 2NT is no
            // longer above the current bid.
            if (hcp >= C.ptsForGame - C.Prefs.oneNTMin || !bid.HigherThan(currentBid)) {
                bid = new BidView(BriJ.context().getString(R.string.after_transfer_show_25_points_), 3, 4);
                // Each step only moves up if the lower bid is unavailable or the points justify
                // it. The result is a pass whenever the chosen bid is not above the current bid.
                if (hcp + C.Prefs.oneNTMax >= C.SLAMASK || !bid.HigherThan(currentBid)) {
                    if (C.Prefs.RKCB || C.Prefs.Blackwood)
                        bid = new BidView(BriJ.context().getString(R.string.after_transfer_inviting_slam_), 4, 4);
                    if (!bid.HigherThan(currentBid))
                        bid = new BidView(BriJ.context().getString(R.string.after_transfer_no_more), "pass");
                }
            }
        }
        return bid;
    }

    private BidView AfterTransfer3() {
        Log.i(TAG, "Suggest.AfterTransfer3 entry");
        // support partner's 5 card suit with 3 cards, highest suit first
        for (int i = 3; i >= 0; i--) {
            // Partner's suit counts as 5 or more from the auction. Three cards of ours are enough
            // to support it, and spades are tried first.
            if (partnerInf.suitCountsMin[i] > 4 && hand.SuitCount(i) > 2)
                return Fit(BriJ.context().getString(R.string.after_transfer3_), i);
        }
        if (hcp >= C.Prefs.oneNTMax)
            return new BidView(BriJ.context().getString(R.string.after_transfer_no_fit_), 3, 4, currentBid, 3);
        return new BidView(BriJ.context().getString(R.string.after_transfer_no_fit_and_no_points), "pass");
    }

    private BidView Stayman1() {
        Log.i(TAG, "Suggest.stayman1 entry");
        BidView bid;
        // Stayman needs a 4 card major and a silent RHO. 2C must also still be above the current
        // bid, otherwise the NT point ranges below apply.
        if (hand.SuitCount(hand.LongestMajor()) >= 4 && rhoBid.IsPass()) {
            bid = new BidView(BriJ.context().getString(R.string.stayman_convention_), 2, 0);
            if (currentBid.LowerThan(bid.mBidLevel, bid.mBidSuit))
                return bid;
        }
        //if no 4 card major or currentBid too high
        if (hcp + C.Prefs.oneNTMin >= C.ptsForGame) {
            bid = SlamAsk(C.Prefs.oneNTMin, C.Prefs.oneNTMax);
            if (bid == null) bid = new BidView(BriJ.context().getString(R.string.no_4_card_major), 3, 4, currentBid, 3);
        } else if (hcp + C.Prefs.oneNTMax >= C.ptsForGame) {//bid 2NT    //game possible
            bid = new BidView(BriJ.context().getString(R.string.no_4_card_major_not_enough_points_for_immediate_nt_game), 2, 4, currentBid, 2);
        } else
            bid = new BidView(BriJ.context().getString(R.string.not_enough_points_for_stayman_), "pass");
        return bid;
    }

    private BidView AfterStayman1() {
        BidView bid = null;
        Log.i(TAG, "Suggest.AfterStayman1 entry");
        if (!rhoBid.IsPass())  //if RHO interferes ..
            bid = CatchAll(3, BriJ.context().getString(R.string.opposition));
        else if (currentBid.HigherThan(2, 1)) //no room for a 2 diamond reply
        {
            if (hcp < C.Prefs.oneNTMax)
                bid = BidOrPass(BriJ.context().getString(R.string.after_stayman_no_room_), 2, 4);
            else
                bid = BidOrPass(BriJ.context().getString(R.string.after_stayman_no_room_), 3, 4);
        } else if (hand.SuitCount(2) >= 4)
        {
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_), 2, 2, currentBid, 3);
        } else if (hand.SuitCount(3) >= 4)
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_show_4_card_), 2, 3, currentBid, 3);
        else  //no 4 card major
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_deny_4_card_major), 2, 1, currentBid, 2);
        return bid;

    }

    private BidView AfterStayman2() {
        Log.i(TAG, "Suggest.AfterStayman2 entry");
        if (partnerBid.mBidLevel > 2) {
            return new BidView(BriJ.context().getString(R.string.after_stayman_cannot_bid), "pass");
        }
        BidView bid;
        switch (partnerBid.mBidSuit) {
            case 2:
                if (hand.SuitCount(2) >= 4)
                    return Fit(BriJ.context().getString(R.string.after_stayman_fit_found_), 2);
                break;
            case 3:
                if (hand.SuitCount(3) >= 4)
                    return Fit(BriJ.context().getString(R.string.after_stayman_fit_found_), 3);
                break;

            // A 2D denial falls through to the NT point test below. So does a major reply that we
            // cannot support.
            case 1:
                break;
            default:
                return new BidView(BriJ.context().getString(R.string.after_stayman_wrong_suit_for_convention), "pass");
        }
        if (hcp + C.Prefs.oneNTMin >= C.ptsForGame) {
            bid = SlamAsk(C.Prefs.oneNTMin, C.Prefs.oneNTMax);
            if (bid == null) {
                bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_deny_4_), 3, 4, currentBid, 3);
            }
        } else {
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_deny_4_card_major_not_enough_points_for_game), 2, 4, currentBid, 2);
        }
        return bid;
    }

    /**
     * Returns null when a slam is out of reach even opposite partner's maximum. Callers test for
     * null and fall back to a game bid.
     */
    BidView SlamAsk(int partnerMinHcp, int partnerMaxhcp) {
        // not enough combined points for a slam try
        if (trueHcp + partnerMaxhcp < C.SLAMASK) {
            return null;
        }
        // A direct 6NT is bid only when partner's minimum already reaches slam points. The asking
        // bids below cover the range between that and SLAMASK.
        if (trueHcp + partnerMinHcp >= C.ptsForSlamInNT) {
            return new BidView(BriJ.context().getString(R.string.enough_combined_points_for_a_slam_try), 6, 4, currentBid, 6);
        }
        // At level 5 or above there is no room left to ask, so a penalty double is suggested.
        if (currentBid.mBidLevel >= 5)
            return new BidView(BriJ.context().getString(R.string.penalty_double_), 1, 1, BiddingBox.specialType.DOUBLE);
        // Gerber asks for Aces
        if (C.Prefs.Gerber || C.Prefs.GerberAlways)
            return new BidView(BriJ.context().getString(R.string.gerber_asking_for_aces_in_nt_contract_looking_for_slam), 4, 0, currentBid, 4);
        // QuantitativeSlam asks partner to compute the number of points for slam from our bid
        if (C.Prefs.quant4NT)
            return new BidView(BriJ.context().getString(R.string.quantitative_try_for_slam_asks_partner_bids_to_slam_with_combined_32_33_points), 4, 4, currentBid, 5);
        // without the quantitative, just suggest a slam as a possibility
        return new BidView(BriJ.context().getString(R.string.without_the_quantitative_4nt_option_just_suggest_slam_possibility), 5, 4, currentBid, 6);
    }

    private BidView AfterStayman3() {
        Log.i(TAG, "Suggest.AfterStayman3 entry");
        // fitSuit was set earlier in this auction, so it takes priority over the spade check.
        if (fitSuit != -1)
            return Fit(BriJ.context().getString(R.string.after_stayman_suit_));
        // because partner's bid was asking for a 4 card major, we should have it.
        if (hand.SuitCount(3) > 3 && partnerInf.suitCountsMin[3] > 3) {
            return Fit(BriJ.context().getString(R.string.after_stayman_spade_fit_found), 3);
        }
        if (currentBid.mBidLevel >= 3)
            return new BidView(BriJ.context().getString(R.string.after_stayman_already_at_game), "pass");
        if (hcp >= C.Prefs.oneNTMax)
            return new BidView(BriJ.context().getString(R.string.after_stayman_no_4_card_major_but_points_for_game), 3, 4);
        return new BidView(BriJ.context().getString(R.string.after_stayman_no_4_card_major_and_not_enough_points_for_game), "pass");
    }

    private BidView After1Suit() {
        BidView bid = null;
        Log.i(TAG, "Suggest.After1Suit entry");
        // A combined maximum below 24 cannot reach game, so we pass.
        if (hcp + partnerInf.hcpMax < 24) {
            bid = new BidView(BriJ.context().getString(R.string.after_partner_bids_a_suit_), "pass");
        } else {

            // Truscott 2NT first
            do {//use as a break statement
                bid = Truscott2NT();
                if (bid != null) break;

                // If RHO has doubled us, in some cases this is penalty (even vs a minor!).
                // in some cases it is take out.

                if (rhoBid.mSpecialType == BiddingBox.specialType.DOUBLE) {
                    bid = DoubledSuitResponse();
                    break;
                }
                if (rhoBid.IsPass() == false) {
                    // opponent has overcalled
                    bid = OvercalledSuitResponse();
                    break;
                }
                bid = RespondTo1Suit();
            } while (false);

        }
        return bid;
    }

    private BidView RespondTo1Suit() {
        Log.i(TAG, "Suggest.ResponmdTo1Suit entry");
        BidView bid = null;
        int ptnrSuit = partnerBid.mBidSuit;
        // The first check to return a bid wins, so the order of these calls sets their priority.
        do {//use as a break statement
            //relay response to a very strong 2 club opener
            bid = TwoClubResponse();
            if (bid != null) break;

            //negative response to partner's strong 2 bid
            bid = Strong2SuitResponse(ptnrSuit);
            if (bid != null) break;

            //Minors inverted - with fewer than 10 hcp we jump to 3, with more we raise to 2.
            //But we don't support with a 4 card major.
            if ((bid = InvertedMinor()) != null) break;

            //splinter and Jacoby 2NT
            if ((bid = Splinter()) != null) break;
            if ((bid = Jacoby2NT()) != null) break;

            //see if we have an 8 card fit in partner's major
            if (ptnrSuit <= 3 && ptnrSuit >= 2
                    && hand.SuitCount(ptnrSuit) + partnerInf.suitCountsMin[ptnrSuit] >= 8) {
                bid = ShowFitIfPoss(ptnrSuit);
                break;
            }
            // after a spade opener, show 5 or more hearts at the 2 level with enough points
            int totPts = hcp + partnerInf.hcpMin;
            if (ptnrSuit == 3 && hand.SuitCount(2) > 4 &&
                    ((currentBid.mBidLevel == 1 && totPts >= 21)
                            || (currentBid.mBidLevel == 2 && totPts >= 23))) {
                bid = new BidView(BriJ.context().getString(R.string.responding_to_1_suit_), 2, 2, currentBid, 3);
                break;
            }
            // If we have a 4 card major we bid it (best suit first) if possible.

            int maj = hand.LongestMajor();
            // If RHO has bid our longest major, the other major is tried instead.
            if (rhoBid.IsNormalNonPass() && rhoBid.mBidSuit == maj)
                maj = maj == 2 ? 3 : 2;
            int majLength = hand.SuitCount(maj);
            Log.i(TAG, "RespondTo1Suit: longest maj / length " + ((maj >= 0 && maj < 4) ?
                    (C.suitLetter(maj) + "/" + Integer.toString(majLength)) : "none"));

            // suitsBid[maj] == -1 means the major has not yet been bid in this auction.
            if (maj > ptnrSuit && majLength > 3 && suitsBid[maj] == -1
                    && ((currentBid.mBidLevel == 1 && currentBid.mBidSuit < maj && totPts >= 18)
                    || (majLength > 4 && totPts >= 21))) {
                bid = new BidView(
                        C.Prefs.IsSuitOpenerStrong(ptnrSuit)
                                && partnerBid.mBidLevel == 2 && (trueHcp + C.Prefs.oneSuitMax + 1 > 24) ?
                                "Respond naturally to partner's strong 2 if we have strength and suit length" :
                                BriJ.context().getString(R.string.after_partner_bids_a_suit_show_your_longest_major), 1, maj, currentBid, 3);
                //a new major at the 2 level over a 1 level opening needs a 5 card suit
                if (partnerBid.mBidLevel != 1 || bid.mBidLevel <= 1)
                    break;
                if (majLength > 4)
                    break;
                //Take out doubles may be the way to show the major if we have one
                if (rhoBid.IsNormalNonPass()) {
                    bid = new BidView(
                            BriJ.context().getString(R.string.after_partner_bids_a_suit_show_your_major_by_doubling),
                            (bid.mBidLevel), -1, BiddingBox.specialType.DOUBLE);
                    break;
                }
            }

            int longestMinor = hand.LongestMinor();

            if (ptnrSuit == 0 && !currentBid.IsNormalNonPass() && (totPts > 17) && hand.SuitCount(1) >= 4) {
                bid = new BidView(BriJ.context().getString(R.string.after_partner_opens_1_club_), 1, 1, currentBid, 2);
                break;
            }

            // see if we have a minor suit fit
            if (hand.SuitCount(ptnrSuit) >= 4 && majLength < 4) {
                bid = Fit(BriJ.context().getString(R.string._minor_fit_found_), ptnrSuit);
                break;
            }

            //if no major show the longest minor
            if (majLength < 4) {
                bid = new BidView(
                        BriJ.context().getString(R.string._without_a_4_card_major_show_your_longest_minor_)
                        + BriJ.context().getString(R.string.provided_you_have_enough_), 2, longestMinor, currentBid, 4);
                // A minor is bid only with enough combined points for its level. Otherwise the
                // search goes on to the support test.
                if (!bid.IsPass()) {
                    if (bid.mBidLevel == 1 && minTotHcp > 14)
                        break;
                    if (bid.mBidLevel == 2 && minTotHcp > 16)
                        break;
                    if (bid.mBidLevel == 3 && minTotHcp > 21)
                        break;
                    if (bid.mBidLevel == 4 && minTotHcp > 26)
                        break;
                }
            }

            // see if we can support a minor with our points

            if (currentBid.mBidLevel == 1 && totPts > 17) {
                int totFit = hand.SuitCount(ptnrSuit) + partnerInf.suitCountsMin[ptnrSuit];
                //otherwise show good support
                if (totFit > 7) {
                    bid = Fit(BriJ.context().getString(R.string._minor_fit_found_), ptnrSuit);
                } else
                    bid = new BidView(BriJ.context().getString(R.string.we_are_weak_no_fit_no_room_), 1, 4, currentBid, 1);
            } else {
                bid = new BidView(BriJ.context().getString(R.string.no_suitable_response_to_suit_opener), "pass");
            }
        } while (false);
        return bid;
    }

    //With a fit, bid even if weak: if the fit bid is a pass, bid one level above RHO
    BidView ShowFitIfPoss(int ptnrSuit) {
        BidView bid, minbid;
        bid = Fit(BriJ.context().getString(R.string.fit_with_partner), ptnrSuit);
        minbid = new BidView("With a fit, we should bid even if very weak", (rhoBid.mBidLevel + 1), ptnrSuit);
        // The forced minimum is used only when the plain fit bid would pass. It must also outrank
        // RHO's bid, or RHO must have made no normal bid.
        if (bid.IsPass() && (!rhoBid.IsNormalNonPass() || minbid.HigherThan(rhoBid)))
            bid = minbid;
        return bid;
    }

    BidView TwoClubResponse() {
        if (partnerBid.Is(2, 0) && C.Prefs.clubsStrong && rhoBid.IsPass())
            return new BidView("Bid the relay response to a very strong 2 club, awaiting more information", 2, 1);
        return null;
    }

    BidView Strong2SuitResponse(int ptnrSuit) {
        if (C.Prefs.IsSuitOpenerStrong(ptnrSuit) && partnerBid.mBidLevel == 2) {
            // The negative is given when our hcp plus one more than a 1-suit opener's maximum is
            // at most 24, or at most 26 for BeginnerAcol. With oneSuitMax 19, 4 hcp gives exactly
            // 24.
            if ((C.Prefs.biddingStyle == C.BiddingStyleCodes.BeginnerAcol ?
                    trueHcp + C.Prefs.oneSuitMax + 1 <= 26 : trueHcp + C.Prefs.oneSuitMax + 1 <= 24)) {
                if (rhoBid.IsPass())
                    return new BidView("Negative response to a strong 2 opener, denying points for game", 2, 4, currentBid, 2);
                return new BidView("After partner's strong 2 we are not strong enough to bid over the opposition", "pass");
            }
        }
        return null;
    }

    BidView InvertedMinor() {
        int partnerSuit = partnerBid.mBidSuit;
        if (C.Prefs.invertedMinors) {
            // Inverted minors apply only over an uncontested 1C or 1D, with no 4 card major and at
            // least 4 cards in partner's minor.
            if ((partnerBid.Is(1, 0) || partnerBid.Is(1, 1))
                    && rhoBid.IsPass() && hand.SuitCount(3) < 4 && hand.SuitCount(2) < 4
                    && hand.SuitCountInhand(partnerBid.mBidSuit) >= 4) {
                if (trueHcp < 10)
                    return new BidView("Inverted minors: with few hcp, support with jump bid to get in the way of the opposition", 3, partnerSuit);
                return new BidView("Inverted Minors: with 10 or more hcp, support at the 2 level, denying a major and looking for a NT contract", 2, partnerSuit);
            }
        }
        return null;
    }

}
