/*
 * Shows a workout summary screen that adds up 32 stored weight entries and builds a congratulation
 * message from the total plus the string at index position of Android.code. The user can connect
 * Facebook through a checkbox and post that message to their feed. Login, the name lookup and
 * logout run asynchronously and hand their results back to the UI thread through mFbHandler,
 * mHandler or mRunOnUi. Each of these paths dismisses the shared progress dialog. The options menu
 * opens AlertDialogRadio to pick a new position, and onPositiveClick stores it and restarts this
 * activity so onCreate rebuilds the message with the new suffix.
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

public class Connect16 extends Activity implements AlertDialogRadio.AlertPositiveListener {
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Permissions requested in the login dialog started by onFacebookClick.
	 */
	private static final String[] PERMISSIONS = new String[] {"email", "public_profile", "user_friends"};

	private Facebook mFacebook;
	private CheckBox mFacebookCb;
	private ProgressDialog mProgress;
	/**
	 * Created while the activity is constructed on the main thread, so Runnables posted to it from
	 * request callbacks run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	/**
	 * Total of the 32 stored weights, set once in onCreate and reused when the message is rebuilt
	 * after the Facebook name arrives.
	 */
	double sum1;
	/**
	 * Index into Android.code, read from the share_name preferences; defaults to 0 when nothing
	 * has been stored yet.
	 */
	int position;
	int weight1, weight2, weight3, weight4, weight5, weight6, weight7, weight8, weight9, weight10,weight11, weight12, weight13, weight14, weight15, weight16, weight17, weight18, weight19, weight20,weight21, weight22, weight23, weight24, weight25, weight26, weight27, weight28, weight29, weight30,weight31, weight32;
	/**
	 * Name of the preferences file holding "position", shared by onCreate, the menu handler and
	 * onPositiveClick.
	 */
	String share_name = "ANDROID_VERSION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		
		// The position must be loaded before the message text is built, because both setText calls
		// index Android.code with it.
		SharedPreferences sharedPreferences2 = getSharedPreferences(share_name, MODE_PRIVATE);
		position = (sharedPreferences2.getInt("position", 0));
		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
		SharedPreferences appPrefs1;
		// Weights are read as strings under keys "wr1" to "wr32"; a missing key yields null.
		appPrefs1 = getSharedPreferences("Stage2P3w1d6", Activity.MODE_PRIVATE);
		String weightVal1 = appPrefs1.getString("wr1", null);
		String weightVal2 = appPrefs1.getString("wr2", null);
		String weightVal3 = appPrefs1.getString("wr3", null);
		String weightVal4 = appPrefs1.getString("wr4", null);
		String weightVal5 = appPrefs1.getString("wr5", null);
		String weightVal6 = appPrefs1.getString("wr6", null);
		String weightVal7 = appPrefs1.getString("wr7", null);
		String weightVal8 = appPrefs1.getString("wr8", null);
		String weightVal9 = appPrefs1.getString("wr9", null);
		String weightVal10 = appPrefs1.getString("wr10", null);
		String weightVal11 = appPrefs1.getString("wr11", null);
		String weightVal12 = appPrefs1.getString("wr12", null);
		String weightVal13 = appPrefs1.getString("wr13", null);
		String weightVal14 = appPrefs1.getString("wr14", null);
		String weightVal15 = appPrefs1.getString("wr15", null);
		String weightVal16 = appPrefs1.getString("wr16", null);
		String weightVal17 = appPrefs1.getString("wr17", null);
		String weightVal18 = appPrefs1.getString("wr18", null);
		String weightVal19 = appPrefs1.getString("wr19", null);
		String weightVal20 = appPrefs1.getString("wr20", null);
		String weightVal21 = appPrefs1.getString("wr21", null);
		String weightVal22 = appPrefs1.getString("wr22", null);
		String weightVal23 = appPrefs1.getString("wr23", null);
		String weightVal24 = appPrefs1.getString("wr24", null);
		String weightVal25 = appPrefs1.getString("wr25", null);
		String weightVal26 = appPrefs1.getString("wr26", null);
		String weightVal27 = appPrefs1.getString("wr27", null);
		String weightVal28 = appPrefs1.getString("wr28", null);
		String weightVal29 = appPrefs1.getString("wr29", null);
		String weightVal30 = appPrefs1.getString("wr30", null);
		String weightVal31 = appPrefs1.getString("wr31", null);
		String weightVal32 = appPrefs1.getString("wr32", null);
		// Null or whitespace-only entries become "0" so every entry can be parsed and an unfilled
		// entry adds nothing to the total.
		if(weightVal1 == null || weightVal1.trim().equals("")) {
			weightVal1 = "0";
        }
        if(weightVal2 == null || weightVal2.trim().equals("")) {
        	weightVal2 = "0";
        }
        if(weightVal3 == null || weightVal3.trim().equals("")) {
        	weightVal3 = "0";
        }
        if(weightVal4 == null || weightVal4.trim().equals("")) {
        	weightVal4 = "0";
        }
        if(weightVal5 == null || weightVal5.trim().equals("")) {
        	weightVal5 = "0";
        }
        if(weightVal6 == null || weightVal6.trim().equals("")) {
        	weightVal6 = "0";
        }
        if(weightVal7 == null || weightVal7.trim().equals("")) {
        	weightVal7 = "0";
        }
        if(weightVal8 == null || weightVal8.trim().equals("")) {
        	weightVal8 = "0";
        }
        if(weightVal9 == null || weightVal9.trim().equals("")) {
        	weightVal9 = "0";
        }
        if(weightVal10 == null || weightVal10.trim().equals("")) {
        	weightVal10 = "0";
        }
        if(weightVal11 == null || weightVal11.trim().equals("")) {
        	weightVal11 = "0";
        }
        if(weightVal12 == null || weightVal12.trim().equals("")) {
        	weightVal12 = "0";
        }
        if(weightVal13 == null || weightVal13.trim().equals("")) {
        	weightVal13 = "0";
        }
        if(weightVal14 == null || weightVal14.trim().equals("")) {
        	weightVal14 = "0";
        }
        if(weightVal15 == null || weightVal15.trim().equals("")) {
        	weightVal15 = "0";
        }
        if(weightVal16 == null || weightVal16.trim().equals("")) {
        	weightVal16 = "0";
        }
        if(weightVal17 == null || weightVal17.trim().equals("")) {
        	weightVal17 = "0";
        }
        if(weightVal18 == null || weightVal18.trim().equals("")) {
        	weightVal18 = "0";
        }
        if(weightVal19 == null || weightVal19.trim().equals("")) {
        	weightVal19 = "0";
        }
        if(weightVal20 == null || weightVal20.trim().equals("")) {
        	weightVal20 = "0";
        }
        if(weightVal21 == null || weightVal21.trim().equals("")) {
        	weightVal21 = "0";
        }
        if(weightVal22 == null || weightVal22.trim().equals("")) {
        	weightVal22 = "0";
        }
        if(weightVal23 == null || weightVal23.trim().equals("")) {
        	weightVal23 = "0";
        }
        if(weightVal24 == null || weightVal24.trim().equals("")) {
        	weightVal24 = "0";
        }
        if(weightVal25 == null || weightVal25.trim().equals("")) {
        	weightVal25 = "0";
        }
        if(weightVal26 == null || weightVal26.trim().equals("")) {
        	weightVal26 = "0";
        }
        if(weightVal27 == null || weightVal27.trim().equals("")) {
        	weightVal27 = "0";
        }
        if(weightVal28 == null || weightVal28.trim().equals("")) {
        	weightVal28 = "0";
        }
        if(weightVal29 == null || weightVal29.trim().equals("")) {
        	weightVal29 = "0";
        }
        if(weightVal30 == null || weightVal30.trim().equals("")) {
        	weightVal30 = "0";
        }
        if(weightVal31 == null || weightVal31.trim().equals("")) {
        	weightVal31 = "0";
        }
        if(weightVal32 == null || weightVal32.trim().equals("")) {
        	weightVal32 = "0";
        }
		
		
		
		// A stored value that is not a valid number makes parseDouble throw NumberFormatException,
		// which is not caught here. Example: entries "50", "" and "70.5" with the rest unset give
		// sum1 = 120.5.
		sum1 = Double.parseDouble(weightVal1)+Double.parseDouble(weightVal2)+Double.parseDouble(weightVal3)+Double.parseDouble(weightVal4)+Double.parseDouble(weightVal5)+Double.parseDouble(weightVal6)+Double.parseDouble(weightVal7)+Double.parseDouble(weightVal8)+Double.parseDouble(weightVal9)+Double.parseDouble(weightVal10)+Double.parseDouble(weightVal11)+Double.parseDouble(weightVal12)+Double.parseDouble(weightVal13)+Double.parseDouble(weightVal14)+Double.parseDouble(weightVal15)+Double.parseDouble(weightVal16)+Double.parseDouble(weightVal17)+Double.parseDouble(weightVal18)+Double.parseDouble(weightVal19)+Double.parseDouble(weightVal20)+Double.parseDouble(weightVal21)+Double.parseDouble(weightVal22)+Double.parseDouble(weightVal23)+Double.parseDouble(weightVal24)+Double.parseDouble(weightVal25)+Double.parseDouble(weightVal26)+Double.parseDouble(weightVal27)+Double.parseDouble(weightVal28)+Double.parseDouble(weightVal29)+Double.parseDouble(weightVal30)+Double.parseDouble(weightVal31)+Double.parseDouble(weightVal32);
		DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
        // The pattern "000000" rounds to a whole number and zero-pads to at least six digits. For
        // example, 120.5 rounds half-even to 120 and becomes "000120".
        formater.applyPattern("000000");
		String str = formater.format(sum1);
		// Taking the last six characters keeps only the low six digits when the total has more
		// than six. The result is only written to standard output.
		System.out.println(str.substring(str.length()-6));
		// The double is concatenated as is, so a total of 120 shows as "120.0".
		reviewEdit.setText("     Well Done! You are a champion! "+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");
		mFacebookCb = (CheckBox) this.findViewById(R.id.cb_facebook);

		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		SessionStore.restore(mFacebook, this);
		// With a restored valid session, the checkbox starts checked and the message switches to
		// the personalised wording.
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);

			String name = SessionStore.getName(this);
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			
			
			// Overwrites the generic message set above. The name here is the saved one, or
			// "Unknown" when the saved name is empty.
			reviewEdit.setText(name+" is a champion."+" He worked out today with "+sum1+Android.code[position]+" using 8-Week Muscle Building Trainer");
		}
		
		Button bfb = (Button)findViewById(R.id.buttonexit);
		bfb.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			    Intent intent = new Intent(v.getContext(), MainActivity.class);
			    // Opens MainActivity on top of this screen; this activity is not finished.
			    startActivityForResult(intent, 0);
			 }
		});

		mFacebookCb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFacebookClick();
			}
		});

		Button postBtn = (Button) this.findViewById(R.id.button1);
		postBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String message = reviewEdit.getText().toString();
				// An empty message, or an unchecked Facebook box, makes the click do nothing.
				if(!message.equals("")) {
					if(mFacebookCb.isChecked()) {
						postToFacebook(message);
					}
				}
			}

			// Shows the progress dialog, then sends the message with fixed link fields as an
			// asynchronous POST to the "me/feed" graph path. WallPostListener cancels the dialog
			// when the request completes or reports a Facebook error.
			private void postToFacebook(String message) {

				mProgress.setMessage("Posting ...");
				mProgress.show();

				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
				Bundle params = new Bundle();

					params.putString("message", message);
				

				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "trainer-site.example");
				params.putString("link", "http://www.trainer-site.example/service/the-muscle-building-trainer/");
				params.putString("description", "The man who has no imagination has no wings. - Muhammad Ali");
				params.putString("picture", "http://www.trainer-site.example/wp-content/uploads/2013/12/8-week-muscle-building-trainer.png");


				mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
				
			}
		});
	}

	/**
	 * A CheckBox toggles itself before its click listener runs, so each branch below sets the
	 * checked state explicitly. With a valid session, "Yes" logs out and "No" re-checks the box.
	 * Without a session, the box stays unchecked until login succeeds.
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
			// FORCE_DIALOG_AUTH makes the SDK use its web login dialog; the outcome arrives in
			// FbLoginDialogListener.
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
	}

	/**
	 * After a successful login, stores the session, marks the box connected with a placeholder
	 * label, and then fetches the real name. Errors and cancel leave the box unchecked.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, Connect16.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
				mFacebookCb.setTextColor(Color.BLACK);
			// Must run after SessionStore.save so the stored session exists when the name is later
			// saved alongside it.
			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect16.this, "Facebook connection failed", Toast.LENGTH_SHORT).show(); 
			mFacebookCb.setChecked(false);
		}

		public void onError(DialogError error) {
			Toast.makeText(Connect16.this, "Facebook connection failed", Toast.LENGTH_SHORT).show(); 
			mFacebookCb.setChecked(false);
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}

	/**
	 * The "me" request is a blocking network call, so it runs on a new thread. what starts at 1
	 * and becomes 0 only after the JSON "name" field is read. Any exception during the request or
	 * parsing leaves what at 1 and name empty.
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
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					what = 0;
					final String fbName = name;
					// Views may only be touched on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Rebuilds the message with the fetched name, using the same sum1 and
							// position as onCreate.
							reviewEdit.setText(fbName+" is a champion."+" He worked out today with "+sum1+Android.code[position]+" using 8-Week Muscle Building Trainer");
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Sent on both success and failure so the "Finalizing ..." dialog is always
				// dismissed.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Runs on the UI thread. A what of 0 means the name was fetched: it is stored, with "No Name"
	 * used for an empty name, and shown in the checkbox label. Any other value shows only a
	 * generic connected toast.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, Connect16.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect16.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show(); 
			} else {
				Toast.makeText(Connect16.this, "Connected to Facebook", Toast.LENGTH_SHORT).show(); 
			}
		}
	};

	/**
	 * The stored session is cleared before the logout call, so the saved data is gone even if
	 * logout throws. what stays 1 on an exception and becomes 0 on success.
	 */
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(Connect16.this);
				int what = 1;
				try {
					mFacebook.logout(Connect16.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	/**
	 * On failure (what 1), only a toast is shown and the label is left unchanged. On success, the
	 * checkbox is reset to its disconnected look.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(Connect16.this, "Facebook logout failed", Toast.LENGTH_SHORT).show(); 
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect16.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show(); 
			}
		}
	};

	/**
	 * Request callbacks arrive off the UI thread, so each one posts its dialog and toast work
	 * through mRunOnUi.
	 */
	private final class WallPostListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect16.this, "Posted to Facebook", Toast.LENGTH_SHORT).show(); 
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError error) {
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(Connect16.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuweight, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The local position read below shadows the field, so the dialog is given the value
		// currently stored rather than the one loaded in onCreate.
		switch (item.getItemId()) {
			case R.id.menu_weight:
				FragmentManager manager = getFragmentManager();
				AlertDialogRadio alert = new AlertDialogRadio();
				Bundle b = new Bundle();

				SharedPreferences sharedPreferences2 = getSharedPreferences(share_name, MODE_PRIVATE);
				int position = (sharedPreferences2.getInt("position", 0));
				b.putInt("position", position);
				alert.setArguments(b);
				alert.show(manager, "alert_dialog_radio");
				break;
		}
		return true;
	}
	
	
	/**
	 * Called from AlertDialogRadio when the user confirms a choice.
	 */
	public void onPositiveClick(int position){
		SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("position", position);
        // commit writes synchronously, so the new instance started next reads the updated position
        // in onCreate.
        editor.commit();
        
        Intent intent3 = new Intent(this, Connect16.class);
		startActivityForResult(intent3, 0);
		// Finishing this instance leaves only the restarted copy, which shows the message with the
		// new Android.code suffix.
		finish();
	}	
}
