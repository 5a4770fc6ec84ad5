/*
 * Shows a summary of one workout's logged weights and lets the user share it as a Facebook wall
 * post. onCreate reads 32 stored weight strings, adds them into sum1 and writes a message into the
 * review text view. When a saved session is still valid, that message uses the name kept in
 * SessionStore. The Facebook checkbox starts a login through authorize and FbLoginDialogListener,
 * or a logout through fbLogout. Slow calls run on background threads and report back through
 * mFbHandler, mHandler or mRunOnUi, so dialogs and views are only changed on the UI thread. The
 * options menu opens an AlertDialogRadio, and its choice is saved as position before this screen
 * reopens.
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
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Connect42 extends Activity implements AlertDialogRadio.AlertPositiveListener {
	int weight1, weight2,weight3,weight4,weight5,weight6,weight7,weight8,weight9,weight10,
	weight11,weight12,weight13,weight14,weight15,weight16,weight17,weight18,weight19,weight20,
	weight21,weight22,weight23,weight24,weight25,weight26,weight27,weight28,weight29,weight30,
	weight31,weight32;
	/**
	 * Name of the preference file that holds "position". onCreate, the options menu and
	 * onPositiveClick all read or write this same file.
	 */
	String share_name = "ANDROID_VERSION";
	double sum1;
	/**
	 * Index into Android.code, read once in onCreate and then used in every version of the review
	 * message. onOptionsItemSelected reads its own local copy from preferences instead of this
	 * field.
	 */
	int position;
    /**
     * APP_ID is passed to the Facebook constructor, and PERMISSIONS is the list requested when
     * authorize is called in onFacebookClick.
     */
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String[] PERMISSIONS = 
        new String[] {"publish_stream", "read_stream", "offline_access"};

    private CheckBox mFacebookCb;

    /**
     * Built while the activity is constructed on the UI thread, so Runnables posted to it from
     * background callbacks run on the UI thread.
     */
    private Handler mRunOnUi = new Handler();
    private Facebook mFacebook;
	/**
	 * One dialog shared by login finalizing, logout and posting. Each flow sets its own message
	 * before show, and the matching handler or listener closes it.
	 */
	private ProgressDialog mProgress;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		
		SharedPreferences sharedPreferences = getSharedPreferences(share_name, Context.MODE_PRIVATE);
  	  // Defaults to 0 when no choice has been saved yet.
  	  position = sharedPreferences.getInt("position", 0);
		
		final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
		SharedPreferences weightSettings;
		String weightText1,weightText2,weightText3,weightText4,weightText5,weightText6,weightText7,weightText8
		,weightText9,weightText10,weightText11,weightText12,weightText13,weightText14,weightText15,weightText16
		,weightText17,weightText18,weightText19,weightText20,weightText21,weightText22,weightText23,weightText24
		,weightText25,weightText26,weightText27,weightText28,weightText29,weightText30,weightText31,weightText32;
		
	   weightSettings = getSharedPreferences("Stage2P3w4d2",Context.MODE_PRIVATE);

	    // Missing keys come back as null. The checks below turn null or blank values into "0".
	    weightText1= weightSettings.getString("wr1", null); 
	    weightText2= weightSettings.getString("wr2", null); 
	    weightText3= weightSettings.getString("wr3", null); 
	    weightText4= weightSettings.getString("wr4", null); 
	    weightText5= weightSettings.getString("wr5", null); 
	    weightText6= weightSettings.getString("wr6", null); 
	    weightText7= weightSettings.getString("wr7", null); 
	    weightText8= weightSettings.getString("wr8", null); 

	    weightText9= weightSettings.getString("wr9", null); 
	    weightText10= weightSettings.getString("wr10", null); 
	    weightText11= weightSettings.getString("wr11", null); 
	    weightText12= weightSettings.getString("wr12", null); 
	    weightText13= weightSettings.getString("wr13", null); 
	    weightText14= weightSettings.getString("wr14", null); 
	    weightText15= weightSettings.getString("wr15", null); 
	    weightText16= weightSettings.getString("wr16", null); 

	    weightText17= weightSettings.getString("wr17", null); 
	    weightText18= weightSettings.getString("wr18", null); 
	    weightText19= weightSettings.getString("wr19", null); 
	    weightText20= weightSettings.getString("wr20", null); 
	    weightText21= weightSettings.getString("wr21", null); 
	    weightText22= weightSettings.getString("wr22", null); 
	    weightText23= weightSettings.getString("wr23", null); 
	    weightText24= weightSettings.getString("wr24", null); 

	    weightText25= weightSettings.getString("wr25", null); 
	    weightText26= weightSettings.getString("wr26", null); 
	    weightText27= weightSettings.getString("wr27", null); 
	    weightText28= weightSettings.getString("wr28", null); 
	    weightText29= weightSettings.getString("wr29", null); 
	    weightText30= weightSettings.getString("wr30", null); 
	    weightText31= weightSettings.getString("wr31", null); 
	    weightText32= weightSettings.getString("wr32", null); 


	    // Blank and missing values are replaced with "0" so that parseDouble always gets text. Any
	    // other stored text must parse as a double.
	    if(weightText1 == null || weightText1.trim().equals(""))
	    weightText1 = "0";
	    if(weightText2 == null || weightText2.trim().equals(""))
	    	weightText2 = "0";
	    if(weightText3 == null || weightText3.trim().equals(""))
	    	weightText3 = "0";
	    if(weightText4 == null || weightText4.trim().equals(""))
	    	weightText4 = "0";
	    if(weightText5 == null || weightText5.trim().equals(""))
	    	weightText5 = "0";
	    if(weightText6 == null || weightText6.trim().equals(""))
	    	weightText6 = "0";
	    if(weightText7 == null || weightText7.trim().equals(""))
	    	weightText7 = "0";
	    if(weightText8 == null || weightText8.trim().equals(""))
	    	weightText8 = "0";

	    if(weightText9 == null || weightText9.trim().equals(""))
	    	weightText9 = "0";
	    if(weightText10 == null || weightText10.trim().equals(""))
	    	weightText10 = "0";
	    if(weightText11 == null || weightText11.trim().equals(""))
	    	weightText11 = "0";
	    if(weightText12 == null || weightText12.trim().equals(""))
	    	weightText12 = "0";
	    if(weightText13 == null || weightText13.trim().equals(""))
	    	weightText13 = "0";
	    if(weightText14 == null || weightText14.trim().equals(""))
	    	weightText14 = "0";
	    if(weightText15 == null || weightText15.trim().equals(""))
	    	weightText15 = "0";
	    if(weightText16 == null || weightText16.trim().equals(""))
	    	weightText16 = "0";
	    
	    if(weightText17 == null || weightText17.trim().equals(""))
	    	weightText17 = "0";
	    if(weightText18 == null || weightText18.trim().equals(""))
	    	weightText18 = "0";
	    if(weightText19 == null || weightText19.trim().equals(""))
	    	weightText19 = "0";
	    if(weightText20 == null || weightText20.trim().equals(""))
	    	weightText20 = "0";
	    if(weightText21 == null || weightText21.trim().equals(""))
	    	weightText21= "0";
	    if(weightText22 == null || weightText22.trim().equals(""))
	    	weightText22 = "0";
	    if(weightText23 == null || weightText23.trim().equals(""))
	    	weightText23 = "0";
	    if(weightText24 == null || weightText24.trim().equals(""))
	    	weightText24 = "0";
	    

	    if(weightText25 == null || weightText25.trim().equals(""))
	    	weightText25 = "0";
	    if(weightText26 == null || weightText26.trim().equals(""))
	    	weightText26 = "0";
	    if(weightText27 == null || weightText27.trim().equals(""))
	    	weightText27 = "0";
	    if(weightText28 == null || weightText28.trim().equals(""))
	    	weightText28 = "0";
	    if(weightText29 == null || weightText29.trim().equals(""))
	    	weightText29 = "0";
	    if(weightText30 == null || weightText30.trim().equals(""))
	    	weightText30= "0";
	    if(weightText31 == null || weightText31.trim().equals(""))
	    	weightText31 = "0";
	    if(weightText32 == null || weightText32.trim().equals(""))
	    	weightText32 = "0";
	  
	    // For example, wr1="50", wr2="  " and the other keys missing gives 50.0 + 0 + ... + 0 =
	    // 50.0.
	    sum1 = Double.parseDouble(weightText1)+Double.parseDouble(weightText2)+Double.parseDouble(weightText3)+
	    		Double.parseDouble(weightText4)+Double.parseDouble(weightText5)+Double.parseDouble(weightText6)+
	    		Double.parseDouble(weightText7)+Double.parseDouble(weightText8)+Double.parseDouble(weightText9)+
	    		Double.parseDouble(weightText10)+Double.parseDouble(weightText11)+Double.parseDouble(weightText12)+
	    		Double.parseDouble(weightText13)+Double.parseDouble(weightText14)+Double.parseDouble(weightText15)+
	    		Double.parseDouble(weightText16)+Double.parseDouble(weightText17)+Double.parseDouble(weightText18)+
	    		Double.parseDouble(weightText19)+Double.parseDouble(weightText20)+Double.parseDouble(weightText21)+
	    		Double.parseDouble(weightText22)+Double.parseDouble(weightText23)+Double.parseDouble(weightText24)+
	    		Double.parseDouble(weightText25)+Double.parseDouble(weightText26)+Double.parseDouble(weightText27)+
	    		Double.parseDouble(weightText28)+Double.parseDouble(weightText29)+Double.parseDouble(weightText30)+
	    		Double.parseDouble(weightText31)+Double.parseDouble(weightText32);
	    
	    // The pattern pads to at least six digits and drops the fraction. Rounding is half-even,
	    // so 50.0 gives "000050" and 62.5 gives "000062". The US symbols keep the digits the same
	    // in every locale.
	    DecimalFormat formater = new DecimalFormat("000000");
	    formater.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
	    
	    String number = formater.format(sum1);     
	    // Keeps only the last six characters, so 1234567.0 is formatted as "1234567" and becomes
	    // "234567".
	    String number1 = number.substring(number.length()-6);
	    System.out.println(number1);
        
	    // sum1 is concatenated as a double, so 50.0 shows as "50.0". This text is replaced below
	    // if a saved session is valid.
	    reviewEdit.setText("     Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");

	    
		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
	    mProgress = new ProgressDialog(this);
        
        mFacebook = new Facebook(APP_ID);
        // The restore has to run before isSessionValid; otherwise a token saved earlier would not
        // be seen, and the checkbox would stay unchecked.
        SessionStore.restore(mFacebook, this);
        if (mFacebook.isSessionValid()) {
            mFacebookCb.setChecked(true);

        	String name = SessionStore.getName(this);
            // An empty stored name is shown as "Unknown".
            name = (name.equals("")) ? "Unknown" : name;
            mFacebookCb.setText("  Facebook  (" + name + ")");
            mFacebookCb.setTextColor(Color.BLACK);
            reviewEdit.setText(name+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");

        }

        Button bfb = (Button) this.findViewById(R.id.buttonexit);
		bfb.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
			// Starts MainActivity with request code 0.
			Intent intent =
			        new Intent(v.getContext(), MainActivity.class);
			startActivityForResult( intent, 0 );

			}
		});
		// The checkbox flips its own checked state before this listener runs, so onFacebookClick
		// sets the state it wants itself.
		mFacebookCb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onFacebookClick(); 
            }
        }); 
        findViewById(R.id.button1).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Uses the current text of the view, so any edits the user made are what
                        // gets posted.
                        String review = reviewEdit.getText().toString();
                        // Posts only when the text is non-empty and the checkbox is checked.
                        // Otherwise the click does nothing.
                        if (!review.equals("") && mFacebookCb.isChecked()) {
                            postToFacebook(review);
                        }
                    }
                    
                    private void postToFacebook(String review) {

                	    // The progress dialog is shown here and closed by WallPostListener when
                	    // the request completes.
                	    mProgress.setMessage("Posting ...");
                		mProgress.show();
                        AsyncFacebookRunner mAsyncFbRunner = 
                            new AsyncFacebookRunner(mFacebook);

                        // The post carries the review as "message". The other keys fill the link
                        // preview: name, caption, link, description and picture.
                        Bundle params = new Bundle();
                        params.putString("message", review);
                        
                        params.putString("name", "8-Week Muscle Building Trainer");
                        params.putString("caption", "trainer-site.example");
                        params.putString("link", "http://www.trainer-site.example");
                        params.putString("description", "Luck is a matter of preparation meeting opportunity. - Oprah Winfrey");
                        params.putString("picture", "http://www.trainer-site.example/images/logo.png");
                        
                        // Sends the request asynchronously as a POST to "me/feed". The result
                        // arrives in WallPostListener on the runner's thread, not on the UI
                        // thread.
                        mAsyncFbRunner.request("me/feed", params, "POST", 
                                new WallPostListener());
                    }
                });
    }

    /**
     * With a valid session, asks whether to disconnect. Otherwise it starts a login.
     */
    private void onFacebookClick() {
        if (mFacebook.isSessionValid()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Delete current Facebook connection?")
                   .setCancelable(false)
                   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, 
                                final int id) {
                            fbLogout();
                        }
                   })
                   .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                             dialog.cancel();
                             // The click has already unchecked the box, so answering "No" checks
                             // it again to match the session that was kept.
                             mFacebookCb.setChecked(true);
                        }
                   });
            final AlertDialog alert = builder.create();

            alert.show();
            
        } else {
            // Stays unchecked until FbLoginDialogListener.onComplete checks it, so an error or a
            // cancel leaves it off.
            mFacebookCb.setChecked(false);

            mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, 
                    new FbLoginDialogListener());
        }
    }

    private final class FbLoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // The session is saved first so that a later onCreate can restore it. "No Name" is
            // shown until getFbName reports the real name.
            SessionStore.save(mFacebook, Connect42.this);
            mFacebookCb.setText("  Facebook (No Name)");
            mFacebookCb.setChecked(true);
            mFacebookCb.setTextColor(Color.BLACK);

            getFbName();
        }
        
        /**
         * Both error callbacks show the same toast and leave the checkbox unchecked.
         */
        public void onFacebookError(FacebookError error) {
            Toast.makeText(Connect42.this,
                    "Facebook connection failed",
                    Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }
        
        public void onError(DialogError error) {
            Toast.makeText(Connect42.this,
                    "Facebook connection failed",
                    Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }

        public void onCancel() {
            mFacebookCb.setChecked(false);
        }
    }

    /**
     * Fetches the user's profile from "me" on a new thread, because mFacebook.request returns the
     * response string directly. The result is sent to mFbHandler, which closes the progress dialog
     * shown here.
     */
    private void getFbName() {
    	mProgress.setMessage("Finalizing ...");
		mProgress.show();
        
        new Thread() {
            @Override
            public void run() {
                String name = "";
                // what starts at 1 and is set to 0 only after the name has been parsed. If request
                // or JSON parsing throws, the message still goes out with what 1 and an empty
                // name.
                int what = 1;
                try {
                    String me = mFacebook.request("me");
                    final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
                    // Takes the first JSON value of the response as an object and reads its "name"
                    // field.
                    JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                    name = jsonObj.getString("name");

                    what = 0;
                    // Views may only be touched on the UI thread
                    final String shownName = name;
                    // Rebuilds the review text in the same format onCreate uses for a valid
                    // session, with the fetched name in place.
                    mRunOnUi.post(new Runnable() {
                        public void run() {
                            reviewEdit.setText(shownName+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
                        }
                    });

                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                // Sent on both the success and the failure path, so the progress dialog is always
                // closed.
                mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
            }
        }.start();
    }

    /**
     * Created on the UI thread during construction, so handleMessage runs there. what 0 carries
     * the name in obj, and any other value means the lookup failed.
     */
    private Handler mFbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
     	      	
            mProgress.dismiss();

            if (msg.what == 0) {
                String username = (String) msg.obj;
                // An empty name is stored and shown as "No Name".
                username = (username.equals("")) ? "No Name" : username;
                
                // Saved so that the next onCreate with a valid session can show this name without
                // asking again.
                SessionStore.saveName(username, Connect42.this);

                mFacebookCb.setText("  Facebook (" + username + ")");

                Toast.makeText(Connect42.this, "Connected to Facebook as " 
                        + username, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Connect42.this, "Connected to Facebook", 
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Logs out on a new thread and reports the result to mHandler, which closes the progress
     * dialog.
     */
    private void fbLogout() {
    	mProgress.setMessage("Disconnecting from Facebook");
        mProgress.show();
        
        new Thread() {
            @Override
            public void run() {
                // The stored session is cleared before logout is tried, so it is gone even if
                // logout throws.
                SessionStore.clear(Connect42.this);
                int what = 1;
                try {
                    mFacebook.logout(Connect42.this);
                    what = 0;
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                // what 0 means logout returned normally, and 1 means it threw.
                mHandler.sendMessage(mHandler.obtainMessage(what));
            }
        }.start();
    }
    
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	
     	    mProgress.dismiss();
			
            // On failure only a toast is shown, and the checkbox state is left as the click set
            // it.
            if (msg.what == 1) {
                Toast.makeText(Connect42.this, 
                        "Facebook logout failed", 
                        Toast.LENGTH_SHORT).show();
            } else {
                // On success the checkbox is set to the disconnected look: unchecked, gray and
                // "Not connected".
                mFacebookCb.setChecked(false);
                mFacebookCb.setText("  Facebook (Not connected)");
                mFacebookCb.setTextColor(Color.GRAY);
                Toast.makeText(Connect42.this, 
                        "Disconnected from Facebook", 
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * onComplete is called on the runner's thread, so the dialog and toast work is posted to
     * mRunOnUi.
     */
    private final class WallPostListener extends BaseRequestListener {
        public void onComplete(final String response) {
            mRunOnUi.post(new Runnable() {
                public void run() {
                	mProgress.cancel();
                    Toast.makeText(Connect42.this, 
                            "Posted to Facebook", 
                            Toast.LENGTH_SHORT).show();                    
                }
            });
        }

        public void onFacebookError(FacebookError error) {
            super.onFacebookError(error);
            mRunOnUi.post(new Runnable() {
                public void run() {
                    mProgress.cancel();
                    Toast.makeText(Connect42.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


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
        // Reads position again from preferences and passes it to the dialog in its arguments under
        // "position".
        case R.id.menu_weight:

            // create a  alert dialog fragment
            FragmentManager fragmentManager = getFragmentManager();
            AlertDialogRadio alert = new AlertDialogRadio();
            Bundle b = new Bundle();
        	SharedPreferences sharedPreferences = getSharedPreferences(share_name, Context.MODE_PRIVATE);
        	int position = sharedPreferences.getInt("position", 0);
            b.putInt("position", position); 
            alert.setArguments(b);
            // The dialog reports its choice back through onPositiveClick, because this activity
            // implements AlertPositiveListener.
            alert.show(fragmentManager, "alert_dialog_radio");

            break;        
        }
        // Returns true for every item, including ones without a case.
        return true;
    }

	/**
	 * Called with the index chosen in AlertDialogRadio. It stores the index and then reopens this
	 * screen.
	 */
	@Override
	public void onPositiveClick(int position) {

 	    SharedPreferences sharedPreferences = getSharedPreferences(share_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("position", position);
        // commit writes synchronously, so the new position is already stored when the reopened
        // Connect42 starts.
        editor.commit();
        Intent intent3 =
                new Intent(this, Connect42.class);
			    startActivityForResult( intent3, 0 );	    
			    finish();
	}
}
