package com.cybera.ball;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row a file name; getItem gives the name back as a String.
 */
public class MyCustomListAdapter extends ArrayAdapter<String> {

	public MyCustomListAdapter(Context context, ArrayList<String> names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
