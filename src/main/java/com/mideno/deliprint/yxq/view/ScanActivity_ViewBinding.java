/*
 * Binds ScanActivity's views by id and routes clicks on six of them to target.onViewClicked, as
 * ButterKnife's Unbinder expects. The constructor finds each required view under the source view
 * and writes it into the activity's package-private fields. For every clickable view it also keeps
 * a reference of its own, so unbind can later detach the listener. unbind nulls the activity
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.mideno.deliprint.yxq.view;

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

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewIncludeBack;
    private View viewOpenLight;
    private View viewScanImage;
    private View viewAi;
    private View viewTemlate;
    private View viewGoods;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        // Throws when the id is absent or the view has a different type; the string names the
        // field in that error message.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        viewIncludeBack = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onViewClicked'");
        target.openLight = Utils.castView(view, R.id.open_light, "field 'openLight'", ImageView.class);
        viewOpenLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The preview surface and title background are only looked up; they get no click listener.
        target.moScannerPreviewView = Utils.findRequiredViewAsType(source, R.id.mo_scanner_preview_view, "field 'moScannerPreviewView'", SurfaceView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.scan_image, "field 'scan_image' and method 'onViewClicked'");
        target.scan_image = Utils.castView(view, R.id.scan_image, "field 'scan_image'", ImageView.class);
        viewScanImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ai, "field 'tv_ai' and method 'onViewClicked'");
        target.tv_ai = Utils.castView(view, R.id.tv_ai, "field 'tv_ai'", TextView.class);
        viewAi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_temlate, "field 'tv_temlate' and method 'onViewClicked'");
        target.tv_temlate = Utils.castView(view, R.id.tv_temlate, "field 'tv_temlate'", TextView.class);
        viewTemlate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onViewClicked'");
        target.tv_goods = Utils.castView(view, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        // Stored like the other clickable views so unbind can clear its listener.
        this.viewGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ScanActivity target = this.target;
        // Makes unbind single-use; target is nulled immediately afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so it no longer reaches these views after
        // unbinding.
        target.mQRCodeView = null;
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.openLight = null;
        target.moScannerPreviewView = null;
        target.titleBg = null;
        target.scan_image = null;
        target.tv_ai = null;
        target.tv_temlate = null;
        target.tv_goods = null;

        // Listeners capture target, so they are detached before the stored views are released.
        viewIncludeBack.setOnClickListener(null);
        viewIncludeBack = null;
        viewOpenLight.setOnClickListener(null);
        viewOpenLight = null;
        viewScanImage.setOnClickListener(null);
        viewScanImage = null;
        viewAi.setOnClickListener(null);
        viewAi = null;
        viewTemlate.setOnClickListener(null);
        viewTemlate = null;

        this.viewGoods.setOnClickListener(null);
        this.viewGoods = null;
    }
}
