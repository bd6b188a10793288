// Stand-in for ImageSelector (com.yancy.imageselector, not served here): opens ImageSelectorActivity for
// a result; the chosen files' paths come back under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    private static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.multiSelect);
        intent.putExtra(ImageSelectorActivity.EXTRA_CAMERA, config.showCamera);
        intent.putExtra(ImageSelectorActivity.EXTRA_PATH, config.filePath);
        intent.putExtra(ImageSelectorActivity.EXTRA_STATUS_COLOR, config.steepToolBarColor);
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
