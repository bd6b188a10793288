/*
 * A centered, wrap-content loading dialog that outside taps cannot close. Its layout is picked
 * from the app's current language id, with one loading layout per id.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.language.LanguageUtil;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public void initData() {
        super.initData();
        // Outside taps are ignored, but the back key can still cancel because cancelable stays
        // true.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public int setLayoutResId() {

        // Ids 0 and 1 share the default layout, while id 2 and any id not listed get the _us
        // layout, so a new language shows that layout until it gets its own case.
        int languageid = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        switch (languageid){
            case 0:
            case 1:
                return  R.layout.dialog_loading;
            case 2:
                return  R.layout.dialog_loading_us;
            case 3:
                return  R.layout.dialog_loading_krea;
            case 4:
                return  R.layout.dialog_loading_jp;
            case 5:
                return  R.layout.dialog_loading_german;
            case 6:
                return  R.layout.dialog_loading_frence;
            case 7:
                return  R.layout.dialog_loading_it;
            case 8:
                return  R.layout.dialog_loading_sp;
            default:
                return  R.layout.dialog_loading_us;
        }
    }
}
