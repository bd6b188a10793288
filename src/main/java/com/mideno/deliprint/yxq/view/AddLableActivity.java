/*
 * Screen for starting a new label template. initView looks up the device label and the name and
 * width inputs, and the other methods read those fields, so they are null until initView has run.
 * initData fills the width from the current device type and sets the name hint to the current
 * time. The confirm button checks the width, then opens StickerActivity with the name and width
 * and closes this form. A touch outside both inputs clears their focus and hides the keyboard.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AddLableActivity extends InitActivity {
    /**
     * Shared by every instance and used only to build the default name hint, giving text as
     * year-month-day then 24-hour hour:minute:second.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd " +
            "HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    private StyleTextView tvLocalDevice;
    private DrawableEditTextView etName;
    private DrawableEditTextView etWidth;

    /**
     * When nothing is cached, a RemoteDevice built from "P11" supplies the model name shown
     * instead.
     */
    private void setRemoteDevice(RemoteDevice remoteDevice) {
        if (remoteDevice == null) {
            remoteDevice = new RemoteDevice("P11");
        }
        tvLocalDevice.setText(remoteDevice.getModelName());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is handled, so focus and keyboard change once per gesture rather than
        // on every move or lift.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean outNameEditText = true;
            // One Rect is reused; the second getGlobalVisibleRect call overwrites the name field's
            // bounds before the width test.
            Rect outRect = new Rect();
            etName.getGlobalVisibleRect(outRect);
            if (outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                outNameEditText = false;
            } else {
                etName.clearFocus();
            }
            boolean outWidthEditText = true;
            etWidth.getGlobalVisibleRect(outRect);
            if (outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                outWidthEditText = false;
            } else {
                etWidth.clearFocus();
            }
            // 只有点击在两个输入框之外时才收起键盘
            if (outNameEditText && outWidthEditText) {
                KeyBoardUtils.hideKeyboard(etName);
                KeyBoardUtils.hideKeyboard(etWidth);
            }
        }
        // The event is always passed on, so the tapped view still receives it after the focus
        // handling above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        // TextUtils.equals also accepts a null device type, which then falls through to the final
        // else and gives "0".
        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"P50")) {
            etWidth.setText("50");
        }  else if  (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"M57")) {
            etWidth.setText("50");
        }
        else if  (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"ewtto ET")) {
            etWidth.setText("50");
        }
        else if  (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"L50")) {
            etWidth.setText("50");
        }
        else if  (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"D50")) {
            etWidth.setText("50");
        }
        else if  (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"LuckP_D1")) {
            etWidth.setText("50");
        }
        else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"P80")){
            // P80, P80S, T3 and L80 get 80, the six types above get 50, and any other type gets 0.
            etWidth.setText("80");
        }
        else  if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"P80S")){
            etWidth.setText("80");
        }  else  if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"T3")){
            etWidth.setText("80");
        }else  if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(),"L80")) {
            etWidth.setText("80");
        }else  {
            // A width of "0" is rejected on confirm because only widths above zero pass, so
            // unknown devices make the user type a width.
            etWidth.setText("0");
        }
        // The hint doubles as the default template name when the user leaves the name empty.
        etName.setHint(format.format(new Date(System.currentTimeMillis())));
        setRemoteDevice(LocalCache.getRemoteDevice(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_label;
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvLocalDevice = findViewById(R.id.tv_local_device);
        etName = findViewById(R.id.et_template_name);
        etWidth = findViewById(R.id.et_template_width);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // Repeated taps flagged by FastClickUtil are dropped, so a double tap does not
                // open the editor twice.
                if (FastClickUtil.isFastClick()){
                    return;
                }
                // requireNonNull throws if the field reports null text instead of returning an
                // empty string.
                String widthStr = Objects.requireNonNull(etWidth.getText()).toString();
                int width = 0;
                // Text that is not a whole number or overflows an int, such as "abc" or
                // "99999999999", leaves width at 0 and ends in the toast below.
                try {
                    if (!TextUtils.isEmpty(widthStr)) {
                        width = Integer.parseInt(widthStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A parsed negative such as "-5" is rejected here just like 0.
                if (width > 0) {
                    String name;
                    name = Objects.requireNonNull(etName.getText()).toString();
                    if (TextUtils.isEmpty(name)) {
                        // An empty name falls back to the timestamp hint set in initData.
                        name = etName.getHint().toString();
                    }
                    Intent intent;
                    intent = new Intent(mActivity, StickerActivity.class);
                    // StickerActivity receives pager_type as the string "2" and lable_width as an
                    // int.
                    intent.putExtra("pager_type", "2");
                    intent.putExtra("name", name);
                    intent.putExtra("lable_width", width);
                    startActivity(intent);
                    // This form closes right after the editor is launched.
                    onBackPressed();
                } else {
                    showToast(getString(R.string.home_qddy3));
                }
                break;
        }
    }
}
