package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image cropping with the uCrop screen, and the folders of the crop files: a cache folder that
 * clearCache empties at every start, and a kept folder for results that stay in use.
 */
public class CropTools {

    private static final String CROP_DIR = "crop";
    private static final AtomicInteger requestKey = new AtomicInteger();

    /**
     * @param canClear true for the cache folder (emptied by clearCache), false for the kept one
     */
    public static File getCropDirectory(Context context, boolean canClear) {
        File root = canClear ? context.getCacheDir() : context.getFilesDir();
        File dir = new File(root, CROP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCropOutputFile(Context context, String fileName, boolean canClear) {
        return new File(getCropDirectory(context, canClear), "crop_" + System.currentTimeMillis() + "_" + fileName);
    }

    /**
     * Empties the cache folder of the crop files.
     */
    public static void clearCache(Context context) {
        File dir = new File(context.getCacheDir(), CROP_DIR);
        if (dir.exists()) {
            FileUtil.deleteFile(dir);
        }
    }

    /**
     * Crops source into output and hands the output file to the callback once the crop screen
     * returns it; nothing is called back when the crop is cancelled.
     *
     * @param freeStyle       lets the crop frame take any aspect ratio
     * @param canClearResult  whether output lies in the cache folder (see getCropOutputFile)
     */
    public static void crop(ComponentActivity activity, File source, File output, YCallBack<File> callBack,
                            boolean freeStyle, boolean canClearResult) {
        launch(activity, cropIntent(activity, source, output, freeStyle), new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent data) {
                if (output.exists()) {
                    callBack.call(output);
                }
            }

            @Override
            public void onResultCanceled(Intent data) {
            }
        });
    }

    /**
     * Opens the crop screen on a preview image; the result intent (crop size and rotation) goes
     * to the callback.
     */
    public static void cropPreview(ComponentActivity activity, File preview, File output, IntentCallBackInterface callBack) {
        launch(activity, cropIntent(activity, preview, output, true), callBack);
    }

    private static Intent cropIntent(Context context, File source, File output, boolean freeStyle) {
        Intent intent = new Intent(context, UCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putAll(PictureSelectorUtil.getCropBundle(context));
        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", freeStyle);
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, Uri.fromFile(source));
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(output));
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Starts the intent through the activity's result registry, so it works from any activity and
     * at any time; the registration ends with the result.
     */
    private static void launch(ComponentActivity activity, Intent intent, IntentCallBackInterface callBack) {
        final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("crop_tools_" + requestKey.incrementAndGet(),
                new IntentActivityResultContract(), new ActivityResultCallback<Intent>() {
                    @Override
                    public void onActivityResult(Intent result) {
                        holder[0].unregister();
                        if (result != null) {
                            callBack.onResultOK(result);
                        } else {
                            callBack.onResultCanceled(null);
                        }
                    }
                });
        holder[0].launch(intent);
    }
}
