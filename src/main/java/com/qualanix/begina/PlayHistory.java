/*
 * Keeps one shared, static record of the cards played, in order, and stores beside each card the
 * trick count PlayCtl held when it was recorded. Record appends at playCount but does nothing
 * while replay mode is on, so a replay can walk the same history without adding to it. GetCard and
 * GetTricksMade read entries back by index. ToString lists the plays up to playCount, or up to
 * replayCount in replay mode.
 */
package com.qualanix.begina;

public class PlayHistory {

	private static final int MAXENTRIES = 100;
	private static String TAG = "PlayHistory";
	private static boolean replayMode = false;		// set true before replay any plays , false after replay finished
	private static int replayCount = 0; 				// used instead of playCount while in replay mode
	private static int playCount;       				// count of number of plays, also useful as an index into plays[]
	/**
	 * plays and tricksMade are parallel arrays: index i holds the i-th recorded card and the trick
	 * count at that moment.
	 */
	private static CardView[] plays = new CardView[MAXENTRIES];
	private static int[] tricksMade = new int[MAXENTRIES];

	public static void Restart() {
		plays = new CardView[MAXENTRIES];  
		playCount = 0;
		replayCount = 0;
	}

	public static void Record(CardView c, int Direction) {
		Log.i(TAG,"Record entry");
		if (IsReplayMode() ) {
			Log.d(TAG,"replayRound set so don't record");
			return;
		}
		// After 100 plays, any further cards are dropped without notice. A negative playCount set
		// through SetPlayCount also skips storing.
		if (playCount < MAXENTRIES && playCount >= 0) {
			plays[playCount] = c;
			tricksMade[playCount] = PlayCtl.mTricksMade ;
			Log.d(TAG, "stored " + c.toString() + " direction " + C.dirText(Direction) + " playCount index " + Integer.toString(playCount));
			playCount++;
		}
	}

	public static void SetReplayMode(boolean on) {
		replayMode = on;
	}

	public static boolean IsReplayMode() {
		return replayMode;
	}

	public static int GetPlayCount() {
		return playCount ;
	}

	public static void SetPlayCount(int nr) {
		playCount = nr;
	}
	
	public static CardView GetCard(int pos) {
		return plays[pos];
	}

	/**
	 * playCount is left unchanged, so a later ToString that reaches this index stops and returns
	 * "null".
	 */
	public static void  RemoveCard(int pos) {
		plays[pos] = null;
	}
	
	public static String ToString( ) {

		String s = "";
		// This test uses playCount even in replay mode. With plays stored and replayCount still 0,
		// the result is an empty string.
		if (playCount == 0) {
			return "no cards played";
		}

		int listCount = playCount;
		if (IsReplayMode() ) {
			listCount = replayCount;
		}
		for (int playIdx = 0; playIdx < listCount; playIdx++) {
			if (plays[playIdx] == null) {
				Log.e(TAG, "ToString playIndex " + Integer.toString(playIdx) + " is null");
				return "null";
			}
			s = s + C.dirText(plays[playIdx].getMyDirection()) + ": " + plays[playIdx].toString() + " | "; 
		}
		Log.d(TAG,"Plays: "+s );
		return s ;
	}

	public static int GetTricksMade(int pos) {
		return tricksMade[pos] ;
	}

}
