/*
 * Shows a print-editing screen that displays a bitmap delivered as a sticky event with id
 * "SCAN_PRINT_BITMAP", after compressing it with FilePrintUtil.compressPic_new. Views are looked
 * up in initView, and initListener registers this activity as their click handler, so initView
 * must run first.
 */
package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.gallery.editimage.view.PicTextView;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;

public class PrintEditingActivity extends InitActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView imgPrintEditing;
    private PicTextView ptvCropping;
    private PicTextView ptvEraser;
    private PicTextView ptvChangeOne;

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ptvCropping.setOnClickListener(this);
        ptvEraser.setOnClickListener(this);
        ptvChangeOne.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        imgPrintEditing = (ImageView) findViewById(R.id.img_print_editing);
        ptvCropping = (PicTextView) findViewById(R.id.ptv_cropping);
        ptvEraser = (PicTextView) findViewById(R.id.ptv_eraser);
        ptvChangeOne = (PicTextView) findViewById(R.id.ptv_change_one);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_editing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public void initData() {
        // The title text comes from the print_editing string resource.
        tvTitle.setText(getResources().getText(R.string.print_editing));
    }


    @Override
    public void onStickyEvent(EventBusEntity eventBusEntity) {
        // Events are matched by string id, and any other id is ignored.
        switch (eventBusEntity.getId()) {
            case "SCAN_PRINT_BITMAP":
                Bitmap map = (Bitmap) eventBusEntity.getData();
                // The image is left unchanged when the event carries no bitmap or the activity has
                // no intent.
                if (map!=null&&getIntent()!=null){
                    Bitmap bitmapDate = FilePrintUtil.compressPic_new(map);//得到压缩的图像
                    imgPrintEditing.setImageBitmap(bitmapDate);
                }

                break;

        }
    }

}
