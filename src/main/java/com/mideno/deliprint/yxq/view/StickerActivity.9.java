package com.mideno.deliprint.yxq.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;

/**
 * Label editor screen. It hosts the ExSticker canvas, reacts to sticker selection, drag, delete
 * and blank-canvas touches, and handles EventBus ids for drafts, Excel batch previews and printer
 * link state.
 */
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener, ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    private List<LabelDraft> drafts;
    private String input_qrcode_img_url;
    String url_qrcode;
    ImageView up_img;
    ImageView result_img;
    private boolean hava_save;
    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;

    private final BluetoothConnectCoordinator bluetoothConnectCoordinator;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These views come from view binding. If they are not bound yet, the status refresh is
        // skipped.
        if (imgDev == null || tvUnlink == null) {
            return;
        }

        // Devices whose name starts with D100, P80 or A50 report link state through isConnected().
        // All others use isNewConnected().
        if (DeviceManager.getInstance().getDeviceName().startsWith("D100") ||
                DeviceManager.getInstance().getDeviceName().startsWith("P80") ||
                DeviceManager.getInstance().getDeviceName().startsWith("A50")
        ) {
            if (DeviceManager.getInstance().isConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        } else {
            if (DeviceManager.getInstance().isNewConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "ADD_GRAFFITI":
                // A new barcode sticker is placed one third of the canvas width from the left
                // edge, at the top.
                mExSticker.addSticker(
                        new BarcodeSticker((String) entity.getData(), mExSticker.getStickerView().getWidth() / 3, 0));
                break;
            case "NO_TYPEFACE":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) mExSticker.getCurrentSticker();
                    // Both the stored path and the live typeface are cleared, so the sticker falls
                    // back to the default font. resizeText recomputes the size because glyph
                    // widths change.
                    sticker.setTypefacePath("");
                    sticker.setTypeface(null);
                    sticker.resizeText();
                    mExSticker.refresh();
                }
                break;
            case "REFRESH_TTFS":
                editTextPop((TextSticker) mExSticker.getCurrentSticker());
                break;
            case "ONABNORMALDISCONNETCITON":
                // This marks an abnormal disconnect only. onResume overwrites the icon with the
                // normal linked or unlinked state.
                imgDev.setImageResource(R.drawable.ic_dev_eroor);
                break;
            case "PUSH_IMG":
                upLoadQrImg(url_qrcode);
                break;
            case "REFRESH_UI":
                // Rebuilds the previews from the stored QR content and the local image path. Each
                // part is skipped when its source is unset.
                if (url_qrcode != null) {
                    Bitmap bitmap = CodeUtil.createQRcodeImage(url_qrcode, 300, 300, BarcodeFormat.QR_CODE);
                    result_img.setImageBitmap(bitmap);
                }

                if (!TextUtils.isEmpty(input_qrcode_img_url)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(input_qrcode_img_url);
                    up_img.setImageBitmap(bitmap);
                }
                break;
            case "LABEL_EXCEL_PRE":
                File filePre = (File) entity.getData();
                excel_files.add(filePre.getAbsolutePath());
                // The position is advanced before it is used, so the column read below is always
                // excel_position - 1. The first event reads column 1, not column 0.
                excel_position = excel_position + 1;
                Log.e("excel_position", excel_position + "");

                Log.e("data_list", excel_data_list.size() + "");
                // Batch preview loop: each LABEL_EXCEL_PRE event records the file just saved,
                // moves to the next data row and, while rows remain, rebinds the stickers and
                // saves again with the same id. With 3 rows, excel_position goes 1 → 2 (column 1
                // used) → 3 (stop, since 3 > 3 is false).
                if (excel_data_list.size() > excel_position) {
                    for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                        if (mExSticker.getStickers().get(i).type == Sticker.TYPE_TEXT) {
                            TextSticker textSticker = (TextSticker) mExSticker.getStickers().get(i);
                            if (textSticker.isExcelBound()) {
                                // length >= excel_position is the bound that makes index
                                // excel_position - 1 valid. A missing, short or empty column gives
                                // an empty text rather than the previous row's value.
                                if (textSticker.getExcelData() != null && textSticker.getExcelData().length >= (excel_position) && !TextUtils.isEmpty(textSticker.getExcelData()[excel_position - 1])) {
                                    textSticker.setText(textSticker.getExcelData()[excel_position - 1]);
                                } else {
                                    textSticker.setText("");
                                }
                                textSticker.resizeText();

                                // The same object is removed and re-inserted at index i, so its
                                // stacking position is kept and the list size is unchanged while
                                // the loop runs.
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, textSticker);
                            }
                        } else if (mExSticker.getStickers().get(i).type == Sticker.TYPE_BARCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) mExSticker.getStickers().get(i);
                            if (barcodeSticker.isExcelBound()) {
                                Bitmap barcode1 = null;

                                // For the fixed-length formats, only a value of exactly the
                                // expected length is encoded: 7 for EAN8, 12 for EAN13, 11 for
                                // UPC-A, 13 for ITF-14. Any other value is replaced by an all-zero
                                // string of that same length, so the sticker still shows a
                                // barcode. If the data array is missing or too short, barcode1
                                // stays null.
                                if (barcodeSticker.getCodeType().equals("EAN8")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 7) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.EAN_8);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000"), 300, 100, 0, BarcodeFormat.EAN_8);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("EAN13")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 12) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.EAN_13);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("000000000000"), 300, 100, 0, BarcodeFormat.EAN_13);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("UPC-A")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 11) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.UPC_A);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("00000000000"), 300, 100, 0, BarcodeFormat.UPC_A);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("ITF-14")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 13) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.ITF);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000000000"), 300, 100, 0, BarcodeFormat.ITF);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("CODE39")) {
                                    // CODE39 and CODE128 take free text, so there is no length
                                    // rule. An empty value, or the literal text "null" coming from
                                    // the sheet, leaves barcode1 null.
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1]) && !TextUtils.isEmpty(barcodeSticker.getExcelData()[excel_position - 1])) {

                                            Log.e("sss", barcodeSticker.getExcelData()[excel_position - 1]);
                                            barcode1 = CodeUtil.createBarcode(barcodeSticker.getExcelData()[excel_position - 1], 300, 100, 0, BarcodeFormat.CODE_39);
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("CODE128")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1]) && !TextUtils.isEmpty(barcodeSticker.getExcelData()[excel_position - 1])) {

                                            barcode1 = CodeUtil.createBarcode(barcodeSticker.getExcelData()[excel_position - 1], 300, 100, 0, BarcodeFormat.CODE_128);
                                        }
                                    }
                                }
                                // barcode1 is null when the code type matches no branch or the row
                                // value was rejected above.
                                barcodeSticker.setDrawable(new BitmapDrawable(barcode1));
                                barcodeSticker.setCode(barcodeSticker.getExcelData()[excel_position - 1]);
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, barcodeSticker);
                            }
                        } else if (mExSticker.getStickers().get(i).type == Sticker.TYPE_QRCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) mExSticker.getStickers().get(i);
                            if (barcodeSticker.isExcelBound()) {
                                Bitmap barcode2 = null;
                                // Two-dimensional codes are drawn at 300x300, while linear
                                // barcodes above are drawn at 300x100. Only the literal text
                                // "null" is skipped here.
                                if (barcodeSticker.getCodeType().equals("DATA Matrix")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.DATA_MATRIX);
                                    }
                                } else if (barcodeSticker.getCodeType().equals("PDF417")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.PDF_417);
                                    }
                                } else if (barcodeSticker.getCodeType().toString().equals("QRcode")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.QR_CODE);
                                    }
                                }
                                barcodeSticker.setDrawable(new BitmapDrawable(barcode2));
                                barcodeSticker.setCode(barcodeSticker.getExcelData()[excel_position - 1]);
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, barcodeSticker);
                            }
                        }
                    }
                    File file = FileUtil.getLabelFile();
                    // With frame_print at "0", the background URL is cleared before saving, so the
                    // preview is saved without it.
                    if ("0".equals(frame_print)) {
                        mExSticker.setBackURL("", lableBack);
                    }
                    // mPagerType "2" and "3" pass their own mode to saveLabel. Every other value,
                    // including the default "1", saves with mode 1.
                    if (TextUtils.equals("2", mPagerType)) {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");
                    } else if (TextUtils.equals("3", mPagerType)) {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 3, "LABEL_EXCEL_PRE");
                    } else {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                    }
                }
                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                break;
            case "INPUT_EXCEL_DATA":
                // The titles and row data replace any previous import. The LABEL_EXCEL_PRE loop
                // indexes into excel_data_list, so it must be set before that loop runs.
                excel_title_list = (List<BindBO>) entity.getData();
                excel_data_list = (List<String[]>) entity.getData2();
                inputExcelData();
                hideSelectView();
                mExSticker.invalidate();
                break;
            case "LABEL_DRAFT":
                dismissLoading();

                File file = (File) entity.getData();
                if (file.exists()) {
                    // On a plain draft save, hava_save is marked, the drafts list is persisted and
                    // the activity stays open. A missing file only shows the failure toast.
                    hava_save = true;
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    EventBus.getDefault().post(new EventBusEntity("SAVE_DRAFT"));
                    toast(getString(R.string.save_sucess));

                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "LABEL_DRAFT_FINISH":
                dismissLoading();

                File file_finish = (File) entity.getData();
                // Finish-save persists drafts and closes the screen only when the file exists. On
                // failure the user stays on the editor.
                if (file_finish.exists()) {
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    toast(getString(R.string.save_sucess));
                    finish();
                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG":
                // The scan-and-connect flow starts only while this screen is resumed and alive. An
                // event arriving in the background or during teardown is dropped.
                if (isResume && !isFinishing() && !isDestroyed()) {
                    bluetoothConnectCoordinator.start();
                }
                break;
        }
    }

    /**
     * 选中sticker
     */
    @Override
    public void onStickerClick(final Sticker sticker) {
        setLxLength();
        // While the frame lock is on, tapping the frame deselects it instead of opening the tools,
        // so it cannot be moved.
        if (null != sticker && sticker.type == Sticker.TYPE_FRAME && lockFrame.isChecked()) {
            mExSticker.setSelect(false);
            mExSticker.clearSelection();

        } else {
            // Layer arrows show the active icon only when the selected sticker can still move in
            // that direction.
            if (mExSticker.canMoveUp()) {
                icStickerUp.setImageResource(R.drawable.ic_up_s);
            } else {
                icStickerUp.setImageResource(R.drawable.ic_up_un);
            }

            if (mExSticker.canMoveDown()) {
                icStickerDown.setImageResource(R.drawable.ic_down_s);
            } else {
                icStickerDown.setImageResource(R.drawable.ic_down_un);
            }
            stickerMoveUpLy.setVisibility(View.VISIBLE);
            moveToolLy.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.VISIBLE);
            // The frame lock switch is shown only once a frame has been added.
            if (!input_frame) {
                lockFrame.setVisibility(View.GONE);
            } else {
                lockFrame.setVisibility(View.VISIBLE);
            }
            lyRotate.setVisibility(View.VISIBLE);
            lyCopy.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            hideInputView();
        }
    }

    /**
     * 删除sticker
     */
    @Override
    public void onStickerDelete(Sticker sticker) {
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (!input_frame) {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);

        }
        hideInputView();
        // Deleting the frame resets input_frame, which hides the lock switch and changes which
        // tools onTouch shows from then on.
        if (sticker.type == Sticker.TYPE_FRAME) {
            input_frame = false;
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        }
    }

    /**
     * 移动
     */
    @Override
    public void onStickerDrag(Sticker sticker) {
        setLxLength();
    }

    /**
     * A touch on empty canvas hides the per-sticker move tools. With a frame present, copy, rotate
     * and delete are hidden and the frame lock stays reachable.
     */
    @Override
    public void onTouch() {
        setLxLength();
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (!input_frame) {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.VISIBLE);
        }
        hideInputView();

    }

    boolean input_frame;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;

    @BindView(R.id.ic_sticker_up)
    ImageView icStickerUp;
    @BindView(R.id.ic_sticker_down)
    ImageView icStickerDown;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.img_dev)
    ImageView imgDev;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.tv_unlink)
    TextView tvUnlink;


    /**
     * Absolute paths of the preview files saved during the Excel batch, in row order.
     */
    private List<String> excel_files = new ArrayList<>();
    /**
     * Starts at 1 and is incremented before use, so data column 0 is never read by the batch loop.
     */
    private int excel_position = 1;
    /**
     * "0" means the background URL is cleared before each batch save.
     */
    private String frame_print = "0";
    /**
     * Page mode passed to saveLabel. "2" and "3" map to modes 2 and 3, and anything else maps to
     * mode 1.
     */
    private String mPagerType = "1";
}
