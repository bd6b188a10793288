/*
 * Lets the user pick one picture from the device media store in two steps. onCreate puts
 * BucketsFragment into the content area. showBucket swaps in an ImagesFragment for one bucket id
 * and records the swap on the back stack, so back returns to the album list. ImagesFragment lists
 * that bucket's image paths, and a tap calls imageSelected, which sets RESULT_OK with the path
 * under EXTRA_IMG_PATH and finishes the activity.
 */
package com.mideno.deliprint.yxq.gallery.picchooser;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture chooser: first the albums ({@link BucketsFragment}), then the pictures of the chosen
 * album; the chosen picture's path is returned as the "imgPath" extra with RESULT_OK.
 */
public class SelectPictureActivity extends AppCompatActivity {

    public static final String EXTRA_IMG_PATH = "imgPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the shown fragment itself, and replacing it again would send the user back to the album
        // list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BucketsFragment())
                    .commit();
        }
    }

    /**
     * Shows the pictures of one album; back returns to the albums.
     */
    public void showBucket(int bucketId) {
        Bundle args = new Bundle();
        args.putInt(ImagesFragment.ARG_BUCKET, bucketId);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    void imageSelected(String path) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMG_PATH, path));
        finish();
    }

    /**
     * The pictures of one album, newest first.
     */
    public static class ImagesFragment extends Fragment {

        static final String ARG_BUCKET = "bucket";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.gallery, container, false);
            // Without arguments the bucket id falls back to 0.
            int bucketId = getArguments() == null ? 0 : getArguments().getInt(ARG_BUCKET);
            final List<BucketItem> pictures = new ArrayList<>();
            // Asks only for the file path column of images whose bucket id matches, newest
            // modification first; each row becomes a nameless BucketItem, so GalleryAdapter shows
            // no caption for it.
            Cursor cur = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.BUCKET_ID + " = ?",
                    new String[]{String.valueOf(bucketId)},
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // query may return null, and in that case the grid stays empty.
            if (cur != null) {
                while (cur.moveToNext()) {
                    pictures.add(new BucketItem("", cur.getString(0), "", bucketId));
                }
                cur.close();
            }
            GridView grid = v.findViewById(R.id.grid);
            grid.setAdapter(new GalleryAdapter(getActivity(), pictures));
            // The click position indexes the same list the adapter shows, and the cast requires
            // this fragment to be hosted by SelectPictureActivity.
            grid.setOnItemClickListener((parent, view, position, id) ->
                    ((SelectPictureActivity) getActivity()).imageSelected(pictures.get(position).image));
            return v;
        }
    }
}
