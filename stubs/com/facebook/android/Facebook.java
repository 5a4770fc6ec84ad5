/*
 * Stand-in for the Facebook SDK's Facebook class, which the summary screens import: Facebook can't
 * be reached here. It signs in at once as the local account and answers the requests that the
 * screens make ("me", and a POST or GET of "me/feed") from this process's memory.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	/** System property that names the local account; by default the machine's user name. */
	public static final String NAME_PROPERTY = "facebook.name";

	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	/** The posts made to "me/feed", kept for the life of the process. */
	private static final List<JSONObject> FEED = new ArrayList<JSONObject>();

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	/** There is no login dialog here: the local account signs in at once. */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = appId + "-" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		listener.onComplete(new Bundle());
	}

	public void logout(Context context) {
		accessToken = null;
		accessExpires = 0;
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid()) {
			throw new FacebookError("No valid session");
		}
		try {
			String name = System.getProperty(NAME_PROPERTY, System.getProperty("user.name"));
			String id = String.valueOf(name.hashCode() & Integer.MAX_VALUE);
			if (graphPath.equals("me")) {
				return new JSONObject().put("id", id).put("name", name).toString();
			}
			if (graphPath.equals("me/feed")) {
				synchronized (FEED) {
					if ("POST".equals(httpMethod)) {
						JSONObject post = new JSONObject();
						for (String key : parameters.keySet()) {
							post.put(key, parameters.get(key));
						}
						post.put("id", id + "_" + (FEED.size() + 1));
						FEED.add(post);
						return new JSONObject().put("id", post.getString("id")).toString();
					}
					if ("GET".equals(httpMethod)) {
						return new JSONObject().put("data", new JSONArray(FEED)).toString();
					}
				}
			}
		} catch (JSONException e) {
			throw new FacebookError(e.getMessage());
		}
		throw new FacebookError("Unsupported request: " + httpMethod + " " + graphPath);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
