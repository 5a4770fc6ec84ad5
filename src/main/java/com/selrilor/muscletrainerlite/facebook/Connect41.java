/*
 * Builds a workout summary from 32 stored weight entries, shows it as an editable share message,
 * and lets the user connect to Facebook, disconnect, and post that message to their feed. onCreate
 * reads and sums the entries, restores any saved session and wires up the buttons. Ticking the
 * checkbox starts authorize; FbLoginDialogListener then calls getFbName, whose background thread
 * reports back through mFbHandler. Logout runs on its own thread and reports through mHandler.
 * Every step shares mProgress, which one step shows and the matching handler or listener
 * dismisses; the options menu opens a radio dialog whose choice is stored under "position".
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

public class Connect41 extends Activity implements AlertDialogRadio.AlertPositiveListener {

	/**
	 * Passed to the Facebook constructor in onCreate, so every login and Graph request made here
	 * uses this app id.
	 */
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Requested from the user each time onFacebookClick starts authorize.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream","read_stream","offline_access"};
	private Facebook mFacebook;
	private CheckBox mFacebookCb; //facebook share check box
	private ProgressDialog mProgress;
	/**
	 * Created during construction on the main thread, so runnables posted to it by
	 * WallPostListener, whose callback may arrive off the UI thread, run where views and dialogs
	 * may be touched.
	 */
	private Handler mRunOnUi = new Handler();
	/**
	 * Name of the preference file that holds the "position" key, read in onCreate and the menu and
	 * written by onPositiveClick.
	 */
	String share_name = "ANDROID_VERSION";
	/**
	 * Index into Android.code, read in onCreate with default 0; a stored value outside that
	 * array's range would throw when the message text is built.
	 */
	int position;
	/**
	 * Total of wr1..wr32, computed once in onCreate and reused in the message text built by
	 * onCreate and getFbName.
	 */
	double sum1;
	int ww1;
	int ww10;
	int ww11;
	int ww12;
	int ww13;
	int ww14;
	int ww15;
	int ww16;
	int ww17;
	int ww18;
	int ww19;
	int ww2;
	int ww20;
	int ww21;
	int ww22;
	int ww23;
	int ww24;
	int ww25;
	int ww26;
	int ww27;
	int ww28;
	int ww29;
	int ww3;
	int ww30;
	int ww31;
	int ww32;
	int ww4;
	int ww5;
	int ww6;
	int ww7;
	int ww8;
	int ww9;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		// getInt returns 0 when the key has never been written.
		SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
		position = sharedPreferences.getInt("position", 0);

		final TextView reviewEdit  = (TextView)  findViewById(R.id.revieew);

		// Each wrN comes back null when absent, so the block below must normalise it before
		// parsing.
		SharedPreferences sharedPreff = getSharedPreferences("Stage2P3w4d1", MODE_PRIVATE);
		String wr1 = sharedPreff.getString("wr1", null);
		String wr2 = sharedPreff.getString("wr2", null);
		String wr3 = sharedPreff.getString("wr3", null);
		String wr4 = sharedPreff.getString("wr4", null);		
		String wr5 = sharedPreff.getString("wr5", null);
		String wr6 = sharedPreff.getString("wr6", null);
		String wr7 = sharedPreff.getString("wr7", null);
		String wr8 = sharedPreff.getString("wr8", null);
		String wr9 = sharedPreff.getString("wr9", null);
		String wr10 = sharedPreff.getString("wr10", null);
		String wr11 = sharedPreff.getString("wr11", null);
		String wr12 = sharedPreff.getString("wr12", null);
		String wr13 = sharedPreff.getString("wr13", null);
		String wr14 = sharedPreff.getString("wr14", null);
		String wr15 = sharedPreff.getString("wr15", null);
		String wr16 = sharedPreff.getString("wr16", null);
		String wr17 = sharedPreff.getString("wr17", null);
		String wr18 = sharedPreff.getString("wr18", null);
		String wr19 = sharedPreff.getString("wr19", null);
		String wr20 = sharedPreff.getString("wr20", null);
		String wr21 = sharedPreff.getString("wr21", null);
		String wr22 = sharedPreff.getString("wr22", null);
		String wr23 = sharedPreff.getString("wr23", null);
		String wr24 = sharedPreff.getString("wr24", null);
		String wr25 = sharedPreff.getString("wr25", null);
		String wr26 = sharedPreff.getString("wr26", null);		
		String wr27 = sharedPreff.getString("wr27", null);
		String wr28 = sharedPreff.getString("wr28", null);
		String wr29 = sharedPreff.getString("wr29", null);
		String wr30 = sharedPreff.getString("wr30", null);
		String wr31 = sharedPreff.getString("wr31", null);
		String wr32 = sharedPreff.getString("wr32", null);

		// Missing or blank entries become "0" so parseDouble does not throw on them; any other
		// non-numeric text still throws NumberFormatException and aborts onCreate. Example:
		// wr1="50", wr2="42.5", the rest absent gives sum1 = 92.5.
		if (wr1 == null || wr1.trim().equals("")) {wr1="0";}
		if (wr2 == null || wr2.trim().equals("")) {wr2="0";}
		if (wr3 == null || wr3.trim().equals("")) {wr3="0";}
		if (wr4 == null || wr4.trim().equals("")) {wr4="0";}
		if (wr5 == null || wr5.trim().equals("")) {wr5="0";}
		if (wr6 == null || wr6.trim().equals("")) {wr6="0";}
		if (wr7 == null || wr7.trim().equals("")) {wr7="0";}
		if (wr8 == null || wr8.trim().equals("")) {wr8="0";}
		if (wr9 == null || wr9.trim().equals("")) {wr9="0";}
		if (wr10 == null || wr10.trim().equals("")) {wr10="0";}
		if (wr11 == null || wr11.trim().equals("")) {wr11="0";}
		if (wr12 == null || wr12.trim().equals("")) {wr12="0";}
		if (wr13 == null || wr13.trim().equals("")) {wr13="0";}
		if (wr14 == null || wr14.trim().equals("")) {wr14="0";}
		if (wr15 == null || wr15.trim().equals("")) {wr15="0";}
		if (wr16 == null || wr16.trim().equals("")) {wr16="0";}
		if (wr17 == null || wr17.trim().equals("")) {wr17="0";}
		if (wr18 == null || wr18.trim().equals("")) {wr18="0";}
		if (wr19 == null || wr19.trim().equals("")) {wr19="0";}
		if (wr20 == null || wr20.trim().equals("")) {wr20="0";}
		if (wr21 == null || wr21.trim().equals("")) {wr21="0";}
		if (wr22 == null || wr22.trim().equals("")) {wr22="0";}
		if (wr23 == null || wr23.trim().equals("")) {wr23="0";}
		if (wr24 == null || wr24.trim().equals("")) {wr24="0";}
		if (wr25 == null || wr25.trim().equals("")) {wr25="0";}
		if (wr26 == null || wr26.trim().equals("")) {wr26="0";}
		if (wr27 == null || wr27.trim().equals("")) {wr27="0";}
		if (wr28 == null || wr28.trim().equals("")) {wr28="0";}
		if (wr29 == null || wr29.trim().equals("")) {wr29="0";}
		if (wr30 == null || wr30.trim().equals("")) {wr30="0";}
		if (wr31 == null || wr31.trim().equals("")) {wr31="0";}
		if (wr32 == null || wr32.trim().equals("")) {wr32="0";}


		// total weight over all 32 stored entries
		sum1 = (Double.parseDouble(wr1)+Double.parseDouble(wr2)
				+Double.parseDouble(wr3)+Double.parseDouble(wr4)
				+Double.parseDouble(wr5)+Double.parseDouble(wr6)
				+Double.parseDouble(wr7)+Double.parseDouble(wr8)
				+Double.parseDouble(wr9)+Double.parseDouble(wr10)
				+Double.parseDouble(wr11)+Double.parseDouble(wr12)
				+Double.parseDouble(wr13)+Double.parseDouble(wr14)
				+Double.parseDouble(wr15)+Double.parseDouble(wr16)
				+Double.parseDouble(wr17)+Double.parseDouble(wr18)
				+Double.parseDouble(wr19)+Double.parseDouble(wr20)
				+Double.parseDouble(wr21)+Double.parseDouble(wr22)
				+Double.parseDouble(wr23)+Double.parseDouble(wr24)
				+Double.parseDouble(wr25)+Double.parseDouble(wr26)
				+Double.parseDouble(wr27)+Double.parseDouble(wr28)
				+Double.parseDouble(wr29)+Double.parseDouble(wr30)
				+Double.parseDouble(wr31)+Double.parseDouble(wr32));



		// A Locale.US instance keeps the digits ASCII whatever the device locale is; "000000" pads
		// to six digits with no decimals, so 92.5 formats as "000092" under the default half-even
		// rounding.
		DecimalFormat formater = (DecimalFormat)   
				DecimalFormat.getInstance(Locale.US);   
		formater.applyPattern("000000");   

		String tmp1 = formater.format(sum1);   
		// The padded value only goes to standard output; the text view below uses the raw double.
		System.out.println(tmp1.substring(tmp1.length()-6));


		// Concatenating the double prints its Java form, such as "92.5", with
		// Android.code[position] appended directly after it with no space.
		reviewEdit.setText("     " +  "Well Done!" + (sum1) +Android.code[position] + " lifting with 8-Week Muscle Building Trainer");



		mFacebookCb = (CheckBox)findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(Connect41.this);
		// The session is restored from storage before isSessionValid is checked, so a saved login
		// shows as ticked with the stored name, or "Unknown" when that name is empty.
		mFacebook = new Facebook(APP_ID);
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			// Replaces the generic text set above with a personalised line while keeping the same
			// total and suffix.
			reviewEdit.setText(name + " lifted today "+  (sum1) +Android.code[position] + " with 8-Week Muscle Building Trainer" );
		}


		Button bfb = (Button) findViewById(R.id.buttonexit);
		bfb.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(),MainActivity.class);
				// Starts MainActivity without finishing this screen, so this screen stays on the
				// back stack.
				startActivityForResult(intent, 0);

			}
		});


		mFacebookCb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {	
				onFacebookClick();
			}
		});

		Button postBtn = (Button) findViewById(R.id.button1);
		postBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is read at click time, so edits the user makes to the message are what
				// gets posted; an empty message or an unticked box does nothing.
				String review = reviewEdit.getText().toString();
				if (review.equals("")) return;
				if (mFacebookCb.isChecked()) postToFacebook(review);
				
			}
			// The progress dialog shown here is cancelled in WallPostListener, on success or
			// failure.
			private void postToFacebook(String review) {
				mProgress.setMessage("Posting ...");
				mProgress.show();

				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
				Bundle params = new Bundle();
				params.putString("message", review);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "lifting-coach.example");
				params.putString("link", "http://www.lifting-coach.example");
				params.putString("description", "I hated every minute of training, but i said: Don't quit. Suffer now and live the rest of your life as a champion. "+
						"Muhammad Ali" );
				params.putString("picture", "http://www.lifting-coach.example/wp-content/uploads/2014/08/logo.png");
				// Sends an asynchronous POST to the user's feed with the message plus link,
				// caption, description and picture fields; the result arrives in WallPostListener.
				mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
			}
		}); //end post to facebook
	
		
	}

		

	
	
	/**
	 * A click has already toggled the box, so each branch resets it: with a session, "No" re-ticks
	 * it and "Yes" leaves unticking to mHandler after logout; without one, it stays unticked until
	 * login succeeds.
	 */
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Facebook connection?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					fbLogout();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();                        
					mFacebookCb.setChecked(true);
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			mFacebookCb.setChecked(false);
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
	}

	
	/**
	 * On success the session is saved before getFbName, so it survives a restart even if the name
	 * lookup fails; on errors or cancel the box is simply unticked.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, Connect41.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);
			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect41.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onError(DialogError e) {
			Toast.makeText(Connect41.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);                          
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}
	
	/**
	 * Built on the main thread, so it can update views; what 0 means the name was fetched, and any
	 * other value leaves the provisional "(No Name)" label. An empty name is stored as "No Name".
	 */
	private Handler mFbHandler = new Handler() {
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String)msg.obj;
				username = (username.equals("")) ? "No Name" : username; 
				SessionStore.saveName(username, Connect41.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect41.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Connect41.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * mFacebook.request blocks on the network, so it runs on a new thread. what starts at 1 and
	 * becomes 0 only after the name parses, and the handler is always messaged, so the
	 * "Finalizing" dialog is always dismissed.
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
					String me = mFacebook.request("me");
					// The view lookup happens here, but setText is posted to the UI thread below.
					final TextView reviewEdit  = (TextView)  findViewById(R.id.revieew);
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					what = 0;
					
					// views may only be touched on the UI thread
					final String fbName = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							reviewEdit.setText(fbName + " lifted today "+  (sum1) +Android.code[position] + " with 8-Week Muscle Building Trainer" );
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
	 * The stored session is cleared before logout is attempted, so it is gone even when logout
	 * throws and what stays 1.
	 */
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(Connect41.this);
				int what = 1;
				try {
					mFacebook.logout(Connect41.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}


	/**
	 * what 1 shows only a failure toast and leaves the checkbox as it was; 0 resets it to the
	 * unticked, grey "Not connected" state.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(Connect41.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect41.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * On success or failure the progress dialog is cancelled and the toast shown through
	 * mRunOnUi.
	 */
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect41.this, "Posted to Facebook", Toast.LENGTH_SHORT).show(); 					
				}
			});
		}

		public void onFacebookError(FacebookError error) {
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect41.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
		
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuweight, menu);
		return true;
	}

	

	/**
	 * Returns true for every item, handled or not. For menu_weight it passes the stored position
	 * to AlertDialogRadio as an argument; that dialog calls back onPositiveClick.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()){

		case R.id.menu_weight:	
			FragmentManager manager = getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();
			Bundle b  = new Bundle();
			SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
			// This local variable shadows the field, so the field keeps the value read in
			// onCreate.
			int position = sharedPreferences.getInt("position", 0);
			b.putInt("position", position );
			alert.setArguments(b);	
			alert.show(manager, "alert_dialog_radio");
			break;


		}


		return true;

	}




	/**
	 * commit writes synchronously, so the new position is saved before this screen reopens and
	 * shows it.
	 */
	@Override
	public void onPositiveClick(int position) {

		SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("position", position);
		editor.commit();

		Intent intent3 = new Intent(this, Connect41.class);
		startActivityForResult(intent3,0);
		finish();
	}



}
