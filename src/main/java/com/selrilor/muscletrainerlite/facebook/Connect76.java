/*
 * Shows a total summed from thirty-two stored preference values and lets the user share a message
 * built from it as a Facebook wall post, using the Facebook Android SDK. onCreate sums the values,
 * builds the message, restores any saved session and wires the buttons. The checkbox logs in
 * through FbLoginDialogListener and getFbName, or logs out through fbLogout, and the post button
 * sends the text with AsyncFacebookRunner. Background threads and SDK callbacks hand results back
 * through mFbHandler, mHandler and mRunOnUi, which share one ProgressDialog. The options menu
 * opens AlertDialogRadio, whose onPositiveClick stores the chosen index and restarts the screen.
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
 * Implements AlertDialogRadio.AlertPositiveListener so the radio dialog opened from the menu can
 * report the chosen index back through onPositiveClick.
 */
public class Connect76 extends Activity implements AlertDialogRadio.AlertPositiveListener {

	// Your Facebook Application ID must be set before running this example
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	// Permissions needed
	private static final String[] PERMISSIONS = new String[] {"publish_stream","read_stream",
		"offline_access"
		 	};
	
	// Other instance variables
	private Facebook mFacebook;
	/**
	 * One progress dialog is reused for posting, login finalizing and logout; each flow sets its
	 * own message, and the handler or listener that ends that flow dismisses or cancels it.
	 */
	private ProgressDialog mProgress;
	/**
	 * Created with the activity on the main thread, so Runnables posted here from background
	 * threads may safely update views.
	 */
	private Handler mRunOnUi = new Handler();
	
	// GUI components
	private CheckBox mFacebookCb;
	/**
	 * Index into Android.code read from preferences in onCreate; the messages built in onCreate
	 * and getFbName append the entry at this index.
	 */
	int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);	
		// Selected unit index
		SharedPreferences mPrefs = getSharedPreferences(share_name, MODE_PRIVATE);
		// Defaults to 0 when nothing has been chosen yet; onPositiveClick writes this key.
		position = mPrefs.getInt("position", 0);

		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

		// The thirty-two values come from a separate preferences file under keys wr1 to wr32,
		// stored as strings rather than numbers.
		SharedPreferences preferences = getSharedPreferences("Stage2P3w7d6",
				MODE_PRIVATE);
	
		String wr1 = preferences.getString("wr1", null);
		String wr2 = preferences.getString("wr2", null);
		String wr3 = preferences.getString("wr3", null);
		String wr4 = preferences.getString("wr4", null);
		String wr5 = preferences.getString("wr5", null);
		String wr6 = preferences.getString("wr6", null);
		String wr7 = preferences.getString("wr7", null);
		String wr8 = preferences.getString("wr8", null);
		String wr9 = preferences.getString("wr9", null);
		String wr10 = preferences.getString("wr10", null);
		String wr11 = preferences.getString("wr11", null);
		String wr12 = preferences.getString("wr12", null);
		String wr13 = preferences.getString("wr13", null);
		String wr14 = preferences.getString("wr14", null);
		String wr15 = preferences.getString("wr15", null);
		String wr16 = preferences.getString("wr16", null);
		String wr17 = preferences.getString("wr17", null);
		String wr18 = preferences.getString("wr18", null);
		String wr19 = preferences.getString("wr19", null);
		String wr20 = preferences.getString("wr20", null);
		String wr21 = preferences.getString("wr21", null);
		String wr22 = preferences.getString("wr22", null);
		String wr23 = preferences.getString("wr23", null);
		String wr24 = preferences.getString("wr24", null);
		String wr25 = preferences.getString("wr25", null);
		String wr26 = preferences.getString("wr26", null);
		String wr27 = preferences.getString("wr27", null);
		String wr28 = preferences.getString("wr28", null);
		String wr29 = preferences.getString("wr29", null);
		String wr30 = preferences.getString("wr30", null);
		String wr31 = preferences.getString("wr31", null);
		String wr32 = preferences.getString("wr32", null);

				
		// Missing or blank entries count as zero so every value can be parsed below; a stored
		// string that is not a number still makes Double.parseDouble throw NumberFormatException
		// and stops onCreate.
		if (wr1 == null || wr1.trim().equals(""))
			wr1 = "0";
		if (wr2 == null || wr2.trim().equals(""))
			wr2 = "0";
		if (wr3 == null || wr3.trim().equals(""))
			wr3 = "0";
		if (wr4 == null || wr4.trim().equals(""))
			wr4 = "0";
		if (wr5 == null || wr5.trim().equals(""))
			wr5 = "0";
		if (wr6 == null || wr6.trim().equals(""))
			wr6 = "0";
		if (wr7 == null || wr7.trim().equals(""))
			wr7 = "0";
		if (wr8 == null || wr8.trim().equals(""))
			wr8 = "0";
		if (wr9 == null || wr9.trim().equals(""))
			wr9 = "0";
		if (wr10 == null || wr10.trim().equals(""))
			wr10 = "0";
		if (wr11 == null || wr11.trim().equals(""))
			wr11 = "0";
		if (wr12== null || wr12.trim().equals(""))
			wr12 = "0";
		if (wr13 == null || wr13.trim().equals(""))
			wr13 = "0";
		if (wr14 == null || wr14.trim().equals(""))
			wr14 = "0";
		if (wr15 == null || wr15.trim().equals(""))
			wr15 = "0";
		if (wr16 == null || wr16.trim().equals(""))
			wr16 = "0";
		if (wr17 == null || wr17.trim().equals(""))
			wr17 = "0";
		if (wr18 == null || wr18.trim().equals(""))
			wr18 = "0";
		if (wr19 == null || wr19.trim().equals(""))
			wr19 = "0";
		if (wr20 == null || wr20.trim().equals(""))
			wr20 = "0";
		
		if (wr21 == null || wr21.trim().equals(""))
			wr21 = "0";
		if (wr22 == null || wr22.trim().equals(""))
			wr22 = "0";
		if (wr23 == null || wr23.trim().equals(""))
			wr23 = "0";
		if (wr24 == null || wr24.trim().equals(""))
			wr24 = "0";
		if (wr25 == null || wr25.trim().equals(""))
			wr25 = "0";
		if (wr26 == null || wr26.trim().equals(""))
			wr26 = "0";
		if (wr27 == null || wr27.trim().equals(""))
			wr27 = "0";
		if (wr28 == null || wr28.trim().equals(""))
			wr28 = "0";
		if (wr29 == null || wr29.trim().equals(""))
			wr29 = "0";
		if (wr30== null || wr30.trim().equals(""))
			wr30 = "0";
		if (wr31 == null || wr31.trim().equals(""))
			wr31 = "0";
		if (wr32 == null || wr32.trim().equals(""))
			wr32 = "0";

		// Kept in the field sum1 so getFbName can rebuild the message later; for example wr1 =
		// "50", wr2 = "42.5" and the rest unset give 92.5.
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

		// Locale.US keeps the digits ASCII on any device; the pattern pads to at least six integer
		// digits with no fraction, so 92.5 formats as "000092" after half-even rounding.
		DecimalFormat formater = (DecimalFormat) DecimalFormat
				.getInstance(Locale.US);
		formater.applyPattern("000000");

		String myFormatedText = formater.format(sum1);

		// Only the last six characters are printed, so a sum of 1234567 formats as "1234567" but
		// prints as "234567".
		System.out.println(myFormatedText.substring(myFormatedText.length() - 6));
		
		

		// Default text when no session is restored; sum1 is joined with Double.toString, so 92.5
		// shows as 92.5 and a whole total of 150 shows as 150.0.
		reviewEdit.setText("     Well Done!"+ sum1 + Android.code[position] +" lifting with 8-Week Muscle Building Trainer");

		// Facebook Button
		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Loads any saved token into mFacebook before isSessionValid is checked, so an earlier
		// login shows as connected without a new dialog.
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			// An empty saved name appears as Unknown both in the checkbox label and in the
			// message.
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			reviewEdit.setText(name+" lifted today "+ sum1 + Android.code[position] +" with 8-Week Muscle Building Trainer");
		}
		
		Button bfb = (Button) findViewById(R.id.buttonexit);
	
		bfb.setOnClickListener(new View.OnClickListener() { 

        	@Override
        	public void onClick(View v) {
        		Intent intent = new Intent(v.getContext(), MainActivity.class);
				 // Starts the main screen with request code 0; this activity is not finished and
				 // stays on the back stack.
				 startActivityForResult(intent, 0);  
        		
        	}
        });
		
		mFacebookCb.setOnClickListener(new View.OnClickListener() { 

        	@Override
        	public void onClick(View v) {
        		
        		// The click has already toggled the checkbox by the time this runs, and
        		// onFacebookClick sets the state it wants in each branch.
        		onFacebookClick();
        	}
        });

		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	String reviewContent = reviewEdit.getText().toString();
                // A post is sent only when the text is non-empty and the checkbox is checked;
                // otherwise the click does nothing.
                if (!reviewContent.equals("")) {
                	if (mFacebookCb.isChecked()) {
                		postToFacebook(reviewContent);
                	}        
                }
            }
            
         // Shows the progress dialog and sends a POST to the me/feed Graph path with the text as
         // message plus fixed name, caption, link, description and picture fields;
         // WallPostListener closes the dialog on success or Facebook error.
         private void postToFacebook(String reviewContent) {
            	mProgress.setMessage("Posting ...");
    			mProgress.show();
    			AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(
    					mFacebook);
                
    			Bundle params = new Bundle();
    			params.putString("message", reviewContent);
    			params.putString("name", "8-Week Muscle Building Trainer");
    			params.putString("caption", "workout-site.example");
    			params.putString("link", "https://play.google.com/store/apps/details?id=com.example.workoutapp");
    			params.putString("description", "Nothing great was ever achieved without enthusiasm. - Ralph Waldo Emerson");
    			params.putString("picture", "http://www.workout-site.example/images/logo.png");
    			mAsyncFbRunner.request("me/feed", params, "POST",
    					new WallPostListener());
            }
        });

	}

	
	/*
	 * The onClick listener for the Facebook button
	 */
	private void onFacebookClick() {
		// With a live session the click means disconnect, so a confirmation is shown;
		// setCancelable(false) means the dialog can only be closed with Yes or No.
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder
					.setMessage("Delete current Facebook connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int id) {
									fbLogout();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(

								DialogInterface dialog, int id) {
									dialog.cancel();
									// Re-checks the box, which the click had unchecked, because
									// the session stays connected.
									mFacebookCb.setChecked(true);
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// The box stays unchecked until FbLoginDialogListener.onComplete confirms the login.
			mFacebookCb.setChecked(false);
			// FORCE_DIALOG_AUTH asks the SDK for its dialog login, and the outcome arrives in
			// FbLoginDialogListener.
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
	}


	/**
	 * Success saves the session and starts the name lookup; Facebook error, dialog error or cancel
	 * leave the box unchecked.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// Saving first means a later onCreate restores the session even if the name lookup
			// below fails.
			SessionStore.save(mFacebook, Connect76.this);

			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);
			getFbName();
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect76.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(Connect76.this, "Facebook connection failed",
					Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		@Override
		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}

	/**
	 * Receives the result of getFbName: what 0 carries the name in obj, and any other value means
	 * the lookup failed, so only a generic toast appears and the label keeps the No Name text set
	 * by onComplete.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name is saved and shown as No Name.
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, Connect76.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect76.this,
						"Connected to Facebook as " + username,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Connect76.this, "Connected to Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The blocking me request runs on a new thread to keep network work off the UI thread, and the
	 * thread always ends by sending one message to mFbHandler, which dismisses the progress
	 * dialog.
	 */
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				// what starts as the failure code 1 and becomes 0 only after a name was parsed; on
				// any exception name stays empty and the failure code is sent.
				int what = 1;
				try {
					String me = mFacebook.request("me");
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
					
					// getString throws JSONException when the response has no name field, which
					// the catch below turns into the failure path.
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					what = 0;

					// Built with the fetched name so the message matches the one onCreate shows
					// for a restored session.
					final String text = name+" lifted today "+ sum1 + Android.code[position] +" with 8-Week Muscle Building Trainer";
					// Views may only be changed on the UI thread
					mRunOnUi.post(new Runnable() {
						@Override
						public void run() {
							reviewEdit.setText(text);
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Receives the result of fbLogout: what 1 means the SDK logout threw; any other value resets
	 * the checkbox to the disconnected look.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast
						.makeText(Connect76.this, "Facebook logout failed",
								Toast.LENGTH_SHORT).show();
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect76.this, "Disconnected from Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {

				// The saved session is cleared before logout is called, so even when logout
				// throws, the next onCreate starts disconnected, while this screen's checkbox
				// stays as it was.
				SessionStore.clear(Connect76.this);
				int what = 1;
				try {
					mFacebook.logout(Connect76.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	/**
	 * Each callback posts to mRunOnUi before touching the progress dialog or showing a toast.
	 */
	private final class WallPostListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect76.this, "Posted to Facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError error) {
			// The base class handles the error first, then the user is told the post failed.
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect76.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuweight, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only menu_weight is handled; every item, matched or not, returns true.
		switch (item.getItemId()) {

		case R.id.menu_weight:

			FragmentManager manager = getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();
			Bundle b = new Bundle();

			SharedPreferences mPrefs = getSharedPreferences(share_name, MODE_PRIVATE);
			// Reads the stored index from preferences rather than the position field, and passes
			// it to the dialog as an argument.
			int position = mPrefs.getInt("position", 0);

			b.putInt("position", position);
			alert.setArguments(b);
			alert.show(manager, "alert_dialog_radio");

			break;

		}

		return true;
	}

	/**
	 * Saves the chosen index and starts a new instance of this activity so onCreate rebuilds the
	 * message with the new Android.code entry; finish closes the current instance.
	 */
	@Override
	public void onPositiveClick(int position) {

		// Store the chosen unit and reopen this screen
		SharedPreferences sharedPreferences = getSharedPreferences(share_name,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("position", position);
		// commit writes synchronously, so the new instance reads the updated index.
		editor.commit();
		Intent intent = new Intent(this, Connect76.class);
		startActivityForResult(intent, 0);
		finish();

	}

	/**
	 * Name of the preferences file holding position; set when the activity is constructed, so it
	 * is ready before onCreate reads it.
	 */
	String share_name = "ANDROID_VERSION";
/**
 * Total computed in onCreate and reused by getFbName when it rebuilds the message.
 */
double sum1;
int ww1, ww2, ww3, ww4, ww5,
ww6, ww7, ww8, ww9, ww10,
ww11, ww12, ww13, ww14, ww15,
ww16, ww17, ww18, ww19, ww20,
ww21, ww22, ww23, ww24, ww25,
ww26, ww27, ww28, ww29, ww30,
ww31, ww32;	

}
