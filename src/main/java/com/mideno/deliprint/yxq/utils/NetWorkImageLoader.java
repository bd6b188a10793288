/*
 * Wraps Glide calls that put remote, local or resource images into ImageViews, optionally with a
 * circle crop, blur or rounded corners. One blocking call instead downloads an image and returns
 * the path of its cached file. Every method builds its request from MyApplication.context and
 * ignores the context argument, so requests are tied to the application rather than to an
 * Activity's lifecycle. Most variants use ic_default_img as both placeholder and error image.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.MyApplication;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NetWorkImageLoader {
    //同步加载图片，返回其本地文件路径；
    public static synchronized String getPath(Context context, String url) {
        // The method is static synchronized, so concurrent callers are serialized class-wide while
        // one of them waits. future.get() blocks the calling thread until Glide finishes the
        // download into its cache, using the 500x500 size passed to downloadOnly. Returns null if
        // the wait is interrupted or the download fails.
        Future future =
                Glide.with(MyApplication.context).load(url).downloadOnly(500, 500);
        try {
            File file = (File) future.get();
            return file.getAbsolutePath();
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared when get() threw, so callers higher up can still
            // see the interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadCircularImage(Context context, String url, ImageView view) {
        Glide.with(MyApplication.context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                .into(view);
    }

    /**
     * BlurTransformation(10, 3) is the wasabeef blur with radius 10 and a sampling factor of 3.
     */
    public static void loadGaussianImage(Context context, String url, ImageView view) {
        Glide.with(MyApplication.context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .transform(new BlurTransformation(10, 3))
                .into(view);
    }

    // 加载网络圆角图片的工具方法
    public static void loadImageNetworkText(Context context, String url, ImageView imageView, int width, int height, int radius) {
        // 使用 Glide 加载圆角图片并显示到 ImageView 上
        Glide.with(MyApplication.context)
                .load(url)
                .override(width, height)
                .apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                    // Center-crops the bitmap to the output size first, then rounds the corners by
                    // radius pixels, so the corners are cut on the already-cropped image. outWidth
                    // and outHeight come from the override(width, height) above.
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool,
                                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        // 创建圆角遮罩
                        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    }
                }))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into(imageView);
    }


    public static void loadLocalImage(Context context, String path, ImageView view) {
        Glide.with(MyApplication.context)
                .load(new File(path))
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into(view);
    }


    // 网络图片
    public static void loadNetworkImage(Context context, String url, ImageView view) {
        // Delegates to the five-argument String overload, passing ic_default_img for both
        // placeholder and error.
        loadNetworkImage(MyApplication.context, url, view,
                R.drawable.ic_default_img, R.drawable.ic_default_img);
    }

    /**
     * Bare request with no placeholder, error image or cache strategy, so Glide's defaults apply.
     */
    public static void loadNetworkImage2(Context context, String url, ImageView view) {
        Glide.with(MyApplication.context)
                .load(url)
                .into(view);
    }

    // 网络图片
    public static void loadNetworkImageWithLong(Context context, String url, ImageView view) {
        // Behaves exactly like the three-argument loadNetworkImage.
        loadNetworkImage(MyApplication.context, url, view,
                R.drawable.ic_default_img, R.drawable.ic_default_img);
    }

    /**
     * Here url is a drawable resource id, loaded through the int overload below.
     */
    public static void loadNetworkImage(Context context, int url, ImageView view) {
        loadNetworkImage(MyApplication.context, url, view,
                R.drawable.ic_default_img, R.drawable.ic_default_img);
    }

    public static void loadCircularImage(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(MyApplication.context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                .into(view);
    }

    // 网络图片
    public static void loadNetworkImage(Context context, String url, ImageView view, int placeholder, int error) {
        // RESOURCE caches the decoded, transformed result rather than the source data, and
        // dontAnimate turns off the default transition so the image appears without a fade. The
        // URL is logged at debug level on every call.
        Log.d("net,", "url:" + url);
        Glide.with(MyApplication.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .dontAnimate()
                .error(error)
                .into(view);
    }

    /**
     * Same as the String version, except it loads an Android resource id and does not log.
     */
    public static void loadNetworkImage(Context context, int url, ImageView view, int placeholder, int error) {
        Glide.with(MyApplication.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .dontAnimate()
                .error(error)
                .into(view);
    }
}
