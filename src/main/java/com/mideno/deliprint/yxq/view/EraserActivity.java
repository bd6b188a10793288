/*
 * Loads the bitmap passed in the intent into the erasing TouchImageView. The seek bar and finger
 * strokes drive the brush ring in brushContainingView, and apply posts the edited bitmap as a
 * sticky event before closing. initData needs the binding made in initView, and it finishes at
 * once when no bitmap arrived.
 */
package com.mideno.deliprint.yxq.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityEraserBinding;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.BitMapBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Eraser for the scan-print image: the bitmap comes as a {@link BitMapBinder} under "bitMap";
 * strokes paint it white, the bar sets the brush width, undo takes back a stroke, and apply
 * sends the result back as the sticky "CROPPING_PRINTING_BITMAP" event.
 */
public class EraserActivity extends InitActivity {

    /**
     * Result code set on apply, so the caller can tell an applied erase from a plain close.
     */
    public static final int RESULT_ERASER = 10022;

    private static final int MIN_BRUSH_DP = 5;

    private ActivityEraserBinding binding;
    private Bitmap sourceBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eraser;
    }

    @Override
    public void initView() {
        ViewGroup content = findViewById(android.R.id.content);
        binding = ActivityEraserBinding.bind(content.getChildAt(0));
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The bitmap arrives as an in-process binder object rather than parcelled pixels; any
            // other binder type is ignored and leads to the finish below.
            IBinder binder = extras.getBinder("bitMap");
            if (binder instanceof BitMapBinder) {
                sourceBitmap = ((BitMapBinder) binder).getBitMap();
            }
        }
        if (sourceBitmap == null) {
            // setEditBitmap copies its argument and so cannot take null; the screen closes
            // instead.
            finish();
            return;
        }
        binding.drawingImageView.setEditBitmap(sourceBitmap);
        // Progress 0..50 maps through brushWidth to 5dp..55dp; the start value 15 gives 20dp.
        binding.sbWidth.setMax(50);
        binding.sbWidth.setProgress(15);
        binding.drawingImageView.setBrushWidth(brushWidth(15));
    }

    /**
     * Adds the 5dp floor and converts to pixels: progress 15 at density 2 gives (15 + 5) * 2 = 40
     * px.
     */
    private float brushWidth(int progress) {
        return (progress + MIN_BRUSH_DP) * getResources().getDisplayMetrics().density;
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        binding.tvApply.setOnClickListener(this);
        binding.sbWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float width = brushWidth(progress);
                binding.drawingImageView.setBrushWidth(width);
                // Previews the new width as a ring in the middle of the overlay; its radius is
                // half the stroke width.
                binding.brushContainingView.showBrush(binding.brushContainingView.getWidth() / 2f,
                        binding.brushContainingView.getHeight() / 2f, width / 2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar hides the preview ring.
                binding.brushContainingView.hideBrush();
            }
        });
        binding.drawingImageView.setOnBrushListener(new TouchImageView.OnBrushListener() {
            @Override
            public void onBrushMove(float x, float y, float radius) {
                binding.brushContainingView.showBrush(x, y, radius);
            }

            @Override
            public void onBrushUp() {
                binding.brushContainingView.hideBrush();
            }
        });
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_undo) {
            binding.drawingImageView.undo();
        } else if (viewId == R.id.tv_apply) {
            Bitmap result = binding.drawingImageView.getEditBitmap();
            if (result != null) {
                // Sticky, so a subscriber that registers after this screen closes still receives
                // the bitmap. It is the edited copy, not the bitmap that was received.
                EventBus.getDefault().postSticky(new EventBusEntity("CROPPING_PRINTING_BITMAP", result));
                setResult(RESULT_ERASER);
            }
            // Closes even when there is no result; in that case no result code is set.
            finish();
        }
    }
}
