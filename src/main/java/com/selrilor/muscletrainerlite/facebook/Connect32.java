/*
 * Shows a shareable summary built from 32 stored weight records and lets the user connect to
 * Facebook and post that summary to their feed. onCreate reads and sums the records, builds the
 * message text, restores any saved Facebook session and wires up the checkbox, post and exit
 * buttons. Checking the box starts login (FbLoginDialogListener, then getFbName on a worker
 * thread), and unchecking a live session runs fbLogout on a worker thread. Both hand their results
 * back to the UI thread through mFbHandler and mHandler, which close the shared ProgressDialog and
 * update the checkbox. The options menu opens AlertDialogRadio, whose positive click stores a new
 * "position" and reopens this screen with it.
 */
package com.selrilor.muscletrainerlite.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Implements AlertDialogRadio.AlertPositiveListener so that the radio dialog shown from the
 * options menu reports the chosen index back through onPositiveClick.
 */
public class Connect32 extends Activity implements AlertDialogRadio.AlertPositiveListener{
	/**
	 * Handed to the Facebook constructor in onCreate, which creates the session object every other
	 * method here uses.
	 */
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Requested from the user when onFacebookClick calls authorize and no valid session exists.
	 */
	private static final String[] PERMISSIONS = { "publish_stream", "read_stream", "offline_access" };
	private Facebook mFacebook;
	private ProgressDialog mProgress;
	private CheckBox mFacebookCb;
	/**
	 * Built when the activity instance is constructed, so it posts to the thread that created the
	 * activity; WallPostListener uses it to get back from the request callback before touching the
	 * dialog or showing a toast.
	 */
	private Handler mRunOnUi = new Handler();
	/**
	 * Name of the preferences file that holds the selected "position"; onCreate, the menu handler
	 * and onPositiveClick all read or write it under the same key.
	 */
	String share_name="ANDROID_VERSION";
	/**
	 * Index into Android.code, read once in onCreate; it must be a valid index for that array or
	 * building the message text throws.
	 */
	int position;
	/**
	 * Total of the 32 records, computed in onCreate and reused later by getFbName when it rebuilds
	 * the text with the account name.
	 */
	double sum1;
	int ww1;
	int ww2;
	int ww3;
	int ww4;
	int ww5;
	int ww6;
	int ww7;
	int ww8;
	int ww9;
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
	int ww30;
	int ww31;
	int ww32;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		
		
		// Defaults to 0 when no choice has been stored yet, so the first Android.code entry is
		// used.
		SharedPreferences sharedPreferences=getSharedPreferences(share_name,Context.MODE_PRIVATE);
		position=sharedPreferences.getInt("position", 0);
		
		final TextView reviewEdit = (TextView)findViewById(R.id.revieew);
		// getting weight records from preferences
		SharedPreferences weightPreferences =
	            getSharedPreferences("Stage2P3w3d2", Context.MODE_PRIVATE);
		// Records are stored as strings under keys "wr1" to "wr32"; a missing key gives null here.
		String weightRec1 = weightPreferences.getString("wr1", null);
		String weightRec2 = weightPreferences.getString("wr2", null);
		String weightRec3 = weightPreferences.getString("wr3", null);
		String weightRec4 = weightPreferences.getString("wr4", null);
		String weightRec5 = weightPreferences.getString("wr5", null);
		String weightRec6 = weightPreferences.getString("wr6", null);
		String weightRec7 = weightPreferences.getString("wr7", null);
		String weightRec8 = weightPreferences.getString("wr8", null);
		String weightRec9 = weightPreferences.getString("wr9", null);
		String weightRec10 = weightPreferences.getString("wr10", null);
		String weightRec11 = weightPreferences.getString("wr11", null);
		String weightRec12 = weightPreferences.getString("wr12", null);
		String weightRec13 = weightPreferences.getString("wr13", null);
		String weightRec14 = weightPreferences.getString("wr14", null);
		String weightRec15 = weightPreferences.getString("wr15", null);
		String weightRec16 = weightPreferences.getString("wr16", null);
		String weightRec17 = weightPreferences.getString("wr17", null);
		String weightRec18 = weightPreferences.getString("wr18", null);
		String weightRec19 = weightPreferences.getString("wr19", null);
		String weightRec20 = weightPreferences.getString("wr20", null);
		String weightRec21 = weightPreferences.getString("wr21", null);
		String weightRec22 = weightPreferences.getString("wr22", null);
		String weightRec23 = weightPreferences.getString("wr23", null);
		String weightRec24 = weightPreferences.getString("wr24", null);
		String weightRec25 = weightPreferences.getString("wr25", null);
		String weightRec26 = weightPreferences.getString("wr26", null);
		String weightRec27 = weightPreferences.getString("wr27", null);
		String weightRec28 = weightPreferences.getString("wr28", null);
		String weightRec29 = weightPreferences.getString("wr29", null);
		String weightRec30 = weightPreferences.getString("wr30", null);
		String weightRec31 = weightPreferences.getString("wr31", null);
		String weightRec32 = weightPreferences.getString("wr32", null);
		// Null or blank records become "0" so that they add nothing to the sum. Any other text
		// that is not a number still reaches Double.parseDouble, which throws
		// NumberFormatException, and onCreate does not catch it.
		if(weightRec1==null || weightRec1.trim().equals("")){
			weightRec1="0";
		}
		if(weightRec2==null || weightRec2.trim().equals("")){
			weightRec2="0";
		}
		if(weightRec3==null || weightRec3.trim().equals("")){
			weightRec3="0";
		}
		if(weightRec4==null || weightRec4.trim().equals("")){
			weightRec4="0";
		}
		if(weightRec5==null || weightRec5.trim().equals("")){
			weightRec5="0";
		}
		if(weightRec6==null || weightRec6.trim().equals("")){
			weightRec6="0";
		}
		if(weightRec7==null || weightRec7.trim().equals("")){
			weightRec7="0";
		}
		if(weightRec8==null || weightRec8.trim().equals("")){
			weightRec8="0";
		}
		if(weightRec9==null || weightRec9.trim().equals("")){
			weightRec9="0";
		}
		if(weightRec10==null || weightRec10.trim().equals("")){
			weightRec10="0";
		}
		if(weightRec11==null || weightRec11.trim().equals("")){
			weightRec11="0";
		}
		if(weightRec12==null || weightRec12.trim().equals("")){
			weightRec12="0";
		}
		if(weightRec13==null || weightRec13.trim().equals("")){
			weightRec13="0";
		}
		if(weightRec14==null || weightRec14.trim().equals("")){
			weightRec14="0";
		}
		if(weightRec15==null || weightRec15.trim().equals("")){
			weightRec15="0";
		}
		if(weightRec16==null || weightRec16.trim().equals("")){
			weightRec16="0";
		}
		if(weightRec17==null || weightRec17.trim().equals("")){
			weightRec17="0";
		}
		if(weightRec18==null || weightRec18.trim().equals("")){
			weightRec18="0";
		}
		if(weightRec19==null || weightRec19.trim().equals("")){
			weightRec19="0";
		}
		if(weightRec20==null || weightRec20.trim().equals("")){
			weightRec20="0";
		}
		if(weightRec21==null || weightRec21.trim().equals("")){
			weightRec21="0";
		}
		if(weightRec22==null || weightRec22.trim().equals("")){
			weightRec22="0";
		}
		if(weightRec23==null || weightRec23.trim().equals("")){
			weightRec23="0";
		}
		if(weightRec24==null || weightRec24.trim().equals("")){
			weightRec24="0";
		}
		if(weightRec25==null || weightRec25.trim().equals("")){
			weightRec25="0";
		}
		if(weightRec26==null || weightRec26.trim().equals("")){
			weightRec26="0";
		}
		if(weightRec27==null || weightRec27.trim().equals("")){
			weightRec27="0";
		}
		if(weightRec28==null || weightRec28.trim().equals("")){
			weightRec28="0";
		}
		if(weightRec29==null || weightRec29.trim().equals("")){
			weightRec29="0";
		}
		if(weightRec30==null || weightRec30.trim().equals("")){
			weightRec30="0";
		}
		if(weightRec31==null || weightRec31.trim().equals("")){
			weightRec31="0";
		}
		if(weightRec32==null || weightRec32.trim().equals("")){
			weightRec32="0";
		}
		// Plain sum of the 32 parsed values. For example, if only wr1 = "100" and wr2 = "37.5" are
		// set and the rest are blank, sum1 is 137.5.
		sum1=Double.parseDouble(weightRec1)+Double.parseDouble(weightRec2)+Double.parseDouble(weightRec3)
		+Double.parseDouble(weightRec4)+Double.parseDouble(weightRec5)+Double.parseDouble(weightRec6)
		+Double.parseDouble(weightRec7)+Double.parseDouble(weightRec8)+Double.parseDouble(weightRec9)
		+Double.parseDouble(weightRec10)+Double.parseDouble(weightRec11)+Double.parseDouble(weightRec12)
		+Double.parseDouble(weightRec13)+Double.parseDouble(weightRec14)+Double.parseDouble(weightRec15)
		+Double.parseDouble(weightRec16)+Double.parseDouble(weightRec17)+Double.parseDouble(weightRec18)
		+Double.parseDouble(weightRec19)+Double.parseDouble(weightRec20)+Double.parseDouble(weightRec21)
		+Double.parseDouble(weightRec22)+Double.parseDouble(weightRec23)+Double.parseDouble(weightRec24)
		+Double.parseDouble(weightRec25)+Double.parseDouble(weightRec26)+Double.parseDouble(weightRec27)
		+Double.parseDouble(weightRec28)+Double.parseDouble(weightRec29)+Double.parseDouble(weightRec30)
		+Double.parseDouble(weightRec31)+Double.parseDouble(weightRec32);
		// Locale.US fixes the digit symbols. The pattern "000000" rounds to a whole number and
		// pads it to at least six digits, so 137.5 becomes "000138" (half-even rounding) and
		// 1234.0 becomes "001234".
		DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
		formater.applyPattern("000000");
		String tmp1 = formater.format(sum1);
		// Keeps only the last six characters, which matters only when the total reaches seven
		// digits. The formatted string goes to standard output only; the displayed text below uses
		// sum1 directly.
		System.out.println(tmp1.substring(tmp1.length() - 6)); 
		// sum1 is concatenated as a double, so a whole total shows with ".0" (for example 1234.0).
		reviewEdit.setText("     " + "Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");
		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Loads any previously saved token into mFacebook so that isSessionValid can report an
		// existing login without asking the user again.
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
		    // A stored empty name is shown as "Unknown". The text then switches to the named form
		    // that getFbName also produces after a fresh login.
		    name = (name.equals("")) ? "Unknown" : name;
		    mFacebookCb.setText("  Facebook" + "  (" + name + ")");
		    mFacebookCb.setTextColor(Color.BLACK);
		    reviewEdit.setText(name + " lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");		}
		
		Button bfb = (Button)findViewById(R.id.buttonexit);
		bfb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts MainActivity with request code 0. This activity is not finished, so it
				// stays on the back stack.
				Intent intent = new Intent(v.getContext(), MainActivity.class);
			    startActivityForResult(intent, 0);
		}
		});
	
		// button Facebook clicking on
		 mFacebookCb.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	// By the time this runs, the CheckBox has already toggled its own checked
		        	// state; onFacebookClick sets the state explicitly on every path.
		        	onFacebookClick();
		        	
		        }
		    });
		// button post clicking on
		    Button postBtn = (Button) findViewById(R.id.button1);
			postBtn.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View v) {
		    		 String review = reviewEdit.getText().toString();
		    		 // Posting only happens when there is text and the box is checked. A checked
		    		 // box normally means a session exists, because every login failure or logout
		    		 // path unchecks it.
		    		 if (!review.equals("") && mFacebookCb.isChecked()) {
		    			 postToFacebook(review);
		    		 }
		    	 }
		    	 private void postToFacebook(String review) {
		             mProgress.setMessage("Posting ...");
		             // The dialog shown here is closed by WallPostListener, whether the post
		             // succeeds or fails.
		             mProgress.show();
		             AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
		             Bundle params = new Bundle();
		             params.putString("message", review);
		             params.putString("name", "8-Week Muscle Building Trainer");
		             params.putString("caption", "trainer-app.example");
		             params.putString("link", "http://www.trainer-app.example");
		             params.putString("description", "You give what you give, what you don't give is lost forever, this day will never come again.");
		             params.putString("picture", "http://www.trainer-app.example/wp-content/uploads/2014/08/logo.png");
		             // Runs on a background thread inside AsyncFacebookRunner; the result arrives
		             // in WallPostListener, not on the UI thread.
		             mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
		         }
		    });
		
    }
	private void onFacebookClick() {
        // A live session means the click is a request to disconnect, so the user is asked first.
        // Otherwise the click starts a login.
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
                             // The click had already unchecked the box, so declining puts it back
                             // to match the still-valid session.
                             mFacebookCb.setChecked(true);
                        }
                    });
             AlertDialog alert = builder.create();
             alert.show();
        } else {
        	// Kept unchecked until login succeeds; FbLoginDialogListener.onComplete is the only
        	// place that checks it.
        	mFacebookCb.setChecked(false);          
            mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
        }
    }
	/**
	 * Receives the login result. Success saves the session and fetches the name. Error and cancel
	 * leave the box unchecked, so the post button stays inactive.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
              SessionStore.save(mFacebook, Connect32.this);
              // Placeholder label shown until getFbName and mFbHandler replace it with the real
              // account name.
              mFacebookCb.setText("  Facebook" + " (" + "No Name" + ")");
              mFacebookCb.setChecked(true);
              mFacebookCb.setTextColor(Color.BLACK);
              getFbName();
        }
        public void onFacebookError(FacebookError error) {
            Toast.makeText(Connect32.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }        
        public void onError(DialogError error) {
            Toast.makeText(Connect32.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }
        public void onCancel() {
            mFacebookCb.setChecked(false);
        }
	}
	/**
	 * On success or failure it returns to the UI thread through mRunOnUi to close the progress
	 * dialog.
	 */
	private final class WallPostListener extends BaseRequestListener {
        public void onComplete(final String response) {
              mRunOnUi.post(new Runnable() {
                  public void run() {
                      mProgress.cancel();
                      Toast.makeText(Connect32.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
                  }
              });
        }

        public void onFacebookError(FacebookError error) {
            super.onFacebookError(error);
            mRunOnUi.post(new Runnable() {
                public void run() {
                    mProgress.cancel();
                    Toast.makeText(Connect32.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
	}
	
	/**
	 * Asks the Graph API for "me" on a new thread, because the synchronous request blocks. It
	 * reports back through mFbHandler with what = 0 and the name on success, or what = 1 and "" on
	 * failure.
	 */
	private void getFbName() {
        mProgress.setMessage("Finalizing ...");
        mProgress.show();
        new Thread() {
            @Override public void run() {
                String name = "";
                int what = 1;
                try {
                    // Any exception from the request, the JSON parse or a missing "name" skips the
                    // rest of the try and leaves what at 1.
                    String me = mFacebook.request("me");
                    final TextView reviewEdit = (TextView)findViewById(R.id.revieew);
                    JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                    name = jsonObj.getString("name");
                    // Set before the text is built, so if building the text fails afterwards,
                    // mFbHandler still receives the name with what = 0.
                    what = 0;
                    final String reviewText = name + " lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer";
                    // views may only be changed on the UI thread
                    runOnUiThread(new Runnable() {
                        public void run() {
                            reviewEdit.setText(reviewText);
                        }
                    });
                    }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Always sent, success or failure, so the "Finalizing" dialog is always dismissed
                // on the UI thread.
                mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
            } 
        }.start();
    }
	
	/**
	 * Created at instance construction like the other Handlers, so handleMessage runs on the
	 * thread that built the activity. It persists the name only when what is 0, turning an empty
	 * name into "No Name".
	 */
	private Handler mFbHandler = new Handler() {
	    @Override public void handleMessage(Message msg) {
	        mProgress.dismiss();
	        if (msg.what == 0) {
	            String username = (String)msg.obj;
	            username = (username.equals("")) ? "No Name" : username;
	        	SessionStore.saveName(username, Connect32.this);
	            mFacebookCb.setText("  Facebook" + " (" + username + ")");
	            Toast.makeText(Connect32.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();
	        }
	        else { 
	        	Toast.makeText(Connect32.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
	        }
	    }
	};
	/**
	 * Clears the stored session before attempting logout, so the saved token is gone even if
	 * mFacebook.logout throws. The outcome code goes to mHandler, where 0 means success and 1
	 * means failure.
	 */
	private void fbLogout() {
        mProgress.setMessage("Disconnecting from Facebook");
        mProgress.show();
        new Thread() {
            @Override public void run() {
                SessionStore.clear(Connect32.this);
                int what = 1;
                try {
                	mFacebook.logout(Connect32.this);
                    what = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mHandler.sendMessage(mHandler.obtainMessage(what));
            }
        }.start();
    }
	 /**
	  * On failure it only shows a toast and leaves the checkbox as the click left it. On success
	  * it marks the box unchecked and grey with a "Not connected" label.
	  */
	 private Handler mHandler = new Handler() {
	        @Override public void handleMessage(Message msg) {
	            mProgress.dismiss();
	            if (msg.what == 1) {
	                Toast.makeText(Connect32.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
	            }
	            else {
	            	mFacebookCb.setChecked(false);
	            	mFacebookCb.setText("  Facebook" + " (Not connected)");
	            	mFacebookCb.setTextColor(Color.GRAY);
		            Toast.makeText(Connect32.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
		        } 
	        }
	    };
     
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {

	        // The menu resource supplies the item with id menu_weight, which onOptionsItemSelected
	        // handles.
	        getMenuInflater().inflate(R.menu.menuweight, menu);
	        
	        return true;

	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {

	        // Only menu_weight does anything. Every item, handled or not, returns true.
	        switch (item.getItemId()) {

	            case R.id.menu_weight:{
	            	FragmentManager manager = getFragmentManager();
	            	AlertDialogRadio alert = new AlertDialogRadio();
	            	Bundle b=new Bundle();
	            	// The current choice is read from preferences, not from the field, and passed
	            	// in the arguments bundle so the dialog can preselect it.
	            	int position = getSharedPreferences(share_name,Context.MODE_PRIVATE)
	    		            .getInt("position", 0);
	            	b.putInt("position", position);
	            	alert.setArguments(b);
	            	alert.show(manager, "alert_dialog_radio");
	            		}
	            	
		
	        }

	        return true;

	    }

	    @Override
	    public void onPositiveClick(int position) {
	    	// The parameter shadows the field; the stored value reaches the text through the
	    	// reopened screen.
	    	SharedPreferences sharedPreferences=getSharedPreferences(share_name,Context.MODE_PRIVATE);
    		final SharedPreferences.Editor editor=sharedPreferences.edit();
    		editor.putInt("position", position);
    		// commit writes synchronously, so the new value is already stored when the reopened
    		// Connect32 starts and reads preferences.
    		editor.commit();
    	
    		Intent intent3=new Intent(this,Connect32.class);
            startActivityForResult(intent3, 0);
            finish();

	    }
}
