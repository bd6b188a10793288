/*
 * Update prompt dialog that shows a new version number and release notes, with "later" and "update
 * now" buttons; "update now" opens the app store page. setData picks the notes in the current app
 * language, falls back to English, and returns false when there is no version to show. BaseDialog
 * supplies the layout, and initData sets the centered, cancelable behavior.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.sys.AppVersionInfo;
import com.mideno.deliprint.yxq.utils.AppStoreUpdateUtil;

import java.util.Map;

public class AppUpdateDialog extends BaseDialog {
    private final TextView version;
    private final TextView content;

    /**
     * BaseDialog's constructor has already set the layout and run initData, so findViewById works
     * here. The final fields are only assigned after that, so overrides of initViews or initData
     * must not touch them.
     */
    public AppUpdateDialog(@NonNull Context context) {
        super(context);
        version = findViewById(R.id.version);
        content = findViewById(R.id.content);

        findViewById(R.id.later).setOnClickListener(v -> dismiss());
        findViewById(R.id.update_now).setOnClickListener(v -> {
            dismiss();
            AppStoreUpdateUtil.openStorePage(getContext());
        });
    }

    /**
     * Maps the app language id to the key used in the update-contents map. Example: id 4 gives
     * "ja", while id 2 and any id not listed fall to "en".
     */
    private String getUpdateContentLanguageKey() {
        String key;
        switch (LanguageUtil.getLanguageNoDefault(getContext()).getId()) {
            case 0:
                key = "zh_CN";
                break;
            case 1:
                key = "zh_TW";
                break;
            case 3:
                key = "ko";
                break;
            case 4:
                key = "ja";
                break;
            case 5:
                key = "de";
                break;
            case 6:
                key = "fr";
                break;
            case 7:
                key = "it";
                break;
            case 8:
                key = "es";
                break;
            case 9:
                key = "arabic";
                break;
            case 10:
                key = "russian";
                break;
            case 11:
                key = "he-IL";
                break;
            case 12:
                key = "el-GR";
                break;
            case 13:
                key = "pt-PT";
                break;
            case 14:
                key = "fil-PH";
                break;
            case 15:
                key = "vi-VN";
                break;
            case 16:
                key = "th-TH";
                break;
            case 17:
                key = "id";
                break;
            default:
                key = "en";
                break;
        }
        return key;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_app_update;
    }

    @Override
    public void initData() {
        super.initData();
        // This overload also makes the window match the parent width and wrap its content height.
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns false without changing any text when there is nothing to show, so a caller can skip
     * showing the dialog.
     */
    public boolean setData(AppVersionInfo versionInfo) {
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.getVersionNum())) {
            return false;
        }
        version.setText(getContext().getString(R.string.new_version_fixed) + " " + versionInfo.getVersionNum());
        String updateContent = versionInfo.getRemark();
        // The remark is used only when no per-language map exists. Example: a Korean UI with a map
        // lacking "ko" but holding "en" shows the English notes, and a map lacking both shows
        // empty text.
        Map<String, String> updateContents = versionInfo.getUpdateContents();
        if (updateContents != null) {
            updateContent = updateContents.get(getUpdateContentLanguageKey());
            if (TextUtils.isEmpty(updateContent)) {
                updateContent = updateContents.get("en");
            }
        }
        content.setText(updateContent == null ? "" : updateContent);
        return true;
    }
}
