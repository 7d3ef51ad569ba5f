package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Shows one place's cover image and five options. "More Images" opens the gallery at this place's
 * image offset. Every other option fetches text from the server and opens DetailActivity.
 */
public class EachPlaceActivity extends Activity {

	/** initializing UI **/
	TextView txtPlace;
	ImageView imgCover;
	MyAdapter adapter;
	ListView list;
	ProgressBar progress;

	/** initializing other variables **/
	JSONParser jParser;
	int success;
	ArrayList<String> options = new ArrayList<String>();
	String place = "", option = "", details = "", cover = "";
	ArrayList<String> locs = new ArrayList<String>();
	int pos = 0, accuratePos = 0;
	/**
	 * Base URL that is prepended to each entry of imgNames.
	 */
	String path = "http://api.touristplaces.example/team_api/b/Tourist_places/images/";

	/**
	 * Five file names per place, 32 groups and 160 entries in all. A group's position is what ties
	 * it to a place id. Inserting or reordering a group shifts the images of every later place.
	 */
	String imgNames[] = { "inani_beach1.jpg", "inani_beach2.jpg",
			"inani_beach3.jpg", "inani_beach4.jpg", "inani_beach5.jpg",

	"lalbagh_fort1.jpg", "lalbagh_fort2.jpg", "lalbagh_fort3.jpg",
			"lalbagh_fort4.jpg", "lalbagh_fort5.jpg",

			"st_martin1.jpg", "st_martin2.jpg", "st_martin3.jpg",
			"st_martin4.jpg", "st_martin5.jpg",

			"moheshkhali1.jpg", "moheshkhali2.jpg", "moheshkhali3.jpg",
			"moheshkhali4.jpg", "moheshkhali5.jpg",

			"kaptai_lake1.jpg", "kaptai_lake2.jpg", "kaptai_lake3.jpg",
			"kaptai_lake4.jpg", "kaptai_lake5.jpg",

			"ahsan_manjil1.jpg", "ahsan_manjil2.jpg", "ahsan_manjil3.jpg",
			"ahsan_manjil4.jpg", "ahsan_manjil5.jpg",

			"national_museum1.jpg", "national_museum2.jpg",
			"national_museum3.jpg", "national_museum4.jpg",
			"national_museum5.jpg",

			"dhakeshwari_temple1.jpg", "dhakeshwari_temple2.jpg",
			"dhakeshwari_temple3.jpg", "dhakeshwari_temple4.jpg",
			"dhakeshwari_temple5.jpg",

			"baitul_mukarram_mosque1.jpg", "baitul_mukarram_mosque2.jpg",
			"baitul_mukarram_mosque3.jpg", "baitul_mukarram_mosque4.jpg",
			"baitul_mukarram_mosque5.jpg",

			"rijuk_waterfall1.jpg", "rijuk_waterfall2.jpg",
			"rijuk_waterfall3.jpg", "rijuk_waterfall4.jpg",
			"rijuk_waterfall5.jpg",

			"nilgiri1.jpg", "nilgiri2.jpg", "nilgiri3.jpg", "nilgiri4.jpg",
			"nilgiri5.jpg",

			"nilachal1.jpg", "nilachal2.jpg", "nilachal3.jpg", "nilachal4.jpg",
			"nilachal5.jpg",

			"nafakhum_waterfall1.jpg", "nafakhum_waterfall2.jpg",
			"nafakhum_waterfall3.jpg", "nafakhum_waterfall4.jpg",
			"nafakhum_waterfall5.jpg",

			"dulahazra_safari_park1.jpg", "dulahazra_safari_park2.jpg",
			"dulahazra_safari_park3.jpg", "dulahazra_safari_park4.jpg",
			"dulahazra_safari_park5.jpg",

			"resung_waterfall1.jpg", "resung_waterfall2.jpg",
			"resung_waterfall3.jpg", "resung_waterfall4.jpg",
			"resung_waterfall5.jpg",

			"hakaluki_haor1.jpg", "hakaluki_haor2.jpg", "hakaluki_haor3.jpg",
			"hakaluki_haor4.jpg", "hakaluki_haor5.jpg",

			"madhabpur_lake1.jpg", "madhabpur_lake2.jpg", "madhabpur_lake3.jpg",
			"madhabpur_lake4.jpg", "madhabpur_lake5.jpg",

			"lawacherra_rain_forest1.jpg", "lawacherra_rain_forest2.jpg",
			"lawacherra_rain_forest3.jpg", "lawacherra_rain_forest4.jpg",
			"lawacherra_rain_forest5.jpg",

			"hummum_falls1.jpg", "hummum_falls2.jpg", "hummum_falls3.jpg",
			"hummum_falls4.jpg", "hummum_falls5.jpg",

			"kuakata_sea_beach1.jpg", "kuakata_sea_beach2.jpg",
			"kuakata_sea_beach3.jpg", "kuakata_sea_beach4.jpg",
			"kuakata_sea_beach5.jpg",

			"gangamati_reserved_forest1.jpg", "gangamati_reserved_forest2.jpg",
			"gangamati_reserved_forest3.jpg", "gangamati_reserved_forest4.jpg",
			"gangamati_reserved_forest5.jpg",

			"fatrar_chor1.jpg", "fatrar_chor2.jpg", "fatrar_chor3.jpg",
			"fatrar_chor4.jpg", "fatrar_chor5.jpg",

			"shrine_of_lalon_shah1.jpg", "shrine_of_lalon_shah2.jpg",
			"shrine_of_lalon_shah3.jpg", "shrine_of_lalon_shah4.jpg",
			"shrine_of_lalon_shah5.jpg",

			"shrine_of_khan_jahan_ali1.jpg", "shrine_of_khan_jahan_ali2.jpg",
			"shrine_of_khan_jahan_ali3.jpg", "shrine_of_khan_jahan_ali4.jpg",
			"shrine_of_khan_jahan_ali5.jpg",

			"sundarban1.jpg", "sundarban2.jpg", "sundarban3.jpg",
			"sundarban4.jpg", "sundarban5.jpg",

			"mahasthangarh1.jpg", "mahasthangarh2.jpg", "mahasthangarh3.jpg",
			"mahasthangarh4.jpg", "mahasthangarh5.jpg",

			"kantajew_temple1.jpg", "kantajew_temple2.jpg",
			"kantajew_temple3.jpg", "kantajew_temple4.jpg",
			"kantajew_temple5.jpg",

			"shopnopuri_park1.jpg", "shopnopuri_park2.jpg",
			"shopnopuri_park3.jpg", "shopnopuri_park4.jpg",
			"shopnopuri_park5.jpg",

			"vinnya_jagat_amuse_park1.jpg", "vinnya_jagat_amuse_park2.jpg",
			"vinnya_jagat_amuse_park3.jpg", "vinnya_jagat_amuse_park4.jpg",
			"vinnya_jagat_amuse_park5.jpg",

			"ramsagar1.jpg", "ramsagar2.jpg", "ramsagar3.jpg", "ramsagar4.jpg",
			"ramsagar5.jpg",

			"puthia_temple_complex1.jpg", "puthia_temple_complex2.jpg",
			"puthia_temple_complex3.jpg", "puthia_temple_complex4.jpg",
			"puthia_temple_complex5.jpg",

			"somapura_mahavihara1.jpg", "somapura_mahavihara2.jpg",
			"somapura_mahavihara3.jpg", "somapura_mahavihara4.jpg",
			"somapura_mahavihara5.jpg" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.each_place);

		/** initializing view **/
		txtPlace = (TextView) findViewById(R.id.txtPlace);
		imgCover = (ImageView) findViewById(R.id.imgCover);
		list = (ListView) findViewById(R.id.listEachPlace);
		progress = (ProgressBar) findViewById(R.id.progressBar);

		/** initializing 'place' & passing it to txtPlace **/
		place = getIntent().getExtras().getString("placeName");
		txtPlace.setText(place);

		/** initializing 'id' | 'pos' according to the 'id' (starting at 1) **/
		String id = getIntent().getExtras().getString("id");
		// Integer.valueOf throws on a null or non-numeric id. Example: id "3" gives accuratePos (3
		// - 1) * 5 = 10, and the cover becomes "st_martin1.jpg". Only ids 1 to 32 stay inside
		// imgNames; anything else throws at the cover lookup.
		pos = Integer.valueOf(id);
		/**
		 * 'accuratePos' is (pos - 1) * 5, because it will start from zero
		 * position and each place has five images
		 **/
		accuratePos = (pos - 1) * 5;

		/**
		 * cover picture of each place is the first of its five images
		 **/
		cover = path + imgNames[accuratePos];

		/** adding options of each place **/
		options.add("Introduction");
		// These labels are compared as strings. The click handler checks "More Images", and the
		// background task maps the first three labels to query values. A label that matches none
		// of them is sent as "note".
		options.add("Attractions");
		options.add("Way to go");
		options.add("Notes");
		options.add("More Images");

		adapter = new MyAdapter(EachPlaceActivity.this, options, 2);
		list.setAdapter(adapter);

		jParser = new JSONParser();

		/** fetching cover image of each place **/
		MyAsyncTask myAsyncTask = new MyAsyncTask();
		// The task does no background work; it only runs the cover load in onPostExecute after
		// onCreate returns.
		myAsyncTask.execute();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				/** initializing 'option' & passing it to title in next activity **/
				option = options.get(position);

				/**
				 * launching next activity according to 'option' variable, if
				 * 'option' = "More Images", then the next activity will be
				 * 'Gallery_2_Activity'
				 **/
				if (option.equals("More Images")) {

					Intent in = new Intent(EachPlaceActivity.this,
							Gallery_2_Activity.class);
					in.putExtra("place", place);
					// The gallery gets the index of this place's first image, so it reads the same
					// five names.
					in.putExtra("accuratePos", accuratePos);
					startActivity(in);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

					/**
					 * if 'option' is not "More Images", then the next activity
					 * will be 'DetailActivity' where the contents will be
					 * loaded
					 **/
				} else {

					// Resetting success makes a failed request show the toast instead of reusing
					// the previous result. A fresh runner is needed because an AsyncTask runs only
					// once.
					success = 0;
					AsyncTaskRunner runner = new AsyncTaskRunner();
					runner.execute();
				}
			}
		});

	}

	/** background task for fetching data from server **/
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		/**
		 * Created when the task is constructed on the UI thread in the click handler.
		 */
		ProgressDialog dialog = new ProgressDialog(EachPlaceActivity.this);

		protected String doInBackground(String... params) {
			try {

				/** url & parameters **/
				String url = "http://api.touristplaces.example/team_api/b/Tourist_places/get_detail.php";
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				pair.add(new BasicNameValuePair("placeName", place));

				/**
				 * 'param' will change according to the 'options' array. <br>
				 * Like: Introduction: param = <b>introduction</b>,<br>
				 * Attractions: param = <b>attraction</b>, etc.
				 **/
				String param;
				// Reads the field option, which the click handler set on the UI thread before
				// execute.
				if (option.equals("Introduction"))
					param = "introduction";
				else if (option.equals("Attractions"))
					param = "attraction";
				else if (option.equals("Way to go"))
					param = "way";
				else
					param = "note";

				pair.add(new BasicNameValuePair("option", param));

				/** requesting url & fetching data **/
				JSONObject json = jParser.makeHttpRequest(url, "GET", pair);
				// details is overwritten only when success is 1. Any other nonzero value still
				// opens DetailActivity with whatever details already held.
				success = json.getInt("success");

				/**
				 * if successful then fetch the details
				 **/
				if (success == 1)
					details = json.getString("details");

			} catch (Exception ex) {
				Log.d("Problem occured", "" + ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// A screen destroyed while the request ran, as in a rotation, has lost its dialog's
			// window.
			if (isDestroyed())
				return;

			// Runs on the UI thread, so the dialog closes before the toast or the navigation.
			dialog.cancel();

			/** if success code returns 0 then show toast **/
			if (success == 0) {

				Toast.makeText(getApplicationContext(), "No data was found",
						Toast.LENGTH_SHORT).show();

				/**
				 * else launch <b>DetailActivity</b> with the fetched details
				 **/
			} else {

				Intent in = new Intent(EachPlaceActivity.this,
						DetailActivity.class);
				// Keys must match the ones DetailActivity reads: "place", "option" and "details".
				in.putExtra("place", place);

				/** passing on 'option' **/
				in.putExtra("option", option);
				/** passing on 'details' **/
				in.putExtra("details", details);
				startActivity(in);
				overridePendingTransition(R.anim.slide_in_left,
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

	/**
	 * Has no background step; it exists only to run the cover load from onPostExecute.
	 */
	public class MyAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// A failure here is only printed, and imgCover keeps whatever the layout gave it.
			try {
				/** fetching cover image; Picasso must be called on the main thread **/
				Picasso.with(EachPlaceActivity.this).load(cover)
						.into(imgCover);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
