/*
 * Shows a three-image gallery for one place, with the header text and the three image sources both
 * taken from the launching intent: "place" is a string and "locs" is a list. onCreate binds the
 * views, reads both extras and starts MyAsyncTask, whose onPostExecute later hands locs entries 0
 * to 2 to Picasso for img1 to img3. Tapping an image opens Full_View_Activity with the place name
 * and that same list entry as "location". The place, locs and location fields are shared by
 * onCreate, the task and the three click listeners.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Gallery_1_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_1);
		// Each id must exist in the gallery_1 layout, or the field stays null and the first call
		// made on it throws.
		progress1 = (ProgressBar) findViewById(R.id.progressBar1);
		progress2 = (ProgressBar) findViewById(R.id.progressBar2);
		progress3 = (ProgressBar) findViewById(R.id.progressBar3);
		
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		
		// getExtras() is null when the intent carries no extras, so the caller must supply at
		// least "place".
		place = getIntent().getExtras().getString("place");
		txtHeader.setText(place);		
		
		// The unchecked cast relies on the sender putting an ArrayList of strings. Each entry goes
		// unchanged to Picasso.load and to Full_View_Activity, so it must be a string Picasso can
		// load. If the extra is absent, getSerializableExtra returns null and this overwrites the
		// empty list the field starts with.
		locs = (ArrayList<String>) getIntent().getSerializableExtra("locs");
		
		// execute() returns at once, and onPostExecute runs on the main thread only after onCreate
		// returns. The listeners below are therefore attached before any image is requested.
		MyAsyncTask m = new MyAsyncTask();
		m.execute();
		
		img1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The list is read at tap time, so locs must still hold at least one entry. The
				// shared location field is overwritten here as well.
				location = locs.get(0);
				// The intent carries the same string the task gave Picasso, so the full view opens
				// the thumbnail's own source. The other two listeners differ only in the list
				// index.
				Intent in = new Intent(Gallery_1_Activity.this, Full_View_Activity.class);
				in.putExtra("place", place); in.putExtra("location", location);
				startActivity(in);
			}
		});
		
		img2.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				location = locs.get(1);
				Intent in = new Intent(Gallery_1_Activity.this, Full_View_Activity.class);
				in.putExtra("place", place); in.putExtra("location", location);
				startActivity(in);
			}
		});
		
		img3.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				location = locs.get(2);
				Intent in = new Intent(Gallery_1_Activity.this, Full_View_Activity.class);
				in.putExtra("place", place); in.putExtra("location", location);
				startActivity(in);
			}
		});
	}
	
	ProgressBar progress1, progress2, progress3;
	ImageView img1, img2, img3;
	TextView txtHeader;
	
	ArrayList<String> locs = new ArrayList<String>();
	
	/**
	 * location is scratch state that the task and the listeners each write just before use, so it
	 * holds the last entry read by any of them.
	 */
	String place = "", location = "";
	
	String[] imgNames = {
			"inani_beach1.jpg",
			"inani_beach2.jpg",
			"inani_beach3.jpg",
			"inani_beach4.jpg",
			"inani_beach5.jpg",
			
			"lalbagh_fort1.jpg",
			"lalbagh_fort2.jpg",
			"lalbagh_fort3.jpg",
			"lalbagh_fort4.jpg",
			"lalbagh_fort5.jpg",
			
			"st_martin1.jpg",
			"st_martin2.jpg",
			"st_martin3.jpg",
			"st_martin4.jpg",
			"st_martin5.jpg",
			
			"moheshkhali1.jpg",
			"moheshkhali2.jpg",
			"moheshkhali3.jpg",
			"moheshkhali4.jpg",
			"moheshkhali5.jpg",
			
			"kaptai_lake1.jpg",
			"kaptai_lake2.jpg",
			"kaptai_lake3.jpg",
			"kaptai_lake4.jpg",
			"kaptai_lake5.jpg",
						
			"ahsan_manjil1.jpg",
			"ahsan_manjil2.jpg",
			"ahsan_manjil3.jpg",
			"ahsan_manjil4.jpg",
			"ahsan_manjil5.jpg",
			
			"national_museum1.jpg",
			"national_museum2.jpg",
			"national_museum3.jpg",
			"national_museum4.jpg",
			"national_museum5.jpg",
			
			"dhakeshwari_temple1.jpg",
			"dhakeshwari_temple2.jpg",
			"dhakeshwari_temple3.jpg",
			"dhakeshwari_temple4.jpg",
			"dhakeshwari_temple5.jpg",
			
			"baitul_mukarram_mosque1.jpg",
			"baitul_mukarram_mosque2.jpg",
			"baitul_mukarram_mosque3.jpg",
			"baitul_mukarram_mosque4.jpg",
			"baitul_mukarram_mosque5.jpg",
			
			"rijuk_waterfall1.jpg",
			"rijuk_waterfall2.jpg",
			"rijuk_waterfall3.jpg",
			"rijuk_waterfall4.jpg",
			"rijuk_waterfall5.jpg",
			
			"nilgiri1.jpg",
			"nilgiri2.jpg",
			"nilgiri3.jpg",
			"nilgiri4.jpg",
			"nilgiri5.jpg",
			
			"nilachal1.jpg",
			"nilachal2.jpg",
			"nilachal3.jpg",
			"nilachal4.jpg",
			"nilachal5.jpg",
			
			"nafakhum_waterfall1.jpg",
			"nafakhum_waterfall2.jpg",
			"nafakhum_waterfall3.jpg",
			"nafakhum_waterfall4.jpg",
			"nafakhum_waterfall5.jpg",
			
			"dulahazra_safari_park1.jpg",
			"dulahazra_safari_park2.jpg",
			"dulahazra_safari_park3.jpg",
			"dulahazra_safari_park4.jpg",
			"dulahazra_safari_park5.jpg",
			
			"resung_waterfall1.jpg",
			"resung_waterfall2.jpg",
			"resung_waterfall3.jpg",
			"resung_waterfall4.jpg",
			"resung_waterfall5.jpg",
			
			"hakaluki_haor1.jpg",
			"hakaluki_haor2.jpg",
			"hakaluki_haor3.jpg",
			"hakaluki_haor4.jpg",
			"hakaluki_haor5.jpg",
			
			"madhabpur_lake1.jpg",
			"madhabpur_lake2.jpg",
			"madhabpur_lake3.jpg",
			"madhabpur_lake4.jpg",
			"madhabpur_lake5.jpg",
			
			"lawacherra_rain_forest1.jpg",
			"lawacherra_rain_forest2.jpg",
			"lawacherra_rain_forest3.jpg",
			"lawacherra_rain_forest4.jpg",
			"lawacherra_rain_forest5.jpg",
			
			"hummum_falls1.jpg",
			"hummum_falls2.jpg",
			"hummum_falls3.jpg",
			"hummum_falls4.jpg",
			"hummum_falls5.jpg",
			
			"kuakata_sea_beach1.jpg",
			"kuakata_sea_beach2.jpg",
			"kuakata_sea_beach3.jpg",
			"kuakata_sea_beach4.jpg",
			"kuakata_sea_beach5.jpg",
			
			"gangamati_reserved_forest1.jpg",
			"gangamati_reserved_forest2.jpg",
			"gangamati_reserved_forest3.jpg",
			"gangamati_reserved_forest4.jpg",
			"gangamati_reserved_forest5.jpg",
			
			"fatrar_chor1.jpg",
			"fatrar_chor2.jpg",
			"fatrar_chor3.jpg",
			"fatrar_chor4.jpg",
			"fatrar_chor5.jpg",
			
			"shrine_of_lalon_shah1.jpg",
			"shrine_of_lalon_shah2.jpg",
			"shrine_of_lalon_shah3.jpg",
			"shrine_of_lalon_shah4.jpg",
			"shrine_of_lalon_shah5.jpg",
			
			"shrine_of_khan_jahan_ali1.jpg",
			"shrine_of_khan_jahan_ali2.jpg",
			"shrine_of_khan_jahan_ali3.jpg",
			"shrine_of_khan_jahan_ali4.jpg",
			"shrine_of_khan_jahan_ali5.jpg",
			
			"sundarban1.jpg",
			"sundarban2.jpg",
			"sundarban3.jpg",
			"sundarban4.jpg",
			"sundarban5.jpg",
			
			"mahasthangarh1.jpg",			
			"mahasthangarh2.jpg",
			"mahasthangarh3.jpg",
			"mahasthangarh4.jpg",
			"mahasthangarh5.jpg",
			
			"kantajew_temple1.jpg",
			"kantajew_temple2.jpg",
			"kantajew_temple3.jpg",
			"kantajew_temple4.jpg",
			"kantajew_temple5.jpg",
			
			"shopnopuri_park1.jpg",
			"shopnopuri_park2.jpg",
			"shopnopuri_park3.jpg",
			"shopnopuri_park4.jpg",
			"shopnopuri_park5.jpg",
			
			"vinnya_jagat_amuse_park1.jpg",
			"vinnya_jagat_amuse_park2.jpg",			
			"vinnya_jagat_amuse_park3.jpg",
			"vinnya_jagat_amuse_park4.jpg",
			"vinnya_jagat_amuse_park5.jpg",
			
			"ramsagar1.jpg",
			"ramsagar2.jpg",
			"ramsagar3.jpg",
			"ramsagar4.jpg",
			"ramsagar5.jpg",						
			
			"puthia_temple_complex1.jpg",
			"puthia_temple_complex2.jpg",
			"puthia_temple_complex3.jpg",
			"puthia_temple_complex4.jpg",
			"puthia_temple_complex5.jpg",
			
			"somapura_mahavihara1.jpg",
			"somapura_mahavihara2.jpg",
			"somapura_mahavihara3.jpg",
			"somapura_mahavihara4.jpg",
			"somapura_mahavihara5.jpg"		
	};
	
	
	/**
	 * Loads locs[0], locs[1] and locs[2] into img1, img2 and img3 in that order. An exception,
	 * such as a list shorter than three, is printed and skips the loads after it. doInBackground
	 * does nothing: the loads run in onPostExecute, as Picasso must be called on the main thread.
	 */
	public class MyAsyncTask extends AsyncTask<String, String, String>{

		/**
		 * The null returned here becomes onPostExecute's result argument, which is ignored.
		 */
		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Once get passes the end of the list it throws IndexOutOfBoundsException. For
				// example, a two-entry list fills img1 and img2, then fails at index 2 and leaves
				// img3 untouched.
				location = locs.get(0);
				Picasso.with(Gallery_1_Activity.this).load(location).into(img1);
				
				location = locs.get(1);
				Picasso.with(Gallery_1_Activity.this).load(location).into(img2);
				
				location = locs.get(2);
				Picasso.with(Gallery_1_Activity.this).load(location).into(img3);
			} 
			catch (Exception e) {
				// The trace is only printed; the user sees no message.
				e.printStackTrace();
			}
		}
		
	}
	
}
