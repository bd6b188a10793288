/*
 * Feeds a ViewPager with one full-size ImageView per entry of an array of drawable resource ids.
 * Each page is built on demand and removed when the pager drops it. The page object is the view
 * itself.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a picture carousel, one drawable resource per page.
 */
public class CarouselAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;

    public CarouselAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count is the array length; an empty array gives no pages.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Valid because instantiateItem returns the very ImageView it adds to the container.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the picture's aspect ratio inside the full-size page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView in instantiateItem, so the container only holds pages the pager still
        // keeps.
        container.removeView((View) object);
    }
}
