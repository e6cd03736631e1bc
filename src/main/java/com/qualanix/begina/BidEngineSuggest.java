/*
 * Suggests a call for one seat by classifying the auction and handing it to the handler for that
 * situation. Suggest first fills the shared static counts (adjusted and true hcp and losers,
 * combined point and loser bounds, fitSuit, and the two forcing flags) from the hand and partner's
 * inferences. It then chooses Opening, Overcall, or a switch on partner's status that dispatches
 * to convention handlers; cases with no direct answer fall back to a fit raise or CatchAll.
 * Handlers read inherited auction state (bids, bidIndex, partnerBid, rhoBid, lhoBid, currentBid,
 * partnerInf, myInf, suitsBid) and return a BidView carrying the call and its explanation. Many
 * handlers share Fit, FitCore, MaxLevel and CatchAll, which read and sometimes overwrite the
 * static fitSuit, so Suggest's setup must run before any handler.
 */
package com.qualanix.begina;

import android.util.Log;

public class BidEngineSuggest extends BidEngine {
    String TAG = "0" + "BidEngine.Suggest" + ":------------------->> ";

    /**
     * Set on each Suggest call from MustWeTakeOut. CatchAll, Fit, SuitPreferenceBid and
     * RebidAfter1Suit read it so that they do not pass when partner's double demands a bid.
     */
    static boolean mTakeout = false;
    /**
     * True when a takeout is required or when MustWeBid finds partner's new suit forcing. It stops
     * CatchAll and SuitPreferenceBid from passing on weak values, and it lifts some maximum levels
     * to 6.
     */
    static boolean mForceForOneRound = false;
    /**
     * -1 means no fit. 0 to 3 are suits and 4 is no-trumps.
     * Static, so the value carries over between calls and instances. Majors are suits 2 and 3, so
     * fitSuit < 2 is read as "no major fit yet", and -1 as no fit at all.
     */
    static int fitSuit = -1;
    /**
     * Static, so the aggression setting is applied once for all instances rather than once per
     * engine.
     */
    static boolean firstGetAdjEntry = true;

    /**
     * Static, so these counts are shared by every instance and must be set before any method here
     * runs. AfterTakeOutDouble overwrites ltc, and CatchAll overwrites fitSuit.
     */
    static int hcp;
    static int trueHcp;
    static int ltc;
    static int trueLtc;
    static int minTotHcp;
    static int maxTotHcp;
    static int minTotLtc;
    static int minTotTrueLtc;

    /**
     * The strength adjustment found for the current call, or null when no seat or auction case
     * applies. Suggest reassigns it on every call.
     */
    static C.Prefs.AdjCounts mAdjStrengthEntry;
    /**
     * A lazily built lookup from a statusType ordinal to the case label that Suggest and
     * KeyCardAskingBidMade switch on.
     */
    private static int[] statusTypeSwitchTable;

    /**
     * Situation codes matched against each entry's adjCode. FindAdjustmentCase picks one from the
     * seat and the auction so far.
     */
    public enum adj {POS2, POS3, PROTECT, OCALLRESP, DBLRESP, OPENSUPP};

    // Looks up the strength adjustment entry for the given situation; the aggression
    // settings are applied once, on the first lookup.
    C.Prefs.AdjCounts GetAdjEntry(boolean vulnerable, adj adjCode) {
        // The flag is cleared after the first call, so SetAggression runs before the first table
        // scan and never again, even for new instances.
        if (firstGetAdjEntry) {
            C.Prefs.SetAggression(C.Prefs.biddingAggression);
            firstGetAdjEntry = false;
        }
        // Row 1 holds the vulnerable entries and row 0 the non-vulnerable ones. The first entry
        // whose code matches wins, and null is returned when none matches.
        C.Prefs.AdjCounts[] ae = C.Prefs.AdjCounts.adjEntries[vulnerable ? 1 : 0];
        for (C.Prefs.AdjCounts a : ae)  {
            if (a.adjCode == adjCode) {
                return a;
            }
        }
        return null;
    }

    // The enum switch table, built once as Eclipse's compiler builds it: each constant maps to
    // its declaration position + 1, the numbers the switches use as case labels.
    private static int[] statusTypeSwitchTable() {
        // Once built, the same array is returned on every later call.
        if (statusTypeSwitchTable != null)
            return statusTypeSwitchTable;
        // Example: the constant with ordinal 0 maps to 1 and ordinal 8 maps to 9, so case 9 in
        // Suggest selects the ninth declared constant.
        int[] table = new int[BidEngineCtl.statusType.values().length];
        for (BidEngineCtl.statusType c : BidEngineCtl.statusType.values())
            table[c.ordinal()] = c.ordinal() + 1;
        statusTypeSwitchTable = table;
        return table;
    }

	/**
	 * Sets the shared counts for this seat's hand and then picks a handler: Opening before anyone
	 * has opened, Overcall while our side has not yet bid, otherwise a switch on partner's status.
	 * Cases that return decide the call directly. Cases that break, and statuses with no case,
	 * fall through to a major-fit raise or to CatchAll.
	 */
	public BidView Suggest(int direction) {

		Log.i(TAG, "Suggest entry, bidIndex = " + Integer.toString(bidIndex));
		Log.i(TAG, "Suggest entry, dealer = " + Integer.toString(BidCtl.mDealer) + " direction = "
				+ Integer.toString(direction));

		BidView b = null;

		// hands is indexed from the dealer: direction 1 with dealer 3 gives (1 - 3 + 4) % 4 = 2.
		// Adding 4 keeps the operand of % non-negative.
		hand = hands[(direction - BidCtl.mDealer + 4) % 4];

		// Called before anything below reads partnerBid, partnerInf or the other inherited auction
		// fields.
		SetHandBidRefs();

		// The true counts stay fixed, while hcp and ltc may be shifted by the adjustment below.
		// GuessTotMinMaxHcp, MaxLevel above game and many thresholds read the true values.
		hcp = trueHcp = hand.hcp();
		ltc = trueLtc = hand.ltc();

		// a strong hand counts one loser less
		if (trueHcp > 14 && trueLtc >= 8) {
			// Only trueLtc drops here, because ltc was already copied. A 16 hcp hand with 8 losers
			// keeps ltc 8 unless an adjustment entry applies, in which case ltc is rebuilt from
			// the reduced trueLtc.
			trueLtc--;
		}

		Log.d(TAG, "trueLtc = " + Integer.toString(trueLtc));

		// FindAdjustmentCase reads hcp, which at this point still equals trueHcp, so its strength
		// tests use the unadjusted count.
		mAdjStrengthEntry = FindAdjustmentCase(hand.WeAreVulnerable());
		Log.d(TAG, "FindAdjustmentCase returns "
							+ (mAdjStrengthEntry == null ? "null"
											: "hcp+" + Integer.toString(mAdjStrengthEntry.hcpAdj) + "/ltc-"
															+ Integer.toString(mAdjStrengthEntry.ltcAdj)));
		if (mAdjStrengthEntry != null) {
			// Example: trueHcp 10 with hcpAdj 2 gives hcp 12, and trueLtc 8 with ltcAdj 1 gives
			// ltc 7, so marginal hands in the matched situation are bid as slightly stronger.
			hcp = trueHcp + mAdjStrengthEntry.hcpAdj; // boost estimate of hcp
			ltc = trueLtc - mAdjStrengthEntry.ltcAdj; // cut loser count
		}

		// Works from trueHcp, so the combined bounds ignore the adjustment.
		GuessTotMinMaxHcp();

		// Combined loser counts. The adjusted total uses ltc and the true total uses trueLtc;
		// CatchAll treats a true total above 15 as too weak to go on.
		minTotLtc = ltc + partnerInf.ltc;
		minTotTrueLtc = trueLtc + partnerInf.ltc;

		// Seeded from our recorded fit on every call, overwriting whatever an earlier call left in
		// the static field.
		fitSuit = myInf.fitSuit;

		// only a major fit is kept here
		if (fitSuit < 2)
			fitSuit = -1;

		// With allow43_52Fit false, a major needs 8 combined cards, or 7+ in our hand with two of
		// the top three honours. An existing major fit (2 or 3) is kept unchanged.
		fitSuit = FindMajorFit(fitSuit, false);

		Log.i(TAG, "Suggest fitsuit found " + Integer.toString(fitSuit));

		// Both flags are computed once here and stored in statics, so every handler below sees the
		// same forcing state for this call.
		mTakeout = MustWeTakeOut();
		mForceForOneRound = mTakeout || MustWeBid();

		// If nobody has opened, we make an opening bid. If neither our seat (bidIndex % 4) nor
		// partner's ((bidIndex + 2) % 4) has started bidding, we are overcalling.
		if (!biddingOpened) {
			b = Opening();

		} else if (!biddingStarted[bidIndex % 4] && !biddingStarted[(bidIndex + 2) % 4])
			b = Overcall();

		else {
			Log.d(TAG, "Suggest: partner status = " + partnerStatus.toString());
			// a phony club opening is answered like a normal one suit opening
			if (partnerStatus == BidEngineCtl.statusType.phonyClub)
				partnerStatus = BidEngineCtl.statusType.oneSuit;

			// Labels are ordinal + 1 from statusTypeSwitchTable, so each case stands for one
			// statusType constant. Returning cases end the call, while break and default continue
			// to the fit check after the switch.
			switch (statusTypeSwitchTable()[partnerStatus.ordinal()]) {
			case 2:
				return RebidAfterPass(); // we opened and partner passed -- respond again
			case 4:
				return After1NT();
			case 7:
				return InviteNTGame();
			case 9:
				// Partner's suit becomes the fit before Fit() runs, because Fit reads fitSuit
				// through MaxLevel and FitCore.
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
				// With 2NT transfers in use, the transfer is completed one level higher, at the 3
				// level.
				if (C.Prefs.twoNTTransfers)
					return ObeyTransfer(3);
				return new BidView("Without 2NT transfers, just pass the takeout", "pass");
			case 58:
				return Complete2NTtransfer();
			case 59:
			// Both statuses share one answer, chosen by which 2NT convention is enabled: Stayman
			// is checked before Baron, and Puppet is used when neither is enabled.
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
				// A non-NT suit response from partner becomes the fit suit and is raised through
				// FitCore to the loser-count level. Anything else breaks to the fallback below.
				if (partnerBid != null && partnerBid.IsNormalNonPass() && partnerBid.mBidSuit != 4) {
					fitSuit = partnerBid.mBidSuit;
					int level = MaxLevel(ltc, partnerInf.ltc);
					return FitCore("Support partner's ELH suit response", level);
				}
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
				// Four calls back is our own previous call. Only when that call was the strong
				// relay is partner's suit answered as after a strong 2; a null answer falls to the
				// fallback.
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
				// Fallback raise: MaxLevel combines our adjusted losers with partner's inferred
				// losers and the point bounds.
				int level = MaxLevel(ltc, partnerInf.ltc);
				// A major stops at game, so level 5 in hearts or spades becomes 4, while a minor
				// keeps 5.
				if (fitSuit > 1 && level == 5)
					level = 4;

				b = new BidView("Bid our fit suit to the maximum level suggested by hcp and ltc", level, fitSuit,
						currentBid, level);
			} else {
				// Partner's last call was in NT. 2NT is passed unless the combined maximum reaches
				// 23, and 3NT unless it reaches 28.
				if (partnerBid != null && partnerBid.mBidSuit == 4) {
					if (partnerBid.mBidLevel == 2 && maxTotHcp < 23)
						return new BidView("Pass partner's NT bid because our combined point count is insufficient for 3 level",
								"pass");
					if (partnerBid.mBidLevel == 3 && maxTotHcp < 28)
						return new BidView("Pass partner's NT game bid", "pass");
				}
				// CatchAll looks for 4-card unbid suits, NT or a preference when no fit was found.
				b = CatchAll(4, BriJ.context().getString(R.string.attempt_to_continue_bidding));
			}
		}

		return b;
	}

	/**
	 * Selects the adjustment case from the seat and the auction. The checks run in order and the
	 * first that holds wins. The weak-response cases need under 11 hcp and an RHO call other than
	 * pass, and they give null when our own call four back was already a pass.
	 */
	C.Prefs.AdjCounts FindAdjustmentCase(boolean vulnerable) {
		Log.d(TAG, "FindAdjustmentCase: bidindex " + Integer.toString(bidIndex));

		C.Prefs.AdjCounts a = null;

		// bidIndex 2 or 3 with the bidding unopened picks POS2 or POS3. Protection applies at
		// bidIndex 3 after partner's pass, or at bidIndex 4 to 6 when our own call four back was a
		// pass.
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
		// A takeout is forced only when partner doubled or redoubled and RHO made no ordinary bid,
		// so a bid by RHO releases us.
		boolean takeOutReason = false;

		// Three reasons then force a takeout: LHO opened a weak 3 or 4, partner's double is
		// negative, or both opponents' calls are low. With penaltyOver3H, low means neither call
		// is above 3H; otherwise neither is above 2S, so any 3-level suit bid makes the double a
		// penalty double.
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
		// Forcing applies only after partner's one-suit response, and only when that response is a
		// real bid other than 1NT or 2NT.
		boolean bid = false;
		// Our own call four places back, or -1 before we have bid, so early in the auction any
		// suit from partner counts as new.
		int prevSuit = bidIndex >= 4 ? bids.get(bidIndex - 4).mBidSuit : -1;

		if (partnerStatus == BidEngineCtl.statusType.oneSuitResponse) {
			// partner's response was not 1NT or 2NT
			if (partnerBid.IsNormalNonPass() && (!partnerBid.Is(1, 4) && !partnerBid.Is(2, 4))) {

				Log.d(TAG, "MustWeBid: partnerSuit=" + partnerBid.mBidSuit + " mySuit=" + prevSuit);
				// A bid in our own suit is a raise and does not force us. A new suit forces unless
				// RHO has bid in between.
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

		// Starts from our true hcp plus partner's inferred minimum.
		minTotHcp = trueHcp + partnerInf.hcpMin;

		// Partner's one-level suit opening lowers the minimum by 2, allowing for a light opener.
		// Example: 10 true hcp with partner's minimum 12 gives 20, then 18.
		if (partnerBid != null && partnerInf.Status == BidEngineCtl.statusType.oneSuit && partnerBid.mBidLevel == 1) {
			minTotHcp -= 2;
		}

		// The maximum is capped at 40, the points in the pack, and raised to the minimum if the
		// inferences leave it below.
		maxTotHcp = Math.min(40, trueHcp + partnerInf.hcpMax);
		if (minTotHcp > maxTotHcp) 
			maxTotHcp = minTotHcp;
		
		Log.d(TAG, "GuessTotMinMaxHcp, min=" + Integer.toString(minTotHcp) + " max=" + Integer.toString(maxTotHcp));
	}

	int MaxLevel(int us, int partner) {
		// Loser line example: us 7 and partner 8 give 18 - 7 - 8 = 3. Partner 11 is treated as 9,
		// giving 2. The result never exceeds 7.
		int level;

		// partner's loser count is taken as at most 9
		level = Math.min(7, 18 - us - (partner >= 10 ? 9 : partner));

		// With 18+ combined points the level is at least 2.
		if (minTotHcp >= 18 && level <= 1)
			level = 2;

		// Point thresholds override the loser level: 32+ gives 7, 28 to 31 gives 6, and game
		// values or partner's strong opening lift the level to game.
		if (minTotHcp > 31)
		{
			level = 7;
		} else if (minTotHcp > 27)
		{
			level = 6;
		} else if (minTotHcp >= C.ptsForGame || // a strong opening by partner is enough for game
				(partnerBid != null && (partnerInf.Status == BidEngineCtl.statusType.benjStrong2 ||
						partnerInf.Status == BidEngineCtl.statusType.strong2Club))) {
			// Game is 4 when the fit suit is a major and 5 otherwise. A loser level that is
			// already higher is kept.
			int gameLevel = 5;
			if(fitSuit >= 2) gameLevel = 4;

			level = Math.max(gameLevel, level);
		}

		// Any level above 4, including 6 or 7 set from points, is recomputed from trueLtc, so
		// neither the adjustment nor the point thresholds alone set a level above game. Example:
		// trueLtc 5 with partner 7 gives 18 - 5 - 7 = 6.
		if (level > 4) // above game, count our true losers
			level = Math.min(7, 18 - trueLtc - (partner >= 10 ? 9 : partner));

		// pointLevel rises one level per 3 points above 16. Example: 25 gives 2 + 9 / 3 = 5. 14
		// gives 2 + (-2) / 3 = 2 because Java division truncates toward zero, while 13 gives 1.
		int pointLevel = Math.min(7, 2 + (minTotHcp - 16) / 3);

		Log.i(TAG, "minTotHCP=" + Integer.toString(minTotHcp) + " pointlevel=" + Integer.toString(pointLevel));

		// A fit of fewer than 8 known cards in which we hold 3 or 4 costs one point level. Then,
		// if our call four back was in the fit suit, every 3 true hcp beyond our shown minimum
		// adds a level: 15 against a shown 11 gives (15 - 11 + 1) / 3 = 1.
		if (fitSuit >= 0) {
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

		// Scans the whole auction for a strong 2 opening from partner's seat. When one is found
		// the point level becomes game (4 in a major, 5 otherwise) and the scan stops.
		for (int i = 0; i < bids.size(); i++)
			if (bids.get(i).getMyDirection() == partnerBid.getMyDirection()) {
				Log.i(TAG, "looking for strongest 2, found " + bids.get(i).Status);

				if (bids.get(i).Status == BidEngineCtl.statusType.strong2Club || bids.get(i).Status == BidEngineCtl.statusType.benjStrong2) {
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

		// The loser level may exceed the points by one level. Example: level 4 with pointLevel 2
		// raises pointLevel to 3, and the result is min(3, 4) = 3.
		return Math.min(pointLevel, level); // return lesser max based on counts or points
	}


	/**
	 * Overcall choices are tried in a fixed order and the first that produces a bid wins: strong
	 * jump, 1NT, ASPTRO over 1NT, ELH, strong double, a suit over NT, penalty double, weak jumps,
	 * takeout double, simple overcall, and finally pass.
	 */
	private BidView Overcall () {
		Log.i(TAG, "Suggest.Overcall entry");
		BidView nb = null;
		
		int opponentSuit = 4;
		// When the current bid is a 1NT response, the suit to stop is the one LHO opened.
		// Otherwise it is the suit of the current bid, which is 4 for NT.
		if (currentBid.Status == BidEngineCtl.statusType.oneSuitResponse && currentBid.Is(1, 4))
			opponentSuit = lhoBid.mBidSuit;
		else
			opponentSuit = currentBid.mBidSuit;  
		
		Log.d(TAG, "check whether 1NT over 1-suit opener possible");
		// StrongJump fires only when strong jump overcalls are enabled; a null result moves on to
		// the next choice.
		nb = StrongJump();
		if (nb != null) {
			return nb;
		}
		
		// A 1NT overcall needs the configured point range over a one-level suit plus a stop: two
		// of the top three honours, one of them with 4+ cards, or two of the top four with 3+
		// cards.
		if ((hcp >= C.Prefs.oneNTocallMin) && (hcp <= C.Prefs.oneNTocallMax) &&
			(currentBid.mBidLevel == 1) && (currentBid.mBidSuit != 4) && (opponentSuit != 4) &&
			( (hand.Top3Hons(opponentSuit) > 1) ||
			  (hand.Top3Hons(opponentSuit) == 1 && hand.SuitCount(opponentSuit) > 3) ||
			  (hand.Top4Hons(opponentSuit) > 1 && hand.SuitCount(opponentSuit) > 2) ))
			{
				nb = new BidView(BriJ.context().getString(R.string.overcall_with_1nt_), currentBid.mBidLevel, 4);
				return nb;
		}
		if (C.Prefs.ASPTRO) {
			// The opponents opened 1NT when RHO's call was 1NT, or when LHO's was and both later
			// calls were passes.
			if (rhoBid.Status == BidEngineCtl.statusType.oneNT || (lhoBid != null && lhoBid.Status == BidEngineCtl.statusType.oneNT &&
					partnerBid.IsPass() && rhoBid.IsPass())) {
				// opponents have opened 1NT
				if (ltc <= 7 && hcp >= 10) {
					
					int longSuit = hand.LongestSuit(-1);
					// otherSuit is the longest remaining suit if it has 4+ cards, or -1.
					int otherSuit = FindOtherSuit(longSuit, 4);
					Log.w(TAG, String.format("longSuit = %d, otherSuit = %d", longSuit, otherSuit));
					// Two minors need 5-5. With a major involved, a 5+ long suit and any 4+ second
					// suit are enough. ASPTRO may still return null when no table row matches.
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

		// Strong double path. The opponent's bid to double is RHO's if RHO bid, otherwise LHO's.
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
			
			// A longest suit of 5 or fewer cards, or 16+ true hcp, qualifies the hand for the
			// double.
			if (oppLongLen <= 5 || trueHcp >= 16)
				strength = 16;

			// Doubles are allowed over any 1-level bid, over a 2-level bid with 15+, and over a
			// 3-level bid with 20+. They are also allowed over weak 3 and 4 openings or a benj21
			// opening at any level.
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
		// The long suit for a bid over NT is the longest major when ASPTRO is on, otherwise
		// LongestSuit given RHO's suit.
		if (C.Prefs.ASPTRO)
			longestSuit = hand.LongestMajor();
		else
			longestSuit = hand.LongestSuit(rhoBid.mBidSuit);
		int length = hand.SuitCount(longestSuit);
		// Over a 1NT opening this needs 10+ hcp or 7 or fewer losers, then either 6+ cards, or 5
		// cards with 13+ hcp or 6+ hcp in the suit. && binds tighter than ||, so 6+ cards alone
		// meets the length test.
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
		
		// An opponent's suit is passed as -1 when that opponent passed or made no ordinary bid.
		longestSuit = hand.LongestSuit(rhoSuit, lhoSuit); 
		length = hand.SuitCount(longestSuit);

			
		
		// A penalty double is considered before any weak jump.
		nb = TryPenaltyDouble();
		if (nb != null)
			return nb;
		
		
		// try a suit overcall: could be weak jump
		if (!C.Prefs.strongJumpOvercall && opponentSuit != 4 && currentBid.mBidLevel == 1) {
			// Weak jumps need the preempt point range over a 1-level suit opening, with strong
			// jump overcalls off. 8+ cards bid at 3; 7 cards bid at 3 unless the suit is clubs
			// with ELH on; 6 cards bid at 2, but only in a suit ranking above the opening.
			if (((hcp <= C.Prefs.preEmptMax)) && (hcp >= C.Prefs.preEmptMin)) {
				if ((length >= 8) && (currentBid.mBidLevel < 4)) {
					nb = new BidView(BriJ.context().getString(R.string.weak_jump_), 3, longestSuit);
					return nb;
				} else {
					if (((longestSuit != 0) || !C.Prefs.ELH) && (length == 7)  && (currentBid.mBidLevel < 3)) {
						nb = new BidView(BriJ.context().getString(R.string.weak_jump_3level), 3, longestSuit);
						return nb;
					} else {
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
			// TakeoutDouble returns null when some unbid suit is too short; the code then goes on
			// to the simple overcall.
			nb = TakeoutDouble(BriJ.context().getString(R.string._10_points_but_no_good_5_card_suit_));
			if (nb != null)
				return nb;
		}
		
		
		
		// now really try to make a 1-suit overcall
		if (hcp < 8) {
			// Below 8 hcp there is no overcall.
			nb = new BidView(BriJ.context().getString(R.string.no_5_6_card_suit_), "pass");
		} else {
				
			Log.d(TAG, String.format("check 1-suit overcall with 8 - 15 hcp hcp = %d, bidLevel = %d, longSuit = %s, longCount = %d",
					hcp, BidLevel(longestSuit), C.suitChar(longestSuit), length));
						

			// Simple overcalls need a 5+ suit. Over a 1-level opening, bid at the 1 level if our
			// suit ranks above theirs. Otherwise bid at 2 (or at 3 for an ASPTRO minor over NT),
			// with 6+ cards and one top-three honour or 5 cards and two.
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
					// Over a higher opening, 14+ hcp with the same quality tests bids at the 2 or
					// 3 level. Over a 2-level opening, 12+ hcp with 6+ cards also bids.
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

			// Reached when no overcall condition held, including 5+ suits that lack the required
			// quality.
			nb = new BidView(BriJ.context().getString(R.string.too_few_points_to_overcall_or_double), "pass");
		}
	
		return nb;
	}
	
	
	/**
	 * Returns the longest suit other than suit, or -1 if that suit holds fewer than length cards.
	 * The >= comparison lets a later suit replace an equal one, so ties go to the higher-ranking
	 * suit.
	 */
	int FindOtherSuit(int suit, int length) {
		int otherSuit = -1;
		int lenSuit = 0;
		for (int i = 0; i < 4; i++) {
			if (i != suit)
				if (hand.SuitCount(i) >= lenSuit) {
					lenSuit = hand.SuitCount(otherSuit = i);
				}
		}
		// Example: excluding hearts with clubs 3, diamonds 4 and spades 4 gives spades; with
		// length 5 the result is -1.
		if (lenSuit < length)
			otherSuit = -1;
		return otherSuit;
	}
	
	/**
	 * Looks up the ASPTRO call for the two suits in the table below and builds it at the 2 level.
	 */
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

		// Each row is first suit, second suit, result, and 5 in a suit column matches any suit.
		// The first matching row is used.
		int bidSuit = -1; // 0 = hearts, 1 = spades, 4 = minors
		
		BidView nb = null;
		String res = BriJ.context().getString(R.string.asptro_);

		// Example: spades with clubs skips the first four rows and matches {3, 5, 1}, giving 2D.
		// Clubs with diamonds matches only {5, 5, 4}, giving 2NT.
		for (int i = 0; i < asptro.length; i++) {
			if ((bid1suit == asptro[i][0] || asptro[i][0] == 5) && (bid2suit == asptro[i][1] || asptro[i][1] == 5)) {
				bidSuit = asptro[i][2];
				break;
			}
		}
		// no matching combination
		if (bidSuit == -1)
			return nb;
		// The result is the suit bid at the 2 level: 0 bids 2C, 1 bids 2D and 4 bids 2NT.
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
		// ELH is used only when it is enabled, with two 5+ suits other than the opponent's, a
		// 1-level opening, 7 or fewer losers and at least oneSuitMin - 1 hcp.
		if (!C.Prefs.ELH)
			return null;
		
		Log.i(TAG, "check ELH");
		int longSuit1 = 0, longSuit2 = 0;
		int opponentSuit = currentBid.mBidSuit;
		int[] longSuits = {-1, -1, -1, -1};
		int idx = 0;
		// Only 5+ suits other than the opponent's are collected, lowest suit first.
		for (int i = 0; i < 4; i++) {
			if (hand.SuitCount(i) > 4 && i != opponentSuit) {
				longSuits[idx++] = i;
			}
		}
		// idx counts 5+ card suits other than the opponents' suit; only the two lowest-indexed go
		// into longSuit1 and longSuit2.
		if (ltc > 7 || idx < 2 || currentBid.mBidLevel != 1 || hcp < C.Prefs.oneSuitMin - 1)
			return null;
		
		Log.i(TAG, "ELH is suitable");
		longSuit1 = longSuits[0];
		longSuit2 = longSuits[1];

		
		int result = -1;
		// Scans the first 12 elhOptions rows for one whose opponent suit matches and whose two
		// suit columns each hold one of our first two long suits, in either order. The row's last
		// entry picks 2 of the opponent's suit, 2NT or 3C.
		for (int i = 0; i < 12; i++) {
			if (elhOptions[i][0] == opponentSuit &&
					(elhOptions[i][1] == longSuit1 || elhOptions[i][1] == longSuit2) &&
					(elhOptions[i][2] == longSuit1 || elhOptions[i][2] == longSuit2)) {
					result = elhOptions[i][3];
					Log.d(TAG, "elhChoice = " + Integer.toString(result));
					String desc = "ELH (" + elhDesc[result] + 
							BriJ.context().getString(R.string._showing_2_suit);
					// A row whose result is outside 0 to 2 builds nothing, and the scan continues.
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
		
	/**
	 * Answers partner's ASPTRO. Action by RHO sends us to CatchAll(3); otherwise the reply depends
	 * on the suit partner bid.
	 */
	BidView AfterASPTRO() {
		BidView nb = null;
		if (!rhoBid.IsPass()) {
			nb = CatchAll(3, BriJ.context().getString(R.string.opposition_intervened_after_asptro));
		} else {
			// Partner's 2NT showed the minors. We pick diamonds unless clubs are strictly longer.
			if (partnerBid.mBidSuit == 4) {
				int minor = 0;
				if (hand.SuitCount(0) > hand.SuitCount(1))
					minor = 0;
				else 
					minor = 1;
				// With 3+ in that minor, bid it at the 3 level or higher; MaxLevel(ltc, 7) assumes
				// partner holds 7 losers. Without support, 3NT needs 15+ hcp, otherwise pass.
				if (hand.SuitCount(minor) > 2)
					nb = new BidView(BriJ.context().getString(R.string.asptro_response_with_minor_fit), Math.max(3, MaxLevel(ltc, 7)), minor);
					else
						nb = (hcp > 14 ? new BidView(BriJ.context().getString(R.string.asptro_response_with_no_minor_fit), 3, 4) :
							new BidView(BriJ.context().getString(R.string.asptro_response_with_no_minor_fit_and_few_points), "pass"));
			} else {
				// Partner's 2C showed hearts: raise with 3+ hearts, holding the level between 2
				// and 4, or relay with 2D.
				if (partnerBid.mBidSuit == 0) {
					if (hand.SuitCount(2) > 2)
						nb = new BidView(BriJ.context().getString(R.string.asptro_response_with_at_least_3_heart_fit), Math.min(4, Math.max(2, MaxLevel(ltc, 7))), 2);
					else
						// relay response as denies 3 hearts
						nb = new BidView(BriJ.context().getString(R.string.asptro_relay_response_denying_3_hearts), 2, 1);
				} else {
					// Partner's 2D showed spades: the same, with 2H as the relay. Any other suit
					// from partner leaves the result null.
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
		// After our 2C, partner's pass or 2D relay lets us show our 4+ suit other than hearts, at
		// the 2 level up to 3.
		if (partnerBid.IsPass() || partnerBid.Is(2, 1)) {
			int otherSuit = FindOtherSuit(2, 4);
			if (otherSuit != -1)
				return new BidView(BriJ.context().getString(R.string.show_other_asptro_suit), 2, otherSuit, currentBid, 3); 
		}
		// After our 2D, partner's pass or 2H relay does the same, excluding spades. A pass by
		// partner reaches the first block first.
		if (partnerBid.IsPass() || partnerBid.Is(2, 2)) {
			int otherSuit = FindOtherSuit(3, 4);
			if (otherSuit != -1) 
				return new BidView(BriJ.context().getString(R.string.show_other_asptro_suit), 2, otherSuit, currentBid, 3); 
		}
		return new BidView(BriJ.context().getString(R.string.after_asptro_no_room_to_bid_the_other_suit), "pass");
	}

	/**
	 * Supports partner's suit overcall when we know of 8+ combined cards. Otherwise the decision
	 * passes to CatchAll with 5-card suits.
	 */
	BidView AfterSuitOvercall () {
		BidView nb = null;
		int oppoSuit;
		
		// supporting partner's suit overcall with a fit?
		if (partnerBid.mBidSuit < 4 &&
				partnerInf.suitCountsMin[partnerBid.mBidSuit] + hand.SuitCount(partnerBid.mBidSuit) >= 8) {
			// The suit to cue is LHO's, or the call five back when LHO made no ordinary bid and
			// enough calls exist.
			oppoSuit = lhoBid.mBidSuit;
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
		// No cue bid is made when the option is off or the opponents bid NT, nor without 24
		// combined points at partner's maximum.
		if (!C.Prefs.ucb || oppoSuit == 4)
			return null;

		if (partnerInf.hcpMax + trueHcp < 24)
			return null;
		
		// lowest level that is not a raise
		BidView nb = new BidView("Unassuming Cue Bid, asking partner to jump if strong", 2, oppoSuit, currentBid, 4);
		// A cue bid at 3 or more is dropped when it is above 3 or ranks at or above the fit suit.
		// Example: with a spade fit, a 3H cue is kept. With a heart fit, a 3S cue is dropped,
		// because it would leave no room for 3 of hearts.
		if ((oppoSuit >= fitSuit || nb.mBidLevel > 3) && nb.mBidLevel >= 3)
			return null;
		else
			return nb;
	}
	
	
	/**
	 * Looks from spades down for 8+ combined cards, and the first fit suit that Fit does not pass
	 * on is bid. Each suit tried is left in fitSuit.
	 */
	BidView AfterELH () {
		int i;
		for (i = 3; i >= 0; i--) {
			if (hand.SuitCount(i) + partnerInf.suitCountsMin[i] > 7) {
				fitSuit = i;
				Log.i(TAG, "ELH fit suit " + C.suitChar(i));
				BidView nb = Fit(BriJ.context().getString(R.string.after_elh_), fitSuit);
				if (!nb.IsPass())
					return Fit(BriJ.context().getString(R.string.after_elh_), fitSuit);
			}
		}
		Log.i(TAG, "ELH: no fit or too weak");
		// With RHO quiet, bid the suit with the longest combined length, from 9 cards down to 5,
		// higher suits first on ties, at the cheapest level up to 4.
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
		// Our suit is taken from our call four back, and the other suit from the call two back.
		int mySuit = bids.get(bidIndex-4).mBidSuit;
		int oppoSuit = bids.get(bidIndex-2).mBidSuit;
		int level = currentBid.mBidLevel;
		if (mySuit == partnerBid.mBidSuit)
			// support partner's suit
			return Fit();
		else {
			// With 13+ true hcp and 7 or fewer true losers and RHO quiet, raise the current level
			// by one if our suit ranks above the other suit and by two if not, so the bid is a
			// jump either way.
			if (trueHcp >= 13 && trueLtc <= 7) {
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
		// Raise our passed overcall with 13+ hcp and 6+ cards, or with 10+ hcp and either 7+ cards
		// or 6 cards and fewer than 7 true losers.
		if (((hcp > 12) && (suit < 4) && (hand.SuitCount(suit) > 5)) ||
			((hcp > 9) && (suit < 4) && ((hand.SuitCount(suit) > 6) ||
										(hand.SuitCount(suit) > 5 && trueLtc < 7))))
			return new BidView(BriJ.context().getString(R.string.raise_overcall_), 2, suit, currentBid, 3);
		else
			return new BidView(BriJ.context().getString(R.string.too_few_points_), "pass");
	}
	

	/**
	 * Decides on a takeout double, or returns null so that Overcall can try a suit.
	 */
	private BidView TakeoutDouble (String desc) {
		Log.i(TAG, "Suggest.TakeoutDouble entry");
		BidView nb = null;
		
		// Pass with 9 or fewer hcp, or with 10 to 11 hcp and 8+ losers.
		if (hcp <= 11 && (hcp <= 9 || ltc >= 8)) {
			nb = new BidView(desc + BriJ.context().getString(R.string._but_points_ltc_not_suitable), "pass");
		} else {
			// Over NT the choice goes to NTOvercall.
			if (currentBid.mBidSuit == 4) {
				nb = NTOvercall();
			} else {
				// 16+ true hcp doubles regardless of shape.
				if (trueHcp > 15) {
					nb = new BidView(BriJ.context().getString(R.string._16_points_so_double_), currentBid.mBidLevel, currentBid.mBidSuit, 
							BiddingBox.specialType.DOUBLE);
				} else {
					// just have 12 - 15, could be no 5c major or 5 card major but weak 4441
					if ((suitsBid[2] == -1 && hand.SuitCount(2) < 4) ||
						(suitsBid[3] == -1 && hand.SuitCount(3) < 4))
						// can't double as probably we can't support all suits
						{
						// Short in an unbid major: any 3+ holding in a suit the opponents bid
						// blocks the double. Otherwise, any unbid suit shorter than 3 cards gives
						// null; for example, 2 clubs with clubs unbid gives null.
						boolean prevented = false;
						for (int i = 0; i < 4; i++)
							if ((suitsBid[i] > -1) && hand.SuitCount(i) > 2) 
								prevented = true;
						if (prevented)
							// length in a suit already bid prevents the double, so pass
							return new BidView(BriJ.context().getString(R.string.double_prevented),"pass");
						else {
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


	

  /**
   * Answers after a double of our side's NT. When RHO passed, the double stands in front of us as
   * a penalty double.
   */
  private BidView AfterNTdoubled() {
    Log.i(TAG, "AfterNTdoubled: rho bid " + rhoBid.ToString());
    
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
        // With 6+ hcp, bid a 5+ suit. Without one, double if RHO bid, otherwise pass.
        int suit = hand.LongestSuit();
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

  /**
   * Picks a reply to partner's takeout double from these choices, in order: pass, longest major,
   * NT with stops, minor, responsive double, or the least-bad suit.
   */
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
      // Only suits not yet bid count. Scanning from spades down with > keeps the higher suit on
      // equal length: spades over hearts, and diamonds over clubs.
      if (suitsBid[s] < 0) {  // not bid yet
        int length = hand.SuitCount(s); 
        if (s >= 2 && length > majCount) {
          majCount = length;
          majSuit = s;
        }
        if (s <= 1 && length > minCount) {
          minCount = length; 
          minSuit = s;
        }
      }
    }
    // With RHO passing, the adjusted loser count is replaced by the true one. This overwrites the
    // static ltc, which MaxLevel below and later calls in this Suggest run read.
    if (rhoBid.IsPass()) 
      ltc = trueLtc;
    int level = MaxLevel(ltc, partnerInf.ltc);
    // take away one level with fewer than 6 points (conservative)
    if (hcp < 6)
      level--;

    // Pass when RHO's call has no special type and either we hold under 6 hcp, or RHO bid NT
    // showing 12+ and we hold under 10. Next comes a 4+ unbid major, at a level capped at 4.
    if (rhoBid.mSpecialType == BiddingBox.specialType.NONE && (hcp < 6 
        || (rhoBid.mBidSuit == 4 && rhoInf.hcpMin > 11 && hcp < 10)))  
      // don't compete at higher level without good hand
      bid = new BidView(BriJ.context().getString(R.string.opponents_intervened_after_partner_s_take_out_), "pass");  
    else if (majSuit > 0 && majCount > 3)   // prefer a major
      bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_) + explainQualifier, 
        level > 4 ? 4 : level, majSuit, currentBid, 4);    // cap at 4-level
    else {
      // The doubled suit is LHO's if LHO bid, otherwise RHO's.
      int s;
      if (lhoBid.IsNormalNonPass())
        s = lhoBid.mBidSuit;
      else
        s = rhoBid.mBidSuit;
      // 4+ hcp in that suit suggests NT: 11+ hcp bids at 3, 9 to 10 at 2, and less at 1.
      if (hand.hcp(s) >= 4) { // consider NT
        int nt_level;
        if (hcp > 10)
          nt_level = 3;
        else if (hcp > 8)
          nt_level = 2;
        else
          nt_level = 1;
        BidView nt = new BidView("With stops in the doubled suit, consider a NT bid", nt_level, 4, currentBid, nt_level);
        // When the NT bid comes back as a pass, the text suggests passing for penalties instead.
        if (!nt.IsPass())
          bid = nt;
        else
          bid = new BidView("With stops in the doubled suit, consider passing for penalties", "pass");
      }
      else if (minSuit >= 0 && minCount > 3) // then a minor suit
        bid = new BidView(BriJ.context().getString(R.string.after_partner_s_double_select_a_minor_) + explainQualifier, 
          level > 5 ? 5 : level, minSuit, currentBid, 5);    // cap at 5-level
      else if (rhoBid.mSpecialType == BiddingBox.specialType.NONE && hcp > 7 ) {  // give responsive double
        // A responsive double is avoided over RHO's NT showing 12+, unless we hold 12+.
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
          
        // For the least-bad suit, the minor is chosen only when it is strictly longer than the
        // major. The bid is made at the cheapest level, up to 3.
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
    
    // Needs a balanced hand, the 1NT overcall minimum, a 1-level opening and more than 4 hcp in
    // the opponent's suit.
    if (!hand.IsBalanced() || hcp < C.Prefs.oneNTocallMin || currentBid.mBidLevel != 1 || hand.hcp(currentBid.mBidSuit) <= 4)
      return new BidView(BriJ.context().getString(R.string.hand_not_suitable_for_overcall_), "pass");
    else
      return new BidView(BriJ.context().getString(R.string._1nt_overcall_), 1, 4, currentBid, 1);
  }
  /**
   * Returns majorFit unchanged when it is already a major; otherwise hearts and then spades are
   * tried.
   */
  int FindMajorFit(int majorFit, boolean allow43_52Fit) {
    
    if (majorFit < 2)
      for (int major = 2; major <= 3; major++) {
        int minFit = hand.SuitCount(major);
        // A fit needs 8+ combined cards, or 7+ when allow43_52Fit is set. Example: 4 hearts with
        // partner's minimum of 3 gives 7, a fit only when allowed. A 7+ card major with two
        // top-three honours also counts.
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
    return CatchAll(4, BriJ.context().getString(R.string.difficult_bidding_sequence_with_decent_points));
  }

  /**
   * Fallback for auctions no handler covers. The steps, in order: pass partner's penalty double,
   * answer partner's 2NT, pass when too weak, then a major fit, a slam try, game already reached,
   * NT with all suits stopped, a minor fit, a new suit, a jump rebid, and suit preference.
   */
  private BidView CatchAll(int catchAllLength, String explanation0) {
    Log.i(TAG, "Suggest.CatchAll entry: " + explanation0);
    BidView bid;
    String explanation = explanation0;
    
    // A non-takeout double by partner, with RHO passing, is left in unless we must take out.
    if ((partnerBid.IsDouble() && partnerStatus != BidEngineCtl.statusType.takeoutDouble) 
          && rhoBid.IsPass() && !mTakeout)
      bid = new BidView("we may pass partner's penalty double", "pass");
    else if (partnerBid.Is(2, 4) ) { // we jump to 3nt with game strength
      explanation +=  BriJ.context().getString(R.string._not_enough_points_for_nt_game);
      // After partner's 2NT, the combined minimum chooses among 4NT, 3NT and pass.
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
      // Reached when nothing forces us, the combined maximum is under 18 and combined true losers
      // exceed 15.
      bid = new BidView(explanation, "pass"); 
    }
    else {   // forcing bid or we think we have game strength
      Log.i(TAG, "Catchall: check maj fit");
      // fitSuit above 1 means a major fit.
      if (fitSuit > 1)  // found a major fit
        bid = Fit(BriJ.context().getString(R.string.major_fit_found));
      else if (minTotHcp >= C.SLAMASK && partnerBid.mBidLevel < 6) {  // check out slam if not already level 6
        // With slam points and partner below level 6, bid 6NT, allowing up to 7.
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
        // NT needs the current level at 3 or below and every suit covered according to
        // AllSuitsCovered.
        if (currentBid.mBidLevel <=3 && AllSuitsCovered()) {
          Log.d(TAG, String.format("minTotHcp = %d", minTotHcp));
          // With 20+ combined, bid 2NT when under 24 and the current bid is below 3; otherwise bid
          // 3NT.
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
        // fitSuit is reset to our recorded fit, so any value set earlier is dropped here.
        fitSuit = myInf.fitSuit;
        int i,level,k;
        if (fitSuit >= 0) 
          return Fit(explanation + BriJ.context().getString(R.string._minor_fit_found_), fitSuit);
        // Next, a minor with 8+ combined cards, clubs first.
        for (k=0; k<2; k++) {
          if (hand.SuitCount(k) + partnerInf.suitCountsMin[k] > 7) {
            fitSuit = k;
            Log.d(TAG, "Catchall minor fit suit: " + Integer.toString(k));
            return Fit(explanation + BriJ.context().getString(R.string._minor_fit_found_), fitSuit);
          }
        }
        i = currentBid.mBidSuit;
        level = currentBid.mBidLevel;

        // have we got values? if so, have we got a long suit or two?
        int maxLevel;
        // Sets the ceiling for showing a new suit from combined values. Example: minimum 24, true
        // losers 15 and maximum 25 give 3; minimum 26 with 13 losers gives 4.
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

        // Walks the four suits above the current one, raising the level when the walk wraps to
        // clubs. Example: over 1H it tries 1S, 2C, 2D and 2H.
        for (i++;i<currentBid.mBidSuit+5;i++) {
          int suit = i % 4;
          if (suit == 0) level++;
          // A suit qualifies if it is unbid and has catchAllLength cards, or one fewer with 7+ hcp
          // in it.
          if (suitsBid[suit] < 0 && 
              (hand.SuitCount(suit) >= catchAllLength || (hand.SuitCount(suit) == catchAllLength -1 && hand.hcp(suit) > 6))) {
            String levelText = Integer.toString(level);
            if (level != maxLevel)
              levelText += BriJ.context().getString(R.string._to_) + Integer.toString(maxLevel);
            // The suit is bid only if the current bid is not above maxLevel in that suit. The text
            // names the range when the two levels differ.
            if (!currentBid.HigherThan(maxLevel, suit)) {
              explanation += BriJ.context().getString(R.string._show_unbid_suit_at_)
                + levelText + " level";
              return new BidView(explanation, level, suit, currentBid, maxLevel);
            }
          }
        }
        if (bidIndex >= 4) {  // try jump shift to show 5+ suit
          int myPrevSuit = bids.get(bidIndex-4).mBidSuit;
          // Jump in our previous suit when it was a real suit bid, we hold 5+ cards and more than
          // we showed, the side has 22+ and the current bid is below 3 of that suit.
          if (myPrevSuit != 4 && bids.get(bidIndex-4).IsNormalNonPass() && hand.SuitCount(myPrevSuit) > 4 && hand.SuitCount(myPrevSuit) > myInf.suitCountsMin[myPrevSuit]
              && minTotHcp >  21 && currentBid.LowerThan(3, myPrevSuit))
            return new BidView(explanation + BriJ.context().getString(R.string._show_5_suit_length), 2, myPrevSuit, currentBid, 3);
        }
        // Last resort: prefer one of partner's suits, or pass.
        return SuitPreferenceBid(BriJ.context().getString(R.string.no_trumps_looks_risky));
      }
    }
    return bid;
  }

  /**
   * Preference is considered only in forced auctions or once there are at least six calls;
   * otherwise we pass.
   */
  private BidView SuitPreferenceBid(String explanation0) {
    BidView bid;
    BidView pbid;
    if (mForceForOneRound || mTakeout || bidIndex >= 6) {
      // pbid is partner's earlier call, six back, once one exists; before that it is partner's
      // latest call.
      if(bidIndex < 6)
        pbid = partnerBid;
      else
        pbid = bids.get(bidIndex-6);
      Log.i(TAG, "SuitPreferenceBid: prev ptnr bid " + pbid.ToString() + " ptnr bid " + partnerBid.ToString());
      // Without a force, both of partner's calls must be ordinary calls, not special ones.
      if ((mForceForOneRound || mTakeout) || ((!pbid.IsSpecial() && !partnerBid.IsSpecial()))) {
        String explan = explanation0;
        int p = pbid.mBidSuit; // partner's earlier suit
        int q =  partnerBid.mBidSuit;   // partner's latest suit
        // Unforced, NT from partner in either call is left as it stands.
        if (!mForceForOneRound && !mTakeout && (p == 4 || q == 4)) 
          bid = new BidView(explan + BriJ.context().getString(R.string.leave_as_2nd_), "pass");
        else if (!mForceForOneRound && !mTakeout && p == q) {    // same suit
          // If partner bid the same suit twice, pass with 22 or fewer combined and under 7
          // combined cards; otherwise raise it through Fit.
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
          // Before this, an unforced hand prefers partner's first suit when combined length there
          // is at least that of the latest suit (hearts 5 + 3 = 8 beats diamonds 4 + 2 = 6). A
          // forced hand with nothing better bids its longest suit at the 2 level, up to 4.
          int suit = hand.LongestSuit();
          bid = new BidView("Partner bid forces me to bid, so just bid my longest suit", 2, suit, currentBid, 4);
        }
        else if (minTotHcp >= C.ptsForGame)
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
  /**
   * Checks every suit for a stop. A suit is covered if an earlier call by our side bid it
   * naturally, if the two hands hold 6+ cards in it, or by its honour points. The first uncovered
   * suit returns false.
   */
  private boolean AllSuitsCovered() {
    Log.i(TAG, "AllSuitsCovered?");

    // does another suit bid exist, or don't we have enough length or hcp in every suit?
    for (int i=0; i<4; i++) {
      Log.d(TAG, "Look for cover for " + C.suitChar(i));
      boolean match = false;
      // Walks every second call back from bidIndex - 2, which are partner's calls and our own.
      if (bidIndex >= 2) {
        // look for a partnership bid in this suit that isn't conventional (e.g. gerber)
        for (int j=bidIndex - 2; j >= 0; j-= 2) {
          BidView prevBid = bids.get(j);    
          Log.d(TAG, "previous partnership bid: " + prevBid.ToString());
          if (prevBid.IsNormalNonPass() && prevBid.mBidSuit == i && !IsConventional(prevBid.Status)) {
            match = true;
            Log.d(TAG, "suit bid before");
            break;
          } 
        }
      }
      if (match)
        continue;   // this suit is covered by a previous bid
      else if (hand.SuitCount(i) + partnerHand.mBidAndCountInfers.suitCountsMin[i] <= 5) {
        // Partner's counts come from partnerHand's inferences here, not from partnerInf.
        Log.d(TAG, "fewer than 6 cards in " + C.suitChar(i) + " so look at hcp");
        int suitHcp = hand.hcp(i);
        // A stop needs 4+ hcp, or 3 hcp with 3+ cards, or 2 hcp with 5+ cards. Example: a queen
        // doubleton (2 hcp, 2 cards) fails, while a king with two small cards passes.
        if (suitHcp <4 && (suitHcp != 3 || hand.SuitCount(i) < 3) && (suitHcp != 2 || hand.SuitCount(i) < 5)) {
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
  /**
   * Balanced hands go to OpenBalanced: the 1NT range by adjusted hcp, the 2NT range by true hcp,
   * or 21+ with Benji 2s. The 1NT test uses IsBalanced; the others use IsBalancedIsh.
   */
  private BidView Opening() {
    if ((hcp >= C.Prefs.oneNTMin && hcp <= C.Prefs.oneNTMax  && hand.IsBalanced()) ||
        (trueHcp >= C.Prefs.twoNTMin && trueHcp <= C.Prefs.twoNTMax && hand.IsBalancedIsh()) ||
        (trueHcp >= 21 && C.Prefs.Benji2s && hand.IsBalancedIsh()))
       return OpenBalanced();
    else
       return OpenUnbalanced();
  }
  /**
   * Range checks run in order, so a hand in the 2NT range opens 2NT before the fixed Benji counts
   * are tried. 29+, or any count above the 1NT maximum that matches no earlier test, opens one of
   * a suit.
   */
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

	/**
	 * Tries weak and preemptive openings first, in a fixed order: spades, hearts, then long
	 * diamonds and clubs. Next come strong two-level openings, and finally one of a suit or pass.
	 */
	private BidView OpenUnbalanced() { 
		final String METHOD = "Suggest.OpenUnbalanced";
		Log.i(TAG, METHOD + " entry"); 
		BidView myBid = null;
		// !(!Benji2s && spadesStrong) equals Benji2s || !spadesStrong, so 2S is weak unless a
		// non-Benji scheme makes it strong. Holding 4+ hearts on the side passes instead.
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
			// The same preempt tests apply to hearts, with 4+ spades as the bar: 8+ cards open at
			// 4 and 7 cards at 3.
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
			// Long minors need 5 to 10 hcp and no 4-card major. At each length, diamonds are
			// checked before clubs.
			myBid = new BidView(BriJ.context().getString(R.string.open_weak_4_),4,1);
			//not an opening bid
		} else if(hand.SuitCount(0) >= 8 //with 8 or more clubs
				&& hcp > 4      //and at least 5HCP
				&& hcp < 11     //but no more than 10 HCP (and no opening bid)
				&& hand.SuitCount(hand.LongestMajor())<4) { //and no 4 card major
			myBid = new BidView(
					BriJ.context().getString(R.string.open_weak_4_),4,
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
			// A weak 2 in a minor is allowed only when that two-level opening is not strong and
			// Benji 2s are off.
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
				int longSuit = hand.LongestSuit();
				// A Benji 2C needs 21-22 HCP, or 16-22 HCP with under 5 losers and a six-card suit
				// holding 6+ HCP; 23+ HCP opens 2D below.
				if(hcp < 23 && (
						hcp > 20  
					|| (
						hcp > 15 //Playable suit above opening 3 bid
						&& ltc < 5 //good suit
						&& hand.SuitCount(longSuit) > 5  //and a strongish six carder
						&& hand.hcp(longSuit) > 5
					)
				)) {//a good hand - suit length isn't a requirement
					myBid = new BidView(BriJ.context().
					getString(R.string.open_benji_strong_two_),2,0); //2clubs	
				} else	if (hcp > 22) {//Does hand have 23HCP?
					// Any Benji hand with 23+ opens 2D. A hand that meets neither test leaves
					// myBid null for the checks below.
					myBid = new BidView(BriJ.context().
					getString(R.string.open_benji_very_strong_two),2,1);	//2diamonds
				}
			} 
			else if (C.Prefs.clubsStrong && hcp >= C.Prefs.strongClubMin) {
				// Acol strong 2C once hcp reach strongClubMin.
				myBid = new BidView(
						BriJ.context().
				getString(R.string.open_acol_strongest_two)							//2clubs
				+Integer.toString(C.Prefs.strongClubMin)+BriJ.context().
				getString(R.string._points)	,2,0);					 
			} else {
				//non-Benji scheme and non-really-strong suit 2 bid
				int longSuit = hand.LongestSuit();
				// A non-Benji strong two needs 16+ hcp, fewer than 5 losers, and either a 5+ suit
				// or 7+ hcp in the suit with more than the one-suit maximum. Only a suit
				// configured as strong opens at 2; otherwise the hand opens 2NT.
				if(!C.Prefs.Benji2s
						&& (hcp > 15 //Playable suit above opening 2 bid & non-strong club scheme
							&& ltc < 5 //good suit
							&& (hand.SuitCount(longSuit) >= 5				//and a strongish suit...
								|| (hcp>C.Prefs.oneSuitMax && hand.hcp(longSuit) >= 7 ) //or strong suit
							)
						)) {
					if 	((longSuit == 1 && C.Prefs.diamondsStrong ) 
							|| (longSuit == 2 && C.Prefs.heartsStrong ) 
							|| (longSuit == 3 && C.Prefs.spadesStrong ) ) {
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
			// No special opening applies. Pass under oneSuitMin when we have 8+ losers or are 3+
			// below the minimum. Example: with a minimum of 12, 11 hcp with 7 losers opens, 11
			// with 8 losers passes, and 9 always passes.
			if (myBid == null) { //at this stage also check factored in LTC
				Log.i(TAG, "oneSuitMin = "+Integer.toString(C.Prefs.oneSuitMin));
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
	 * Picks the suit for a one-level opening.
	 */
	BidView Open1Suit() {
		int s = -1;
		int longest = hand.LongestSuit();
		int longestMajor = hand.LongestMajor();
		Log.i(TAG, "longest suit " + C.suitChar(longest)
				+" heart length " + Integer.toString(hand.SuitCount(2))+
				" spade length " + Integer.toString(hand.SuitCount(3)));
		// With 4-4 in the majors, the spades that LongestSuit returns are replaced by hearts.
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
		// With five-card majors, a hand with no 5-card major, fewer than 4 diamonds and no more
		// than the one-suit maximum opens 1C, alerted unless the style is SAYC.
		if (C.Prefs.fiveCardMajors) {
			if (longestMajor>0 && hand.SuitCount(longestMajor)<5 //choose to bid the minor
					&&
					hand.SuitCount(1)<4 &&
					trueHcp <= C.Prefs.oneSuitMax )	{ //no five card major and no four diamonds: open clubs
					b = new BidView(				
							BriJ.context().
							getString(R.string.open_with_)+
							blurb1+ blurb2+ blurb4+ blurb3+blurb5,1,0);
				 	b.alertable = (C.Prefs.biddingStyle != C.BiddingStyleCodes.SAYC);
			} else {
				// Otherwise open a 5+ major, else diamonds with 4+, else clubs.
				if (longestMajor>0 && hand.SuitCount(longestMajor)>4) s = longestMajor;
				else if (hand.SuitCount(1)>=4) s = 1;
				else s = 0;
				b = new BidView(	"Open a suit with "+blurb1 + blurb2
							+ blurb4 + blurb3
							+ blurb5,1,s);
			}
		} else { 
			Log.i(TAG, "longest suit " + C.suitChar(longest));
			// Without five-card majors, open the longest suit as adjusted above.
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
		final int longestMajor = hand.LongestMajor();
		final int longestMinor = hand.LongestMinor();
		// Responder's points needed for game opposite a maximum 1NT. Example: 25 for game and a 14
		// maximum give 11.
		final int ptsForFit = C.ptsForGame - C.Prefs.oneNTMax;
		// Checks run in order. A 6+ major, or a 7+ minor, with those points goes straight to Fit.
		if (hand.SuitCount(longestMajor)>5 && hcp>=ptsForFit) { //six or more in a major
			myBid = Fit(BriJ.context().getString(R.string.after_1nt_6_card), longestMajor);
		} else if (hand.SuitCount(longestMinor)>6 && hcp>=ptsForFit) { //seven or more in a minor
			myBid = Fit(BriJ.context().getString(R.string.after_1nt_7_card), longestMinor);
		} else if (C.Prefs.majorTransfers && hand.SuitCount(longestMajor)>=5  && !rhoBid.IsNormalNonPass()) { 
			// Major transfers need a 5+ major and no bid by RHO; a double by RHO changes the
			// transfer code.
			myBid = Transfer1(longestMajor,rhoBid.IsDouble()); //with 5 bid the right suit
		} else	if (hand.SuitCount(longestMajor)>=5  //and I have 5 or more in a major
				&& rhoBid.IsNormalNonPass()   //and opps have come in after partner's 1NT
				&& hcp >= (21-C.Prefs.oneNTMin)   //and some play strength above invite level
				&& suitsBid[longestMajor]==-1) { //assuming suit unbid
			// After a bid by RHO, a 5+ unbid major with 21 minus the 1NT minimum in hcp is bid at
			// the current level; with a 12 minimum that means 9+.
			myBid = new BidView(
					BriJ.context().getString(R.string.take_out_)
					+Integer.toString(21-C.Prefs.oneNTMin)+BriJ.context().    //this is the minimum
					getString(R.string._points),currentBid.mBidLevel,longestMajor,currentBid,
					MaxLevel(ltc,8)); 	//level limited assuming a minimum opener
		} else if (hcp>=ptsForFit) { 
				// Game values without a long suit go through Stayman1.
				myBid =  Stayman1();
		} else if (C.Prefs.minorTransfers 
				&& (( rhoBid.IsDouble() && hand.SuitCount(longestMinor)>=5)
				|| rhoBid.IsPass() && hand.SuitCount(longestMinor)>=6) ){ 
			// Minor transfers need 5+ cards after RHO's double, or 6+ after RHO's pass.
			myBid = Transfer1(longestMinor,rhoBid.IsDouble()); //transfer to the minor
		} else	if (C.Prefs.majorTransfers || 
				trueHcp + C.Prefs.oneNTMin > 22 )
			myBid = new BidView(
				BriJ.context().
				getString(R.string.too_weak_)
						,"pass"); //too weak for NF game, so not Jacoby or Stayman
		else { //major transfers aren't in force and our hand is Competitive
			int s = -1;
			int maxs = -1;
			// Without transfers, a weak takeout uses the longest of diamonds, hearts and spades,
			// with ties going to the higher suit because >= replaces; clubs are never chosen.
			for (int n=1;n<=3;n++) {
				if (hand.SuitCount(n)>=maxs) { s = n; maxs =  hand.SuitCount(n); }
			}
			// It needs 5+ cards and is bid at exactly the 2 level.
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
		// Below the 1NT maximum, let partner's 2NT stand; otherwise bid 3NT.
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

	/**
	 * fitSuit is stored before Fit(String) runs, because MaxLevel and FitCore both read the static
	 * field.
	 */
	private BidView Fit(String s,int fs) {
		Log.i(TAG, "Fit(text, suit): suit = "+C.suitChar(fs)+" - "+s);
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
		int mLevel = MaxLevel(ltc, partnerInf.ltc); //the highest legal bid
		BidView myBid  = FitCore(s,mLevel);
		// If the loser count would lead to a pass, ShowFitIfPoss bids partner's suit one level
		// above the current bid when there is room.
		if (myBid.IsPass()) {
			//not enough LTC to bid our own suit where we have a fit - but we MUST bid to respond to the intervention!
			BidView myBid2 = ShowFitIfPoss(partnerBid.mBidSuit);
			if (!myBid2.IsPass()) myBid = myBid2;
		};
		return myBid;
		}
	
	/**
	 * Raises in fitSuit, at a level from MaxLevel trimmed by points and by interference, through
	 * FitCore.
	 */
	private BidView Fit(String s) { 
		final String METHOD = "Suggest.Fit";
		Log.i(TAG, METHOD + ": "+s+" entry");
		int mLevel = MaxLevel(ltc, partnerInf.ltc); //the highest legal bid
		Log.i(TAG, METHOD + ": " +
				"ltc="+Integer.toString(ltc)+" ptnrltc="+
				Integer.toString(partnerInf.ltc)+" level="+
				Integer.toString(mLevel));
		// At most one level is taken off, even when several tests hold. Example: level 6 with 22
		// combined points fails only the 25 test and becomes 5; level 4 with 17 becomes 3.
		if (mLevel >= 4 && minTotHcp < 19  //4maj - might be game. Need 19
			|| (mLevel >= 5 && minTotHcp < 20) //5minor - needs 20
			|| (mLevel >= 6 && minTotHcp < 25) //6 level bid - needs 25
				) mLevel--; //reduce bid to ensure not too far over 
		//Check for interference
		if (mTakeout && !currentBid.LowerThan(mLevel, fitSuit)) { 
			//the intervention is already at or above our level
			mLevel = currentBid.mBidLevel; //just bid as cheaply as possible	
			// Example: forced over 2S with a heart fit gives level 3, the cheapest heart bid.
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
		// Only a major fit whose true-loser level is below 4 is raised here. Game-level majors and
		// minor fits go to CatchAll.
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
	 * Turns a level into a bid in fitSuit. Majors stop at 4 unless a slam is justified, and minors
	 * stop at 5. If the current bid is already at or above mLevel in fitSuit, the result is a pass
	 * that explains the level.
	 */
	private BidView FitCore(String s,int mLevel) { 
		//we want to bid suit game if we can unless 9 tricks is plausible at total points
		if (fitSuit>1) {
			// Level 5 in a major becomes 4.
			if (mLevel==5) { 
				mLevel = 4;
		    } else if (mLevel>=6) { 
		    	// At level 6+ with 25+ combined, slam is bid directly when no asking convention is
		    	// on, or asked for through TryForSlam. Without 25 the level drops to 4.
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
			// Any major bid not already returned settles at 4 with 24+ combined, including levels
			// below 4.
			if (minTotHcp >=24) {
				 mLevel = 4;
			} 
		} else { 
		//minor
			if (mLevel==6 && minTotHcp <= 25)
				mLevel = 5; //basic schemes recognise only level to 5
			else if (mLevel>=6) {
		    	// For a minor, level 6 with 25 or fewer drops to 5. Higher levels, or level 6 with
		    	// more than 25, try for slam when above 25 and otherwise stop at 5.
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
		// LowerThan compares level and suit against the current bid.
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
	
	
	/**
	 * Asks for aces or key cards when there is room; otherwise it commits or passes.
	 */
	private BidView TryForSlam() {
		Log.i(TAG, "Suggest.TryForSlam by bidding (KeyCard) 4NT or GerberAlways 4C: entry");
		// With GerberAlways, ask with 4C if the current bid is below it. Otherwise ask with 4NT,
		// worded for RKCB or Blackwood.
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
			// If partner is above 4 and no ask has been made, bid 6 in fitSuit; after an ask,
			// pass.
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
			// At 4 or below with no room to ask, bid 5 of the fit, up to 6, unless an ask was
			// already made.
			if (!KeyCardAskingBidMade())
				return   new BidView(
						BriJ.context().
						getString(R.string.after_fit_found_slam_on_),
						5,fitSuit,currentBid,6);
			else //slam decision already taken
				return new BidView(" We've already made the 'slam ask' bids, so now pass","pass");
			}
	}
	
	boolean KeyCardAskingBidMade() { //returns TRUE if a slam asking bid has already been made by our side
		for (BidView b: bids) {
			// Only non-null calls by our side, compared with this hand's seat, are checked.
			if (b!=null && C.SameSide(b.getMyDirection(), hand.mOrientation)) {
				Log.i(TAG, "KeyCardAskingBidMade, Status= "+b.Status.toString());
				// Labels 85, 86 and 92 are the statuses that Suggest sends to After4NT,
				// AfterGerber and AfterQuant4NT, so any of them means an ask was made.
				switch (statusTypeSwitchTable()[b.Status.ordinal()]) {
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
		BidView myNTBid = bids.get(bidIndex-4); //my previous bid is four bids back
		// Slam only when my NT opening was at its maximum: 1NT at oneNTMax or 2NT at twoNTMax. The
		// two slam branches differ only in their text.
		if (
				(myNTBid.Status == BidEngineCtl.statusType.oneNT && trueHcp >= C.Prefs.oneNTMax)
				|| (myNTBid.Status == BidEngineCtl.statusType.twoNT && trueHcp >= C.Prefs.twoNTMax)) {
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
		// Without RKCB or Blackwood, or after a bid by RHO, 4NT is not answered as an ask.
		if (!(C.Prefs.RKCB || C.Prefs.Blackwood )
				|| rhoBid.IsNormalNonPass()) {
			b = CatchAll(4, 
					BriJ.context().
					getString(R.string.after_4nt_not_playing_rkcb));
			return b;
		} else {
			// Trumps are the last suit our side bid. NT or no suit falls back to clubs for the
			// key-card count.
			if (C.isNS(hand.mOrientation)) 
				trumps = BidEngineCtl.mNSlastSuit;
			else trumps = BidEngineCtl.mEWlastsuit;
			Log.i(TAG, "trumps assumed: "+C.suitChar(trumps));
			if (trumps == 4 || trumps == -1)
				trumps = 0; //no trump fit found yet, assume clubs
			int count;
			// RKCB runs first. A count outside 0 to 5 falls through to Blackwood if that is also
			// enabled.
			if (C.Prefs.RKCB) {
				count = hand.KeyCardCount(trumps); 
				// RKCB replies: 5C 1 or 4 (or all 5), 5D 0 or 3, 5H 2 without the trump queen, 5S 2
				// with it.
				switch (count) {
				case 1: case 4: case 5: return new BidView(  //1 or 4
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
				// Blackwood replies: 1 ace bids 5D, 2 bid 5H, 3 bid 5S, and 0 or 4 bid 5C.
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
		// Gerber steps: 0 or 4 aces bid 4D, 1 bids 4H, 2 bid 4S and 3 bid 4NT; any other count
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
		

    /**
     * aces is the count shown by partner's reply; Suggest passes 0 to 3 for the four reply
     * statuses.
     */
    private BidView AfterGerberResponse(int aces) {
        // if 0 Aces, assume 4 when the missing points must hold them
        if (aces == 0) {
            if (hand.AcesCount() == 0) {
                int ourMin = (trueHcp + partnerInf.hcpMin);
                // If the aces we lack are worth more points than the pack holds outside our
                // combined minimum, partner's zero must mean four. Example: 14 true hcp plus
                // partner's minimum 16 gives 30; 40 - 30 = 10 is below 16, so aces becomes 4.
                int missingAceHcp = (4 - hand.AcesCount()) * 4;
                if (40 - ourMin < missingAceHcp)
                    aces = 4;
            }
        }

        // With no fit suit, bid 6NT with 3+ aces between us, else 4NT.
        if (fitSuit < 0) {
            if (hand.AcesCount() + aces >= 3)
                return new BidView("Bid slam with 3 or 4 Aces", 6, 4, currentBid, 7);
            return new BidView("Not enough Aces for slam bid", 4, 4, currentBid, 5);
        }
        // With a fit, bid 6 of it with 3+ aces, else 5.
        if (hand.AcesCount() + aces >= 3)
            return new BidView("Bid slam with 3 or 4 Aces", 6, fitSuit, currentBid, 7);
        return new BidView("Not enough Aces for slam bid", 5, fitSuit, currentBid, 5);
    }

    /**
     * Reacts to partner's key-card or ace reply, where suit is the reply's strain, 0 to 3. It
     * fixes the trump suit, counts key cards or aces, then bids slam, passes, or signs off at 5.
     */
    private BidView AfterRKCBResponse(int suit) {
        int trumps;
        // The side's last suit counts as trumps when the two hands hold 7+ cards in it.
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
            // No fit (-1) if the search below finds no 7 card fit; then partner's call before the
            // reply gives the strain below.
            fitSuit = -1;
            // no records, so find a 7 card suit
            if (myInf.fitSuit < 0) {
                Log.e(TAG, "search for slam fit suit");
                for (int i = 0; i < 4; i++) {
                    if (hand.SuitCount(i) + partnerInf.suitCountsMin[i] > 6) {
                        fitSuit = i;
                        Log.i(TAG, "fitsuit (found)= " + C.suitChar(fitSuit));
                        break;
                    }
                }
            } else
                fitSuit = myInf.fitSuit;
            trumps = fitSuit;
        }
        // if we don't have a fit at all, find out the last suit bidden
        if (fitSuit == -1) {
            // With no fit found, the call six back gives the strain, or NT early in the auction.
            if (bidIndex >= 6)
                fitSuit = bids.get(bidIndex - 6).mBidSuit;
            else
                fitSuit = 4;
        }

        if (C.Prefs.RKCB) {
            int myKeyCards = hand.KeyCardCount(trumps);
            int partnerKeyCards = 0;
            // Partner's key cards are read from the reply. 5C shows 1 or 4, taken as 1 when we
            // hold 2+, since four more would exceed the five key cards. 5D shows 0 or 3, taken as
            // 0 when we hold 3+ and partner's minimum is 15 or less. 5H and 5S show 2.
            switch (suit) {
                case 0:
                    partnerKeyCards = 4;
                    if (myKeyCards >= 2)
                        partnerKeyCards = 1;
                    break;
                case 1:
                    partnerKeyCards = 3;
                    if (myKeyCards >= 3 && partnerInf.hcpMin <= 15)
                        partnerKeyCards = 0;
                    break;
                case 2:
                case 3:
                    partnerKeyCards = 2;
                    break;
            }

            // Slam needs 4 of the 5 key cards. Example: 2 of ours plus a 5C reply counted as 1
            // makes 3, so no slam.
            if (myKeyCards + partnerKeyCards >= 4)
                return new BidView(BriJ.context().getString(R.string.try_for_slam_), 6, fitSuit);
            // If the reply is already in the fit suit, pass; otherwise sign off at 5 of the fit.
            if (suit == fitSuit)
                return new BidView(BriJ.context().getString(R.string.too_few_key_cards_for_slam_), "pass");
            return BidConvention(BriJ.context().getString(R.string.too_few_key_cards_), 5, fitSuit, currentBid, 6);
        } else if (C.Prefs.Blackwood) {
            // Under Blackwood the reply's suit number equals the aces shown for 5D to 5S. A 5C
            // reply with no aces of ours makes the total 4.
            int totalAces = suit + hand.AcesCount();
            if (totalAces == 0) totalAces = 4;
            if (totalAces >= 3)
                return new BidView(BriJ.context().getString(R.string.try_for_slam_after_blackwood_response_shows_enough_aces), 6, fitSuit);
            if (suit == fitSuit)
                return new BidView(BriJ.context().getString(R.string.too_few_aces_for_slam_and_we_re_already_in_the_right_suit), "pass");
            return BidConvention(BriJ.context().getString(R.string.too_few_aces_after_blackwood_response), 5, fitSuit, currentBid, 6);
        } else
            return BidConvention("Response after RKCB or Blackwood is neither of these cases!", 5, fitSuit, currentBid, 6);
    }

    /**
     * Builds the transfer over partner's 1NT. When it no longer fits above the current bid, the
     * hand goes to Stayman1.
     */
    private BidView Transfer1(int suit, boolean oneNTDoubled) {
        Log.i(TAG, "Suggest.Transfer1 entry");
        BidView bid;
        // After RHO doubles 1NT, clubs use a redouble, and other suits bid the suit below at the 2
        // level; hearts go via 2D.
        if (oneNTDoubled) {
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
        // Undoubled, (suit + 3) % 4 gives the suit below, wrapping around: hearts bid 2D, spades
        // 2H, and both minors 2S.
        bid = new BidView(BriJ.context().getString(R.string.transfer_), 2, (suit + 3) % 4);
        if (currentBid.LowerThan(bid.mBidLevel, bid.mBidSuit))
            return bid;

        return Stayman1();

    }

    private BidView ObeyTransfer(int level) {
        Log.i(TAG, "Suggest.ObeyTransfer entry");
        // RHO bidding above the transfer level leaves no room to complete it.
        if (rhoBid.IsNormalNonPass() && rhoBid.mBidLevel > level)
            return new BidView(BriJ.context().getString(R.string.cannot_obey_transfer), "pass");
        int partnerSuit = partnerBid.mBidSuit;
        // After a 3S transfer: 4H with 4+ hearts, 4S with 3+ spades, else 3NT.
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
        // Completes in the suit above partner's: 2D goes to hearts and 2S wraps to clubs. A
        // redouble sets -1, so clubs are bid.
        return new BidView(BriJ.context().getString(R.string.obey_), level, (partnerSuit + 1) % 4, currentBid, 4);
    }

    private BidView Complete1NTtransfer() {
        Log.i(TAG, "Suggest.Complete1NTtransfer entry");
        // breakHcp is the fewest we can hold and still make game opposite a maximum 1NT. With
        // ptsForGame 25 and oneNTMax 14 it is 11.
        int breakHcp = C.ptsForGame - C.Prefs.oneNTMax;
        BidView bid;
        // A major fit with fewer than 7 losers goes straight to 4.
        if (fitSuit >= 2 && ltc < 7) {
            bid = new BidView("After transfer confirm game with a fit and fewer than 7 losers", 4, fitSuit);
        } else if (hcp < breakHcp) {
            // Weak hands pass the transfer, except that 3C is corrected to 3D with 6+ diamonds and
            // fewer than 6 clubs.
            if (partnerBid.Is(3, 0) && hand.SuitCount(0) < 6 && hand.SuitCount(1) > 5)
                bid = new BidView("After transfer to clubs, correct to diamonds", 3, 1);
            else
                bid = new BidView("After transfer confirm weak take-out", "pass");
        } else {
            // Stronger hands start from 2NT. Game points opposite a minimum, or no room, move to
            // 3NT. Slam points, or still no room, move to 4NT when a slam convention is on. A bid
            // still not above the current one becomes a pass.
            bid = new BidView(BriJ.context().getString(R.string.after_transfer_min)
                    + Integer.toString(C.ptsForGame - C.Prefs.oneNTMin - 1)
                    + BriJ.context().getString(R.string._points), 2, 4);
            if (hcp >= C.ptsForGame - C.Prefs.oneNTMin || !bid.HigherThan(currentBid)) {
                bid = new BidView(BriJ.context().getString(R.string.after_transfer_show_25_points_), 3, 4);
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
            // Spades are tried first. Partner's known 5+ cards plus our 3+ make 8.
            if (partnerInf.suitCountsMin[i] > 4 && hand.SuitCount(i) > 2)
                return Fit(BriJ.context().getString(R.string.after_transfer3_), i);
        }
        // With no fit, bid 3NT with the 1NT maximum in hcp, else pass.
        if (hcp >= C.Prefs.oneNTMax)
            return new BidView(BriJ.context().getString(R.string.after_transfer_no_fit_), 3, 4, currentBid, 3);
        return new BidView(BriJ.context().getString(R.string.after_transfer_no_fit_and_no_points), "pass");
    }

    private BidView Stayman1() {
        Log.i(TAG, "Suggest.stayman1 entry");
        BidView bid;
        // Stayman 2C needs a 4-card major, RHO passing and room above the current bid.
        if (hand.SuitCount(hand.LongestMajor()) >= 4 && rhoBid.IsPass()) {
            bid = new BidView(BriJ.context().getString(R.string.stayman_convention_), 2, 0);
            if (currentBid.LowerThan(bid.mBidLevel, bid.mBidSuit))
                return bid;
        }
        //if no 4 card major or currentBid too high
        if (hcp + C.Prefs.oneNTMin >= C.ptsForGame) {
            // Game opposite a minimum 1NT: try SlamAsk, else bid 3NT. Example: a 12 minimum and 25
            // for game need 13+, while a 14 maximum makes 11 to 12 invite with 2NT.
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
        // Action by RHO goes to CatchAll with 3-card suits.
        if (!rhoBid.IsPass())  //if RHO interferes ..
            bid = CatchAll(3, BriJ.context().getString(R.string.opposition));
        else if (currentBid.HigherThan(2, 1)) //no room for a 2 diamond reply
        {
            // With no room for 2D, bid 2NT below the 1NT maximum, else 3NT.
            if (hcp < C.Prefs.oneNTMax)
                bid = BidOrPass(BriJ.context().getString(R.string.after_stayman_no_room_), 2, 4);
            else
                bid = BidOrPass(BriJ.context().getString(R.string.after_stayman_no_room_), 3, 4);
        } else if (hand.SuitCount(2) >= 4)
        {
            // With both majors, hearts are shown first; with no major, bid 2D.
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_), 2, 2, currentBid, 3);
        } else if (hand.SuitCount(3) >= 4)
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_show_4_card_), 2, 3, currentBid, 3);
        else  //no 4 card major
            bid = new BidView(BriJ.context().getString(R.string.responding_to_stayman_deny_4_card_major), 2, 1, currentBid, 2);
        return bid;

    }

    private BidView AfterStayman2() {
        Log.i(TAG, "Suggest.AfterStayman2 entry");
        // A reply above the 2 level leaves nothing to add.
        if (partnerBid.mBidLevel > 2) {
            return new BidView(BriJ.context().getString(R.string.after_stayman_cannot_bid), "pass");
        }
        BidView bid;
        // A major we hold 4 of is a fit. 2D, or a major we lack, falls through; any other strain
        // passes.
        switch (partnerBid.mBidSuit) {
            case 2:
                if (hand.SuitCount(2) >= 4)
                    return Fit(BriJ.context().getString(R.string.after_stayman_fit_found_), 2);
                break;
            case 3:
                if (hand.SuitCount(3) >= 4)
                    return Fit(BriJ.context().getString(R.string.after_stayman_fit_found_), 3);
                break;

            case 1:
                break;
            default:
                return new BidView(BriJ.context().getString(R.string.after_stayman_wrong_suit_for_convention), "pass");
        }
        // Game opposite a minimum: ask for slam or bid 3NT; otherwise bid 2NT.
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
     * Returns null only when even partner's maximum leaves us short of SLAMASK. Every other path
     * returns a bid, so callers test for null.
     */
    BidView SlamAsk(int partnerMinHcp, int partnerMaxhcp) {
        // not enough combined points for a slam try
        if (trueHcp + partnerMaxhcp < C.SLAMASK) {
            return null;
        }
        // Enough points at partner's minimum for a NT slam: bid 6NT.
        if (trueHcp + partnerMinHcp >= C.ptsForSlamInNT) {
            return new BidView(BriJ.context().getString(R.string.enough_combined_points_for_a_slam_try), 6, 4, currentBid, 6);
        }
        // At level 5 or above there is no room for an ask, and a double is proposed instead.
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
        // A known fit goes to Fit.
        if (fitSuit != -1)
            return Fit(BriJ.context().getString(R.string.after_stayman_suit_));
        // because partner's bid was asking for a 4 card major, we should have it.
        if (hand.SuitCount(3) > 3 && partnerInf.suitCountsMin[3] > 3) {
            return Fit(BriJ.context().getString(R.string.after_stayman_spade_fit_found), 3);
        }
        // Already at the 3 level or higher: pass. Otherwise bid 3NT with the 1NT maximum, else
        // pass.
        if (currentBid.mBidLevel >= 3)
            return new BidView(BriJ.context().getString(R.string.after_stayman_already_at_game), "pass");
        if (hcp >= C.Prefs.oneNTMax)
            return new BidView(BriJ.context().getString(R.string.after_stayman_no_4_card_major_but_points_for_game), 3, 4);
        return new BidView(BriJ.context().getString(R.string.after_stayman_no_4_card_major_and_not_enough_points_for_game), "pass");
    }

    private BidView After1Suit() {
        BidView bid = null;
        Log.i(TAG, "Suggest.After1Suit entry");
        // Pass when our hcp plus partner's maximum stay under 24.
        if (hcp + partnerInf.hcpMax < 24) {
            bid = new BidView(BriJ.context().getString(R.string.after_partner_bids_a_suit_), "pass");
        } else {

            // Truscott 2NT first
            do {//use as a break statement
                // The do-while(false) lets each step break out once a bid is chosen.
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
                // Uncontested auctions get the normal response.
                bid = RespondTo1Suit();
            } while (false);

        }
        return bid;
    }

    /**
     * Runs the response checks in order and breaks at the first one that sets a bid.
     */
    private BidView RespondTo1Suit() {
        Log.i(TAG, "Suggest.ResponmdTo1Suit entry");
        BidView bid = null;
        int ptnrSuit = partnerBid.mBidSuit;
        do {//use as a break statement
            //relay response to a very strong 2 club opener
            bid = TwoClubResponse();
            // TwoClubResponse and Strong2SuitResponse return null unless partner's opening was
            // strong.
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
                // An 8+ card fit in partner's major is shown even with a weak hand.
                bid = ShowFitIfPoss(ptnrSuit);
                break;
            }
            // after a spade opener, show 5 or more hearts at the 2 level with enough points
            int totPts = hcp + partnerInf.hcpMin;
            // After partner's spades, 5+ hearts are bid at 2, needing 21+ combined over a 1-level
            // bid or 23+ over a 2-level bid.
            if (ptnrSuit == 3 && hand.SuitCount(2) > 4 &&
                    ((currentBid.mBidLevel == 1 && totPts >= 21)
                            || (currentBid.mBidLevel == 2 && totPts >= 23))) {
                bid = new BidView(BriJ.context().getString(R.string.responding_to_1_suit_), 2, 2, currentBid, 3);
                break;
            }
            // If we have a 4 card major we bid it (best suit first) if possible.

            int maj = hand.LongestMajor();
            // If RHO bid our longest major, the other major is considered instead.
            if (rhoBid.IsNormalNonPass() && rhoBid.mBidSuit == maj)
                maj = maj == 2 ? 3 : 2;
            int majLength = hand.SuitCount(maj);
            Log.i(TAG, "RespondTo1Suit: longest maj / length " + ((maj >= 0 && maj < 4) ?
                    (C.suitLetter(maj) + "/" + Integer.toString(majLength)) : "none"));

            // A new major above partner's suit needs 4+ unbid cards, and either 18+ combined with
            // room at the 1 level, or 5+ cards with 21+.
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
                    // A 4-card major that would need the 2 level over a one-level opening is shown
                    // by a double once RHO has bid. Otherwise the steps below replace the bid.
                    bid = new BidView(
                            BriJ.context().getString(R.string.after_partner_bids_a_suit_show_your_major_by_doubling),
                            (bid.mBidLevel), -1, BiddingBox.specialType.DOUBLE);
                    break;
                }
            }

            int longestMinor = hand.LongestMinor();

            // Over 1C with RHO quiet, 4+ diamonds and 18+ combined bid 1D.
            if (ptnrSuit == 0 && !rhoBid.IsNormalNonPass() && (totPts > 17) && hand.SuitCount(1) >= 4) {
                bid = new BidView(BriJ.context().getString(R.string.after_partner_opens_1_club_), 1, 1, currentBid, 2);
                break;
            }

            // see if we have a minor suit fit
            if (hand.SuitCount(ptnrSuit) >= 4 && majLength < 4) {
                // 4+ cards in partner's suit without a 4-card major count as a fit.
                bid = Fit(BriJ.context().getString(R.string._minor_fit_found_), ptnrSuit);
                break;
            }

            //if no major show the longest minor
            if (majLength < 4) {
                bid = new BidView(
                        BriJ.context().getString(R.string._without_a_4_card_major_show_your_longest_minor_)
                        + BriJ.context().getString(R.string.provided_you_have_enough_), 2, longestMinor, currentBid, 4);
                // The minor is kept only when the combined minimum clears the threshold for its
                // level: over 14 at 1, 16 at 2, 21 at 3 and 26 at 4.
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
                // With 18+ and room at the 1 level, raise with 8+ combined cards, else bid 1NT.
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

    //With a fit, bid even if weak: if the fit bid is a pass, bid one level above the current bid
    BidView ShowFitIfPoss(int ptnrSuit) {
        BidView bid, minbid;
        bid = Fit(BriJ.context().getString(R.string.fit_with_partner), ptnrSuit);
        minbid = new BidView("With a fit, we should bid even if very weak", (currentBid.mBidLevel + 1), ptnrSuit);
        // Example: partner bid hearts, Fit passes and RHO bid 2D. The minimum bid 3H outranks
        // RHO's call and replaces the pass.
        if (bid.IsPass() && (!rhoBid.IsNormalNonPass() || minbid.HigherThan(rhoBid)))
            bid = minbid;
        return bid;
    }

    BidView TwoClubResponse() {
        // Only over partner's 2C when that opening is strong and RHO passed; the relay is 2D.
        if (partnerBid.Is(2, 0) && C.Prefs.clubsStrong && rhoBid.IsPass())
            return new BidView("Bid the relay response to a very strong 2 club, awaiting more information", 2, 1);
        return null;
    }

    BidView Strong2SuitResponse(int ptnrSuit) {
        if (C.Prefs.IsSuitOpenerStrong(ptnrSuit) && partnerBid.mBidLevel == 2) {
            // Negative 2NT when our true hcp plus one more than the one-suit maximum is 24 or less
            // (26 in BeginnerAcol). Example: with a maximum of 19, 4 hcp or fewer is negative.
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
            // Needs partner's 1C or 1D, RHO passing, no 4-card major and 4+ cards of partner's
            // suit in hand.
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


    ///////////////////////////////////
    // REBID AFTER PARTNER'S PASS    //
    ///////////////////////////////////

    private BidView RebidAfterPass() {
        Log.i(TAG, "Suggest.RebidAfterPass entry");
        BidView bid;
        // Routes by our call four back: a Benji strong opening, a one-suit opening, or a reply to
        // a takeout double; anything else tries a penalty double or passes.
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
        // Doubles only an undoubled ordinary contract, above 3H with penaltyOver3H or above 2S
        // otherwise, when the combined minimum is over 25.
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
        // Only over a one-level suit, with the option on and true hcp in the configured range. The
        // suit needs 6+ cards and two of the top four honours.
        if (currSuit != 4 && currlevel <= 1
            && C.Prefs.strongJumpOvercall
            && trueHcp >= C.Prefs.minStrongOcallHcp
            && trueHcp <= C.Prefs.maxStrongOcallHcp) {
            int longSuit = hand.LongestSuit();
            if (hand.SuitCount(longSuit) >= 6
                && hand.Top4Hons(longSuit) >= 2)
            {
                // A suit ranking above theirs jumps to 2, a lower one to 3. Example: over 1H,
                // spades bid 2S and diamonds 3D.
                int level = (longSuit > currSuit ? 2 : 3);
                bid = new BidView("A strong jump overcall to show 12-16 hcp and good 6-c suit",
                                  level, longSuit, currentBid, 3);
            }
        }
        return bid;
    }

    private BidView AfterNegativeDouble() {
        BidView bid;
        int longestMajor = hand.LongestMajor();
        // The longest major is bid at the cheapest level up to 3 when it differs from the suit
        // three calls back, LHO is not shown with 5+ there and we hold 4+. Otherwise rebid as
        // after a one-suit opening.
        if (longestMajor != bids.get(bidIndex-3).mBidSuit
            && lhoInf.suitCountsMin[longestMajor] < 5 && hand.SuitCount(longestMajor) > 3)
        {
            bid = BidConvention(BriJ.context().getString(R.string.after_partner_negative_),
                                1, longestMajor, currentBid, 3);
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
            // Truscott needs RHO's double over partner's one-level major, 8+ combined cards, fewer
            // than 8 true losers and 10+ hcp.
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
        // With 13+ true hcp and RHO quiet, show the lowest other 4+ suit at the 3 level.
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
        // When Fit passes and RHO is quiet, the suit is still rebid at the 3 level.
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
            // A splinter needs a one-level suit opening, 8+ combined cards, 12+ hcp, and either
            // fewer than 7 true losers or 14+ hcp.
            if (ptnrSuit != 4 && ptnrLevel == 1) {
                Log.d(TAG, "Check for splinter: 2");
                if (hand.SuitCount(ptnrSuit) + partnerInf.suitCountsMin[ptnrSuit] < 8)
                {
                    bid = null;
                } else {
                    Log.d(TAG, "Check for splinter: 3");
                    if ((trueLtc < 7 || hcp >= 14) && hcp >= 12) {
                        Log.d(TAG, "Check for splinter: 4");
                        // The lowest side suit with 0 or 1 cards is bid, spades at 3 and any other
                        // suit at 4.
                        for (int i = 0; i < 4; i++) {
                            if (i != ptnrSuit && hand.suitCounts[i] < 2) {
                                int level = (i==3?3:4);
                                bid = new BidView("Splinter with a singleton or void suit " +
                                    "double jump: shows strong support for partner's " +
                                    "suit, at least to game level", level, i);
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
                    // Jacoby 2NT needs a one-level major, 8+ combined cards, 14+ hcp, and either
                    // fewer than 7 true losers or 15+ hcp.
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
        // Under 14 true hcp, sign off at 4 of our suit.
        if (trueHcp < 14) {
            bid = new BidView("After Jacoby 2NT, bid game as possible " +
                              "sign-off if weak", 4, firstSuit);
        } else if (trueHcp > 14 && hand.Top3Hons(firstSuit) < 2
            && currentBid.HigherThan(3, 3) == false)
        {
            bid = new BidView("After Jacoby 2NT, show 15+ hcp and a weak suit",
                              3, firstSuit);
        } else {
            // Neither the short-suit loop nor the side-suit loop breaks, so the highest qualifying
            // suit among clubs, diamonds and hearts is kept. A shortness is preferred over a
            // 5-card side suit.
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
            // If nothing was chosen, use Fit, and if that passes with RHO quiet, bid 3 of the
            // suit.
            if (bid == null || bid.IsPass()) {
                bid = Fit("After Jacoby 2NT, if no alternative, bid the suit to the fit level",
                          firstSuit);
            }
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
            // Two of the top three honours with 8+ true hcp bid 3S; the honours alone bid 3D;
            // strength alone bids 3H; neither bids 3C.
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
        // If Fit passes and RHO is quiet, 4 of our suit is bid anyway.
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
        // A major fit is raised when the needed level, at least one above partner's, is 5 or less.
        // A higher level needs slam points and a convention; otherwise the code goes on.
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
        // A 4-card major is shown at the 1 level when the current bid leaves room below it, hearts
        // first.
        if (hand.SuitCount(2) > 3 && currentBid.mBidLevel <= 1
            && currentBid.mBidSuit < 2) {
            bid = new BidView("Show a 4-card heart suit at the 1 level", 1, 2);
        } else if (hand.SuitCount(3) > 3 && currentBid.mBidLevel <= 1
            && currentBid.mBidSuit < 3) {
            bid = new BidView("Show a 4-card spade suit at the 1 level", 1, 3);
        } else if ((bid = DoNTRebids()) != null) {
            return bid;
        } else {
            // myOpener is our call four back.
            BidView myOpener = bids.get(bidIndex - 4);
            int mySuit = myOpener.mBidSuit;
            // Continues unless partner bid 2NT or 3NT after a non-strong opening; those auctions
            // go to CheckNTGameSlam.
            if ((myOpener != null && myOpener.mBidLevel == 2 && mySuit < 4
                && C.Prefs.IsSuitOpenerStrong(mySuit))
                || (!partnerBid.Is(2, 4) && !partnerBid.Is(3, 4))) {

                // Partner doubled: pass it when RHO passed and we are not forced, else show a
                // 4-card unbid major.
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
                // With five-card majors a club opening may be short, so clubs are excluded from
                // jump shifts.
                if (C.Prefs.fiveCardMajors && firstSuit == 0)
                    phonyClub = true;
                else
                    phonyClub = false;
                // This branch covers hands that do not have both 6+ cards in the first suit and
                // 16+ hcp.
                if (hand.SuitCount(firstSuit) <= 5 || hcp <= 15) {
                    // With 17+ and room, jump in the next 4+ unbid suit above the first, wrapping
                    // round. Example: after hearts, spades jump to 2 and clubs to 3.
                    if (hcp >= 17 && (currentBid.IsDouble() || currentBid.IsReDouble()
                                      || currentBid.mBidLevel < 3)) {
                        //check for strong jump shifts
                        for (i = firstSuit+1; i < firstSuit+5; i++) {
                            if (hand.SuitCount(i%4) > 3 && !(i%4 == 0 && phonyClub)
                                && suitsBid[i%4] < 0)
                            {
                                int level = (i%4 > firstSuit ? 2 : 3); // over or under suit
                                bid = BidConvention(BriJ.context().getString(R.string.rebid_after_the_1_suit_8_points),
                                                    level, i%4, currentBid, 4);
                                return bid;
                            }
                        }
                    }
                    // With 15+ hcp, reverse into a higher 4+ unbid suit, spades first. Bid at the
                    // cheapest level up to 2 when there is room, at 2 up to 3 with 18+, and
                    // otherwise support it only if partner shows 4+.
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
                                    if (partnerInf.suitCountsMin[i] > 3) { // need a fit with partner
                                        fitSuit = i;
                                        bid = Fit();
                                        return bid;
                                    }
                                }
                            }
                        }
                    }
                    // Lower 4+ unbid suits are bid only at exactly the 2 level.
                    for (i = firstSuit-1; i >= 0; i--) {
                        if (hand.SuitCount(i) > 3 && suitsBid[i] < 0
                            && currentBid.LowerThan(2, i))
                        {
                            bid = BidConvention(BriJ.context().getString(R.string.rebid_non_reverse_),
                                                2, i, currentBid, 2);
                            return  bid;
                        }
                    }
                    // 7+ cards are rebid at 2, up to 3, even when weak.
                    if (hand.SuitCount(firstSuit) > 6) { // consider rebid even without strength
                        bid = BidConvention(BriJ.context().getString(R.string.rebid_without_any_strength),
                                            2, firstSuit, currentBid, 3);
                        return bid;
                    }
                    Log.i(TAG, "RebidAfter1Suit: simple raise if weak, "
                          + "firstSuit=" + Integer.toString(firstSuit)
                          + " length=" + Integer.toString(hand.SuitCount(firstSuit)));

                    // && binds tighter than ||, so the second test (6+ cards when fewer than 6
                    // were shown) applies at any level.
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
                    // Game points at partner's minimum with all suits covered: bid 3NT.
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
                        // Partner's new minor forces us. Try for slam when the level is above 5
                        // with 25+ and a convention; otherwise raise to the needed level, up to 5.
                        if (mForceForOneRound) {
                            int fitLevelNeeded = Math.max(partnerBid.mBidLevel + 1, MaxLevel(ltc, partnerInf.ltc));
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

                    // Any remaining fit goes to Fit.
                    if (fitSuit >= 0) {
                        bid = Fit();
                        return bid;
                    }

                    // Partner's 2NT: bid 3NT with game points at partner's minimum, else pass.
                    if (partnerBid.Is(2, 4)) {
                        if (partnerInf.hcpMin + hcp >= C.ptsForGame) {
                            bid = new BidView(BriJ.context().getString(R.string.rebid_nt_to_show_points_for_game),
                                              3, 4, currentBid, 3);
                        } else {
                            bid = new BidView(BriJ.context().getString(R.string.rebid_not_enough_points_for_game), "pass");
                        }
                        return bid;
                    }

                    // Partner's 3NT: a 6+ major is played in that major. A 6+ minor is chosen only
                    // with game points and fewer than 6 losers; otherwise pass.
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
                    // Not forced: go to CatchAll.
                    if (mForceForOneRound == false && mTakeout == false) {
                        bid = CatchAll();
                        return bid;
                    }
                    // Forced, with 4+ cards or 4+ hcp in LHO's suit: bid NT at the cheapest level
                    // from 1 up to 3.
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
                        // Forced: the first unbid suit above the current one with 3+ cards, or
                        // with 2 cards holding 3+ hcp.
                        int suit = i % 4;
                        if (suitsBid[suit] < 0
                            && (hand.SuitCount(suit) >= 3
                                || (hand.SuitCount(suit) == 2
                                    && hand.hcp(suit) > 2)))
                        {
                            bid = new BidView(((mTakeout)?
                                               BriJ.context().getString(R.string.partner_doubled_for_takeout_i_have_to_bid_something_)
                                               :"Partner's bid is forcing so choose a longish or strong suit or NT if nothing better"),
                                              1, suit, currentBid, (mTakeout||mForceForOneRound ? 6 : 3));
                            return bid;
                        }
                    }
                    for (i = currentBid.mBidSuit + 1; i < currentBid.mBidSuit + 5; i++) {
                        int suit = i % 4;
                        Log.d(TAG, "last resort try suit " + Integer.toString(suit));
                        // Then any unbid suit with 2+ cards.
                        if (suitsBid[suit] < 0 && hand.SuitCount(suit) >= 2) {
                            bid = new BidView("Partner's bid is forcing for one round, so must bid something!",
                                              1, suit, currentBid, (mTakeout||mForceForOneRound ? 6 : 3));
                            return bid;
                        }
                    }
                    // Nothing found: CatchAll with 2-card suits.
                    bid = CatchAll(2,"Partner's bid is forcing for one round. ");
                    return bid;

                } else { // 6+ card suit and 16+ hcp
                    // 6+ cards and 16+ hcp jump to 3 of the first suit, up to the loser level.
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

	///////////////////////////////////////////////////////
	// Rebid in NT with a balanced hand after a normal bid from partner
	BidView DoNTRebids() {
		
		BidView doNTrebid = null;
		
		// NT rebids need a roughly balanced hand, partner's ordinary call at the 2 level or lower,
		// and 12+ true hcp.
		if (hand.IsBalancedIsh() && partnerBid.IsNormalNonPass()
				&& partnerBid.mBidLevel <= 2
				&& trueHcp >= 12
				) {
			if (C.Prefs.IsStrongNT()) {
				// Strong NT: under the 1NT minimum and after partner's suit, bid NT at partner's
				// level, up to 2. Exactly one more than the 1NT maximum bids one level higher.
				if (trueHcp < C.Prefs.oneNTMin && partnerBid.mBidSuit != 4) {
					doNTrebid = new BidView("Bid to show a balanced, weak hand"
							, partnerBid.mBidLevel, 4, currentBid, 2);
				} else if (trueHcp >= C.Prefs.oneNTMin || partnerBid.mBidSuit != 4) {
					if (trueHcp > C.Prefs.oneNTMax) {
						if (trueHcp < C.Prefs.oneNTMax + 2)
							doNTrebid = new BidView("Bid to show a balanced hand, stronger than a 1NT opener"
								, partnerBid.mBidLevel + 1, 4, currentBid, 3);
					}
				}
			} else {
				// Weak NT: one or two over the maximum bid at partner's level, three or four over
				// bid one level higher, and five or six over bid 3NT. Example: a maximum of 14
				// gives the bands 15-16, 17-18 and 19-20.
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
		// After partner's 2NT, with no game points at partner's minimum: pass.
		if (partnerBid.Is(2, 4)
				&& (trueHcp + partnerInf.hcpMin < C.ptsForGame)) {
			return new BidView("Not enough combined points for NT game.", "pass");
		}
		// Short of a NT slam even at partner's maximum: bid 3NT after 2NT, otherwise pass.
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
		// Routes on partner's rebid: pass, NT, a repeat of partner's first suit (six calls back),
		// a major fit, minor support, or a new suit.
		if (partnerBid.IsPass())
			return ResponseToRebidPassAfter1Suit();
		if (partnerBid.mBidSuit == 4)
			return ResponseToRebidNTAfter1Suit();
		if (partnerBid.mBidSuit == bids.get(bidIndex - 6).mBidSuit)
			return ResponseToRebidFirstSuitAfter1Suit();
		// When we had no major fit, adopt partner's recorded fit.
		if (fitSuit < 2) {
			fitSuit = partnerInf.fitSuit;
			if (fitSuit >= 2)
				return Fit(BriJ.context()
								.getString(
								R.string.after_partner_s_raise_to_game));
		}
		// Partner's recorded fit in clubs, or our fit in diamonds, is raised.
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
		// More than ptsForGame - 5 combined: bid a 6+ suit at 2, up to 3, while the current level
		// is below 4. Example: 25 for game needs 21+.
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
		if (bidIndex >= 6) {
			partnerSuit = bids.get(bidIndex - 6).mBidSuit;
		}
		else {
			partnerSuit = -1;
		}
		// Partner's first suit with 8+ combined cards is a fit.
		if (partnerSuit >= 0) {
			if (partnerInf.suitCountsMin[partnerSuit]
					+ hand.SuitCount(partnerSuit) > 7) {
				fitSuit = partnerSuit;
				return Fit(
						BriJ.context().getString(R.string.fit_found));
			}
		}
		// Under game points, pass; otherwise use JumpShift.
		if (minTotHcp < C.ptsForGame) {
				return new BidView(
						BriJ.context()
								.getString(
							R.string.partner_passed_fewer_than_25_points),
						"pass");
		}
		
		return JumpShift();
	}

	private BidView ResponseToRebidNTAfter1Suit() {
		Log.i(TAG, "Suggest.ResponseToRebidNTAfter1Suit entry");
		int majSuit = hand.LongestMajor();
		// 8+ cards in a major count as a fit.
		if (hand.SuitCount(majSuit) > 7) {
			return Fit(
							BriJ.context()
									.getString(
									R.string._1_suit_2nd_response_after_nt_bid_8_card_major),
							majSuit);
		}
		// A major shown as 4 cards but held longer is bid again at 2, up to 3.
		if (myInf.suitCountsMin[majSuit] >= 4) {
			if (myInf.suitCountsMin[majSuit] < hand.SuitCount(majSuit)) {
				return new BidView(
								BriJ.context()
										.getString(
										R.string._1_suit_2nd_response_after_nt_bid_show_major_increased_length),
								2, majSuit, currentBid, 3);
			}
		}
		// Game points at our minimum: 3NT. Otherwise a 7+ minor below partner's 3 level, or 2NT
		// with game possible at partner's maximum after a 1-level NT.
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
		// bidIndex - 4 is our last call.
		BidView myLastBid = bids.get(bidIndex - 1 - 3);	// my last bid
		int mySuit = myLastBid.mBidSuit;
		int partnerSuit = partnerBid.mBidSuit;
		if (mySuit == 4)
			return CatchAll(5, BriJ.context()
											.getString(
											R.string.my_last_bid_was_a_bucket_1nt));
		// With partner in a minor, 22+ combined and all suits covered, CatchAll looks at NT first.
		if (partnerSuit <= 1 && minTotHcp > 21
				&& AllSuitsCovered())
			return CatchAll(4,
							BriJ.context()
									.getString(
									R.string.all_suits_covered));
		// 8+ combined cards in partner's suit go to Fit.
		int fitLength = hand.SuitCount(partnerSuit)
				+ partnerInf.suitCountsMin[partnerSuit];
		if (fitLength > 7) {
			return Fit(
							BriJ.context()
									.getString(
									R.string.after_1_suit_rebid_),
							partnerSuit);
		}
		if (mySuit > 1) {
			// In our major, 25+ with two more cards than shown jumps one above the cheapest level,
			// and 20+ with one more bids the cheapest level.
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
		// Our call four back gives our suit and level.
		int mySuit = bids.get(bidIndex - 2 - 2).mBidSuit;
		int myPrevLev = bids.get(bidIndex - 2 - 2).mBidLevel;
		for (int i = 3; i >= 0; i--) {
			if (i != mySuit && hand.SuitCount(i) > 3) {
				// A 4+ suit other than ours, spades first, reachable within two levels, is jumped
				// to our level + 2 when that is below 4; otherwise go to CatchAll.
				if (BidLevel(i) <= myPrevLev + 2) {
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
		// With 7-card fits allowed, a major fit goes to FitCore at level 2 or more.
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
			// Ceiling for rebidding our suit: 2 under 22 combined, 3 under 25, else 4.
			int maxLevel = (minTotHcp < 22) ? 2 : ((minTotHcp < 25) ? 3 : 4);
			if (mySuit != 4) {
				// Needs 5+ cards after a 1-level opening or 6+ after a 2-level one, and is bid
				// only if the built bid is not a pass.
				if ((myPrevLev == 1 && hand.SuitCount(mySuit) > 4)
						|| (myPrevLev == 2 && hand.SuitCount(mySuit) > 5)) {
					BidView bid = new BidView("Show a longer suit if we can keep the level low consistent with our sides combined hcp", 1, mySuit, currentBid, maxLevel);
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
        // A major fit after RHO's double goes to FitAfterIntervention.
        if (fitSuit >= 2)
        	return FitAfterIntervention(BriJ.context()
					.getString(
							R.string.after_one_suit_doubled_));
        
        // Under 20 combined at partner's minimum, respond normally.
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
        	// The 5-card major stands at the 2 level or lower with 21+, or at 3 or lower with 23+.
        	if ((minTotHcp >= 21 & bid.mBidLevel <= 2)
                    || (minTotHcp >= 23 & bid.mBidLevel <= 3)) {
				return bid;
			}
        } else if (hand.SuitCount(longMajor) == 4 && minTotHcp >= 20) {
		// Exactly 4 cards in our longest major with 20+ redoubles instead.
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
		// Partner's major with 8+ combined cards is a fit.
		if (overcall >= 2 && partnerInf.suitCountsMin[overcall] + hand.SuitCount(overcall) >= 8) {
			fitSuit = overcall;
			return FitAfterIntervention(BriJ.context().getString(R.string.after_one_suit_overcalled_));
		}
		// Counts the unbid majors in which we hold fewer than 4 cards.
		int unBidMajorsNotHeld = 0;
		for (int suit = 2; suit <= 3; suit++)
			if (suitsBid[suit] == -1 && hand.SuitCount(suit) < 4)
				++unBidMajorsNotHeld;
		Log.d(TAG,
				Integer.toString(unBidMajorsNotHeld)
				+ " unbid majors & points: "
				+ Integer.toString(hcp));
		// If such a major exists and we hold a 5+ major, respond normally.
		if (unBidMajorsNotHeld != 0 && hand.SuitCount(hand.LongestMajor()) > 4)
			return RespondTo1Suit();
		int totPts = trueHcp + partnerInf.hcpMin;
		// Example: 22 combined with one unbid major missing fails the last test, so we double; 18
		// with none missing responds normally.
		if (((totPts <= 19 || unBidMajorsNotHeld != 0) && totPts <= 23)
				&& (totPts <= 21 || unBidMajorsNotHeld > 1))
			return RespondTo1Suit();
		// The negative double names RHO's level and suit.
		return new BidView(
				BriJ.context().getString(R.string.negative_double_),
				bids.get(bidIndex - 1).mBidLevel,
				bids.get(bidIndex - 1).mBidSuit,
				BiddingBox.specialType.DOUBLE);
	}
	
	private BidView AfterBenj21() {
		Log.i(TAG, "Suggest.AfterBenj21 (not implemented) entry");
		
		// Ogust 2NT over partner's 2-level opening needs 14+ true hcp and RHO passing.
		if (C.Prefs.ogust2NT && partnerBid.mBidLevel == 2 && trueHcp >= 14 && rhoBid.IsPass())
			return new BidView("Ogust 2NT response to weak 2, asking opener to describe hand further: 3C=weak/poor quality suit, 3D= weak/good quality suit, 3H= strong/poor quality suit, 3S top of the range", 2, 4);
		
		if (hcp < 10)
			return new BidView(BriJ.context().getString(R.string.without_strength_after_weak_2_do_not_bid), "pass");
		// Two or more cards in partner's suit count as support.
		if (hand.SuitCount(partnerBid.mBidSuit) > 1)
			return Fit(BriJ.context().getString(R.string.support_weak_2_));
		// With 12+ hcp, bid a 5+ major or any 6+ suit, up to 3 with 14 or less and up to 4 above
		// that.
		if (hcp > 11) {
			int longSuit = hand.LongestSuit();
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
		// False when partner's inferences are missing.
		return partnerInf != null && (trueHcp + partnerInf.hcpMax >= C.ptsForGame);
	}
	private boolean TwoNTPtsForSlam() {
		return partnerInf != null && (trueHcp + partnerInf.hcpMax >= C.ptsForSlamInNT);
	}
	
	///////////////////////////////////////////
	// Response to a 2NT opening
	private BidView TwoNTResponse() {
		Log.i(TAG, "Suggest.TwoNTResponse entry, " + Integer.toString(hcp)+BriJ.context().getString(R.string._points));
		
		// Tried in order: slam, then transfers, then with game points Puppet, 2NT Stayman and
		// Baron, then 3NT.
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
			// Without transfers, a 5+ major is bid at the 3 level.
			int lonMaj = hand.LongestMajor();
			if (hand.SuitCount(lonMaj) > 4) {
				return new BidView("Consider takeout into a long major when we don't do transfers over 2NT", 3, lonMaj);
			}
		}
		return new BidView(BriJ.context().getString(R.string.no_5_card_major_and_too_few_points_), "pass");
	}

	BidView TransferToMajor() {
		BidView transView = null;
		// A 5+ major with RHO quiet transfers at the 3 level via the suit below: hearts bid 3D,
		// spades 3H.
		if (hand.SuitCount(hand.LongestMajor()) > 4 && !rhoBid.IsNormalNonPass()) {
				transView = new BidView(BriJ.context().getString(R.string.transfer_to_major_),
					3, hand.LongestMajor() - 1, currentBid, 4);
				transView.alertable = true;
		}
		return transView;
	}
	
	private BidView Complete2NTtransfer() {
		Log.i(TAG, "Suggest.Complete2NTtransfer entry");

		// Without game points, pass. With game but not slam points, bid 4 of the suit of partner's
		// call with 6+ cards there, else 3NT. With slam points, bid 4NT, allowing up to 7.
		return !TwoNTPtsForGame()
		? new BidView(BriJ.context().getString(R.string.after_2nt_transfer_confirm_weak_take_out), "pass")
		: (trueHcp + C.Prefs.twoNTMax < C.SLAMASK)
			? ((hand.SuitCount(partnerBid.mBidSuit) > 5)
				? new BidView(" With a fit and sufficient partnership points, bid game", 4, partnerBid.mBidSuit, currentBid, 4)
				: new BidView(BriJ.context().getString(R.string.after_2nt_transfer_show_25_points_), 3, 4, currentBid, 3))
				: new BidView(BriJ.context().getString(R.string.after_2nt_transfer_show_points_for_slam_), 4, 4, currentBid, 7);
	}

	BidView Baron3C() {
		// Baron 3C is for unbalanced hands with RHO quiet.
		if (!rhoBid.IsNormalNonPass() && !hand.IsBalancedIsh()) {
			return new BidView("Baron 3C, asking for any 4-card suit except clubs", 3, 0);
		}
	
		return null;
	}
	
	BidView Baron3COpener2ndBid() {
		if (!rhoBid.IsNormalNonPass()) {
			// Bid the lowest 4+ suit from diamonds up at the 3 level, or 3NT with none.
			for(int i = 1; i <= 3; i++) {
				if (hand.SuitCount(i) >= 4)
					return new BidView("Response to Baron 3C, showing the lowest ranked 4-card suit *excluding clubs*)", 3, i);
			}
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
		// A 4+ fit in the shown suit passes without game points, else goes to Fit.
		if (minTotHcp < C.ptsForGame) {
			return new BidView("pass becase we don't have points for game", "pass");
		}
		return Fit("After Baron 3C response shows a 4 card suit, we have a fit", suit);
	}
	
	nextBid = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
	if (nextBid != null) return nextBid;
	
	// At the 3 level or below, bid 3NT unless partner already bid it; after partner's 3NT, pass
	// short of slam points.
	if (currentBid.mBidLevel <= 3) {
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
			// 3C asks when we hold a 4-card major and RHO passed.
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
	// After a bid by RHO, the ask is ignored and we bid 3NT.
	if (rhoBid.IsNormalNonPass())
		return new BidView("Ignore Stayman question after an opposition intervention", 3, 4);
	int longMaj = hand.LongestMajor();
	// A 4-card major is shown at the 3 level; without one, bid 3D.
	if ((longMaj > 1) && (hand.SuitCount(longMaj) >= 4))
		return new BidView("Show 4-card major in response to Stayman", 3, longMaj);
	return new BidView("No major to offer in response to Stayman", 3, 1);
}

	BidView After2NTStaymanNoMajor() {
	BidView ret;
	ret = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
	if (ret != null)
			return ret;
	// Already in 3NT: pass; otherwise bid 3NT.
	if (currentBid.Is(3, 4))
		return new BidView("Game reached and not enough partnership points for a slam try", "pass");
	return new BidView( BriJ.context().getString(R.string.no_major_fit_and_not_enough_points_for_slam), 3, 4, currentBid, 3);
}

	BidView After2NTStayman4cMajor() {
	// Fewer than 4 cards in partner's shown major is treated as no major.
	if (hand.SuitCount(partnerBid.mBidSuit) < 4)
		return After2NTStaymanNoMajor();
	return Fit("major fit found", partnerBid.mBidSuit);
}


  //-------------------------------------------------------------------------------------------------------------------
  BidView PuppetStayman () {
    BidView rc = null;
    if (!rhoBid.IsNormalNonPass()) {
      int majorSuit = hand.LongestMajor();
      // Puppet needs a 3+ card major and RHO passing.
      if (majorSuit >= 0 && hand.SuitCount(majorSuit) >= 3)
        rc = new BidView(BriJ.context().getString(R.string.puppet_stayman_bid_asking_for_major), 3, 0);
    }
    return rc;
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView PuppetOpener2ndBid () {
    BidView rc;
    if (currentBid.HigherThan(3,4))
      rc =new BidView(BriJ.context().getString(R.string.pass_after_intervention_over_puppet_), "pass");
    else if (rhoBid.IsNormalNonPass())
      rc =new BidView(BriJ.context().getString(R.string.ignore_puppet_stayman_after_an_intervention), 3,4);
    else {
      int majorSuit = hand.LongestMajor();
      // A 5+ major is bid at 3, a 4-card major is shown by 3D, and none bids 3NT.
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
    // Pass below game points; otherwise ask for slam, else bid 3NT.
    if (hcp+partnerInf.hcpMin < C.ptsForGame) {
      rc = new BidView(BriJ.context().getString(R.string.end_of_puppet_stayman), "pass");
    }
    else {
      rc = SlamAsk(C.Prefs.twoNTMin, C.Prefs.twoNTMax);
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
      int hisLongestMajor = 2, myLongestMajor = 3;
      // The bid names the major we do not hold: with 4+ hearts bid spades, otherwise hearts.
      // Holding both majors bids 4D.
      if (hand.SuitCount(2) > 3) {
        hisLongestMajor = 3;
        myLongestMajor = 2;
        if (hand.SuitCount(3) > 3)
          return new BidView(BriJ.context().getString(R.string.puppet_stayman_show_both_majors), 4, 1,
              currentBid, TwoNTPtsForGame()?5:4);
      }

      // Past the 3 level without game points, pass. With RHO quiet bid the opposite major, else
      // our own.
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
    // 3+ cards in partner's 5-card major without slam points bids 4 of it; otherwise take the
    // no-major path.
    return hand.SuitCount(suit) >= 3  && !TwoNTPtsForSlam()
        ? new BidView(BriJ.context().getString(R.string.puppet_stayman_8_card_fit_found_), 4, suit, currentBid, 5)
        : AfterPuppetStaymanNoMajor ();
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView FinalBidAfter2NT () {
    // The local fitSuit shadows the static field, so nothing outside this method changes. A 4-4
    // major fit goes to the 4 level, with spades winning when both qualify; otherwise bid 3NT.
    if (partnerBid.IsNormalNonPass() && (partnerBid.mBidSuit == 2 || partnerBid.mBidSuit == 3)) {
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
      // After 4D, choose hearts unless spades also hold 4-4. In other cases, partner's 3NT after a
      // 3D or 3H call six back bids 4 in the suit of our call four back with 3+ cards there, else
      // passes.
      int fitSuit = 2;
      for (int i = 2; i <= 3; ++i) {
        // look for a 4-4 major fit
        if (partnerInf.suitCountsMin[i] >= 4 && hand.SuitCount(i) >= 4)
          fitSuit = i;
      }
      return new BidView(BriJ.context().getString(R.string.puppet_stayman_agree_an_8_card), 4, fitSuit, currentBid, 5);
    }
    // the suit bid two rounds ago
    int transferSuit = bids.get(bidIndex-4).mBidSuit;
    // after a transfer answered with 3NT, bid game in the transfer suit with 3-card support
    return bidIndex >= 6 && partnerBid.Is(3,4)
        && (bids.get(bidIndex- 6).Is(3,1) || bids.get(bidIndex- 6).Is(3,2))
        ? (hand.SuitCount(transferSuit) > 2
        ? new BidView(BriJ.context().getString(R.string.after_2nt_transfer_bid_suit_game_with_3_cards), 4, transferSuit, currentBid, 5)
        : new BidView(BriJ.context().getString(R.string.without_3_cards_in_the_transfer_suit_leave_in_nt), "pass"))
        : new BidView(BriJ.context().getString(R.string.final_bid_after_2nt_opener_), "pass");
  }
  //-------------------------------------------------------------------------------------------------------------------
  private BidView AfterBenjStrong (int strongBidSuit) {
    Log.i(TAG, "Suggest.AfterBenjStrong or very strong 2C entry: bid relay");

    // If RHO acted, leave partner to bid again.
    if (!rhoBid.IsPass())
      return new BidView(new StringBuilder(BriJ.context().getString(R.string.leave_partner_to_bid_again)).append(" but with points > 5, consider showing a long suit").toString(), "pass");
    // The relay is the suit above the strong opening at the current level: 2C gives 2D.
    BidView relay = new BidView("Bid relay to await further information from opener", currentBid.mBidLevel, strongBidSuit + 1);
    relay.alertable = true;
    // If the current bid already outranks the relay, pass.
    return currentBid.HigherThan(relay)
        ? new BidView(BriJ.context().getString(R.string.no_room_for_relay_so_pass_), "pass")
        : new BidView(BriJ.context().getString(R.string.bid_benji_relay_), currentBid.mBidLevel, strongBidSuit + 1);
  }
  //-------------------------------------------------------------------------------------------------------------------
  private BidView BenjStrongRebid () {
    // Roughly balanced hands bid 2NT under 25, 3NT with 25 to 28, and 3NT with room up to 4 above
    // that. Other hands bid their longest suit at 2, up to 4.
    return hand.IsBalancedIsh()
        ? hcp <25 ? new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_), 2, 4, currentBid, 3)
          : hcp <29 ? new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_balanced_hand_25_points), 3, 4, currentBid, 3)
          : new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_balanced_hand_29_points), 3, 4, currentBid, 4)
        : new BidView(BriJ.context().getString(R.string.rebid_after_benji_strong_2_opener_to_show_long_suit), 2, hand.LongestSuit(), currentBid, 4);
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView RespondToSuitAfterStrong2 () {
    // Under 4 hcp bid 2NT. With a fit, use FitCore at level 3 or more; otherwise bid the longest
    // suit at 3, up to 4.
    return hcp < 4
        ? new BidView("After a very strong 2 opening and suit rebid, show a very weak hand with 2NT", 2, 4)
        : fitSuit >= 0
        ? FitCore("Support partner's strong 2 suit", Math.max(MaxLevel(ltc, partnerInf.ltc), 3))
        : new BidView("show a long suit if we have 4+ points", 3, hand.LongestSuit(), currentBid, 4);
  }
  //-------------------------------------------------------------------------------------------------------------------
  BidView Strong2_2ndRebid () {
    BidView rc;
    // Our call four back is the rebid suit.
    int rebidSuit = bids.get(bidIndex-4).mBidSuit;
    if (rebidSuit != 4 && hand.SuitCount(rebidSuit) >= 6)
      rc =  new BidView("Rebid our long suit", 3, rebidSuit, currentBid, 4);
    else {
      // Offer another 5+ suit at the 3 level. With none, pass under 24 true hcp, else bid 3NT.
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
    // With a 5+ major, bid it at 3 with 8+ true hcp, else at 2 while the current level is below 3.
    int suit = hand.LongestMajor();
    if (hand.SuitCount(suit) > 4) {
      if (trueHcp >= 8)
        return new BidView("bid long suit at 3-level, inviting game", 3, suit, currentBid, 3);
      else
      if (currentBid.mBidLevel < 3)
        return new BidView("bid suit at 2-level, showing 5+ cards", 2, suit, currentBid, 2);
    }
      // Otherwise pass under 8, bid 2NT with 8 to 9, and bid 3NT with 10+.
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
    // An alertable, doubled or redoubled call by partner with RHO quiet is treated as forcing, so
    // the maximum becomes 7.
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
