/*
 * Search screen that offers the loaded place names as suggestions in an autocomplete box. On a
 * search it looks for an exact name match and opens EachPlaceActivity with that name and the id at
 * the matching index. Empty input or an unknown name only shows a toast. Both lists come from the
 * fragment's arguments. The nested task sends the current place name to a web service, collects
 * image locations, and opens EachPlaceActivity with those locations instead of an id. The click
 * handler writes `place` and the task reads it; the task writes `success` and onPostExecute reads
 * it.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment 
{
	
	AutoCompleteTextView searchBar;
	Button btnSearch;
	/**
	 * These empty lists are replaced by setArguments and again in onCreateView.
	 */
	ArrayList<String> suggestion = new ArrayList<String>();
	ArrayList<String> ids = new ArrayList<String>();
	JSONParser jParser;
	ArrayAdapter<String> suggest;
	Activity activity;
	Context context;
	String place = "";
	int success;
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.search_fragment, container, false);
		
		btnSearch = (Button) view.findViewById(R.id.btnSearch);
		searchBar = (AutoCompleteTextView) view.findViewById(R.id.searchBar);
		
		// Kept in fields for the toasts, intents and the nested task's dialog.
		activity = getActivity();
		context = view.getContext();
		
		suggestion = (ArrayList<String>) getArguments().getSerializable("places");
		ids = (ArrayList<String>) getArguments().getSerializable("ids");
		// Backed by the suggestion list itself, so suggestions are the loaded names.
		suggest = new ArrayAdapter<String>(activity,R.layout.custom_item, R.id.autoCompleteItem, suggestion);
		searchBar.setAdapter(suggest);
		
		jParser = new JSONParser();
		
		btnSearch.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				place = searchBar.getText().toString();
				
				// Exact comparison: only a completely empty box counts as empty, so spaces alone
				// go on to the lookup.
				if(!place.equals(""))
				{
					// Cleared before the lookup, so an unknown name is also wiped from the box.
					searchBar.setText("");
					
					int position =-1;
					// Case-sensitive exact match. Example: suggestion [A, B] and ids [7, 9] with
					// "B" typed give position 1 and id "9"; typing "b" gives -1.
					for(int i=0 ; i<ids.size() ; i++)
					{
						if(suggestion.get(i).equals(place))
						{
							position = i;
							break;
						}
					}
					
					// typed name is not one of the known places
					if(position == -1)
					{
						Toast.makeText(context, "No data was found", Toast.LENGTH_SHORT).show();
						return;
					}
					
					Intent in = new Intent(activity, EachPlaceActivity.class);
					in.putExtra("placeName", place);
					in.putExtra("id", ids.get(position));
					startActivity(in);
					activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
				else
				{
					Toast.makeText(context, "Please write the place name", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		return view;
	}
	
	/**
	 * Must run before the fragment is added. The base class keeps args, and onCreateView reads the
	 * lists from them, as a fragment that the system re-creates gets its arguments back without
	 * this call.
	 */
	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		suggestion = (ArrayList<String>) args.getSerializable("places");
		ids = (ArrayList<String>) args.getSerializable("ids");
	}
	
	
	/**
	 * Sends place as the placeName GET parameter and collects each "location" string of the reply.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String>
	{
		/**
		 * Built from the activity field at construction, so a runner must be created after
		 * onCreateView has set that field.
		 */
		ProgressDialog dialog = new ProgressDialog(activity);
		ArrayList<String> locs = new ArrayList<String>();

			@Override
			protected String doInBackground(String... params) 
			{
				try
				{
					List<NameValuePair> pair = new ArrayList<NameValuePair>();
					pair.add(new BasicNameValuePair("placeName", place));
					JSONObject json = jParser.makeHttpRequest("http://api.tourist-places.example/team_api/b/Tourist_places/get_image_loc.php", "GET", pair);
					// If an exception occurs before this assignment, success keeps its earlier
					// value, because the catch only logs.
					success = json.getInt("success");
					if(success==1)
					{
						JSONArray loc = json.getJSONArray("locs");
						for (int i = 0; i < loc.length(); i++) 
						{
							JSONObject c = loc.getJSONObject(i);
							String location = c.getString("location");
							locs.add(location);
						}
					}
				}
				catch(Exception e)
				{
					Log.d("Problem occured", ""+e);
				}
				return null;
			}
			
			@Override
            protected void onPostExecute(String result) 
			{
                  // A fragment detached while the request ran, as in a rotation, has no activity
                  // and its dialog's window is gone.
                  if(!isAdded())
                	  return;
                  dialog.cancel();
                 
                  // Any nonzero code opens the place screen; for a value other than 1, locs stays
                  // empty.
                  if(success==0)
                  {
                	  Toast.makeText(context, "No data was found", Toast.LENGTH_SHORT).show();
                  }
                  else
                  {
                	  Intent in = new Intent(activity, EachPlaceActivity.class);
					  in.putExtra("placeName", place);
					  // The locations travel as a Serializable ArrayList extra in place of an id.
					  in.putExtra("locs", locs);
					  startActivity(in);
					  activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                  }
            }
			
			@Override
			protected void onPreExecute() 
			{
				dialog.setMessage("Data loading. Please wait......");
				// Not cancelable, so the user cannot dismiss it while the request is running.
				dialog.setCancelable(false);
				dialog.show();
			}
	}
}
