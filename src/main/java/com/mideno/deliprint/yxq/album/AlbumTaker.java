/*
 * Opens a multi-image picker and hands the selected paths back through a callback, requesting
 * permissions first when they are missing. A constructor registers a result launcher on the
 * activity or fragment, which AndroidX requires before that host starts. takePhoto launches the
 * picker only when permissions are already granted. Otherwise it just requests them, so takePhoto
 * must be called again after the grant.
 */
package com.mideno.deliprint.yxq.album;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AlbumTaker {

    private ActivityResultLauncher<Intent> startActivityForResultLauncher;
    /**
     * Only the latest callback is kept. A second takePhoto before the first result arrives
     * replaces it, and that result goes to the newer callback.
     */
    private YCallBack<List<String>> takeCallBack;

    public AlbumTaker(AppCompatActivity activity) {
        this.startActivityForResultLauncher = activity.registerForActivityResult(new IntentActivityResultContract(), resultCallback);
    }

    public void takePhoto(Activity activity, YCallBack<List<String>> callBack, int maxSelectNum) {
        if (!checkAndStart(activity, callBack, maxSelectNum)) {
            EasyPermissions.requestPermissions(activity, (String) activity.getResources().getText(R.string.open_permissions), Integer.MAX_VALUE, LOCATION_ACCESS_ALBUM);
        }
    }

    public AlbumTaker(Fragment fragment) {
        this.startActivityForResultLauncher = fragment.registerForActivityResult(new IntentActivityResultContract(), resultCallback);
    }

    public void takePhoto(Fragment fragment, YCallBack<List<String>> callBack, int max) {
        if (!checkAndStart(fragment.requireContext(), callBack, max)) {
            EasyPermissions.requestPermissions(fragment, (String) fragment.getText(R.string.open_permissions), Integer.MAX_VALUE, LOCATION_ACCESS_ALBUM);
        }
    }

    /**
     * Returns true only after launching the picker. False means permissions were missing and
     * nothing started. The callback is stored before the check so it is in place when the result
     * arrives.
     */
    private boolean checkAndStart(Context context, YCallBack<List<String>> callBack, int max) {
        this.takeCallBack = callBack;

        // On API 33 and later, the static array is replaced by the media-image set. The swap lasts
        // for the process, is shared by every instance, and decides what takePhoto then requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LOCATION_ACCESS_ALBUM = LOCATION_ANDROID13_ACCESS_ALBUM;
        }

        if (EasyPermissions.hasPermissions(context, LOCATION_ACCESS_ALBUM)) {//判断是否有权限
            Intent intent = new Intent(context, MultiImageSelectorActivity.class);

            // A max of 0 or less adds no extra, leaving the picker's own limit.
            if (max > 0) {
                intent.putExtra("max_select_count", max);
            }

            startActivityForResultLauncher.launch(intent);
            return true;
        }

        return false;
    }

    /**
     * Instance field initializers run before the constructor bodies, so this is already non-null
     * when the constructors register it.
     */
    private ActivityResultCallback<Intent> resultCallback = new ActivityResultCallback<Intent>() {
        @Override
        public void onActivityResult(Intent data) {
            if (takeCallBack != null) {
                // A null Intent, or one without the select_result extra, reaches the callback as a
                // null list.
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    takeCallBack.call(list);
                } else {
                    takeCallBack.call(null);
                }
            }
        }
    };

    private static String[] LOCATION_ACCESS_ALBUM = {
            WRITE_EXTERNAL_STORAGE,
            ACCESS_NETWORK_STATE,
    };


    private static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {
            READ_MEDIA_IMAGES,
            ACCESS_NETWORK_STATE,
            CAMERA
    };
}
