/*
 * Builds a share message from 32 stored values and lets the user connect to Facebook and post that
 * message to their feed. onCreate parses and sums the values into sum1, picks a suffix from
 * Android.code by a stored position, and wires up the checkbox, exit and post buttons. The
 * checkbox drives login (authorize, then a background "me" request for the user's name) or logout
 * (also on a background thread). Each background task reports back through its own Handler, which
 * runs on the UI thread and dismisses the shared mProgress dialog. The options menu lets the user
 * pick a new position, which is saved before this screen is reopened.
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
import android.view.View.OnClickListener;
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
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Connect44 extends Activity implements AlertDialogRadio.AlertPositiveListener {

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Requested in onFacebookClick when no valid session exists.
	 */
	private static final String[] PERMISSIONS = new String[] { "publish_stream", "read_stream", "offline_access" };
	private CheckBox mFacebookCb;
	private Facebook mFacebook;
	 /**
	  * Index into Android.code, loaded from the "position" key of the share_name preferences in
	  * onCreate, so it must stay within that array's bounds or building the message throws.
	  */
	 int position; 
	 /**
	  * Total of wr1..wr32, set once in onCreate and read again by getFbName's worker thread when
	  * it rebuilds the message with the user's name.
	  */
	 double sum1;
	private ProgressDialog mProgress;
	/**
	 * Created during construction on the activity's thread, so Runnables posted to it from SDK or
	 * worker threads run where views may be touched.
	 */
	private Handler mRunOnUi = new Handler();


  	 /**
  	  * Preference file holding "position", read in onCreate and the menu handler and written by
  	  * onPositiveClick.
  	  */
  	 String share_name="ANDROID_VERSION";
	 int ww1,ww2,ww3,ww4,ww5,ww6,ww7,ww8,ww9,ww10,ww11,ww12,ww13,ww14,ww15,ww16,ww17,ww18,ww19,ww20,ww21,ww22,ww23,ww24,ww25,ww26,ww27,ww28,ww29,ww30,ww31,ww32;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);

		 SharedPreferences settings = getSharedPreferences(share_name, MODE_PRIVATE);
		    position=settings.getInt("position", 0);	
		
		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
		SharedPreferences weightPreferences1 = getSharedPreferences("Stage2P3w4d4",MODE_PRIVATE);
		 String wr1 = weightPreferences1.getString("wr1",null);
		 String wr2 = weightPreferences1.getString("wr2",null);
		 String wr3 = weightPreferences1.getString("wr3",null);
		 String wr4 = weightPreferences1.getString("wr4",null);
		 String wr5 = weightPreferences1.getString("wr5",null);
		 String wr6 = weightPreferences1.getString("wr6",null);
		 String wr7 = weightPreferences1.getString("wr7",null);
		 String wr8 = weightPreferences1.getString("wr8",null);
		 String wr9 = weightPreferences1.getString("wr9",null);
		 String wr10 = weightPreferences1.getString("wr10",null);
		 String wr11 = weightPreferences1.getString("wr11",null);
		 String wr12 = weightPreferences1.getString("wr12",null);
		 String wr13 = weightPreferences1.getString("wr13",null);
		 String wr14 = weightPreferences1.getString("wr14",null);
		 String wr15 = weightPreferences1.getString("wr15",null);
		 String wr16 = weightPreferences1.getString("wr16",null);
		 String wr17 = weightPreferences1.getString("wr17",null);
		 String wr18 = weightPreferences1.getString("wr18",null);
		 String wr19 = weightPreferences1.getString("wr19",null);
		 String wr20 = weightPreferences1.getString("wr20",null);
		 String wr21 = weightPreferences1.getString("wr21",null);
		 String wr22 = weightPreferences1.getString("wr22",null);
		 String wr23 = weightPreferences1.getString("wr23",null);
		 String wr24 = weightPreferences1.getString("wr24",null);
		 String wr25 = weightPreferences1.getString("wr25",null);
		 String wr26 = weightPreferences1.getString("wr26",null);
		 String wr27 = weightPreferences1.getString("wr27",null);
		 String wr28 = weightPreferences1.getString("wr28",null);
		 String wr29 = weightPreferences1.getString("wr29",null);
		 String wr30 = weightPreferences1.getString("wr30",null);
		 String wr31 = weightPreferences1.getString("wr31",null);
		 String wr32 = weightPreferences1.getString("wr32",null);
		  
		 
		 // Missing or blank entries become "0" so parseDouble below never sees null or empty text;
		 // any other non-numeric text still makes parseDouble throw NumberFormatException and ends
		 // onCreate.
		 if (wr1==null || wr1.trim().equals(""))
			 wr1="0";
		 if (wr2==null || wr2.trim().equals(""))
			 wr2="0";
		 if (wr3==null || wr3.trim().equals(""))
			 wr3="0";
		 if (wr4==null || wr4.trim().equals(""))
			 wr4="0";
		 if (wr5==null || wr5.trim().equals(""))
			 wr5="0";
		 if (wr6==null || wr6.trim().equals(""))
			 wr6="0";
		 if (wr7==null || wr7.trim().equals(""))
			 wr7="0";
		 if (wr8==null || wr8.trim().equals(""))
			 wr8="0";
		 if (wr9==null || wr9.trim().equals(""))
			 wr9="0";
		 if (wr10==null || wr10.trim().equals(""))
			 wr10="0";
		 if (wr11==null || wr11.trim().equals(""))
			 wr11="0";
		 if (wr12==null || wr12.trim().equals(""))
			 wr12="0";
		 if (wr13==null || wr13.trim().equals(""))
			 wr13="0";
		 if (wr14==null || wr14.trim().equals(""))
			 wr14="0";
		 if (wr15==null || wr15.trim().equals(""))
			 wr15="0";
		 if (wr16==null || wr16.trim().equals(""))
			 wr16="0";
		 if (wr17==null || wr17.trim().equals(""))
			 wr17="0";
		 if (wr18==null || wr18.trim().equals(""))
			 wr18="0";
		 if (wr19==null || wr19.trim().equals(""))
			 wr19="0";
		 if (wr20==null || wr20.trim().equals(""))
			 wr20="0";
		 if (wr21==null || wr21.trim().equals(""))
			 wr21="0";
		 if (wr22==null || wr22.trim().equals(""))
			 wr22="0";
		 if (wr23==null || wr23.trim().equals(""))
			 wr23="0";
		 if (wr24==null || wr24.trim().equals(""))
			 wr24="0";
		 if (wr25==null || wr25.trim().equals(""))
			 wr25="0";
		 if (wr26==null || wr26.trim().equals(""))
			 wr26="0";
		 if (wr27==null || wr27.trim().equals(""))
			 wr27="0";
		 if (wr28==null || wr28.trim().equals(""))
			 wr28="0";
		 if (wr29==null || wr29.trim().equals(""))
			 wr29="0";
		 if (wr30==null || wr30.trim().equals(""))
			 wr30="0";
		 if (wr31==null || wr31.trim().equals(""))
			 wr31="0";
		 if (wr32==null || wr32.trim().equals(""))
			 wr32="0";

		 // For example, wr1 "50", wr2 "  " and all others missing gives 0 for each blank or
		 // missing entry and sum1 50.0, which the messages print in double form as "50.0".
		 sum1=Double.parseDouble(wr1)+Double.parseDouble(wr2)+
				 Double.parseDouble(wr3)+Double.parseDouble(wr4)+
				 Double.parseDouble(wr5)+Double.parseDouble(wr6)+
				 Double.parseDouble(wr7)+Double.parseDouble(wr8)+
				 Double.parseDouble(wr9)+Double.parseDouble(wr10)+
				 Double.parseDouble(wr11)+Double.parseDouble(wr12)+
				 Double.parseDouble(wr13)+Double.parseDouble(wr14)+
				 Double.parseDouble(wr15)+Double.parseDouble(wr16)+
				 Double.parseDouble(wr17)+Double.parseDouble(wr18)+
				 Double.parseDouble(wr19)+Double.parseDouble(wr20)+
				 Double.parseDouble(wr21)+Double.parseDouble(wr22)+
				 Double.parseDouble(wr23)+Double.parseDouble(wr24)+
				 Double.parseDouble(wr25)+Double.parseDouble(wr26)+
				 Double.parseDouble(wr27)+Double.parseDouble(wr28)+
				 Double.parseDouble(wr29)+Double.parseDouble(wr30)+
				 Double.parseDouble(wr31)+Double.parseDouble(wr32);
		 
		 // Zero-pads the total to six digits, so 50.0 becomes "000050", and 1234567 keeps only its
		 // last six digits "234567"; the result only goes to standard output and never reaches the
		 // message.
		 java.text.DecimalFormat formater = (java.text.DecimalFormat) java.text.NumberFormat
				    .getInstance(java.util.Locale.US);
				formater.applyPattern("000000");
				String tmp1=formater.format(sum1);
				System.out.println( tmp1.substring(tmp1.length()-6));

		
	// Default message shown until a name is known; the two branches below and getFbName replace it
	// with a personalised one.
	reviewEdit.setText("     Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");
					 

		
		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);

		// Create the Facebook Object using the app id.
		mProgress = new ProgressDialog(this);
		// mProgress must exist before any login, logout or post path shows it or a handler
		// dismisses it.
		mFacebook = new Facebook(APP_ID);

		// restore session if one exists
		SessionStore.restore(mFacebook, this);


		// A session restored from SessionStore counts as connected, so the checkbox is ticked and
		// labelled with the saved name, shown as "Unknown" when the saved name is empty.
		if (mFacebook.isSessionValid()) {

			mFacebookCb.setChecked(true);
        	String fbFirstName = SessionStore.getName(this);
            fbFirstName = (fbFirstName.equals(""))? "Unknown":fbFirstName;
            mFacebookCb.setText("  Facebook  (" + fbFirstName + ")");
            mFacebookCb.setTextColor(Color.BLACK);
            reviewEdit.setText(fbFirstName + " lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
        }
		

		  Button bfb = (Button) findViewById(R.id.buttonexit);
		  // Capture button clicks 
		  bfb.setOnClickListener(new OnClickListener() {
		   public void onClick(View v) {
		    // Start MainActivity
		       Intent intent = new Intent(v.getContext(), MainActivity.class);
			   // Starts MainActivity with request code 0; no onActivityResult is shown to handle a
			   // result.
			   startActivityForResult(intent, 0);    
		  }
		 });

		  mFacebookCb.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onFacebookClick();
				}
			});
		   
		  Button mPostButton = (Button) findViewById(R.id.button1);
	        mPostButton.setOnClickListener(new OnClickListener() {
	        	public void onClick(View v) {
	        		String postText = reviewEdit.getText().toString();
	        		// The checkbox doubles as the connection flag, since it is only left checked
	        		// after a valid session or a completed login, so posting needs both text and
	        		// that tick.
	        		if (!postText.equals("") && mFacebookCb.isChecked()) {
	        			postToFacebook(postText);
	        		}
	        	}
	        	private void postToFacebook(String postText) {

	        		mProgress.setMessage("Posting ...");
	        		mProgress.show();
	        		// A new runner per post; its callback arrives off the UI thread, which is why
	        		// WallPostListener goes through mRunOnUi.
	        		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

	        		
	        		Bundle params = new Bundle();
	        		
	        		params.putString("message", postText);
	        		params.putString("name", "8-Week Muscle Building Trainer");
	        		params.putString("caption", "trainer.example");
	        		params.putString("link", "http://www.trainer.example");
	        		params.putString("description", "Strength does not come from physical capacity. " +
	        				"It comes from an indomitable will. - Mahatma Gandhi");
	        		params.putString("picture", "http://www.trainer.example/wp-content/uploads/2014/08/logo.png");
	        		
	        		// The result goes to WallPostListener, which cancels the progress dialog on
	        		// success or failure.
	        		mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
	 
	        	}
	        });		
	 }	


	/*
	 * Facebook business
	 */


	private Handler mFbHandler = new Handler() {
		// Receives getFbName's result: what 0 carries the fetched name in obj, and what 1 means
		// the request or parse failed, leaving the "No Name" label set by FbLoginDialogListener.
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
		        String fbFirstName = (String) msg.obj;
		        fbFirstName = (fbFirstName.equals(""))? "No Name":fbFirstName;
		        // Saving the name lets onCreate label the checkbox on later launches without
		        // another request.
		        SessionStore.saveName(fbFirstName, Connect44.this);
				mFacebookCb.setText("  Facebook (" + fbFirstName + ")");

		        Toast.makeText(Connect44.this,
						 "Connected to Facebook as " + fbFirstName,
						 Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Connect44.this,
						 "Connected to Facebook",
						 Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * By the time this runs the CheckBox has already toggled itself, so each branch restores a
	 * state that matches the session: "No" re-ticks it, and the login path unticks it until
	 * FbLoginDialogListener succeeds.
	 */
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("Delete current Facebook connection?")
		           .setCancelable(false)
		           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                    // Logout runs only on "Yes"; the dialog cannot be dismissed any other
		                    // way because it is not cancelable.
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
			// The outcome is delivered to FbLoginDialogListener; every path except onComplete
			// leaves the box unticked.
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());  
		}
	}	

	/**
	 * Handles the login dialog outcome: success persists the session and starts the name lookup,
	 * while error, SDK error and cancel all leave the box unticked.
	 */
	private final class FbLoginDialogListener implements DialogListener {
		public void onComplete(Bundle values) {
			// Persists the new session so the SessionStore.restore call in onCreate can reuse it
			// on the next launch.
			SessionStore.save(mFacebook, Connect44.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);

			getFbName();				
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect44.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onError(DialogError e) {
            Toast.makeText(Connect44.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}

	}

	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		// The "me" request is a blocking network call, so it runs on a worker thread; a message is
		// sent to mFbHandler on every path, with what staying 1 and name "" if anything fails.
		new Thread() {
			@Override
			public void run() {
				String name = "";
				int what = 1;
				try {
					String me = mFacebook.request("me");
					
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
					
					// Any failure here, such as a network error, a response that is not a JSON
					// object, or a missing "name" field, skips setting what to 0.
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					what = 0;
					// With name N and sum1 50.0 this reads "N lifted today 50.0", followed by
					// Android.code[position] and the trailing text.
					final String postText = name + " lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer";
					// Views may only be touched on the UI thread
					mRunOnUi.post(new Runnable() {
						@Override
						public void run() {
							reviewEdit.setText(postText);
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// obtainMessage(what, obj) puts the name in msg.obj for handleMessage to cast back
				// to String.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));			
			}
		}.start();
	}


	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				// The stored session is cleared before logout is attempted, so it is gone even
				// when logout throws and what stays 1.
				SessionStore.clear(Connect44.this);
				
				int what = 1;
				try {
					mFacebook.logout(Connect44.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));			
			}
		}.start();
	}

	/**
	 * Handles fbLogout's result on the UI thread; on failure the checkbox keeps whatever state the
	 * click left it in, and on success it is reset to the not-connected look.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(Connect44.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
			} else {
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);

				Toast.makeText(Connect44.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
			}
		}			
	};


	   /**
	    * Both callbacks hop to the UI thread to close the progress dialog and confirm the post or
	    * report its failure.
	    */
	   private final class WallPostListener extends BaseRequestListener {
	           public void onComplete(final String response) {
	                   mRunOnUi.post(new Runnable() {
	                           @Override
	                           public void run() {
	                        	   mProgress.cancel();
	                                   Toast.makeText(Connect44.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
	                           }
	                   });
	           }

	           public void onFacebookError(FacebookError error) {
	                   super.onFacebookError(error);
	                   mRunOnUi.post(new Runnable() {
	                           public void run() {
	                                   mProgress.cancel();
	                                   Toast.makeText(Connect44.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
	                           }
	                   });
	           }
	   }	

		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menuweight, menu);
			return true;
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// menu_weight opens AlertDialogRadio with the stored position as its argument; the
			// user's choice comes back through onPositiveClick.
			switch (item.getItemId()) {
			case R.id.menu_weight:
			FragmentManager manager = getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();
		    Bundle b  = new Bundle();	
			  SharedPreferences settings = getSharedPreferences(share_name, MODE_PRIVATE);
			    // Reads a fresh value from preferences into a local that shadows the position
			    // field, so the field itself is not changed here.
			    int position = settings.getInt("position", 0);	
		    b.putInt("position", position);  
		    alert.setArguments(b);
			alert.show(manager, "alert_dialog_radio");
			break;
			default:
			break;
			}
			return true;
			}

		@Override
		public void onPositiveClick(int position) {
			SharedPreferences settings = getSharedPreferences(share_name, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("position", position);
			editor.commit();
			 Intent intent3 = new Intent(this, Connect44.class);
			   startActivityForResult(intent3, 0);   		
			   finish();
			}	
}
