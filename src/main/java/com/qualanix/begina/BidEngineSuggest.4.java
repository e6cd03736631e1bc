package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
  String TAG = "0BidEngine.Suggest:------------------->> ";

  /**
   * Static, so these values are shared by every instance and kept between calls.
   * AfterTakeOutDouble overwrites ltc, and CatchAll overwrites fitSuit.
   */
  static boolean mTakeout = false;
  static boolean mForceForOneRound = false; 
  static int fitSuit = -1;
  static int trueHcp;
  static int trueLtc;
  static int hcp;
  static int ltc;
  static int minTotHcp;
  static int maxTotHcp;
  static int minTotTrueLtc;

  private BidView AfterNTdoubled() {
    Log.i(TAG, "AfterNTdoubled: rho bid " + rhoBid.ToString());
    
    // After rho's pass the double is treated as penalty. Under 6 hcp escapes to the longest suit,
    // capped at the 2-level.
    if (rhoBid.IsPass())
      // got penalty double
      if (C.Prefs.oneNTdoubleAlwaysPenalty)
        return new BidView("When 1NT doubled is always for penalties, leave the double in", "pass");
      else if (hcp < 6)
        return new BidView(BriJ.context().getString(R.string.fewer_than_6_points_so_take_out), currentBid.mBidLevel, hand.LongestSuit(), currentBid, 2);
      else
        return new BidView(BriJ.context().getString(R.string.with_6_points_leave_the_penalty_double_in), "pass");
    else // other openers get take-out double
      if (hcp > 5) {
        int suit = hand.LongestSuit();
        // A 5+ card suit may be bid up to the 3-level.
        if (hand.SuitCount(suit) > 4)
          return new BidView(BriJ.context().getString(R.string.with_6_points_try_for_a_long_suit), currentBid.mBidLevel, suit, currentBid, 3);
        else
          if (rhoBid.IsNormalNonPass())
            return new BidView (BriJ.context().getString(R.string.with_6_points_but_no_5_card_suit), currentBid.mBidLevel, currentBid.mBidSuit, BiddingBox.specialType.DOUBLE);
          else 
            return new BidView("Can't easily bid without a 5-card suit", "pass");
      }
      else
        return new BidView (BriJ.context().getString(R.string.with_fewer_than_6_points_give_up), "pass");
  }

  private BidView AfterPenaltyDouble() {
    Log.i(TAG, "Suggest.AfterenaltyDouble entry");
    if (rhoBid.IsPass())
      return new BidView("we may pass partner's penalty double", "pass");
    else
      return AfterTakeOutDouble();
  }

  private BidView AfterTakeOutDouble() {
    Log.i(TAG, "Suggest.AfterTakeOutDouble entry");
    BidView bid;
    String explainQualifier = "";
    int minCount = 0;
    int minSuit = -1;
    int majCount = 0;
    int majSuit = -1;
    
    // find my longest major and minor
    for (int s=3; s>=0; s--) {
      // Ties keep the higher suit, because the loop runs down from spades and uses strict
      // greater-than.
      if (suitsBid[s] < 0) {  // not bid yet
        int i = hand.SuitCount(s); 
        if (s >= 2 && i > majCount) {
          majCount = i;
          majSuit = s;
        }
        if (s <= 1 && i > minCount) {
          minCount = i; 
          minSuit = s;
        }
      }
    }
    // When rho passed, ltc is replaced by trueLtc. The static field keeps that value afterwards.
    if (rhoBid.IsPass()) 
      ltc = trueLtc;
    int level = MaxLevel(ltc, partnerInf.ltc);
    // take away one level with fewer than 6 points (conservative)
    if (hcp < 6)
      level--;

    // A real bid by rho (not a double) silences a hand under 6 hcp. Over opponents' NT from a 12+
    // opener, it also silences a hand under 10.
    if (rhoBid.mSpecialType == BiddingBox.specialType.NONE && (hcp < 6 
        || (rhoBid.mBidSuit == 4 && rhoInf.hcpMin > 11 && hcp < 10)))  
      // don't compete at higher level without good hand
      bid = new BidView(BriJ.context().getString(R.string.opponents_intervened_after_partner_s_take_out_), "pass");  
    else if (majSuit > 0 && majCount > 3)   // prefer a major
      bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_) + explainQualifier, 
        level > 4 ? 4 : level, majSuit, currentBid, 4);    // cap at 4-level
    else {
      int s;
      if (lhoBid.IsNormalNonPass())
        s = lhoBid.mBidSuit;
      else
        s = rhoBid.mBidSuit;
      // Stopper test in lho's suit if lho bid, otherwise rho's. 9-10 hcp gives 2NT, 11+ gives 3NT,
      // and less gives 1NT.
      if (hand.hcp(s) >= 4) { // consider NT
        int nt_level;
        if (hcp > 10)
          nt_level = 3;
        else if (hcp > 8)
          nt_level = 2;
        else
          nt_level = 1;
        BidView nt = new BidView("With stops in the doubled suit, consider a NT bid", nt_level, 4, currentBid, nt_level);
        // A pass from the constructor means no NT fits at or below nt_level over currentBid.
        if (!nt.IsPass())
          bid = nt;
        else
          bid = new BidView("With stops in the doubled suit, consider passing for penalties", "pass");
      }
      else if (minSuit >= 0 && minCount > 3) // then a minor suit
        bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_select_a_minor_) + explainQualifier, 
          level > 5 ? 5 : level, minSuit, currentBid, 5);    // cap at 5-level
      else if (rhoBid.mSpecialType == BiddingBox.specialType.NONE && hcp > 7 ) {  // give responsive double
        // Over opponents' NT with an opener showing 12+, a responsive double needs 12+ hcp.
        if (rhoBid.mBidSuit == 4 && rhoInf.hcpMin > 11 && hcp < 12)
          bid = new BidView("do not make a responsive double over opposition NT bid unless we have good strength", "pass");
        else
          bid = new BidView(BriJ.context().getString(R.string.after_partner_doubled_use_a_responsive_double) + explainQualifier, 
            currentBid.mBidLevel, currentBid.mBidSuit, BiddingBox.specialType.DOUBLE);
      }
      else { // select "least bad" suit
        Log.i(TAG, "AfterTakeoutDouble minCount=" + Integer.toString(minCount)
            + " majCount=" + Integer.toString(majCount)
            + " minSuit=" + Integer.toString(minSuit)
            + " majSuit=" + Integer.toString(majSuit));
          
        // On equal lengths the major is chosen.
        if (minCount > majCount)
          bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_show_least_bad) + explainQualifier, 
              1, minSuit, currentBid, 3);
        else
          bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_show_least_bad) + explainQualifier, 
              1, majSuit, currentBid, 3);
      }
    }
    return bid;
  } 
  private BidView NTOvercall() {
    Log.i(TAG, "Suggest.NTOvercall entry");
    
    // Requires a balanced hand, at least the 1NT-overcall minimum, a 1-level opening by opponents,
    // and more than 4 hcp in their suit.
    if (!hand.IsBalanced() || hcp < C.Prefs.oneNTocallMin || currentBid.mBidLevel != 1 || hand.hcp(currentBid.mBidSuit) <= 4)
      return new BidView(BriJ.context().getString(R.string.hand_not_suitable_for_overcall_), "pass");
    else
      return new BidView(BriJ.context().getString(R.string._1nt_overcall_), 1, 4, currentBid, 1);
  }
  /**
   * Leaves majorFit unchanged when it is already 2 or more. Otherwise it takes the first major,
   * hearts (2) before spades (3), with 8+ combined cards (7+ when allow43_52Fit), or a 7+ card
   * suit holding two of the top three honours.
   */
  int FindMajorFit(int majorFit, boolean allow43_52Fit) {
    
    if (majorFit < 2)
      for (int major = 2; major <= 3; major++) {
        int minFit = hand.SuitCount(major);
        if (partnerInf.suitCountsMin[major] + minFit > (allow43_52Fit ? 6 : 7)) {
          majorFit = major;
          break;
        }
        else if (hand.SuitCount(major) > 6 && hand.Top3Hons(major) >= 2) {
          majorFit = major;
          break;
        }
      }
    return majorFit;
  }

  private BidView CatchAll() {
    Log.i(TAG, "Suggest.CatchAll entry");
    // The default suit length shown by CatchAll is 4.
    return CatchAll(4, BriJ.context().getString(R.string.difficult_bidding_sequence_with_decent_points));
  }

  private BidView CatchAll(int catchAllLength, String explanation0) {
    Log.i(TAG, "Suggest.CatchAll entry: " + explanation0);
    BidView bid;
    String explanation = explanation0;
    
    // The double is left in only when it was not take-out, rho passed, and we are not in a
    // take-out auction.
    if ((partnerBid.IsDouble() && partnerStatus != BidEngineCtl.statusType.takeoutDouble) 
          && rhoBid.IsPass() && !mTakeout)
      bid = new BidView("we may pass partner's penalty double", "pass");
    else if (partnerBid.Is(2, 4) ) { // we jump to 3nt with game strength
      explanation +=  BriJ.context().getString(R.string._not_enough_points_for_nt_game);
      if (minTotHcp >= C.SLAMASK)
        bid = BidOrPass(BriJ.context().getString(R.string.invite_slam_), 4, 4);
      else if (minTotHcp >= C.ptsForGame)
        bid = BidOrPass(BriJ.context().getString(R.string.raise_nt_), 3, 4);
      else
        bid = new BidView(explanation, "pass");
    }
    else if (!mForceForOneRound && !mTakeout && maxTotHcp < 18
        && minTotTrueLtc > 15) { 
      // we're not strong enough for this  
      explanation +=  BriJ.context().getString(R.string._not_strong_enough_);
      bid = new BidView(explanation, "pass"); 
    }
    else {   // forcing bid or we think we have game strength
      Log.i(TAG, "Catchall: check maj fit");
      if (fitSuit > 1)  // found a major fit
        bid = Fit(BriJ.context().getString(R.string.major_fit_found));
      else if (minTotHcp >= C.SLAMASK && partnerBid.mBidLevel < 6) {  // check out slam if not already level 6
        explanation += BriJ.context().getString(R.string._with_enough_points_for_slam_try);
        bid = new BidView(explanation, 
                6, 4, currentBid, 7);
      }
      else if (partnerBid.Is(currentBid.mBidLevel, currentBid.mBidSuit) &&
           ((partnerBid.Is(3, 4) ||    // if partner bid game in same suit, so be it
              partnerBid.mBidSuit >= 2 && partnerBid.mBidLevel >= 4 ||
              partnerBid.mBidSuit == 4 && partnerBid.mBidLevel >= 3)
        || (partnerBid.mBidSuit == 0 || partnerBid.mBidSuit == 1) && partnerBid.mBidLevel >= 5))
              
        bid = new BidView(explanation + BriJ.context().getString(R.string._game_reached), "pass");
      else {  // check for NT bid when everything seems stopped
        if (currentBid.mBidLevel <=3 && AllSuitsCovered()) {
          Log.d(TAG, String.format("minTotHcp = %d", minTotHcp));
          // 20+ combined hcp with every suit covered gives NT. 20-23 below the 3-level bids 2NT,
          // and anything else bids 3NT. It returns at once, skipping the fit search.
          if (minTotHcp > 19) {
            if (minTotHcp < 24 && currentBid.mBidLevel < 3)
              bid = BidOrPass (explanation + BriJ.context().getString(R.string._all_suits_covered_2nt), 2, 4);
            else
              bid = BidOrPass (explanation + BriJ.context().getString(R.string._all_suits_covered_3nt), 3, 4);
            return bid;
          }
        }
        // finally check for fit
        Log.d(TAG, "Catchall, fitSuit=" + Integer.toString(fitSuit)
            + "; myInf.fitSuit="  + Integer.toString(myInf.fitSuit));
        // The fit recorded in myInf replaces the static fitSuit from here on.
        fitSuit = myInf.fitSuit;
        int i,j,k;
        if (fitSuit >= 0) 
          return Fit(explanation + BriJ.context().getString(R.string._minor_fit_found_), fitSuit);
        for (k=0; k<2; k++) {
          // A minor fit needs 8+ cards counting partner's minimum length.
          if (hand.SuitCount(k) + partnerInf.suitCountsMin[k] > 7) {
            fitSuit = k;
            Log.d(TAG, "Catchall minor fit suit: " + Integer.toString(k));
            return Fit(explanation + BriJ.context().getString(R.string._minor_fit_found_), fitSuit);
          }
        }
        i = currentBid.mBidSuit;
        j = currentBid.mBidLevel;

        // have we got values? if so, have we got a long suit or two?
        int maxLevel;
        // Combined-strength ladder for the highest level to show a new suit. With minTotHcp 25,
        // minTotTrueLtc 15 and maxTotHcp 28, maxLevel is 3; failing the first test gives 1.
        if (minTotHcp >= 19 && minTotTrueLtc <= 16 && maxTotHcp >= 25) 
          if (minTotHcp >= 24 && minTotTrueLtc <= 15)
            if (minTotHcp >= 26 && minTotTrueLtc <= 13)
              maxLevel = 4;
            else
              maxLevel = 3;
          else
            maxLevel = 2;
        else
          maxLevel = 1;

        // Walks the four strains above the current bid, bumping the level on wrapping past clubs
        // (suit 0). Over 2 of suit 2: suit 3 at 2, then suits 0, 1, 2 at level 3.
        for (i++;i<currentBid.mBidSuit+5;i++) {
          int l = i % 4;
          if (l == 0) j++;
          if (suitsBid[l] < 0 && 
              (hand.SuitCount(l) >= catchAllLength || (hand.SuitCount(l) == catchAllLength -1 && hand.hcp(l) > 6))) {
            String jj = Integer.toString(j);
            if (j != maxLevel)
              jj += BriJ.context().getString(R.string._to_) + Integer.toString(maxLevel);
            // Skipped when the current bid already exceeds maxLevel in this suit.
            if (!currentBid.HigherThan(maxLevel, l)) {
              explanation += BriJ.context().getString(R.string._show_unbid_suit_at_)
                + jj + " level";
              return new BidView(explanation, j, l, currentBid, maxLevel);
            }
          }
        }
        // Four entries back is this seat's own earlier call. The guard keeps the index from going
        // negative.
        if (bidIndex >= 4) {  // try jump shift to show 5+ suit
          int s2 = bids.get(bidIndex-4).mBidSuit;
          // Jump in our own earlier suit only if it is not NT, holds 5+ cards and more than
          // already shown, with 22+ combined hcp, while below 3 of that suit.
          if (s2 != 4 && hand.SuitCount(s2) > 4 && hand.SuitCount(s2) > myInf.suitCountsMin[s2]
              && minTotHcp >  21 && currentBid.LowerThan(3, s2))
            return new BidView(explanation + BriJ.context().getString(R.string._show_5_suit_length), 2, s2, currentBid, 3);
        }
        return SuitPreferenceBid(BriJ.context().getString(R.string.no_trumps_looks_risky));
      }
    }
    return bid;
  }

  private BidView SuitPreferenceBid(String explanation0) {
    BidView bid;
    BidView pbid;
    // Needs a forcing context or bidIndex >= 6, so that bidIndex-6 is partner's previous call.
    // When forced earlier, pbid is partnerBid, so p equals q.
    if (mForceForOneRound || mTakeout || bidIndex >= 6) {
      if(bidIndex < 6)
        pbid = partnerBid;
      else
        pbid = bids.get(bidIndex-6);
      Log.i(TAG, "SuitPreferenceBid: prev ptnr bid " + pbid.ToString() + " ptnr bid " + partnerBid.ToString());
      if ((mForceForOneRound || mTakeout) || ((!pbid.IsSpecial() && !partnerBid.IsSpecial()))) {
        String explan = explanation0;
        int p = pbid.mBidSuit; // partner's earlier suit
        int q =  partnerBid.mBidSuit;   // partner's latest suit
        if (!mForceForOneRound && !mTakeout && (p == 4 || q == 4)) 
          bid = new BidView(explan + BriJ.context().getString(R.string.leave_as_2nd_), "pass");
        else if (!mForceForOneRound && !mTakeout && p == q) {    // same suit
          // When partner repeated a suit, pass with 22 or fewer combined hcp and under 7 combined
          // cards. Otherwise it becomes the fit suit.
          if (minTotHcp <= 22 && partnerInf.suitCountsMin[p] + hand.SuitCount(p) < 7)
            bid = new BidView(explan + BriJ.context().getString(R.string.leave_in_partner_s_suit), "pass");
          else {
            fitSuit = p;
            bid = Fit(". With a 5/2 fit, bid partner's suit;");
          }
        }
        else if (!mTakeout && (partnerInf.suitCountsMin[p] + hand.SuitCount(p) >= partnerInf.suitCountsMin[q] + hand.SuitCount(q)))
          bid = new BidView (explan + BriJ.context().getString(R.string.select_partner_s_first_suit), 2, p, currentBid, 4);
        else if (mForceForOneRound || mTakeout) {
          int suit = hand.LongestSuit();
          bid = new BidView("Partner bid forces me to bid, so just bid my longest suit", 2, suit, currentBid, 4);
        }
        else if (minTotHcp >= 25)
          bid = new BidView(" With game points, bid NT to continue the bidding", 2, 4, currentBid, 3);  
        else
          bid = new BidView(explan + BriJ.context().getString(R.string.leave_as_2nd_), "pass");
      }
      else
        bid = new BidView(explanation0 + BriJ.context().getString(R.string._pass_if_), "pass");
    }
    else
      bid = new BidView (explanation0 + BriJ.context().getString(R.string.pass_because_i_m_not_strong_),
        "pass");
    return bid;
  } 
  private boolean AllSuitsCovered() {
    Log.i(TAG, "AllSuitsCovered?");

    // does another suit bid exist, or don't we have enough length or hcp in every suit?
    for (int i=0; i<4; i++) {
      Log.d(TAG, "Look for cover for " + C.suitChar(i));
      boolean match = false;
      // Steps back by two so only this partnership's calls are examined. bidIndex >= 2 keeps j
      // non-negative.
      if (bidIndex >= 2) {
        // look for a partnership bid in this suit that isn't conventional (e.g. gerber)
        for (int j=bidIndex - 2; j >= 0; j-= 2) {
          BidView bx = bids.get(j);    
          Log.d(TAG, "previous partnership bid: " + bx.ToString());
          if (bx.IsNormalNonPass() && bx.mBidSuit == i && !IsConventional(bx.Status)) {
            match = true;
            Log.d(TAG, "suit bid before");
            break;
          } 
        }
      }
      if (match)
        continue;   // this suit is covered by a previous bid
      else if (hand.SuitCount(i) + partnerHand.mBidAndCountInfers.suitCountsMin[i] <= 5) {
        Log.d(TAG, "fewer than 6 cards in " + C.suitChar(i) + " so look at hcp");
        int q = hand.hcp(i);
        // A short suit counts as stopped with 4+ hcp, 3 hcp and 3+ cards, or 2 hcp and 5+ cards.
        // Any other holding returns false at once.
        if (q <4 && (q != 3 || hand.SuitCount(i) < 3) && (q != 2 || hand.SuitCount(i) < 5)) {
          Log.d(TAG, "hcp insufficient for this suit");
          return false; // only 5-card suit, and little help
        }
        else
          Log.d(TAG, "hcp sufficient for this suit");
      }
    }
    Log.d(TAG, "AllSuitsCovered returns true");
    return true;
  }
  private BidView Opening() {
    // The 1NT range tests hcp and the 2NT range tests trueHcp. The Benji2s case covers 21+ trueHcp
    // with a roughly balanced hand.
    if ((hcp >= C.Prefs.oneNTMin && hcp <= C.Prefs.oneNTMax  && hand.IsBalanced()) ||
        (trueHcp >= C.Prefs.twoNTMin && trueHcp <= C.Prefs.twoNTMax && hand.IsBalancedIsh()) ||
        (trueHcp >= 21 && C.Prefs.Benji2s && hand.IsBalancedIsh()))
       return OpenBalanced();
    else
       return OpenUnbalanced();
  }
  private BidView OpenBalanced() {
    Log.i(TAG, "Suggest.OpenBalanced entry");
    BidView bid;
    if (hcp >= C.Prefs.oneNTMin && hcp <= C.Prefs.oneNTMax)
      bid = new BidView(BriJ.context().getString(R.string.open_balanced_) + 
        Integer.toString(C.Prefs.oneNTMin) + "-" + Integer.toString(C.Prefs.oneNTMax) + BriJ.context().getString(R.string._points_), 1, 4);
    else if (trueHcp >= C.Prefs.twoNTMin && trueHcp <= C.Prefs.twoNTMax)
      bid = new BidView(BriJ.context().getString(R.string.open_balanced_) + 
          Integer.toString(C.Prefs.twoNTMin) + "-" + Integer.toString(C.Prefs.twoNTMax) + BriJ.context().getString(R.string._points_), 2, 4);
    else if (trueHcp == 21 || trueHcp == 22 || trueHcp == 25 || trueHcp == 26)
      bid = new BidView(BriJ.context().getString(R.string.open_benji_strong_), 2, 0);
    else if (trueHcp == 23 || trueHcp == 24 || trueHcp == 27 || trueHcp == 28)
      bid = new BidView(BriJ.context().getString(R.string.open_benji_very_strong), 2, 1);
    else if (trueHcp > C.Prefs.oneNTMax)
      bid = Open1Suit();
    else
      bid = new BidView(BriJ.context().getString(R.string.too_weak_to_open), "pass");
    return bid;
  }
}
