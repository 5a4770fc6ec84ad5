/*
 * Shows a workout summary and lets the user post it to their Facebook wall. onCreate adds up 32
 * stored weight strings into sum1 and builds the summary text from it and a unit chosen by the
 * saved position. It then restores any saved Facebook session and wires the buttons. The checkbox
 * drives login and logout, which run on worker threads and report back through Handlers on the UI
 * thread. The post button sends the summary as a feed request whose reply comes back in
 * WallPostListener. The options menu opens a unit picker, and its choice is saved before the next
 * screen opens.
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

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implementing AlertPositiveListener lets the radio dialog opened from the menu hand the chosen
 * index back through onPositiveClick.
 */
public class Connect85 extends Activity implements AlertDialogRadio.AlertPositiveListener  {
	
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Asked for in a single authorize call when the user ticks the Facebook checkbox while no
	 * session is valid.
	 */
	private static final String[] PERMISSIONS = new String[] { "publish_stream",  "read_stream", "offline_access" };

	/**
	 * Index into Android.code, read once in onCreate; it is not updated when the user picks a new
	 * value, so the on-screen text keeps the old choice until the activity is created again.
	 */
	int position;
	
	/**
	 * Total of the 32 stored weights; also read later from the name-lookup thread to rebuild the
	 * text.
	 */
	double sum1;
	int weight1;
	int weight2;
	int weight3;
	int weight4;
	int weight5;
	int weight6;
	int weight7;
	int weight8;
	int weight9;
	int weight10;
	int weight11;
	int weight12;
	int weight13;
	int weight14;
	int weight15;
	int weight16;
	int weight17;
	int weight18;
	int weight19;
	int weight20;
	int weight21;
	int weight22;
	int weight23;
	int weight24;
	int weight25;
	int weight26;
	int weight27;
	int weight28;
	int weight29;
	int weight30;
	int weight31;
	int weight32;
	
	private ProgressDialog mProgress;
	private CheckBox mFacebookCb;
	private Facebook mFacebook;
	/**
	 * Created during field setup on the main thread, so posted Runnables run on the UI thread;
	 * worker threads and the SDK callback use it to touch views.
	 */
	private Handler mRunOnUi = new Handler();
	/**
	 * Name of the preferences file holding "position".
	 */
	String share_name = "ANDROID_VERSION";	
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.fbmain);	        	  
	        
	        SharedPreferences androidPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
			position = androidPreferences.getInt("position", 0);  
			
			final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
			
			// Each key wr1..wr32 holds one weight as text and may be missing.
			SharedPreferences weightPreferences1 = getSharedPreferences("Stage2P3w8d5", MODE_PRIVATE);
			
			String str1 = weightPreferences1.getString("wr1", null);
			String str2 = weightPreferences1.getString("wr2", null);
			String str3 = weightPreferences1.getString("wr3", null);
			String str4 = weightPreferences1.getString("wr4", null);
			String str5 = weightPreferences1.getString("wr5", null);
			String str6 = weightPreferences1.getString("wr6", null);
			String str7 = weightPreferences1.getString("wr7", null);
			String str8 = weightPreferences1.getString("wr8", null);
			String str9 = weightPreferences1.getString("wr9", null);
			String str10 = weightPreferences1.getString("wr10", null);
			String str11 = weightPreferences1.getString("wr11", null);
			String str12 = weightPreferences1.getString("wr12", null);
			String str13 = weightPreferences1.getString("wr13", null);
			String str14 = weightPreferences1.getString("wr14", null);
			String str15 = weightPreferences1.getString("wr15", null);
			String str16 = weightPreferences1.getString("wr16", null);
			String str17 = weightPreferences1.getString("wr17", null);
			String str18 = weightPreferences1.getString("wr18", null);
			String str19 = weightPreferences1.getString("wr19", null);
			String str20 = weightPreferences1.getString("wr20", null);
			String str21 = weightPreferences1.getString("wr21", null);
			String str22 = weightPreferences1.getString("wr22", null);
			String str23 = weightPreferences1.getString("wr23", null);
			String str24 = weightPreferences1.getString("wr24", null);
			String str25 = weightPreferences1.getString("wr25", null);
			String str26 = weightPreferences1.getString("wr26", null);
			String str27 = weightPreferences1.getString("wr27", null);
			String str28 = weightPreferences1.getString("wr28", null);
			String str29 = weightPreferences1.getString("wr29", null);
			String str30 = weightPreferences1.getString("wr30", null);
			String str31 = weightPreferences1.getString("wr31", null);
			String str32 = weightPreferences1.getString("wr32", null);
						
									
			// Missing or blank entries become "0", so a user who never entered some weights still
			// gets a total; a stored value that is not a number still makes parseDouble throw
			// NumberFormatException and stops onCreate.
			if (str1 == null || str1.trim().equals(""))
				str1 = "0";
			if (str2 == null || str2.trim().equals(""))
				str2 = "0";
			
			if (str3 == null || str3.trim().equals(""))
				str3 = "0";
			if (str4 == null || str4.trim().equals(""))
				str4 = "0";
			
			if (str5 == null || str5.trim().equals(""))
				str5 = "0";
			if (str6 == null || str6.trim().equals(""))
				str6 = "0";
			
			if (str7 == null || str7.trim().equals(""))
				str7 = "0";
			if (str8 == null || str8.trim().equals(""))
				str8 = "0";
			
			
			if (str9 == null || str9.trim().equals(""))
				str9 = "0";
			if (str10 == null || str10.trim().equals(""))
				str10 = "0";
			
			if (str11 == null || str11.trim().equals(""))
				str11 = "0";
			if (str12 == null || str12.trim().equals(""))
				str12 = "0";
			
			
			if (str13 == null || str13.trim().equals(""))
				str13 = "0";
			if (str14 == null || str14.trim().equals(""))
				str14 = "0";
			
			
			if (str15 == null || str15.trim().equals(""))
				str15 = "0";
			if (str16 == null || str16.trim().equals(""))
				str16 = "0";
			
			
			if (str17 == null || str17.trim().equals(""))
				str17 = "0";
			if (str18 == null || str18.trim().equals(""))
				str18 = "0";
			
			
			if (str19 == null || str19.trim().equals(""))
				str19 = "0";
			if (str20 == null || str20.trim().equals(""))
				str20 = "0";
			
			if (str21 == null || str21.trim().equals(""))
				str21 = "0";
			if (str22 == null || str22.trim().equals(""))
				str22 = "0";
			
			
			if (str23 == null || str23.trim().equals(""))
				str23 = "0";
			if (str24 == null || str24.trim().equals(""))
				str24 = "0";
			
			
			if (str25 == null || str25.trim().equals(""))
				str25 = "0";
			if (str26 == null || str26.trim().equals(""))
				str26 = "0";
			
			
			if (str27 == null || str27.trim().equals(""))
				str27 = "0";
			if (str28 == null || str28.trim().equals(""))
				str28 = "0";
			
			
			if (str29 == null || str29.trim().equals(""))
				str29 = "0";
			if (str30 == null || str30.trim().equals(""))
				str30 = "0";
			
			if (str31 == null || str31.trim().equals(""))
				str31 = "0";
			if (str32 == null || str32.trim().equals(""))
				str32 = "0";
			
			
		double	w1 = Double.parseDouble(str1);
						 
		double	w2 = Double.parseDouble(str2);
			 
		double	w3 = Double.parseDouble(str3);
			 
		double	w4 = Double.parseDouble(str4);
			 
		double	w5 = Double.parseDouble(str5);
		 
		double	w6 = Double.parseDouble(str6);
			 
		double	w7 = Double.parseDouble(str7);
			 
		double	w8 = Double.parseDouble(str8);
			 
		double	w9 = Double.parseDouble(str9);
			 
		double	w10 = Double.parseDouble(str10);
			 
		double	w11 = Double.parseDouble(str11);
			 
		double	w12 = Double.parseDouble(str12);
			 
		double	w13 = Double.parseDouble(str13);
			 
		double	w14 = Double.parseDouble(str14);
			 
		double	w15 = Double.parseDouble(str15);
			 
		double	w16 = Double.parseDouble(str16);
			 
		double	w17 = Double.parseDouble(str17);
			 
		double	w18 = Double.parseDouble(str18);
			 
		double	w19 = Double.parseDouble(str19);
		
		double		w20 = Double.parseDouble(str20);
			 
		double	w21 = Double.parseDouble(str21);
			 
		double	w22 = Double.parseDouble(str22);
			 
        double	w23 = Double.parseDouble(str23);
			 
		double	w24 = Double.parseDouble(str24);
			 
		double	w25 = Double.parseDouble(str25);
			 
		double	w26 = Double.parseDouble(str26);
			 
		double	w27 = Double.parseDouble(str27);
			 
		double	w28 = Double.parseDouble(str28);
			 
		double	w29 = Double.parseDouble(str29);
			 
		double	w30 = Double.parseDouble(str30);
			 
		double	w31 = Double.parseDouble(str31);
			 
		double	w32 = Double.parseDouble(str32);
			 
			 // Worked example: wr1="100", wr2="50.5" and all others missing gives sum1 = 150.5.
			 sum1 = w1 + w2 + w3 + w4 + w5 + w6 + w7 + w8
			 	   + w9 + w10 + w11 + w12 + w13 + w14 + w15 + w16 + w17 + w18 + w19
			 	   + w20 + w21 + w22 + w23 + w24 + w25 + w26 + w27 + w28 + w29 + w30
			 	   + w31 + w32;  
	
	        // Locale.US keeps the formatting free of local digit or separator rules.
	        DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
	        // Pattern "000000" rounds to a whole number (half-even by default) and pads to at
	        // least six digits, so 1234.5 becomes "001234".
	        formater.applyPattern("000000");
	        String a = formater.format(sum1);
	        // The string is at least six characters, so the substring cannot start below zero; it
	        // only goes to standard output.
	        System.out.println(a.substring(a.length() - 6));	
	        // The double is joined as Java prints it, so 150.5 shows as "150.5" and 150 as
	        // "150.0"; position must be a valid index into Android.code or this throws.
	        reviewEdit.setText("     Well Done!"+ sum1 +  Android.code[position] + " lifting with 8-Week Muscle Building Trainer");
	        
	

	        mFacebookCb = (CheckBox)findViewById(R.id.cb_facebook);
	        mProgress = new ProgressDialog(this);
	        mFacebook = new Facebook(APP_ID);
	         
	        // Loads any token saved by SessionStore.save, so a user who connected before starts
	        // out connected without logging in again.
	        SessionStore.restore(mFacebook, this);
	        if (mFacebook.isSessionValid()){
	        	mFacebookCb.setChecked(true);	        	
	           String name = SessionStore.getName(this);
	           // An empty stored name shows as "Unknown" here, whereas the login path shows "No
	           // Name".
	           name = (name.equals("")) ? "Unknown" : name;
	           mFacebookCb.setText("  Facebook  (" + name + ")");
	           mFacebookCb.setTextColor(Color.BLACK);
	            // With a session, this text replaces the "Well Done!" text set above.
	            reviewEdit.setText(name +  " lifted today " + sum1 +  Android.code[position] + " with 8-Week Muscle Building Trainer");
	        }
	        
	        Button bfb=(Button)findViewById(R.id.buttonexit);
	        bfb.setOnClickListener(new OnClickListener() 
	 	   {
	 	 	@Override
	 	 	   public void onClick(View v)
	 	 	   {
	 	 		Intent intent = new Intent(v.getContext(),MainActivity.class);
	 	           startActivityForResult(intent, 0); 
	 	 	   }
	 	   });
	         
	        // A CheckBox toggles itself before this listener runs, so onFacebookClick sees the new
	        // checked state and sets it back as needed.
	        mFacebookCb.setOnClickListener(new OnClickListener() {
	        	@Override
	        	public void onClick(View v){
	        		onFacebookClick();
	        	}
	        });
 
	        Button postBtn = (Button)findViewById(R.id.button1);
	        postBtn.setOnClickListener(new View.OnClickListener() {			
	        	@Override
	        	public void onClick(View v) {
	        		String review = (reviewEdit.getText()).toString();
	        		// Posting happens only when the text is non-empty and the checkbox is ticked;
	        		// otherwise the tap does nothing and shows no message.
	        		if (!review.equals("") && mFacebookCb.isChecked()) {
	        			postToFacebook(review);
	        		}
	        	}
	        	private void postToFacebook(String review) {
	        		mProgress.setMessage("Posting ...");
	        		mProgress.show();
	        		// The runner sends the request off the UI thread, so the progress dialog shown
	        		// above stays up until WallPostListener cancels it.
	        		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

	        		// The text currently shown, which the user may have edited, goes as "message";
	        		// the other fields give the link preview.
	        		Bundle params = new Bundle();
	        		params.putString("message", review); 
	        		params.putString("name", "8-Week Muscle Building Trainer");
	        		params.putString("caption", "trainer.example");
	        		params.putString("link", "http://www.trainer.example");
	        		params.putString("description", "The finish line is just the beginning of a whole new race.");
	        		params.putString("picture", "http://www.trainer.example/images/logo.png");

	        		mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());      
	        	}
	        });      
	    }
	    
	    /**
	     * With a valid session the click becomes a logout prompt; without one it starts login.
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
	        	                // "No" keeps the connection, so the tick removed by the click is
	        	                // put back.
	        	                mFacebookCb.setChecked(true);
	        	           }
	        	       });
	        	AlertDialog alert = builder.create();
	        	alert.show();
	        } else {
	        	// The box stays unticked until FbLoginDialogListener.onComplete confirms login, so
	        	// a cancelled or failed login never leaves it ticked.
	        	mFacebookCb.setChecked(false);
	        	// Passes FORCE_DIALOG_AUTH as the activity code, and the outcome arrives in
	        	// FbLoginDialogListener.
	        	mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
	        }
	    }
	   
	    /**
	     * Fetches the "me" profile on a worker thread because the blocking request must not run on
	     * the UI thread; the result goes to mFbHandler, which dismisses the progress dialog.
	     */
	    private void getFbName() {
	    	mProgress.setMessage("Finalizing ...");
	    	mProgress.show();
	    	 
	    	new Thread() {
	    		@Override public void run() {
	    			String name = "";
	    			int what = 1;
	    			try { 
	    				String me = mFacebook.request("me");
	    				final TextView reviewEdit = (TextView) findViewById(R.id.revieew);
	    				// Expects a JSON object with a "name" field; any parse or network error
	    				// skips to the catch with what still 1.
	    				JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
	    				name = jsonObj.getString("name");
	    				// what is set to 0 only after the name is read, so mFbHandler shows the
	    				// name only on full success.
	    				what = 0;
	    				// views may only be touched on the UI thread
	    				final String text = name +  " lifted today " + sum1 +  Android.code[position] + " with 8-Week Muscle Building Trainer";
	    				mRunOnUi.post(new Runnable() {
	    					@Override public void run() {
	    						reviewEdit.setText(text);
	    					}
	    				});
	    			} catch(Exception ex) {
	    				ex.printStackTrace();
	    			}
	    			// Sent on both paths: what 0 carries the name, what 1 carries "".
	    			mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
	   			}
	    	}.start();
	    }
	   
	    /**
	     * Signs out on a worker thread and reports through mHandler, which also dismisses the
	     * progress dialog.
	     */
	    private void fbLogout() {
	        mProgress.setMessage("Disconnecting from Facebook");
	        mProgress.show();
	        
	        new Thread() {
	            @Override public void run() {
	            	// The saved session is cleared before logout is tried, so it is gone from
	            	// storage even when mFacebook.logout throws.
	            	SessionStore.clear(Connect85.this);
	        		int what = 1;
	            	try { 
	                	mFacebook.logout(Connect85.this);
	                	what = 0;
	            	} catch(Exception ex) {
	            		ex.printStackTrace();
	            	}
	            	// what 0 means logout finished, 1 means it threw.
	            	mHandler.sendMessage(mHandler.obtainMessage(what));
	            }
	        }.start();
	    }
	    
	    /**
	     * Runs on the UI thread for getFbName's result; on success the name is saved so later
	     * onCreate calls can show it.
	     */
	    private Handler mFbHandler = new Handler() {
	    	  @Override public void handleMessage(Message msg) {
	    		    mProgress.dismiss();
	    		    if (msg.what == 0) {
	    		    	String username = (String)msg.obj;
	    		    	// A lookup that returned an empty name is stored and shown as "No Name".
	    		    	username = (username.equals("")) ? "No Name" : username;
	    		    	SessionStore.saveName(username, Connect85.this);	    		    	
	    		    	mFacebookCb.setText("  Facebook (" + username + ")");
	    		    	Toast.makeText(Connect85.this, "Connected to Facebook as "+username, Toast.LENGTH_SHORT).show();
	    		    } else {
	    		    	// A failed lookup still reports a connection, because login itself already
	    		    	// succeeded before getFbName ran.
	    		    	Toast.makeText(Connect85.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
	    		    }
	    	  }
	    };
	    
	    /**
	     * Handles fbLogout's result on the UI thread; only success resets the checkbox to its
	     * not-connected look.
	     */
	    private Handler mHandler = new Handler() {
	    	  @Override public void handleMessage(Message msg) {
	    		  mProgress.dismiss();
	    		  if (msg.what == 1) {
	    			  Toast.makeText(Connect85.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
	    		  } else {
	    			  mFacebookCb.setChecked(false);
	    			  mFacebookCb.setText("  Facebook (Not connected)");
	    			  mFacebookCb.setTextColor(Color.GRAY);
	    		      Toast.makeText(Connect85.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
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
		 * Every item returns true, including ids other than menu_weight, which do nothing.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			FragmentManager manager;
			AlertDialogRadio alert;
			
			switch (item.getItemId()) {
			 case R.id.menu_weight:
					manager = getFragmentManager();
					alert = new AlertDialogRadio();
					 Bundle b = new Bundle();
					 SharedPreferences androidPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
					// Reads the stored value rather than the field, so the dialog opens on the
					// last saved choice even after onPositiveClick changed it.
					int position = androidPreferences.getInt("position", 0); 
					b.putInt("position",position);
					alert.setArguments(b);
					alert.show(manager, "alert_dialog_radio");
				 break;
			
			}
					
			return true;
		}
		
		/**
		 * Called by AlertDialogRadio with the chosen index.
		 */
		@Override
		public void onPositiveClick(int position) {
			SharedPreferences androidPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
			  SharedPreferences.Editor editor = androidPreferences.edit();
			  editor.putInt("position", position); 
			  // commit writes synchronously, so the reopened Connect85 reads the new position.
			  editor.commit();
			
		Intent intent3 = new Intent(this, Connect85.class);
		startActivityForResult(intent3, 0);
		finish();
			
		}	   
		
	    /**
	     * Receives the result of mFacebook.authorize; only onComplete leaves the checkbox ticked.
	     */
	    private final class FbLoginDialogListener implements DialogListener {
	    	@Override
	    	public void onComplete(Bundle values) {
	    		// The session is stored before anything else so the next onCreate can restore it.
	    		SessionStore.save(mFacebook, Connect85.this);
	    		 
	    		// Shown as a placeholder until getFbName replaces it with the real name.
	    		mFacebookCb.setText("  Facebook (No Name)");
	    		mFacebookCb.setChecked(true);
	    		mFacebookCb.setTextColor(Color.BLACK);
	    		
	           	getFbName();
	    	}
	    	
	    	/**
	    	 * Both error paths show the same toast and untick the box, so the user can click again
	    	 * to retry.
	    	 */
	    	@Override
	    	public void onFacebookError(FacebookError error) {
	    		Toast.makeText(Connect85.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
	    		mFacebookCb.setChecked(false);
	    	}
	    	
	    	@Override
	    	public void onError(DialogError e) {
	    		Toast.makeText(Connect85.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
	    		mFacebookCb.setChecked(false);
	    	}
	    	
	    	/**
	    	 * A cancelled login just unticks the box, with no message.
	    	 */
	    	@Override
	    	public void onCancel() {
	    		mFacebookCb.setChecked(false);
	    	}    	
	    }
	    
	    /**
	     * Success and failure each close the progress dialog and tell the user.
	     */
	    private final class WallPostListener extends BaseRequestListener {
	        @Override
	        public void onComplete(final String response) {       
	        	// onComplete is not called on the UI thread, so the progress dialog and toast are
	        	// posted through mRunOnUi.
	        	mRunOnUi.post(new Runnable() {
	                @Override
	                public void run() {
	                	mProgress.cancel();
	                	Toast.makeText(Connect85.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
	                }
	        	});
	        }

	        @Override
	        public void onFacebookError(FacebookError error) {
	        	super.onFacebookError(error);
	        	mRunOnUi.post(new Runnable() {
	        		public void run() {
	        			mProgress.cancel();
	        			Toast.makeText(Connect85.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
	        		}
	        	});
	        }
	    }
				    	    
	
}
