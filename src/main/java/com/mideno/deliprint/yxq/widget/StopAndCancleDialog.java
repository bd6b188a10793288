/*
 * A print-progress dialog with an animated GIF chosen by language, total and printed counters, and
 * cancel and stop buttons. show(int) fills the counters before showing, and updatePrintProcess
 * then updates the printed count. Button presses go to a CallBack if one is set; otherwise the
 * dialog sets a cancel or stop flag on a print screen chosen by device type, through that screen's
 * static instance field.
 */
package com.mideno.deliprint.yxq.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.GifMovieView;

public class StopAndCancleDialog extends BaseDialog{

    private Button mCancelButton;
    private Button mStopButton;
    private GifMovieView gifMovieView;
    private TextView mTvTotalCount;

    private TextView mTvPrintedCount;

    public StopAndCancleDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);

    }

    @Override
    public void initData() {
        super.initData();
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Sized to wrap its content and centered on screen.
        setGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
        setCanceledOnTouchOutside(false);
        mTvTotalCount = (TextView) findViewById(R.id.view_tv_total_count);
        mTvPrintedCount = findViewById(R.id.view_tv_printed_count);
        gifMovieView = (GifMovieView)findViewById(R.id.iv_loading);
        mCancelButton = (Button)findViewById( R.id.btn_cancle);
        // This dialog listens to both buttons, and onClick calls super.onClick first, so
        // BaseDialog's click handling runs before the print routing.
        mCancelButton.setOnClickListener(this);
        mStopButton = (Button)findViewById( R.id.btn_confirm);
        mStopButton.setOnClickListener(this);
        int languageid = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        switch (languageid){
            // Ids 0 and 1 keep the GIF the layout sets, while id 2 and any unlisted id use the _us
            // animation.
            case 0:
            case 1:
                break;
            case 2:
                gifMovieView.setMovieResource(R.drawable.loading_us);
                break;
            case 3:
                gifMovieView.setMovieResource(R.drawable.loading_krea);
                break;
            case 4:
                gifMovieView.setMovieResource(R.drawable.loading_jp);
                break;
            case 5:
                gifMovieView.setMovieResource(R.drawable.loading_german);
                break;
            case 6:
                gifMovieView.setMovieResource(R.drawable.loading_frence);
                break;
            case 7:
                gifMovieView.setMovieResource(R.drawable.loading_it);
                break;
            case 8:
                gifMovieView.setMovieResource(R.drawable.loading_sp);
                break;
            default:
                gifMovieView.setMovieResource(R.drawable.loading_us);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancle:
                // A set callback replaces the fallback entirely, and the static screens are not
                // touched.
                if (mCallBack != null) {
                    mCallBack.onCancelPrint();
                } else {
                    // Devices reported as S8 or A50 go to the file preview screen and all others
                    // to the label print screen; if that screen's static instance is null, the
                    // press does nothing.
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S8") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A50")) {
                        if(FilePrintPreview.filePrintPreview != null){
                            FilePrintPreview.filePrintPreview.setIscancle(true);
                        }
                    } else {
                        LabelPrintActivity labelPrintActivity = LabelPrintActivity.labelPrintActivity;
                        if(labelPrintActivity != null){
                            labelPrintActivity.setIscancle(true);
                        }
                    }
                }

                break;
            case R.id.btn_confirm:
                // The confirm button is the stop button, routed the same way as cancel but setting
                // the stop flag.
                if (mCallBack != null) {
                    mCallBack.onStopPrint();
                } else {
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S8") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A50")) {
                        if(FilePrintPreview.filePrintPreview != null){
                            FilePrintPreview.filePrintPreview.setIsstop(true);
                        }
                    } else {
                        LabelPrintActivity labelPrintActivity = LabelPrintActivity.labelPrintActivity;
                        if(labelPrintActivity != null){
                            labelPrintActivity.setIsstop(true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //stop/cancle dialog call back
    private StopAndCancleDialog.CallBack mCallBack;

    /**
     * Null until set, which sends button presses to the device-type fallback in onClick.
     */
    public StopAndCancleDialog.CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(StopAndCancleDialog.CallBack callBack) {
        mCallBack = callBack;
    }

    @SuppressLint("SetTextI18n")
    public void show(int num) {
        // Needs initViews to have run because the count views are written before show. Printed
        // starts at 1, so show(5) shows a total of 5 and 1 printed.
        mTvTotalCount.setText(getContext().getString(R.string.total_count)+":"+num);
        mTvPrintedCount.setText(getContext().getString(R.string.printed)+":1");
        show();
    }

    public void updatePrintProcess(int process){
        // Rewrites only the printed count, so process 3 shows the printed label followed by ":3".
        mTvPrintedCount.setText(getContext().getString(R.string.printed)+":"+process);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_stop_cancle;
    }

    public interface CallBack {
        void onCancelPrint();
        void onStopPrint();
    }
}
