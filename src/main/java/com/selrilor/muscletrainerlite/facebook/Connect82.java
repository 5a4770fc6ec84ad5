/*
 * Builds a shareable workout summary and posts it to the user's Facebook wall. On creation it adds
 * up 32 stored per-exercise values into sum1 and writes a sentence into a text view, using a unit
 * suffix picked by a saved position. A checkbox toggles the Facebook session: login goes through
 * an authorize dialog, then a background thread fetches the user's name. Logout also runs on a
 * background thread, and both threads report back through Handlers that update the views on the UI
 * thread. The share button posts the text asynchronously, and the options menu opens a radio
 * dialog whose choice is saved and then reopens this screen.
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

public class Connect82 extends Activity implements AlertDialogRadio.AlertPositiveListener{

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String[] PERMISSIONS = { "publish_stream", "read_stream", "offline_access" };
		
	/**
	 * Total of the 32 stored values, computed once in onCreate and reused whenever the post text
	 * is rebuilt, including after the Facebook name arrives.
	 */
	double sum1;
	
	private Facebook mFacebook;
	/**
	 * One dialog shared by posting, name lookup and logout; each flow sets its own message before
	 * calling show.
	 */
	private ProgressDialog mProgress;
	private CheckBox mFacebookCb;
	/**
	 * Created while the activity is being built on the main thread, so Runnables posted to it from
	 * worker threads or SDK callbacks run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	
	 /**
	  * Index into Android.code, read from the share_name preferences under key "position" and
	  * defaulting to 0 when nothing was saved.
	  */
	 int position;


	/**
	 * Name of the preferences file that holds "position"; onCreate, the menu and onPositiveClick
	 * all read or write it.
	 */
	String share_name="ANDROID_VERSION";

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
		
	/**
	 * Reads the saved position and values, builds the default post text, restores any saved
	 * Facebook session and wires the three click handlers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fbmain);
		
		SharedPreferences	mPrefs43 = getSharedPreferences(share_name, MODE_PRIVATE);	
		position=mPrefs43.getInt("position", 0);//position of unit

			TextView reviewEdit = (TextView)findViewById(R.id.revieew);
			 
	
			
			
			// Each of keys wr1 to wr32 may be missing, which yields null, or may hold text that is
			// parsed below.
			SharedPreferences preferences = getSharedPreferences("Stage2P3w8d2", MODE_PRIVATE); //0=MODE_PRIVATE
	           String wr1 = preferences.getString("wr1",null);
	      	 String wr2 = preferences.getString("wr2",null);
	      	 String wr3 = preferences.getString("wr3",null);
	      	 String wr4 = preferences.getString("wr4",null);
	         String wr5 = preferences.getString("wr5",null);
	           String wr6 = preferences.getString("wr6",null);

	           String wr7 = preferences.getString("wr7",null);

	           String wr8 = preferences.getString("wr8",null);

	           String wr9 = preferences.getString("wr9",null);

	           String wr10 = preferences.getString("wr10",null);

	           String wr11 = preferences.getString("wr11",null);

	           String wr12 = preferences.getString("wr12",null);
	           String wr13 = preferences.getString("wr13",null);
	           String wr14 = preferences.getString("wr14",null);
	           String wr15 = preferences.getString("wr15",null);
	           String wr16 = preferences.getString("wr16",null);
	           String wr17 = preferences.getString("wr17",null);
	           String wr18 = preferences.getString("wr18",null);
	           String wr19 = preferences.getString("wr19",null);
	           String wr20 = preferences.getString("wr20",null);
	           String wr21 = preferences.getString("wr21",null);
	           String wr22 = preferences.getString("wr22",null);
	           String wr23 = preferences.getString("wr23",null);
	           String wr24 = preferences.getString("wr24",null);
	           String wr25 = preferences.getString("wr25",null);
	           String wr26 = preferences.getString("wr26",null);
	           String wr27 = preferences.getString("wr27",null);
	           String wr28 = preferences.getString("wr28",null);
	           String wr29 = preferences.getString("wr29",null);
	           String wr30 = preferences.getString("wr30",null);
	           String wr31 = preferences.getString("wr31",null);
	           String wr32 = preferences.getString("wr32",null);

	           
	           
	           
	           
		

		// Null, empty or whitespace-only values become "0" so that parseDouble sees a number; any
		// other text that is not numeric would still make parseDouble throw NumberFormatException.
		if(wr1 == null || wr1.trim().equals("")){wr1 = "0";}
		if(wr2 == null || wr2.trim().equals("")){wr2 = "0";}
		if(wr3 == null || wr3.trim().equals("")){wr3 = "0";}
		if(wr4 == null || wr4.trim().equals("")){wr4 = "0";}
		if(wr5 == null || wr5.trim().equals("")){wr5 = "0";}
		if(wr6 == null || wr6.trim().equals("")){wr6 = "0";}
		if(wr7 == null || wr7.trim().equals("")){wr7 = "0";}
		if(wr8 == null || wr8.trim().equals("")){wr8 = "0";}
		if(wr9 == null || wr9.trim().equals("")){wr9 = "0";}
		if(wr10 == null || wr10.trim().equals("")){wr10 = "0";}
		if(wr11 == null || wr11.trim().equals("")){wr11 = "0";}
		if(wr12 == null || wr12.trim().equals("")){wr12 = "0";}
		if(wr13 == null || wr13.trim().equals("")){wr13 = "0";}
		if(wr14 == null || wr14.trim().equals("")){wr14 = "0";}
		if(wr15 == null || wr15.trim().equals("")){wr15 = "0";}
		if(wr16 == null || wr16.trim().equals("")){wr16 = "0";}
		if(wr17 == null || wr17.trim().equals("")){wr17 = "0";}
		if(wr18 == null || wr18.trim().equals("")){wr18 = "0";}
		if(wr19 == null || wr19.trim().equals("")){wr19 = "0";}
		if(wr20 == null || wr20.trim().equals("")){wr20 = "0";}
		if(wr21 == null || wr21.trim().equals("")){wr21 = "0";}
		if(wr22 == null || wr22.trim().equals("")){wr22 = "0";}
		if(wr23 == null || wr23.trim().equals("")){wr23 = "0";}
		if(wr24 == null || wr24.trim().equals("")){wr24 = "0";}
		if(wr25 == null || wr25.trim().equals("")){wr25 = "0";}
		if(wr26 == null || wr26.trim().equals("")){wr26 = "0";}
		if(wr27 == null || wr27.trim().equals("")){wr27 = "0";}
		if(wr28 == null || wr28.trim().equals("")){wr28 = "0";}
		if(wr29 == null || wr29.trim().equals("")){wr29 = "0";}
		if(wr30 == null || wr30.trim().equals("")){wr30 = "0";}
		if(wr31 == null || wr31.trim().equals("")){wr31 = "0";}
		if(wr32 == null || wr32.trim().equals("")){wr32 = "0";}

		 // Worked example: wr1 = "40", wr2 = "" and the rest missing gives 40.0 + 0 + 0 + ... =
		 // 40.0, so sum1 is 40.0.
		 sum1=Double.parseDouble(wr1)+Double.parseDouble(wr2)+Double.parseDouble(wr3)+Double.parseDouble(wr4)+ 
	    Double.parseDouble(wr5)+Double.parseDouble(wr6)+Double.parseDouble(wr7)+Double.parseDouble(wr8)+Double.parseDouble(wr9)+ 
	    Double.parseDouble(wr10)+Double.parseDouble(wr11)+Double.parseDouble(wr12)+Double.parseDouble(wr13)+Double.parseDouble(wr14)+ 
	    Double.parseDouble(wr15)+Double.parseDouble(wr16)+Double.parseDouble(wr17)+Double.parseDouble(wr18)+Double.parseDouble(wr19)+ 
	    Double.parseDouble(wr20)+Double.parseDouble(wr21)+Double.parseDouble(wr22)+Double.parseDouble(wr23)+Double.parseDouble(wr24)+ 
	    Double.parseDouble(wr25)+Double.parseDouble(wr26)+Double.parseDouble(wr27)+Double.parseDouble(wr28)+Double.parseDouble(wr29)+ 
	    Double.parseDouble(wr30)+Double.parseDouble(wr31)+Double.parseDouble(wr32);           	
	           
	           
	           // The "000000" pattern pads to at least six integer digits in US format, so 40.0
	           // becomes "000040", and the last six characters are printed to standard output;
	           // mass is not used otherwise.
	           DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance(Locale.US);  
	           formater.applyPattern("000000");
	           String mass = formater.format(sum1);  
	           System.out.println(mass.substring(mass.length()-6));

		 
        // Default text used when no valid session exists; sum1 is concatenated as a double, so 40
        // shows as "40.0" directly followed by the unit from Android.code[position].
        reviewEdit.setText("     Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");
		   
		mFacebookCb = (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);

		// SessionStore.restore loads any previously saved token, so isSessionValid can be true
		// without showing a login dialog.
		mFacebook = new Facebook(APP_ID);
		SessionStore.restore(mFacebook, this);
		//This is where user's authentication information is stored for subsequent facebook retrieval
		if (mFacebook.isSessionValid()) 
		{
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			// An empty saved name shows as "Unknown" on the checkbox and in the text.
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  (" + name + ")");
			mFacebookCb.setTextColor(Color.BLACK);
			reviewEdit.setText(name+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
			
		}
		

		Button bfb = (Button) findViewById(R.id.buttonexit);
		bfb.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				Intent intent = new Intent(v.getContext(),MainActivity.class);
		        startActivityForResult(intent,0);
			}
		});
		
		
		
		// Clicking toggles the checkbox before this runs, so onFacebookClick sets the checked
		// state itself again on every path.
		mFacebookCb.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				onFacebookClick();
			}
		});

		// reviewEdit is the same view whose text onCreate, and later the name lookup, fill in, so
		// whatever it holds at click time is what gets posted.
		Button mShareBtn = (Button) findViewById(R.id.button1);
		mShareBtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {
				String postInput = reviewEdit.getText().toString();
				
				// Nothing happens when the text is empty or the checkbox is unchecked; no message
				// tells the user why.
				if (!postInput.equals("")) 
				{
					if (mFacebookCb.isChecked()) 
					{
						postToFacebook(postInput);
						
					}
					
				}
			
			}
			
			// Shows the progress dialog and starts an asynchronous POST to "me/feed";
			// WallPostListener closes the dialog when the request completes.
			private void postToFacebook(String postInput) 
			{    
				mProgress.setMessage("Posting ...");
				mProgress.show(); 
				
				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
				Bundle params = new Bundle();
				      	    
				params.putString("message", postInput);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "trainer-site.example");
				params.putString("link", "http://www.trainer-site.example");
				params.putString("description", "If you don't make mistakes, you aren't really trying.");
				params.putString("picture", "http://www.trainer-site.example/wp-content/uploads/2014/08/logo.png");
				
				// The Bundle keys message, name, caption, link, description and picture become the
				// form fields of the feed POST.
				mAsyncFbRunner.request("me/feed",params, "POST", new WallPostListener());
				
			}
			
		});

	}
	

	/**
	 * With a valid session the click asks whether to log out; without one it starts login, and the
	 * checkbox ends up checked only through a success callback.
	 */
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) 
		{
			//facebook logout confirmation dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(Connect82.this);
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
							// The click already unchecked the box, so choosing No must check it
							// again to match the session that is still active.
							dialog.cancel();
							mFacebookCb.setChecked(true);
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		} 
		else 
		{
			// Kept unchecked while the login dialog is open; FbLoginDialogListener.onComplete is
			// the only path that checks it.
			mFacebookCb.setChecked(false);
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
		
		
	}
	 /**
	  * Receives the result of authorize; on success it saves the session and fetches the name, and
	  * on error or cancel it leaves the checkbox unchecked.
	  */
	 private final class FbLoginDialogListener implements Facebook.DialogListener 
	 {
	        @Override
	        public void onComplete(Bundle values) 
	        {
	        	
	        	 // The session is saved before the name lookup so that a later onCreate can
	        	 // restore it even if the lookup fails.
	        	 SessionStore.save(mFacebook, Connect82.this);
	        	mFacebookCb.setText("  Facebook (No Name)");
				mFacebookCb.setChecked(true);
				mFacebookCb.setTextColor(Color.BLACK);
				// The "(No Name)" label stays until mFbHandler replaces it with the fetched name.
				getFbName(); 
	        }

			@Override
	        public void onFacebookError(FacebookError error) 
			{
				Toast.makeText(Connect82.this, "Facebook connection failed",Toast.LENGTH_SHORT).show();
				mFacebookCb.setChecked(false);
	        }
	        
			@Override
	        public void onError(DialogError error) 
			{
				Toast.makeText(Connect82.this, "Facebook connection failed",Toast.LENGTH_SHORT).show();
				mFacebookCb.setChecked(false);
	        }

	        @Override
	        public void onCancel() 
	        {
	        	mFacebookCb.setChecked(false);
	        }
	 }
	    
	/**
	 * mFacebook.request("me") is a blocking network call, so it runs on a new thread; the result
	 * returns to the UI through mFbHandler.
	 */
	private void getFbName() 
	{
		mProgress.setMessage("Finalizing ...");
		mProgress.show();
		 
		
		new Thread()
		{
			
			@Override
			public void run() 
			{
				String name = "";
				// Stays 1 unless both the request and the JSON parse succeed, so any exception
				// reports failure through the same handler message.
				int what = 1;
				
				try 
				{
					
					String me = mFacebook.request("me");
					
					final TextView reviewEdit = (TextView)findViewById(R.id.revieew);
					 
					
					
					
					
					// The response is expected to be a JSON object with a "name" field; a
					// different shape throws and leaves what at 1.
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue(); 
					name = jsonObj.getString("name");
					what = 0;
					
					// Copied into a final variable so the Runnable can capture it; the text update
					// is posted through mRunOnUi because views must be changed on the UI thread.
					final String fbName = name;
					// views may only be touched on the UI thread
					mRunOnUi.post(new Runnable()
					{
						@Override
						public void run()
						{
							reviewEdit.setText(fbName+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
						}
					});
				
				}
				
				
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
				
				
				// Sent on every path, so the progress dialog shown by getFbName is always
				// dismissed.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
			
		
			
		}.start();
		
		
	}
	
	/**
	 * Runs on the UI thread; what 0 carries the fetched name in obj, and what 1 only reports a
	 * connection without a name.
	 */
	private Handler mFbHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			mProgress.dismiss();
			
			if (msg.what == 0) 
			{
				String username = (String) msg.obj;
				// An empty name is stored and shown as "No Name".
				username = (username.equals("")) ? "No Name" : username;
				 
				SessionStore.saveName(username, Connect82.this);

				mFacebookCb.setText("  Facebook (" + username + ")");
				Toast.makeText(Connect82.this, "Connected to Facebook as " + username,Toast.LENGTH_SHORT).show();
			} 
			
			else 
			{
				Toast.makeText(Connect82.this, "Connected to Facebook",Toast.LENGTH_SHORT).show();
			}
			
			
		}
		
	};

	/**
	 * On success or failure it closes the progress dialog and shows a toast, moving to the UI
	 * thread first because the callbacks come from the runner.
	 */
	private final class WallPostListener extends BaseRequestListener 
	{
		
	       @Override
	        public void onComplete(final String response) 
	       {
	    	   mRunOnUi.post(new Runnable()
	    	   {
	                @Override
	                public void run() 
	                {
	                	mProgress.cancel();    	
	                	
	                	Toast.makeText(Connect82.this, "Posted to Facebook",Toast.LENGTH_SHORT).show();
	               }
	            });
	        }

	       @Override
	       public void onFacebookError(FacebookError error)
	       {
	       	super.onFacebookError(error);
	       	mRunOnUi.post(new Runnable()
	       	{
	       		public void run()
	       		{
	       			mProgress.cancel();
	       			Toast.makeText(Connect82.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
	       		}
	       	});
	       }
	}
	
	/**
	 * Clears the stored session, then calls logout on a worker thread, reporting 0 for success or
	 * 1 for failure to mHandler.
	 */
	private void fbLogout() 
	{
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();
		
		new Thread() 
		{
			@Override
			public void run() 
			{
				// Runs before logout, so the stored session is removed even when logout later
				// throws.
				SessionStore.clear(Connect82.this);
				 
				int what = 1;
				
				try 
				{
					mFacebook.logout(Connect82.this);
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
	 * what 1 leaves the checkbox unchanged and shows a failure toast; any other value resets the
	 * checkbox to the grey "Not connected" state.
	 */
	private Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			mProgress.dismiss();
			
			if (msg.what == 1) 
			{
				Toast.makeText(Connect82.this, "Facebook logout failed",Toast.LENGTH_SHORT).show();
			} 
			else 
			{
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				
				Toast.makeText(Connect82.this, "Disconnected from Facebook",Toast.LENGTH_SHORT).show();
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
	     * Only menu_weight does anything: it passes the saved position to AlertDialogRadio as an
	     * argument, and the method returns true for every item.
	     */
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
	    	FragmentManager manager;
	    	AlertDialogRadio alert;
	    	Bundle b;
	    	SharedPreferences mPrefs5;
	    	
			switch (item.getItemId()) 
			{
			case R.id.menu_weight:
			
				manager = getFragmentManager();
				alert=new AlertDialogRadio();
	            b=new Bundle();
	            
				mPrefs5 = getSharedPreferences(share_name,
	 					MODE_PRIVATE);
	 			// This local position hides the field and is read fresh from preferences, so the
	 			// dialog starts from the value saved most recently.
	 			int position=mPrefs5.getInt("position", 0);
	 			
	 			b.putInt("position", position);
	 			alert.setArguments(b);
	 			alert.show(manager,"alert_dialog_radio");
				 
							
			    break;
			  
			}
			return true;
		}	
	    
	    /**
	     * Called through AlertDialogRadio.AlertPositiveListener with the chosen index; it saves
	     * the index and then reopens this screen.
	     */
	    public void onPositiveClick(int position) 
	    {
	       
	       
	        SharedPreferences sharedPreferences = getSharedPreferences(share_name,MODE_PRIVATE);
	        SharedPreferences.Editor editor = sharedPreferences.edit();
	        editor.putInt("position", position);
	        // commit writes synchronously, so the new position is already stored before the
	        // reopened Connect82 reads it.
	        editor.commit();
	    
	      
	        Intent intent3 = new Intent(Connect82.this, Connect82.class);
	        startActivityForResult(intent3, 0);
	        finish();
			
	    	
	    }

	
	 
}
