/*
 * Holds the bidding system that the suggest and confirm code share: the statuses a call can have,
 * one table of rows built once when the class loads, and lookups from a status to its properties,
 * its conventional flag and its hint text. Each row joins a from-status (partner's status, or the
 * any wildcard) and a call to the to-status the call takes, with the points, losing-trick count
 * and suit lengths the call shows. Rows are kept in scan order, so the order of the add calls in
 * BuildTable decides which row wins. BidEngine extends this class, and its NewAuction resets the
 * two last-suit fields before each auction.
 */
package com.qualanix.begina;

/**
 * The bidding system: the status a call can have, the table of the Foundation-level Acol calls
 * that BidEngineConfirm matches, and the text that explains each status.
 */
public class BidEngineCtl
{
    /**
     * The status of a call. The order is fixed: the switches in BidEngineSuggest use position + 1
     * as their case labels (none is 1, catchall 97). The unusedNN constants only hold positions
     * that no switch names.
     */
    public enum statusType
    {
        none,                           // 1
        pass,
        noPrevBid,
        oneNT,
        passAfter1NT,                   // 5
        oneNT2,
        twoNTafter1NT,
        passAfter2NTInvite,
        fit6c1,
        fit2,                           // 10
        transfer1,
        weaktakeout,
        minortransfer1,
        transfer2,                      // opener completed the transfer
        transfer3,                      // 15
        transfer4,                      // opener's answer to responder's 2NT after the transfer
        stayman1,
        stayman2,                       // opener's reply to Stayman
        stayman3,                       // responder's rebid after the reply
        phonyClub,                      // 20
        oneSuit,
        oneSuitResponse,
        passAfter1suit,
        oneSuitRebid,
        invertedMinorWeak,              // 25
        invertedMinorStrong,
        truscott2NT,
        truscottReply,
        jacoby2NT,
        ogust2NT,                       // 30
        ogustReply,                     // opener's 3-level reply to Ogust 2NT
        splinter,
        jacobyStrong,
        jacobyWeak,
        jacobyBalanced,                 // 35
        jacobySplinter,
        jacoby5card,
        suitOvercall,
        strongJumpOvercall,
        NTOvercall,                     // 40
        suitOvercallPassed,             // partner passed our suit overcall
        weakJumpOvercall,
        ucb,
        jumpedAfterUcb,
        /**
         * Deleting this placeholder, or any constant above it, would move every later constant
         * down one position, so each case label numbered by position would name a different
         * status.
         */
        unused45,                       // 45
        takeoutDouble,
        negativeDouble,
        takeoutDoubleResponse,
        responsiveDouble,
        reDouble,                       // 50
        penaltyDouble,
        NTdoubled,
        benj21,
        weak3opener,
        weak4opener,                    // 55
        twoNT,
        transferAfter2NT,
        transfer2NTConfirmed,
        puppetStayman,
        twoNTStayman,                   // 60
        afterPuppetStayman5cMajor,
        afterPuppetStaymanNoMajor,
        twoNTStaymanOtherMajor,
        baron3C,
        afterBaron3CSuit,               // 65
        afterBaron3CNoSuit,             // 3NT reply to Baron 3C
        after2NTStaymanNoMajor,         // 3D reply to 2NT Stayman
        afterPuppetStayman4cMajor,
        after2NTStayman4cMajor,         // 3H/3S reply to 2NT Stayman
        finalBidAfter2NT,               // 70
        benjStrong1,
        strong2Club,
        benjStrong2,
        benjStrongRelay,
        unused75,                       // 75
        strong2SuitRebid,               // strong two opener's suit rebid after the relay
        responseTosuitAfterStrong2,
        elhE,
        elhL,
        elhH,                           // 80
        afterElh,
        asptro,
        afterAsptro,
        afterAsptroResponse,
        fourNT,                         // 85
        Gerber,
        gerberAces0,                    // 4D reply: 0 or 4 aces
        gerberAces1,                    // 4H reply: 1 ace
        gerberAces2,                    // 4S reply: 2 aces
        Gerber4,                        // 90: 4NT reply, 3 aces
        unused91,
        quant4NT,
        /**
         * BuildTable finds these four by adding the suit to keyCards5C's ordinal, so they must
         * stay consecutive in club, diamond, heart, spade order.
         */
        keyCards5C,                     // replies to 4NT
        keyCards5D,
        keyCards5H,                     // 95
        keyCards5S,
        catchall,                       // 97
        /**
         * Only table rows use any, as a from-status that matches whatever partner's status is;
         * GetHint gives it an empty string.
         */
        any                             // table wildcard for partner's status
    }

    // Last natural suit named by each side (-1 none); NT and conventional calls leave it.
    static int mNSlastSuit = -1;
    /**
     * Only two sides exist, so NS and EW together cover every seat; BidEngine.NewAuction sets both
     * back to -1.
     */
    static int mEWlastsuit = -1;

    /**
     * ELH two-suited overcalls of a 1-suit opening: [opened suit, first suit shown, second suit
     * shown, case]. Case 0 is the cue bid at 2 (the two higher other suits), 1 is 2NT (the two
     * lower), 2 is 3C (the highest and lowest).
     */
    static int[][] elhOptions = {
            {0, 2, 3, 0}, {0, 1, 2, 1}, {0, 1, 3, 2},
            {1, 2, 3, 0}, {1, 0, 2, 1}, {1, 0, 3, 2},
            {2, 1, 3, 0}, {2, 0, 1, 1}, {2, 0, 3, 2},
            {3, 1, 2, 0}, {3, 0, 1, 1}, {3, 0, 2, 2}};
    /**
     * Indexed by the case column of elhOptions: case 0 gives the higher-suits text, 1 the lower, 2
     * the highest and lowest.
     */
    static String[] elhDesc = {"the two higher suits", "the two lower suits", "the highest and lowest suits"};
    /**
     * Indexed the same way as elhDesc, so case 0 gives elhH, 1 elhL and 2 elhE. Example: over a 1D
     * opening the row {1, 2, 3, 0} shows hearts and spades, which takes "the two higher suits" and
     * elhH.
     */
    static statusType[] elhStatus = {statusType.elhH, statusType.elhL, statusType.elhE};

    /**
     * One row of the bid table. BidLevel 0 matches any level and BidSuit 5 any suit (not NT);
     * special calls match on their type alone. inf holds what the call shows, 0 meaning nothing;
     * for a BidSuit 5 row the suit length is in index 0.
     */
    public static class BidTableEntry
    {
        /**
         * The status this row is keyed on; the opening rows list none and noPrevBid as partner's
         * status before the opening, and any matches every status.
         */
        statusType fromStatus;
        /**
         * The status the call takes when this row matches; GetBidProperties searches the table by
         * this field.
         */
        statusType toStatus;
        int BidLevel;
        /**
         * Suits run clubs 0, diamonds 1, hearts 2, spades 3 and NT 4, the same order that Len
         * takes its arguments in.
         */
        int BidSuit;
        /**
         * NONE on every natural row; the rows built by Special carry PASS, DOUBLE or REDOUBLE with
         * level 0 and suit 5.
         */
        BiddingBox.specialType special;
        /**
         * True only on the rows built by Overcall, which share their from-statuses with the
         * opening rows.
         */
        boolean overcalling;
        /**
         * Call, Overcall and Special all pass false; only rows built straight from the
         * constructor, the Ogust reply and the BidProperties rows, set it true.
         */
        boolean alertable;
        String explain;
        /**
         * Built from the constructor's point, losing-trick and length arguments; a null length
         * array means the row sets no length bound.
         */
        InferredData inf;

        /**
         * The parameter order is not the field order: the to-status comes after overcalling, and
         * alertable after that, so check positions carefully when adding a row.
         */
        BidTableEntry(statusType from, int level, int suit, BiddingBox.specialType special, boolean overcalling,
                      statusType to, boolean alertable, int hcpMin, int hcpMax, int ltc, int[] min, int[] max,
                      String explain)
        {
            fromStatus = from;
            BidLevel = level;
            BidSuit = suit;
            this.special = special;
            this.overcalling = overcalling;
            toStatus = to;
            this.alertable = alertable;
            inf = new InferredData(hcpMin, hcpMax, ltc, min, max);
            this.explain = explain;
        }
    }

    // A natural call when our side has bid (not an overcall).
    private static BidTableEntry Call(statusType from, int level, int suit, statusType to,
                                      int hcpMin, int hcpMax, int ltc, int[] min, int[] max, String explain)
    {
        // Fixes the special type to NONE and both overcalling and alertable to false, so the
        // caller gives only the call and what it shows.
        return new BidTableEntry(from, level, suit, BiddingBox.specialType.NONE, false, to, false,
                hcpMin, hcpMax, ltc, min, max, explain);
    }

    // A natural call over the opponents' opening.
    private static BidTableEntry Overcall(statusType from, int suit, String explain)
    {
        // Any level, the suitOvercall to-status, at least 8 points and a losing-trick count of 8.
        // For suit 5 the length array is Len(5, 0, 0, 0), five cards in index 0; for the NT row
        // (suit 4) it is null, so no length is shown.
        return new BidTableEntry(from, 0, suit, BiddingBox.specialType.NONE, true, statusType.suitOvercall, false,
                8, 0, 8, (suit == 5) ? Len(5, 0, 0, 0) : null, null, explain);
    }

    // A pass, double or redouble.
    private static BidTableEntry Special(statusType from, BiddingBox.specialType special, statusType to,
                                         int hcpMin, int hcpMax, int ltc, String explain)
    {
        // Level 0 and suit 5 let the row match on the special type alone, and special calls carry
        // no suit lengths.
        return new BidTableEntry(from, 0, 5, special, false, to, false, hcpMin, hcpMax, ltc, null, null, explain);
    }

    /**
     * Argument order is clubs, diamonds, hearts, spades, matching the suit numbers in the table. A
     * suit-5 row puts its length in index 0 whatever suit is named.
     */
    private static int[] Len(int c, int d, int h, int s)
    {
        return new int[] {c, d, h, s};
    }

    /**
     * With BAL_MAX these bound every suit to 2 to 5 cards. Rows that give BAL_MIN with a null
     * maximum, such as the 2NT invitation, set only the lower bound.
     */
    private static final int[] BAL_MIN = {2, 2, 2, 2};
    private static final int[] BAL_MAX = {5, 5, 5, 5};

    /**
     * The rows are scanned in order and the first accepted row wins. Openings come first (so the
     * first row is never one keyed on partner's oneSuit), then 4NT, then the sequences.
     */
    static BidTableEntry[] BidTable = BuildTable();

    /**
     * Called once, to set BidTable when the class loads. Rows come out in the order they are
     * added, and that order is the scan order.
     */
    private static BidTableEntry[] BuildTable()
    {
        // A list first because the row count grows with the loops; it becomes a fixed array at the
        // end.
        java.util.ArrayList<BidTableEntry> t = new java.util.ArrayList<BidTableEntry>();
        // Local short names keep the Special rows readable; they are the same enum constants.
        BiddingBox.specialType PASS = BiddingBox.specialType.PASS;
        BiddingBox.specialType DOUBLE = BiddingBox.specialType.DOUBLE;
        BiddingBox.specialType REDOUBLE = BiddingBox.specialType.REDOUBLE;

        // openings: partner has not called, or passed before the opening
        for (statusType s : new statusType[] {statusType.none, statusType.noPrevBid})
        {
            // Each pass of this loop adds the whole set of openings, once for none and once for
            // noPrevBid, so the set appears twice. The 1NT and 2NT rows come before the 1-suit
            // row, and the first accepted row wins, so they are tried first.
            t.add(Call(s, 1, 4, statusType.oneNT, 0, 0, 8, BAL_MIN, BAL_MAX, "1NT opening, balanced"));
            t.add(Call(s, 2, 4, statusType.twoNT, 0, 0, 6, BAL_MIN, BAL_MAX, "2NT opening, balanced"));
            // Suit 5 puts the length in index 0: at least four cards in whichever suit is opened,
            // with a losing-trick count of 7.
            t.add(Call(s, 1, 5, statusType.oneSuit, 0, 0, 7, Len(4, 0, 0, 0), null, "1-suit opening"));
            // A point maximum of 0 means no upper limit, so this row asks only for 16 points or
            // more, or a losing-trick count of 5.
            t.add(Call(s, 2, 0, statusType.benjStrong1, 16, 0, 5, null, null, "2C opening, strong"));
            t.add(Call(s, 2, 1, statusType.benjStrong2, 23, 0, 4, null, null, "2D opening"));
            // A named-suit row puts the length under that suit's own index: six hearts in index 2
            // here, six spades in index 3 on the next row.
            t.add(Call(s, 2, 2, statusType.benj21, 6, 10, 7, Len(0, 0, 6, 0), null, "weak 2H opening"));
            t.add(Call(s, 2, 3, statusType.benj21, 6, 10, 7, Len(0, 0, 0, 6), null, "weak 2S opening"));
            // Suit 5 at level 3: any suit, seven cards given in index 0, with 5 to 10 points.
            t.add(Call(s, 3, 5, statusType.weak3opener, 5, 10, 7, Len(7, 0, 0, 0), null, "3-level pre-empt"));
            t.add(Call(s, 4, 5, statusType.weak4opener, 5, 10, 6, Len(8, 0, 0, 0), null, "4-level pre-empt"));
        }

        // 4NT asks for aces (or is Gerber's 3-ace reply, or quantitative: see DoSpecials)
        t.add(Call(statusType.any, 4, 4, statusType.fourNT, 0, 0, 0, null, null, "4NT"));
        // The reply suit fixes the to-status by ordinal offset. Example: a 5H reply, suit 2, takes
        // keyCards5C.ordinal() + 2, which is keyCards5H.
        for (int suit = 0; suit < 4; suit++)
            t.add(Call(statusType.fourNT, 5, suit, statusType.values()[statusType.keyCards5C.ordinal() + suit],
                    0, 0, 0, null, null, "reply to 4NT"));
        // Replies to Gerber step up from 4D; no row here gives the 3-ace reply, which the
        // any-keyed 4NT row above covers.
        t.add(Call(statusType.Gerber, 4, 1, statusType.gerberAces0, 0, 0, 0, null, null, "Gerber reply, 0 or 4 aces"));
        t.add(Call(statusType.Gerber, 4, 2, statusType.gerberAces1, 0, 0, 0, null, null, "Gerber reply, 1 ace"));
        t.add(Call(statusType.Gerber, 4, 3, statusType.gerberAces2, 0, 0, 0, null, null, "Gerber reply, 2 aces"));

        // responses to 1NT
        t.add(Special(statusType.oneNT, PASS, statusType.passAfter1NT, 0, 0, 0, "pass of 1NT"));
        // A 2C response to 1NT takes the stayman1 status and shows no suit length, since the clubs
        // are not promised.
        t.add(Call(statusType.oneNT, 2, 0, statusType.stayman1, 0, 0, 0, null, null, "Stayman"));
        // The length shown is in the target suit, not the suit named: 2D shows five hearts, and 2H
        // on the next row shows five spades.
        t.add(Call(statusType.oneNT, 2, 1, statusType.transfer1, 0, 0, 0, Len(0, 0, 5, 0), null, "transfer to hearts"));
        t.add(Call(statusType.oneNT, 2, 2, statusType.transfer1, 0, 0, 0, Len(0, 0, 0, 5), null, "transfer to spades"));
        t.add(Call(statusType.oneNT, 2, 3, statusType.minortransfer1, 0, 0, 0, null, null, "transfer to a minor"));
        // BAL_MIN with no maximum: at least two cards in each suit and no upper bound.
        t.add(Call(statusType.oneNT, 2, 4, statusType.twoNTafter1NT, 0, 0, 0, BAL_MIN, null, "2NT invitation"));
        t.add(Call(statusType.oneNT, 3, 4, statusType.oneNT2, 0, 0, 0, BAL_MIN, null, "3NT raise"));
        t.add(Call(statusType.oneNT, 4, 0, statusType.fit6c1, 0, 0, 0, null, null, "4C over 1NT"));
        // Keyed on partner's 2NT invitation, so only the 1NT opener's pass after it gets this
        // status.
        t.add(Special(statusType.twoNTafter1NT, PASS, statusType.passAfter2NTInvite, 0, 0, 0, "pass of the 2NT invitation"));

        // transfers after 1NT
        t.add(Call(statusType.transfer1, 0, 5, statusType.transfer2, 0, 0, 0, null, null, "transfer completed"));
        // Minor transfers complete into the same transfer2 status as major ones, so the
        // 2NT-after-transfer row that follows applies to both.
        t.add(Call(statusType.minortransfer1, 0, 5, statusType.transfer2, 0, 0, 0, null, null, "transfer completed"));
        // Only 2NT is tabled after a completed transfer; the transfer3 rows that follow take any
        // suit or any NT level.
        t.add(Call(statusType.transfer2, 2, 4, statusType.transfer3, 0, 0, 0, null, null, "2NT after the transfer"));
        t.add(Call(statusType.transfer3, 0, 5, statusType.transfer4, 0, 0, 0, null, null, "answer to 2NT after the transfer"));
        t.add(Call(statusType.transfer3, 0, 4, statusType.transfer4, 0, 0, 0, null, null, "answer to 2NT after the transfer"));

        // Stayman after 1NT
        t.add(Call(statusType.stayman1, 2, 1, statusType.stayman2, 0, 0, 0, null, Len(0, 0, 3, 3), "Stayman reply, no major"));
        // A 2H reply needs four hearts. The 2D row above caps both majors at three, and the 2S row
        // that follows caps hearts at three, so a spade reply denies four hearts.
        t.add(Call(statusType.stayman1, 2, 2, statusType.stayman2, 0, 0, 0, Len(0, 0, 4, 0), null, "Stayman reply, hearts"));
        t.add(Call(statusType.stayman1, 2, 3, statusType.stayman2, 0, 0, 0, Len(0, 0, 0, 4), Len(0, 0, 3, 0),
                "Stayman reply, spades"));
        // Two rows, one for any suit and one for any NT, each at any level, both leading to
        // stayman3.
        t.add(Call(statusType.stayman2, 0, 5, statusType.stayman3, 0, 0, 0, null, null, "rebid after the Stayman reply"));
        t.add(Call(statusType.stayman2, 0, 4, statusType.stayman3, 0, 0, 0, null, null, "rebid after the Stayman reply"));

        // responses to 2NT
        t.add(Call(statusType.twoNT, 3, 0, statusType.puppetStayman, 0, 0, 0, null, null, "3C over 2NT"));
        // As over 1NT, the length is in the target suit: 3D shows five hearts, 3H five spades.
        t.add(Call(statusType.twoNT, 3, 1, statusType.transferAfter2NT, 0, 0, 0, Len(0, 0, 5, 0), null, "transfer to hearts"));
        t.add(Call(statusType.twoNT, 3, 2, statusType.transferAfter2NT, 0, 0, 0, Len(0, 0, 0, 5), null, "transfer to spades"));
        t.add(Call(statusType.twoNT, 4, 0, statusType.fit6c1, 0, 0, 0, null, null, "4C over 2NT"));
        // Both completions, in a suit or in NT, share transfer2NTConfirmed, which is one of the
        // statuses the responder's-rebid rows below are keyed on.
        t.add(Call(statusType.transferAfter2NT, 0, 5, statusType.transfer2NTConfirmed, 0, 0, 0, null, null,
                "transfer completed"));
        t.add(Call(statusType.transferAfter2NT, 0, 4, statusType.transfer2NTConfirmed, 0, 0, 0, null, null,
                "transfer answered in NT"));
        // Builds the four replies twice: once for Puppet Stayman, once for 2NT Stayman. The same
        // call gets a different status and length per convention.
        for (statusType s : new statusType[] {statusType.puppetStayman, statusType.twoNTStayman})
        {
            // Chooses each reply's status, lengths and explain text in the rows that follow.
            boolean puppet = s == statusType.puppetStayman;
            // 3D means a 4-card major under Puppet and no 4-card major under plain Stayman, where
            // both majors are capped at three.
            t.add(Call(s, 3, 1, puppet ? statusType.afterPuppetStayman4cMajor : statusType.after2NTStaymanNoMajor,
                    0, 0, 0, null, puppet ? null : Len(0, 0, 3, 3), puppet ? "4-card major" : "no 4-card major"));
            // A major reply needs five cards under Puppet and four under plain Stayman, so 3H
            // shows five or four hearts respectively.
            t.add(Call(s, 3, 2, puppet ? statusType.afterPuppetStayman5cMajor : statusType.after2NTStayman4cMajor,
                    0, 0, 0, Len(0, 0, puppet ? 5 : 4, 0), null, "hearts"));
            t.add(Call(s, 3, 3, puppet ? statusType.afterPuppetStayman5cMajor : statusType.after2NTStayman4cMajor,
                    0, 0, 0, Len(0, 0, 0, puppet ? 5 : 4), null, "spades"));
            // 3NT denies a major under both conventions; the length cap is four in each major
            // here, against three on the 3D row.
            t.add(Call(s, 3, 4, puppet ? statusType.afterPuppetStaymanNoMajor : statusType.after2NTStaymanNoMajor,
                    0, 0, 0, null, Len(0, 0, 4, 4), "no major"));
        }
        // Keyed on the 3H or 3S reply to 2NT Stayman; responder's 3S takes the status showing four
        // spades in the other major.
        t.add(Call(statusType.after2NTStayman4cMajor, 3, 3, statusType.twoNTStaymanOtherMajor, 0, 0, 0, null, null,
                "four spades, no heart fit"));
        // These four statuses all end at finalBidAfter2NT, so one pair of rows (any suit, any NT)
        // is added for each.
        for (statusType s : new statusType[] {statusType.afterPuppetStayman4cMajor, statusType.afterPuppetStayman5cMajor,
                statusType.afterPuppetStaymanNoMajor, statusType.transfer2NTConfirmed})
        {
            t.add(Call(s, 0, 5, statusType.finalBidAfter2NT, 0, 0, 0, null, null, "responder's rebid over 2NT"));
            t.add(Call(s, 0, 4, statusType.finalBidAfter2NT, 0, 0, 0, null, null, "responder's rebid over 2NT"));
        }
        // The suit reply comes first; the 3NT row after it takes the no-suit status.
        t.add(Call(statusType.baron3C, 3, 5, statusType.afterBaron3CSuit, 0, 0, 0, null, null, "Baron reply, a 4-card suit"));
        t.add(Call(statusType.baron3C, 3, 4, statusType.afterBaron3CNoSuit, 0, 0, 0, null, null, "Baron reply, no 4-card suit"));

        // strong twos and the relay
        t.add(Call(statusType.benjStrong1, 2, 1, statusType.benjStrongRelay, 0, 0, 9, null, null, "relay"));
        t.add(Call(statusType.benjStrong2, 2, 2, statusType.benjStrongRelay, 0, 0, 9, null, null, "relay"));
        // A balanced 2NT rebid takes the twoNT status, so the 2NT-opening responses tabled above
        // then answer it too.
        t.add(Call(statusType.benjStrongRelay, 2, 4, statusType.twoNT, 0, 0, 0, BAL_MIN, BAL_MAX, "2NT rebid, balanced"));
        // Any other suit rebid after the relay, at any level, takes strong2SuitRebid, which the
        // two rows after this one answer.
        t.add(Call(statusType.benjStrongRelay, 0, 5, statusType.strong2SuitRebid, 0, 0, 0, null, null, "suit rebid"));
        t.add(Call(statusType.strong2SuitRebid, 0, 5, statusType.responseTosuitAfterStrong2, 0, 0, 0, null, null,
                "answer to the suit rebid"));
        t.add(Call(statusType.strong2SuitRebid, 0, 4, statusType.responseTosuitAfterStrong2, 0, 0, 0, null, null,
                "answer to the suit rebid"));
        // Built with the full constructor because it is alertable. Its from-status ogust2NT is set
        // outside the table, by a BidProperties row.
        t.add(new BidTableEntry(statusType.ogust2NT, 3, 5, BiddingBox.specialType.NONE, false, statusType.ogustReply,
                true, 0, 0, 0, null, null, "Ogust reply"));

        // responses to a 1-suit opening
        t.add(Special(statusType.oneSuit, PASS, statusType.passAfter1suit, 0, 7, 0, "pass of the opening"));
        // Each response row sets its own range: a new suit at 1 needs 6 points or more, a
        // losing-trick count of 9 and at least four cards in the suit, given in index 0.
        t.add(Call(statusType.oneSuit, 1, 5, statusType.oneSuitResponse, 6, 0, 9, Len(4, 0, 0, 0), null, "new suit at 1"));
        // Capped at 9 points; the 2NT and 3NT rows below take 11 to 12 and 13 to 15.
        t.add(Call(statusType.oneSuit, 1, 4, statusType.oneSuitResponse, 6, 9, 9, null, null, "1NT response"));
        t.add(Call(statusType.oneSuit, 2, 5, statusType.oneSuitResponse, 10, 0, 8, Len(4, 0, 0, 0), null, "suit at 2"));
        t.add(Call(statusType.oneSuit, 2, 4, statusType.oneSuitResponse, 11, 12, 8, null, null, "2NT response"));
        t.add(Call(statusType.oneSuit, 3, 5, statusType.oneSuitResponse, 10, 0, 8, Len(4, 0, 0, 0), null, "suit at 3"));
        t.add(Call(statusType.oneSuit, 3, 4, statusType.oneSuitResponse, 13, 15, 7, null, null, "3NT response"));
        // No points, losing-trick count or length bounds: any suit at the 4 level matches here.
        t.add(Call(statusType.oneSuit, 4, 5, statusType.oneSuitResponse, 0, 0, 0, null, null, "suit at 4"));
        t.add(Special(statusType.oneSuit, DOUBLE, statusType.negativeDouble, 0, 0, 0, "negative double"));
        // Needs 10 points or more; the negative double above sets no bounds.
        t.add(Special(statusType.oneSuit, REDOUBLE, statusType.reDouble, 10, 0, 0, "redouble"));

        // opener's rebid (partner's negative double or redouble is looked up as oneSuitResponse)
        for (statusType s : new statusType[] {statusType.oneSuitResponse, statusType.passAfter1suit})
        {
            // Opener's rebid is keyed on partner's response or partner's pass of the opening, any
            // suit or NT at any level.
            t.add(Call(s, 0, 5, statusType.oneSuitRebid, 0, 0, 0, null, null, "opener's rebid"));
            t.add(Call(s, 0, 4, statusType.oneSuitRebid, 0, 0, 0, null, null, "opener's NT rebid"));
        }

        // overcalls and doubles of the opponents' opening
        for (statusType s : new statusType[] {statusType.none, statusType.noPrevBid})
        {
            // Overcall rows share the none and noPrevBid from-statuses with the openings but come
            // later in the scan, and their overcalling flag marks them apart.
            t.add(Overcall(s, 5, "suit overcall"));
            t.add(Overcall(s, 4, "NT overcall"));
            // The double over an opening needs 12 points or more, or a losing-trick count of 7.
            t.add(Special(s, DOUBLE, statusType.takeoutDouble, 12, 0, 7, "double"));
        }
        // Keyed on partner's suit overcall: a pass holding at most 8 points.
        t.add(Special(statusType.suitOvercall, PASS, statusType.suitOvercallPassed, 0, 8, 0, "pass of the overcall"));
        t.add(Call(statusType.takeoutDouble, 0, 5, statusType.takeoutDoubleResponse, 0, 0, 0, null, null,
                "answer to the takeout double"));
        t.add(Call(statusType.takeoutDouble, 0, 4, statusType.takeoutDoubleResponse, 0, 0, 0, null, null,
                "NT answer to the takeout double"));
        // A double by the partner of a takeout doubler, 8 points or more.
        t.add(Special(statusType.takeoutDouble, DOUBLE, statusType.responsiveDouble, 8, 0, 0, "responsive double"));
        // The three ELH statuses share one answering row each: any suit at any level.
        for (statusType s : new statusType[] {statusType.elhE, statusType.elhL, statusType.elhH})
            t.add(Call(s, 0, 5, statusType.afterElh, 0, 0, 0, null, null, "choice of partner's ELH suits"));
        // Two rows: a suit answer and an NT answer, both leading to afterAsptro.
        t.add(Call(statusType.asptro, 0, 5, statusType.afterAsptro, 0, 0, 0, null, null, "answer to ASPTRO"));
        t.add(Call(statusType.asptro, 0, 4, statusType.afterAsptro, 0, 0, 0, null, null, "answer to ASPTRO"));

        // The array is fixed from here on; GetBidProperties and the confirm code read it but do
        // not add to it.
        return t.toArray(new BidTableEntry[t.size()]);
    }

    // Properties of statuses that the convention checks set outside the table.
    private static BidTableEntry[] BidProperties = {
            new BidTableEntry(statusType.any, 0, 5, BiddingBox.specialType.NONE, false, statusType.ucb, true,
                    0, 0, 0, null, null, "unassuming cue bid"),
            new BidTableEntry(statusType.any, 2, 4, BiddingBox.specialType.NONE, false, statusType.truscott2NT, true,
                    0, 0, 0, null, null, "Truscott 2NT"),
            new BidTableEntry(statusType.any, 2, 4, BiddingBox.specialType.NONE, false, statusType.jacoby2NT, true,
                    0, 0, 0, null, null, "Jacoby 2NT"),
            new BidTableEntry(statusType.any, 2, 4, BiddingBox.specialType.NONE, false, statusType.ogust2NT, true,
                    0, 0, 0, null, null, "Ogust 2NT"),
            new BidTableEntry(statusType.any, 3, 5, BiddingBox.specialType.NONE, false, statusType.invertedMinorWeak, true,
                    0, 0, 0, null, null, "inverted minor raise"),
            new BidTableEntry(statusType.any, 2, 5, BiddingBox.specialType.NONE, false, statusType.invertedMinorStrong, true,
                    0, 0, 0, null, null, "inverted minor raise, strong")};

    /**
     * The properties (alertable, explain, what it shows) of a status: its first table row, else
     * its properties row, else a plain non-alertable entry.
     */
    static BidTableEntry GetBidProperties(statusType s)
    {
        // Several rows share a to-status, and the first in table order is returned. Example:
        // oneSuitResponse gives the new-suit-at-1 row, 6 points or more with a losing-trick count
        // of 9, whatever the response really was; oneNT gives the 1NT opening row.
        for (BidTableEntry e : BidTable)
            if (e.toStatus == s)
                return e;
        // Reached for statuses that no table row produces, such as ucb, truscott2NT, jacoby2NT,
        // ogust2NT and the inverted minor raises, which get their alertable text here.
        for (BidTableEntry e : BidProperties)
            if (e.toStatus == s)
                return e;
        // A new entry on each call: not alertable, no bounds, and the enum constant's name as its
        // explain text.
        return new BidTableEntry(statusType.any, 0, 5, BiddingBox.specialType.NONE, false, s, false,
                0, 0, 0, null, null, s.toString());
    }

    // True for artificial calls: the suit named is not a suit held.
    static boolean IsConventional(statusType s)
    {
        // Only the listed statuses are artificial; every other one, including catchall, the unused
        // positions and the wildcard any, returns false.
        switch (s)
        {
            case phonyClub:
            case stayman1:
            case transfer1:
            case minortransfer1:
            case transferAfter2NT:
            case puppetStayman:
            case twoNTStayman:
            case afterPuppetStayman4cMajor:
            case after2NTStaymanNoMajor:
            case baron3C:
            case benjStrong1:
            case benjStrong2:
            case strong2Club:
            case benjStrongRelay:
            case elhE:
            case elhL:
            case elhH:
            case asptro:
            case afterAsptro:
            case ucb:
            case truscott2NT:
            case jacoby2NT:
            case jacobySplinter:
            case ogust2NT:
            case ogustReply:
            case splinter:
            case fourNT:
            case Gerber:
            case gerberAces0:
            case gerberAces1:
            case gerberAces2:
            case Gerber4:
            case quant4NT:
            case keyCards5C:
            case keyCards5D:
            case keyCards5H:
            case keyCards5S:
                return true;
            default:
                return false;
        }
    }

    /**
     * What a call with this status tells the table. bidCard may be null.
     */
    static String GetHint(statusType s, BidView bidCard)
    {
        // The texts that quote point ranges read the preference values on each call, so a changed
        // setting shows in the next hint.
        switch (s)
        {
            case pass:
                return "Passed.";
            case noPrevBid:
                return "Passed without having bid.";
            case oneNT:
                // Example: with a 1NT range set to 12 and 14 in the preferences, this reads "1NT
                // opening: balanced, 12-14 points."
                return "1NT opening: balanced, " + C.Prefs.oneNTMin + "-" + C.Prefs.oneNTMax + " points.";
            case passAfter1NT:
                return "Passed partner's 1NT: too weak for game.";
            case oneNT2:
                return "Raised partner's 1NT: enough for game.";
            case twoNTafter1NT:
                return "2NT over 1NT invites game: bid 3NT with a maximum.";
            case passAfter2NTInvite:
                return "Passed the 2NT invitation: minimum 1NT.";
            case fit6c1:
                return "Shows a long club suit.";
            case fit2:
                return "Supports partner's suit: a fit of 8 cards or more.";
            case transfer1:
                // Starts with the text of a string resource, then adds the shown sentence after a
                // space.
                return BriJ.context().getString(R.string.transfer_) + " Shows 5 cards in the suit above.";
            case minortransfer1:
                return "Transfer to a minor: shows a long minor.";
            case weaktakeout:
                return "Weak takeout: a long suit and too weak for game, partner should pass.";
            case transfer2:
                return "Completed partner's transfer.";
            case transfer3:
                return "2NT after the transfer: 5 cards in the suit, invites game.";
            case transfer4:
                return "Answered the 2NT invitation after the transfer.";
            case stayman1:
                return BriJ.context().getString(R.string.stayman_convention_) + " Asks for a 4-card major.";
            case stayman2:
                return "Answered Stayman: 2D denies a 4-card major, 2H or 2S shows four.";
            case stayman3:
                return "Rebid after partner's Stayman reply.";
            case phonyClub:
                return "1C opening that may hold only 2 clubs.";
            case oneSuit:
                return "Opened a suit: " + C.Prefs.oneSuitMin + "-" + C.Prefs.oneSuitMax + " points.";
            case oneSuitResponse:
                return "Response to partner's opening: 6 points or more.";
            case passAfter1suit:
                return "Passed partner's opening: too weak to respond.";
            case oneSuitRebid:
                return "Opener's rebid: describes the opening hand further.";
            case invertedMinorWeak:
                return "Inverted minor: weak jump raise of the minor.";
            case invertedMinorStrong:
                return "Inverted minor: 10 points or more, support for the minor.";
            case truscott2NT:
                return "Truscott 2NT: support for partner's major, 10 points or more.";
            case truscottReply:
                return "Answered partner's Truscott 2NT.";
            case jacoby2NT:
                return "Jacoby 2NT: 4-card support for partner's major, game values.";
            case ogust2NT:
                return "Ogust 2NT: asks the weak two opener about strength and suit.";
            case ogustReply:
                return "Ogust reply: 3C weak poor suit, 3D weak good suit, 3H strong poor suit, 3S strong good suit.";
            case splinter:
                return "Splinter: support for partner, a singleton or void in the suit bid.";
            case jacobyStrong:
                return "Jacoby reply: extra strength.";
            case jacobyWeak:
                return "Jacoby reply: minimum, signs off in game.";
            case jacobyBalanced:
                return "Jacoby reply: balanced.";
            case jacobySplinter:
                return "Jacoby reply: a singleton or void in the suit bid.";
            case jacoby5card:
                return "Jacoby reply: a good 5-card side suit.";
            case suitOvercall:
                return "Suit overcall: a good 5-card suit, 8-15 points.";
            case strongJumpOvercall:
                return "Strong jump overcall: a good 6-card suit, " + C.Prefs.minStrongOcallHcp + "-"
                        + C.Prefs.maxStrongOcallHcp + " points.";
            case NTOvercall:
                return "NT overcall: balanced with a stop in the opponents' suit.";
            case suitOvercallPassed:
                return "Passed partner's overcall.";
            case weakJumpOvercall:
                return "Weak jump overcall: a long suit and few points.";
            case ucb:
                return "Unassuming cue bid: support for partner's overcall, 10 points or more.";
            case jumpedAfterUcb:
                return "Jumped after the cue bid: a sound overcall.";
            case takeoutDouble:
                return BriJ.context().getString(R.string.takeout_double_) + " Opening values, short in their suit.";
            case negativeDouble:
                return BriJ.context().getString(R.string.negative_double_) + " Values and the unbid suits.";
            case takeoutDoubleResponse:
                return "Answered partner's takeout double.";
            case responsiveDouble:
                return "Responsive double: values and the unbid suits.";
            case reDouble:
                return "Redouble: 10 points or more.";
            case penaltyDouble:
                return BriJ.context().getString(R.string.penalty_double_) + " Expects to defeat the contract.";
            case NTdoubled:
                return "Penalty double of 1NT: 15 points or more.";
            case benj21:
                return "Weak two: a 6-card suit, " + C.Prefs.preEmptMin + "-" + C.Prefs.preEmptMax + " points.";
            case weak3opener:
                return "Pre-empt: a 7-card suit and few points.";
            case weak4opener:
                return "Pre-empt: an 8-card suit and few points.";
            case twoNT:
                return "2NT: balanced, " + C.Prefs.twoNTMin + "-" + C.Prefs.twoNTMax + " points.";
            case transferAfter2NT:
                return "Transfer over 2NT: 5 cards in the suit above.";
            case transfer2NTConfirmed:
                return "Completed the transfer over 2NT.";
            case puppetStayman:
                return "Puppet Stayman: asks for a 4 or 5-card major.";
            case twoNTStayman:
                return "Stayman over 2NT: asks for a 4-card major.";
            case afterPuppetStayman5cMajor:
                return "Shows a 5-card major.";
            case afterPuppetStaymanNoMajor:
                return "Denies a 4-card major.";
            case twoNTStaymanOtherMajor:
                return "Shows four cards in the other major.";
            case baron3C:
                return "Baron 3C: asks for 4-card suits.";
            case afterBaron3CSuit:
                return "Answered Baron: shows a 4-card suit.";
            case afterBaron3CNoSuit:
                return "Answered Baron: no 4-card suit other than clubs.";
            case after2NTStaymanNoMajor:
                return "Answered Stayman: no 4-card major.";
            case afterPuppetStayman4cMajor:
                return "Answered Puppet Stayman: a 4-card major.";
            case after2NTStayman4cMajor:
                return "Answered Stayman: a 4-card major.";
            case finalBidAfter2NT:
                return "Responder's rebid over 2NT.";
            case benjStrong1:
                return "2C: a strong hand.";
            case strong2Club:
                return "2C: the strongest opening, " + C.Prefs.strongClubMin + " points or more.";
            case benjStrong2:
                return "2D: a very strong hand.";
            case benjStrongRelay:
                return "Relay: waits for the strong opener to describe the hand.";
            case strong2SuitRebid:
                return "Strong opener shows a long suit.";
            case responseTosuitAfterStrong2:
                return "Answered the strong opener's suit.";
            case elhE:
            case elhL:
            case elhH:
                return "ELH two-suited overcall: two 5-card suits.";
            case afterElh:
                return "Chose one of partner's ELH suits.";
            case asptro:
                // The resource text is joined straight to the sentence, with nothing added in
                // between.
                return BriJ.context().getString(R.string.asptro_) + "a two-suited overcall of 1NT.";
            case afterAsptro:
            case afterAsptroResponse:
                return "Answered partner's ASPTRO.";
            case fourNT:
                return "4NT asks for aces.";
            case Gerber:
                return "Gerber 4C asks for aces.";
            case gerberAces0:
                return "Gerber reply: 0 or 4 aces.";
            case gerberAces1:
                return "Gerber reply: 1 ace.";
            case gerberAces2:
                return "Gerber reply: 2 aces.";
            case Gerber4:
                return "Gerber reply: 3 aces.";
            case quant4NT:
                return "Quantitative 4NT: bid slam with a maximum.";
            case keyCards5C:
                // The RKCB preference switches all four replies. Example: with it off, 5C reads "0
                // or 4 aces"; with it on, "1 or 4 key cards".
                return "Reply to 4NT: " + (C.Prefs.RKCB ? "1 or 4 key cards." : "0 or 4 aces.");
            case keyCards5D:
                return "Reply to 4NT: " + (C.Prefs.RKCB ? "0 or 3 key cards." : "1 ace.");
            case keyCards5H:
                return "Reply to 4NT: " + (C.Prefs.RKCB ? "2 key cards, no trump queen." : "2 aces.");
            case keyCards5S:
                return "Reply to 4NT: " + (C.Prefs.RKCB ? "2 key cards and the trump queen." : "3 aces.");
            case catchall:
                return "A natural call.";
            // Reached by none, any and the three unused positions, which have no case of their own
            // and so give an empty string.
            default:
                return "";
        }
    }
}
