/*
 * ApiResponse preset to status "error", with a token field that starts null.
 */
package com.velbefen.Model;

public final class ErrorResponse extends ApiResponse {
	public String token;

	public ErrorResponse() {
		super();
		this.token = null;
		this.status = "error";
	}
}
