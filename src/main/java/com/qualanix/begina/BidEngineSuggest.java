package com.qualanix.begina;

public class BidEngineSuggest extends BidEngine {
    String TAG = "0" + "BidEngine.Suggest" + ":------------------->> ";

    static boolean mTakeout = false;
    static boolean mForceForOneRound = false;
    static int fitSuit = -1;
    static boolean firstGetAdjEntry = true;

    static int hcp;
    static int trueHcp;
    static int ltc;
    static int trueLtc;
    static int minTotHcp;
    static int maxTotHcp;
    static int minTotLtc;
    static int minTotTrueLtc;

    static C.Prefs.AdjCounts mAdjStrengthEntry;

    public enum adj {POS2, POS3, PROTECT, OCALLRESP, DBLRESP, OPENSUPP};

    // Looks up the strength adjustment entry for the given situation; the aggression
    // settings are applied once, on the first lookup.
    C.Prefs.AdjCounts GetAdjEntry(boolean vulnerable, adj advanceForCall) {
        // The flag is static, so this runs once for every engine instance; later changes to
        // biddingAggression are not reapplied here.
        if (firstGetAdjEntry) {
            C.Prefs.SetAggression(C.Prefs.biddingAggression);
            firstGetAdjEntry = false;
        }
        // Row 1 holds the vulnerable entries, row 0 the non-vulnerable ones.
        C.Prefs.AdjCounts[] ae = C.Prefs.AdjCounts.adjEntries[vulnerable ? 1 : 0];
        for (C.Prefs.AdjCounts a : ae)  {
            if (a.adjCode == advanceForCall) {
                return a;
            }
        }
        // Callers get null when no entry carries this code.
        return null;
    }
    
}
