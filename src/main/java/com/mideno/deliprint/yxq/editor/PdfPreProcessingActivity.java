/*
 * Lets the user page through rendered page bitmaps held in a cache directory and pick a label size
 * before the print preview opens. The size can come from one of three preset buttons, from a
 * paper-size dialog, or from typed width and height fields. The preset buttons, the dialog
 * callback and the keyboard-hide handler each replace or change the shared currentSize, then call
 * onSizeChange to rescale the preview and rewrite the fields. currentIndex records which preset is
 * highlighted. initListener uses vb and labelSizeUtils, which initView creates, so it must run
 * after initView. The next-step button checks both fields and forwards the cache path and chosen
 * size.
 */
package com.mideno.deliprint.yxq.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.cache.PdfPrePrintCache;
import com.mideno.deliprint.yxq.databinding.ActivityPdfPreProcessingBinding;
import com.mideno.deliprint.yxq.editor.view.PaperSizeDialog;
import com.mideno.deliprint.yxq.file.FilePrintPreviewV2;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.kits.DecimalDigitsInputFilter;
import com.mideno.deliprint.yxq.model.PrintSize;
import com.mideno.deliprint.yxq.utils.LabelSizeUtils;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PdfPreProcessingActivity extends InitActivity implements View.OnClickListener {
    /**
     * Preference key for the display unit; the code treats "in" as inches with decimals and any
     * other value as whole millimetres.
     */
    private static String IN_UNIT_TEXT = "unitText";
    final float MIN_VALUE = 0.01f;
    final int MAX_VALUE = 200;
    private ActivityPdfPreProcessingBinding vb;
    private PdfPrePrintCache cache;
    private PaperSizeDialog paperSizeDialog;
    /**
     * Loaded in initView and never null after it, because a missing or empty preference is
     * replaced by "mm".
     */
    private String unitText = null;
    private LabelSizeUtils labelSizeUtils;
    /**
     * Holds exactly three presets once initView finishes; indexes 0 to 2 map to the three size
     * buttons, and clonePrinterSize relies on that.
     */
    private List<PrintSize> sizes = new ArrayList<>();
    /**
     * The working size. It is always a fresh PrintSize rather than a list entry, so the in-place
     * setters used by the keyboard handler never alter a preset.
     */
    private PrintSize currentSize = null;
    /**
     * 0 to 2 means that preset is highlighted and -1 means a custom size; it starts at 1 to match
     * the second preset selected in initView.
     */
    private int currentIndex = 1;
    /**
     * Null until the first layout pass, so that first pass always counts as a change of keyboard
     * state.
     */
    private Boolean lastKeyboardShowing = null;

    /**
     * Called when a typed size differs from the current one; it returns early if no preset is
     * highlighted, so it only clears once.
     */
    private void clearSelectedPresetSize() {
        if (currentIndex == -1) {
            return;
        }

        currentIndex = -1;
        resetSizeView();
    }

    /**
     * Copies the preset's width and height into a new object; an index outside 0 to 2 throws from
     * List.get.
     */
    private PrintSize clonePrinterSize(int index) {
        PrintSize ps = this.sizes.get(index);
        return new PrintSize(this, ps.getWidth(), ps.getHeight());
    }

    /**
     * Fits the preview into the container with one scale factor so the aspect ratio is kept. For
     * example, a 600x600 container and a 100x150 size give ratio_w 6 and ratio_h 4, so ratio 4 and
     * a 400x600 preview.
     */
    private void onSizeChange(int printerWidth, int printerHeight) {
        float maxWidth = vb.viewImageContainer.getWidth();
        float ratio_w = maxWidth / printerWidth;

        float maxHeight = vb.viewImageContainer.getHeight();
        float ratio_h = maxHeight / printerHeight;
        float ratio = Math.min(ratio_w, ratio_h);
        int widthDP = (int) (printerWidth * ratio);
        int haightDP = (int) (printerHeight * ratio);
        ViewGroup.LayoutParams imageLayoutParams = vb.viewIvPdf.getLayoutParams();
        imageLayoutParams.width = widthDP;
        imageLayoutParams.height = haightDP;
        vb.viewIvPdf.setLayoutParams(imageLayoutParams);
        // Text and hint both come from currentSize in the current unit; the hint is later the
        // fallback value when a field is left empty.
        vb.etWidth.setText(this.currentSize.getDisplayWidth(this.unitText));
        vb.etHeight.setText(this.currentSize.getDisplayHeight(this.unitText));
        // Moves the cursor to the end of the rewritten text.
        vb.etWidth.setSelection(vb.etWidth.getText().toString().length());
        vb.etHeight.setSelection(vb.etHeight.getText().toString().length());
        vb.etWidth.setHint(this.currentSize.getDisplayWidth(this.unitText));
        vb.etHeight.setHint(this.currentSize.getDisplayHeight(this.unitText));
        // printerWidth cancels out, so this is just the ratio truncated to an int: ratio 4 gives 4
        // px, and any ratio below 1 gives no padding.
        int padding = (int) (printerWidth * ratio / printerWidth);
        vb.viewIvPdf.setPadding(padding, padding, padding, padding);
    }

    /**
     * Does nothing when the cache has no current bitmap; otherwise it posts the image and page
     * label to the UI thread.
     */
    private void refreshUi() {
        final Bitmap cacheBitmap = cache.getCurrentBitmap();
        if (cacheBitmap != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vb.viewIvPdf.setImageBitmap(cacheBitmap);
                    // The index is added to 1 before string concatenation, so the label is
                    // one-based: index 0 of 5 pages shows "1/5".
                    vb.tvPage.setText(cache.getCurrentIndex() + 1 + "/" + cache.getSize());
                }
            });
        }
    }

    /**
     * The cache directory path travels as the "cacheDirPath" extra that initView reads back.
     */
    public static void start(Activity activity, String cacheDirString) {
        Intent intent = new Intent(activity, PdfPreProcessingActivity.class);
        intent.putExtra("cacheDirPath", cacheDirString);
        activity.startActivity(intent);
    }

    // 将原图转化为灰度图
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        // 创建目标灰度图像
        Bitmap bmpGray = null;
        // Draws into a new ARGB_8888 bitmap of the same size, so the source bitmap is left
        // unchanged.
        bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 参数为0表示把饱和度设置为0，

        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    @Override
    public void initListener() {
        // Each preset handler sets the index, clears all highlights, replaces currentSize with a
        // fresh copy, rescales, then highlights its own button. Clearing before highlighting
        // leaves only one button selected.
        vb.viewTvSizeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 0;
                resetSizeView();
                currentSize = clonePrinterSize(0);
                onSizeChange(currentSize.getWidth(), currentSize.getHeight());
                vb.viewTvSizeOne.setSelected(true);
            }
        });
        vb.viewTvSizeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                resetSizeView();
                currentSize = clonePrinterSize(1);
                onSizeChange(currentSize.getWidth(), currentSize.getHeight());
                vb.viewTvSizeTwo.setSelected(true);
            }
        });
        vb.viewTvSizeThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 2;
                resetSizeView();
                currentSize = clonePrinterSize(2);
                onSizeChange(currentSize.getWidth(), currentSize.getHeight());
                vb.viewTvSizeThird.setSelected(true);
            }
        });
        vb.viewTvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog callback resets the highlights itself and sets currentIndex to -1.
                showPaperSizeDialog();
            }
        });

        // 通过布局变化判断键盘是否弹出
        final View contentView = findViewById(android.R.id.content);
        // Runs on every layout pass. The keyboard counts as shown when the hidden part below the
        // visible frame exceeds 15% of the root height: root 2000 with frame bottom 1200 leaves
        // 800, which is above 300. lastKeyboardShowing filters the passes so that only transitions
        // act.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = contentView.getRootView().getHeight();// 屏幕高度
            int heightDifference = screenHeight - r.bottom; // 键盘高度
            boolean showing = heightDifference > screenHeight * 0.15;
            boolean changed = true;
            if (this.lastKeyboardShowing != null) {
                changed = showing != this.lastKeyboardShowing;
            }

            this.lastKeyboardShowing = showing;
            if (!changed) {
                return;
            }

            // 如果键盘弹出
            if (showing) {
                // While the keyboard is up, the next-step row is hidden and the button holder
                // shrinks to 1 px.
                if (vb.viewTvNextStepContainer.getVisibility() != View.INVISIBLE) {
                    vb.viewTvNextStepContainer.setVisibility(View.INVISIBLE);
                }
                this.setButtonHolderHeightIfChanged(1);
            } else {
                if (vb.viewTvNextStepContainer.getVisibility() != View.VISIBLE) {
                    vb.viewTvNextStepContainer.setVisibility(View.VISIBLE);
                }
                // On hide, the holder takes back the next-step row's measured height, and the
                // typed values are then checked and applied.
                this.setButtonHolderHeightIfChanged(vb.viewTvNextStepContainer.getMeasuredHeight());

                // The results of these limit calls are ignored here; the fields are read right
                // after they run.
                labelSizeUtils.limitWidth(vb.etWidth);
                labelSizeUtils.limitHeight(vb.etHeight);
                if ("in".equals(unitText)) {
                    // An empty field falls back to its hint, which holds the last applied size, so
                    // clearing a field keeps that dimension.
                    float etWidth = TextUtils.isEmpty(vb.etWidth.getText().toString()) ? Util.numberParse(vb.etWidth.getHint().toString()) : Util.numberParse(vb.etWidth.getText().toString());
                    float etHeight = TextUtils.isEmpty(vb.etHeight.getText().toString()) ? Util.numberParse(vb.etHeight.getHint().toString()) : Util.numberParse(vb.etHeight.getText().toString());
                    // The size is applied only when a typed value differs, using exact float
                    // comparison. The preset highlight is then dropped and the preview redrawn.
                    if (etWidth != this.currentSize.getWidthInInch() || etHeight != this.currentSize.getHeightInInch()) {
                        this.currentSize.setWidthAndHeightInInch(this, etWidth, etHeight);
                        this.clearSelectedPresetSize();
                        this.onSizeChange(this.currentSize.getWidth(), this.currentSize.getHeight());
                    }
                } else {
                    // The millimetre branch reads whole numbers, which matches the number-only
                    // input type set in initView, and compares them with getWidth and getHeight.
                    int etWidth = TextUtils.isEmpty(vb.etWidth.getText().toString()) ? Integer.parseInt(vb.etWidth.getHint().toString()) : Integer.parseInt(vb.etWidth.getText().toString());
                    int etHeight = TextUtils.isEmpty(vb.etHeight.getText().toString()) ? Integer.parseInt(vb.etHeight.getHint().toString()) : Integer.parseInt(vb.etHeight.getText().toString());

                    if (etWidth != this.currentSize.getWidth() || etHeight != this.currentSize.getHeight()) {
                        this.currentSize.setWidthAndHeightInMM(this, etWidth, etHeight);
                        this.clearSelectedPresetSize();
                        this.onSizeChange(this.currentSize.getWidth(), this.currentSize.getHeight());
                    }
                }
            }
        });

        // Leaving either field corrects its value through LabelSizeUtils without applying it to
        // currentSize.
        vb.etWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                labelSizeUtils.limitWidth(vb.etWidth);
            }
        });
        vb.etHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                labelSizeUtils.limitHeight(vb.etHeight);
            }
        });
    }

    @Override
    public void initView() {
        labelSizeUtils = new LabelSizeUtils(this);
        // Binds to the root view of the layout returned by getLayoutId.
        vb = (ActivityPdfPreProcessingBinding) DataBindingUtil.bind(findViewById(R.id.view_root));
        final String cacheDirString = getIntent().getStringExtra("cacheDirPath");
        // Opens the cache at the path passed in by start.
        cache = new PdfPrePrintCache(cacheDirString);

        //初始化首张图
        refreshUi();
        vb.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the cache cursor, then redraws the page and its label.
                cache.getNext();
                refreshUi();
            }
        });
        vb.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cache.getBefore();
                refreshUi();
            }
        });
        vb.viewTvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both limit calls run before the check, so both fields get corrected even if the
                // first fails; focus is cleared before a possible early return.
                boolean ret1 = labelSizeUtils.limitWidth(vb.etWidth);
                boolean ret2 = labelSizeUtils.limitHeight(vb.etHeight);
                if (vb.etWidth.hasFocus() || vb.etHeight.hasFocus()) {
                    vb.etWidth.clearFocus();
                    vb.etHeight.clearFocus();
                }
                if (!ret1 || !ret2) {
                    return;
                }

                final int printerWidth = currentSize.getWidth();
                final int printerHeight = currentSize.getHeight();

                Intent intent = new Intent(PdfPreProcessingActivity.this, FilePrintPreviewV2.class);
                intent.putExtra("cacheDirPath", cacheDirString);
                // The size travels as an intent extra, so PrintSize must be Parcelable or
                // Serializable for putExtra to accept it.
                intent.putExtra("printSize", new PrintSize(printerWidth, printerHeight));
                intent.putExtra("openPage", "cacheDirPath");
                startActivity(intent);
            }
        });
        // After layout, the container's height is set to its measured width, making the preview
        // area square.
        vb.viewImageContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vb.viewImageContainer.getLayoutParams();
                layoutParams.height = vb.viewImageContainer.getMeasuredWidth();
                vb.viewImageContainer.setLayoutParams(layoutParams);
            }
        });

        // A missing or empty preference is saved as "mm", so later launches read it back directly.
        this.unitText = (String) SPUtil.readObject(IN_UNIT_TEXT);
        if (this.unitText == null || this.unitText.isEmpty()) {
            SPUtil.saveObject(IN_UNIT_TEXT, "mm");
            this.unitText = "mm";
        }
        if ("in".equals(unitText)) {
            // Inch entry allows decimals, limited to two digits after the point; millimetre entry
            // allows digits only.
            vb.etWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            vb.etHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            vb.etWidth.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            vb.etHeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        } else {
            vb.etWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
            vb.etHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        vb.viewTvSizeUnit.setText(MessageFormat.format("{0}({1})", getString(R.string.txt_pdf_size), this.unitText));
        vb.viewLabelWidth.setText(MessageFormat.format("{0} ({1})", getString(R.string.width), this.unitText));
        vb.viewLabelHeight.setText(MessageFormat.format("{0} ({1})", getString(R.string.height), this.unitText));

        // init printer size list
        this.sizes.add(new PrintSize(this, 100, 100));
        this.sizes.add(new PrintSize(this, 100, 150));
        this.sizes.add(new PrintSize(this, 100, 200));


        // The head size reported by the global device context chooses the preset set, using exact
        // float matches.
        float padding = GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize();
        if (padding == 2.0f) {
            this.sizes.clear();
            this.sizes.add(new PrintSize(this, 40, 30));
            this.sizes.add(new PrintSize(this, 50, 30));
            this.sizes.add(new PrintSize(this, 50, 80));
        } else if (padding == 3.0f) {
            this.sizes.clear();
            this.sizes.add(new PrintSize(this, 50, 30));
            this.sizes.add(new PrintSize(this, 50, 80));
            this.sizes.add(new PrintSize(this, 76, 130));
        } else if (padding == 4.0f) {
            this.sizes.clear();
            this.sizes.add(new PrintSize(this, 100, 100));
            this.sizes.add(new PrintSize(this, 100, 150));
            this.sizes.add(new PrintSize(this, 100, 200));
        }

        // Button labels show width*height in the current unit.
        PrintSize psOne = this.clonePrinterSize(0);
        vb.viewTvSizeOne.setText(MessageFormat.format("{0}*{1}", psOne.getDisplayWidth(this.unitText), psOne.getDisplayHeight(this.unitText)));

        PrintSize psTwo = this.clonePrinterSize(1);
        vb.viewTvSizeTwo.setText(MessageFormat.format("{0}*{1}", psTwo.getDisplayWidth(this.unitText), psTwo.getDisplayHeight(this.unitText)));

        PrintSize psThird = this.clonePrinterSize(2);
        vb.viewTvSizeThird.setText(MessageFormat.format("{0}*{1}", psThird.getDisplayWidth(this.unitText), psThird.getDisplayHeight(this.unitText)));

        // The second preset is the starting size, matching currentIndex 1 and the highlight set
        // below.
        this.currentSize = this.clonePrinterSize(1);
        vb.etWidth.setText(this.currentSize.getDisplayWidth(this.unitText));
        vb.etHeight.setText(this.currentSize.getDisplayHeight(this.unitText));
        vb.etWidth.setHint(this.currentSize.getDisplayWidth(this.unitText));
        vb.etHeight.setHint(this.currentSize.getDisplayHeight(this.unitText));
        vb.viewTvSizeTwo.setSelected(true);

        // onSizeChange divides the container size by the print size, so it is delayed 100 ms to
        // let layout and the square-sizing post above give the container real dimensions.
        vb.viewImageContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSizeChange(currentSize.getWidth(), currentSize.getHeight());
            }
        }, 100);
    }

    /**
     * Only clears the highlights; it does not change currentIndex or currentSize.
     */
    private void resetSizeView(){
        vb.viewTvSizeOne.setSelected(false);
        vb.viewTvSizeTwo.setSelected(false);
        vb.viewTvSizeThird.setSelected(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_pre_processing;
    }

    /**
     * Skips setLayoutParams when the height is unchanged. This avoids an extra layout request,
     * which would run the global layout listener again.
     */
    private void setButtonHolderHeightIfChanged(int newHeight) {
        ViewGroup.LayoutParams lp = vb.buttonHolder.getLayoutParams();
        if (lp.height == newHeight) {
            return;
        }

        lp.height = newHeight;
        vb.buttonHolder.setLayoutParams(lp);
    }

    /**
     * The dialog and its callback are created once and reused; every show resets its list first.
     */
    private void showPaperSizeDialog() {
        if (paperSizeDialog == null) {
            paperSizeDialog = new PaperSizeDialog(this);
            paperSizeDialog.setCallback((ps) -> {
                this.currentIndex = -1;
                this.resetSizeView();
                // The callback copies the chosen width and height into a new PrintSize, so later
                // in-place edits to currentSize never reach the dialog's object.
                this.currentSize = new PrintSize(this, ps.getWidth(), ps.getHeight());
                this.onSizeChange(this.currentSize.getWidth(), this.currentSize.getHeight());
            });
        }

        paperSizeDialog.setDefaultList();
        paperSizeDialog.show(0);
    }
}
