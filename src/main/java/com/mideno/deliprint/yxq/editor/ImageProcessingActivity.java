/*
 * Lets the user place text and picture stickers over an image, adjust its tone, and then save the
 * result to the shared picture collection or pass it to print preview. initView binds the layout,
 * wires the toolbar and tone sliders, and starts a font list request. initData reads the launch
 * extras, decodes the image and installs the sticker control points, then waits until the
 * container has been measured before setting up the background. backgroundBitmap holds the resized
 * base image that tone changes, sticker sizing and centring all read, while the editor view holds
 * the stickers and the undo history. Re-editing crops the original URI again and rebuilds the
 * canvas from the new file.
 */
package com.mideno.deliprint.yxq.editor;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.databinding.ActivityImageProcessingBinding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.ImageEditingDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.editor.view.TextStickerEditDialog;
import com.mideno.deliprint.yxq.editor.view.TextStickerBinder;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.utils.PaletteView;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.LaunchUtils;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.TouchEventHandler;
import com.galnotra.sticker.editor.ClickTouchHandler;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the editor screen and also listens to every tone seek bar, because initToning registers
 * this activity on each one.
 */
public class ImageProcessingActivity extends InitActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Binding for the root layout. It is set in initView and read by nearly every other method, so
     * nothing may touch it before initView runs.
     */
    private ActivityImageProcessingBinding vb;
    /**
     * Base image scaled to fit the editor container. Tone changes render from it without replacing
     * it, and sticker sizing, centring and text width are all measured against it.
     */
    private Bitmap backgroundBitmap;
    /**
     * File path of the current image. A re-edit replaces it, so the next re-edit crop writes into
     * the new file's directory.
     */
    private String path;
    /**
     * Half the width of a control point, set in initData. Text stickers are made narrower than the
     * background by twice this value so a control fits on each side. The initial 20 holds only
     * until initData runs.
     */
    float horizontalPaddingOffset = 20;
    private FileImportDialog fileImportDialog;
    private TextStickerEditDialog textStickerEditDialog;
    private ImageEditingDialog imageEditingDialog;
    /**
     * Source URI for re-editing. When it is null the re-edit button is hidden and
     * onReeditImageClick returns at once.
     */
    private Uri originalImageUri;
    /**
     * Tone panel whose seek bars drive onProgressChanged. resetToning replaces it with a fresh
     * instance.
     */
    private PaletteView mToneLayer;

    /**
     * Kept as a field because its width sets horizontalPaddingOffset and its size is copied to the
     * delete control.
     */
    private EditDrawView drawView;

    /**
     * Starts without an original URI, which leaves re-editing unavailable on the new screen.
     */
    public static void start(Context context, String filePath) {
        start(context, filePath, null);
    }

    /**
     * The extra keys written here must match the keys initData reads back.
     */
    public static void start(Context context, String filePath, Uri originalImageUri) {
        Intent starter = new Intent(context, ImageProcessingActivity.class);
        starter.putExtra("imageFilePath", filePath);
        starter.putExtra("originalImageUri", originalImageUri);
        context.startActivity(starter);
    }

    @Override
    protected void onPause() {
        // StickerTool keeps this as a static setting. Resuming sets it to 1 and pausing puts it
        // back to 0, so code that reads it after this screen pauses sees 0.
        StickerTool.setVersion(0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StickerTool.setVersion(1);
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_processing;
    }

    /**
     * Reads vb, so it relies on initView having already bound the layout.
     */
    @Override
    public void initData() {
        // A null originalImageUri extra hides the re-edit button for the whole life of this screen
        // unless nothing else changes it.
        path = getIntent().getStringExtra("imageFilePath");
        originalImageUri = getIntent().getParcelableExtra("originalImageUri");
        vb.viewReeditImage.setVisibility(originalImageUri == null ? View.GONE : View.VISIBLE);
        // Decoding returns null for a missing or unreadable file. updateBackgroundBitmap then
        // returns early and defaultTextSize stays 0, so the add-text button does nothing.
        backgroundBitmap = BitmapFactory.decodeFile(path);
        // 创建一个静态内容控制点
        EditDrawView drawStaticTopContent = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 2, new ImageProcessTouchEventHandler());
        drawStaticTopContent.onPaint(0, 1, Paint.Style.FILL);
        drawStaticTopContent.setRadius(getResources().getDimension(R.dimen.dp_20));
        // 创建一个静态内容控制点(编辑)
        EditDrawView drawStaticTopContentEdit = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_edit), 3, new ClickTouchHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edit control acts on the last entry of the editor's tool list. Only picture
                // stickers react to it; every other kind is ignored.
                StickerTool stickerTool = (StickerTool) vb.viewEditorView.getStickerToolList().getLast();
                if (stickerTool instanceof StickerDrawView) {
                    Intent intent = new Intent(mContext, UCropActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(PictureSelectorUtil.getCropBundle(mContext));

                    // The input and output URIs name the same file, so a finished crop writes over
                    // the sticker's image file in place. That file is the "truepath" stored when
                    // the sticker was added.
                    bundle.putParcelable(UCrop.EXTRA_INPUT_URI, Uri.fromFile(new File(((StickerDrawView) stickerTool).getImagPath())));
                    bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(((StickerDrawView) stickerTool).getImagPath())));
                    intent.putExtras(bundle);

                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent resultIntent) {

                        }

                        @Override
                        public void onResultCanceled(Intent resultIntent) {

                        }
                    });
                }
            }
        }));
        drawStaticTopContentEdit.onPaint(0, 1, Paint.Style.FILL);
        drawStaticTopContentEdit.setRadius(getResources().getDimension(R.dimen.dp_20));
        // 创建一个静态内容控制点
        drawView = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 5, new ImageProcessTouchEventHandler());
        drawView.onPaint(0, 1, Paint.Style.FILL);
        drawView.setRadius(getResources().getDimension(R.dimen.dp_20));
        // 创建一个静态内容控制点(锁)
        EditDrawView drawStaticTopContentLock = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_lock), 9, null);
        // All four controls are handed to the editor view in one call. drawView must already exist
        // here because the padding and the delete control's size are read from it next.
        vb.viewEditorView.setDrawViewSparseArray(drawStaticTopContent, drawStaticTopContentEdit, drawView, drawStaticTopContentLock);
        // 静态区域的宽度
        horizontalPaddingOffset = drawView.getDrawConteWidth() / 2f;
        // Posted so it runs after layout, once the container's measured width and height are
        // known. Called directly here, both could still be 0.
        vb.viewEditorContainer.post(new Runnable() {
            @Override
            public void run() {
                updateBackgroundBitmap(backgroundBitmap);
            }
        });
        // On touch down it stores the start in the shared static touchStartPosition. On touch up
        // it ends the touch and removes the current sticker. Moves are ignored.
        EditDrawView deleteView = new EditDrawView(ContextCompat.getDrawable(this, R.mipmap.icon_delete), 9, new TouchEventHandler() {
            @Override
            public void onTouchEventUp(PrintInterface printInterface, MotionEvent motionEvent) {
                printInterface.touchUp();
                vb.viewEditorView.deleteCurrentSticker();

            }

            @Override
            public void setTouchDownPosition(PrintInterface printInterface, MotionEvent motionEvent) {
                TouchEventHandler.touchStartPosition.set(motionEvent.getX(), motionEvent.getY());
                printInterface.touchDown();

            }

            @Override
            public void onTouchEventMove(PrintInterface printInterface, MotionEvent motionEvent) {

            }
        });
        // Sized like drawView so the delete icon matches the other corner controls.
        deleteView.setSize(drawView.getmWidth(), drawView.getmHeight());
        vb.viewEditorView.setTopRightDeleteView(deleteView);

        // Only text stickers open an editor here. Every other kind falls through, and the listener
        // returns false in every case.
        vb.viewEditorView.setOnItemEditListener(stickerTool -> {
            if (stickerTool instanceof CharactersDrawView) {
                //文本修改
                showTextStickerEditDialog((CharactersDrawView) stickerTool);

            } else if (stickerTool instanceof BarCodeDrawView) {//条形码修改
            } else if (stickerTool instanceof QRCodeDrawView) {//二维码

            } else if (stickerTool instanceof DateDrawView) {//时间修改

            } else if (stickerTool instanceof LineDrawView) {//划线修改

            } else if (stickerTool instanceof FormDrawView) {//表格修改

            } else if (stickerTool instanceof PoorHandwritingDrawView) {

            } else if (stickerTool instanceof SerialNumberDrawView) {//序列号修改

            } else if (stickerTool instanceof StickerDrawView) {//图片

            }
            return false;
        });


    }

    /**
     * Builds the dialog and its callback on first use only. Later calls just reload the font list,
     * the sticker and the editor scale before showing, so one callback instance serves every text
     * sticker. Each callback method forwards one style change to the editor view.
     */
    private void showTextStickerEditDialog(CharactersDrawView cdv) {
        if (textStickerEditDialog == null) {
            textStickerEditDialog = new TextStickerEditDialog(this);
            textStickerEditDialog.setLifecycle(getLifecycle());
            textStickerEditDialog.setCallback(new TextStickerEditDialog.Callback() {

                @Override
                public void onColorChange(int color) {

                }

                @Override
                public void onTextSize(float textSize) {
                    vb.viewEditorView.setCurrentFontSize(textSize);
                }

                @Override
                public void onTextBold(boolean text_bold) {
                    vb.viewEditorView.setSelectedTextBold(text_bold);
                }

                @Override
                public void onText(String text) {
                    vb.viewEditorView.setCurrentText(text);
                }

                @Override
                public void onImportFonts(View view) {
                    // Language ids 0 and 1 get the file import dialog; every other id gets
                    // overseasImport.
                    if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 || LanguageUtil.getLanguageNoDefault(mContext).getId() == 1) {
                        showFileImportDialog();
                    } else {
                        overseasImport();
                    }
                }

                @Override
                public void onTextSkew(boolean skew) {
                    vb.viewEditorView.setCurrentTextSkew(skew);
                }

                @Override
                public void onTextUnderline(boolean text_underline) {
                    vb.viewEditorView.setCurrentTextStyle(text_underline);
                }

                @Override
                public void onLetterSpace(float letter_space) {
                    vb.viewEditorView.setCurrentLetterSpacing(letter_space);
                }

                @Override
                public void onLineSpace(float line_space) {
                    vb.viewEditorView.setLineSpacingExtra(line_space);
                }

                @Override
                public void onTTF(TTF ttf) {
                    // Imported fonts are loaded from their name-based path, and all other fonts
                    // from their download path.
                    if (ttf.isImportFonts()) {
                        vb.viewEditorView.setFont(ttf.getId(), ttf.getNameDownLoadPath(mContext));
                    } else {
                        vb.viewEditorView.setFont(ttf.getId(), ttf.getDownLoadPath(mContext));
                    }
                }

                @Override
                public void onTextGravity(boolean right) {
                    // right == false maps to 1 and right == true maps to 0. That value is passed
                    // to setCurrentCharacterMode.
                    final int gravity;
                    if (!right) gravity = 1;
                    else gravity = 0;

                    vb.viewEditorView.setCurrentCharacterMode(gravity);
                }

                @Override
                public void onInvertedChanged(boolean inverted) {
                    TextStickerBinder.applyToggle(this,inverted);
                }
            });
        }
        // This runs on every show, so the dialog always receives the current ttfList, including
        // entries appended after the font request returned.
        textStickerEditDialog.setData(ttfList, cdv, vb.viewEditorView.getScale());
        textStickerEditDialog.show();
    }

    /**
     * Scales the image to fit the measured container, sizes the editor view to exactly that
     * bitmap, and gives it a paper size whose width is the stored printWidth and whose height
     * keeps the image's aspect. Example: a 600×900 fit gives a ratio of 1.5; with printWidth 384
     * the paper becomes 384×576.
     */
    private void updateBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap leaves everything unchanged, including the zero defaultTextSize.
        if (bitmap == null) return;
        int[] sz = new int[2];
        int w = vb.viewEditorContainer.getMeasuredWidth(), h = vb.viewEditorContainer.getMeasuredHeight();
        backgroundBitmap = BitmapUtils.getResizedBitmapInTargetArea(w, h, bitmap);
        float ratio = ((float) backgroundBitmap.getHeight() / backgroundBitmap.getWidth());
        ViewGroup.LayoutParams lp = vb.viewEditorView.getLayoutParams();
        lp.width = backgroundBitmap.getWidth();
        lp.height = backgroundBitmap.getHeight();
        vb.viewEditorView.setLayoutParams(lp);
        // The stored value is cast straight to int, so printWidth must have been saved as an
        // Integer.
        sz[0] = (int) SPUtil.readObject(this, "printWidth");
        sz[1] = (int) (sz[0] * ratio);
        vb.viewEditorView.setPaperSize(sz);
        vb.viewEditorView.setBitMap(backgroundBitmap);

        // This is integer division: a container 1080 px wide gives 67. In this class the value is
        // only checked for being nonzero before text can be added.
        defaultTextSize = w / 16;

    }

    /**
     * Font choices shown in the text dialog. The list starts with the default entry and grows when
     * the server list arrives.
     */
    private final List<TTF> ttfList = new ArrayList<>();

    /**
     * Adds the local default font, with id -2 and preselected, before the fetch is started, so it
     * sits ahead of every fetched font.
     */
    private void initTTFList() {
        TTF ttf = new TTF();
        ttf.setName(getString(R.string.default_font));
        ttf.setSelect(true);
        ttf.setId(-2);
        ttfList.add(ttf);
        getTTFList();
    }


    /**
     * Binds the layout and configures the editor view before any listener is wired. The tone panel
     * is created before initToning, and the font list is seeded here so it is ready before any
     * text dialog opens.
     */
    @Override
    public void initView() {
        vb = DataBindingUtil.bind(findViewById(R.id.view_root));
        vb.viewEditorView.setShowRuler(false);
        vb.viewEditorView.setGraphicRenderingLayoutType(1);
        vb.viewEditorView.setScanAble(false);
        vb.viewEditorView.setOnlyChildTouchAble(true);
        vb.viewEditorView.setRedoUndoVersion(1);

        // Saving renders the canvas and writes the file on a pool thread while a loading indicator
        // covers the screen.
        vb.viewIvSaveAsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YXQLoading.loading(ImageProcessingActivity.this, getString(R.string.saving_default_fixed));
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {

                        // The timestamped name keeps repeated saves from clashing.
                        String fileName = "image_print_" + System.currentTimeMillis() + ".png";
                        Bitmap bitmap = vb.viewEditorView.getDataBitMap(true);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        // RELATIVE_PATH places the file under the shared Pictures folder.
                        // MediaStore honours this column from Android 10 onward.
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                        // 在系统相册中保存图片
                        ContentResolver resolver = getContentResolver();
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        // A null insert result and any exception during the write both end in the
                        // failure toast.
                        if (imageUri != null) {
                            try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                                // 将Bitmap写入输出流
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                toastShortInUIThread(R.string.saved_to_system_album_fixed);
                            } catch (Exception e) {
                                toastShortInUIThread(R.string.save_failed_fixed);
                            }
                        } else {
                            toastShortInUIThread(R.string.save_failed_fixed);
                        }
                        // This runs after success and failure alike, so the indicator is dismissed
                        // on both paths.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YXQLoading.endLoading();
                            }
                        });

                    }
                });

            }
        });
        // After an undo or redo, each button's selected state mirrors whether that action is still
        // possible, and the container is shown or hidden to match.
        vb.viewIvRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vb.viewEditorView.redo();
                vb.viewIvRedo.setSelected(vb.viewEditorView.canRedo());
                vb.viewIvUndo.setSelected(vb.viewEditorView.canUndo());
                checkUndoRedoContainerVisible();
            }
        });
        vb.viewIvUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vb.viewEditorView.undo();
                vb.viewIvRedo.setSelected(vb.viewEditorView.canRedo());
                vb.viewIvUndo.setSelected(vb.viewEditorView.canUndo());
                checkUndoRedoContainerVisible();
            }
        });

        vb.viewAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero means the background has not been laid out yet or failed to decode, so
                // there is no width to size the text against.
                if (defaultTextSize == 0) {
                    return;
                }
                // The font size comes from the connected device type, not from defaultTextSize.
                CharactersDrawView characterControllerView = new CharactersDrawView(getString(R.string.double_click), EditContext.getDefaultFontSize(DeviceManager.getInstance().getDeviceType()), backgroundBitmap.getWidth() - horizontalPaddingOffset * 2, 1);
                setStickerToCenter(characterControllerView);
                vb.viewEditorView.addSticker(characterControllerView, false, vb.viewEditorView.isEditable(), true);

                // Only the undo state is refreshed here, because adding a sticker can make undo
                // available.
                vb.viewIvUndo.setSelected(vb.viewEditorView.canUndo());
                checkUndoRedoContainerVisible();

            }
        });
        vb.viewAddSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ImageProcessingActivity.this, LabelEmojiActivity.class), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent resultIntent) {
                        if (resultIntent != null) {
                            // The picker returns two paths. "path" is decoded into the bitmap that
                            // is shown. "truepath" is stored on the sticker, and the edit control
                            // later crops that file.
                            String path = resultIntent.getStringExtra("path");
                            String truePath=resultIntent.getStringExtra("truepath");
                            addBitmapDrawableSticker(truePath, BitmapFactory.decodeFile(path));
                            vb.viewIvUndo.setSelected(vb.viewEditorView.canUndo());
                            checkUndoRedoContainerVisible();
                        }
                    }

                    @Override
                    public void onResultCanceled(Intent resultIntent) {

                    }
                });
            }
        });

        vb.viewReeditImage.setOnClickListener(v -> onReeditImageClick());

        vb.viewIvGotoPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//bitmap传递到打印预览
                // The canvas is rendered on the UI thread here, unlike the save path, which
                // renders on a pool thread.
                Bitmap bitmap = vb.viewEditorView.getDataBitMap(true);
                // Sticky: it is posted before the preview starts, which takes it on register.
                EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", bitmap));
                Intent intent = new Intent(ImageProcessingActivity.this, FilePrintPreview.class);
                intent.putExtra("filePath", "");
                intent.putExtra("openPage", "image");
                intent.putExtra("mIndex", 0);
                startActivity(intent);
            }
        });

        vb.viewIvHideAdjustPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vb.viewAdjustPanel.setVisibility(View.GONE);
            }
        });
        vb.viewIvAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vb.viewAdjustPanel.setVisibility(View.VISIBLE);
            }
        });
        // Created before initToning, which adds this panel's view and binds its seek bars.
        mToneLayer = new PaletteView(this);
        vb.viewIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initToning();
        initTTFList();


    }

    /**
     * Applying a re-edit clears every sticker and tone change. When any exist, the user must
     * confirm first. When there is nothing to lose, the crop opens straight away.
     */
    private void onReeditImageClick() {
        if (originalImageUri == null) return;
        if (!hasEditedContent()) {
            startOriginalImageCrop();
            return;
        }
        ConfirmMenuDialog dialog = new ConfirmMenuDialog(this);
        dialog.initDialog(R.string.continue_editing_fixed, 0, R.string.cancel_fixed, 0);
        dialog.setOnCancelListener((View.OnClickListener) v -> dialog.dismiss());
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            startOriginalImageCrop();
        });
        dialog.show(getString(R.string.reedit_image_content), getString(R.string.reedit_image_title));
    }

    /**
     * The image counts as edited when any sticker exists or any tone seek bar sits off 127, the
     * value this check treats as untouched.
     */
    private boolean hasEditedContent() {
        if (!vb.viewEditorView.getStickerList().isEmpty()) return true;
        for (SeekBar seekBar : mToneLayer.getSeekBars()) {
            if (seekBar.getProgress() != 127) return true;
        }
        return false;
    }

    /**
     * Crops from the original URI rather than the current file, so repeated re-edits do not stack
     * crops. The output is a new timestamped JPEG placed beside the current image. The method
     * returns early if path has no parent directory.
     */
    private void startOriginalImageCrop() {
        File parentFile = new File(path).getParentFile();
        if (parentFile == null) return;
        File outputFile = new File(parentFile, "image_reedit_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(this, UCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putAll(PictureSelectorUtil.getCropBundle(this));
        bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, originalImageUri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(outputFile));
        intent.putExtras(bundle);
        startActivityForResult(intent, new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent resultIntent) {
                // The result is applied only if the cropper actually wrote the output file.
                if (outputFile.exists()) {
                    applyReeditedImage(outputFile);
                }
            }

            @Override
            public void onResultCanceled(Intent resultIntent) {

            }
        });
    }

    /**
     * Decodes first and returns on failure, so a bad crop leaves the current canvas untouched.
     * Otherwise it resets state in order: path moves to the new file, stickers and tone are
     * cleared, the undo and redo buttons are deselected, and the background is rebuilt, which also
     * recomputes the paper size.
     */
    private void applyReeditedImage(File outputFile) {
        Bitmap newBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
        if (newBitmap == null) return;

        path = outputFile.getAbsolutePath();
        vb.viewEditorView.clearAll();
        resetToning();
        vb.viewAdjustPanel.setVisibility(View.GONE);
        vb.viewIvUndo.setSelected(false);
        vb.viewIvRedo.setSelected(false);
        checkUndoRedoContainerVisible();
        updateBackgroundBitmap(newBitmap);
    }

    /**
     * Shows the undo/redo container while either action is available. Otherwise it hides the
     * container as INVISIBLE, which keeps its layout space. Visibility is only set when it
     * actually changes.
     */
    private void checkUndoRedoContainerVisible() {
        boolean undoVisible = vb.viewEditorView.canRedo() || vb.viewEditorView.canUndo();
        if (undoVisible && vb.viewUndoRedoContainer.getVisibility() != View.VISIBLE) {
            vb.viewUndoRedoContainer.setVisibility(View.VISIBLE);
        } else if (!undoVisible && vb.viewUndoRedoContainer.getVisibility() == View.VISIBLE) {
            vb.viewUndoRedoContainer.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Drops the old panel together with its seek bar positions, so hasEditedContent then sees
     * fresh bars. initToning adds the new panel and registers the listener on its bars.
     */
    private void resetToning() {
        vb.viewAdjustContainer.removeAllViews();
        mToneLayer = new PaletteView(this);
        initToning();
    }

    /**
     * Hides two of the panel's controls, adds the panel to the adjust container, and registers
     * this activity on every seek bar, so each bar's changes reach onProgressChanged.
     */
    public void initToning() {
        if (mToneLayer != null) {
            mToneLayer.hideSaturationAndHue();
            vb.viewAdjustContainer.addView(mToneLayer.getParentView());

            //给seekbar设置监听
            ArrayList<SeekBar> mSeekBars = mToneLayer.getSeekBars();
            final int count = mSeekBars.size();
            for (int i = 0; i < count; i++) {
                mSeekBars.get(i).setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The seek bar's tag selects the property. A bar without an Integer tag would fail this
        // cast.
        final int tag = (int) seekBar.getTag();

        switch (tag) {
            case 0://饱和度
                mToneLayer.setSaturation(progress);
                break;
            case 1://亮度
                mToneLayer.setLum(progress);
                break;
            case 2://色调
                mToneLayer.setHue(progress);
                break;
        }
        // The input is always backgroundBitmap, never the last output. Each change therefore
        // renders from the unaltered base instead of piling onto earlier renders.
        Bitmap mMainBit = mToneLayer.handleImage(backgroundBitmap, tag);
        vb.viewEditorView.setBitMap(mMainBit);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Set from the container width in updateBackgroundBitmap and stays 0 until then.
     */
    int defaultTextSize = 0;

    @Override
    public void initListener() {

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts to the UI thread. The sticker is a third of the background's width and keeps the
     * drawable's aspect: a 600 px background and a 400×300 image give a 200×150 sticker. path is
     * stored for cropping, while drawable is what is drawn.
     */
    private void addBitmapDrawableSticker(String path, Bitmap drawable) {
        runOnUiThread(() -> {
            Log.d("label,","addBitmapDrawableSticker:");
            StickerDrawView tipsView = new StickerDrawView( new BitmapDrawable(getResources(), drawable));
            tipsView.setImagPath(path);
            float c = (float) drawable.getHeight() / (float) drawable.getWidth();
            float w=(float) backgroundBitmap.getWidth()/3;
            tipsView.setSize((int) w, (int) (w *c));
            setStickerToCenter(tipsView);
            vb.viewEditorView.addSticker(tipsView, true, vb.viewEditorView.isEditable(), true);
        });
    }

    /**
     * Translates the sticker so its content box is centred on the background. Example: a 600×900
     * background and a 200×150 sticker give an offset of (200, 375).
     */
    private void setStickerToCenter(StickerTool tool) {
        Matrix matrix = new Matrix();
        matrix.postTranslate((backgroundBitmap.getWidth() - tool.getDrawConteWidth()) / 2f, (backgroundBitmap.getHeight() - tool.getDrawContentHeight()) / 2f);
        tool.setlMatrix(matrix);
    }

    /**
     * Each successful response appends to ttfList without removing earlier entries; in this class
     * it is called once, from initTTFList. A failure, or an empty list, leaves only the default
     * font.
     */
    public void getTTFList() {
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> object) {
                if (object.getList() != null && !object.getList().isEmpty()) {
                    ttfList.addAll(object.getList());

                    // If the dialog has already been built, its font list is refreshed. The
                    // sticker argument is null here, unlike in showTextStickerEditDialog.
                    if (textStickerEditDialog != null) {
                        textStickerEditDialog.setData(ttfList, null, vb.viewEditorView.getScale());
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Like the text dialog, it is built once with a single callback and refilled with the given
     * picture sticker on each call. Its callbacks forward changes to the editor view.
     */
    public void imageEditingDialog(StickerDrawView sv) {
        if (imageEditingDialog == null) {
            imageEditingDialog = new ImageEditingDialog(this);
            imageEditingDialog.setCallback(new ImageEditingDialog.Callback() {

                @Override
                public void onInvertedChanged(boolean inverted) {
                    vb.viewEditorView.invalidate();
                }

                @Override
                public void onLineWidth(float lineWidth) {
                    vb.viewEditorView.setImgConcentration(lineWidth);
                }

                @Override
                public void onProportionDraw(boolean isChecked) {
                    Log.d("label,","onProportionDraw,isChecked:"+isChecked);
                    vb.viewEditorView.setProportionDraw(isChecked);
                }
            });
        }
        imageEditingDialog.setData(sv);
        imageEditingDialog.show();
    }

    /**
     * Built once. Each app option launches that app's main activity by explicit component in a new
     * task, and only if something can handle the intent, so a missing app leads to no action.
     */
    private void showFileImportDialog() {
        if (fileImportDialog == null) {
            fileImportDialog = new FileImportDialog(mContext);
            fileImportDialog.setCallback(index -> {
                if (index == ImportType.WECHAT) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (index == ImportType.QQ) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (index == ImportType.FACEBOOK) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (index == ImportType.YOUTUBE) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (index == ImportType.FILE) {
                    // The file option picks any font document. The result is copied into the app's
                    // external ttf/imfonts folder and its URI is handed to the text dialog, but
                    // only while that dialog exists.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("font/*");
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent result) {
                            if (result != null && textStickerEditDialog != null) {
                                Uri uri = result.getData();
                                Log.d("lavel,", "data:" + uri);
                                if (uri != null) {
                                    FileUtil.copyFileFromUri(getContentResolver(), uri, new File(getExternalFilesDir(null), "ttf/imfonts").getPath(), false);

                                    textStickerEditDialog.setPathData(uri);

                                }


                            }
                        }

                        @Override
                        public void onResultCanceled(Intent result) {

                        }
                    });
                }
            });
        }
        fileImportDialog.show();
    }

    /**
     * Builds a new dialog on each call. Starting an activity for a package that is not installed
     * throws, and the catch turns that into an install prompt chosen by the same position. The
     * local file option repeats the font copy done in showFileImportDialog.
     */
    private void overseasImport() {
        ImportFileDialog importFileDialog = new ImportFileDialog(mContext);
        importFileDialog.setContext(mContext);
        importFileDialog.setCallback(position -> {

            try {
                if (position == OverseasImportType.WECHAT) {
                    openWeChat();
                } else if (position == OverseasImportType.WHATSAPP) {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    whatsappIntent.setType("*/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    mContext.startActivity(whatsappIntent);
                } else if (position == OverseasImportType.LINE) {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    whatsappIntent.setType("*/*");
                    whatsappIntent.setPackage("jp.naver.line.android");
                    mContext.startActivity(whatsappIntent);
                } else if (position == OverseasImportType.TALK) {
                    // Launching this option and the next one is delegated to LaunchUtils. Any
                    // exception it throws reaches the catch below.
                    LaunchUtils.startKakaoTalk(this);
                } else if (position == OverseasImportType.GMAIL) {
                    LaunchUtils.startGmail(this);
                } else if (position == OverseasImportType.LOCALFILES) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("font/*");
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent result) {
                            if (result != null && textStickerEditDialog != null) {
                                Uri uri = result.getData();
                                if (uri != null) {

                                    FileUtil.copyFileFromUri(getContentResolver(), uri, new File(getExternalFilesDir(null), "ttf/imfonts").getPath(), false);
                                    textStickerEditDialog.setPathData(uri);

                                }

                            }
                        }

                        @Override
                        public void onResultCanceled(Intent result) {

                        }
                    });
                } else if (position == OverseasImportType.QQ) {

                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // The toast is picked by the same position that failed. A position not listed here
                // shows nothing.
                if (position == OverseasImportType.WECHAT) {
                    ToastUtil.showLong(this, R.string.please_install_wechat_fixed);
                } else if (position == OverseasImportType.WHATSAPP) {
                    ToastUtil.showLong(this, R.string.please_install_whatsapp_fixed);
                } else if (position == OverseasImportType.LINE) {
                    ToastUtil.showLong(this, R.string.please_install_line_fixed);
                } else if (position == OverseasImportType.TALK) {

                    ToastUtil.showLong(this, R.string.please_install_kakao_fixed);

                } else if (position == OverseasImportType.GMAIL) {

                    ToastUtil.showLong(this, R.string.please_install_gmail_fixed);

                } else if (position == OverseasImportType.QQ) {

                    ToastUtil.showLong(this, R.string.please_install_qq_fixed);
                }
            }


        });
        importFileDialog.show();
    }


    /**
     * Works like the file dialog's option but sets no MIME type, and the availability check means
     * nothing starts when no activity matches.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        if (Util.isIntentAvailable(mContext, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Resize handler used by two of the control points. On touch down it records the start point;
     * on each move it passes the offset since the last accepted point to contentBorderScaling.
     */
    public class ImageProcessTouchEventHandler implements TouchEventHandler {

        @Override
        public void setTouchDownPosition(PrintInterface stickerTool, MotionEvent event) {
            TouchEventHandler.touchStartPosition.set(event.getX(), event.getY());
            stickerTool.touchDown();
        }

        @Override
        public void onTouchEventMove(PrintInterface printInterface, MotionEvent event) {
            // Moves run under a lock on the LabelEditorActivity class, so they are serialized with
            // any other code holding that lock.
            synchronized (LabelEditorActivity.class) {
                // The start point only advances when the scaling is accepted, so rejected movement
                // carries over into the next delta. Example: moving from (100,100) to (110,105)
                // sends (10,5); if accepted, the next move is measured from (110,105).
                if (printInterface.contentBorderScaling(event.getX() - touchStartPosition.x, event.getY() - touchStartPosition.y)) {
                    touchStartPosition.set(event.getX(), event.getY());
                }
            }
        }

        @Override
        public void onTouchEventUp(PrintInterface printInterface, MotionEvent event) {
            printInterface.touchUp();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

}
