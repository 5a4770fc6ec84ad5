/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner: runs a Facebook request on its own thread
 * and hands the answer, or the error, to the listener.
 */
package com.facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final BaseRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String response;
				try {
					response = fb.request(graphPath, parameters, httpMethod);
				} catch (FacebookError e) {
					listener.onFacebookError(e);
					return;
				}
				listener.onComplete(response);
			}
		}.start();
	}
}
