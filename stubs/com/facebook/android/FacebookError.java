/*
 * Stand-in for the Facebook SDK's FacebookError: the error of a failed request or sign-in.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
