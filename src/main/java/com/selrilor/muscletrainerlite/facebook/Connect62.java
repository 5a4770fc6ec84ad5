/*
 * Shows a sentence with the total of 32 stored lift values and lets the user connect a Facebook
 * account and post that sentence to their feed. onCreate sums the values, builds the text,
 * restores any saved session and wires up the buttons. The checkbox starts login through
 * onFacebookClick and FbLoginDialogListener, or logout through fbLogout. Network calls run on
 * worker threads and report back to the UI thread through mFbHandler, mHandler or mRunOnUi,
 * because views are only touched there. The preference "position" picks the entry of Android.code
 * that goes into the text, and the options menu changes it and then reopens this screen.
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

public class Connect62 extends Activity implements AlertDialogRadio.AlertPositiveListener
{	
    private static final String APP_ID="YOUR_FACEBOOK_APP_ID";	
	/**
	 * Requested from the user when mFacebook.authorize is called in onFacebookClick.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream","offline_access" };	
	/**
	 * One dialog is reused for posting, finalizing login and disconnecting; each flow shows it,
	 * and its handler or listener dismisses it.
	 */
	private ProgressDialog mProgress;	
	private Facebook mFacebook;	
	/**
	 * Created during construction on the UI thread, so runnables posted to it from worker threads
	 * run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	private CheckBox mFacebookCb;
	
	int weight1, weight2,weight3,weight4,weight5,weight6,weight7,weight8
	,weight9,weight10,weight11,weight12,weight13,weight14,weight15,weight16
	,weight17,weight18,weight19,weight20,weight21,weight22,weight23,weight24
	,weight25,weight26,weight27,weight28,weight29,weight30,weight31,weight32;
	/**
	 * Keeps the onCreate total so the login thread in getFbName can rebuild the text.
	 */
	double sum1;
	String share_name="ANDROID_VERSION";
	/**
	 * Index into Android.code, read from the share_name preferences and used in every version of
	 * the summary text.
	 */
	int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbmain);
		
		SharedPreferences settings=getSharedPreferences(share_name,Context.MODE_PRIVATE);
		// Defaults to 0 when no position has been saved yet.
		position = settings.getInt("position",0);
		
		final TextView reviewEdit=(TextView)findViewById(R.id.revieew);
		
		// Reads keys wr1 to wr32 into res1 to res32.
		SharedPreferences weightPreferences=getSharedPreferences("Stage2P3w6d2",MODE_PRIVATE);
		String res1=weightPreferences.getString("wr1",null);		
		String  res2=weightPreferences.getString("wr2", null);
		String  res3=weightPreferences.getString("wr3", null);
		String  res4=weightPreferences.getString("wr4", null);
		String  res5=weightPreferences.getString("wr5", null);
		String  res6=weightPreferences.getString("wr6", null);
		String  res7=weightPreferences.getString("wr7", null);
		String  res8=weightPreferences.getString("wr8", null);
		String  res9=weightPreferences.getString("wr9", null);
		String  res10=weightPreferences.getString("wr10", null);
		String  res11=weightPreferences.getString("wr11", null);
		String  res12=weightPreferences.getString("wr12", null);
		String  res13=weightPreferences.getString("wr13", null);
		String  res14=weightPreferences.getString("wr14", null);
		String  res15=weightPreferences.getString("wr15", null);		
		String  res16=weightPreferences.getString("wr16", null);	
		String  res17=weightPreferences.getString("wr17", null);
		String  res18=weightPreferences.getString("wr18", null);
		String  res19=weightPreferences.getString("wr19", null);
		String  res20=weightPreferences.getString("wr20", null);	
		String  res21=weightPreferences.getString("wr21", null);
		String  res22=weightPreferences.getString("wr22", null);
		String  res23=weightPreferences.getString("wr23", null);
		String  res24=weightPreferences.getString("wr24", null);	
		String  res25=weightPreferences.getString("wr25", null);	
		String  res26=weightPreferences.getString("wr26", null);
		String  res27=weightPreferences.getString("wr27", null);
		String  res28=weightPreferences.getString("wr28", null);
		String  res29=weightPreferences.getString("wr29", null);
		String  res30=weightPreferences.getString("wr30", null);
		String  res31=weightPreferences.getString("wr31", null);
		String  res32=weightPreferences.getString("wr32", null);
		
		// Absent or blank values become "0" and add nothing to the sum; any other stored value
		// must parse as a decimal number.
		if(res1==null || res1.trim().equals("")) res1 = "0";
  	  	if(res2==null || res2.trim().equals("")) res2 = "0";
  	  	if(res3==null || res3.trim().equals("")) res3 = "0";
  	  	if(res4==null || res4.trim().equals("")) res4 = "0";
  	  	if(res5==null || res5.trim().equals("")) res5 = "0";
  	  	if(res6==null || res6.trim().equals("")) res6 = "0";
  	  	if(res7==null || res7.trim().equals("")) res7 = "0";
  	  	if(res8==null || res8.trim().equals("")) res8 = "0";
  	  	if(res9==null || res9.trim().equals("")) res9 = "0";
  	  	if(res10==null || res10.trim().equals("")) res10 = "0";
  	    if(res11==null || res11.trim().equals("")) res11 = "0";
  	    if(res12==null || res12.trim().equals("")) res12 = "0";
  	  	if(res13==null || res13.trim().equals("")) res13 = "0";
  	  	if(res14==null || res14.trim().equals("")) res14 = "0";
  	  	if(res15==null || res15.trim().equals("")) res15 = "0";
  	  	if(res16==null || res16.trim().equals("")) res16 = "0";
  	  	if(res17==null || res17.trim().equals("")) res17 = "0";
		if(res18==null || res18.trim().equals("")) res18 = "0";
  	  	if(res19==null || res19.trim().equals("")) res19 = "0";
  	  	if(res20==null || res20.trim().equals("")) res20 = "0";
  	  	if(res21==null || res21.trim().equals("")) res21 = "0";
  	  	if(res22==null || res22.trim().equals("")) res22 = "0";
  	  	if(res23==null || res23.trim().equals("")) res23 = "0";
  	  	if(res24==null || res24.trim().equals("")) res24 = "0";
  	  	if(res25==null || res25.trim().equals("")) res25 = "0";
  	  	if(res26==null || res26.trim().equals("")) res26 = "0";
  	  	if(res27==null || res27.trim().equals("")) res27 = "0";
  	  	if(res28==null || res28.trim().equals("")) res28 = "0";
  	  	if(res29==null || res29.trim().equals("")) res29 = "0";
  	  	if(res30==null || res30.trim().equals("")) res30 = "0";
  	  	if(res31==null || res31.trim().equals("")) res31 = "0";
  	  	if(res32==null || res32.trim().equals("")) res32 = "0";
  	  	
  	  	
	    // Example: wr1 "100", wr2 "  " (counted as 0), wr3 "52.5" and the rest absent give sum1 =
	    // 152.5.
	    sum1=Double.parseDouble(res1)+Double.parseDouble(res2)+Double.parseDouble(res3)+Double.parseDouble(res4)+Double.parseDouble(res5)
	    		+Double.parseDouble(res6)+Double.parseDouble(res7)+Double.parseDouble(res8)+Double.parseDouble(res9)
	    		+Double.parseDouble(res10)+Double.parseDouble(res11)+Double.parseDouble(res12)+Double.parseDouble(res13)
	    		+Double.parseDouble(res14)+Double.parseDouble(res15)+Double.parseDouble(res16)+Double.parseDouble(res17)
	    		+Double.parseDouble(res18)+Double.parseDouble(res19)+Double.parseDouble(res20)+Double.parseDouble(res21)
	    		+Double.parseDouble(res22)+Double.parseDouble(res23)+Double.parseDouble(res24)+Double.parseDouble(res25)
	    		+Double.parseDouble(res26)+Double.parseDouble(res27)+Double.parseDouble(res28)+Double.parseDouble(res29)
	    		+Double.parseDouble(res30)+Double.parseDouble(res31)+Double.parseDouble(res32);
	    
	    // Locale.US fixes the format regardless of device settings; the pattern "000000" pads to
	    // six integer digits with no fraction, so 152.5 prints "000152" under the default
	    // half-even rounding, while the screen text below uses the raw double "152.5".
	    DecimalFormat formater = (DecimalFormat)DecimalFormat.getInstance( Locale.US );
		formater.applyPattern("000000");
		String formatted = formater.format(sum1);
		System.out.println(formatted.substring(formatted.length()-6));
		
		// Default text for a user with no valid session; it is replaced at once below when a
		// session exists, or later by getFbName after login.
		reviewEdit.setText("     Well Done!"+sum1+Android.code[position]+" lifting with 8-Week Muscle Building Trainer");
		
		mFacebookCb= (CheckBox) findViewById(R.id.cb_facebook);
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Loads any saved token into mFacebook before isSessionValid is checked, so a returning
		// user shows as connected without logging in again.
		SessionStore.restore(mFacebook, this);
		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			String name = SessionStore.getName(this);
			// A stored empty name is shown as "Unknown".
			name = (name.equals("")) ? "Unknown" : name;
			mFacebookCb.setText("  Facebook  ("+name+")");
			mFacebookCb.setTextColor(Color.BLACK);
			reviewEdit.setText(name+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
	}
		Button bfb=(Button)findViewById(R.id.buttonexit);		
		bfb.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent=new Intent(v.getContext(),MainActivity.class);
				startActivityForResult(intent,0);				
			}
		});			
		
		mFacebookCb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v)
			{
				onFacebookClick();
			}
		});
		
		Button mPostBtn = (Button) findViewById(R.id.button1);
		mPostBtn.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{				
				String message = reviewEdit.getText().toString();
				// A post is sent only when the text is not empty and the checkbox is checked;
				// otherwise the click does nothing.
				if (!message.equals(""))
				{
					if (mFacebookCb.isChecked())
					{
						postToFacebook(message);
					}
				}
			}

			// Shows the progress dialog, which WallPostListener cancels once the request
			// completes.
			private void postToFacebook(String message)
			{
				mProgress.setMessage("Posting ...");
				mProgress.show();
				// The runner sends the POST to me/feed off the UI thread and reports to
				// WallPostListener.
				AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
				Bundle params = new Bundle();
				params.putString("message", message);
				params.putString("name", "8-Week Muscle Building Trainer");
				params.putString("caption", "trainer-site.example");
				params.putString("link", "http://www.trainer-site.example");
				
				params.putString("description",
						"The last three or four reps is what makes the muscle grow. This area of pain divides the champion from " +
						"someone else who is not a champion. That's what most people lack, having the guts to go on and just" +
						" say they'll go through the pain no matter what happens. - Arnold Schwarzenegger");
				params.putString("picture", "http://www.trainer-site.example/wp-content/uploads/2014/08/logo.png");
				mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
			}
		});
		
	}

	/**
	 * A click has already toggled the checkbox, so each branch resets it to match the real session
	 * state until the chosen action finishes.
	 */
	private void onFacebookClick()
	{
		if (mFacebook.isSessionValid())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Facebook connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							fbLogout();
						}
					})
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id)
						{
							// Declining the disconnect re-checks the box that the click had
							// unchecked.
							dialog.cancel();
							mFacebookCb.setChecked(true);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
		else
		{
			// Keeps the box unchecked until FbLoginDialogListener.onComplete confirms the login.
			mFacebookCb.setChecked(false); 
			mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
		}
	}

	/**
	 * Receives the login dialog result; only onComplete leaves the box checked, and error and
	 * cancel paths uncheck it.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener 
	{		
		public void onComplete(Bundle values)
		{
			// Saves the session before fetching the name so it can be restored on the next launch;
			// the "No Name" label stays until mFbHandler receives the real name.
			SessionStore.save(mFacebook, Connect62.this);
			mFacebookCb.setText("  Facebook (No Name)");
			mFacebookCb.setChecked(true);
			mFacebookCb.setTextColor(Color.BLACK);
			getFbName();
		}
		public void onFacebookError(FacebookError error)
		{
			Toast.makeText(Connect62.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}		
		public void onError(DialogError e)
		{
			Toast.makeText(Connect62.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
			mFacebookCb.setChecked(false);
		}		
		public void onCancel() 
		{
			mFacebookCb.setChecked(false);
		}
	}

	/**
	 * Fetches the profile name with a blocking request on a new thread, updates the summary text
	 * through mRunOnUi and always ends by messaging mFbHandler.
	 */
	private void getFbName(){
		mProgress.setMessage("Finalizing ...");
		mProgress.show();		
		new Thread(){
			@Override
			public void run(){
				String name = "";
				int what = 1;
				try
				{
					String me = mFacebook.request("me");
					final TextView reviewEdit=(TextView)findViewById(R.id.revieew);
					JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
					name = jsonObj.getString("name");
					 what = 0;
					final String fbName = name;
					// views may only be touched on the UI thread
					mRunOnUi.post(new Runnable()
					{
						public void run()
						{
							// For example the text becomes the name, "lifted today 152.5" and the
							// position's suffix.
							reviewEdit.setText(fbName+" lifted today "+sum1+Android.code[position]+" with 8-Week Muscle Building Trainer");
						}
					});
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
				// Sent whether or not the request failed: what 0 with the name on success, or what
				// 1 with "" after an exception.
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));				
			}
		}.start();		
 	}

	/**
	 * Runs on the UI thread where it was created; it dismisses the progress dialog and, on what 0,
	 * stores the name and labels the checkbox with it.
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
				// An empty name from the profile is stored and shown as "No Name".
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, Connect62.this);
				mFacebookCb.setText("  Facebook ("+username+")");
				Toast.makeText(Connect62.this, "Connected to Facebook as " + username, Toast.LENGTH_SHORT).show();				
			} else
			{
				Toast.makeText(Connect62.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Clears the stored session before calling logout, so the saved token is gone even if logout
	 * throws; what 0 marks success and 1 marks failure for mHandler.
	 */
	private void fbLogout()
	{
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();	    
		new Thread()
		{
			public void run()
			{
				SessionStore.clear(Connect62.this);	         
				int what = 1;
				try
				{
					mFacebook.logout(Connect62.this);
					what = 0;
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();    
	}

	/**
	 * On failure (what 1) only a toast is shown and the checkbox keeps its state; on success it is
	 * unchecked, relabeled and grayed.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{               
			mProgress.dismiss();
			if (msg.what == 1)
			{
				Toast.makeText(Connect62.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();	
			}
			else
			{
				mFacebookCb.setChecked(false);
				mFacebookCb.setText("  Facebook (Not connected)");
				mFacebookCb.setTextColor(Color.GRAY);
				Toast.makeText(Connect62.this, "Disconnected from Facebook",Toast.LENGTH_SHORT).show();			
			}
		}
	};
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuweight, menu);
		return true;		
	}
	
	/**
	 * The weight menu item opens AlertDialogRadio with the saved position as an argument; the
	 * choice comes back through onPositiveClick.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
		case R.id.menu_weight:
			FragmentManager fm = getFragmentManager();
			AlertDialogRadio alertDialog = new AlertDialogRadio();
			
			Bundle b=new Bundle();
			SharedPreferences settings=getSharedPreferences(share_name,Context.MODE_PRIVATE);
			// This local shadows the field but reads the same stored value, which may have been
			// written by a later onPositiveClick.
			int position=settings.getInt("position",0);
			b.putInt("position", position);
			alertDialog.setArguments(b);
			
			alertDialog.show(fm, "alert_dialog_radio");			
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * commit writes synchronously, so the new position is stored before this screen is reopened.
	 */
	public void onPositiveClick(int position)
	{		
		SharedPreferences settings=getSharedPreferences(share_name,Context.MODE_PRIVATE);
  	    SharedPreferences.Editor edit=settings.edit();
  	    edit.putInt("position", position);
  	    edit.commit(); 
		
		Intent intent = new Intent(this,Connect62.class);
		startActivityForResult(intent,0);
		finish();
	}
	
	/**
	 * Success and failure may be reported off the UI thread, so the dialog cancel and the toast
	 * are posted to mRunOnUi.
	 */
	private final class WallPostListener extends BaseRequestListener
	{
		public void onComplete(final String response)
		{
			mRunOnUi.post(new Runnable()
			{
				public void run()
				{
					mProgress.cancel();
					Toast.makeText(Connect62.this,"Posted to Facebook", Toast.LENGTH_SHORT).show();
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
					Toast.makeText(Connect62.this, "Posting to Facebook failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
