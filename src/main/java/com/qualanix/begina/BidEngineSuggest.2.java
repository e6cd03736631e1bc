package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
	private static int[] $SWITCH_TABLE$com$bjf$begina$BidEngineCtl$statusType;

	String TAG = "0BidEngine.Suggest:------------------->> ";

	static int trueHcp;
	static int hcp;
	static int trueLtc;
	static int ltc;

	static int minTotHcp;
	static int maxTotHcp;
	static int minTotLtc;
	static int minTotTrueLtc;

	static C.Prefs.AdjCounts mAdjStrengthEntry;

	static boolean mTakeout = false;
	static boolean mForceForOneRound = false;
	static int fitSuit = -1;

	public enum adj {
		POS2,
		POS3,
		PROTECT,
		OCALLRESP,
		DBLRESP,
		OPENSUPP
	}

	public BidView Suggest(int direction) {

		Log.i(TAG, "Suggest entry, bidIndex = " + Integer.toString(bidIndex));
		Log.i(TAG, "Suggest entry, dealer = " + Integer.toString(BidCtl.mDealer) + " direction = "
				+ Integer.toString(direction));

		BidView b = null;

		// Seat offset from the dealer; the +4 keeps the modulo non-negative. Dealer 3, direction 1
		// gives (1-3+4)%4 = 2.
		hand = hands[(direction - BidCtl.mDealer + 4) % 4];

		SetHandBidRefs();

		// The fields are static, so both the true and the adjusted counts are reset from the hand
		// on every call.
		hcp = trueHcp = hand.hcp();
		ltc = trueLtc = hand.ltc();

		// a strong hand counts one loser less
		if (trueHcp > 14 && trueLtc >= 8) {
			trueLtc--;
		}

		Log.d(TAG, "trueLtc = " + Integer.toString(trueLtc));

		// The adjustment lookup reads hcp, which still equals trueHcp here because the boost is
		// applied only after it returns.
		mAdjStrengthEntry = FindAdjustmentCase(hand.WeAreVulnerable());
		Log.d(TAG, "FindAdjustmentCase returns "
							+ (mAdjStrengthEntry == null ? "null"
											: "hcp+" + Integer.toString(mAdjStrengthEntry.hcpAdj) + "/ltc-"
															+ Integer.toString(mAdjStrengthEntry.ltcAdj)));
		if (mAdjStrengthEntry != null) {
			hcp = trueHcp + mAdjStrengthEntry.hcpAdj; // boost estimate of hcp
			ltc = trueLtc - mAdjStrengthEntry.ltcAdj; // cut loser count
		}

		GuessTotMinMaxHcp();

		minTotLtc = ltc + partnerInf.ltc;
		minTotTrueLtc = trueLtc + partnerInf.ltc;

		fitSuit = myInf.fitSuit;

		// only a major fit is kept here
		if (fitSuit < 2)
			fitSuit = -1;

		fitSuit = FindMajorFit(fitSuit, false);

		Log.i(TAG, "Suggest fitsuit found " + Integer.toString(fitSuit));

		mTakeout = MustWeTakeOut();
		// Short-circuit: when a takeout is already forced, MustWeBid is not evaluated.
		mForceForOneRound = mTakeout || MustWeBid();

		if (!biddingOpened) {
			b = Opening();

		} else if (!biddingStarted[bidIndex % 4] && !biddingStarted[(bidIndex + 2) % 4])
			b = Overcall();

		else {
			Log.d(TAG, "Suggest: partner status = " + partnerStatus.toString());
			// a phony club opening is answered like a normal one suit opening
			if (partnerStatus == BidEngineCtl.statusType.phonyClub)
				partnerStatus = BidEngineCtl.statusType.oneSuit;

			// The case labels are the table entries looked up by the status ordinal, not the
			// ordinals themselves.
			switch ($SWITCH_TABLE$com$bjf$begina$BidEngineCtl$statusType()[partnerStatus.ordinal()]) {
			case 2:
				return RebidAfterPass(); // we opened and partner passed -- respond again
			case 4:
				return After1NT();
			case 7:
				return InviteNTGame();
			case 9:
				fitSuit = partnerBid.mBidSuit;
				return Fit();
			case 10:
				return Fit2Found();
			case 11:
				return ObeyTransfer(2);
			case 12:
				return new BidView("Pass after a weakness takeout", "pass");
			case 13:
				return ObeyTransfer(2);
			case 14:
				return Complete1NTtransfer();
			case 15:
				return AfterTransfer3();
			case 16:
				return new BidView(BriJ.context().getString(R.string.transfer_sequence_is_complete), "pass");
			case 17:
				return AfterStayman1();
			case 18:
				return AfterStayman2();
			case 19:
				return AfterStayman3();
			case 21:
				return After1Suit();
			case 22:
				return RebidAfter1Suit();
			case 23:
				return RebidAfter1Suit();
			case 24:
				return Response2After1Suit();
			case 25:
				return RebidAfter1Suit();
			case 26:
				return RebidAfter1Suit();
			case 27:
				return RebidAfterTruscott();
			case 29:
				return RebidAfterJacoby();
			case 30:
				return RebidAfterOgust();
			case 32:
				return RebidAfterSplinter();
			case 38:
				return AfterSuitOvercall();
			case 40:
				return NTOvercallResponse();
			case 41:
				return SuitOvercallPassed();
			case 42:
				return AfterSuitOvercall();
			case 43:
				return AfterUcb();
			case 46:
				return AfterTakeOutDouble();
			case 47:
				return AfterNegativeDouble();
			case 50:
				return AfterNegativeDouble();
			case 51:
				return AfterPenaltyDouble();
			case 52:
				return AfterNTdoubled();
			case 53:
				return AfterBenj21();
			case 56:
				return TwoNTResponse();
			case 57:
				if (C.Prefs.twoNTTransfers)
					return ObeyTransfer(3);
				return new BidView("Without 2NT transfers, just pass the takeout", "pass");
			case 58:
				return Complete2NTtransfer();
			case 59:
			case 60:
				if (C.Prefs.twoNTStayman)
					return TwoNTOpener2ndBid();
				if (C.Prefs.baron3C)
					return Baron3COpener2ndBid();
				return PuppetOpener2ndBid();
			case 61:
			case 69:
				if (C.Prefs.twoNTStayman)
					return After2NTStayman4cMajor();
				return AfterPuppetStayman5cMajor();
			case 62:
			case 67:
				if (C.Prefs.twoNTStayman)
					return After2NTStaymanNoMajor();
				return AfterPuppetStaymanNoMajor();
			case 64:
				return Baron3COpener2ndBid();
			case 65:
				return AfterBaron3CSuit();
			case 66:
				return AfterBaron3CNoSuit();
			case 68:
				if (C.Prefs.twoNTStayman)
					return After2NTStaymanNoMajor();
				return AfterPuppetStayman4cMajor();
			case 70:
				return FinalBidAfter2NT();
			case 71:
			case 72:
				return AfterBenjStrong(0);
			case 73:
				return AfterBenjStrong(1);
			case 74:
				return BenjStrongRebid();
			case 76:
				return RespondToSuitAfterStrong2();
			case 77:
				return Strong2_2ndRebid();
			case 78:
			case 79:
			case 80:
				return AfterELH();
			case 81:
				if (partnerBid != null && partnerBid.IsNormalNonPass() && partnerBid.mBidSuit != 4) {
					fitSuit = partnerBid.mBidSuit;
					int level = MaxLevel(ltc, partnerInf.ltc);
					return FitCore("Support partner's ELH suit response", level);
				}
				// Without a usable suit response, fall through to the general fit and notrump
				// handling below.
				break;
			case 82:
				return AfterASPTRO();
			case 83:
				return ASPTROrebid();
			case 85:
				return After4NT();
			case 86:
				return AfterGerber();
			case 87:
				return AfterGerberResponse(0);
			case 88:
				return AfterGerberResponse(1);
			case 89:
				return AfterGerberResponse(2);
			case 90:
				return AfterGerberResponse(3);
			case 92:
				return AfterQuant4NT();
			case 93:
				return AfterRKCBResponse(0);
			case 94:
				return AfterRKCBResponse(1);
			case 95:
				return AfterRKCBResponse(2);
			case 96:
				return AfterRKCBResponse(3);
			case 97:
				if (bidIndex >= 4 && bids.get(bidIndex - 4).Status == BidEngineCtl.statusType.benjStrongRelay) {
					b = Strong2SuitResponse(partnerBid.mBidSuit);
					if (b != null)
						return b;
				}
				break;
			default:
				break;
			}

			// Is there a fit we could support?
			if (partnerStatus != BidEngineCtl.statusType.twoNTStaymanOtherMajor
					&& (fitSuit = FindMajorFit(fitSuit, true)) >= 0)
			{
				int level = MaxLevel(ltc, partnerInf.ltc);
				// Suits above 1 stop at level 4 rather than 5.
				if (fitSuit > 1 && level == 5)
					level = 4;

				b = new BidView("Bid our fit suit to the maximum level suggested by hcp and ltc", level, fitSuit,
						currentBid, level);
			} else {
				if (partnerBid != null && partnerBid.mBidSuit == 4) {
					// Suit 4 is notrump. Raising 2NT needs a possible 23 combined, and 3NT needs
					// 28 before going further.
					if (partnerBid.mBidLevel == 2 && maxTotHcp < 23)
						return new BidView("Pass partner's NT bid because our combined point count is insufficient for 3 level",
								"pass");
					if (partnerBid.mBidLevel == 3 && maxTotHcp < 28)
						return new BidView("Pass partner's NT game bid", "pass");
				}
				b = CatchAll(4, BriJ.context().getString(R.string.attempt_to_continue_bidding));
			}
		}

		return b;
	}

	C.Prefs.AdjCounts FindAdjustmentCase(boolean vulnerable) {
		Log.d(TAG, "FindAdjustmentCase: bidindex " + Integer.toString(bidIndex));

		C.Prefs.AdjCounts a = null;

		// Checks run in order and the first match wins, so passed-hand positions take priority
		// over the protective and support cases.
		if (bidIndex == 2 && biddingOpened == false)
			a = GetAdjEntry(vulnerable, adj.POS2);
		else if (bidIndex == 3 && biddingOpened == false)
			a = GetAdjEntry(vulnerable, adj.POS3);
		else if (bidIndex == 3 && partnerBid.IsPass())
			a = GetAdjEntry(vulnerable, adj.PROTECT);
		else if ((3 < bidIndex && bidIndex < 7) && bids.get(bidIndex - 4).IsPass())
			a = GetAdjEntry(vulnerable, adj.PROTECT);
		else if (bidIndex > 2 && // partner made a suit overcall and we are weak
				partnerBid.Status == BidEngineCtl.statusType.suitOvercall
				&& hcp < 11
				&& !rhoBid.IsPass())
			if (bidIndex > 3 && bids.get(bidIndex - 4).IsPass())
				a = null; // we already passed once
			else
				a = GetAdjEntry(vulnerable, adj.OCALLRESP); // partner overcalled and we have a weak response
		else if ((bidIndex > 2 && partnerBid.Status == BidEngineCtl.statusType.takeoutDouble) && hcp < 11 && !rhoBid.IsPass())
			if (bidIndex > 3 && bids.get(bidIndex - 4).IsPass())
				a = null; // we already passed once
			else
				a = GetAdjEntry(vulnerable, adj.DBLRESP); // partner made a takeout double and we have a weak response
		else if ((2 <= bidIndex) && partnerBid.Status == BidEngineCtl.statusType.oneSuit
				&& rhoBid.Status != BidEngineCtl.statusType.noPrevBid)
			a = GetAdjEntry(vulnerable, adj.OPENSUPP); // supporting partner's opening after opponent action
		else
			a = null;

		return a;
	}

	// MustWeTakeOut returns true if the bidding sequence obligates us to take out
	// i.e. partner doubled and RH side didn't bid

	boolean MustWeTakeOut()
	{
		boolean takeOutReason = false;

		// A takeout is owed only when partner doubled or redoubled and RHO did not make a normal
		// bid.
		if (partnerBid != null && (partnerBid.IsDouble() || partnerBid.IsReDouble()) && !rhoBid.IsNormalNonPass()) {

			// partner doubled a weak 3 or 4 level opening
			if (lhoBid.Status == BidEngineCtl.statusType.weak3opener || lhoBid.Status == BidEngineCtl.statusType.weak4opener)
				takeOutReason = true;

			else if (partnerStatus == BidEngineCtl.statusType.negativeDouble)
				takeOutReason = true;

			// below the level where doubles are for penalty
			else if (C.Prefs.penaltyOver3H ? (!lhoBid.HigherThan(3, 2) && !rhoBid.HigherThan(3, 2)) : (!lhoBid.HigherThan(2, 3) && !rhoBid.HigherThan(2, 3)))
				takeOutReason = true;
		}

		return takeOutReason;
	}

	// MustWeBid returns true if partner's new suit response forces us to bid again
	boolean MustWeBid()
	{
		boolean bid = false;
		int idx = bidIndex;
		// This is our own bid four places back, or -1 when fewer than four bids exist.
		int prevSuit = idx >= 4 ? bids.get(idx - 4).mBidSuit : -1;

		if (partnerStatus == BidEngineCtl.statusType.oneSuitResponse) {
			// partner's response was not 1NT or 2NT
			if (partnerBid.IsNormalNonPass() && (!partnerBid.Is(1, 4) && !partnerBid.Is(2, 4))) {

				Log.d(TAG, "MustWeBid: partnerSuit=" + partnerBid.mBidSuit + " mySuit=" + prevSuit);
				// Partner repeating our suit is not treated as forcing.
				if (partnerBid.mBidSuit == prevSuit) {
					bid = false;
				} else
					bid = !rhoBid.IsNormalNonPass(); // an RHO bid lets us pass

			}
		}

		return bid;
	}

	// just on point counts, set the lower and upper bound on our combined count
	void GuessTotMinMaxHcp() {

		minTotHcp = trueHcp + partnerInf.hcpMin;

		if (partnerBid != null && partnerInf.Status == BidEngineCtl.statusType.oneSuit && partnerBid.mBidLevel == 1) {
			// Example: trueHcp 12 and a one-level opening with hcpMin 12 give a minimum of 22.
			minTotHcp -= 2;
		}

		// The cap of 40 is the total in the deck. Raising max to meet min keeps min <= max even
		// when partner's range is inconsistent.
		maxTotHcp = Math.min(40, trueHcp + partnerInf.hcpMax);
		if (minTotHcp > maxTotHcp) 
			maxTotHcp = minTotHcp;
		
		Log.d(TAG, "GuessTotMinMaxHcp, min=" + Integer.toString(minTotHcp) + " max=" + Integer.toString(maxTotHcp));
	}

	int MaxLevel(int us, int partner) {
		int level;

		// partner's loser count is taken as at most 9
		level = Math.min(7, 18 - us - (partner >= 10 ? 9 : partner));

		if (minTotHcp >= 18 && level <= 1)
			level = 2;

		if (minTotHcp > 31)
		{
			level = 7;
		} else if (minTotHcp > 27)
		{
			level = 6;
		} else if (minTotHcp >= 25 || // a strong opening by partner is enough for game
				(partnerBid != null && (partnerInf.Status == BidEngineCtl.statusType.benjStrong2 ||
						partnerInf.Status == BidEngineCtl.statusType.strong2Club))) {
			int ml = 5;
			if(fitSuit >= 2) ml = 4;

			level = Math.max(ml, level);
		}

		// This recomputes from the unadjusted trueLtc and replaces the 5-7 levels forced by points
		// above. It can lower them again.
		if (level > 4) // above game, count our true losers
			level = Math.min(7, 18 - trueLtc - (partner >= 10 ? 9 : partner));

		// Integer division truncates toward zero. minTotHcp 25 gives 5, 14 gives 2 (-2/3 is 0),
		// and 10 gives 0.
		int pointLevel = Math.min(7, 2 + (minTotHcp - 16) / 3);

		Log.i(TAG, "minTotHCP=" + Integer.toString(minTotHcp) + " pointlevel=" + Integer.toString(pointLevel));

		if (fitSuit >= 0) {
			// Holding 3 or 4 trumps when the known total is under 8 costs one level.
			if (hand.SuitCount(fitSuit) + partnerInf.suitCountsMin[fitSuit] < 8
					&& (hand.SuitCount(fitSuit) == 3 || hand.SuitCount(fitSuit) == 4)) // fewer than 8 trumps known
			{
				Log.i(TAG, "pointlevel: handCount " + hand.SuitCount(fitSuit));

				--pointLevel;
			}
		}

		// we already bid the fit suit: extra strength beyond what we showed adds levels
		if (bidIndex > 3 && bids.get(bidIndex - 4).mBidSuit == fitSuit)
			if (trueHcp > myInf.hcpMin)
				pointLevel += (trueHcp - myInf.hcpMin + 1) / 3;

		// A strong two from partner's seat fixes the point level, overriding the adjustments
		// above.
		for (int i = 0; i < bids.size(); i++)
			if (bids.get(i).getMyDirection() == partnerBid.getMyDirection()) {
				Log.i(TAG, "looking for strongest 2, found " + bids.get(i).Status);

				if (bids.get(i).Status == BidEngineCtl.statusType.strong2Club || partnerBid.Status == BidEngineCtl.statusType.benjStrong2) {
					if (fitSuit > 1)
						pointLevel = 4;
					else
						pointLevel = 5;
					break;
				}
			}
		
		// allow one level more than the point count supports
		if (level > pointLevel +1 )
			pointLevel = pointLevel+1;
		

		Log.d(TAG, "minTotHcp=" + Integer.toString(minTotHcp) + " pointLevel=" + Integer.toString(pointLevel) + " maxLevel="
				+ Integer.toString(level));

		return Math.min(pointLevel, level); // return lesser max based on counts or points
	}

}
