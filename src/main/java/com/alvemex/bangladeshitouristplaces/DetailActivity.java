package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class DetailActivity extends Activity {

	/** initializing UI **/
	TextView txtHeader, txtTitle, txtBody;

	/** other variables **/
	String place = "", detail = "", option = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);

		/** initializing views **/
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtBody = (TextView) findViewById(R.id.txtBody);

		/** initializing 'place' & passing it to txtHeader **/
		place = getIntent().getExtras().getString("place");
		// The extras keys "place", "option" and "details" must match the ones EachPlaceActivity
		// puts before starting this activity.
		txtHeader.setText(place);

		/** initializing 'option' & passing it to txtTitle **/
		option = getIntent().getExtras().getString("option");
		txtTitle.setText(option);

		/** initializing 'detail' & passing it to txtBody **/
		detail = getIntent().getExtras().getString("details");
		txtBody.setText(detail);

	}

}
