/*
 * Binds the scan screen's views from a layout root into fields of ScanToQcodeActivity and wires
 * two clickable views to its onViewClicked handler. The one-argument constructor uses the
 * activity's window decor view as that root. The binder holds the activity and both clickable
 * views until unbind clears them, so unbind is meant to be called once, after binding, to drop
 * those references.
 */
package com.mideno.deliprint.yxq.editor;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mideno.deliprint.yxq.R;

public class ScanToQcodeActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings have already been
     * released.
     */
    private ScanToQcodeActivity target;
    /**
     * Kept only so unbind can detach the click listener installed on this view.
     */
    private View viewIncludeBack;
    private View viewOpenLight;

    @UiThread
    public ScanToQcodeActivity_ViewBinding(ScanToQcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanToQcodeActivity_ViewBinding(ScanToQcodeActivity target, View source) {
        this.target = target;

        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
        View view =  Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        viewIncludeBack = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on back runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        View view1 =  Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onViewClicked'");
        target.openLight = Utils.castView(view1, R.id.open_light, "field 'openLight'", TextView.class);
        viewOpenLight = view1;
        // Uses the same handler as the back view, so onViewClicked has to tell the two apart by
        // the clicked view's id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moScannerPreviewView = Utils.findRequiredViewAsType(source, R.id.mo_scanner_preview_view, "field 'moScannerPreviewView'", SurfaceView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanToQcodeActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCodeView = null;
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.openLight = null;
        target.moScannerPreviewView = null;
        target.titleBg = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        viewIncludeBack.setOnClickListener(null);
        viewIncludeBack = null;
        viewOpenLight.setOnClickListener(null);
        viewOpenLight = null;
    }
}
