package com.velbefen.Model;

/** Enumeration of possible vote values. */
public enum Vote {
	/** No vote has been cast. */
	NOT_VOTED,
	/** Vote up. */
	UPVOTE,
	/** Vote down. */
	DOWNVOTE;

	/** Maps 1 to UPVOTE, -1 to DOWNVOTE and any other value to NOT_VOTED. */
	public static Vote fromValue(int value) {
		// Unknown values never throw; for example 0 and 5 both fall back to NOT_VOTED.
		return (value == 1) ? UPVOTE : ((value == -1) ? DOWNVOTE : NOT_VOTED);
	}
}
