/*
 * Builds a grid of image folders from the device's external media store. The query returns each
 * image's path, folder name and folder id, sorted by folder name and then newest-modified first.
 * Consecutive rows with the same name are folded into one BucketItem, whose cover is the first and
 * so most recently modified image. With no folders it shows a toast and finishes the host
 * activity; otherwise a tap on a cell hands that folder's id to the hosting SelectPictureActivity.
 */
package com.mideno.deliprint.yxq.gallery.picchooser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;
import java.util.List;

public class BucketsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.gallery, null);
		
		String[] projection = {
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_ID
		};
		
		Cursor cur = getActivity().getContentResolver()
	    	.query(
	    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	    		projection,
	    		null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media.DATE_MODIFIED + " DESC"
	        );
		
		BucketItem last = null;
		final List<BucketItem> buckets = new ArrayList<>();
		
		if (cur != null) {
			if (cur.moveToFirst()) {
				while (!cur.isAfterLast()) {
					// Only the previous bucket's name is compared, so grouping relies on the sort
					// order putting equal names next to each other; rows with the same name but a
					// different id join the same bucket.
					if ((last != null) && TextUtils.equals(last.name, cur.getString(1))) {
						last.images++;
					} else {
						last = new BucketItem(
							cur.getString(1), // Name
							cur.getString(0), // Image
							"", // Thumbnail
							cur.getInt(2) // ID
						);
						
						buckets.add(last);
					}
					
					cur.moveToNext();
				}
			}
			
			cur.close();
		}
		
		if (buckets.isEmpty()) {
			Toast.makeText(getActivity(),
				R.string.no_images,
				Toast.LENGTH_SHORT
			).show();
			
			getActivity().finish();
		} else {
			GridView gallery = (GridView)v.findViewById(R.id.grid);
			gallery.setAdapter(new GalleryAdapter(getActivity(), buckets));
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					((SelectPictureActivity)getActivity()).showBucket(
						buckets.get(position).id
					);
				}
			});
		}
		
		return v;
	}
}
