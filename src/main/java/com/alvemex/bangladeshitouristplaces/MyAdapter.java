/*
 * Row adapter that inflates the item layout for each string in the list and shows it in
 * txtItemName. It colours the row by the status value given at construction: 0 gives a translucent
 * blue and selector 1, 1 gives a near-opaque dark colour and selector 2, and any other value gives
 * an opaque orange and selector 3. OptionActivity uses status 1.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter<String>
{
	 private Activity context;
	 ArrayList<String> word;
	 int status;
	 
	 public MyAdapter(Activity context, ArrayList<String> word, int status) 
	 {
	        super(context, R.layout.item, word);
	        this.context = context;
	        this.word = word;
	        this.status = status;
	 }
	 
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
	        // Inflates a fresh row for every call; convertView is not reused.
	        View view = context.getLayoutInflater().inflate(R.layout.item, parent, false);
	        LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linearList1);
	        LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.linearList2);
	        
	        if(status == 0 )
	        {
	        	// ARGB form: the alpha byte B3 (179 of 255) makes the colour about 70% opaque.
	        	linear1.setBackgroundColor(Color.parseColor("#B32C7DB2"));
	        	linear2.setBackgroundResource(R.drawable.list_selector_1);
	        	
	        }
	        else if(status == 1 )
	        {
	        	// Alpha E6 (230 of 255) makes the colour about 90% opaque.
	        	linear1.setBackgroundColor(Color.parseColor("#E6302F2D"));
	        	linear2.setBackgroundResource(R.drawable.list_selector_2);
			}
	         else
	         {
		        	linear1.setBackgroundColor(Color.parseColor("#F2A66D"));
		        	linear2.setBackgroundResource(R.drawable.list_selector_3);
			}
	        
	        TextView wordView = (TextView) view.findViewById(R.id.txtItemName);
	        // word is the same list passed to super, so position matches the adapter's count and
	        // items.
	        String name = word.get(position);
	        wordView.setText(name);
	        return view;
	 }
}
