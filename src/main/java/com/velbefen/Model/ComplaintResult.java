package com.velbefen.Model;

/** Enumeration of possible results for sending a complaint. */
public enum ComplaintResult {
	/** The complaint has been successfully sent. */
	SEND_SUCCESS,
	/** There was an error when trying to send the complaint. */
	SEND_ERROR,
	/** The user has already complained. */
	ALREADY_COMPLAINED,
	/** Any other result. */
	OTHER
}
