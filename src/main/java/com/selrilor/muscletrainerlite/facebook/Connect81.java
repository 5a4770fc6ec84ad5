/*
 * Shows a share screen that adds up thirty-two saved lift values, builds a status message from the
 * total, and lets the user connect to Facebook and post that message to their feed. onCreate reads
 * the values and the saved position index, restores any stored session and wires the buttons. The
 * checkbox drives login through FbLoginDialogListener and getFbName, or logout through fbLogout;
 * their worker threads report back to mFbHandler and mHandler on the main thread. The post button
 * goes through AsyncFacebookRunner to WallPostListener, and each of these flows shows the shared
 * mProgress dialog first and closes it in its callback. The options menu lets the user pick a new
 * index through AlertDialogRadio, stores it, and then reopens this screen.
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
 * Implements AlertDialogRadio.AlertPositiveListener so the radio dialog opened from the options
 * menu can send the chosen index back through onPositiveClick.
 */
public class Connect81 extends Activity implements AlertDialogRadio.AlertPositiveListener{

    /**
     * Passed to the Facebook constructor in onCreate, so every session and request on this screen
     * uses this id.
     */
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Passed unchanged to authorize when the user connects.
     */
    private static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access"};
    private Facebook mFacebook;
    private CheckBox mFacebookCb;
    private ProgressDialog mProgress;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on that thread; WallPostListener relies on this to touch the UI.
     */
    private Handler mRunOnUi = new Handler();
    int ww1, ww2,ww3,ww4,ww5,ww6,ww7, ww8
    ,ww9, ww10, ww11, ww12, ww13, ww14, ww15
    ,ww16, ww17, ww18, ww19, ww20, ww21, ww22, ww23, ww24,
    ww25,ww26,ww27,ww28,ww29,ww30,ww31,ww32;
    /**
     * Total of the thirty-two values, set once in onCreate and read again by getFbName's worker
     * thread to rebuild the message with the user's name.
     */
    double sum1;
    /**
     * Index into Android.code, loaded in onCreate; it is not updated when onPositiveClick stores a
     * new value.
     */
    int position;
    /**
     * Name of the preferences file that holds "position"; onCreate, the menu handler and
     * onPositiveClick all use it, so they share one stored value.
     */
    String share_name = "ANDROID_VERSION";
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		SharedPreferences sharedPref = getSharedPreferences(share_name,
				Context.MODE_PRIVATE);
		 // Defaults to 0 when nothing has been stored yet, so a first run uses the first entry of
		 // Android.code.
		 position = sharedPref.getInt("position", 0);
		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

	    /////////////////////////////////////////Acquiring Data from saved sharedPreferences///////////////////////////////////////////////////	      


	    	           final SharedPreferences spref1 = getSharedPreferences("Stage2P3w8d1", Context.MODE_PRIVATE);
	    	       
                   	// The wr keys come from a different preferences file than "position"; a
                   	// missing key returns null, which the checks below replace with "0".
                   	String wr1 = spref1.getString("wr1", null);
	               String wr2 = spref1.getString("wr2", null);	
                    String wr3 = spref1.getString("wr3", null);
                    String wr4 = spref1.getString("wr4", null);

	                String wr5 = spref1.getString("wr5", null);
	                String wr6 = spref1.getString("wr6", null);
                    String wr7 = spref1.getString("wr7", null);
                    String wr8 = spref1.getString("wr8", null);

	                String wr9 = spref1.getString("wr9", null);
	                String wr10 = spref1.getString("wr10", null);
                    String wr11 = spref1.getString("wr11", null);
                    String wr12 = spref1.getString("wr12", null);

	                String wr13 = spref1.getString("wr13", null);
	                String wr14 = spref1.getString("wr14", null);
                    String wr15 = spref1.getString("wr15", null);
                    String wr16= spref1.getString("wr16", null);

	                String wr17 = spref1.getString("wr17", null);
	                String wr18 = spref1.getString("wr18", null);
                    String wr19 = spref1.getString("wr19", null);
                    String wr20 = spref1.getString("wr20", null);

	                String wr21= spref1.getString("wr21", null);
	                String wr22 = spref1.getString("wr22", null);
	                String wr23= spref1.getString("wr23", null);
	                String wr24 = spref1.getString("wr24", null);

	                String wr25= spref1.getString("wr25", null);
	                String wr26 = spref1.getString("wr26", null);
	                String wr27= spref1.getString("wr27", null);
	                String wr28 = spref1.getString("wr28", null);

	                String wr29= spref1.getString("wr29", null);
	                String wr30 = spref1.getString("wr30", null);
                    String wr31 = spref1.getString("wr31", null);
                    String wr32 = spref1.getString("wr32", null);  	        


	   
    	        // Null, empty and whitespace-only values become "0" so the parse below always has
    	        // digits to read; a value like " 5 " passes unchanged, and Double.parseDouble
    	        // accepts it because it trims surrounding whitespace.
    	        if(wr1==null||wr1.trim().equals(""))
                {
    	            wr1 = "0";
                }
	        	   if(wr2==null||wr2.trim().equals(""))
                   {
                       wr2 = "0";
                   }
                if(wr3==null||wr3.trim().equals(""))
    	        {
                    wr3 = "0";
                }
                if(wr4==null||wr4.trim().equals(""))
                {
                   wr4 = "0";
                }
	            if(wr5==null||wr5.trim().equals(""))
	            {
                    wr5 = "0";
                }
	           if(wr6==null||wr6.trim().equals(""))
               {
                   wr6 = "0";
               }
               if(wr7==null||wr7.trim().equals(""))
               {
                   wr7 = "0";
               }
               if(wr8==null||wr8.trim().equals(""))
               {
                   wr8 = "0";
               }
	            if(wr9==null||wr9.trim().equals(""))
	            {
                    wr9 = "0";
                }
             if(wr10==null||wr10.trim().equals(""))
             {
                 wr10 = "0";
             }
                if(wr11==null||wr11.trim().equals(""))
                {
                    wr11 = "0";
                }
                if(wr12==null||wr12.trim().equals(""))
                {
                    wr12 = "0";
                }
	            if(wr13==null||wr13.trim().equals(""))
                {
                    wr13 = "0";
                }
	            if(wr14==null||wr14.trim().equals(""))
                {
                    wr14 = "0";
                 }
                if(wr15==null||wr15.trim().equals(""))
                {
                    wr15 = "0";
                }
	            if(wr16==null||wr16.trim().equals(""))
	            {
                    wr16 = "0";
                }
	            if(wr17==null||wr17.trim().equals(""))
                {
                    wr17 = "0";
                }
	            if(wr18==null||wr18.trim().equals(""))
                {
                    wr18= "0";
                 }
                if(wr19==null||wr19.trim().equals(""))
                 {
                    wr19 = "0";
                 }
	            if(wr20==null||wr20.trim().equals(""))
	            {
                    wr20 = "0";
                }
	            if(wr21==null||wr21.trim().equals(""))
                {
                    wr21 = "0";
                }
	            if(wr22==null||wr22.trim().equals(""))
                {
                    wr22= "0";
                }
                if(wr23==null||wr23.trim().equals(""))
                {
                    wr23 = "0";
                }
	            if(wr24==null||wr24.trim().equals(""))
	            {
                    wr24 = "0";
                }
	            if(wr25==null||wr25.trim().equals(""))
                {
                    wr25 = "0";
                }
	            if(wr26==null||wr26.trim().equals(""))
                {
                    wr26= "0";
                 }
                if(wr27==null||wr27.trim().equals(""))
                 {
                    wr27 = "0";
                 }
	            if(wr28==null||wr28.trim().equals(""))
	            {
                    wr28 = "0";
                }
	            if(wr29==null||wr29.trim().equals(""))
                {
                    wr29 = "0";
                }
	            if(wr30==null||wr30.trim().equals(""))
                {
                    wr30= "0";
                }
                if(wr31==null||wr31.trim().equals(""))
                {
                    wr31 = "0";
                }
                if(wr32==null||wr32.trim().equals(""))
                {
                    wr32 = "0";
                }
    	        
    	        // Any stored text that is not a number, such as "abc", makes parseDouble throw
    	        // NumberFormatException, and nothing here catches it, so onCreate would fail.
    	        double weight1 = Double.parseDouble(wr1);
    	        double weight2 = Double.parseDouble(wr2);
    	        double weight3 = Double.parseDouble(wr3);
    	        double weight4 = Double.parseDouble(wr4);
    	        double weight5 = Double.parseDouble(wr5);
    	        double weight6 = Double.parseDouble(wr6);
    	        double weight7 = Double.parseDouble(wr7);
    	        double weight8 = Double.parseDouble(wr8);
    	        double weight9 = Double.parseDouble(wr9);
    	        double weight10 = Double.parseDouble(wr10);
    	        double weight11 = Double.parseDouble(wr11);
    	        double weight12 = Double.parseDouble(wr12);
    	        double weight13 = Double.parseDouble(wr13);
    	        double weight14 = Double.parseDouble(wr14);
    	        double weight15 = Double.parseDouble(wr15);
    	        double weight16 = Double.parseDouble(wr16);
    	        double weight17 = Double.parseDouble(wr17);
    	        double weight18 = Double.parseDouble(wr18);
    	        double weight19 = Double.parseDouble(wr19);
    	        double weight20 = Double.parseDouble(wr20);
    	        double weight21 = Double.parseDouble(wr21);
    	        double weight22 = Double.parseDouble(wr22);
    	        double weight23 = Double.parseDouble(wr23);
    	        double weight24 = Double.parseDouble(wr24);
    	        double weight25 = Double.parseDouble(wr25);
    	        double weight26 = Double.parseDouble(wr26);
    	        double weight27 = Double.parseDouble(wr27);
    	        double weight28 = Double.parseDouble(wr28);
    	        double weight29 = Double.parseDouble(wr29);
    	        double weight30 = Double.parseDouble(wr30);
	    	    double weight31 = Double.parseDouble(wr31);
                double weight32 = Double.parseDouble(wr32);
    	        

		// A plain sum with no weighting. For example, if only wr1 is "100" and wr2 is "62.5", the
		// other thirty values default to 0 and sum1 is 162.5.
		sum1= weight1+weight2+weight3+weight4+weight5+weight6+weight7+weight8
				+weight9+weight10+weight11+weight12+weight13+weight14+weight15+weight16
				+weight17+weight18+weight19+weight20+weight21+weight22+weight23+weight24
				+weight25+weight26+weight27+weight28+weight29+weight30+weight31+weight32;
		// Locale.US fixes the digit characters. The "000000" pattern pads to six digits with no
		// fraction and rounds half-even, so 162.5 becomes "000162". The substring keeps the last
		// six characters, so a total of 1234567 gives "234567".
		DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
		formater.applyPattern("000000");
		String formatted = formater.format(sum1);
		formatted= formatted.substring(formatted.length()-6);  
		// The padded string goes only to standard output; the text on screen uses sum1 directly,
		// so it shows "162.5".
		System.out.println(formatted);

	       // Default text when no session exists. It is replaced below when a restored session is
	       // valid, and again by getFbName after a new login. Android.code[position] is indexed
	       // directly, so a stored position outside the array throws
	       // ArrayIndexOutOfBoundsException.
	       reviewEdit.setText("     Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");

        mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
        // One dialog serves logging in, logging out and posting; each flow sets its own message
        // before calling show.
        mProgress = new ProgressDialog(this);

        //
        //  Create the Facebook Object using the app id.
        //
        mFacebook = new Facebook(APP_ID);

        //
        // Restore session if one exists
        //
        SessionStore.restore(mFacebook, this);
        // A restored valid session sets the starting state: the checkbox is checked and shows the
        // stored name ("Unknown" when it is empty), and the message names the user.
        if (mFacebook.isSessionValid()) {
            
            mFacebookCb.setChecked(true);
            String name = SessionStore.getName(this);
            name = (name.equals("")) ? "Unknown" : name;
            mFacebookCb.setText("  Facebook  (" + name + ")");
            mFacebookCb.setTextColor(Color.BLACK);
            reviewEdit.setText(name +" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
        }

        // Starts MainActivity on top of this screen without finishing it. No onActivityResult is
        // defined here, so the request code 0 has no effect.
        final Button bfb = (Button) findViewById(R.id.buttonexit);

    	bfb.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			Intent intent = new Intent(v.getContext(), MainActivity.class);
    			startActivityForResult(intent, 0);
    			
    		}
    	});
    	
        // A CheckBox flips its checked state before this listener runs, so onFacebookClick sets
        // the state back to match the real connection.
        mFacebookCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onFacebookClick();
            }
        });
        //
        // Wall Post button click listener
        //
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The post uses whatever the review view shows at click time. An empty message or
                // an unchecked box makes the click do nothing, with no feedback.
                String message = reviewEdit.getText().toString();

                if (!message.equals("")) {
                    if (mFacebookCb.isChecked()) { postToFacebook(message); }
                }
            }

           //
            //  Post to facebook wall.
            //
            private void postToFacebook(String review) {

                // This dialog is cancelled only in WallPostListener.
                mProgress.setMessage("Posting ...");
                mProgress.show();

                //
                //  Perform the Facebook wall post asynchronously.
                //
                AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

                //  Create the bundle.
                //
                Bundle params = new Bundle();
                // Only "message" changes with the user's result; the name, caption, link,
                // description and picture fields are fixed for every post.
                params.putString("message", review);
                params.putString("name", "8-Week Muscle Building Trainer");
                params.putString("caption", "musclecoach.example");
                params.putString("link", "http://www.musclecoach.example");
                params.putString("description", "Nothing great was ever achieved without enthusiasm. - Ralph Waldo Emerson");
                params.putString("picture", "http://www.musclecoach.example/images/logo.png");  

                //
                //  Post to Facebook.
                //
                mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
                
            }

        });
    }

    /*
     * Facebook click event processing.
     */
    private void onFacebookClick() {

        // When connected, the click asks before logging out. Choosing "No" re-checks the box
        // because the click itself unchecked it.
        if (mFacebook.isSessionValid()) {

            //
            //  Prompt user to make certain they want to disconnect from Facebook.
            //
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

            // The authorize call brings up the Facebook Login dialog.
            // If you have not yet logged into Facebook then it will ask
            // for username and password.  Otherwise a dialog will be
            // displayed asking to Allow or Deny access.
            //
            mFacebookCb.setChecked(false);
            // No onActivityResult is defined here, so the login outcome reaches this screen only
            // through FbLoginDialogListener.
            mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
        }
    }
   
    
    /*
     * Get Facebook name.
     */
    private void getFbName() {

        // Runs after login. mFacebook.request returns the response itself, blocking until the
        // network call completes, so the work runs on a new thread while the progress dialog
        // shows.
        mProgress.setMessage("Finalizing ...");
        mProgress.show();

        new Thread() {
            @Override public void run() {
                String name = "";
                // If any step below throws, what stays 1 and name stays "", and mFbHandler shows a
                // plain "Connected" toast.
                int what = 1; // fail

                try {
                    String me = mFacebook.request("me");
                    final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
                   
                    // The response is parsed as JSON. getString throws if there is no "name" key,
                    // which ends in the catch with what still 1.
                    JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                    		
                    name = jsonObj.getString("name");
                    what = 0; // success
                    // Rebuilds the message with the real name, using the sum1 and position that
                    // onCreate set.
                    final String reviewText = name +" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer";
                    // Views may only be changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            reviewEdit.setText(reviewText);
                        }
                    });
                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The message is sent whether the request succeeded or failed, so mProgress is
                // always dismissed.
                mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
            }
        }.start();
    }

    /*
     * Invalidate the current user session with Facebook.
     */
    private void fbLogout() {

        mProgress.setMessage("Disconnecting from Facebook");
        mProgress.show();

        new Thread() {
            @Override
            public void run() {
                // Stored session data is cleared before logout is tried, so it is gone even if
                // logout throws; in that case mHandler reports failure and leaves the checkbox as
                // it was.
                SessionStore.clear(Connect81.this);
                int what = 1; // fail
                try {
                    mFacebook.logout(Connect81.this);
                    what = 0; // success
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mHandler.sendMessage(mHandler.obtainMessage(what));
            }
        }.start();
    }

    /*
     * Callback for fetching current user's name (Profile)
     */
    private Handler mFbHandler = new Handler() {
        // Runs on the main thread because the Handler was created there. When what is 0, obj holds
        // the name; an empty name is saved as "No Name". On failure nothing is saved, and the box
        // keeps the "(No Name)" label set by onComplete.
        @Override
        public void handleMessage(Message msg) {
            mProgress.dismiss();
            if (msg.what == 0) {
                String username = (String) msg.obj;
                username = (username.equals("")) ? "No Name" : username;
                SessionStore.saveName(username, Connect81.this);

                mFacebookCb.setText("  Facebook (" + username + ")");
                Toast.makeText(Connect81.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Connect81.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /*
     * The Facebook Handler used by the fbLogout() function.
     */
    private Handler mHandler = new Handler() {
        // When what is 1, the checkbox is left untouched. When it is 0, the box is reset to the
        // unchecked, grey "Not connected" look.
        @Override
        public void handleMessage(Message msg) {
            mProgress.dismiss();
            if (msg.what == 1){
                Toast.makeText(Connect81.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
            } else {
            	mFacebookCb.setChecked(false);
            	mFacebookCb.setText("  Facebook (Not connected)");
                mFacebookCb.setTextColor(Color.GRAY);
                Toast.makeText(Connect81.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*
     * Callback from Facebook login.
     */
	private final class FbLoginDialogListener implements Facebook.DialogListener {

		/**
		 * The session is saved first so the next onCreate can restore it. The label is then set to
		 * "No Name" until getFbName fetches the real name.
		 */
		public void onComplete(Bundle values) {

            // Save session data.
            SessionStore.save(mFacebook, Connect81.this);
            // Set checkbox text.
            mFacebookCb.setText("  Facebook (No Name)");
            mFacebookCb.setChecked(true);
            mFacebookCb.setTextColor(Color.BLACK);
            // Request profile data for the user's name.
            getFbName();
		}

		/**
		 * The Facebook error and the dialog error give the same toast and both leave the box
		 * unchecked.
		 */
		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect81.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
		}

		public void onError(DialogError e) {
			Toast.makeText(Connect81.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
		}

		/**
		 * Cancelling gives no toast; it only clears the box that the click may have checked.
		 */
		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}

    /*
     * The callback for AsyncFacebookRunner request.
     */
    private final class WallPostListener extends BaseRequestListener {

         /**
          * The response text is not read, so any completion counts as "Posted". The work is posted
          * to mRunOnUi so the dialog and the toast are handled on the main thread.
          */
         public void onComplete(final String response) {
                mRunOnUi.post(new Runnable() {
                public void run() {
                    mProgress.cancel();
                    Toast.makeText(Connect81.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
                }
            });
        }

         public void onFacebookError(FacebookError error) {
             super.onFacebookError(error);
             mRunOnUi.post(new Runnable() {
                 public void run() {
                     mProgress.cancel();
                     Toast.makeText(Connect81.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
                 }
             });
         }
    }


    /**
     * Adds the items from R.menu.menuweight; returning true makes the menu appear.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuweight, menu);
	    return true;
		}

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	     
	            // Only menu_weight is handled here; any other item falls through and still returns
	            // true, so it is reported as handled.
	            case R.id.menu_weight:
	            	FragmentManager manager = getFragmentManager();
	        		AlertDialogRadio alert = new AlertDialogRadio();
	        		Bundle b  = new Bundle();
	        		SharedPreferences sharedPref = getSharedPreferences(share_name,
	        				Context.MODE_PRIVATE);
	        		 // The index is read again from preferences and passed in as the "position"
	        		 // argument so the dialog can show the current choice. This local shadows the
	        		 // field.
	        		 int position = sharedPref.getInt("position", 0);
	        		b.putInt("position", position);
	        		
			        alert.setArguments(b);
			        alert.show(manager, "alert_dialog_radio");
			        break;
	            
	           
	        }
	        
	        return true;
	    }

		/**
		 * commit writes the new index to disk before returning, so the reopened Connect81 reads it
		 * and shows it.
		 */
		@Override
		public void onPositiveClick(int position) {
			SharedPreferences sharedPref = getSharedPreferences(share_name,
					Context.MODE_PRIVATE);
		
			SharedPreferences.Editor editor = sharedPref.edit();
			  editor.putInt("position", position); // value to store
			  editor.commit();
			Intent intent3 = new Intent (Connect81.this, Connect81.class);
			startActivityForResult(intent3, 0);
			finish();
		}
    
}
