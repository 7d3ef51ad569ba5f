/*
 * Lists the places of one division, using intent extras divName, places and ids, with MyAdapter in
 * status 1 colours. Tapping a row opens EachPlaceActivity with that row's name and the id at the
 * same index. The two lists must therefore be parallel, and ids must be at least as long as
 * places.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionActivity extends Activity {

	TextView txtDivision;
	ListView list;
	MyAdapter adapter;
	ArrayList<String> places = new ArrayList<String>();
	ArrayList<String> ids = new ArrayList<String>();
	JSONParser jParser;
	int success;
	String divName = "", place = "", id = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.option);
		
		txtDivision = (TextView)findViewById(R.id.txtDivision);
		list = (ListView)findViewById(R.id.listOption);
		
		// getExtras() is null when the intent has no extras, so this screen needs at least
		// divName. Example: "Sylhet" is shown as "Sylhet Division".
		divName = getIntent().getExtras().getString("divName");
		txtDivision.setText(divName+" Division");
		
		// Unchecked casts: the extras must hold ArrayList<String> values.
		places = (ArrayList<String>) getIntent().getSerializableExtra("places");
		ids = (ArrayList<String>) getIntent().getSerializableExtra("ids");
		
		// The adapter shows this same places list, so a clicked pos indexes places and ids
		// directly.
		adapter = new MyAdapter(OptionActivity.this, places, 1);
		list.setAdapter(adapter);
		
		jParser = new JSONParser();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) 
			{
				place = places.get(pos);
				id = ids.get(pos);
				
				Intent in = new Intent(OptionActivity.this, EachPlaceActivity.class);
				in.putExtra("placeName", place);
				in.putExtra("id", id);
				startActivity(in);
				// Called right after startActivity so the slide animation replaces the default
				// transition.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		
	}
}
