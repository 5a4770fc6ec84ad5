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
		// Mode 0 opens the file privately; the default 0 applies when no choice has ever been
		// saved.
		position = (prefs_position = getSharedPreferences(share_name, 0))
				.getInt("position", 0);

		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

		SharedPreferences getSharedPreferences = getSharedPreferences(
				"Stage2P3w4d5", 0);

		// Keys wr1 to wr32 are read as strings, and getString returns null for any key never
		// stored.
		String getR1 = getSharedPreferences.getString("wr1", null);
		String getR2 = getSharedPreferences.getString("wr2", null);
		String getR3 = getSharedPreferences.getString("wr3", null);
		String getR4 = getSharedPreferences.getString("wr4", null);
		String getR5 = getSharedPreferences.getString("wr5", null);
		String getR6 = getSharedPreferences.getString("wr6", null);
		String getR7 = getSharedPreferences.getString("wr7", null);
		String getR8 = getSharedPreferences.getString("wr8", null);
		String getR9 = getSharedPreferences.getString("wr9", null);
		String getR10 = getSharedPreferences.getString("wr10", null);
		String getR11 = getSharedPreferences.getString("wr11", null);
		String getR12 = getSharedPreferences.getString("wr12", null);
		String getR13 = getSharedPreferences.getString("wr13", null);
		String getR14 = getSharedPreferences.getString("wr14", null);
		String getR15 = getSharedPreferences.getString("wr15", null);
		String getR16 = getSharedPreferences.getString("wr16", null);
		String getR17 = getSharedPreferences.getString("wr17", null);
		String getR18 = getSharedPreferences.getString("wr18", null);
		String getR19 = getSharedPreferences.getString("wr19", null);
		String getR20 = getSharedPreferences.getString("wr20", null);
		String getR21 = getSharedPreferences.getString("wr21", null);
		String getR22 = getSharedPreferences.getString("wr22", null);
		String getR23 = getSharedPreferences.getString("wr23", null);
		String getR24 = getSharedPreferences.getString("wr24", null);
		String getR25 = getSharedPreferences.getString("wr25", null);
		String getR26 = getSharedPreferences.getString("wr26", null);
		String getR27 = getSharedPreferences.getString("wr27", null);
		String getR28 = getSharedPreferences.getString("wr28", null);
		String getR29 = getSharedPreferences.getString("wr29", null);
		String getR30 = getSharedPreferences.getString("wr30", null);
		String getR31 = getSharedPreferences.getString("wr31", null);
		String getR32 = getSharedPreferences.getString("wr32", null);

		// Missing or whitespace-only entries become "0" so they add nothing to the sum; for
		// example "  " becomes "0".
		if (getR1 == null || getR1.trim().equals("")) {
			getR1 = "0";
		}
		if (getR2 == null || getR2.trim().equals("")) {
			getR2 = "0";

		}
		if (getR3 == null || getR3.trim().equals("")) {
			getR3 = "0";
		}
		if (getR4 == null || getR4.trim().equals("")) {
			getR4 = "0";
		}
		if (getR5 == null || getR5.trim().equals("")) {
			getR5 = "0";
		}
		if (getR6 == null || getR6.trim().equals("")) {
			getR6 = "0";
		}
		if (getR7 == null || getR7.trim().equals("")) {
			getR7 = "0";
		}
		if (getR8 == null || getR8.trim().equals("")) {
			getR8 = "0";
		}
		if (getR9 == null || getR9.trim().equals("")) {
			getR9 = "0";

		}

		if (getR10 == null || getR10.trim().equals("")) {
			getR10 = "0";

		}
		if (getR11 == null || getR11.trim().equals("")) {
			getR11 = "0";

		}
		if (getR12 == null || getR12.trim().equals("")) {
			getR12 = "0";

		}
		if (getR13 == null || getR13.trim().equals("")) {
			getR13 = "0";

		}
		if (getR14 == null || getR14.trim().equals("")) {
			getR14 = "0";

		}
		if (getR15 == null || getR15.trim().equals("")) {
			getR15 = "0";
		}
		if (getR16 == null || getR16.trim().equals("")) {
			getR16 = "0";

		}

		if (getR17 == null || getR17.trim().equals("")) {
			getR17 = "0";

		}
		if (getR18 == null || getR18.trim().equals("")) {
			getR18 = "0";

		}
		if (getR19 == null || getR19.trim().equals("")) {
			getR19 = "0";

		}
		if (getR20 == null || getR20.trim().equals("")) {
			getR20 = "0";

		}
		if (getR21 == null || getR21.trim().equals("")) {
			getR21 = "0";

		}
		if (getR22 == null || getR22.trim().equals("")) {
			getR22 = "0";
		}
		if (getR23 == null || getR23.trim().equals("")) {
			getR23 = "0";
		}

		if (getR24 == null || getR24.trim().equals("")) {
			getR24 = "0";

		}
		if (getR25 == null || getR25.trim().equals("")) {
			getR25 = "0";

		}
		if (getR26 == null || getR26.trim().equals("")) {
			getR26 = "0";

		}
		if (getR27 == null || getR27.trim().equals("")) {
			getR27 = "0";

		}
		if (getR28 == null || getR28.trim().equals("")) {
			getR28 = "0";

		}
		if (getR29 == null || getR29.trim().equals("")) {
			getR29 = "0";
		}
		if (getR30 == null || getR30.trim().equals("")) {
			getR30 = "0";
		}

		if (getR31 == null || getR31.trim().equals("")) {
			getR31 = "0";
		}
		if (getR32 == null || getR32.trim().equals("")) {
			getR32 = "0";

		}

		// Every entry must parse as a double; for example wr1="50", wr2="37.5" and all others
		// missing give 87.5.
		sum1 = Double.parseDouble(getR1) + Double.parseDouble(getR2)
				+ Double.parseDouble(getR3) + Double.parseDouble(getR4)
				+ Double.parseDouble(getR5) + Double.parseDouble(getR6)
				+ Double.parseDouble(getR7) + Double.parseDouble(getR8)
				+ Double.parseDouble(getR9) + Double.parseDouble(getR10)
				+ Double.parseDouble(getR11) + Double.parseDouble(getR12)
				+ Double.parseDouble(getR13) + Double.parseDouble(getR14)
				+ Double.parseDouble(getR15) + Double.parseDouble(getR16)
				+ Double.parseDouble(getR17) + Double.parseDouble(getR18)
				+ Double.parseDouble(getR19) + Double.parseDouble(getR20)
				+ Double.parseDouble(getR21) + Double.parseDouble(getR22)
				+ Double.parseDouble(getR23) + Double.parseDouble(getR24)
				+ Double.parseDouble(getR25) + Double.parseDouble(getR26)
				+ Double.parseDouble(getR27) + Double.parseDouble(getR28)
				+ Double.parseDouble(getR29) + Double.parseDouble(getR30)
				+ Double.parseDouble(getR31) + Double.parseDouble(getR32);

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
			prefs = getSharedPreferences(share_name, 0);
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
		SharedPreferences prefs = getSharedPreferences(share_name, 0);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("position", position);

		// commit writes synchronously, so the next getInt("position") sees the new value.
		editor.commit();

		// Reopens this screen, whose new instance builds its text with the new position.
		Intent mInHome = new Intent(this, Connect45.class);
		startActivityForResult(mInHome, 0);
		finish();

	}

}
