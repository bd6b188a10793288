/*
 * Lets an activity pick any document through the system open-document picker and receive it as a
 * local File. The constructor registers the result launcher, takeDocument stores the callback,
 * clears the "fileCaches" folder and opens the picker, and the result lambda copies the chosen URI
 * there before invoking the callback.
 */
package com.mideno.deliprint.yxq.tools;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mideno.deliprint.yxq.utils.FilesUtils;

import java.io.File;
import java.io.IOException;

public class FileTaker {

    private final ComponentActivity mActivity;
    private final ActivityResultLauncher<String[]> activityResultLauncher;
    private FileCallBack callBack;

    public FileTaker(ComponentActivity cx) {
        mActivity = cx;
        // Registration sits in the constructor because activity result launchers must be
        // registered before the activity is started; a cancelled pick (null uri) or a failed copy
        // never reaches the callback.
        activityResultLauncher = cx.registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                uri -> {
                    if (uri != null && callBack != null) {
                        try {
                            File file = FilesUtils.copyUriToFilesDir(mActivity, uri, "fileCaches");
                            callBack.onFileCallBack(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each call replaces the stored callback, so only the latest caller receives the picked file.
     */
    public void takeDocument(FileCallBack callBack) {
        this.callBack = callBack;
        FilesUtils.clearImageCache(mActivity, "fileCaches");
        activityResultLauncher.launch(new String[]{"*/*"});
    }

    public interface FileCallBack {
        void onFileCallBack(File file);
    }
}
