/*
 * Shows the user's total lifted weight, summed from 32 stored entries, as editable text, and lets
 * them connect to or disconnect from Facebook and post that text to their feed. onCreate builds
 * the text and restores any saved session. Clicking the checkbox either authorizes, which leads
 * through FbLoginDialogListener and getFbName to mFbHandler, or confirms a logout, which goes
 * through fbLogout to mHandler. The post button calls postToFacebook, and WallPostListener reports
 * the result. A single mProgress dialog is shared by all of these jobs: it is shown before each
 * background step and dismissed by the matching handler or listener.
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
 * onPositiveClick receives the index the user picked in AlertDialogRadio.
 */
public class Connect45 extends Activity implements
		AlertDialogRadio.AlertPositiveListener {

	/**
	 * One dialog serves finalizing, disconnecting and posting, so its message is reset before
	 * every show.
	 */
	private ProgressDialog mProgress;
	private Facebook mFacebook;
	private CheckBox mFacebookCb;
	/**
	 * Built during construction on the main thread, so runnables posted from network callbacks run
	 * on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Passed to authorize() in onFacebookClick as the permissions the login dialog requests.
	 */
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access" };
	/**
	 * Computed once in onCreate and reused by getFbName when the text is rebuilt with the user's
	 * name.
	 */
	double sum1 = 0;
	/**
	 * Name of the preferences file holding "position"; onCreate and the menu read it, and
	 * onPositiveClick writes it.
	 */
	String share_name = "ANDROID_VERSION";

	int weightSlot1;
	int weightSlot2;
	int weightSlot3;
	int weightSlot4;
	int weightSlot5;
	int weightSlot6;
	int weightSlot7;
	int weightSlot8;
	int weightSlot9;
	int weightSlot10;
	int weightSlot11;
	int weightSlot12;
	int weightSlot13;
	int weightSlot14;
	int weightSlot15;
	int weightSlot16;

	int weightSlot17;
	int weightSlot18;
	int weightSlot19;
	int weightSlot20;
	int weightSlot21;
	int weightSlot22;
	int weightSlot23;
	int weightSlot24;
	int weightSlot25;
	int weightSlot26;
	int weightSlot27;
	int weightSlot28;
	int weightSlot29;
	int weightSlot30;
	int weightSlot31;
	int weightSlot32;

	/**
	 * Index into Android.code and read only in onCreate, so a new choice shows only after a fresh
	 * activity starts.
	 */
	int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);

		SharedPreferences prefs_position;
		// The default 0 applies when no choice has ever been saved.
		position = (prefs_position = getSharedPreferences(share_name, MODE_PRIVATE))
				.getInt("position", 0);

		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

		SharedPreferences weightPreferences = getSharedPreferences(
				"Stage2P3w4d5", MODE_PRIVATE);

		// Keys wr1 to wr32 are read as strings, and getString returns null for any key never
		// stored.
		String wr1 = weightPreferences.getString("wr1", null);
		String wr2 = weightPreferences.getString("wr2", null);
		String wr3 = weightPreferences.getString("wr3", null);
		String wr4 = weightPreferences.getString("wr4", null);
		String wr5 = weightPreferences.getString("wr5", null);
		String wr6 = weightPreferences.getString("wr6", null);
		String wr7 = weightPreferences.getString("wr7", null);
		String wr8 = weightPreferences.getString("wr8", null);
		String wr9 = weightPreferences.getString("wr9", null);
		String wr10 = weightPreferences.getString("wr10", null);
		String wr11 = weightPreferences.getString("wr11", null);
		String wr12 = weightPreferences.getString("wr12", null);
		String wr13 = weightPreferences.getString("wr13", null);
		String wr14 = weightPreferences.getString("wr14", null);
		String wr15 = weightPreferences.getString("wr15", null);
		String wr16 = weightPreferences.getString("wr16", null);
		String wr17 = weightPreferences.getString("wr17", null);
		String wr18 = weightPreferences.getString("wr18", null);
		String wr19 = weightPreferences.getString("wr19", null);
		String wr20 = weightPreferences.getString("wr20", null);
		String wr21 = weightPreferences.getString("wr21", null);
		String wr22 = weightPreferences.getString("wr22", null);
		String wr23 = weightPreferences.getString("wr23", null);
		String wr24 = weightPreferences.getString("wr24", null);
		String wr25 = weightPreferences.getString("wr25", null);
		String wr26 = weightPreferences.getString("wr26", null);
		String wr27 = weightPreferences.getString("wr27", null);
		String wr28 = weightPreferences.getString("wr28", null);
		String wr29 = weightPreferences.getString("wr29", null);
		String wr30 = weightPreferences.getString("wr30", null);
		String wr31 = weightPreferences.getString("wr31", null);
		String wr32 = weightPreferences.getString("wr32", null);

		// Missing or whitespace-only entries become "0" so they add nothing to the sum; for
		// example "  " becomes "0".
		if (wr1 == null || wr1.trim().equals("")) {
			wr1 = "0";
		}
		if (wr2 == null || wr2.trim().equals("")) {
			wr2 = "0";

		}
		if (wr3 == null || wr3.trim().equals("")) {
			wr3 = "0";
		}
		if (wr4 == null || wr4.trim().equals("")) {
			wr4 = "0";
		}
		if (wr5 == null || wr5.trim().equals("")) {
			wr5 = "0";
		}
		if (wr6 == null || wr6.trim().equals("")) {
			wr6 = "0";
		}
		if (wr7 == null || wr7.trim().equals("")) {
			wr7 = "0";
		}
		if (wr8 == null || wr8.trim().equals("")) {
			wr8 = "0";
		}
		if (wr9 == null || wr9.trim().equals("")) {
			wr9 = "0";

		}

		if (wr10 == null || wr10.trim().equals("")) {
			wr10 = "0";

		}
		if (wr11 == null || wr11.trim().equals("")) {
			wr11 = "0";

		}
		if (wr12 == null || wr12.trim().equals("")) {
			wr12 = "0";

		}
		if (wr13 == null || wr13.trim().equals("")) {
			wr13 = "0";

		}
		if (wr14 == null || wr14.trim().equals("")) {
			wr14 = "0";

		}
		if (wr15 == null || wr15.trim().equals("")) {
			wr15 = "0";
		}
		if (wr16 == null || wr16.trim().equals("")) {
			wr16 = "0";

		}

		if (wr17 == null || wr17.trim().equals("")) {
			wr17 = "0";

		}
		if (wr18 == null || wr18.trim().equals("")) {
			wr18 = "0";

		}
		if (wr19 == null || wr19.trim().equals("")) {
			wr19 = "0";

		}
		if (wr20 == null || wr20.trim().equals("")) {
			wr20 = "0";

		}
		if (wr21 == null || wr21.trim().equals("")) {
			wr21 = "0";

		}
		if (wr22 == null || wr22.trim().equals("")) {
			wr22 = "0";
		}
		if (wr23 == null || wr23.trim().equals("")) {
			wr23 = "0";
		}

		if (wr24 == null || wr24.trim().equals("")) {
			wr24 = "0";

		}
		if (wr25 == null || wr25.trim().equals("")) {
			wr25 = "0";

		}
		if (wr26 == null || wr26.trim().equals("")) {
			wr26 = "0";

		}
		if (wr27 == null || wr27.trim().equals("")) {
			wr27 = "0";

		}
		if (wr28 == null || wr28.trim().equals("")) {
			wr28 = "0";

		}
		if (wr29 == null || wr29.trim().equals("")) {
			wr29 = "0";
		}
		if (wr30 == null || wr30.trim().equals("")) {
			wr30 = "0";
		}

		if (wr31 == null || wr31.trim().equals("")) {
			wr31 = "0";
		}
		if (wr32 == null || wr32.trim().equals("")) {
			wr32 = "0";

		}

		// Every entry must parse as a double; for example wr1="50", wr2="37.5" and all others
		// missing give 87.5.
		sum1 = Double.parseDouble(wr1) + Double.parseDouble(wr2)
				+ Double.parseDouble(wr3) + Double.parseDouble(wr4)
				+ Double.parseDouble(wr5) + Double.parseDouble(wr6)
				+ Double.parseDouble(wr7) + Double.parseDouble(wr8)
				+ Double.parseDouble(wr9) + Double.parseDouble(wr10)
				+ Double.parseDouble(wr11) + Double.parseDouble(wr12)
				+ Double.parseDouble(wr13) + Double.parseDouble(wr14)
				+ Double.parseDouble(wr15) + Double.parseDouble(wr16)
				+ Double.parseDouble(wr17) + Double.parseDouble(wr18)
				+ Double.parseDouble(wr19) + Double.parseDouble(wr20)
				+ Double.parseDouble(wr21) + Double.parseDouble(wr22)
				+ Double.parseDouble(wr23) + Double.parseDouble(wr24)
				+ Double.parseDouble(wr25) + Double.parseDouble(wr26)
				+ Double.parseDouble(wr27) + Double.parseDouble(wr28)
				+ Double.parseDouble(wr29) + Double.parseDouble(wr30)
				+ Double.parseDouble(wr31) + Double.parseDouble(wr32);

		DecimalFormat formater = (DecimalFormat) DecimalFormat
				.getInstance(Locale.US);

		// Forces at least six integer digits and no fraction digits, padding with leading zeros.
		formater.applyPattern("000000");
		String tmp1 = formater.format(sum1);
		// Keeps the last six characters; 87.5 rounds half-even to 88 and prints "000088", while
		// 1234567 prints "234567".
		System.out.println(tmp1.substring(tmp1.length() - 6));

		// sum1 is joined with Double.toString, so 88 shows as "88.0", not in the padded form
		// above.
		reviewEdit.setText("     Well Done!" + sum1 + Android.code[position]
				+ " lifting with 8-Week Muscle Building Trainer");

		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Loads any stored session into mFacebook; if it is still valid, the checkbox is ticked
		// and the text is rewritten with the saved name.
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			// An empty saved name is shown as "Unknown".
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			reviewEdit.setText(name + " " + "lifted today " + sum1
					+ Android.code[position]
					+ " with 8-Week Muscle Building Trainer");

		}

		Button bfb = (Button) this.findViewById(R.id.buttonexit);

		bfb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), MainActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		mFacebookCb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onFacebookClick();
			}
		});
		final Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Textview Data
				String message = reviewEdit.getText().toString();

				// Nothing is posted unless the text is non-empty and the checkbox is ticked.
				if (!message.equals("") && mFacebookCb.isChecked()) {
					postToFacebook(message);
				}

			}

			// The request runs asynchronously; mProgress is closed when WallPostListener
			// hears that it succeeded or failed.
			private void postToFacebook(String message) {
				mProgress.setMessage("Posting ...");
				mProgress.show();
				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(
						mFacebook);
				Bundle params = new Bundle();
				params.putString("message", message);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "fitness-site.example");
				params.putString("link", "http://www.fitness-site.example");
				params.putString("description",
						"The best supplement to build a fantastic body is your determination.");
				params.putString(
						"picture",
						"http://www.fitness-site.example/images/logo.png");
				// Posts the Bundle fields as a new entry on the user's own feed.
				mAsyncFbRunner.request("me/feed", params, "POST",
						new WallPostListener());
			}

		});

	}

	/**
	 * Called when facebook checkbox is clicked.
	 */
	private void onFacebookClick() {
		// The click has already toggled the box, so "No" re-ticks it and "Yes" leaves the label to
		// mHandler after logout.
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Facebook connection?")
					.setCancelable(false)

					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Logout
									fbLogout();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									mFacebookCb.setChecked(true);
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// Stays unticked until FbLoginDialogListener.onComplete ticks it; FORCE_DIALOG_AUTH
			// makes login use the dialog.
			mFacebookCb.setChecked(false);
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
					new FbLoginDialogListener());
		}
	}

	/**
	 * Receives the login dialog's outcome; every path except success leaves the checkbox unticked.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// Saves the new session so the next onCreate can restore it.
			SessionStore.save(mFacebook, Connect45.this);

			// Interim label that mFbHandler replaces once the name is fetched.
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);

			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect45.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onError(DialogError error) {
			Toast.makeText(Connect45.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}

	/**
	 * Its callbacks run off the UI thread, so closing the dialog and the toast are posted through
	 * mRunOnUi.
	 */
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect45.this, "Posted to Facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		public void onFacebookError(FacebookError error) {
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect45.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Fetches the "me" object on a worker thread and reads its "name" field; what becomes 0 only
	 * if the request and JSON parsing both succeed, and otherwise the name stays empty.
	 */
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				int what = 1;
				try {

					String response = mFacebook.request("me");
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
					JSONObject json = (JSONObject) new JSONTokener(response)
							.nextValue();
					final String fbName = json.getString("name");
					name = fbName;
					what = 0;
					// Views may only change on the UI thread.
					mRunOnUi.post(new Runnable() {
						public void run() {
							reviewEdit.setText(fbName + " " + "lifted today " + sum1
									+ Android.code[position]
									+ " with 8-Week Muscle Building Trainer");
						}
					});

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Sent on both success and failure so mFbHandler always dismisses the progress
				// dialog.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Clears the stored session before calling logout, so it is gone even if logout throws; what
	 * is 0 on success and 1 on failure.
	 */
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(Connect45.this);
				int what = 1;
				try {
					mFacebook.logout(Connect45.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	/**
	 * Created on the main thread, so handleMessage can update views; obj carries the name from
	 * getFbName.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name is saved and shown as "No Name"; on failure the label set at login
				// stays.
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, Connect45.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect45.this,
						"Connected to Facebook as " + username,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Connect45.this, "Connected to Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * On failure (what 1) the checkbox and label are left unchanged; otherwise they are reset to
	 * the disconnected state.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(Connect45.this, "Facebook logout failed",
						Toast.LENGTH_SHORT).show();
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect45.this, "Disconnected from Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	public boolean onCreateOptionsMenu(Menu menu1) {
		getMenuInflater().inflate(R.menu.menuweight, menu1);
		return true;
	}

	// This method is called once the menu is selected
	public boolean onOptionsItemSelected(MenuItem item) {
		// We have only one menu option
		switch (item.getItemId()) {

		// Passes the stored position to AlertDialogRadio under the key "position".
		case R.id.menu_weight:

			FragmentManager fm = getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();

			Bundle b = new Bundle();

			SharedPreferences prefs;
			prefs = getSharedPreferences(share_name, MODE_PRIVATE);
			// Reads the file again rather than using the field, so it reflects the latest commit
			// from onPositiveClick.
			int position = prefs.getInt("position", 0);
			b.putInt("position", position);

			alert.setArguments(b);

			alert.show(fm, "alert_dialog_radio");

			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void onPositiveClick(int position) {
		SharedPreferences prefs = getSharedPreferences(share_name, MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("position", position);

		// commit writes synchronously, so the next getInt("position") sees the new value.
		editor.commit();

		// Reopens this screen, whose new instance builds its text with the new position.
		Intent intent = new Intent(this, Connect45.class);
		startActivityForResult(intent, 0);
		finish();

	}

}
