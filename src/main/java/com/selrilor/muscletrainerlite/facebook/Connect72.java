/*
 * Builds a screen that totals 32 stored lift values, shows the total as a shareable message, and
 * lets the user connect to Facebook and post that message to their feed. onCreate reads the prefs,
 * builds the text, restores any saved Facebook session and wires the buttons. Login, name lookup
 * and logout each run off the UI thread and report back through mRunOnUi or the two Handlers,
 * which update the checkbox and dismiss the shared progress dialog. The options menu opens
 * AlertDialogRadio; the chosen index is saved under "position" and this screen is reopened.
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
import android.content.SharedPreferences.Editor;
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

public class Connect72 extends Activity implements AlertDialogRadio.AlertPositiveListener {
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

    /**
     * Shows the connection state: checked, with the account name in its label, while a session is
     * valid. Its checked flag also decides whether button1 posts at all.
     */
    private CheckBox mFacebookCb;

    /**
     * One progress dialog reused for posting, finishing login and logging out; each flow sets its
     * own message before show().
     */
    private ProgressDialog mProgress;

    /**
     * Index into Android.code, read once in onCreate from the share_name prefs; later changes
     * through the menu do not rebuild the text on this screen.
     */
    int position;
    /**
     * Total of wr1..wr32, kept as a field so getFbName's background thread can rebuild the message
     * with the user's name.
     */
    double sum1;

    private static final String[] PERMISSIONS = new String[] { "publish_stream",
                                                              "read_stream",
                                                              "offline_access" };
    private Facebook mFacebook;
    /**
     * Created with the activity on the UI thread, so Runnables posted to it from the SDK or worker
     * threads run where views may be touched.
     */
    private Handler mRunOnUi = new Handler();


    int liftWeight1; 
    int liftWeight2; 
    int liftWeight3; 
    int liftWeight4; 
    int liftWeight5;
    int liftWeight6;
    int liftWeight7;
    int liftWeight8; 
    int liftWeight9;
    int liftWeight10;
    int liftWeight11;
    int liftWeight12;
    int liftWeight13;
    int liftWeight14;
    int liftWeight15;
    int liftWeight16; 
    int liftWeight17;
    int liftWeight18;
    int liftWeight19;
    int liftWeight20;
    int liftWeight21;
    int liftWeight22;
    int liftWeight23;
    int liftWeight24; 
    int liftWeight25;
    int liftWeight26;
    int liftWeight27;
    int liftWeight28;
    int liftWeight29;
    int liftWeight30;
    int liftWeight31;
    int liftWeight32; 

    
    /**
     * Name of the prefs file holding the "position" key; onCreate, onOptionsItemSelected and
     * onPositiveClick all read or write it here.
     */
    String share_name = "ANDROID_VERSION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fbmain);


        // A missing "position" key falls back to index 0.
        SharedPreferences sharedPreference = getSharedPreferences(share_name, MODE_PRIVATE);
        position = sharedPreference.getInt("position", 0);

        final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
        
        // Each wrN key holds one lift value as text; a key that was never written comes back as
        // the null default.
        SharedPreferences settings1 = getSharedPreferences("Stage2P3w7d2", MODE_PRIVATE);
        String weight1=settings1.getString("wr1", null);
        String weight2=settings1.getString("wr2", null);
        String weight3=settings1.getString("wr3", null);
        String weight4=settings1.getString("wr4", null);
        String weight5=settings1.getString("wr5", null);
        String weight6=settings1.getString("wr6", null);
        String weight7=settings1.getString("wr7", null);
        String weight8=settings1.getString("wr8", null);
        String weight9=settings1.getString("wr9", null);
        String weight10=settings1.getString("wr10", null);
        String weight11=settings1.getString("wr11", null);
        String weight12=settings1.getString("wr12", null);
        String weight13=settings1.getString("wr13", null);
        String weight14=settings1.getString("wr14", null);
        String weight15=settings1.getString("wr15", null);
        String weight16=settings1.getString("wr16", null);
        String weight17=settings1.getString("wr17", null);
        String weight18=settings1.getString("wr18", null);
        String weight19=settings1.getString("wr19", null);
        String weight20=settings1.getString("wr20", null);
        String weight21=settings1.getString("wr21", null);
        String weight22=settings1.getString("wr22", null);
        String weight23=settings1.getString("wr23", null);
        String weight24=settings1.getString("wr24", null);
        String weight25=settings1.getString("wr25", null);
        String weight26=settings1.getString("wr26", null);
        String weight27=settings1.getString("wr27", null);
        String weight28=settings1.getString("wr28", null);
        String weight29=settings1.getString("wr29", null);
        String weight30=settings1.getString("wr30", null);
        String weight31=settings1.getString("wr31", null);
        String weight32=settings1.getString("wr32", null);
        
        // Null and blank (including whitespace-only) values become "0" so parseDouble below gets a
        // number; e.g. wr1="100", wr2="  " and the rest unset leave only weight1 non-zero.
        if (weight1 == null||weight1.trim().equals("")) 
           weight1 = "0";
        
        if (weight2 == null||weight2.trim().equals("")) 
            weight2 = "0";
        
        if (weight3 == null||weight3.trim().equals("")) 
            weight3 = "0";
              
        if (weight4 == null||weight4.trim().equals("")) 
            weight4 = "0"; 
        
        if (weight5 == null||weight5.trim().equals("")) 
            weight5 = "0";
        if (weight6 == null||weight6.trim().equals("")) 
            weight6 = "0";
        if (weight7 == null||weight7.trim().equals("")) 
            weight7 = "0";
        if (weight8 == null||weight8.trim().equals("")) 
            weight8 = "0";
        
        if (weight9 == null||weight9.trim().equals("")) 
            weight9 = "0";    
        if (weight10 == null||weight10.trim().equals("")) 
            weight10= "0";    
        if (weight11 == null||weight11.trim().equals("")) 
            weight11 = "0";    
        if (weight12 == null||weight12.trim().equals("")) 
            weight12= "0";
        
        if (weight13 == null||weight13.trim().equals("")) 
            weight13 = "0";    
        if (weight14 == null||weight14.trim().equals("")) 
            weight14= "0";    
        if (weight15 == null||weight15.trim().equals("")) 
            weight15 = "0";    
        if (weight16 == null||weight16.trim().equals("")) 
            weight16= "0";  
        if (weight17== null||weight17.trim().equals("")) 
            weight17 = "0";   
        if (weight18== null||weight18.trim().equals("")) 
            weight18= "0";   
        if (weight19== null||weight19.trim().equals("")) 
            weight19 = "0";   
        if (weight20 == null||weight20.trim().equals("")) 
            weight20= "0";   
        if (weight21 == null||weight21.trim().equals("")) 
            weight21= "0";   
        if (weight22 == null||weight22.trim().equals("")) 
            weight22 = "0";   
        if (weight23 == null||weight23.trim().equals("")) 
            weight23= "0";   
        if (weight24 == null||weight24.trim().equals("")) 
            weight24= "0";   
        
        if (weight25 == null||weight25.trim().equals("")) 
            weight25 = "0";     
        if (weight26 == null||weight26.trim().equals("")) 
            weight26= "0"; 
        if (weight27 == null||weight27.trim().equals("")) 
            weight27= "0";   
        if (weight28 == null||weight28.trim().equals("")) 
            weight28 = "0";   
        if (weight29 == null||weight29.trim().equals("")) 
            weight29= "0";   
        if (weight30 == null||weight30.trim().equals("")) 
            weight30= "0";   
        if (weight31 == null||weight31.trim().equals("")) 
            weight31= "0";   
        if (weight32 == null||weight32.trim().equals("")) 
            weight32= "0";   
        
        // Adds all 32 values as doubles; with the example above sum1 is 100.0, which string
        // concatenation later shows as "100.0".
        sum1=Double.parseDouble(weight1) +Double.parseDouble(weight2)
                +Double.parseDouble(weight3)+Double.parseDouble(weight4)
                +Double.parseDouble(weight5)+Double.parseDouble(weight6)
                +Double.parseDouble(weight7)+Double.parseDouble(weight8)
                +Double.parseDouble(weight9)+Double.parseDouble(weight10)
                +Double.parseDouble(weight11)+Double.parseDouble(weight12)
                +Double.parseDouble(weight13)+Double.parseDouble(weight14)
                +Double.parseDouble(weight15)+Double.parseDouble(weight16)
                +Double.parseDouble(weight17)+Double.parseDouble(weight18)
                +Double.parseDouble(weight19)+Double.parseDouble(weight20)
                +Double.parseDouble(weight21)+Double.parseDouble(weight22)
                +Double.parseDouble(weight23)+Double.parseDouble(weight24)
                +Double.parseDouble(weight25)+Double.parseDouble(weight26)
                +Double.parseDouble(weight27)+Double.parseDouble(weight28)
                +Double.parseDouble(weight29)+Double.parseDouble(weight30)
                +Double.parseDouble(weight31)+Double.parseDouble(weight32);
        
        
        
        // Locale.US fixes the format symbols whatever the device locale is; pattern "000000" pads
        // the integer part to six digits and drops the fraction.
        DecimalFormat formater = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        formater.applyPattern("000000");

        // For sum1=100.0 this gives "000100"; for 1234567.0 it gives "1234567", and the substring
        // keeps the last six characters, "234567". The result is only printed.
        String tmp1 = formater.format(sum1);
        System.out.println(tmp1.substring(tmp1.length() - 6));
        
 
        reviewEdit.setText("     Well Done!"+ sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");

        mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
        mProgress = new ProgressDialog(this);
        // The restore call below loads any saved session into this object, so it must exist before
        // isSessionValid is checked.
        mFacebook = new Facebook(APP_ID);
        
        // Restore session if one exists
        SessionStore.restore(mFacebook, this);
        if (mFacebook.isSessionValid()) {
            mFacebookCb.setChecked(true);

            String name = SessionStore.getName(this);
            // A saved session with no saved name is labelled "Unknown" instead of showing empty
            // parentheses.
            name = (name.equals("")) ? "Unknown" : name;
            
            mFacebookCb.setText("  Facebook  (" + name + ")");
            mFacebookCb.setTextColor(Color.BLACK);
            reviewEdit.setText(name +" lifted today "+ sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");

        }
        Button bfb = (Button) findViewById(R.id.buttonexit);
        bfb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, MainActivity.class);
                // Opens MainActivity with request code 0 without finishing this screen, so it
                // stays on the back stack.
                startActivityForResult(intent, 0);            
                                
            }
        }); 
        
        // A CheckBox toggles itself before this listener runs, so onFacebookClick resets the
        // checked state to match the outcome instead of trusting the click.
        mFacebookCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onFacebookClick();
            }
        });
        Button button1=(Button)findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {               
            public void onClick(View v) {
                
                String review = reviewEdit.getText().toString();
                
                // Posting needs both non-empty text and a checked box; otherwise the click does
                // nothing and no dialog appears.
                if (!review.equals("") && mFacebookCb.isChecked()) {
                    postToFacebook(review);
                }               
            }
            private void postToFacebook(String review) {
                // The dialog stays up until WallPostListener cancels it.
                mProgress.setMessage("Posting ...");
                mProgress.show();
                
                AsyncFacebookRunner mAsyncFbRunner = 
                    new AsyncFacebookRunner(mFacebook);
                // Each key becomes one field of the feed post: the user text as "message" plus
                // fixed name, caption, link, description and picture.
                Bundle params = new Bundle();
                
                params.putString("message", review);
                params.putString("name", "8-Week Muscle Building Trainer");
                params.putString("caption", "fitness-site.example");
                params.putString("link", "http://www.fitness-site.example");
                params.putString("description", "Expecting the world to treat you fairly because you're an honest person is like expecting the bull not to charge you because you're a vegetarian.");
                params.putString("picture", "http://www.fitness-site.example/wp-content/uploads/2014/08/logo.png");
                // Sent asynchronously as a POST to the user's own feed; the result arrives on a
                // runner thread, not the UI thread.
                mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
            }               
        });
    }
    
    
    /**
     * Success and failure are the only places the posting dialog is cancelled.
     */
    private final class WallPostListener extends BaseRequestListener {
        public void onComplete(final String response) {
            // Hops to the UI thread because the dialog and the toast must not be touched from the
            // runner's thread.
            mRunOnUi.post(new Runnable() {
                public void run() {
                    mProgress.cancel();
                    Toast toast = Toast.makeText(Connect72.this, "Posted to Facebook", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
            
        }

        public void onFacebookError(FacebookError error) {
            super.onFacebookError(error);
            mRunOnUi.post(new Runnable() {
                public void run() {
                    mProgress.cancel();
                    Toast.makeText(Connect72.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    
    /**
     * With a valid session the click asks before disconnecting; without one it starts login, and
     * the box stays unchecked until login succeeds.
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
                           // The click already unchecked the box, so choosing "No" puts it back to
                           // match the still-valid session.
                           mFacebookCb.setChecked(true);
                       }
                   });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            mFacebookCb.setChecked(false);
            // Opens the login flow for PERMISSIONS; the outcome comes to FbLoginDialogListener.
            mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
        }
    }
    
    /**
     * Handles the login result: success saves the session and fetches the name, while error and
     * cancel all leave the box unchecked.
     */
    private final class FbLoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // The session is saved before the name lookup so it survives even if getFbName fails.
            SessionStore.save(mFacebook, Connect72.this);
            // Placeholder label shown until mFbHandler writes the real name.
            mFacebookCb.setText("  Facebook (No Name)");
            mFacebookCb.setChecked(true);
            mFacebookCb.setTextColor(Color.BLACK);
            getFbName();
        }
    
        public void onFacebookError(FacebookError error) {
            Toast.makeText(Connect72.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }
        
        public void onError(DialogError error) {
            Toast.makeText(Connect72.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
            mFacebookCb.setChecked(false);
        }

        public void onCancel() {
            mFacebookCb.setChecked(false);
        }
    }
    
    /**
     * Fetches the account name on a worker thread, updates the message text via mRunOnUi and the
     * label via mFbHandler. The dialog shown here is dismissed only by mFbHandler.
     */
    private void getFbName() {
        mProgress.setMessage("Finalizing ...");
        mProgress.show();
        
        new Thread() {
            @Override
            public void run() {
                String name = "";
                // Starts as failure (1) and becomes 0 only after the response parsed and had a
                // "name"; any exception leaves 1 and an empty name.
                int what = 1;
                try {
                    String me = mFacebook.request("me");
                    final TextView reviewEdit = (TextView) findViewById(R.id.revieew);

                    // A reply that is not a JSON object, or lacks "name", throws and lands in the
                    // catch.
                    JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                    name = jsonObj.getString("name");
                    what = 0;
                    final String postedName = name;
                    // Views may only be touched on the UI thread
                    mRunOnUi.post(new Runnable() {
                        public void run() {
                            reviewEdit.setText(postedName +" lifted today "+ sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }                
                // Sent on both success and failure so the progress dialog is always dismissed.
                mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
            }
        }.start();
    }

    /**
     * Runs on the UI thread: what 0 carries the fetched name in obj, what 1 means the lookup
     * failed and the label keeps its placeholder.
     */
    private Handler mFbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgress.dismiss();
            if (msg.what == 0) {
                String username = (String)msg.obj;
                // Even on success the name can be empty; it is stored and shown as "No Name" then.
                username = (username.equals("")) ? "No Name" : username;
                
                SessionStore.saveName(username, Connect72.this);
                mFacebookCb.setText("  Facebook (" + username + ")");
                
                Toast.makeText(Connect72.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(Connect72.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Log Out Process
    private void fbLogout() {
        // Shown until mHandler dismisses it after the worker thread finishes.
        mProgress.setMessage("Disconnecting from Facebook");
        mProgress.show();

        new Thread() {
            @Override
            public void run() {
                // The stored session is cleared before logout is tried, so it is gone even when
                // logout throws and the failure toast is shown.
                SessionStore.clear(Connect72.this);
                int what = 1;
                try {
                    mFacebook.logout(Connect72.this);
                    what = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }                
                // what 0 means logout returned normally, 1 means it threw.
                mHandler.sendMessage(mHandler.obtainMessage(what));
            }
        }.start();
    }
    
    /**
     * On failure only a toast is shown and the checkbox keeps its state; on success the box is
     * unchecked, relabelled and greyed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgress.dismiss();
            if (msg.what == 1) {
                Toast.makeText(Connect72.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
            }
            else {
                mFacebookCb.setChecked(false);
                mFacebookCb.setText("  Facebook (Not connected)");
                mFacebookCb.setTextColor(Color.GRAY);
                Toast.makeText(Connect72.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuweight, menu);
		return true;
	}
	
	/**
	 * Returns true for every item, so no selection is passed on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_weight:
			FragmentManager manager=getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();
			Bundle b  = new Bundle();
			// Reads the current "position" fresh so the dialog can start with the saved choice
			// selected.
			SharedPreferences sp = getSharedPreferences(share_name, MODE_PRIVATE);
			int position = sp.getInt("position", 0);
			b.putInt("position",position);
			alert.setArguments(b);
			alert.show(manager, "alert_dialog_radio");
			break;


		}
		return true;
	}
	/**
	 * Callback from AlertDialogRadio with the chosen index; commit writes it synchronously so the
	 * reopened Connect72 reads the new value.
	 */
	@Override
	public void onPositiveClick(int position) {
		SharedPreferences sp = getSharedPreferences(share_name, MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("position", position);
		editor.commit();
		
				Intent intent3 = new Intent(this,Connect72.class);
				startActivityForResult(intent3,0);
				finish();
	}
	
}
