package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
  //-------------------------------------------------------------------------------------------------------------------
    static int fitSuit = -1;

  //-------------------------------------------------------------------------------------------------------------------
  public enum adj { POS2, POS3, PROTECT, OCALLRESP, DBLRESP, OPENSUPP }

  //-------------------------------------------------------------------------------------------------------------------
  String TAG = "0BidEngine.Suggest:------------------->> ";

  //-------------------------------------------------------------------------------------------------------------------
  static int hcp, ltc, trueHcp;
  //-------------------------------------------------------------------------------------------------------------------
  BidView PuppetStayman () {
    BidView rc = null;
    // Puppet Stayman is only asked when RHO made no normal bid. Otherwise this returns null, so
    // the caller must handle a null result.
    if (!rhoBid.IsNormalNonPass()) {
      int majorSuit = hand.LongestMajor();
      if (majorSuit >= 0 && hand.SuitCount(majorSuit) >= 3)
        rc = new BidView(BriJ.context().getString(R.string.puppet_stayman_bid_asking_for_major), 3, 0);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView PuppetOpener2ndBid () {
    BidView rc;
    // If the auction is already above 3 of suit 4, no room is left for the puppet reply, so pass.
    if (currentBid.HigherThan(3,4))
      rc =new BidView(BriJ.context().getString(R.string.pass_after_intervention_over_puppet_), "pass");
    else if (rhoBid.IsNormalNonPass())
      rc =new BidView(BriJ.context().getString(R.string.ignore_puppet_stayman_after_an_intervention), 3,4);
    else {
      int majorSuit = hand.LongestMajor();
      // Suits 2 and 3 are the majors here. A 5-card major is bid directly, a 4-card major is shown
      // with 3 of suit 1, and with neither the bid is 3 of suit 4.
      if (majorSuit > 1 && hand.SuitCount(majorSuit) > 4)
        rc = new BidView(BriJ.context().getString(R.string.show_5_card_major_in_response_to_puppet_stayman), 3, majorSuit);
      else if (majorSuit > 1 && hand.SuitCount(majorSuit) > 3)
        rc = new BidView(BriJ.context().getString(R.string.show_i_have_a_4_card_major_in_response_to_puppet_stayman), 3, 1);
      else
        rc =new BidView(BriJ.context().getString(R.string.no_major_to_show_in_response_to_puppet_stayman), 3, 4);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView AfterPuppetStaymanNoMajor () {
    BidView rc;
    // Own points plus partner's minimum must reach the game threshold, otherwise the auction
    // stops.
    if (hcp+partnerInf.hcpMin < C.ptsForGame) {
      rc = new BidView(BriJ.context().getString(R.string.end_of_puppet_stayman), "pass");
    }
    else {
      rc = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
      // SlamAsk returns null when no slam try fits the 2NT range. The fallback is 3 of suit 4,
      // capped at level 3.
      if (rc == null)
        rc = new BidView(BriJ.context().getString(R.string.no_major_fit_and_not_enough_points_for_slam), 3, 4,
            currentBid, 3);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView AfterPuppetStayman4cMajor () {
    BidView rc;
    if (hand.SuitCount(hand.LongestMajor()) < 4)
      rc = new BidView(BriJ.context().getString(R.string.puppet_stayman_partner_has_a_4_card_major_but_we_do_not), 3, 4,
          currentBid, 3);
    else {
      // By default partner is assumed to hold suit 2 and we hold suit 3. Holding 4+ cards in suit
      // 2 swaps these, and holding 4+ in both majors bids 4 of suit 1 instead.
      int hisLongestMajor = 2, myLongestMajor = 3;
      if (hand.SuitCount(2) > 3) {
        hisLongestMajor = 3;
        myLongestMajor = 2;
        if (hand.SuitCount(3) > 3)
          return new BidView(BriJ.context().getString(R.string.puppet_stayman_show_both_majors), 4, 1,
              currentBid, TwoNTPtsForGame()?5:4);
      }

      // Above the 3-level without game values, stop rather than show a major.
      if (currentBid.mBidLevel > 3 && !TwoNTPtsForGame())
        rc = new BidView(BriJ.context().getString(R.string.end_of_puppet_stayman_), "pass");
      else
      if (!rhoBid.IsNormalNonPass())
        rc = new BidView(BriJ.context().getString(R.string.puppet_stayman_show_the_opposite_major), 3, hisLongestMajor);
      else
        rc = new BidView(BriJ.context().getString(R.string.puppet_stayman_after_intervention_show_your_major), 3, myLongestMajor);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView AfterPuppetStayman5cMajor () {
    int suit = partnerBid.mBidSuit;
    // Three cards opposite partner's 5-card major make an 8-card fit. With slam values, the
    // no-major path is taken instead so that slam can be explored.
    return hand.SuitCount(suit) >= 3  && !TwoNTPtsForSlam()
        ? new BidView(BriJ.context().getString(R.string.puppet_stayman_8_card_fit_found_), 4, suit, currentBid, 5)
        : AfterPuppetStaymanNoMajor ();
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView FinalBidAfter2NT () {
    if (partnerBid.IsNormalNonPass() && (partnerBid.mBidSuit == 2 || partnerBid.mBidSuit == 3)) {
      // This local variable hides the static fitSuit, so the shared value is left untouched. When
      // both majors fit, the loop keeps suit 3.
      int fitSuit = -1;
      for (int i = 2; i <= 3; ++i) {
        // look for a 4-4 major fit
        if (partnerInf.suitCountsMin[i] >= 4 && hand.SuitCount(i) >= 4)
          fitSuit = i;
      }
      return fitSuit == -1
          ? new BidView(BriJ.context().getString(R.string.puppet_stayman_no_major_fit), 3, 4)
          : new BidView(BriJ.context().getString(R.string.puppet_stayman_agree_partner_s_opposite_major), 4, fitSuit, currentBid, 5);
    }
    if (partnerBid.IsNormalNonPass() && partnerBid.Is(4,1)) {
      // After a 4 of suit 1 reply, suit 2 is the default. It is replaced by suit 3 only when a 4-4
      // fit exists there.
      int fitSuit = 2;
      for (int i = 2; i <= 3; ++i) {
        // look for a 4-4 major fit
        if (partnerInf.suitCountsMin[i] >= 4 && hand.SuitCount(i) >= 4)
          fitSuit = i;
      }
      return new BidView(BriJ.context().getString(R.string.puppet_stayman_agree_an_8_card), 4, fitSuit, currentBid, 5);
    }
    // the suit bid two rounds ago
    int theirSuit = bids.get(bidIndex-4).mBidSuit;
    // after a transfer answered with 3NT, bid game in the transfer suit with 3-card support
    return bidIndex >= 6 && partnerBid.Is(3,4)
        && (bids.get(bidIndex- 6).Is(3,1) || bids.get(bidIndex- 6).Is(3,2))
        ? (hand.SuitCount(theirSuit) > 2
        ? new BidView(BriJ.context().getString(R.string.after_2nt_transfer_bid_suit_game_with_3_cards), 4, theirSuit, currentBid, 5)
        : new BidView(BriJ.context().getString(R.string.without_3_cards_in_the_transfer_suit_leave_in_nt), "pass"))
        : new BidView(BriJ.context().getString(R.string.final_bid_after_2nt_opener_), "pass");
  }
  //-------------------------------------------------------------------------------------------------------------------
  private BidView AfterBenjStrong (int strongBidSuit) {
    Log.i(TAG, "Suggest.AfterBenjStrong or very strong 2C entry: bid relay");

    if (!rhoBid.IsPass())
      return new BidView(new StringBuilder(BriJ.context().getString(R.string.leave_partner_to_bid_again)).append(" but with points > 5, consider showing a long suit").toString(), "pass");
    // The relay is the next suit above the strong bid, at the current level.
    BidView relay = new BidView("Bid relay to await further information from opener", currentBid.mBidLevel, strongBidSuit + 1);
    relay.alertable = true;
    // When the current bid already outranks the relay, it cannot be made, so pass.
    return currentBid.HigherThan(relay)
        ? new BidView(BriJ.context().getString(R.string.no_room_for_relay_so_pass_), "pass")
        : new BidView(BriJ.context().getString(R.string.bid_benji_relay_), currentBid.mBidLevel, strongBidSuit + 1);
  }
  //-------------------------------------------------------------------------------------------------------------------
  private BidView BenjStrongRebid () {
    // Balanced hands: under 25 bid 2 of suit 4, 25–28 bid 3 of suit 4, and 29 or more bid the same
    // but allow up to level 4. Unbalanced hands show their longest suit.
    return hand.IsBalancedIsh()
        ? hcp <25 ? new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_), 2, 4, currentBid, 3)
          : hcp <29 ? new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_balanced_hand_25_points), 3, 4, currentBid, 3)
          : new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_balanced_hand_29_points), 3, 4, currentBid, 4)
        : new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_long_suit), 2, hand.LongestSuit(), currentBid, 4);
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView RespondToSuitAfterStrong2 () {
    return hcp < 4
        ? new BidView("After a very strong 2 opening and suit rebid, show a very weak hand with 2NT", 2, 4)
        : fitSuit >= 0
        ? FitCore("Support partner's strong 2 suit", Math.max(MaxLevel(ltc, partnerInf.ltc), 3))
        : new BidView("show a long suit if we have 4+ points", 3, hand.LongestSuit(), currentBid, 4);
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView Strong2_2ndRebid () {
    BidView rc;
    int rebidSuit = bids.get(bidIndex-4).mBidSuit;
    // A 6+ card rebid suit is repeated, unless it is suit 4.
    if (rebidSuit != 4 && hand.SuitCount(rebidSuit) >= 6)
      rc =  new BidView("Rebid our long suit", 3, rebidSuit, currentBid, 4);
    else {
      int altSuit = hand.LongestSuit(rebidSuit);
      if (hand.SuitCount(altSuit) > 4) {
        rc =  new BidView("Offer another long suit", 3, altSuit, currentBid, 3);
      }
      else
      if (trueHcp < 24)
        rc =  new BidView("No other useful bids", "pass");
      else
        rc =  new BidView("Our first bid was forcing to game", 3, 4, currentBid, 3);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView NTOvercallResponse () {
    int suit = hand.LongestMajor();
    // A 5+ card major is bid at the 3-level with 8+ points. With fewer points it is bid at the
    // 2-level only while the bidding is below level 3; otherwise the point-count branch decides.
    if (hand.SuitCount(suit) > 4) {
      if (trueHcp >= 8)
        return new BidView("bid long suit at 3-level, inviting game", 3, suit, currentBid, 3);
      else
      if (currentBid.mBidLevel < 3)
        return new BidView("bid suit at 2-level, showing 5+ cards", 2, suit, currentBid, 2);
    }
      // Under 8 points pass, 8–9 bid 2 of suit 4, 10 or more bid 3 of suit 4.
      return trueHcp < 8
          ? new BidView("we are not strong enough to to respond", "pass")
          : trueHcp < 10
          ? new BidView("support NT if we have enough points to invite game", 2, 4, currentBid, 2)
          : new BidView("bid game if we have enough points", 3, 4, currentBid, 3);
  }

  //-------------------------------------------------------------------------------------------------------------------
  private int BidLevel (int suit) {
    //bid at a higher level if this suit is lower than bid
    return suit > currentBid.mBidSuit ? currentBid.mBidLevel : currentBid.mBidLevel + 1;
  }

  //-------------------------------------------------------------------------------------------------------------------
  private BidView BidConvention (String text, int level, int suit, BidView bid, int maxLevel) {
    Log.i(TAG, "BidConvention call");
    // When partner's bid was alertable, a double or a redouble, and RHO made no normal bid, the
    // level cap is lifted to 7 so the reply is forced.
    if (partnerBid != null && (partnerBid.alertable || partnerBid.dbl || partnerBid.redbl)
        && rhoBid != null && !rhoBid.IsNormalNonPass()) {
      Log.d(TAG, "BidConvention: force bid");
      return new BidView(text, level, suit, bid, 7);
    }
    else  {
      Log.d(TAG, "Bidconvention: normal bid");
      return new BidView(text, level, suit, bid, maxLevel);
    }
  }

}
