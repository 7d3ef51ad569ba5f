package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows the single image at the "location" extra, with the "place" extra as the header.
 */
public class Full_View_Activity extends Activity {

	/** initializing UI **/
	ImageView img;
	ProgressBar progress;
	TextView txtHeader;

	/** initializing other variables **/
	String place = "", location = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_view);

		/** initializing view **/
		img = (ImageView) findViewById(R.id.img);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		txtHeader = (TextView) findViewById(R.id.txtHeader);

		/** initializing 'place' & passing it to txtHeader of this activity **/
		place = getIntent().getExtras().getString("place");
		txtHeader.setText(place);

		/** initializing 'location' **/
		location = getIntent().getExtras().getString("location");

		/** starting image loading task **/
		MyAsyncTask myAsyncTask = new MyAsyncTask();
		// The task does no background work; its onPostExecute starts the image load after onCreate
		// returns.
		myAsyncTask.execute();
	}

	/** task for loading the image **/
	public class MyAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Any exception from the load call is only printed. The progress bar is not touched
			// here.
			try {
				// Picasso must be called on the main thread
				Picasso.with(Full_View_Activity.this).load(location).into(img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
