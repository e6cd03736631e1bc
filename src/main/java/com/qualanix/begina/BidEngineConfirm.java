/*
 * Interprets each call made at the table: it sets the call's status and narrows the bidder's
 * inferred hand, meaning the HCP range, the losing trick count (ltc), the minimum and maximum
 * length in each suit and the agreed fit suit. ConfirmBid checks the call and points mInf at the
 * bidder's inferred data. It then runs ConfirmViaTable, appends the call to bids, advances
 * bidIndex and stores the final status back in mInf. ConfirmViaTable applies a situation
 * adjustment and a fit pre-step, then takes the first matching BidTable row and refines it in
 * DoSpecials. After that, a chain of convention checks may overwrite the result. All of these read
 * engine state shared with the rest of the class, such as partnerBid, rhoBid, lhoBid, currentBid,
 * partnerStatus, partnerInf and the bid list.
 */
package com.qualanix.begina;

import android.util.Log;

/**
 * Suits are indexed 0 to 3 from clubs up to spades, as the clubsStrong, diamondsStrong,
 * heartsStrong and spadesStrong checks show, and suit 4 is notrump. State such as bids, bidIndex,
 * currentBid and partnerInf is not declared here, and every method below reads it in place rather
 * than taking it as a parameter.
 */
public class BidEngineConfirm extends BidEngineSuggest {

    //******************************************************************************************
    //******************************************************************************************
    //
    // This is the section of the class which handles confirmed bidding decisions
    //
    //******************************************************************************************
    //******************************************************************************************

    static final int LOWEST_SUIT = 0;    // lowest suit index

    /**
     * Set from myInf on each ConfirmBid call. Because it is an object reference, every write made
     * through mInf in this class changes the bidder's inferred data directly. The static methods
     * such as PartnerHasBidSuit can also reach it.
     */
    static InferredData mInf;

    static String TAG = "0BidEngine.Confirm:-------------------<< "; // used in LogCat call

     /**
      * HCP adjustment found by FindAdjustmentCase for the call being confirmed, or 0 when no case
      * applies; it is reset at the start of every ConfirmViaTable. takeoutDoubleResponse subtracts
      * it from hcpMin when RHO did not pass.
      */
     int mAdjHcp = 0;
     /**
      * Losing trick adjustment for the same case, mirrored into bid.adjLtc, which the fit and
      * raise ltc formulas add.
      */
     int mAdjLtc = 0;

    //******************************************************************************************
    //
    // routine to confirm use of a bid in bidding
    //
    //******************************************************************************************
    public boolean ConfirmBid(BidView bid) {

         // Returns false only for a call that is not valid after currentBid, and then nothing is
         // recorded. Alerts and stops return true but are not added to bids and do not advance
         // bidIndex. Every other call is interpreted, appended to bids and becomes the new
         // previous call for the next seat.
         Log.d(TAG,"ConfirmBid entry");

        // These two special types are annotations rather than calls, so they skip validation and
        // all inference.
        if (bid.mSpecialType == BiddingBox.specialType.ALERT ||
            bid.mSpecialType == BiddingBox.specialType.STOP) {
            return true;                              // ignore alerts and stop
        }

        // its not special

        if (!bid.IsValid(currentBid)) {
            // An illegal call is rejected before any shared state is touched, so the caller can
            // retry with another call.
            return false;
        }
        // its a valid bid in the sequence

        SetHandBidRefs();

        // Everything below, including the table search and the convention checks, writes through
        // mInf. This assignment must therefore come before ConfirmViaTable is called.
        mInf = myInf;             // mInf is a static copy used throughout
                                  // this and the confirm tables

        bid.Status = statusType.none;

        // The status was reset to none just above, so if it is still none afterwards, neither the
        // table nor any special case claimed the call.
        ConfirmViaTable(bid);  //  status updated and mInf


         Log.d(TAG,"ConfirmBid: after ConfirmViaTable, penaltyDouble? Status=" + bid.Status.toString() + " mInf.hcpMin=" + mInf.hcpMin);

         Log.d(TAG,"UUU looking for Benji rebid : partnerBid.Status = " +
                (partnerBid != null ? partnerBid.Status.toString() : "null") +
                " mInf.hcpMin=" + mInf.hcpMin);


        // also, capture Benji rebid after the strong relay

        if (partnerBid != null &&
                partnerBid.Status == statusType.benjStrongRelay &&
                bid.mBidSuit != 4) {
            // After partner's strong relay, any suit rebid is taken as a six-card suit with at
            // least 16 HCP and 5 losers. This overrides whatever the table inferred for that suit.
            mInf.suitCountsMin[bid.mBidSuit] = 6;
            mInf.hcpMin = Math.max(16,mInf.hcpMin);
            mInf.ltc = 5;
        }

        // Non-pass calls update the contract state; passes only cap the hand's strength.
        if (!bid.IsPass()) {
            // Any bid which is not a table entry is a catch all bid
            if (bid.Status == statusType.none) {
                // An unclaimed call goes to the catch-all inference only when no fit suit is
                // known, i.e. fitSuit is outside 0 to 3. With a known fit, the status stays none.
                if (mInf.fitSuit < LOWEST_SUIT ||
                        mInf.fitSuit >= 4) { // no fit suit known
                    CatchAllConfirm(bid);
                    bid.Status = statusType.catchall;
                }
                 Log.d(TAG,"status = " + bid.Status.toString() +
                         " mInf.hcpMin=" + mInf.hcpMin);
            }

            // Only normal non-pass calls move currentBid and the first-bidder record.
            if (bid.IsNormalNonPass()) {
                 Log.d(TAG,"normal: record suit " + C.suitLetter(bid.mBidSuit) +
                        " mInf.hcpMin=" + mInf.hcpMin);

                // suitsBid holds -1 until some seat first bids a suit naturally; phonyClub counts
                // as natural here. The seat is stored as bidIndex % 4, so a later repeat by anyone
                // leaves the first bidder in place.
                if (bid.mBidSuit < 4 && bid.mBidSuit >= LOWEST_SUIT &&
                        (bid.Status == statusType.phonyClub ||
                                !IsConventional(bid.Status)
                        ) &&
                        suitsBid[bid.mBidSuit] == -1) {
                    // record who first bid this suit naturally
                    suitsBid[bid.mBidSuit] = bidIndex % 4;
                }
                // A fresh BidView carries only level, suit and status. Later IsValid checks and
                // overcall tests compare against it, and it reflects this call only after
                // ConfirmViaTable has finished.
                currentBid = new BidView("copy",bid.mBidLevel,bid.mBidSuit);
                currentBid.Status = bid.Status;
                 Log.d(TAG,"currentBid saved = " + currentBid.ToString());
            }

            // only the first non-pass bid is an opening bid
            if (!biddingOpened) {
                // biddingOpened flips once per auction, so only the first non-pass call gets
                // openingBid set.
                bid.openingBid = true;
                biddingOpened = true;
            }

            // once this is set, it never gets reset
            biddingStarted[bidIndex % 4] = true;

             Log.d(TAG,"end of non-pass process in ConfirmBid(): mInf.ltc = " + Integer.toString((mInf.ltc)) +
                    " mInf.hcpMin=" + mInf.hcpMin);

        } else {
            // a pass bid
            if (!biddingOpened) {
                // passing before the opening shows less than an opening hand
                mInf.hcpMax = C.Prefs.oneSuitMin - 1;
            } else if (mInf.Status == statusType.noPrevBid) {
                // A pass before the opening caps the hand just below an opening; for example, a
                // oneSuitMin of 12 gives a maximum of 11. Otherwise mInf.Status still holds this
                // seat's status from its previous call (stored at the end of ConfirmBid). If that
                // status was noPrevBid, meaning an earlier pass before the side entered, the
                // maximum drops to 9.
                mInf.hcpMax = 9;
            }
            if (bid.Status == statusType.none) {
                // Seats bidIndex % 4 and (bidIndex + 2) % 4 are this side. If either has started
                // bidding, the pass is an ordinary pass; otherwise it is recorded as noPrevBid.
                if (biddingStarted[bidIndex % 4] ||
                        biddingStarted[(bidIndex + 2) % 4]) {
                    bid.Status = statusType.pass; // not our opening pass
                } else {
                    bid.Status = statusType.noPrevBid;
                }
            }
             Log.d(TAG,"status = " + bid.Status.toString());
        }

        // record the last suit bid by each side, except for conventional bids
        switch (bid.Status) {
            // Transfer calls are limited to at most 10 HCP, and they do not count as the side's
            // last natural suit.
            case transfer1:
            case minortransfer1:
                mInf.hcpMax = 10;
                break;
            // These conventional statuses fall out of the switch without touching mNSlastSuit or
            // mEWlastsuit, so an artificial suit is never recorded as the side's suit.
            case stayman1:
            case transferAfter2NT:
            case puppetStayman:
            case afterPuppetStayman4cMajor:
            case benjStrong1:
            case benjStrong2:
            case benjStrongRelay:
            case elhE:
            case elhL:
            case elhH:
            case asptro:
            case afterAsptro:
                break;
            default:
                // Notrump never replaces the side's last suit; the side is chosen from the
                // bidder's direction.
                if (bid.mBidSuit != 4) {
                    if (C.isNS(bid.getMyDirection())) {
                        mNSlastSuit = bid.mBidSuit;
                    } else {
                        mEWlastsuit = bid.mBidSuit;
                    }
                }
                break;
        }

        // The call is appended only after all inference. So while ConfirmViaTable runs,
        // bids.get(bidIndex - 4) is this seat's previous call, bidIndex - 2 is partner's and
        // bidIndex - 1 is RHO's.
        bids.add(bid);
        bidIndex++;

        // The final status is kept in mInf so that this seat's next call can read it, as the pass
        // branch above does with noPrevBid.
        mInf.Status = bid.Status;
         Log.d(TAG, "UUU:ConfirmBid exit, status = " + bid.Status.toString());
         Log.d(TAG, ": mInf.ltc = " + Integer.toString(mInf.ltc) +
                " mInf.hcpMin=" + mInf.hcpMin);
        return true;
    }


    //******************************************************************************************
    //
    //  Search the bid table for the bid progression and update the bid status
    //  and the inferred data
    //
    //******************************************************************************************

     private void ConfirmViaTable(BidView thisBid) {

         // Sets thisBid.Status and narrows mInf in four stages: the situation adjustment, a fit
         // pre-step, the first accepted BidTable row with its DoSpecials refinement, and finally
         // the convention checks, which can overwrite the earlier stages.
         Log.i(TAG,"ConfirmViaTable entry mInf.hcpMin=" + mInf.hcpMin);

        // The adjustments are cleared on both the engine and the call, so values from a previous
        // call can never leak into this one.
        mAdjLtc = 0;
        thisBid.adjLtc = 0;

        mAdjHcp = 0;
        thisBid.adjHcp = 0;

        thisBid.adjReason = "";

        // The lookup depends on our vulnerability. Its hcpAdj lowers the HCP minimum in the fit
        // formulas and its ltcAdj is added to the fit and raise ltc figures.
        C.Prefs.AdjCounts adjEntry =
                FindAdjustmentCase(hand.WeAreVulnerable());

        Log.d(TAG,"FindAdjustmentCase returns " + (adjEntry == null ? "null" : adjEntry.toString()));

        // A null result leaves both adjustments at 0 and adjReason empty.
        if (adjEntry != null) {
            mAdjHcp = adjEntry.hcpAdj;
            thisBid.adjHcp = mAdjHcp;
            mAdjLtc = adjEntry.ltcAdj;
            thisBid.adjLtc = mAdjLtc;
            thisBid.adjReason = adjEntry.adjReason;
        }

        int suit = thisBid.mBidSuit;              // may be 4 for NT

        // Pre-step for a suit bid that is a fit by SuitFit and that partner bid naturally,
        // provided partner's last call was not conventional. It runs before the table so that a
        // table row can still refine or replace it.
        if (thisBid.IsNormalNonPass() &&
                SuitFit(suit) &&
                PartnerHasBidSuit(suit) &&
                !IsConventional(partnerBid.Status)) {
            Log.d(TAG,"Before searching Table, " +
                    "if partner has already bid this suit we can infer fitSuit, length and ltc");

            // The fit is recorded on both sides, since partner's inferred data is also read when
            // partner's next call is confirmed.
            mInf.fitSuit = suit;

            Log.i(TAG,"PartnerInf.fitSuit set mInf.fitSuit=" + mInf.fitSuit +
                    " mInf.hcpMin=" + mInf.hcpMin);

            partnerInf.fitSuit = suit;

            // Our minimum length is whatever is needed to reach eight cards; for example, partner
            // showing 5 leaves us at least 3.
            mInf.suitCountsMin[suit] = 8 - partnerInf.suitCountsMin[suit];

            // If our own call four seats back was the same suit, we are bidding it again, which
            // adds 3 HCP and removes one loser from what was already inferred.
            if (bidIndex >= 4 &&
                    bids.get(bidIndex - 4).mBidSuit == suit) {
                mInf.hcpMin += 3;
                mInf.ltc--;
            } else {
                // Otherwise the figures come from the level. For example, with partner at 7
                // losers, bidding at the 3 level gives 18 - 7 - 3 = 8 losers before ltcAdj.
                // Against a partner bid at level 1, the minimum becomes 2 * 3 + 3 = 9 HCP less
                // hcpAdj and the maximum at least 2 * 3 + 6 = 12.
                mInf.ltc = 18 - partnerInf.ltc - thisBid.mBidLevel;
                mInf.ltc += thisBid.adjLtc;
                mInf.hcpMin = Math.max(mInf.hcpMin,
                        (thisBid.mBidLevel - partnerBid.mBidLevel) * 3 + 3 - thisBid.adjHcp);
                mInf.hcpMax = Math.max(mInf.hcpMax,
                        (thisBid.mBidLevel - partnerBid.mBidLevel) * 3 + 6);
            }
            // fit2 stands unless a matching table row or a convention check replaces it below.
            thisBid.Status = statusType.fit2;
        }

        // search the table for this bid, from the partners status to the next bids status
        for (BidEngineCtl.BidTableEntry entry : BidTable) {

            // entries for any suit (BidSuit 5) never match an NT bid
            if (entry.special == BiddingBox.specialType.NONE &&
                        entry.BidSuit == 5 &&
                        thisBid.mBidSuit > 3) {
                continue;
            }

            // Partner's status is mapped before comparison: a phony club is matched as oneSuit,
            // and a negative double or redouble as oneSuitResponse. The mapping affects only the
            // row match, not partnerStatus itself.
            statusType ptnrStatus = partnerStatus;

            if (partnerStatus == statusType.phonyClub) {
                ptnrStatus = statusType.oneSuit;
            }

            if (partnerStatus == statusType.negativeDouble ||
            partnerStatus == statusType.reDouble) {
                // treat partner's negative double or redouble as a suit response
                ptnrStatus = statusType.oneSuitResponse;
            }


            // A row applies when its fromStatus is the wildcard any or equals the mapped partner
            // status; the rows are tried in table order.
            if (!(entry.fromStatus == statusType.any ||
                    entry.fromStatus == ptnrStatus)) {
                continue;
            }

            // Bid.Is allows wildcards in bid level and suits
            if (thisBid.Is(entry.BidLevel, entry.BidSuit, entry.special)) {

                 Log.d(TAG,"ConfirmViaTable: matched from: " + entry.fromStatus.toString() +
                        " to: " +
                        entry.toStatus.toString());

                 Log.d(TAG,"ConfirmViaTable: matched " + entry.explain + 
					" overcall " + Boolean.toString(entry.overcalling));

                // the table entry is marked for overcall or not; make sure it agrees
                if (entry.special == BiddingBox.specialType.DOUBLE ||
                        Overcalling(thisBid) == entry.overcalling) {

                     Log.d(TAG,"confirm table entry match mInf.hcpMin=" +
                            mInf.hcpMin);

                    // In competition, once partner has made a call after our earlier one, an
                    // alertable call by partner or an alertable row sends the call straight to
                    // DoSpecials. In that case the row's status and ranges are not copied, and
                    // thisBid keeps the status it already had.
                    if (partnerBid != null &&
                    partnerBid.Status != statusType.phonyClub &&
                    bidIndex > 1 &&
                    rhoBid.IsNormalNonPass() &&
                            (partnerBid.alertable || entry.alertable)) {
                        DoSpecials(thisBid, entry);
                        Log.d(TAG,"After DoSpecials: mInf.ltc = " + Integer.toString((mInf.ltc)) +
                                " mInf.hcpMin=" + mInf.hcpMin);
                    } else {
                        // Normal path: the call takes the row's status and alert flag, and the
                        // row's figures may only tighten mInf.
                        thisBid.alertable = entry.alertable;
                        thisBid.Status = entry.toStatus;

                         Log.d(TAG,"status = " + entry.fromStatus.toString() + " to " +
                                thisBid.Status.toString() +
                                " entry ltc = " + Integer.toString(entry.inf.ltc) +
                                " mInf.ltc = " + Integer.toString(mInf.ltc) +
                                " entry hcpMin = " + Integer.toString(entry.inf.hcpMin) +
                                " mInf.hcpMin = " + Integer.toString(mInf.hcpMin));

                        // A row value of 0 means the row says nothing, so it is skipped. Otherwise
                        // ltc and hcpMax can only drop and hcpMin can only rise.
                        if (entry.inf.ltc != 0) {
                            mInf.ltc = Math.min(mInf.ltc, entry.inf.ltc);
                        }
                        if (entry.inf.hcpMin != 0) {
                             Log.i(TAG,"before update inferred, hcpMin = " +
                                    Integer.toString(mInf.hcpMin));
                            mInf.hcpMin = Math.max(mInf.hcpMin, entry.inf.hcpMin);
                             Log.i(TAG,"after update inferred, hcpMin = " +
                                    Integer.toString(mInf.hcpMin));
                        }
                        if (entry.inf.hcpMax != 0) {
                            mInf.hcpMax = Math.min(mInf.hcpMax, entry.inf.hcpMax);
                        }

                         Log.i(TAG,"after update from table, hcpMin = " +
                                Integer.toString(mInf.hcpMin));


                        // A suit response to partner's 2-level call sets the minimum to exactly 4
                        // HCP, replacing any larger value from the row.
                        if (entry.toStatus == statusType.oneSuitResponse &&
                                partnerBid.mBidLevel == 2) {
                            mInf.hcpMin = 4;
                        }

                        // raise of partner's natural suit
                        if (thisBid.IsNormalNonPass() &&
                                partnerBid != null &&
                                partnerBid.IsNormalNonPass() &&
                                (partnerBid.Status == statusType.phonyClub ||
                                        !IsConventional(partnerBid.Status)) &&
                                thisBid.mBidSuit == partnerBid.mBidSuit &&
                                thisBid.mBidSuit >= 0 &&
                                thisBid.mBidSuit < 4) {
                            // For a raise of partner's natural suit, the HCP range is rebuilt from
                            // the jump size when partner opened one of a major, or for any minor
                            // raise when inverted minors are off. For example, 1H raised to 2H
                            // gives 1 * 3 + 1 = 4 to 1 * 3 + 5 = 8 HCP. Other raises keep the
                            // table range.
                            if ((partnerBid.Status == statusType.oneSuit ||
                                    partnerBid.Status == statusType.phonyClub) &&
                                    partnerBid.mBidLevel == 1 &&
                                    thisBid.mBidSuit > 1 ||
                                    thisBid.mBidSuit <= 1 && !C.Prefs.invertedMinors) {
                                mInf.hcpMin = (thisBid.mBidLevel - partnerBid.mBidLevel) * 3 + 1;
                                mInf.hcpMax = Math.max(mInf.hcpMin,
                                        (thisBid.mBidLevel - partnerBid.mBidLevel) * 3 + 5);
                            }

                            // The raise agrees the suit. The loser count uses the same total as
                            // the fit pre-step; for example, partner at 7 losers and a raise to
                            // the 3 level give 18 - 3 - 7 = 8, plus adjLtc.
                            mInf.fitSuit = thisBid.mBidSuit;
                            mInf.ltc = 18 - thisBid.mBidLevel -
                                    partnerInf.ltc + thisBid.adjLtc;

                             Log.d(TAG,"adjust LTC by " + Integer.toString(thisBid.adjLtc) + ": " +
                                    "now " + Integer.toString(mInf.ltc) +
                                    " mInf.hcpMin=" + mInf.hcpMin);
                        } else if ((entry.fromStatus == statusType.oneSuitResponse ||
                                entry.fromStatus == statusType.passAfter1suit ||
                                entry.fromStatus == statusType.negativeDouble ||
                                entry.fromStatus == statusType.reDouble) &&
                                entry.toStatus == statusType.oneSuitRebid) {
                            Log.i(TAG,"adjust inferred data for repeated suit / reverse / jump shift " +
                                    "mInf.hcpMin=" + mInf.hcpMin);

                            // make sure we don't adjust on a double or redouble by partner
                            if (!partnerBid.IsDouble() &&
                                    !partnerBid.IsReDouble()) {
                                // Opener's rebid after partner's response. A jump shift below the
                                // barrier adds a card to the suit and shows at least 16 HCP with
                                // one fewer loser. Above the barrier it shows at least 18 with two
                                // fewer losers. hcpMax is raised with the minimum, so the range
                                // stays non-empty.
                                if (IsJumpShift(thisBid, bidIndex)) {
                                    if (thisBid.mBidSuit >= 0 && thisBid.mBidSuit < 4) {
                                        Log.i(TAG,"oneSuitRebid++ jumpshift");
                                        mInf.suitCountsMin[thisBid.mBidSuit]++;
                                    }
                                    if (partnerBid.IsNormalNonPass() &&
                                            !thisBid.OverTheBarrier(partnerBid)) {
                                        mInf.ltc--;
                                        mInf.hcpMin = Math.max(16, mInf.hcpMin);
                                        mInf.hcpMax = Math.max(16, mInf.hcpMax);
                                    } else {
                                        mInf.ltc -= 2;
                                        mInf.hcpMin = Math.max(18, mInf.hcpMin);
                                        mInf.hcpMax = Math.max(18, mInf.hcpMax);
                                    }

                                } else if (IsReverse(thisBid, bidIndex)) {
                                    // A reverse over our own previous call adds a card to the new
                                    // suit and shows at least 15 HCP with one fewer loser; it is
                                    // only checked when the call was not a jump shift.
                                    if (thisBid.mBidSuit >= 0 && thisBid.mBidSuit < 4) {
                                        mInf.suitCountsMin[thisBid.mBidSuit]++;
                                        Log.i(TAG,"oneSuitRebid++ reverse");
                                    }
                                    mInf.ltc--;
                                    mInf.hcpMin = Math.max(15, mInf.hcpMin);
                                    mInf.hcpMax = Math.max(15, mInf.hcpMax);
                                }
                            } // not doubled by partner

                            // Without five-card majors, switching away from a suit we opened at
                            // the 1 level promises one more card in that opening suit. For
                            // example, 1H then 2C raises the heart minimum by one.
                            if (!IsRepeatedSuit(thisBid, bidIndex) &&
                                    bidIndex >= 4 && !C.Prefs.fiveCardMajors
                                    &&
                                    bids.get(bidIndex - 4).mBidLevel == 1) {
                                mInf.suitCountsMin[bids.get(bidIndex - 4).mBidSuit]++;
                                Log.i(TAG,"oneSuitRebid++ repeated suit");
                            }
                        }

                        // A row with a fit suit of 0 or more states the agreed suit outright and
                        // replaces whatever fit was inferred above.
                        if (entry.inf.fitSuit >= 0) {
                            Log.i(TAG,"possible duplication? mInf.fitSuit=" + mInf.fitSuit +
                                    " mInf.hcpMin=" + mInf.hcpMin);

                            mInf.fitSuit = entry.inf.fitSuit;
                        }

                        // A notrump call matched by a plain row takes all four suit ranges from
                        // the row.
                        if (entry.special == BiddingBox.specialType.NONE &&
                                thisBid.mBidSuit == 4) {
                            SetSuitSizesFromTable(entry);
                        }

                        if (entry.special == BiddingBox.specialType.NONE && thisBid.mBidSuit < 4) {
                            // Any-suit rows (BidSuit 5) keep a single range in index 0, which is
                            // applied to whichever suit was actually bid.
                            if (entry.BidSuit == 5) {
                                // the table entry is for any suit: its counts are held in index 0
                                mInf.suitCountsMin[thisBid.mBidSuit] =
                                        Math.max(entry.inf.suitCountsMin[0], mInf.suitCountsMin[thisBid.mBidSuit]);

                                if (entry.inf.suitCountsMax[0] != 0) {
                                    mInf.suitCountsMax[thisBid.mBidSuit] =
                                            Math.min(entry.inf.suitCountsMax[0], mInf.suitCountsMax[thisBid.mBidSuit]);
                                }
                            } else {
                                // its a known suit table entry
                                SetSuitSizesFromTable(entry);
                            }
                        }

                        // DoSpecials runs after the row's figures have been applied, so its
                        // case-specific values override the generic ones.
                        DoSpecials(thisBid, entry);
                        Log.i(TAG,"DoSpecials called from loop after match");
                         Log.d(TAG,"After DoSpecials called from Loop: mInf.ltc = " +
                                Integer.toString((mInf.ltc)) +
                                " mInf.hcpMin=" + mInf.hcpMin);
                    }
                    // Only the first row that passes the overcall check is used. A row that fails
                    // the overcall check does not stop the search, and the loop moves on to the
                    // next row.
                    break;
                } else {
                     Log.d(TAG,"this bid doesn't match the confirm table 'overcalling' mode");

                }
            }
        } // end of for loop testing each entry on the bid table


        // Each check returns true when it claims the call and has set its own status and ranges.
        // The && chain stops at the first true result, so at most one of these conventions is
        // applied, in the order written.
        if (!InvertedMinors(thisBid) &&
                !Splinter(thisBid) &&
                !Ogust2NT(thisBid) &&
                !Baron3C(thisBid) &&
                !Jacoby2NT(thisBid) &&
                !Jacoby2NTResponse(thisBid) &&
                !UnassumingCueBid(thisBid) &&
                !BidAfterUcb(thisBid)) {
            Log.d(TAG,"check for 2NT after 1suit doubled");
            // This second group is consulted only when none of the first eight checks claimed the
            // call.
            if (!Truscott2NT(thisBid) &&
                    !TruscottReply(thisBid) &&
                    !StrongTwoResponse(thisBid) &&
                    !FourClubalwaysGerber(thisBid)) {
                Log.d(TAG,"ConfirmViaTable exit");
                 Log.d(TAG,": mInf.ltc = " + Integer.toString(mInf.ltc) +
                        " mInf.hcpMin " + mInf.hcpMin);
            }
        }
    } // end of ConfirmViaTable


    //******************************************************************************************
    // apply the table entry suit lengths to the inferred data
    //******************************************************************************************
    void SetSuitSizesFromTable(BidEngineCtl.BidTableEntry entry) {
        // A zero in the row means no information for that suit. Non-zero minimums only raise mInf
        // and non-zero maximums only lower it, so earlier inferences are never loosened.
        int i;
        for (i = 0; i < 4; i++) {
            if (entry.inf.suitCountsMin[i] != 0) {
                mInf.suitCountsMin[i] =
                        Math.max(entry.inf.suitCountsMin[i], mInf.suitCountsMin[i]);
            }
        }
        for (i = 0; i < 4; i++) {
            if (entry.inf.suitCountsMax[i] != 0) {
                mInf.suitCountsMax[i] =
                        Math.min(entry.inf.suitCountsMax[i], mInf.suitCountsMax[i]);
            }
        }
    }

    //******************************************************************************************
    // get special cases right
    //******************************************************************************************
    private void DoSpecials(BidView bid, BidEngineCtl.BidTableEntry entry) {
        {
            // The switch on the row's destination status corrects the generic row figures for
            // situations one row cannot express. A case may change bid.Status, and sometimes
            // mInf.Status, to a different status from the row's.
            Log.i(TAG,"DoSpecials entry: " + entry.toStatus.toString() +
                    " mInf.hcpMin=" + mInf.hcpMin
            );


            switch (entry.toStatus) { // secondary refinement, per the bid

                case stayman1:
                    // 2C over a doubled 1NT is read as a diamond transfer (suit 1, five cards)
                    // with no strength promise. Undoubled Stayman needs game values facing a
                    // maximum 1NT; for example, a game total of 25 and a 1NT maximum of 17 give 8.
                    if (rhoBid.IsDouble()) {
                        Log.i(TAG,"2C after 1NT doubled");
                        bid.Status = statusType.transfer1;
                        mInf.suitCountsMin[1] = 5;
                        mInf.suitCountsMin[0] = 0;
                        mInf.hcpMin = 0;
                    } else {
                        mInf.hcpMin = C.ptsForGame - C.Prefs.oneNTMax;
                    }
                    break;

                case oneNT2:
                    // 3NT shows enough for game facing a minimum 1NT but not enough for slam
                    // facing a maximum. 2NT invites: game facing a maximum but not facing a
                    // minimum.
                    if (bid.Is(3, 4)) {
                        mInf.hcpMin = C.ptsForGame - C.Prefs.oneNTMin;
                        mInf.hcpMax = C.SLAMASK - C.Prefs.oneNTMax;
                    } else if (bid.Is(2, 4)) { // invite
                        mInf.hcpMin = C.ptsForGame - C.Prefs.oneNTMax;
                        mInf.hcpMax = C.ptsForGame - C.Prefs.oneNTMin;
                    }
                    break;

                case benjStrong2:
                    // After partner's relay, or when Benji2s is on, the row already fits.
                    // Otherwise 2D is a natural opening, strong or a weak two with six diamonds
                    // depending on diamondsStrong.
                    if (partnerStatus == statusType.benjStrongRelay ||
                            C.Prefs.Benji2s) {
                        break;
                    } else {
                        mInf.Status = statusType.oneSuit;
                        bid.Status = statusType.oneSuit;

                        if (C.Prefs.diamondsStrong) {
                            SetStrong2Inferences(1);
                        } else {
                            SetWeak2and3Inferences(1, 6);
                        }

                    }
                    break;

                case benjStrong1:
                    // Without Benji2s, 2C becomes a one-suit opening. With clubsStrong it is
                    // upgraded to strong2Club, ranging from strongClubMin to 40; otherwise it is a
                    // weak two with six clubs.
                    if (C.Prefs.Benji2s) {
                        break;
                    }

                    if (C.Prefs.clubsStrong) {
                        mInf.Status = statusType.oneSuit;
                    }
                    bid.Status = statusType.oneSuit;

                    if (C.Prefs.clubsStrong) {
                        mInf.hcpMin = C.Prefs.strongClubMin;
                        mInf.hcpMax = 40;
                        mInf.Status = statusType.strong2Club;
                        bid.Status = statusType.strong2Club;
                    } else {
                        SetWeak2and3Inferences(0, 6);
                    }
                    break;

                case puppetStayman:
                    // When Baron 3C or Puppet is played, the row's meaning stands. Otherwise 3C
                    // over 2NT is Stayman if twoNTStayman is set, and if not it is fit6c1 with
                    // clubs as the fit suit and no HCP minimum.
                    if (C.Prefs.baron3C || C.Prefs.Puppet) {
                        break;
                    }

                    if (C.Prefs.twoNTStayman) {
                        mInf.Status = bid.Status = statusType.twoNTStayman;
                        mInf.hcpMin = C.ptsForGame - C.Prefs.twoNTMin;
                    } else {
                        bid.Status = statusType.fit6c1;
                        Log.i(TAG,"mInf.fitSuit=" + mInf.fitSuit + "mInf.hcpMin=" + mInf.hcpMin);
                        mInf.fitSuit = 0;
                        mInf.hcpMin = 0;
                    }
                    break;

                case twoNTafter1NT:
                    // 2NT over 1NT invites: enough for game facing a maximum 1NT, and one point
                    // short of game facing a minimum.
                    mInf.hcpMax = C.ptsForGame - C.Prefs.oneNTMin - 1;
                    mInf.hcpMin = C.ptsForGame - C.Prefs.oneNTMax;
                    break;

                case twoNTStaymanOtherMajor:
                    Log.i(TAG,"twoNTStaymanOtherMajor detected");
                    // Partner's answer showed one major (2 for hearts, 3 for spades), so this call
                    // promises four of the other major.
                    if (partnerBid.mBidSuit == 2) {
                        mInf.suitCountsMin[3] = 4;
                    } else if (partnerBid.mBidSuit == 3) {
                        mInf.suitCountsMin[2] = 4;
                    }
                    break;

                case finalBidAfter2NT: // may be Stayman, Major transfer, or Puppet
                    // The ranges depend on which 2NT sequence led here, read from the row's
                    // fromStatus.
                    switch (entry.fromStatus) {
                        case transfer2NTConfirmed: // 3H or 3S to 3NT
                            // 3NT after a completed transfer over 2NT shows game values but not
                            // slam values in notrump, with 9 losers; any other call is only
                            // checked for 4NT.
                            if (bid.Is(3, 4)) {
                                mInf.hcpMin = C.ptsForGame - C.Prefs.twoNTMin;
                                mInf.hcpMax = C.ptsForSlamInNT - C.Prefs.twoNTMax;
                                mInf.ltc = 9;
                                mInf.Status = statusType.finalBidAfter2NT;
                                bid.Status = statusType.finalBidAfter2NT;
                            } else {
                                Check4NT(bid);
                            }
                            break;

                        case afterPuppetStaymanNoMajor:
                        case afterPuppetStayman4cMajor:
                            Check4NT(bid);
                            break;
                        case afterPuppetStayman5cMajor:
                            // Partner showed a five-card major, so this call shows four of the
                            // other one: spades when partner's suit was 3, hearts otherwise. It is
                            // then also passed through the catch-all inference and the 4NT check.
                            mInf.suitCountsMin[partnerBid.mBidSuit == 3 ? 2 : 3] = 4;
                            CatchAllConfirm(bid);
                            Check4NT(bid);
                            break;
                        default:
                            CatchAllConfirm(bid);
                            break;
                    }
                    break;

                case baron3C:
                    Log.d(TAG,"baron3C status in DoSpecials");
                    // In competition, or for a notrump call, the Baron row's figures are kept.
                    // Otherwise the suit named is the lowest four-card suit from diamonds up. For
                    // example, bidding hearts (2) caps diamonds at 3 and shows at least 4 hearts.
                    if (rhoBid.IsNormalNonPass() ||
                            bid.mBidSuit == 4) {
                        break;
                    } else {
                        for (int suit = 1; suit < bid.mBidSuit; suit++) {
                            mInf.suitCountsMax[suit] = 3;
                        }
                        mInf.suitCountsMin[bid.mBidSuit] = 4;
                    }
                    break;

                case afterBaron3CSuit:
                    // Every suit except the one named is capped at three cards, and the named suit
                    // has at least four.
                    for (int suit = 0; suit < 4; suit++) {
                        if (suit != bid.mBidSuit) {
                            mInf.suitCountsMax[suit] = 3;
                        }
                    }
                    mInf.suitCountsMin[bid.mBidSuit] = 4;
                    break;

                case afterPuppetStayman4cMajor:
                    // This case applies only when twoNTStayman is on and Puppet is off. The call
                    // then denies a four-card major in either suit.
                    if (C.Prefs.Puppet || !C.Prefs.twoNTStayman) {
                        break;
                    }
                    mInf.suitCountsMax[3] = 3;
                    mInf.suitCountsMax[2] = 3;
                    break;

                case afterPuppetStayman5cMajor:
                    if (C.Prefs.Puppet || !C.Prefs.twoNTStayman) {
                        break;
                    }
                    // Under the same preference test, the major named has four or five cards.
                    mInf.suitCountsMin[bid.mBidSuit] = 4;
                    mInf.suitCountsMax[bid.mBidSuit] = 5;
                    break;

                case passAfter1NT:
                    // Passing 1NT shows too little for game even facing a maximum.
                    mInf.hcpMax = C.ptsForGame - C.Prefs.oneNTMax - 1;
                    break;

                case passAfter2NTInvite:
                    // Passing the 2NT invitation is capped one point below the 1NT maximum.
                    mInf.hcpMax = C.Prefs.oneNTMax - 1;
                    break;

                case oneNT:
                    mInf.hcpMin = C.Prefs.oneNTMin;
                    mInf.hcpMax = C.Prefs.oneNTMax;
                    break;

                case suitOvercall:
                    // check for ASPTRO / ELH first
                    if (ConfirmASPTRO(bid) || ConfirmELH(bid)) {
                        break;
                    } else if (bid.mBidSuit == 4) {
                        // Notrump overcalls: 1NT shows 16 to 18, 2NT 18 to 22 and 3NT at least 23
                        // HCP. Any other level keeps the existing range but still takes the
                        // NTOvercall status.
                        switch (bid.mBidLevel) {
                            case 1:
                                mInf.hcpMin = 16;
                                mInf.hcpMax = 18;
                                mInf.ltc = 6;
                                break;
                            case 2:
                                mInf.hcpMin = 18;
                                mInf.hcpMax = 22;
                                mInf.ltc = 6;
                                break;
                            case 3:
                                mInf.hcpMin = 23;
                                mInf.ltc = 5;
                                break;
                        }
                        bid.Status = statusType.NTOvercall;
                        mInf.Status = statusType.NTOvercall;
                    } else if (!IsStrongJumpOvercall(bid)) {
                        // A simple or weak jump overcall shows at least five cards. It is reached
                        // only when no strong jump overcall was confirmed.
                        Log.d(TAG,"not ELH so adjust inf.suitCountsMin[" + C.suitChar(bid.mBidSuit) +
                                "] = 5");
                        mInf.suitCountsMin[bid.mBidSuit] = 5;
                        Log.d(TAG,bid.Status.toString());

                        // currentBid is still the call being overcalled, since ConfirmBid replaces
                        // it only after this method. A single jump is one level higher than
                        // needed, such as 1D to 2H or 1H to 3C, and shows a six-card weak hand.
                        if (currentBid.mBidLevel == 1 &&
                                bid.mBidLevel == 2 &&
                                currentBid.mBidSuit < bid.mBidSuit ||
                                currentBid.mBidLevel == 1 &&
                                        bid.mBidLevel == 3 &&
                                        currentBid.mBidSuit > bid.mBidSuit) {
                            // single jump
                            Log.i(TAG,"weak jump overcall showing 6 mInf.hcpMin=" + mInf.hcpMin);
                            SetWeak2and3Inferences(bid.mBidSuit, 6);
                            mInf.Status = statusType.weakJumpOvercall;
                            bid.Status = statusType.weakJumpOvercall;

                        } else if (currentBid.mBidLevel == 1 && bid.mBidLevel == 3 &&
                                currentBid.mBidSuit < bid.mBidSuit) {
                            // double jump
                            Log.i(TAG,"weak jump overcall showing 7 mInf.hcpMin=" + mInf.hcpMin);
                            // A double jump over a 1-level opening, such as 1D to 3H, shows a
                            // seven-card weak hand.
                            SetWeak2and3Inferences(bid.mBidSuit, 7);
                            mInf.Status = statusType.weakJumpOvercall;
                            bid.Status = statusType.weakJumpOvercall;

                        } else {
                            // Any other suit overcall shows five cards with 8 to 15 HCP at the 1
                            // level, or 10 to 15 at a higher level.
                            mInf.suitCountsMin[bid.mBidSuit] = 5;
                            mInf.hcpMin = bid.mBidLevel == 1 ? 8 : 10;
                            mInf.hcpMax = 15;
                            bid.Status = mInf.Status = statusType.suitOvercall;
                        }

                    }
                    break;

                case takeoutDouble: {
                    BidView dbldBid;
                    // The doubled call is RHO's, or LHO's when RHO passed, as in a balancing
                    // double.
                    if (rhoBid.IsPass()) {
                        dbldBid = lhoBid;
                    } else {
                        dbldBid = rhoBid;
                    }
                    // A double of 1NT is for penalty and shows 15 to 19 HCP.
                    if (dbldBid.Is(1, 4)) {
                        Log.i(TAG,"Penalty double of 1NT");
                        bid.Status = statusType.NTdoubled;
                        mInf.hcpMin = 15;
                        mInf.hcpMax = 19;
                        mInf.ltc = 6;
                    } else {
                        Log.d(TAG,"DoSpecials: double detected. Possible penaltyDouble");
                        // Doubling a double or redouble is left with the row's figures, since the
                        // calls below only test ordinary suit calls.
                        if (dbldBid.mSpecialType != BiddingBox.specialType.NONE &&
                                dbldBid.mSpecialType != BiddingBox.specialType.PASS) {
                            break;
                        }
                        // A double above 3H (level 3, suit 2) when penaltyOver3H is set, otherwise
                        // above 2S, is for penalty with at least 15 HCP, unless the doubled call
                        // was a weak 3 or 4 opening or a Benji 2. Lower doubles are takeout with
                        // at least 12 HCP.
                        if ((C.Prefs.penaltyOver3H && dbldBid.HigherThan(3, 2) ||
                                !C.Prefs.penaltyOver3H && dbldBid.HigherThan(2, 3)) &&
                                dbldBid.Status != statusType.weak3opener &&
                                dbldBid.Status != statusType.weak4opener &&
                                dbldBid.Status != statusType.benj21) {
                            Log.d(TAG,"DoSpecials: penaltyDouble");
                            bid.Status = statusType.penaltyDouble;
                            mInf.Status = statusType.penaltyDouble;
                            mInf.hcpMin = Math.max(mInf.hcpMin, 15);
                            mInf.ltc = 6;
                        } else {
                            bid.Status = statusType.takeoutDouble;
                            mInf.Status = bid.Status;
                            mInf.hcpMin = Math.max(12, mInf.hcpMin);
                            mInf.ltc = 7;
                        }
                    }
                    Log.d(TAG,"end of takeoutDouble processing: mInf.ltc = " +
                            Integer.toString(mInf.ltc));
                    break;
                }

                case negativeDouble: {
                    Log.i(TAG,"negativeDouble");

                    // When partner's suit is a major, the negative double denies support: at most
                    // 2 cards with five-card majors, otherwise at most 3.
                    if (partnerBid.mBidSuit >= 2) {
                        mInf.suitCountsMax[partnerBid.mBidSuit] = C.Prefs.fiveCardMajors ? 2 : 3;
                    }

                    // level of the bid that was doubled
                    int level;
                    // The level that counts is that of RHO's interference, or partner's opening
                    // when RHO's call was special.
                    if (rhoBid.IsSpecial()) {
                        level = partnerBid.mBidLevel;
                    } else {
                        level = rhoBid.mBidLevel;
                    }

                    // The minimum rises with the level: level 1 gives 8, level 2 gives 3 / 2 + 8 =
                    // 9 and level 3 gives 11. The loser count is 9 - level, and no fit suit is
                    // agreed.
                    mInf.hcpMin = (level - 1) * 3 / 2 + 8;
                    mInf.ltc = 9 - level;
                    mInf.fitSuit = -1;
                    mInf.suitCountsMin[0] = 0;
                    Log.d(TAG,"negativeDouble:"
                            + String.format(" hcpMin %d ltc %d",
                            mInf.hcpMin, mInf.ltc));
                    break;
                }

                case takeoutDoubleResponse: {
                    // find the bid that partner doubled
                    BidView doubledBid = bids.get(bidIndex - 3);
                    if (doubledBid.IsPass()) {
                        if (bidIndex >= 5) {
                            doubledBid = bids.get(bidIndex - 5);
                        }
                    }
                    // The gap counts strain steps, five per level; for example, 1H doubled (1 * 5
                    // + 2 = 7) answered with 2S (2 * 5 + 3 = 13) gives 6. Dividing by 5 gives the
                    // number of levels jumped, so here 1 means 8 to 10 HCP.
                    int gap = bid.mBidLevel * 5 + bid.mBidSuit -
                            (doubledBid.mBidLevel * 5 + doubledBid.mBidSuit);
                    Log.i(TAG,"gap=" + Integer.toString(gap));
                    switch (gap / 5) {
                        case 0:
                            // A minimum response after RHO passed or redoubled may be forced, so
                            // it shows 0 to 7. After RHO bid, it is a free call and shows 8 to 10.
                            if (rhoBid.IsPass() || rhoBid.IsReDouble()) {
                                mInf.hcpMin = 0;
                                mInf.hcpMax = 7;
                                mInf.ltc = 10;
                            } else {
                                mInf.hcpMin = 8;
                                mInf.hcpMax = 10;
                                mInf.ltc = 8;
                            }
                            break;
                        case 1:
                            mInf.hcpMin = 8;
                            mInf.hcpMax = 10;
                            mInf.ltc = 8;
                            break;
                        case 2:
                            mInf.hcpMin = 10;
                            mInf.hcpMax = 12;
                            mInf.ltc = 7;
                            break;
                        case 3:
                            mInf.hcpMin = 13;
                            mInf.hcpMax = 40;
                            mInf.ltc = 7;
                            break;
                        default:
                            break;
                    }
                    // When RHO did not pass, the situation adjustment is taken off the minimum,
                    // never going below 0.
                    if (!rhoBid.IsPass()) {
                        mInf.hcpMin = Math.max(0, mInf.hcpMin - mAdjHcp);
                    }
                    break;
                }

                case responsiveDouble: {
                    // Reads the call at position (bidIndex + 1) % 4 among the first four calls.
                    // For example, at bidIndex 3 this is call 0.
                    int openSuit = bids.get((bidIndex + 1) % 4).mBidSuit;
                    // When that suit is hearts or a minor, spades are capped at three unless more
                    // are already known; when it is spades or a minor, hearts are capped the same
                    // way.
                    if (openSuit == 2 ||
                            openSuit < 2) {
                        mInf.suitCountsMax[3] =
                                Math.max(3, mInf.suitCountsMin[3]);
                    }
                    if (openSuit == 3 ||
                            openSuit < 2) {
                        mInf.suitCountsMax[2] =
                                Math.max(3, mInf.suitCountsMin[2]);
                    }
                    break;
                }

                case reDouble: {
                    Log.i(TAG,"redouble bid");

                    int theDoublesSuit = partnerBid.mBidSuit;
                    // Redoubling partner's 1NT sets a club minimum of six. In any other case the
                    // redouble is read as a negative double.
                    if (partnerBid.Is(1, 4)) {
                        mInf.suitCountsMin[0] = 6;
                    } else {
                        Log.d(TAG,"redouble bid as negative double");

                        // As a negative double it denies three-plus support, promises four of each
                        // unbid major, and uses the same level formula as the negativeDouble case,
                        // based on partner's level.
                        mInf.suitCountsMax[theDoublesSuit] = 3;
                        if (theDoublesSuit == 2 ||
                                theDoublesSuit < 2) {
                            mInf.suitCountsMin[3] =
                                    Math.max(4, mInf.suitCountsMin[3]);
                        }
                        if (theDoublesSuit == 3 ||
                                theDoublesSuit < 2) {
                            mInf.suitCountsMin[2] =
                                    Math.max(4, mInf.suitCountsMin[2]);
                        }

                        mInf.fitSuit = -1;

                        mInf.hcpMin = (partnerBid.mBidLevel - 1) * 3 / 2 + 8;
                        mInf.ltc = 9 - partnerBid.mBidLevel;
                    }
                    break;
                }


                case benj21:
                    // Without Benji2s, a 2S or 2H opening played as strong is changed to a strong
                    // one-suit opening in that major.
                    if (C.Prefs.Benji2s) {
                        break;
                    } else {
                        if (bid.mBidSuit == 3 && C.Prefs.spadesStrong) {
                            mInf.Status = statusType.oneSuit;
                            bid.Status = statusType.oneSuit;
                            SetStrong2Inferences(3);
                        }
                        if (bid.mBidSuit == 2 && C.Prefs.heartsStrong) {
                            mInf.Status = statusType.oneSuit;
                            bid.Status = statusType.oneSuit;
                            SetStrong2Inferences(2);
                        }
                    }
                    break;

                case fit6c1: // 4C response to 1NT or 2NT
                    Log.i(TAG,"4C response to 1/2NT");
                    // 4C straight over partner's 1NT or 2NT is Gerber when either Gerber
                    // preference is on. The HCP range is what is needed for slam beyond partner's
                    // notrump range.
                    if ((C.Prefs.Gerber || C.Prefs.GerberAlways) &&
                            (partnerBid.Is(1, 4) || partnerBid.Is(2, 4)) && bid.Is(4, 0)) {
                        Log.i(TAG,"Gerber");
                        mInf.Status = statusType.Gerber;
                        bid.alertable = true;
                        bid.Status = statusType.Gerber;
                        mInf.hcpMin = C.SLAMASK -
                                (partnerBid.mBidLevel == 1 ?
                                C.Prefs.oneNTMax :
                                C.Prefs.twoNTMax);
                        mInf.hcpMax = C.SLAMASK -
                                (partnerBid.mBidLevel == 1 ?
                                C.Prefs.oneNTMin :
                                C.Prefs.twoNTMin);
                    }
                    break;

                case minortransfer1:
                    // A minor transfer is natural (five cards in the suit named) if RHO acted or
                    // minor transfers are off. After a pass it is a weak takeout bounded by 21
                    // minus partner's minimum; otherwise it is a catch-all with that as the
                    // minimum.
                    if (!rhoBid.IsPass() || !C.Prefs.minorTransfers) {
                        // not used as a transfer
                        mInf.suitCountsMin[bid.mBidSuit] = 5;
                        if (rhoBid.IsPass()) {
                            bid.Status = statusType.weaktakeout;
                            mInf.hcpMax = 21 - partnerInf.hcpMin;
                            mInf.ltc = 10;
                        } else {
                            bid.Status = statusType.catchall;
                            mInf.hcpMin = 21 - partnerInf.hcpMin;
                            mInf.ltc = 10 - bid.mBidLevel;
                        }
                        break;
                    }
                    // NOT break;

                case transfer1:
                    // A live minor transfer falls through to here. In competition, or with major
                    // transfers off, the suit is natural with five cards, and the next suit up
                    // loses any length it was given as a transfer target.
                    if (rhoBid.IsNormalNonPass() || !C.Prefs.majorTransfers) {
                        // not a transfer: a natural 5 card suit
                        mInf.suitCountsMin[bid.mBidSuit] = 5;
                        if (bid.mBidSuit < 3) {
                            mInf.suitCountsMin[bid.mBidSuit + 1] = 0;
                        }
                        if (rhoBid.IsPass()) {
                            bid.Status = statusType.weaktakeout;
                            mInf.hcpMax = 21 - partnerInf.hcpMin;
                            mInf.ltc = 10;
                        } else {
                            bid.Status = statusType.catchall;
                            // In competition with major transfers on, the minimum is 21 minus
                            // partner's minimum; with them off, no minimum is set.
                            mInf.hcpMin = C.Prefs.majorTransfers ?
                                    21 - partnerInf.hcpMin : 0;
                            mInf.ltc = 10 - bid.mBidLevel;
                        }
                    }
                    break;

                case transfer3:
                    // 2NT as a transfer needs major transfers on and shows enough for game facing
                    // a maximum 1NT.
                    if (C.Prefs.majorTransfers && bid.Is(2, 4)) {
                        bid.Status = statusType.transfer3;
                        mInf.hcpMin = C.ptsForGame - C.Prefs.oneNTMax;
                    }
                    break;

                case transferAfter2NT:
                    // Without 2NT transfers the call is natural: both major minimums are cleared
                    // and the suit named gets five cards.
                    if (!C.Prefs.twoNTTransfers) {
                        // its not really a transfer
                        mInf.Status = statusType.catchall;
                        bid.Status = statusType.catchall;
                        mInf.suitCountsMin[2] = 0;
                        mInf.suitCountsMin[3] = 0;
                        mInf.suitCountsMin[bid.mBidSuit] = 5;
                    }
                    break;

                case afterElh:
                    // After partner's ELH overcall, this preference shows at least two cards;
                    // bidding over the barrier also shows 8 HCP and 7 losers.
                    mInf.suitCountsMin[bid.mBidSuit] = 2;
                    if (bid.OverTheBarrier(partnerBid)) {
                        mInf.ltc = 7;
                        mInf.hcpMin = 8;
                    }
                    break;

                case afterAsptro: // partner 2C bid was ASPTRO.
                    if (bid.mBidLevel == 2) {
                        // After a 2C ASPTRO, 2D denies three hearts, and after a 2D ASPTRO, 2H
                        // denies three spades. Both end the case here; any other call falls
                        // through as a real response.
                        if (bid.Is(2, 1) && partnerBid.mBidSuit == LOWEST_SUIT) {
                            mInf.suitCountsMax[2] = 2;
                            break;
                        } else if (bid.Is(2, 2) && partnerBid.mBidSuit == 1) {
                            mInf.suitCountsMax[3] = 2;
                            break;
                        }
                    }
                    bid.Status = statusType.afterAsptroResponse; // and go to next case
                    // NOT break;

                case afterAsptroResponse:
                    // The loser count falls as the level rises and the HCP follow it. For example,
                    // level 2 gives 9 losers and 3 HCP, and level 3 gives 8 losers and 6 HCP.
                    mInf.ltc = 11 - bid.mBidLevel;
                    mInf.hcpMin = 3 * (10 - mInf.ltc);
                    // Supporting the major that partner's ASPTRO showed (clubs for hearts,
                    // diamonds for spades) promises three cards. The level then fixes the
                    // strength: 0 to 7 at the 2 level, 8 to 10 at the 3 level, 11 or more at the 4
                    // level.
                    if ((partnerBid.mBidSuit == 0 && bid.mBidSuit == 2) ||
                            (partnerBid.mBidSuit == 1 && bid.mBidSuit == 3)) {
                        mInf.suitCountsMin[bid.mBidSuit] = 3;
                        switch (bid.mBidLevel) {
                            case 2:
                                mInf.hcpMin = 0;
                                mInf.hcpMax = 7;
                                break;

                            case 3:
                                mInf.hcpMin = 8;
                                mInf.hcpMax = 10;
                                mInf.ltc = 8;
                                break;

                            case 4:
                                mInf.hcpMin = 11;
                                mInf.ltc = 7;
                                break;
                        }
                    }
                    // A 2-level suit answer caps that suit at five cards, and 2NT shows 12 HCP.
                    // Above the 2 level, a 3C or 3D answer to a 2NT ASPTRO shows three cards in
                    // that minor.
                    if (bid.mBidLevel == 2) {
                        if (bid.mBidSuit != 4) {
                            mInf.suitCountsMax[bid.mBidSuit] = 5;
                        } else {
                            mInf.hcpMin = 12;
                        }
                    } else {

                        if (partnerBid.mBidSuit == 4 &&
                                bid.mBidSuit < 2 && bid.mBidLevel == 3) {
                            mInf.suitCountsMin[bid.mBidSuit] = 3;
                        }
                        break;
                    }
                    break;

                case twoNT:
                    // After partner's relay, 2NT shows 23 to 24 HCP only if our call four seats
                    // back was the strong Benji 2; any other relay sequence keeps the row's range.
                    if (partnerStatus == statusType.benjStrongRelay) {
                        if (bidIndex >= 4 &&
                                bids.get(bidIndex - 4).Status == statusType.benjStrong2) {
                            mInf.hcpMin = 23;
                            mInf.hcpMax = 24;
                        }
                        break;
                    } else {
                        mInf.hcpMin = C.Prefs.twoNTMin;
                        mInf.hcpMax = C.Prefs.twoNTMax;
                    }
                    break;

                case fourNT:
                    // 4NT over partner's 4C Gerber is a Gerber follow-up, not a notrump call.
                    if ((C.Prefs.Gerber || C.Prefs.GerberAlways) &&
                            partnerBid != null &&
                            partnerBid.Is(4, 0)) {

                        // gerber asking
                        mInf.Status = statusType.Gerber4;
                        bid.Status = statusType.Gerber4;
                        break;
                    }
                    // When quant4NT is on and partner's first limiting call was 1NT or 2NT without
                    // a later suit, 4NT is quantitative.
                    if (C.Prefs.quant4NT && Partner1stBidWasNT(bid)) {
                        // Quantitative 4NT instead of Blackwood
                        mInf.Status = statusType.quant4NT;
                        bid.Status = statusType.quant4NT;
                        break;
                    }
                    // With neither RKCB nor Blackwood played, 4NT has no ace-asking meaning and
                    // becomes a catch-all.
                    if (!C.Prefs.RKCB && !C.Prefs.Blackwood) {
                        mInf.Status = statusType.catchall;
                        bid.Status = statusType.catchall;
                    } else {
                        if (partnerBid != null &&
                                partnerBid.IsNormalNonPass() &&
                                !IsConventional(partnerBid.Status)) {
                            int suit = partnerBid.mBidSuit;
                        }
                        Log.i(TAG,"4NT agrees partner suit ");
                    }
                    // Any 4NT reaching here takes 26 minus partner's minimum as its minimum, not
                    // above the current maximum, and uses 13 - partner's ltc as its loser count.
                    mInf.hcpMin = Math.min(mInf.hcpMax, 26 - partnerInf.hcpMin);
                    mInf.ltc = 13 - partnerInf.ltc;

                    break;

                case quant4NT:
                    int maxHcp;
                    // A quantitative 4NT needs slam values beyond partner's notrump maximum, with
                    // 6 losers facing 1NT and 7 facing 2NT.
                    if (partnerBid.Is(1, 4)) {
                        maxHcp = C.Prefs.oneNTMax;
                        mInf.ltc = 6;
                    } else {
                        maxHcp = C.Prefs.twoNTMax;
                        mInf.ltc = 7;
                    }
                    mInf.hcpMin = C.ptsForSlamInNT - maxHcp;
                    break;


                case oneSuit:

                    // A one-suit opening takes the preference range. The length rules below apply
                    // only with five-card majors.
                    mInf.hcpMin = C.Prefs.oneSuitMin;
                    mInf.hcpMax = C.Prefs.oneSuitMax;

                    if (!C.Prefs.fiveCardMajors) {
                        break;
                    }

                    switch (bid.mBidSuit) {
                        case 0:
                            // 1C denies four-plus in any other suit and may hold only two clubs,
                            // so it is marked as a phony club. It is alertable in every bidding
                            // style except SAYC; a higher club opening shows five.
                            if (bid.mBidLevel == 1) {
                                mInf.suitCountsMax[3] = 4;
                                mInf.suitCountsMax[2] = 4;
                                mInf.suitCountsMax[1] = 4;
                                mInf.suitCountsMin[0] = 2;

                                mInf.Status = statusType.phonyClub;

                                bid.alertable = C.Prefs.biddingStyle != C.BiddingStyleCodes.SAYC;
                                bid.Status = statusType.phonyClub;
                            } else {
                                mInf.Status = statusType.oneSuit;
                                mInf.suitCountsMin[0] = 5;
                            }
                            break;

                        // A major opening shows five cards. Diamonds (suit 1) get no length change
                        // here.
                        case 2:
                            mInf.suitCountsMin[2] = 5;
                            break;

                        case 3:
                            mInf.suitCountsMin[3] = 5;
                            break;
                    }
                    break;

                case oneSuitResponse:
                case responseTosuitAfterStrong2:
                    Log.d(TAG,"DoSpecials: oneSuitResponse");
                    // Bidding partner's suit shows enough cards to reach eight, and the situation
                    // adjustment is taken off the minimum; the major checks below are skipped.
                    if (PartnerHasBidSuit(bid.mBidSuit)) {
                        mInf.suitCountsMin[bid.mBidSuit] = 8 - partnerInf.suitCountsMin[bid.mBidSuit];
                        mInf.hcpMin -= bid.adjHcp;
                        break;
                    }
                    // a major not bid when it could have been is limited in length
                    if (currentBid.IsSpecial() ||
                            currentBid.LowerThan(1, 2) && !bid.Is(1, 2) && !bid.Is(1, 3)) {
                        mInf.suitCountsMax[2] = 3;
                        mInf.suitCountsMax[3] = 3;
                    }
                    if ((currentBid.IsSpecial() || currentBid.LowerThan(1, 3)) && !bid.Is(1, 3)) {
                        mInf.suitCountsMax[3] = 3;
                    }
                    // The same rule at the 2 level caps the majors at four when the call passed
                    // over 2H or 2S without bidding them.
                    if (currentBid.IsSpecial() ||
                            currentBid.mBidLevel == 2 && currentBid.LowerThan(2, 2) &&
                            !bid.Is(2, 2) && !bid.Is(2, 3)) {
                        mInf.suitCountsMax[2] = 4;
                        mInf.suitCountsMax[3] = 4;
                    }
                    if (currentBid.IsSpecial() ||
                            currentBid.mBidLevel == 2 && currentBid.LowerThan(2, 3) && !bid.Is(2, 3)) {
                        mInf.suitCountsMax[3] = 4;
                    }
                    Log.i(TAG,"Checking IsSuitOpenerStrong");
                    // Over partner's strong 2-level opening, 2NT is the negative: 0 to 3 HCP and
                    // no suit lengths. Any other response shows at least 4 HCP.
                    if (C.Prefs.IsSuitOpenerStrong(partnerBid.mBidSuit) && partnerBid.mBidLevel == 2) {
                        Log.i(TAG,"Checking IsSuitOpenerStrong - YES");
                        if (bid.Is(2, 4)) {
                            mInf.hcpMin = 0;
                            mInf.hcpMax = 3;
                            for (int i = 0; i < 4; i++) {
                                mInf.suitCountsMin[i] = 0;
                            }
                        } else {
                            mInf.hcpMin = 4;
                        }
                    }
                    Log.d(TAG,"DoSpecials: oneSuitResponse end mInf.hcpMin " + mInf.hcpMin);
                    break;


                case oneSuitRebid:

                    if (bid.IsNormalNonPass()) {
                        // lastBid is our own previous call, four seats back.
                        BidView lastBid = bids.get(bidIndex - 4);


                        // After our own 2-level opening, a notrump rebid shows a balanced 2 to 5
                        // in every suit, repeating the suit adds a card and a new suit shows four.
                        // In each case the range starts one above the one-suit maximum and the
                        // loser count is 6.
                        if (lastBid.mBidLevel == 2) {
                            if (bid.mBidSuit == 4) {
                                for (int i = 0; i <= 3; i++) {
                                    if (i != bid.mBidSuit) {
                                        mInf.suitCountsMin[i] = 2;
                                        mInf.suitCountsMax[i] = 5;
                                    }
                                }
                            } else {
                                if (bid.mBidSuit == lastBid.mBidSuit) {
                                    mInf.suitCountsMin[bid.mBidSuit]++;
                                    Log.i(TAG,"oneSuitRebid++ samesuit");
                                } else {
                                    mInf.suitCountsMin[bid.mBidSuit] = 4;
                                }
                            }
                            mInf.hcpMin =
                                    C.Prefs.oneSuitMax + 1;
                            mInf.hcpMax = Math.max(mInf.hcpMin,
                                    (bid.mBidSuit == 0) ? 0 : C.Prefs.strongClubMin
                            );
                            mInf.ltc = 6;
                        } else if (bid.mBidSuit == lastBid.mBidSuit && !PartnerHasBidSuit(bid.mBidSuit)) {
                            // Repeating our suit, when partner has not bid it, with a jump over
                            // the barrier at the 3 level or higher shows six cards and 16+.
                            // Otherwise it shows five cards at opening strength. A suit that
                            // partner raised goes below, like a raise of partner's suit.
                            if (bid.mBidLevel > 2 &&
                                    bid.OverTheBarrier(currentBid)) {
                                mInf.suitCountsMin[bid.mBidSuit] = 6;
                                Log.i(TAG,"oneSuitRebid++ level3");
                                mInf.hcpMin = 16;
                                mInf.ltc = 6;
                                Log.i(TAG,"oneSuitRebid unforced jump mInf.hcpMin=" + mInf.hcpMin);
                            } else {
                                mInf.suitCountsMin[bid.mBidSuit] = 5;
                                mInf.hcpMin = C.Prefs.oneSuitMin;
                                mInf.ltc = 7;
                            }
                            // if we did not bid a lower ranked suit
                            // we can assume no more than 3 length for that suit
                            int suitSkipped = -1;
                            for (int i = -3; i < 0; i++) {
                                BidView b = bids.get(bidIndex + i);
                                if (b.IsNormalNonPass()
                                        && b.mBidLevel == bid.mBidLevel) {
                                    suitSkipped = b.mBidSuit;
                                }
                            }

                            Log.i(TAG,"oneSuitRebid after checking no lower ranked 4-c suit");
                            for (int s = suitSkipped + 1; s < bid.mBidSuit; s++) {
                                mInf.suitCountsMax[s] = 3;
                            }
                            // Repeating our suit also denies support for partner's natural suit.
                            if (partnerBid.IsNormalNonPass() &&
                                    partnerBid.mBidSuit != 4) {
                                mInf.suitCountsMax[partnerBid.mBidSuit] = 3;
                            }
                        } else {
                            if (bid.mBidSuit == 4) {
                                // 1NT rebid
                                Log.i(TAG,"oneSuitRebid is NT");
                                // A notrump rebid clears any minimum in partner's natural suit.
                                if (partnerBid.IsNormalNonPass() &&
                                        partnerBid.mBidSuit != 4) {
                                    Log.i(TAG,"oneSuitRebid partner bid a suit");
                                    mInf.suitCountsMin[partnerBid.mBidSuit] = 0;
                                }
                                // The level of the last contract call is RHO's, or partner's when
                                // RHO made a special call, or 1 when both calls were special.
                                int level;
                                if (rhoBid.IsSpecial()) {
                                    if (partnerBid.IsSpecial()) {
                                        level = 1;
                                    } else {
                                        level = partnerBid.mBidLevel;
                                    }
                                } else {
                                    level = rhoBid.mBidLevel;
                                }
                                Log.d(TAG,"1NT rebid for Strong 1NT system, currentlevel="
                                        + Integer.toString(level));

                                // With a strong notrump, a rebid at that level shows a minimum
                                // opening below the 1NT range, or up to the 1NT maximum after
                                // partner doubled or redoubled. A raised level shows one to three
                                // points above the 1NT maximum.
                                if (C.Prefs.IsStrongNT()) {
                                    if (bid.mBidLevel == level) {
                                        Log.i(TAG,"strong: no raise");
                                        mInf.hcpMin = C.Prefs.oneSuitMin;
                                        mInf.hcpMax = (partnerBid.IsDouble() || partnerBid.IsReDouble()) ?
                                                C.Prefs.oneNTMax :
                                                C.Prefs.oneNTMin - 1;
                                    } else {
                                        Log.i(TAG,"strong: raise to " + Integer.toString(bid.mBidLevel));
                                        mInf.hcpMin = C.Prefs.oneNTMax + 1;
                                        mInf.hcpMax = C.Prefs.oneNTMax + 3;
                                    }
                                } else {
                                    // With a weak notrump the ranges step up by level. For
                                    // example, with a 1NT maximum of 14, no raise shows 15 to 16,
                                    // one level up 17 to 18 and higher 19 to 21. The no-raise
                                    // minimum falls to a bare opening after partner's double or
                                    // redouble.
                                    if (bid.mBidLevel == level) {
                                        Log.i(TAG,"weak: no raise");
                                        mInf.hcpMin = (partnerBid.IsDouble() || partnerBid.IsReDouble()) ?
                                                C.Prefs.oneSuitMin :
                                                C.Prefs.oneNTMax + 1;
                                        mInf.hcpMax = C.Prefs.oneNTMax + 2;
                                    } else if (bid.mBidLevel == level + 1) {
                                        Log.i(TAG,"weak: raise 1");
                                        mInf.hcpMin = C.Prefs.oneNTMax + 3;
                                        mInf.hcpMax = C.Prefs.oneNTMax + 4;
                                    } else {
                                        Log.i(TAG,"weak: raise 2");
                                        mInf.hcpMin = C.Prefs.oneNTMax + 5;
                                        mInf.hcpMax = C.Prefs.oneNTMax + 7;
                                    }
                                }
                            } else { // new suit rebid
                                // A new suit on the rebid shows four cards.
                                mInf.suitCountsMin[bid.mBidSuit] = 4;
                            }

                            Log.i(TAG,"oneSuitRebid DoSpecial ends mInf.hcpMin=" + mInf.hcpMin);
                        }
                    }

                    break;  // end of oneSuitRebid case
            }
        }
        Log.d(TAG,"DoSpecials exit");
    }


    //*************************************************************************************************
    // Unassuming Cue Bid: cue bid of the opponents' suit after partner's overcall
    //*************************************************************************************************
    private boolean UnassumingCueBid(BidView bid) {
        // Claims the call when partner's suit overcall is followed by our call in LHO's suit,
        // which is then a cue bid. It shows at least 9 HCP, three-card support for partner's suit
        // and 7 losers, and it is alertable if the status's properties say so.
        boolean result = false;
        Log.i(TAG,"UnassumingCueBid entry");
        if (C.Prefs.ucb &&
                partnerBid != null && partnerBid.Status == statusType.suitOvercall &&
                bid.IsNormalNonPass() &&
                bid.mBidSuit <= 3
                ) {
            int ourSuit = partnerBid.mBidSuit;
            int oppoSuit = lhoBid.mBidSuit;
            if (oppoSuit != 4 &&
                    bid.mBidSuit == oppoSuit) {
                mInf.Status = bid.Status = statusType.ucb;
                bid.alertable = GetBidProperties(bid.Status).alertable;
                mInf.hcpMin = 9;
                mInf.suitCountsMin[ourSuit] = 3;
                mInf.ltc = 7;
                result = true;
            }
        }
        return result;
    }

    //*************************************************************************************************
    // our rebid after partner's unassuming cue bid
    //*************************************************************************************************
    private boolean BidAfterUcb(BidView bid) {
        boolean result;
        // Any call by us after partner's unassuming cue bid is claimed, so the Truscott,
        // strong-two and Gerber checks are not reached.
        if (partnerBid != null && partnerBid.Status == statusType.ucb) {
            int bidLevel = bid.mBidLevel;
            // Compared with our own previous call: a suit call at least two levels higher is a
            // jump showing 13 HCP. Anything else, including a pass or double, is 7 to 10 HCP.
            int lastlevel = bids.get(bidIndex - 4).mBidLevel;
            if (bid.IsNormalNonPass() &&
                    bidLevel >= lastlevel + 2) {
                // jump rebid
                mInf.hcpMin = 13;
                mInf.ltc = 7;
                bid.Status = mInf.Status = statusType.jumpedAfterUcb;
            } else {
                mInf.hcpMin = 7;
                mInf.hcpMax = 10;
                mInf.ltc = 8;
                bid.Status = mInf.Status = statusType.catchall;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    //*************************************************************************************************
    // Truscott 2NT: limit raise or better after partner's opening is doubled
    //*************************************************************************************************
    private boolean Truscott2NT(BidView bid) {
        boolean result = false;
        Log.i(TAG,"Truscott2NT entry");
        // 2NT after partner's one-suit opening was doubled by RHO is Truscott. It shows support up
        // to eight cards, at least 10 HCP and 8 losers.
        if (C.Prefs.truscott2NT &&
                bid.Is(2, 4) &&
                partnerBid != null && partnerBid.Status == statusType.oneSuit &&
                rhoBid.Is(1, -1, BiddingBox.specialType.DOUBLE)) {
            mInf.suitCountsMin[partnerBid.mBidSuit] =
                    8 - partnerInf.suitCountsMin[partnerBid.mBidSuit];
            mInf.hcpMin = 10;
            mInf.hcpMax = 40;
            mInf.ltc = 8;
            mInf.Status = statusType.truscott2NT;
            bid.Status = mInf.Status;
            bid.alertable = GetBidProperties(bid.Status).alertable;
            result = true;
        }
        return result;
    }

    //*************************************************************************************
    // opener's reply to partner's Truscott 2NT
    //*************************************************************************************
    private boolean TruscottReply(BidView bid) {
        boolean result = false;
        Log.i(TAG,"TruscottReply entry");
        if (C.Prefs.truscott2NT &&
                bid.IsNormalNonPass() &&
                partnerBid != null && partnerBid.Status == statusType.truscott2NT) {
            // Opener's reply is claimed in every branch; agreedSuit is opener's own call four
            // seats back.
            bid.Status = mInf.Status = statusType.truscottReply;
            int agreedSuit = bids.get(bidIndex - 4).mBidSuit;
            if (bid.mBidSuit == 4) {
                result = true;
            } else if (bid.mBidSuit != agreedSuit) {
                mInf.suitCountsMin[bid.mBidSuit] = 4;
                mInf.hcpMin = 13;
                result = true;
            } else if (bid.mBidLevel > 3) {
                mInf.hcpMin = 13;
                mInf.ltc = 6;
                result = true;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * After partner's strong2Club, our call is treated as the relay whenever partner's suit was
     * not clubs or we bid 2D. It shows nothing in HCP or in the suit named.
     */
    private boolean StrongTwoResponse(BidView bid) {
        boolean result = false;
        Log.i(TAG,"Strong minor 2 response entry");
        if (partnerBid != null && partnerBid.Status == statusType.strong2Club) {
            int suit = partnerBid.mBidSuit;
            Log.d(TAG,"partner strong");
            if (suit != 0 ||
                    bid.Is(2, 1)) {
                // relay response
                Log.d(TAG,"relay response");
                mInf.hcpMin = 0;
                mInf.ltc = 9;
                mInf.suitCountsMin[bid.mBidSuit] = 0;
                mInf.hcpMin = 0;
                bid.Status = mInf.Status = statusType.benjStrongRelay;
                result = true;
            }
        }
        return result;
    }

    //*************************************************************************************
    // 4C is always Gerber when that preference is set
    //*************************************************************************************
    private boolean FourClubalwaysGerber(BidView bid) {
        boolean result = false;

        Log.i(TAG,"GerberAlways entry");
        // With GerberAlways on, 4C after any natural call by partner is Gerber. Over a suit it
        // agrees that suit with four cards and 13+ HCP; over notrump it needs slam values beyond
        // partner's maximum.
        if (C.Prefs.GerberAlways &&
                bid.IsNormalNonPass() &&
                partnerBid != null && partnerBid.IsNormalNonPass() &&
                bid.Is(4, 0)) {
            bid.Status = mInf.Status = statusType.Gerber;
            if (partnerBid.mBidSuit < 4) {// partner bid a suit
                mInf.fitSuit = partnerBid.mBidSuit;
                mInf.suitCountsMin[partnerBid.mBidSuit] = 4;
                mInf.hcpMin = 13;
                mInf.ltc = 6;
            } else {
                mInf.hcpMin = C.SLAMASK - partnerInf.hcpMax;
            }
            result = true;
        }
        return result;
    }

    //*************************************************************************************
    // Jacoby 2NT raise of partner's major
    //*************************************************************************************

    private boolean Jacoby2NT(BidView bid) {
        boolean result = false;
        Log.i(TAG,"jacoby 2NT entry");
        // 2NT over partner's one-suit opening with RHO passing is Jacoby. All suit ranges are
        // reset before support is set to reach eight cards, with 12+ HCP and 6 losers.
        if (C.Prefs.jacoby2NT &&
                partnerBid != null && partnerBid.Status == statusType.oneSuit &&
                bid.Is(2, 4) &&
                rhoBid.IsPass()) {
            for (int suit = 0; suit < 4; suit++) {
                mInf.suitCountsMin[suit] = 0;
                mInf.suitCountsMax[suit] = 13;
            }
            mInf.suitCountsMin[partnerBid.mBidSuit] =
                    8 - partnerInf.suitCountsMin[partnerBid.mBidSuit];
            mInf.hcpMin = 12;
            mInf.hcpMax = 40;
            mInf.ltc = 6;
            mInf.Status = bid.Status = statusType.jacoby2NT;
            bid.alertable = GetBidProperties(bid.Status).alertable;
            result = true;
        }
        return result;
    }

    // opener's rebid after partner's Jacoby 2NT
    boolean Jacoby2NTResponse(BidView bid) {
        // Opener's rebid after Jacoby 2NT. The checks run in order and each later match overwrites
        // the status from an earlier one. If none matches, the status already in mInf is copied to
        // the call.
        boolean result = false;
        if (C.Prefs.jacoby2NT &&
                partnerBid != null && partnerBid.Status == statusType.jacoby2NT &&
                bid.IsNormalNonPass()
                ) {
            Log.i(TAG,"Jacoby2NT response inferences, partner bid=" + partnerBid.ToString());
            int firstSuit = bids.get(bidIndex - 4).mBidSuit;
            int bidSuit = bid.mBidSuit; // includes 3NT
            // At the 3 level every call shows 15+ HCP and a new suit shows a singleton (at most
            // one card).
            if (bid.mBidLevel == 3 &&
                    !bid.IsPass()) {
                mInf.hcpMin = 15;
                mInf.ltc = 6;
                if (bidSuit != 4 && bidSuit != firstSuit) {
                    // new suit at 3 level shows shortness
                    mInf.suitCountsMax[bidSuit] = 1;
                    mInf.Status = statusType.jacobySplinter;
                }
            }
            if (bid.Is(3, firstSuit)) {
                mInf.Status = statusType.jacobyStrong;
            }
            // 3NT shows 14+ HCP and no side suit longer than four.
            if (bid.Is(3, 4)) {
                mInf.hcpMin = 14;
                for (int suit = 0; suit <= 3; suit++) {
                    if (suit != firstSuit) {
                        mInf.suitCountsMax[suit] = 4;
                    }
                }
                mInf.ltc = 7;
                mInf.Status = statusType.jacobyBalanced;
            }
            // Returning to our suit at the 4 level is the weakest rebid, at most 13 HCP; a new
            // suit at the 4 level shows a second five-card suit and 15+.
            if (bid.Is(4, firstSuit)) {
                mInf.hcpMax = 13;
                mInf.ltc = 7;
                mInf.Status = statusType.jacobyWeak;
            } else if (bid.mBidLevel == 4 && bid.mBidSuit != 4) {
                // new suit at 4 level shows a 5 card suit
                mInf.suitCountsMin[bid.mBidSuit] = 5;
                mInf.hcpMin = 15;
                mInf.ltc = 6;
                mInf.Status = statusType.jacoby5card;
            }
            bid.Status = mInf.Status;
            Log.d(TAG,"Jacoby2NT response: " + bid.Status.toString());
            result = true;
        }
        return result;
    }



    //*****************************************************************************************
    // Ogust 2NT after partner's Benji 2 level opening
    //*****************************************************************************************
    private boolean Ogust2NT(BidView bid) {
        boolean result = false;
        Log.i(TAG,"Ogust 2NT entry");
        // 2NT over partner's Benji 2 opening with RHO passing is Ogust, with 14+ HCP and 7 losers.
        if (C.Prefs.ogust2NT &&
                partnerBid != null && partnerBid.Status == statusType.benj21 &&
                bid.Is(2, 4) &&
                rhoBid.IsPass()
                ) {
            mInf.hcpMin = 14;
            mInf.hcpMax = 40;
            mInf.ltc = 7;
            mInf.Status = bid.Status = statusType.ogust2NT;
            bid.alertable = GetBidProperties(bid.Status).alertable;
            result = true;
        }
        return result;
    }

    //******************************************************************************************
    // Baron 3C response to 2NT
    //******************************************************************************************
 private boolean Baron3C(BidView bid) {
        boolean result = false;
    Log.i(TAG,"Baron response to 2NT entry");
        // 3C over partner's 2NT, or with no partner call yet, with RHO passing or absent, is
        // Baron. Only the loser count is set here, and suit shapes are added when the later Baron
        // answers are confirmed.
        if (C.Prefs.baron3C &&
                (partnerBid == null ||
        partnerBid.Status == statusType.twoNT) &&
                bid.Is(3, 0) &&
                (rhoBid == null || rhoBid.IsPass())
                ) {
                mInf.ltc = 7;
                mInf.Status = bid.Status = statusType.baron3C;
                result = true;
                }
        return result;
        }


    //******************************************************************************************
    // splinter raise of partner's one level suit opening
    //******************************************************************************************
  private boolean Splinter(BidView bid) {
        int suit = bid.mBidSuit;
        boolean result = false;
        Log.i(TAG,"Splinter entry");
        // A jump to 3S, 4C (only when neither Gerber preference is on), 4D or 4H over partner's
        // one-level suit opening in another suit is a splinter. It shows eight-card support, at
        // most a singleton in the suit named and 12+ HCP.
        if (C.Prefs.splinter &&
                partnerBid != null &&
                partnerBid.mBidLevel == 1 &&
                partnerBid.mBidSuit != 4 &&
                partnerBid.Status == statusType.oneSuit &&
                partnerBid.mBidSuit != suit &&
                (bid.Is(3, 3) ||
                        (bid.Is(4, 0) &&
                                !C.Prefs.Gerber &&
                                !C.Prefs.GerberAlways) ||
                        bid.Is(4, 1) ||
                        bid.Is(4, 2)) &&
                rhoBid.IsPass()
        ) {
            Log.i(TAG,"splinter detected");
            mInf.suitCountsMin[partnerBid.mBidSuit] =
                    8 - partnerInf.suitCountsMin[partnerBid.mBidSuit];
            mInf.suitCountsMax[suit] = 1;
            mInf.hcpMin = 12;
            mInf.hcpMax = 40;
            mInf.ltc = 6;
            mInf.Status = bid.Status = statusType.splinter;
            result = true;
        }
        return result;
    }

    //******************************************************************************************
    // inverted minor raises
    //******************************************************************************************
    private boolean InvertedMinors(BidView bid) {
        boolean result = false;
        Log.i(TAG, "InvertedMinors entry status=" + bid.Status.toString());
        // Raising partner's 1C or 1D (natural or phony) with RHO passing is an inverted raise.
        // Both majors are capped at three and the minor has four or more.
        if (C.Prefs.invertedMinors && partnerBid != null &&
                (partnerBid.Status == statusType.phonyClub ||
                        partnerBid.Status == statusType.oneSuit) &&
                (partnerBid.Is(1, 0) ||
                        partnerBid.Is(1, 1)) &&
                rhoBid.IsPass() &&
                bid.mBidSuit == partnerBid.mBidSuit &&
                bid.mBidLevel <= 3
        ) {
            mInf.suitCountsMax[3] = 3;
            mInf.suitCountsMax[2] = 3;
            mInf.suitCountsMin[bid.mBidSuit] = 4;
            // The jump to the 3 level is the weak raise, 0 to 9 HCP; the 2-level raise is the
            // strong one, 10+.
            if (bid.mBidLevel == 3) {
                Log.d(TAG, "inverted minors weak");
                mInf.hcpMax = 9;
                mInf.hcpMin = 0;
                mInf.ltc = 9;
                mInf.Status = statusType.invertedMinorWeak;
                bid.alertable = GetBidProperties(statusType.invertedMinorWeak).alertable;
            } else {
                Log.d(TAG, "inverted minors strong");
                mInf.hcpMin = 10;
                mInf.ltc = 8;
                mInf.Status = statusType.invertedMinorStrong;
                bid.alertable = GetBidProperties(statusType.invertedMinorStrong).alertable;
            }
            bid.Status = mInf.Status;
            result = true;
        }
        return result;
    }

    //******************************************************************************************
    // a single jump overcall over a one level opening, when played as strong
    //******************************************************************************************
    boolean IsStrongJumpOvercall(BidView bid) {
        boolean result = false;
        // Over a 1-level call by RHO, a single jump (2 in a higher suit or 3 in a lower suit) is
        // strong when the preference is on. It shows six cards and the preference's HCP range.
        if (C.Prefs.strongJumpOvercall &&
                rhoBid.mBidLevel <= 1 &&
                (bid.mBidLevel == 2 &&
                        rhoBid.mBidSuit < bid.mBidSuit ||
                bid.mBidLevel == 3 &&
                        rhoBid.mBidSuit > bid.mBidSuit)) {
            mInf.suitCountsMin[bid.mBidSuit] = 6;
            mInf.hcpMin = C.Prefs.minStrongOcallHcp;
            mInf.hcpMax = C.Prefs.maxStrongOcallHcp;
            mInf.ltc = 7;
            mInf.Status = statusType.strongJumpOvercall;
            bid.Status = statusType.strongJumpOvercall;
            result = true;
        }
        return result;
    }




    //*****************************************************************************************
    // inferences for a weak 2 or 3 level bid with a suit of the given length
    //*****************************************************************************************
    void SetWeak2and3Inferences(int suit, int length) {
        Log.d(TAG,"SetWeak2and3Inferences");
        // Shared by weak openings and weak jump overcalls: the preempt range, 7 losers and the
        // given minimum length.
        mInf.hcpMin = C.Prefs.preEmptMin;
        mInf.hcpMax = C.Prefs.preEmptMax;
        mInf.ltc = 7;
        mInf.suitCountsMin[suit] = length;
    }


    //************************************************************************************************
    // inferences for a strong 2 level opening in the given suit
    //************************************************************************************************
    void SetStrong2Inferences(int suit) {
        Log.d(TAG,"SetStrong2Inferences");
        // Strong two opening: the range starts just above a one-suit opening, with 6 losers and
        // five-plus in the suit. For a major opening, the other major's range is reopened to 0 to
        // 13.
        mInf.hcpMin = C.Prefs.oneSuitMax + 1;
        mInf.hcpMax = Math.max(mInf.hcpMin,
                (suit == 0) ? 0 : C.Prefs.strongClubMin
        );
        mInf.ltc = 6;
        mInf.suitCountsMin[suit] = 5;
        mInf.suitCountsMax[suit] = 13;

        if (suit == 2) {
            mInf.suitCountsMin[3] = 0;
            mInf.suitCountsMax[3] = 13;
        }
        if (suit == 3) {
            mInf.suitCountsMin[2] = 0;
            mInf.suitCountsMax[2] = 13;
        }
    }

    //************************************************************************************************
    // true if partner's first limiting bid was 1NT or 2NT and partner did not bid a suit after it
    //************************************************************************************************
    boolean Partner1stBidWasNT(BidView bid) {
        // Scans the auction from the start and stops at partner's first 1NT or 2NT. The result is
        // true unless partner's next call, four seats later, was a natural suit call.
        for (int index = 0; index < bidIndex; index++) {
            BidView bidToCheck = bids.get(index);
            if ((bid.getMyDirection() + 2) % 4 == bidToCheck.getMyDirection() &&
                    (bidToCheck.Status == statusType.oneNT || bidToCheck.Status == statusType.twoNT)) {
                Log.i(TAG,"Partner first bid was limitimg NT");
                if (index + 4 < bidIndex) {
                    BidView nextBid = bids.get(index + 4);
                    if (nextBid.IsNormalNonPass() && nextBid.mBidSuit != 4) {
                        return false;
                    }
                }
                return true;
            }
        }
        Log.i(TAG,"Partner first bid was NOT a limitimg NT");
        return false;
    }

    void Check4NT(BidView bid) {
        // Only 4NT itself is changed: it shows slam values beyond partner's 2NT minimum.
        if (bid.Is(4, 4)) {
            mInf.hcpMin = C.SLAMASK - C.Prefs.twoNTMin;
            mInf.ltc = 7;
        }
    }

    //************************************************************************************************
    // inferences for a bid not covered by the table or any special case
    //************************************************************************************************
    private void CatchAllConfirm(BidView bid) {
        // Fallback inference for calls that nothing else claimed, and for some DoSpecials paths. A
        // suit partner bid promises support to reach seven cards. After partner's takeout-double
        // response it shows 16+ HCP and six cards. Otherwise it builds a minimum from the level
        // and partner's strength.
        Log.i(TAG,"CatchallConfirm entry mInf.hcpMin=" + mInf.hcpMin);
        int level = bid.mBidLevel;
        int suit = bid.mBidSuit;
        if (PartnerHasBidSuit(suit)) {
            mInf.suitCountsMin[suit] = 7 - partnerInf.suitCountsMin[suit];
            mInf.fitSuit = suit;
        } else if (partnerStatus == statusType.takeoutDoubleResponse && bid.IsNormalNonPass()) {
            if (bid.IsNormalNonPass() && suit < 4) {
                mInf.suitCountsMin[suit] = 6;
            }
            mInf.hcpMin = 16;
        } else {
            if (bid.IsNormalNonPass() && suit != 4) {
                // When a fit suit is already known, the loser count is derived from partner's
                // losers and the level.
                if (mInf.fitSuit != -1) {
                    mInf.ltc = 18 - partnerInf.ltc - level;
                }
                // A preference back to partner's suit shows at most 8 HCP and two cards, and
                // agrees the suit when partner's known length plus two reaches seven.
                if (PreferenceBid(bid)) {
                    Log.d(TAG,"Preference bid: reduce max HCP inference for Preference bid");
                    mInf.hcpMax = Math.max(mInf.hcpMin, 8);
                    mInf.suitCountsMin[suit] = Math.max(2, mInf.suitCountsMin[suit]);
                    if (partnerInf.suitCountsMin[suit] + 2 >= 7) {
                        mInf.fitSuit = suit;
                        Log.i(TAG,"PreferenceBid: mInf.fitSuit=" + mInf.fitSuit + "mInf.hcpMin=" + mInf.hcpMin);
                    }
                } else if (suit >= 0 && suit < 4) {
                    Log.d(TAG,"Not a preference bid");
                    // A new suit shows four cards, or one more than already known, and agrees the
                    // suit if SuitFit finds eight cards between partner's known length and our
                    // hand.
                    mInf.suitCountsMin[suit] = Math.max(4, mInf.suitCountsMin[suit] + 1);
                    if (SuitFit(suit)) {
                        mInf.fitSuit = suit;
                        Log.i(TAG,"not a PreferenceBid: mInf.fitSuit=" + mInf.fitSuit + " mInf.hcpMin=" + mInf.hcpMin);
                    }
                }
            }
            // A double reaching here only promises 8 HCP, and the level-based ranges below are
            // skipped.
            if (bid.Is(0, 0, BiddingBox.specialType.DOUBLE)) {
                mInf.hcpMin = Math.max(mInf.hcpMin, 8);
                bid.Status = statusType.catchall;
                Log.d(TAG,"CatchallConfirm early exit");
            } else {
                int lo = mInf.hcpMin;
                int hi = mInf.hcpMax;
                Log.d(TAG,"assumed hcp: " + Integer.toString(lo) + " to " + Integer.toString(hi));
                if (bid.mBidSuit == 4) {
                    // For notrump, partner is assumed to hold at least 5 HCP. For example, with
                    // partner showing 12, 1NT needs 20 - 12 = 8 and 2NT needs 11.
                    int assumedMinHcp = Math.max(5, partnerInf.hcpMin);
                    switch (bid.mBidLevel) {
                        case 1: {
                            lo = 20 - assumedMinHcp;
                            break;
                        }
                        case 2: {
                            lo = 23 - assumedMinHcp;
                            break;
                        }
                        case 3: {
                            lo = C.ptsForGame - assumedMinHcp;
                            break;
                        }
                        default:
                            break;
                    }
                } else if (!PreferenceBid(bid)) {
                    // For a non-preference suit call the loser count is at most 10 - level, and
                    // partner is assumed to hold at least 7 HCP. For example, partner showing 12
                    // and a 2-level call give 20 - 12 = 8.
                    mInf.ltc = Math.min(10 - level, mInf.ltc);
                    int ptnrHcp = Math.max(partnerInf.hcpMin, 7);
                    switch (level) {
                        case 1:
                            lo = 16 - ptnrHcp;
                            break;
                        case 2:
                            lo = 20 - ptnrHcp;
                            break;
                        case 3:
                            lo = 23 - ptnrHcp;
                            break;
                        case 4:
                            lo = 26 - ptnrHcp;
                            break;
                        case 5:
                            lo = 28 - ptnrHcp;
                            break;
                        default:
                            break;
                    }
                    Log.d(TAG,"suit bid but not preference bid: hcp " + Integer.toString(lo) + " to "
                            + Integer.toString(hi));
                }
                // The new minimum never exceeds the existing maximum and never lowers the existing
                // minimum, and the maximum is raised if needed so the range stays non-empty.
                lo = Math.min(lo, mInf.hcpMax);
                mInf.hcpMin = Math.max(lo, mInf.hcpMin);
                mInf.hcpMax = Math.max(mInf.hcpMin, Math.max(lo, mInf.hcpMax));
                bid.Status = statusType.catchall;
                Log.d(TAG,"CatchallConfirm exit");
            }
        }
    }

    // true if partner's known length plus ours makes more than 7 cards in the suit
    boolean SuitFit(int suit) {
        // Uses our actual cards from hand, not inferred data. For example, partner showing 5 and
        // us holding 3 makes 8, which is a fit, while 4 plus 3 is not.
        boolean result = true;
        if (suit >= 0 && suit != 4 && partnerInf.suitCountsMin[suit] + hand.SuitCount(suit) > 7) {
            Log.d(TAG, String.format("SuitFit finds fit for %s partner %d, me %d", C.suitChar(suit),
                    Integer.valueOf(partnerInf.suitCountsMin[suit]), Integer.valueOf(hand.SuitCount(suit))));
        } else {
            result = false;
        }
        return result;
    }

    // true if we return to a suit partner bid, when we never opened a suit ourselves
    boolean PreferenceBid(BidView bid) {
        // Needs at least six earlier calls. Any one-suit opening in our own earlier calls rules
        // out a preference. Otherwise the call matches partner's last call or partner's call
        // before that.
        if (bidIndex >= 6) {
            for (int index = bidIndex - 4; index >= 0; index -= 4) {
                if (bids.get(index).Status == statusType.oneSuit) {
                    return false;
                }
            }
            return bids.get(bidIndex - 2).IsNormalNonPass() && bids.get(bidIndex - 2).mBidSuit == bid.mBidSuit
                    || bids.get(bidIndex - 6).IsNormalNonPass() && bids.get(bidIndex - 6).mBidSuit == bid.mBidSuit;
        }
        return false;
    }

    boolean IsRepeatedSuit(BidView bid, int lastBidIndex) {
        boolean result = false;
        // Compares with our own call four seats back; before our second call there is nothing to
        // repeat.
        if (lastBidIndex >= 4) {
            BidView lastBid = bids.get(lastBidIndex - 4);
            if (lastBid.mBidSuit == bid.mBidSuit) {
                Log.i(TAG,"repeated suit bid mInf.hcpMin=" + mInf.hcpMin);
                result = true;
            }
        }
        return result;
    }

    boolean IsReverse(BidView bid, int lastBidIndex) {
        boolean result = false;
        if (lastBidIndex >= 4) {
            BidView lastBid = bids.get(lastBidIndex - 4);
            // Whether it is a reverse depends on BidView.OverTheBarrier measured against our own
            // previous call.
            if (bid.OverTheBarrier(lastBid)) {
                Log.i(TAG,"reverse bidmInf.hcpMin=" + mInf.hcpMin);
                result = true;
            }
        }
        return result;
    }

    boolean IsJumpShift(BidView bid, int lastBidIndex) {
        boolean result = false;
        // A suit partner bid is never a jump shift. Otherwise the call must be more than one level
        // of strain steps above our previous call and in a lower suit. For example, 1S (8) then 3C
        // (15) gives a gap of 7.
        if (!PartnerHasBidSuit(bid.mBidSuit) && lastBidIndex >= 4) {
            BidView lastBid = bids.get(lastBidIndex - 4);
            int gap = bid.mBidLevel * 5 + bid.mBidSuit - (lastBid.mBidLevel * 5 + lastBid.mBidSuit);
            Log.i(TAG,"gap=" + Integer.toString(gap));
            if (gap > 5 && bid.mBidSuit < lastBid.mBidSuit) {
                Log.i(TAG,"jump shift bid");
                result = true;
            }
        }
        return result;
    }

    // true if the opponents opened and neither we nor partner have bid yet
    private boolean Overcalling(BidView bid) {
        boolean result;
        // True only after someone has opened and neither this seat nor partner's seat has yet made
        // a non-pass call.
        if (biddingOpened && !biddingStarted[bidIndex % 4] && !biddingStarted[(bidIndex + 2) % 4]) {
            Log.d(TAG,"Overcalling returns true");
            result = true;
        } else {
            Log.d(TAG,"Overcalling returns false");
            result = false;
        }
        return result;
    }

    //************************************************************************************************
    // true if partner has bid this suit naturally
    //************************************************************************************************
    public static boolean PartnerHasBidSuit(int suit) {
        boolean result = false;
        if (suit != 4) {
            // Steps back four calls at a time from partner's latest call, so only partner's calls
            // are seen. Notrump is never a suit partner bid.
            for (int bidind = bidIndex - 2; bidind >= 0; bidind -= 4) {
                if (bids.get(bidind).mBidSuit == suit
                        && bids.get(bidind).IsNormalNonPass()
                        && !IsConventional(bids.get(bidind).Status)) {
                    Log.i(TAG, "PartnerHasBidSuit: bidind = " +
                            Integer.toString(bidind) + " suit bid = " +
                            C.suitChar(bids.get(bidind).mBidSuit) +
                            " mInf.hcpMin=" + mInf.hcpMin);

                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    //************************************************************************************************
    // ASPTRO defence against the opponents' 1NT
    //************************************************************************************************
    boolean ConfirmASPTRO(BidView bid) {
        boolean result = false;
        Log.d(TAG,"check for ASPTRO case bid " + bid.ToString());
        // The 1NT being defended against is RHO's, or LHO's when RHO passed (in the balancing
        // seat).
        BidView ocalledBid =
                (rhoBid.IsPass()) ?
                        lhoBid :
                        rhoBid;
        // Applies only to a 2-level call over a 1NT opening when we are on the first round or
        // partner passed.
        if (!(C.Prefs.ASPTRO &&
                ocalledBid.Status == statusType.oneNT &&
                bid.mBidLevel == 2 &&
                (bidIndex <= 1 || partnerBid.IsPass()))) {
            return result;
        }
        // 2C shows four hearts, 2D four spades and 2NT five-five in the minors; 2H and 2S are not
        // ASPTRO, so they return false without changes.
        switch (bid.mBidSuit) {
            case 0:
                mInf.suitCountsMin[2] = 4;
                break;
            case 1:
                mInf.suitCountsMin[3] = 4;
                break;
            case 4:
                mInf.suitCountsMin[0] = 5;
                mInf.suitCountsMin[1] = 5;
                break;
            default:
                return result;
        }
        // The suit named is artificial, so any minor lengths it would otherwise imply are cleared.
        if (bid.mBidSuit != 4) {
            mInf.suitCountsMin[0] = 0;
            mInf.suitCountsMin[1] = 0;
        }

        mInf.hcpMin = 10;
        mInf.ltc = 7;
        bid.Status = statusType.asptro;
        bid.alertable = true;
        result = true;
        return result;
    }

    //*****************************************************************************************
    // ELH two suited overcalls of a one level suit opening
    //****************************************************************************************
    boolean ConfirmELH(BidView bid) {
        boolean result = false;
        Log.d(TAG,"check for elh case bid " + bid.ToString());
        BidView ocalledBid =
                (rhoBid.IsPass()) ?
                        lhoBid :
                        rhoBid;

        // Applies to a call directly over a 1-level suit opening, or balancing after partner
        // passed; a 1NT opening is excluded.
        if (C.Prefs.ELH &&
                (bidIndex <= 1 || partnerBid.IsPass()) &&
                ocalledBid.mBidLevel == 1

                ) {
            if (ocalledBid.mBidSuit == 4) {
                return result;
            }
            int openedSuit = ocalledBid.mBidSuit;
            Log.d(TAG,
                    "openedSuit " +
                            C.suitChar(openedSuit) +
                            " ocalledBid " + ocalledBid.ToString() +
                            " lhoBid " + (lhoBid == null ? "null" : lhoBid.ToString()) +
                            " rhoBid " + rhoBid.ToString()
            );
            // Case 1 is 2NT, case 2 is 3C and case 0 is a cue bid of the opened suit at the 2
            // level; any other call is not ELH.
            int elhCase = -1;
            if (bid.Is(2, 4)) {
                elhCase = 1;
            } else if (bid.Is(3, 0)) {
                elhCase = 2;
            } else if (bid.Is(2, openedSuit)) {
                elhCase = 0;
            }

            if (-1 != elhCase) {

                // find the table row for the opened suit and the case
                Log.d(TAG,"found elh bid case " + Integer.toString(elhCase));
                // Each of the 12 elhOptions rows holds the opened suit, the two suits shown and
                // the case number. The first row matching both the opened suit and the case gives
                // five cards in each shown suit and 10 to 15 HCP.
                for (int tab = 0; tab < 12; tab++) {
                    if (elhOptions[tab][0] == openedSuit &&
                            elhOptions[tab][3] == elhCase) {
                        bid.Status = elhStatus[elhCase];

                        mInf.suitCountsMin[elhOptions[tab][1]] = // first suit shown
                                5;
                        mInf.suitCountsMin[elhOptions[tab][2]] = // second suit shown
                                5;

                        // A cue bid says nothing about the suit it names, so that suit's range is
                        // reset to 0 to 13.
                        if (bid.mBidSuit != 4) {
                            mInf.suitCountsMin[bid.mBidSuit] = 0;
                            mInf.suitCountsMax[bid.mBidSuit] = 13;
                        }
                        mInf.hcpMin = 10;
                        mInf.hcpMax = 15;
                        mInf.ltc = 7;
                        Log.d(TAG,"ConfirmELH tatus " + bid.Status.toString() + " to " + bid.Status.toString());
                        bid.alertable = true;
                        break;
                    }
                }
                // The call is claimed once a case number is found, even if no row matched.
                result = true;
            }
        }
        return result;
    }// end of confirmELH


    //************************************************************************************************
    // the bidding so far as text
    //************************************************************************************************
    static String BiddingSequence() {
        // Starts with the first letter of the first caller's direction, then adds each call with
        // passes written as "-".
        String bidString = "";
        int count = bids.size();
        for (int i = 0; i < count; i++) {
            BidView bid = bids.get(i);
            if (i == 0) {
                bidString += (C.dirText(bid.getMyNSEWDirection()).charAt(0))+ " ";
            }
            if (bid.IsPass()) {
                bidString += " -";
            } else {
                bidString += " " +  bid.ToString();
            }
        }
        return bidString;
    }

}
