/*
 * Stand-in for the Facebook SDK's BaseRequestListener: hears how an AsyncFacebookRunner request
 * ends. A failed request is logged.
 */
package com.facebook.android;

import android.util.Log;

public abstract class BaseRequestListener {

	public abstract void onComplete(String response);

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Request failed: " + e.getMessage(), e);
	}
}
