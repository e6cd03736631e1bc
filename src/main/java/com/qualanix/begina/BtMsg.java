package com.qualanix.begina;

/**
 * The Bluetooth link to a partner's device. The first commit holds no code that connects it,
 * so the Send methods send nothing and mDecoupled is a plain flag (true: no link).
 */
public class BtMsg
{
	static boolean mDecoupled = true;

	/** would send a card played here to the partner device */
	static void SendCardViaBluetooth(CardView card)
	{
	}

	/** would tell the partner device to put the finished trick away */
	static void SendPutawayTricksMessage()
	{
	}
}
