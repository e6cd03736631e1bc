package com.qualanix.begina;

/**
 * What the table has learnt about one hand: its status, point range, losers, fit and suit
 * lengths. A seat's record starts wide open and only narrows; a bid table row uses the same
 * fields with 0 meaning "shows nothing".
 */
public class InferredData
{
    static final int MAX_LTC = 12;

    BidEngineCtl.statusType Status = BidEngineCtl.statusType.none;
    int hcpMin = 0;
    int hcpMax = 40;
    int ltc = MAX_LTC;
    int fitSuit = -1;
    int[] suitCountsMin = {0, 0, 0, 0};
    int[] suitCountsMax = {13, 13, 13, 13};

    // a seat's record before it has called
    InferredData()
    {
    }

    // a bid table row: what the call shows, 0 (or a null array) for nothing
    InferredData(int hcpMin, int hcpMax, int ltc, int[] min, int[] max)
    {
        this.hcpMin = hcpMin;
        this.hcpMax = hcpMax;
        this.ltc = ltc;
        suitCountsMin = (min == null) ? new int[4] : min.clone();
        suitCountsMax = (max == null) ? new int[4] : max.clone();
    }

    InferredData CopyInferredData()
    {
        InferredData copy = new InferredData();
        copy.Status = Status;
        copy.hcpMin = hcpMin;
        copy.hcpMax = hcpMax;
        copy.ltc = ltc;
        copy.fitSuit = fitSuit;
        copy.suitCountsMin = suitCountsMin.clone();
        copy.suitCountsMax = suitCountsMax.clone();
        return copy;
    }

    // For the bidding hint: points, suit lengths, losers and fit; "" when nothing is known.
    String ToSummary()
    {
        String s = ToPlaySummary();
        if (ltc < MAX_LTC)
            s += (s.isEmpty() ? "" : ", ") + "LTC " + ltc;
        if (fitSuit >= 0 && fitSuit < 4)
            s += (s.isEmpty() ? "" : ", ") + "fit in " + C.suitChar(fitSuit);
        return s;
    }

    // For the play hint: points and suit lengths; "" when nothing is known.
    String ToPlaySummary()
    {
        String s = "";
        if (hcpMax < 40)
            s = hcpMin + "-" + hcpMax + " points";
        else if (hcpMin > 0)
            s = hcpMin + "+ points";
        for (int suit = 3; suit >= 0; suit--)
        {
            String len;
            if (suitCountsMin[suit] > 0 && suitCountsMax[suit] < 13)
                len = (suitCountsMin[suit] == suitCountsMax[suit]) ? Integer.toString(suitCountsMin[suit])
                        : suitCountsMin[suit] + "-" + suitCountsMax[suit];
            else if (suitCountsMin[suit] > 0)
                len = suitCountsMin[suit] + "+";
            else if (suitCountsMax[suit] < 13)
                len = "0-" + suitCountsMax[suit];
            else
                continue;
            s += (s.isEmpty() ? "" : ", ") + len + C.suitChar(suit);
        }
        return s;
    }
}
