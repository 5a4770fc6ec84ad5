/*
 * An Android screen that adds up 32 weight entries stored in a preferences file and builds a share
 * sentence from that total plus a unit label picked by a saved index. It lets the user connect to
 * or disconnect from Facebook through the old Facebook Android SDK and post that sentence to their
 * feed. Login, name lookup and logout run on worker threads or SDK callbacks. Their results return
 * to the UI thread through two Handlers, and the wall-post listener posts Runnables back to it.
 * The progress dialog and the Facebook checkbox are shared state that every flow updates. Choosing
 * a unit from the options menu saves the new index and restarts the activity so the text is
 * rebuilt.
 */
package com.selrilor.muscletrainerlite.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilor.muscletrainerlite.MainActivity;
import com.selrilor.muscletrainerlite.R;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Also acts as the positive-button listener for the AlertDialogRadio unit picker, receiving the
 * chosen index through onPositiveClick.
 */
public class Connect36 extends Activity implements
		AlertDialogRadio.AlertPositiveListener {
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Requested during authorize; authorize is called with FORCE_DIALOG_AUTH, so login goes
	 * through the SDK dialog.
	 */
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access" };

	private Facebook mFacebook;
	private CheckBox mFacebookCb;
	private ProgressDialog mProgress;
	int ww1, ww2, ww3, ww4, ww5, ww6, ww7, ww8, ww9, ww10, ww11, ww12, ww13,
			ww14, ww15, ww16, ww17, ww18, ww19, ww20, ww21, ww22, ww23, ww24,
			ww25, ww26, ww27, ww28, ww29, ww30, ww31, ww32;
	/**
	 * Total of the 32 stored entries; set once in onCreate and read again by getFbName when it
	 * rewrites the text with the user's name.
	 */
	double sum1;

	/**
	 * Created on the UI thread during construction, so Runnables posted here from SDK callback
	 * threads run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	/**
	 * Name of the preferences file that stores the "position" unit index, read here and in the
	 * options menu and written in onPositiveClick.
	 */
	String share_name = "ANDROID_VERSION";

	/**
	 * Receives the result of getFbName from its worker thread: what 0 carries the fetched name in
	 * obj, and any other value means the lookup failed.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name from the Graph response is stored and shown as "No Name" rather
				// than as blank parentheses.
				username = (username.equals("")) ? "No Name" : username;

				SessionStore.saveName(username, Connect36.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect36.this,
						"Connected to Facebook as " + username,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Connect36.this, "Connected to Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Receives the result of fbLogout: what 1 means logout threw, and anything else resets the
	 * checkbox to its disconnected look.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(Connect36.this, "Facebook logout failed",
						Toast.LENGTH_SHORT).show();
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect36.this, "Disconnected from Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Index into Android.code choosing the unit text appended after the total; defaults to 0 when
	 * nothing has been saved.
	 */
	int position;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fbmain);
		SharedPreferences myPref = getSharedPreferences(share_name,
				MODE_PRIVATE);
		position = myPref.getInt("position", 0);


		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

		// Each key wr1 to wr32 holds a number as a string, or is absent.
		SharedPreferences weightPreferences = getSharedPreferences("Stage2P3w3d6",
				MODE_PRIVATE);
		String strtext1 = weightPreferences.getString("wr1", null);
		String strtext2 = weightPreferences.getString("wr2", null);
		String strtext3 = weightPreferences.getString("wr3", null);
		String strtext4 = weightPreferences.getString("wr4", null);
		String strtext5 = weightPreferences.getString("wr5", null);
		String strtext6 = weightPreferences.getString("wr6", null);
		String strtext7 = weightPreferences.getString("wr7", null);
		String strtext8 = weightPreferences.getString("wr8", null);
		String strtext9 = weightPreferences.getString("wr9", null);
		String strtext10 = weightPreferences.getString("wr10", null);
		String strtext11 = weightPreferences.getString("wr11", null);
		String strtext12 = weightPreferences.getString("wr12", null);
		String strtext13 = weightPreferences.getString("wr13", null);
		String strtext14 = weightPreferences.getString("wr14", null);
		String strtext15 = weightPreferences.getString("wr15", null);
		String strtext16 = weightPreferences.getString("wr16", null);
		String strtext17 = weightPreferences.getString("wr17", null);
		String strtext18 = weightPreferences.getString("wr18", null);
		String strtext19 = weightPreferences.getString("wr19", null);
		String strtext20 = weightPreferences.getString("wr20", null);
		String strtext21 = weightPreferences.getString("wr21", null);
		String strtext22 = weightPreferences.getString("wr22", null);
		String strtext23 = weightPreferences.getString("wr23", null);
		String strtext24 = weightPreferences.getString("wr24", null);
		String strtext25 = weightPreferences.getString("wr25", null);
		String strtext26 = weightPreferences.getString("wr26", null);
		String strtext27 = weightPreferences.getString("wr27", null);
		String strtext28 = weightPreferences.getString("wr28", null);
		String strtext29 = weightPreferences.getString("wr29", null);
		String strtext30 = weightPreferences.getString("wr30", null);
		String strtext31 = weightPreferences.getString("wr31", null);
		String strtext32 = weightPreferences.getString("wr32", null);

		// Null, empty or whitespace-only entries become "0" so the parseDouble calls below never
		// see an empty string; text that is not numeric is not filtered and would still throw.
		strtext1 = (strtext1 != null && !strtext1.trim().equals("")) ? strtext1
				: "0";
		strtext2 = (strtext2 != null && !strtext2.trim().equals("")) ? strtext2
				: "0";
		strtext3 = (strtext3 != null && !strtext3.trim().equals("")) ? strtext3
				: "0";
		strtext4 = (strtext4 != null && !strtext4.trim().equals("")) ? strtext4
				: "0";
		strtext5 = (strtext5 != null && !strtext5.trim().equals("")) ? strtext5
				: "0";
		strtext6 = (strtext6 != null && !strtext6.trim().equals("")) ? strtext6
				: "0";
		strtext7 = (strtext7 != null && !strtext7.trim().equals("")) ? strtext7
				: "0";
		strtext8 = (strtext8 != null && !strtext8.trim().equals("")) ? strtext8
				: "0";
		strtext9 = (strtext9 != null && !strtext9.trim().equals("")) ? strtext9
				: "0";
		strtext10 = (strtext10 != null && !strtext10.trim().equals("")) ? strtext10
				: "0";
		strtext11 = (strtext11 != null && !strtext11.trim().equals("")) ? strtext11
				: "0";
		strtext12 = (strtext12 != null && !strtext12.trim().equals("")) ? strtext12
				: "0";
		strtext13 = (strtext13 != null && !strtext13.trim().equals("")) ? strtext13
				: "0";
		strtext14 = (strtext14 != null && !strtext14.trim().equals("")) ? strtext14
				: "0";
		strtext15 = (strtext15 != null && !strtext15.trim().equals("")) ? strtext15
				: "0";
		strtext16 = (strtext16 != null && !strtext16.trim().equals("")) ? strtext16
				: "0";
		strtext17 = (strtext17 != null && !strtext17.trim().equals("")) ? strtext17
				: "0";
		strtext18 = (strtext18 != null && !strtext18.trim().equals("")) ? strtext18
				: "0";
		strtext19 = (strtext19 != null && !strtext19.trim().equals("")) ? strtext19
				: "0";
		strtext20 = (strtext20 != null && !strtext20.trim().equals("")) ? strtext20
				: "0";
		strtext21 = (strtext21 != null && !strtext21.trim().equals("")) ? strtext21
				: "0";
		strtext22 = (strtext22 != null && !strtext22.trim().equals("")) ? strtext22
				: "0";
		strtext23 = (strtext23 != null && !strtext23.trim().equals("")) ? strtext23
				: "0";
		strtext24 = (strtext24 != null && !strtext24.trim().equals("")) ? strtext24
				: "0";
		strtext25 = (strtext25 != null && !strtext25.trim().equals("")) ? strtext25
				: "0";
		strtext26 = (strtext26 != null && !strtext26.trim().equals("")) ? strtext26
				: "0";
		strtext27 = (strtext27 != null && !strtext27.trim().equals("")) ? strtext27
				: "0";
		strtext28 = (strtext28 != null && !strtext28.trim().equals("")) ? strtext28
				: "0";
		strtext29 = (strtext29 != null && !strtext29.trim().equals("")) ? strtext29
				: "0";
		strtext30 = (strtext30 != null && !strtext30.trim().equals("")) ? strtext30
				: "0";
		strtext31 = (strtext31 != null && !strtext31.trim().equals("")) ? strtext31
				: "0";
		strtext32 = (strtext32 != null && !strtext32.trim().equals("")) ? strtext32
				: "0";

		// Example: wr1 = "50", wr2 = "  " and the rest absent gives 50.0 + 0 + ... + 0 = 50.0,
		// which concatenates as "50.0" in the texts below.
		sum1 = Double.parseDouble(strtext1) + Double.parseDouble(strtext2)
				+ Double.parseDouble(strtext3) + Double.parseDouble(strtext4)
				+ Double.parseDouble(strtext5) + Double.parseDouble(strtext6)
				+ Double.parseDouble(strtext7) + Double.parseDouble(strtext8)
				+ Double.parseDouble(strtext9) + Double.parseDouble(strtext10)
				+ Double.parseDouble(strtext11) + Double.parseDouble(strtext12)
				+ Double.parseDouble(strtext13) + Double.parseDouble(strtext14)
				+ Double.parseDouble(strtext15) + Double.parseDouble(strtext16)
				+ Double.parseDouble(strtext17) + Double.parseDouble(strtext18)
				+ Double.parseDouble(strtext19) + Double.parseDouble(strtext20)
				+ Double.parseDouble(strtext21) + Double.parseDouble(strtext22)
				+ Double.parseDouble(strtext23) + Double.parseDouble(strtext24)
				+ Double.parseDouble(strtext25) + Double.parseDouble(strtext26)
				+ Double.parseDouble(strtext27) + Double.parseDouble(strtext28)
				+ Double.parseDouble(strtext29) + Double.parseDouble(strtext30)
				+ Double.parseDouble(strtext31) + Double.parseDouble(strtext32);

		// Locale.US fixes the digit characters; pattern "000000" zero-pads the rounded total, so
		// 50.0 prints "000050" and 1234567 prints "1234567" before substring keeps the last six
		// characters, "234567".
		DecimalFormat formater = (DecimalFormat) DecimalFormat
				.getInstance(Locale.US);
		formater.applyPattern("000000");
		String tmp1 = formater.format((sum1));
		System.out.println(tmp1.substring(tmp1.length() - 6));

		// Default text when no valid session exists; it is replaced below if a saved session is
		// restored.
		reviewEdit.setText("     Well Done!" + sum1 + Android.code[position]
				+ " lifting with 8-Week Muscle Building Trainer");



		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);

		mProgress = new ProgressDialog(this);

		mFacebook = new Facebook(APP_ID);
		// Loads any token saved by an earlier login into mFacebook, so isSessionValid can be true
		// without a new login.
		SessionStore.restore(mFacebook, this);

		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);

			String name = SessionStore.getName(this);
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			// With a restored session, the name comes from SessionStore instead of a network call;
			// an empty stored name shows as "Unknown".
			reviewEdit.setText(name + " lifted today " + sum1
					+ Android.code[position]
					+ " with 8-Week Muscle Building Trainer");
		}
		Button bfb = (Button) findViewById(R.id.buttonexit);
		// Opens MainActivity through startActivityForResult; this activity is not finished here.
		bfb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), MainActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		// The checkbox has already toggled itself when this runs, so onFacebookClick sets its
		// checked state explicitly on every path.
		mFacebookCb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onFacebookClick();
			}
		});

		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String review = reviewEdit.getText().toString();

				// Posting happens only when the text is non-empty and the checkbox is checked;
				// otherwise the click does nothing.
				if (!review.equals("")) {
					if (mFacebookCb.isChecked())
						postToFacebook(review);
				}
			}

			private void postToFacebook(String review) {
				mProgress.setMessage("Posting ...");
				mProgress.show();

				// The runner performs the Graph request off the UI thread and reports to
				// WallPostListener, which dismisses the progress dialog shown above.
				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(
						mFacebook);

				Bundle params = new Bundle();
				params.putString("message", review);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "trainer-app.example");
				params.putString("link", "https://play.google.com/store/apps/details?id=com.selrilor.muscletrainer");
				params.putString("description", "Work hard and achieve anything. Aim higher. Dream bigger.  Fear less. Love more. Look after yourself. Be grateful. Stay blessed. Trust your struggle. It's now or never.");
				params.putString("picture","http://www.trainer-app.example/images/logo.png");

				mAsyncFbRunner
						.request("me/feed", params, "POST", new WallPostListener());
			}
		});
	}

	/**
	 * With a valid session this asks before logging out; without one it starts the login dialog,
	 * whose listener sets the checkbox to checked only on success.
	 */
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Facebook connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									fbLogout();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();

									// The click unchecked the box, so declining the disconnect
									// restores it to checked.
									mFacebookCb.setChecked(true);
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// Stays unchecked until FbLoginDialogListener.onComplete confirms the login.
			mFacebookCb.setChecked(false);
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
					new FbLoginDialogListener());
		}
	}

	/**
	 * Called right after a successful login to fetch the account name with a blocking Graph "me"
	 * request on a new thread, then report back through mFbHandler.
	 */
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				// Starts as failure; only a parsed JSON response with a "name" field sets what to
				// 0, so any exception leaves name empty and what at 1.
				int what = 1;
				try {
					String me = mFacebook.request("me");
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

					JSONObject jsonObj = (JSONObject) new JSONTokener(me)
							.nextValue();
					name = jsonObj.getString("name");
					what = 0;
					final String fbName = name;
					// Views may only be touched on the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							reviewEdit.setText(fbName + " lifted today " + sum1
									+ Android.code[position]
									+ " with 8-Week Muscle Building Trainer");
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Runs on both success and failure, so the "Finalizing" progress dialog is always
				// dismissed by mFbHandler.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Logs out on a background thread and reports to mHandler with what 0 on success or 1 if
	 * logout throws.
	 */
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				// The saved session is cleared before the logout call, so it is gone even when
				// logout then fails.
				SessionStore.clear(Connect36.this);

				int what = 1;
				try {
					mFacebook.logout(Connect36.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menuweight, menu);
		return true;
	}

	/**
	 * Only menu_weight has a case; every item still returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_weight:
			FragmentManager manager = getFragmentManager();
			AlertDialogRadio alertDialog = new AlertDialogRadio();
			Bundle b = new Bundle();
			SharedPreferences myPref = getSharedPreferences(share_name,
					MODE_PRIVATE);
			// The current index is passed in the arguments so the radio dialog can preselect it.
			int position = myPref.getInt("position", 0);
			b.putInt("position", position);
			alertDialog.setArguments(b);
			alertDialog.show(manager, "alert_dialog_radio");
			break;

		}

		return true;
	}

	/**
	 * Persists the chosen index with a synchronous commit before the restart, so the new
	 * instance's onCreate reads the new value and rebuilds the text; finish removes the old
	 * instance.
	 */
	public void onPositiveClick(int position) {
		SharedPreferences myPref = getSharedPreferences(share_name,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = myPref.edit();
		editor.putInt("position", position);
		editor.commit();
		Intent intent = new Intent(this, Connect36.class);

		startActivityForResult(intent, 0);
		finish();
	}

	/**
	 * Callbacks for the login dialog; every outcome but onComplete leaves the checkbox unchecked.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// The token is saved before the name is known; the label shows "No Name" until
			// getFbName replaces it.
			SessionStore.save(mFacebook, Connect36.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);
			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect36.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onError(DialogError error) {
			Toast.makeText(Connect36.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}

	/**
	 * Callbacks for the wall post; both shown outcomes move to the UI thread through mRunOnUi to
	 * cancel the progress dialog and show a toast.
	 */
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect36.this, "Posted to Facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		public void onFacebookError(FacebookError error) {
			// Runs the base listener's handling first, then reports the failure to the user.
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect36.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
