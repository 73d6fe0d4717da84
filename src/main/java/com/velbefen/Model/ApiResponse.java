package com.velbefen.Model;

/**
 * Base shape of a server reply; ErrorResponse presets status to "error".
 */
public class ApiResponse {
	/** Status of the API request, "error" for an error response. */
	public String status;
	public String message;
	public String detail;
}
