package com.qualanix.begina;

import java.util.ArrayList;

/**
 * The state of the auction that the suggest and confirm code share. Everything is static: one
 * auction at a time, whichever engine instance works on it.
 */
public class BidEngine extends BidEngineCtl
{
    // every confirmed call, in order from the dealer
    static ArrayList<BidView> bids = new ArrayList<BidView>();
    // slot of the call being made; bidIndex % 4 is the seat counted from the dealer
    static int bidIndex = 0;

    // the calls of partner, rho and lho before this one; null when not made yet
    static BidView partnerBid, rhoBid, lhoBid;
    // the highest natural call so far
    static BidView currentBid;

    // the seats' inference records (their hands' mBidAndCountInfers), relative to the seat to call
    static InferredData myInf, partnerInf, rhoInf, lhoInf;
    static statusType partnerStatus = statusType.none;

    // the hand to call, its partner's, and all four by seat offset from the dealer
    static HandView hand, partnerHand;
    static HandView[] hands = new HandView[4];

    // seat offset (bidIndex % 4) that first bid each suit naturally, -1 for none
    static int[] suitsBid = {-1, -1, -1, -1};
    static boolean biddingOpened = false;
    // per seat offset: has made a call other than pass
    static boolean[] biddingStarted = new boolean[4];

    /**
     * Clears the auction for a fresh start at the dealer. hands[k] is the hand at table direction
     * (BidCtl.mDealer + k) % 4, and its inferences start afresh.
     */
    static void NewAuction()
    {
        bids.clear();
        bidIndex = 0;
        partnerBid = rhoBid = lhoBid = null;
        myInf = partnerInf = rhoInf = lhoInf = null;
        partnerStatus = statusType.none;
        hand = partnerHand = null;
        currentBid = new BidView("", "");
        for (int i = 0; i < 4; i++)
        {
            hands[i] = C.GetHandAtUpDownOrientation((BidCtl.mDealer + i) % 4);
            hands[i].mBidAndCountInfers = new InferredData();
            suitsBid[i] = -1;
            biddingStarted[i] = false;
        }
        biddingOpened = false;
        mNSlastSuit = -1;
        mEWlastsuit = -1;
    }

    // Points the hand and the partner, rho and lho references at the seat of bidIndex.
    static void SetHandBidRefs()
    {
        hand = hands[bidIndex % 4];
        partnerHand = hands[(bidIndex + 2) % 4];
        myInf = hand.mBidAndCountInfers;
        partnerInf = partnerHand.mBidAndCountInfers;
        lhoInf = hands[(bidIndex + 1) % 4].mBidAndCountInfers;
        rhoInf = hands[(bidIndex + 3) % 4].mBidAndCountInfers;
        partnerBid = (bidIndex >= 2) ? bids.get(bidIndex - 2) : null;
        rhoBid = (bidIndex >= 1) ? bids.get(bidIndex - 1) : null;
        lhoBid = (bidIndex >= 3) ? bids.get(bidIndex - 3) : null;
        partnerStatus = partnerInf.Status;
    }

    // The natural call if it is legal over currentBid, else a pass with the same explanation.
    static BidView BidOrPass(String explain, int level, int suit)
    {
        BidView bid = new BidView(explain, level, suit);
        return bid.IsValid(currentBid) ? bid : new BidView(explain, "pass");
    }
}
