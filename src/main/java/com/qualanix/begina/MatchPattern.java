package com.qualanix.begina;

/**
 * One entry of a regexClass pattern table: the regular expression matched against a
 * CardShape.cardShape, a description for the log, the kind of play and its starting priority.
 */
public class MatchPattern
{
	String regexPattern;
	String explain;
	LeadType leadType;
	int basePriority;

	MatchPattern(String regexPattern, String explain, LeadType leadType, int basePriority)
	{
		this.regexPattern = regexPattern;
		this.explain = explain;
		this.leadType = leadType;
		this.basePriority = basePriority;
	}

	/**
	 * Log text for the table entry at index.
	 */
	String ToString(int index)
	{
		return "pattern " + Integer.toString(index) + " " + regexPattern + " " + leadType.toString()
				+ " (base priority " + Integer.toString(basePriority) + "): " + explain;
	}
}
