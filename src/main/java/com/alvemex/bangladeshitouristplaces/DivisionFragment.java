package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the seven divisions. A tap with any connected network fetches that division's place names
 * and ids, then opens OptionActivity with them.
 */
public class DivisionFragment extends Fragment {

	/** Initializing necessary variables **/
	ListView list;
	MyAdapter adapter;
	JSONParser jParser;
	Context context;
	Activity activity;

	/** Initializing other variables **/
	ArrayList<String> item = new ArrayList<String>();
	int success;
	String divName;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.division_fragment, container,
				false);

		context = view.getContext();
		activity = getActivity();

		list = (ListView) view.findViewById(R.id.listDivision);

		// A view made again for the same fragment must not list the divisions twice.
		item.clear();
		item.add("Barisal");
		item.add("Chittagong");
		item.add("Dhaka");
		item.add("Khulna");
		item.add("Rajshahi");
		item.add("Rangpur");
		item.add("Sylhet");

		adapter = new MyAdapter(activity, item, 0);
		list.setAdapter(adapter);

		jParser = new JSONParser();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// divName and success are fields that the background task reads and writes. Both
				// are set here before execute. Resetting success to 0 makes a failed request end
				// in the "No data was found" toast.
				if (isConnectingToInternet()) {

					/** initializing 'divName' **/
					divName = item.get(position);

					/** initializing 'success' | 0 for failure & 1 for success **/
					success = 0;

					/** if connected to internet do the following task **/
					AsyncTaskRunner runner = new AsyncTaskRunner();
					// An AsyncTask instance can be executed only once, so each tap builds a new
					// runner.
					runner.execute();
				} else {

					/**
					 * if not connected to internet show an alert dialog
					 **/
					LayoutInflater li = LayoutInflater.from(activity);
					View promptsView = li.inflate(R.layout.map_dialog, null);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							activity);
					alertDialogBuilder.setView(promptsView);
					alertDialogBuilder.setCancelable(true);
					// Declared final so the Cancel button's listener can close this dialog.
					final AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

					Button btnCancel = (Button) promptsView
							.findViewById(R.id.btnCancel);

					/** for cancelling alert dialog **/
					btnCancel.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {

							alertDialog.cancel();

						}
					});

				}
			}
		});
		return view;
	}

	/** for checking internet connection **/
	public boolean isConnectingToInternet() {

		// Returns true if any network reports CONNECTED. A missing service, a null array or an
		// empty array all give false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					// check internet connectivity
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}

	/**
	 * background task
	 **/
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		/**
		 * Built when the task is constructed in the click handler, so the dialog is created on the
		 * UI thread.
		 */
		ProgressDialog dialog = new ProgressDialog(activity);
		ArrayList<String> places = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();

		protected String doInBackground(String... params) {
			try {

				/** url & parameters **/
				String url = "http://api.touristplaces.example/team_api/b/Tourist_places/get_place_name.php";
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				pair.add(new BasicNameValuePair("divName", divName));

				/** requesting url **/
				JSONObject json = jParser.makeHttpRequest(url, "GET", pair);
				// An exception is only logged. One before success is set, such as a request that throws
				// or a missing "success" key, leaves success at 0.
				success = json.getInt("success");

				/**
				 * if successful then fetch place names & ids
				 **/
				if (success == 1) {
					JSONArray place = json.getJSONArray("places");
					for (int i = 0; i < place.length(); i++) {

						JSONObject object = place.getJSONObject(i);
						String place_name = object.getString("place_name");
						places.add(place_name);
					}

					/** fetching ids **/
					JSONArray id = json.getJSONArray("ids");
					for (int i = 0; i < id.length(); i++) {

						JSONObject object = id.getJSONObject(i);
						String id_name = object.getString("id");
						ids.add(id_name);
					}
				}

				/** if something fails then print log **/
			} catch (Exception ex) {
				Log.d("Problem occured", "" + ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// A fragment detached while the request ran, as in a rotation, has no activity and
			// its dialog's window is gone.
			if (!isAdded())
				return;

			// Runs on the UI thread, so the dialog is closed before the toast or the new activity.
			dialog.cancel();

			/** if success code returns 0 then show toast **/
			if (success == 0) {

				Toast.makeText(context, "No data was found", Toast.LENGTH_SHORT)
						.show();

				/** else launch next activity **/
			} else {

				Intent in = new Intent(activity, OptionActivity.class);
				in.putExtra("divName", divName);
				// ArrayList<String> goes into the Intent through the Serializable overload of
				// putExtra.
				in.putExtra("places", places);
				in.putExtra("ids", ids);
				startActivity(in);
				activity.overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		}

		@Override
		protected void onPreExecute() {

			/** showing a progress dialog task **/
			dialog.setMessage("Data loading. Please wait......");
			// Not cancelable, so the user cannot dismiss it while the request is running.
			dialog.setCancelable(false);
			dialog.show();
		}

	}

}
