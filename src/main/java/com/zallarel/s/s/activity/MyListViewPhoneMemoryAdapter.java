/*
 * Turns each Data in a caller-owned list into an inflated row showing its icon and title. The list
 * is kept by reference, so rows added by the owner appear after notifyDataSetChanged.
 */
package com.zallarel.s.s.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListViewPhoneMemoryAdapter extends BaseAdapter {

	ArrayList<Data> arrayData;
	Activity context;

	public MyListViewPhoneMemoryAdapter(Activity activity,
			ArrayList<Data> arrayData) {

		context = activity;
		this.arrayData = arrayData;
	}

	@Override
	public int getCount() {
		// The count follows the shared list, so clearing it in the owner empties the view on the
		// next refresh.
		return arrayData.size();
	}

	@Override
	public Object getItem(int index) {
		
		return arrayData.get(index);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		LinearLayout row = null;

		Data p = arrayData.get(index);

		LayoutInflater inflator = context.getLayoutInflater();
		// A new row is inflated on every call; convertView is never reused.
		row = (LinearLayout) inflator.inflate(
				R.layout.listviewitem_design, null);

		// Icon and title are filled only for entries with a title; others get an empty row.
		if (p.title != null) {
			ImageView imageViewData = (ImageView) row
					.findViewById(R.id.imageViewIcon);
			// When title is set, getIconID must hold a drawable id, because decodeResource turns
			// it into the bitmap.
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), p.getIconID());	
			
			imageViewData.setImageBitmap(bitmap);
	
			TextView textTitle = (TextView) row.findViewById(R.id.textViewtittle);
			// Two leading spaces pad the title away from the icon.
			textTitle.setText("  "+p.getTitle());

		}
		return row;
	}

}
