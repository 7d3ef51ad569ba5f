/*
 * Lets the user switch one frame between a division fragment and a search fragment, and colours a
 * pair of header strips to mark which one is showing. Tapping the search strip first checks for a
 * network connection. If one is found, a background task loads every place name and id from a web
 * service and hands both lists to a new SearchFragment as arguments. With no connection it shows a
 * dialog instead. The task passes its result back through the shared `success` field and its own
 * two lists, not through its return value. Pressing back opens an exit dialog instead of closing
 * the screen.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity{

	LinearLayout linearDivision,linearRoot1,linearSearch;
	TextView txtHeader,txtDivision,txtSearch,txtBack1,txtBack2;
	JSONParser jParser;
	/**
	 * Server's success code from the last search load; the background thread writes it and
	 * onPostExecute reads it.
	 */
	int success;
	DivisionFragment divFragment;
	SearchFragment searchFragment;
	FrameLayout frame;
	/**
	 * True while the division fragment is in the frame, false once the search fragment has
	 * replaced it.
	 */
	boolean divisionStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		linearDivision = (LinearLayout)findViewById(R.id.linearDivision);
		linearSearch = (LinearLayout)findViewById(R.id.linearSearch);
		linearRoot1 = (LinearLayout)findViewById(R.id.linearRoot1);
		
		txtHeader = (TextView)findViewById(R.id.txtHeader);
		txtDivision = (TextView)findViewById(R.id.txtDivision);
		txtSearch = (TextView)findViewById(R.id.txtSearch);
		txtBack1 = (TextView)findViewById(R.id.txtBack1);
		txtBack2 = (TextView)findViewById(R.id.txtBack2);
		
		frame = (FrameLayout) findViewById(R.id.frame_main);
		
		jParser = new JSONParser();
		
		// On a first start savedInstanceState is null, so the division fragment is added here. On
		// re-creation the fragment manager restores the fragment that was in the frame, and adding
		// another would stack a second one.
		if (frame == null || savedInstanceState == null) 
		{
			divFragment = new DivisionFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.frame_main, divFragment).commit();
			
			// White first strip with a red second strip marks the division tab; the search result
			// reverses the two colours.
			txtBack1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			txtBack2.setBackgroundColor(Color.parseColor("#DD3F38"));
			divisionStatus = true;
		}
		
		linearDivision.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				divFragment = new DivisionFragment();
				// Replace removes whatever fragment is in the frame, so repeated taps never stack
				// fragments.
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, divFragment).commit();
				
				linearRoot1.setBackgroundResource(R.drawable.background_1);
				txtBack1.setBackgroundColor(Color.parseColor("#FFFFFF"));
				txtBack2.setBackgroundColor(Color.parseColor("#DD3F38"));
				divisionStatus = true;
			}
		});
		
		linearSearch.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Only shows that some network reports CONNECTED, not that the server answers; a
				// failed request ends as success 0 and a toast.
				if(isConnectingToInternet())
				{
					success = 0;
					// An AsyncTask instance can execute only once, so each tap builds a new
					// runner.
					AsyncTaskRunner runner = new AsyncTaskRunner();
		            runner.execute();
				}
				else
				{
					// The offline dialog has only its cancel button wired, and that button just
					// closes it.
					LayoutInflater li = LayoutInflater.from(MainActivity.this);
					View promptsView = li.inflate(R.layout.map_dialog, null);
	
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
	
					alertDialogBuilder.setView(promptsView);
					alertDialogBuilder.setCancelable(true);
	
					final AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
	
					Button btnCancel = (Button) promptsView.findViewById(R.id.btnCancel);
	
					btnCancel.setOnClickListener(new View.OnClickListener()
					{
								@Override
								public void onClick(View v) 
								{
									alertDialog.cancel();
								}
					});
				}
			}
		});
	}
	
	/**
	 * Builds its ProgressDialog when it is constructed, on the UI thread inside the click handler;
	 * only doInBackground runs off that thread.
	 */
	public class AsyncTaskRunner extends AsyncTask<String, String, String>
	{

		ProgressDialog dialog = new ProgressDialog(MainActivity.this);
		/**
		 * Parallel lists: SearchFragment pairs them by index, so the i-th id is taken as the id of
		 * the i-th name.
		 */
		ArrayList<String> places = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();

		
		@Override
		protected String doInBackground(String... params) 
		{
			try
			{
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				// An empty parameter list sends the GET with no query values.
				JSONObject json = jParser.makeHttpRequest("http://api.tourist-places.example/team_api/b/Tourist_places/get_all_place_name.php", "GET", pair);
				// Any exception here sets success back to 0, so half-read lists are not shown.
				success = json.getInt("success");
				if(success==1)
				{
					// Example: places [{"place_name":"A"},{"place_name":"B"}] and ids
					// [{"id":"7"},{"id":"9"}] give places [A, B] and ids [7, 9].
					JSONArray pName = json.getJSONArray("places");
					for (int i = 0; i < pName.length(); i++) 
					{
						JSONObject c = pName.getJSONObject(i);
						String place_name = c.getString("place_name");
						places.add(place_name);
						
					}
					JSONArray id = json.getJSONArray("ids");
					for(int i=0 ; i<id.length() ; i++)
					{
						JSONObject d = id.getJSONObject(i);
						String each_id = d.getString("id");
						ids.add(each_id);
					}
				}
			}
			catch(Exception e)
			{	
				success = 0;
			}
			// The return value is unused; onPostExecute reads success and the two lists instead.
			return null;
		}
		
		@Override
		protected void onPreExecute() 
		{
			dialog.setMessage("Data loading. Please wait......");
			// Not cancelable, so the user cannot dismiss it while the request is running.
			dialog.setCancelable(false);
			dialog.show();
		}
		
		@Override
        protected void onPostExecute(String result) 
		{
              // A screen destroyed while the places loaded, as in a rotation, has lost its
              // dialog's window and can change no fragment.
              if(isDestroyed())
            	  return;
              dialog.cancel();
              // Zero shows a toast. Any other value switches screens; for a value other than 1 the
              // lists stay empty and the search finds nothing.
              if(success!=0)
              {
            	  searchFragment = new SearchFragment();
            	  Bundle args = new Bundle();
				  // ArrayList is Serializable, so both lists fit in the Bundle that SearchFragment
				  // reads in setArguments and onCreateView.
				  args.putSerializable("places", places);
				  args.putSerializable("ids", ids);
				  searchFragment.setArguments(args);
				  getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, searchFragment).commit();
				  
				  linearRoot1.setBackgroundColor(Color.parseColor("#2C7DB2"));
				  txtBack1.setBackgroundColor(Color.parseColor("#DD3F38"));
				  txtBack2.setBackgroundColor(Color.parseColor("#FFFFFF"));
				  divisionStatus = false;
              }
              else
            	  Toast.makeText(MainActivity.this, "No data was found", Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	public void onBackPressed()
	{
		// The default back behaviour is never called, so back only opens this dialog; the activity
		// closes only through its exit button.
		LayoutInflater li = LayoutInflater.from(MainActivity.this);
		View promptsView = li.inflate(R.layout.exit_dialog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setCancelable(true);

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		Button btnExit = (Button) promptsView.findViewById(R.id.btnExit);
		
		Button btnCancel = (Button) promptsView.findViewById(R.id.btnCancel);

		btnCancel.setOnClickListener(new View.OnClickListener()
		{
					@Override
					public void onClick(View v) 
					{
						alertDialog.cancel();
					}
		});
		
		btnExit.setOnClickListener(new View.OnClickListener()
		{
					@Override
					public void onClick(View v) 
					{
						alertDialog.cancel();
						// Ends the whole process right after the dialog closes, not just this
						// activity.
						System.exit(1);
					}
		});
	}
	
	/**
	 * Returns true at the first network whose state is CONNECTED. It returns false when the
	 * service is null, when there are no networks, or when none of them is connected.
	 */
	public boolean isConnectingToInternet()
	{
	        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	          if (connectivity != null) 
	          {
	              NetworkInfo[] info = connectivity.getAllNetworkInfo();
	              if (info != null)
	                  for (int i = 0; i < info.length; i++)
	                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                      {
	                          return true;
	                      }
	   
	          }
	          return false;
	}
}
