/*
 * Shows the total weight lifted, summed from 32 stored string entries, and lets the user connect
 * to Facebook and post that summary to their feed. onCreate reads the entries, builds the summary
 * text in the review view, restores any saved session and wires the buttons. Ticking the checkbox
 * runs a login through FbLoginDialogListener, which then calls getFbName; unticking it runs a
 * confirmed logout. getFbName reports back through mFbHandler, logout through mHandler, and wall
 * posts through WallPostListener via mRunOnUi. Each of these background tasks shows the shared
 * mProgress dialog, and its result path dismisses it. The "position" preference chosen in the
 * options-menu dialog selects the Android.code entry in the summary, and saving a new choice
 * restarts the activity.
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
 * Implements AlertPositiveListener so that the radio dialog opened from the options menu can hand
 * the chosen index back to onPositiveClick.
 */
public class Connect56 extends Activity  implements
AlertDialogRadio.AlertPositiveListener{

	int weightRecord1, weightRecord2, weightRecord3, weightRecord4;
	int weightRecord5, weightRecord6, weightRecord7, weightRecord8;
	int weightRecord9, weightRecord10, weightRecord11, weightRecord12;
	int weightRecord13, weightRecord14, weightRecord15, weightRecord16;
	int weightRecord17, weightRecord18, weightRecord19, weightRecord20;
	int weightRecord21, weightRecord22, weightRecord23, weightRecord24;
	int weightRecord25, weightRecord26, weightRecord27, weightRecord28;
	int weightRecord29, weightRecord30, weightRecord31, weightRecord32;
	/**
	 * Index into Android.code, read from the "position" key of the share_name preferences, or 0
	 * when that key is absent.
	 */
	int position;
	/**
	 * Computed once in onCreate and read again by the getFbName thread when it rebuilds the
	 * summary with the user's name.
	 */
	double totalWeight;
	/**
	 * Its checked state tracks whether a session is connected, and the post button only sends when
	 * it is checked.
	 */
	private CheckBox mFacebookCb;
	/**
	 * Shared by posting, name lookup and logout; each shows it and each of their result paths
	 * dismisses or cancels it.
	 */
	private ProgressDialog mProgress;
	/**
	 * Created with the activity on the UI thread, so runnables posted from request callbacks run
	 * on the main looper, where views and toasts may be used.
	 */
	private Handler mRunOnUi = new Handler();
	
	/**
	 * Preferences file holding "position". It is read in onCreate and in the options menu, and
	 * written in onPositiveClick.
	 */
	String share_name = "ANDROID_VERSION";
	
	
	/**
	 * Receives the result of authorize. On success it saves the session and shows a placeholder
	 * label until getFbName supplies the real name.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, Connect56.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);
			// Returns at once; the checkbox label is replaced later, when mFbHandler receives the
			// name.
			getFbName();
		}
		
		public void onFacebookError(FacebookError error) {
			Toast.makeText(Connect56.this, "Facebook connection failed",Toast.LENGTH_SHORT).show();
			// onFacebookClick has already unticked the box before authorize, so every failure or
			// cancel path keeps it unticked and posting stays disabled.
			mFacebookCb.setChecked(false);
		}
		
		public void onError(DialogError e) {
			Toast.makeText(Connect56.this, "Facebook connection failed",Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}

		public void onCancel() {
			mFacebookCb.setChecked(false);
		}
	}
	
	
	/**
	 * Handles the me/feed POST. Both overridden callbacks hop onto the UI thread through mRunOnUi
	 * before touching the dialog or showing a toast.
	 */
	private final class WallPostListener extends BaseRequestListener 
	{
		public void onComplete(final String response) 
		{
			mRunOnUi.post(new Runnable() 
			{
				@Override
				public void run() 
				{
					mProgress.cancel();
					Toast.makeText(Connect56.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
				}
			});
		}

		public void onFacebookError(FacebookError error)
		{
			super.onFacebookError(error);
			mRunOnUi.post(new Runnable()
			{
				public void run()
				{
					mProgress.cancel();
					Toast.makeText(Connect56.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	
	/**
	 * Receives the outcome of getFbName. It runs on the UI thread because the handler was created
	 * there.
	 */
	private Handler mFbHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			
			// what is 0 only when the name was parsed, and then obj carries it. An empty name is
			// saved and shown as "No Name".
			if (msg.what == 0) 
			{ // Connected to Facebook
				String username = (String) msg.obj;
				if (username.equals(""))
					username = "No Name";
				
				SessionStore.saveName(username, Connect56.this);
				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect56.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();
				
			}
			
			else
			{
				Toast.makeText(Connect56.this, "Connected to Facebook",Toast.LENGTH_SHORT).show();
			}
		}
	};

	
	
	private Facebook mFacebook;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Requested scopes, passed to authorize in onFacebookClick.
	 */
	private static final String[] PERMISSIONS =	new String[] 
	{
		"publish_stream",
		"read_stream", 
		"offline_access"
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		SharedPreferences sharedPreferences1 = getSharedPreferences(share_name, MODE_PRIVATE);
		position = sharedPreferences1.getInt("position", 0); 
		// Holds the summary line; the post button sends whatever text it shows.
		final TextView reviewEdit = (TextView) findViewById(R.id.revieew); 
		

     	// load data
     		final SharedPreferences prefs = getSharedPreferences("Stage2P3w5d6", MODE_PRIVATE);

    		// Keys wr1 to wr32 in the "Stage2P3w5d6" preferences are read as strings, and any key
    		// that is missing yields null.
    		String weightN1 = prefs.getString("wr1", null);
    		String weightN2 = prefs.getString("wr2", null);
    		String weightN3 = prefs.getString("wr3", null);
			String weightN4 = prefs.getString("wr4", null);
			String weightN5 = prefs.getString("wr5", null);
  			String weightN6 = prefs.getString("wr6", null);
			String weightN7 = prefs.getString("wr7", null);
			String weightN8 = prefs.getString("wr8", null);
			String weightN9 = prefs.getString("wr9", null);
			String weightN10= prefs.getString("wr10", null);
			String weightN11= prefs.getString("wr11", null);
			String weightN12= prefs.getString("wr12", null);
			String weightN13= prefs.getString("wr13", null);
			String weightN14= prefs.getString("wr14", null);
			String weightN15= prefs.getString("wr15", null);
			String weightN16= prefs.getString("wr16", null);
			String weightN17= prefs.getString("wr17", null);
			String weightN18= prefs.getString("wr18", null);
			String weightN19= prefs.getString("wr19", null);
			String weightN20= prefs.getString("wr20", null);
			String weightN21= prefs.getString("wr21", null);
			String weightN22= prefs.getString("wr22", null);
			String weightN23= prefs.getString("wr23", null);
			String weightN24= prefs.getString("wr24", null);
			String weightN25= prefs.getString("wr25", null);
			String weightN26= prefs.getString("wr26", null);
			String weightN27= prefs.getString("wr27", null);
			String weightN28= prefs.getString("wr28", null);
			String weightN29= prefs.getString("wr29", null);
			String weightN30= prefs.getString("wr30", null);
			String weightN31= prefs.getString("wr31", null);
			String weightN32= prefs.getString("wr32", null);

			// Null or blank entries become "0" so parseDouble can add them. Any other non-numeric
			// text makes parseDouble throw NumberFormatException out of onCreate.
			if (weightN1 == null || weightN1.trim().equals( "" )){
				weightN1 = "0"; 
			}
			if (weightN2 == null || weightN2.trim().equals( "" )){
				weightN2 = "0";
			}
			if (weightN3 == null || weightN3.trim().equals( "" )){
				weightN3 = "0";
			} 
			if (weightN4 == null || weightN4.trim().equals( "" )){
				weightN4 = "0";
			}  
			if (weightN5 == null || weightN5.trim().equals( "" )){
				weightN5 = "0";
			}
			if (weightN6 == null || weightN6.trim().equals( "" )){
				weightN6 = "0";
			} 
			if (weightN7 == null || weightN7.trim().equals( "" )){
				weightN7 = "0";
			}   
			if (weightN8 == null || weightN8.trim().equals( "" )){
				weightN8 = "0";
			}    
			if (weightN9 == null || weightN9.trim().equals( "" )){
				weightN9 = "0";
			}
			if (weightN10 == null || weightN10.trim().equals( "" )){
				weightN10 = "0";
			}
			if (weightN11 == null || weightN11.trim().equals( "" )){
				weightN11 = "0";
			}
			if (weightN12 == null || weightN12.trim().equals( "" )){
				weightN12 = "0";
			}      
			if (weightN13 == null || weightN13.trim().equals( "" )){
				weightN13 = "0";
			} 
			if (weightN14 == null || weightN14.trim().equals( "" )){
				weightN14 = "0";
			} 
			if (weightN15 == null || weightN15.trim().equals( "" )){
				weightN15 = "0";
			} 
			if (weightN16 == null || weightN16.trim().equals( "" )){
				weightN16 = "0";
			}    
			if (weightN17 == null || weightN17.trim().equals( "" )){
				weightN17 = "0";
			}
			if (weightN18 == null || weightN18.trim().equals( "" )){
				weightN18 = "0";
			}
			if (weightN19 == null || weightN19.trim().equals( "" )){
				weightN19 = "0";
			}
			if (weightN20 == null || weightN20.trim().equals( "" )){
				weightN20 = "0";
			}
			if (weightN21 == null || weightN21.trim().equals( "" )){
				weightN21 = "0";
			}
			if (weightN22 == null || weightN22.trim().equals( "" )){
				weightN22 = "0";
			}
			if (weightN23 == null || weightN23.trim().equals( "" )){
				weightN23 = "0";
			}
			if (weightN24 == null || weightN24.trim().equals( "" )){
				weightN24 = "0";
			}
			if (weightN25 == null || weightN25.trim().equals( "" )){
				weightN25 = "0";
			}
			if (weightN26 == null || weightN26.trim().equals( "" )){
				weightN26 = "0";
			}
			if (weightN27 == null || weightN27.trim().equals( "" )){
				weightN27 = "0";
			}
			if (weightN28 == null || weightN28.trim().equals( "" )){
				weightN28 = "0";
			}
			if (weightN29 == null || weightN29.trim().equals( "" )){
				weightN29 = "0";
			}
			if (weightN30 == null || weightN30.trim().equals( "" )){
				weightN30 = "0";
			}
			if (weightN31 == null || weightN31.trim().equals( "" )){
				weightN31 = "0";
			}
			if (weightN32 == null || weightN32.trim().equals( "" )){
				weightN32 = "0";
			}

			
			// Example: wr1 = "50", wr2 = "42.5" and all others missing gives 92.5. When
			// concatenated into the text, the double prints as "92.5", or as "100.0" for a whole
			// 100.
			totalWeight = Double.parseDouble(weightN1) + Double.parseDouble(weightN2) + Double.parseDouble(weightN3)
							+ Double.parseDouble(weightN4) + Double.parseDouble(weightN5) + Double.parseDouble(weightN6) + Double.parseDouble(weightN7)
			    	    	+ Double.parseDouble(weightN8) + Double.parseDouble(weightN9) + Double.parseDouble(weightN10) + Double.parseDouble(weightN11)
			    	    	+ Double.parseDouble(weightN12) + Double.parseDouble(weightN13) + Double.parseDouble(weightN14) + Double.parseDouble(weightN15)
			    	    	+ Double.parseDouble(weightN16) + Double.parseDouble(weightN17) + Double.parseDouble(weightN18) + Double.parseDouble(weightN19)
			    	    	+ Double.parseDouble(weightN20) + Double.parseDouble(weightN21) + Double.parseDouble(weightN22) + Double.parseDouble(weightN23)
			    	    	+ Double.parseDouble(weightN24) + Double.parseDouble(weightN25) + Double.parseDouble(weightN26) + Double.parseDouble(weightN27)
			    	    	+ Double.parseDouble(weightN28) + Double.parseDouble(weightN29) + Double.parseDouble(weightN30) + Double.parseDouble(weightN31)
			    	    	+ Double.parseDouble(weightN32);
				DecimalFormat formater;
		        formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
		        // The pattern pads to at least six integer digits with no fraction. With the
		        // default HALF_EVEN rounding, 92.5 formats as "000092".
		        formater.applyPattern("000000");
		        String formatted = formater.format(totalWeight);

		       // Keeps the last six characters, so a total of 1234567 gives "234567". The result
		       // is only printed to standard output.
		       String last6 = formatted.substring(formatted.length()-6);
		       System.out.println(last6);
	        	
		       
			// Default text when there is no session. It is overwritten below when a saved session
			// is valid.
			reviewEdit.setText("     Well Done!"+totalWeight+Android.code[position]+" lifting with 8-Week Muscle Building Trainer"); 

		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);
		
		mFacebook = new Facebook(APP_ID);
		// Reloads any session saved by SessionStore. When it is still valid, the box starts
		// ticked, and the saved name, or "Unknown" if none, goes into the label and summary.
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid())
		{
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			name = (name.equals("")) ? "Unknown" : name;
			
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			reviewEdit.setText(name + " lifted today "+totalWeight+Android.code[position]+" with 8-Week Muscle Building Trainer");
		}
		
		
		// Opens MainActivity with request code 0 without finishing this activity.
		Button bfb = (Button) findViewById(R.id.buttonexit); 
		bfb.setOnClickListener
		(new View.OnClickListener() 
		 {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), MainActivity.class);
                startActivityForResult(intent, 0);			
			}
		 }
		);
		
		mFacebookCb.setOnClickListener
		(new View.OnClickListener() 
		 {		
			@Override
			public void onClick(View v)
			{
				onFacebookClick();
			}
		 }
		);

		Button b1 = (Button) findViewById(R.id.button1);   // POST		
		b1.setOnClickListener
		(new View.OnClickListener() 
		 {		
			@Override
			public void onClick(View v)
			{
				String review = reviewEdit.getText().toString();		
				// An empty text or an unticked box makes the click do nothing, with no message
				// shown.
				if (!review.equals("") && mFacebookCb.isChecked())
					postToFacebook(review);
			}

			private void postToFacebook(String review) 
			{
				mProgress.setMessage("Posting ...");
				// Stays visible until WallPostListener cancels it on the UI thread.
				mProgress.show();

				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
				Bundle params = new Bundle();
				params.putString("message", review);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "trainer.example");
				params.putString("link", "https://play.google.com/store/apps/details?id=com.selrilor.muscletrainer");				
				params.putString("description", "The mind is the limit. As long as the mind can envision the fact that you can do something, you can do it, as long as you really believe 100 percent.");
				params.putString("picture", "http://www.trainer.example/images/logo.png");
				
				// The request runs off the UI thread, and its result goes to a new
				// WallPostListener.
				mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
				
			}
		}
		);
    }

	private void onFacebookClick() 
	{
		// The click has already toggled the box. A valid session asks for confirmation before
		// logging out; otherwise a login starts.
		if (mFacebook.isSessionValid()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Being not cancelable forces a Yes or No answer, so the box state is always settled
			// by one of the two handlers.
			builder.setMessage("Delete current Facebook connection?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					fbLogout();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
					// Re-ticks the box that the click had unticked, because the session stays
					// connected.
					mFacebookCb.setChecked(true);
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		else 
		{		
			// Remains unticked until FbLoginDialogListener.onComplete ticks it, so a failed or
			// cancelled login leaves posting disabled.
			mFacebookCb.setChecked(false);
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
	}
	

	private void getFbName() 
	{
		mProgress.setMessage("Finalizing ...");
		mProgress.show();
		
		// The "me" request blocks, so it runs on a plain thread, and results return through
		// runOnUiThread and mFbHandler.
		new Thread() 
		{
			@Override
			public void run()
			{
				String name = "";
				// Starts at 1 and becomes 0 only after the name is parsed. Any exception in the
				// request or the JSON leaves what at 1 and name at "".
				int what = 1;
				
				try 
				{
					String me = mFacebook.request("me");
					final TextView reviewEdit = (TextView) findViewById(R.id.revieew); 
					
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					what = 0;
					
					// views may only be touched on the UI thread
					final String text = name + " lifted today "+totalWeight+Android.code[position]+" with 8-Week Muscle Building Trainer";
					// The rebuilt summary uses the same format as the valid-session branch in
					// onCreate.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							reviewEdit.setText(text);
						}
					});
					
				} 
				
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
				
				// Sent on both paths, so the progress dialog is always dismissed.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}	
	
	private void fbLogout() 
	{
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();
		
		new Thread() 
		{
			@Override
			public void run() 
			{
				// The stored session is cleared before logout is attempted, so it is removed even
				// when logout throws and what stays 1.
				SessionStore.clear(Connect56.this);
				int what = 1;
				
				try {
					mFacebook.logout(Connect56.this);
					what = 0;
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
				
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}
	
	
	/**
	 * Receives the logout result: 1 means logout threw, and 0 resets the checkbox to the
	 * disconnected look.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			mProgress.dismiss();
			
			if (msg.what == 1)  // Facebook logout failed	
			{
				Toast.makeText(Connect56.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
			}
			
			else  // Facebook logout successful
			{
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect56.this, "Disconnected from Facebook", Toast.LENGTH_SHORT).show();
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
     * Only menu_weight opens a dialog, but true is returned for every item.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_weight:
			FragmentManager manager = getFragmentManager();
			AlertDialogRadio alert = new AlertDialogRadio();
			Bundle b = new Bundle();
			SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
			// This local shadows the field and is read fresh, so the dialog preselects the last
			// saved choice.
			int position = sharedPreferences.getInt("position", 0);

			b.putInt("position", position);
			alert.setArguments(b);
			alert.show(manager, "alert_dialog_radio");
			break;
		
		}

		return true;
	}

    @Override
	public void onPositiveClick(int position) {
		SharedPreferences sharedPreferences = getSharedPreferences(share_name, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("position", position);
		// commit writes synchronously, so the new instance started next reads the updated position
		// in its onCreate.
		editor.commit();
		// A new instance is started to rebuild the summary line with the new choice, in place of
		// this one.
		Intent intent3 = new Intent(this, Connect56.class);
		startActivityForResult(intent3, 0);
		// Finishing removes this instance so that only the rebuilt one remains on top.
		finish();

	}
}
