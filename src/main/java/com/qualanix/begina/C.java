package com.qualanix.begina;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Global constants, helpers and state shared by the whole program. Seats are table directions
 * 0..3 (0 top, 1 right, 2 bottom = the user, 3 left), 4 = none; suits 0..3 = C, D, H, S and 4 = NT;
 * denominations 0..12 = 2..A.
 */
public class C
{
    static String TAG = "C";

    // Product: the FREE edition of the Acol beginner version.
    static final boolean BEGINNER_ACOL = true;

    static boolean IsPRO()
    {
        return false;
    }

    static boolean isBeginnerAcol()
    {
        return BEGINNER_ACOL;
    }

    // Build constant: this build is for Google Play (false names the Amazon Appstore).
    static boolean IsGoogle()
    {
        return true;
    }

    //------------------------------------------------------------------------ bidding constants
    static int ptsForGame = 25;
    static int ptsForSlamInNT = 33;
    // Combined points at which a slam is tried. Equal to ptsForSlamInNT, so that over a 12-14 1NT
    // the quantitative 4NT shows 19-20 (as BidEngineConfirm infers) and 6NT 21+.
    static int SLAMASK = 33;

    enum BiddingStyleCodes { BeginnerAcol, SAYC }

    //------------------------------------------------------------------------ seats, suits, cards
    static int Rotate(int d)
    {
        return (d + 1) % 4;
    }

    static int Partner(int d)
    {
        return (d + 2) % 4;
    }

    static int lho(int d)
    {
        return (d + 1) % 4;
    }

    static int rho(int d)
    {
        return (d + 3) % 4;
    }

    static boolean SameSide(int a, int b)
    {
        return a % 2 == b % 2;
    }

    static boolean isNS(int d)
    {
        return d % 2 == 0;
    }

    static String dirText(int d)
    {
        final String[] dirs = {"North", "East", "South", "West"};
        return (d >= 0 && d < 4) ? dirs[d] : "None";
    }

    // Suit symbol; 4 gives "NT". Log lines also pass -1 (no suit).
    static String suitChar(int suit)
    {
        final String[] chars = {"\u2663", "\u2666", "\u2665", "\u2660", "NT"};
        return (suit >= 0 && suit <= 4) ? chars[suit] : "-";
    }

    // Suit letter; its first letter is C, D, H, S or N.
    static String suitLetter(int suit)
    {
        final String[] letters = {"C", "D", "H", "S", "NT"};
        return (suit >= 0 && suit <= 4) ? letters[suit] : "-";
    }

    // Rank text for denomination 0..12; the ten is "T" with upperCase10, else "10".
    static String StrDenom(int denom, boolean upperCase10)
    {
        if (denom == 8)
            return upperCase10 ? "T" : "10";
        return (denom >= 0 && denom <= 12) ? "23456789TJQKA".substring(denom, denom + 1) : "?";
    }

    // As StrDenom, for display: the short ten comes from the string resources.
    static String StrDenomTrans(int denom, boolean upperCase10)
    {
        if (denom == 8 && upperCase10)
            return BriJ.context().getString(R.string.denomT);
        return StrDenom(denom, false);
    }

    // Rank text ("2".."9", "T" or "10", "J", "Q", "K", "A") to 0..12; -1 when not a rank.
    static int cardNoFromText(String text)
    {
        if (text.startsWith("10"))
            return 8;
        return "23456789TJQKA".indexOf(Character.toUpperCase(text.charAt(0)));
    }

    //------------------------------------------------------------------------ table rotation
    // Number of positions the table has been rotated clockwise.
    static int mRotation = 0;

    // table direction -> compass direction
    static int OrigPosition(int tableDir)
    {
        return (tableDir - mRotation + 4) % 4;
    }

    // compass direction -> table direction
    static int HandPosition(int compassDir)
    {
        return (compassDir + mRotation) % 4;
    }

    static HandView GetHandForCompassDir(int compassDir)
    {
        return BridgeU12Activity.hands[compassDir];
    }

    static HandView GetHandAtUpDownOrientation(int tableDir)
    {
        return BridgeU12Activity.hands[OrigPosition(tableDir)];
    }

    //------------------------------------------------------------------------ game stage
    enum stage { BIDDING, PLAYING }

    enum playOption { USE_NETWORK_SETTINGS, PLAY_AGAINST_COMPUTER, PLAY_ALL_HANDS }

    private static stage mGameStage = stage.BIDDING;

    static stage GetGameStage()
    {
        return mGameStage;
    }

    static void SetGameStage(stage s)
    {
        mGameStage = s;
    }

    static void SetPlayingMode()
    {
        mGameStage = stage.PLAYING;
    }

    static void SetBiddingMode()
    {
        mGameStage = stage.BIDDING;
    }

    static boolean Bidding()
    {
        return mGameStage == stage.BIDDING;
    }

    static boolean Playing()
    {
        return mGameStage == stage.PLAYING;
    }

    //------------------------------------------------------------------------ timing and busy state
    static final int FAST_AUTOBID_PAUSE = 300;
    static final int SLOW_AUTOBID_PAUSE = 1000;

    // ms before each robot call
    static int autoBidPause = FAST_AUTOBID_PAUSE;
    // ms before each robot card
    static int autoPlayPause = 500;

    // Bluetooth client: robot hands are played by the server.
    static boolean robotPlayByServer = true;

    // True while the robots are playing.
    static boolean mBusy = false;

    // Slower pace, so that the user can follow while AUTO bids for them.
    static void SetAutoBiddingSpeed()
    {
        autoBidPause = SLOW_AUTOBID_PAUSE;
    }

    static void SetFastAutoBid()
    {
        autoBidPause = FAST_AUTOBID_PAUSE;
    }

    // ms a completed trick stays on the table before it is put away
    static int StartOfRoundPause()
    {
        return Prefs.putAwayWait;
    }

    static void SetBusy()
    {
        mBusy = true;
    }

    static void EndBusy()
    {
        mBusy = false;
    }

    //------------------------------------------------------------------------ pause screen
    static PauseView pauseView = null;
    static boolean pauseIsVisible = false;

    // Puts the pause screen over the card table; the caller sets its touch listener.
    static void EstablishPauseScreen()
    {
        if (pauseView == null)
            pauseView = new PauseView(BriJ.context(), BridgeU12Activity.mCardTable);
        else
            pauseView.Resurrect(BridgeU12Activity.mCardTable);
        pauseIsVisible = true;
    }

    static void ClearPause()
    {
        if (pauseView != null)
            pauseView.setVisibility(View.GONE);
        pauseIsVisible = false;
    }

    //------------------------------------------------------------------------ screen configuration
    static int mDeviceWidth, mDeviceHeight;     // px, set by BriJ.onCreate, swapped on rotation
    static int mBrijHeight;                     // height of the main area
    static int mTableWidth, mTableHeight;       // the card table
    static int mPanelWidth, mPanelHeight;       // the control panel (HintView) beside or below it
    static boolean isLandscape, isPortrait, isTablet, isLargeTablet;
    static int pixNCardBorder, lGap;

    static void SetScreenConfiguration()
    {
        float density = BriJ.context().getResources().getDisplayMetrics().density;
        int smallestWidthDp = (int) (Math.min(mDeviceWidth, mDeviceHeight) / density);

        isLandscape = mDeviceWidth > mDeviceHeight;
        isPortrait = !isLandscape;
        isTablet = smallestWidthDp >= 600;
        isLargeTablet = smallestWidthDp >= 720;

        mBrijHeight = mDeviceHeight;
        if (isLandscape)
        {
            // table on the left two thirds, panel on the right
            mTableWidth = mDeviceWidth * 2 / 3;
            mTableHeight = mBrijHeight;
            mPanelWidth = mDeviceWidth - mTableWidth;
            mPanelHeight = mBrijHeight;
        }
        else
        {
            // table on the top 60%, panel below
            mTableWidth = mDeviceWidth;
            mTableHeight = mBrijHeight * 6 / 10;
            mPanelWidth = mDeviceWidth;
            mPanelHeight = mBrijHeight - mTableHeight;
        }

        pixNCardBorder = dp2px(4);
        lGap = dp2px(8);
        Log.i(TAG, "SetScreenConfiguration " + mDeviceWidth + "x" + mDeviceHeight + " table " +
                mTableWidth + "x" + mTableHeight + " panel " + mPanelWidth + "x" + mPanelHeight);
    }

    static int dp2px(int dp)
    {
        return Math.round(dp * BriJ.context().getResources().getDisplayMetrics().density);
    }

    // Initial scale for WebViews in percent; 0 keeps the WebView's default.
    static int WebScale()
    {
        return 0;
    }

    //------------------------------------------------------------------------ platform and drawing
    // Folder of the .pbn deal files, set by BriJ.onCreate.
    static File dealDir;

    static final int NAVY = 0xff000080;

    // Colours for suits 0..4 (4 = NT), readable on black.
    static int suitColourH(int suit)
    {
        switch (suit)
        {
        case 1:
        case 2:
            return 0xffff4c4c;  // red
        case 4:
            return 0xffffd700;  // gold
        default:
            return 0xffe8e8e8;  // white
        }
    }

    // The suit image at sizePx square; variant is not used (one image set). Null if not decoded.
    static Bitmap GetBitmapSuit(int suit, int sizePx, int variant)
    {
        final int[] ids = {R.drawable.suit_c, R.drawable.suit_d, R.drawable.suit_h, R.drawable.suit_s};
        Bitmap bm = BitmapFactory.decodeResource(BriJ.context().getResources(), ids[suit]);
        if (bm == null)
            return null;
        return Bitmap.createScaledBitmap(bm, sizePx, sizePx, true);
    }

    static boolean IsInternetOn()
    {
        ConnectivityManager cm = (ConnectivityManager) BriJ.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static void setActivityAnimation(Activity activity, int enterAnim, int exitAnim)
    {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    //------------------------------------------------------------------------ preferences
    /**
     * User options and the bidding system. Defaults: the EBU Foundation-level beginner Acol system
     * (weak 1NT 12-14, 2NT 20-22, 4-card majors, strong 2C, weak twos, Stayman, Blackwood). Load and
     * Save keep the user options; the bidding system is fixed in the FREE edition and not stored.
     */
    static class Prefs
    {
        // bidding system
        static BiddingStyleCodes biddingStyle;
        static int biddingAggression;       // 0 cautious, 1 normal, 2 aggressive
        static boolean Benji2s, clubsStrong, diamondsStrong, heartsStrong, spadesStrong;
        static boolean fiveCardMajors, majorTransfers, minorTransfers;
        static boolean twoNTTransfers, twoNTStayman, Puppet, baron3C;
        static boolean RKCB, Blackwood, Gerber, GerberAlways, quant4NT;
        static boolean truscott2NT, jacoby2NT, splinter, ogust2NT, invertedMinors, ucb;
        static boolean ASPTRO, ELH, strongJumpOvercall, penaltyOver3H, oneNTdoubleAlwaysPenalty;
        static int oneNTMin, oneNTMax, twoNTMin, twoNTMax, oneSuitMin, oneSuitMax;
        static int preEmptMin, preEmptMax, strongClubMin;
        static int oneNTocallMin, oneNTocallMax, minStrongOcallHcp, maxStrongOcallHcp;

        // hints, display and play
        static boolean showTipsReqd, cardsVisible, overlayActionbar, imagesForSuits;
        static boolean glossaryLinksShown, hintDebug, suppressFullHints, showPreviousPlay;
        static boolean autoBidHints, autoPlayHints, autoSingletonPlay, advancedDeclarerPlay, doAnimation;
        static boolean putAwayDlgReqd;
        static int putAwayWait;             // ms a finished trick stays on the table
        static playOption playingOption;
        static int[] automation = new int[4];   // by table direction: 0 user, 1-2 network, 3 robot

        // games played, kept across runs (not an option, so Reset leaves it)
        static int mTimesPlayed = 0;

        static
        {
            Reset();
        }

        // Restores every option to its installed default.
        static void Reset()
        {
            biddingStyle = BiddingStyleCodes.BeginnerAcol;
            Benji2s = false;
            clubsStrong = true;
            diamondsStrong = heartsStrong = spadesStrong = false;
            fiveCardMajors = false;
            majorTransfers = minorTransfers = twoNTTransfers = false;
            twoNTStayman = true;
            Puppet = baron3C = false;
            Blackwood = true;
            RKCB = Gerber = GerberAlways = false;
            quant4NT = true;
            truscott2NT = jacoby2NT = splinter = ogust2NT = invertedMinors = ucb = false;
            ASPTRO = ELH = strongJumpOvercall = penaltyOver3H = oneNTdoubleAlwaysPenalty = false;
            oneNTMin = 12;
            oneNTMax = 14;
            twoNTMin = 20;
            twoNTMax = 22;
            oneSuitMin = 12;
            oneSuitMax = 19;
            preEmptMin = 6;
            preEmptMax = 10;
            strongClubMin = 23;
            oneNTocallMin = 16;
            oneNTocallMax = 18;
            minStrongOcallHcp = 12;
            maxStrongOcallHcp = 16;
            biddingAggression = 1;
            SetAggression(biddingAggression);

            showTipsReqd = true;
            cardsVisible = false;
            overlayActionbar = false;
            imagesForSuits = false;
            glossaryLinksShown = true;
            hintDebug = false;
            suppressFullHints = false;
            showPreviousPlay = true;
            autoBidHints = true;
            autoPlayHints = true;
            autoSingletonPlay = false;
            advancedDeclarerPlay = true;
            doAnimation = true;
            putAwayDlgReqd = true;
            putAwayWait = 2000;
            playingOption = playOption.PLAY_AGAINST_COMPUTER;
            automation[0] = 3;
            automation[1] = 3;
            automation[2] = 0;
            automation[3] = 3;
        }

        static void Load()
        {
            SharedPreferences p = BriJ.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
            biddingAggression = p.getInt("biddingAggression", biddingAggression);
            SetAggression(biddingAggression);
            showTipsReqd = p.getBoolean("showTipsReqd", showTipsReqd);
            overlayActionbar = p.getBoolean("overlayActionbar", overlayActionbar);
            imagesForSuits = p.getBoolean("imagesForSuits", imagesForSuits);
            glossaryLinksShown = p.getBoolean("glossaryLinksShown", glossaryLinksShown);
            hintDebug = p.getBoolean("hintDebug", hintDebug);
            suppressFullHints = p.getBoolean("suppressFullHints", suppressFullHints);
            showPreviousPlay = p.getBoolean("showPreviousPlay", showPreviousPlay);
            autoBidHints = p.getBoolean("autoBidHints", autoBidHints);
            autoPlayHints = p.getBoolean("autoPlayHints", autoPlayHints);
            autoSingletonPlay = p.getBoolean("autoSingletonPlay", autoSingletonPlay);
            advancedDeclarerPlay = p.getBoolean("advancedDeclarerPlay", advancedDeclarerPlay);
            doAnimation = p.getBoolean("doAnimation", doAnimation);
            putAwayDlgReqd = p.getBoolean("putAwayDlgReqd", putAwayDlgReqd);
            putAwayWait = p.getInt("putAwayWait", putAwayWait);
            playingOption = playOption.valueOf(p.getString("playingOption", playingOption.name()));
            for (int i = 0; i < 4; i++)
                automation[i] = p.getInt("automation" + i, automation[i]);
            mTimesPlayed = p.getInt("mTimesPlayed", mTimesPlayed);
        }

        static void Save()
        {
            SharedPreferences.Editor e = BriJ.context().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
            e.putInt("biddingAggression", biddingAggression);
            e.putBoolean("showTipsReqd", showTipsReqd);
            e.putBoolean("overlayActionbar", overlayActionbar);
            e.putBoolean("imagesForSuits", imagesForSuits);
            e.putBoolean("glossaryLinksShown", glossaryLinksShown);
            e.putBoolean("hintDebug", hintDebug);
            e.putBoolean("suppressFullHints", suppressFullHints);
            e.putBoolean("showPreviousPlay", showPreviousPlay);
            e.putBoolean("autoBidHints", autoBidHints);
            e.putBoolean("autoPlayHints", autoPlayHints);
            e.putBoolean("autoSingletonPlay", autoSingletonPlay);
            e.putBoolean("advancedDeclarerPlay", advancedDeclarerPlay);
            e.putBoolean("doAnimation", doAnimation);
            e.putBoolean("putAwayDlgReqd", putAwayDlgReqd);
            e.putInt("putAwayWait", putAwayWait);
            e.putString("playingOption", playingOption.name());
            for (int i = 0; i < 4; i++)
                e.putInt("automation" + i, automation[i]);
            e.putInt("mTimesPlayed", mTimesPlayed);
            e.apply();
        }

        static void SetAutoTipsReqd(boolean reqd)
        {
            showTipsReqd = reqd;
            Save();
        }

        static void ToggleVisibility()
        {
            cardsVisible = !cardsVisible;
        }

        // Hints shown automatically for the user's turn in the current stage.
        static boolean IsAutoHintOn()
        {
            return Bidding() ? autoBidHints : autoPlayHints;
        }

        // The put-away help is worth showing only when the wait is long enough to be noticed.
        static boolean PutAwayDlgReqd()
        {
            return putAwayWait > 1000;
        }

        static boolean IsStrongNT()
        {
            return oneNTMin >= 15;
        }

        // A 2-level opening in this suit is strong.
        static boolean IsSuitOpenerStrong(int suit)
        {
            switch (suit)
            {
            case 0: return clubsStrong;
            case 1: return diamondsStrong;
            case 2: return heartsStrong;
            case 3: return spadesStrong;
            default: return false;
            }
        }

        /**
         * Rebuilds the strength adjustments for the aggression level: each point and loser
         * adjustment of the normal table (level 1) moves by level - 1, never below 0.
         */
        static void SetAggression(int level)
        {
            BidEngineSuggest.adj[] codes = BidEngineSuggest.adj.values();
            AdjCounts.adjEntries = new AdjCounts[2][codes.length];
            for (int vul = 0; vul < 2; vul++)
            {
                for (int i = 0; i < codes.length; i++)
                {
                    AdjCounts a = new AdjCounts();
                    a.adjCode = codes[i];
                    a.hcpAdj = Math.max(0, AdjCounts.BASE[vul][i][0] + level - 1);
                    a.ltcAdj = Math.max(0, AdjCounts.BASE[vul][i][1] + level - 1);
                    a.adjReason = (a.hcpAdj != 0 || a.ltcAdj != 0) ? AdjCounts.REASONS[i] : "";
                    AdjCounts.adjEntries[vul][i] = a;
                }
            }
        }

        // Points added to and losers taken from a hand in a bidding situation.
        static class AdjCounts
        {
            // [not vulnerable / vulnerable][in BidEngineSuggest.adj order][points, losers], normal aggression
            static final int[][][] BASE = {
                    {{0, 0}, {2, 1}, {3, 1}, {2, 1}, {2, 1}, {1, 0}},
                    {{0, 0}, {1, 0}, {3, 1}, {1, 0}, {1, 0}, {1, 0}}};
            static final String[] REASONS = {"3rd position", "4th position", "protective position",
                    "weak response to partner's overcall", "weak response to partner's double",
                    "support for partner's opening"};

            // row 0 not vulnerable, row 1 vulnerable
            static AdjCounts[][] adjEntries;

            BidEngineSuggest.adj adjCode;
            int hcpAdj;
            int ltcAdj;
            String adjReason;
        }
    }
}
