/*
 * Lays out an A4 canvas for a tattoo print, fits chosen images into the printable area, and hands
 * the result on for printing or saving. Sizes are given in millimetres and turned into pixels with
 * DeviceConstant.getPxPerMM(). initView sets up the editor and its buttons, then waits for layout
 * to size the panel before adding any image passed in the intent. Each add, undo, redo or sticker
 * change refreshes the undo/redo buttons or the millimetre size label. The activity also serves as
 * the touch handler for two corner handles, which resize the current sticker.
 */
package com.mideno.deliprint.yxq.pages.tattoo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.components.Save2ImageComponent;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.databinding.ActivityTattooPrintPrepareBinding;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.StickerListListener;
import com.galnotra.sticker.p.callback.TouchEventHandler;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.editor.ClickTouchHandler;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedList;

/**
 * The activity is passed as the TouchEventHandler of the two corner handles built in initView, so
 * its three touch methods drive resizing.
 */
public class TattooPrintPrepareActivity extends InitActivity implements TouchEventHandler {

    private ActivityTattooPrintPrepareBinding vb;

    /**
     * Equals 297 / 210, the height-to-width ratio of the A4 page set on the editor, and is used to
     * size the panel from its width.
     */
    public final static float A4_RATIO = 1.4142857F;

    private int insertImageDefaultWidth, insertImageDefaultHeight;

    private ImageTaker imageTaker = new ImageTaker(this);


    /**
     * Fits the image at imagPath into a box of 180 by 217 mm, keeping its aspect ratio. It then
     * centres the image inside that box, whose top-left corner sits 15 mm from the left and 40 mm
     * from the top. Together with those margins the box fills the 210 by 297 mm page: 15 + 180 +
     * 15 and 40 + 217 + 40.
     */
    private void addImage2Panel(String imagPath){
        Bitmap bitmap = BitmapFactory.decodeFile(imagPath);
        // If the file can't be decoded, nothing is added, but the undo/redo buttons below are
        // still refreshed.
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            //最大宽度
            int maxWidth = (int) (DeviceConstant.getPxPerMM() * (60*3f));
            //最大高度
            int maxHeight = (int) (DeviceConstant.getPxPerMM() * (217f));
            //计算缩放比例按比例适应最大宽度和高度
            float scaleFactor = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            
            //根据缩放比例计算新的宽度和高度
            int newWidth = (int) (bitmap.getWidth() * scaleFactor);
            // For example, at 10 px/mm a 1000x2000 image gets scale min(1800/1000, 2170/2000) =
            // 1.085 and becomes 1085x2170 px. The height limit applies because it gives the
            // smaller scale.
            int newHeight = (int) (bitmap.getHeight() * scaleFactor);

            //创建贴纸
            StickerDrawView sticker = new StickerDrawView(bitmapDrawable);
            sticker.setSize(newWidth, newHeight);
            //移动到指定位置-居中
            Matrix matrix = new Matrix();
            // Continuing the example, x = 150 + (1800 - 1085) / 2 = 507 px and y = 400 + 0 = 400
            // px, so the image is centred across and fills the box from top to bottom.
            matrix.postTranslate(
                    (int) (15 * DeviceConstant.getPxPerMM() + (maxWidth - newWidth) / 2.0f),
                    (int) (40 * DeviceConstant.getPxPerMM() + (maxHeight - newHeight) / 2.0f)
            );
            sticker.setlMatrix(matrix);
            sticker.setImagPath(imagPath);
            vb.viewEditor.addSticker(sticker, true, vb.viewEditor.isJi(), true);
            updateImageSizeIndicator();
        }
        // Selection state marks whether each action is available, so it is re-read after every
        // change to the history.
        vb.viewIvRedo.setSelected(vb.viewEditor.canRedo());
        vb.viewIvUndo.setSelected(vb.viewEditor.canUndo());
    }

    /**
     * Shows the current sticker's size in whole millimetres, truncated. For example, 1085 px at 10
     * px/mm shows W:108mm. The label is left unchanged when there is no current sticker or it is
     * not a StickerDrawView.
     */
    private void updateImageSizeIndicator(){
        StickerTool sticker = vb.viewEditor.getCurrentStickerTool();
        if(sticker != null){
            Log.d("EditorView", "更新宽高");
            if(sticker instanceof StickerDrawView){
                vb.viewTvCurrentWidthAndHeight.setText(String.format("W:%dmm,H:%dmm",
                    (int)(sticker.mWidth()/DeviceConstant.getPxPerMM()),
                    (int)(sticker.mHeight()/DeviceConstant.getPxPerMM())
                    ));
            }
        }
    }

    @Override
    public void initView() {
        vb = DataBindingUtil.bind(findViewById(R.id.view_root));
        if (AppContext.getInstance().isFullScreen()) {
            vb.viewContent.setFitsSystemWindows(true);
        } else {
            vb.viewTitle.setBackgroundColor(Color.WHITE);
        }


        //A4
        vb.viewEditor.setPaperSize(new int[]{210, 297});
        vb.viewEditor.setOnlyChildTouchAble(true);
        vb.viewEditor.setScanAble(false);
        vb.viewEditor.setGraphicRenderingLayoutType(1);
        vb.viewEditor.setRedoUndoVersion(1);
        // Corner handles lt and rb send their touches to this activity's TouchEventHandler
        // methods. ed gets its own click handler and mid gets none.
        EditDrawView lt = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 2, this);
        lt.onPaint(Color.TRANSPARENT, 1, Paint.Style.FILL);
        lt.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView ed = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_edit), 3, new ClickTouchHandler(touchedView -> {
        }));
        ed.onPaint(Color.TRANSPARENT, 1, Paint.Style.FILL);
        ed.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView rb = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 5, this);
        rb.onPaint(Color.TRANSPARENT, 1, Paint.Style.FILL);
        rb.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView mid = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_lock), 9, null);
        vb.viewEditor.setDrawViewSparseArray(lt, ed, rb, mid);
        vb.viewEditor.setRulerDrawingStep(20);

        // The measured width is only known after layout, so the panel height is set in a posted
        // task.
        vb.viewEditor.post(new Runnable() {
            @Override
            public void run() {
                //布局高度和宽度保持1：A4比例
                int w = vb.viewEditor.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = vb.viewEditor.getLayoutParams();
                // For example, a width of 1000 px gives a height of 1414 px.
                layoutParams.height = (int) (w * A4_RATIO);
                vb.viewEditor.setLayoutParams(layoutParams);

                //自动从intent中获取图片并添加到面板
                vb.viewEditor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新当前纸张大小
                        vb.viewEditor.updateCurrentPanelSize();
                        //可打印区域默认虚线框
                        vb.viewEditor.setDottedLine(true, new float[]{
                                15* DeviceConstant.getPxPerMM(), 40*DeviceConstant.getPxPerMM(),
                                15* DeviceConstant.getPxPerMM(), 40*DeviceConstant.getPxPerMM()
                                });
                        String imagPath = getIntent().getStringExtra("imagePath");
                        // A missing or empty imagePath extra starts with an empty panel.
                        if (!TextUtils.isEmpty(imagPath)){
                            addImage2Panel(imagPath);
                        }
                    }
                }, 300);
            }
        });

        vb.viewIvUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each undo or redo, both buttons are refreshed because one step can change
                // whether the other is available.
                vb.viewEditor.undo();
                vb.viewIvRedo.setSelected(vb.viewEditor.canRedo());
                vb.viewIvUndo.setSelected(vb.viewEditor.canUndo());
            }
        });

        vb.viewIvRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vb.viewEditor.redo();
                vb.viewIvRedo.setSelected(vb.viewEditor.canRedo());
                vb.viewIvUndo.setSelected(vb.viewEditor.canUndo());
            }
        });

        vb.viewAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTaker.takeImage(new ImageTaker.ImageCallBack() {
                    @Override
                    public void onImageCallBack(File file) {
                        // A null file, as from a cancelled pick, adds nothing.
                        if (file != null){
                            addImage2Panel(file.getAbsolutePath());
                        }
                    }
                });
            }
        });

        // Delete handle: a touch-up ends the touch and removes the current sticker. Moving the
        // finger does nothing.
        EditDrawView tr_sticker_delete = new EditDrawView(ContextCompat.getDrawable(this, R.mipmap.icon_delete), 9, new TouchEventHandler() {
            @Override
            public void onTouchEventUp(PrintInterface printInterface, MotionEvent motionEvent) {
                printInterface.endTouch();
                vb.viewEditor.removeCurrentSticker();
            }

            @Override
            public void setTouchDownPosition(PrintInterface printInterface, MotionEvent motionEvent) {
                touchStartPosition.set(motionEvent.getX(), motionEvent.getY());
                printInterface.startTouch();
            }

            @Override
            public void onTouchEventMove(PrintInterface printInterface, MotionEvent motionEvent) {

            }
        });
        // Uses the same size as the bottom-right corner handle.
        tr_sticker_delete.setSize(rb.getmWidth(), rb.getmHeight());
        vb.viewEditor.setTopRightDeleteView(tr_sticker_delete);

            vb.viewTvNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is posted as a sticky event before the preview starts, so the
                    // event stays available when FilePrintPreview subscribes after it opens.
                    Bitmap bitmap = vb.viewEditor.getDataBitMap(false);
                    EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA",bitmap));
                    startActivity(new Intent(TattooPrintPrepareActivity.this, FilePrintPreview.class)
                            .putExtra("filePath", "")
                            .putExtra("openPage", "tattooing")
                            .putExtra("mIndex", 0));
                }
            });

            vb.viewTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            vb.viewTvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dotted frame is switched off only for the capture and switched back on
                    // after the image is saved.
                    vb.viewEditor.setDottedLine(false);
                    Bitmap bitmap = vb.viewEditor.getDataBitMap(true);
                    Save2ImageComponent.save2PhotoAlbum(TattooPrintPrepareActivity.this,"tattoo_print_prepare_"+System.currentTimeMillis()+".png", bitmap);
                    vb.viewEditor.setDottedLine(true);
                }
            });

            vb.viewEditor.setStickerListListener(new StickerListListener() {
                @Override
                public void onStickersUpdated(LinkedList<StickerTool> sl, boolean isPanelEditor) {
                    // Keeps the size label in step with edits made inside the editor, not only
                    // with images added here.
                    updateImageSizeIndicator();
                }
            });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tattoo_print_prepare;
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view is fitted to the system windows instead of using the
        // base status-bar handling.
        if (fullScreen()) {
            setRootViewFitsSystemWindows(true, true);
        } else {
            super.setStatusBar();
        }
    }


    @Override
    public void onTouchEventUp(PrintInterface printInterface, MotionEvent motionEvent) {
        printInterface.endTouch();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void setTouchDownPosition(PrintInterface printInterface, MotionEvent motionEvent) {
        // Records where the drag starts. onTouchEventMove measures its offsets from this point.
        touchStartPosition.set(motionEvent.getX(), motionEvent.getY());
        printInterface.startTouch();
    }

    @Override
    public void onTouchEventMove(PrintInterface printInterface, MotionEvent motionEvent) {
        synchronized (TattooPrintPrepareActivity.class) {
            // Offsets are measured from the last recorded point. That point moves to the current
            // finger position only when contentBorderScaling returns true. Otherwise offsets keep
            // growing from the earlier point.
            final float x = motionEvent.getX() - touchStartPosition.x;
            final float y = motionEvent.getY() - touchStartPosition.y;
            boolean lockResult = printInterface.contentBorderScaling(x, y);
            if (lockResult) {
                touchStartPosition.set(motionEvent.getX(), motionEvent.getY());
            }
        }
        // Refreshed on every move so the millimetre label follows the resize as it happens.
        updateImageSizeIndicator();
    }
}
