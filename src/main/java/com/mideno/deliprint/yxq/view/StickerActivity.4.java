package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.model.BarCodeModel;
import com.galnotra.sticker.p.tools.BarCodeTools;
import com.qiniu.android.storage.UploadOptions;
import com.renvefen.zxing.helper.Code128Encoder;

import flying.exsticker.ExSticker;
import flying.graffiti.GraffitiView;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.StickerIo;
import flying.sticker.TextSticker;
import imaging.BitmapJoiner;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener, ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    private PopupWindow grafficPop;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.excel_num)
    TextView excelNum;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.ly_upward)
    LinearLayout lyUpward;
    @BindView(R.id.ly_right)
    LinearLayout lyRight;
    @BindView(R.id.ly_down)
    LinearLayout lyDown;
    private UploadOptions uploadOptions;
    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;
    private int height;
    private Timer mTimer;
    private LongClickTask longClickTask;

    String day_time;
    Date date_time;
    TextView now_time;
    DisplayMetrics dm;
    OSS oss;
    String url_qrcode;

    //权限dialog
    private LocationPermissionDialog locationPermissionDialog;
    //权限列表
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    int[] postion;
    BarcodeSticker finalDrawsticker;
    public String[] timeFormatArray = new String[0];


    /**
     * Imports the sheet held in excel_data_list. Row 0 is skipped as the header and rows 1..size-1
     * are data, so at least two rows are needed or get(1) throws. Column index temp is shared by
     * excel_title_list and the data rows, so both lists must be in the same column order.
     */
    private void inputExcelData() {
        if (excel_title_list == null || excel_data_list == null) {
            toast("数据错误，导入失败");
        } else {
            excelLy.setVisibility(View.VISIBLE);
            int row_temp = 0;
            // Always shows the first data row out of all data rows, e.g. 11 sheet rows give
            // "(1/10)".
            excelNum.setText("(" + ++row_temp + "/" + (excel_data_list.size() - 1) + ")");
            List<BindBO> temp_list = new ArrayList<>();
            if (excel_data_list != null) {
                // The preview values come from the first data row (row 1), with double quotes
                // stripped. Each entry gets type "0" whatever the column holds.
                for (int temp = 0; temp < excel_data_list.get(1).length; temp++) {
                    Log.e("getName()", excel_data_list.get(1)[temp]);
                    temp_list.add(new BindBO(excel_data_list.get(1)[temp].replace("\"", ""), "0"));
                }
            }
            for (int temp = 0; temp < excel_title_list.size(); temp++) {
                if (!excel_title_list.get(temp).isClose()) {
                    // Columns marked closed are skipped. Type "0" is text, "1" is a linear barcode
                    // and "2" is a 2D code; text columns with an empty name are skipped.
                    if (excel_title_list.get(temp).getType().equals("0") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                        textSticker.setLocked(true);
                        // Holds one value per data row for this column, so each sticker can be
                        // stepped through the rows. Every row must have at least temp + 1 cells.
                        String[] s = new String[excel_data_list.size() - 1];
                        // 每一列的数据从第二行开始
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                        }
                        textSticker.setRowValues(s);
                        // Falls back to an empty text when the first data row has no cell for this
                        // column.
                        textSticker.setTextValue(temp_list.size() > temp && !TextUtils.isEmpty(temp_list.get(temp).getName()) ? temp_list.get(temp).getName() : "");
                        textSticker.setTextSize(30 * dm.density);
                        int minWidth = (int) textSticker.measureTextWidth(textSticker.getCornerRadius());
                        // The text sticker is never narrower than half the canvas, or than its
                        // measured text if that is wider.
                        textSticker.setMinWidth(Math.max(mExSticker.getWidth() / 2, minWidth)).update();
                        textSticker.update();
                        mExSticker.addSticker(textSticker);
                        // Stickers are laid out in two columns by column index: even indexes on
                        // the left and odd on the right half. The row step is 100, and integer
                        // division pairs them. For example, temp = 5 goes to x = width / 2, y = 2
                        // * 100 = 200. A y past height - 80 wraps to the top (y = 0), so later
                        // stickers can overlap earlier ones.
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(0, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(0, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                    } else if (excel_title_list.get(temp).getType().equals("1")) {
                        Bitmap bitmap = null;
                        // An empty code type defaults to EAN8. The default is written back into
                        // the title entry, so it persists for later use of excel_title_list.
                        if (TextUtils.isEmpty(excel_title_list.get(temp).getCode_type()))
                            excel_title_list.get(temp).setCode_type("EAN8");
                        if (excel_title_list.get(temp).getCode_type().equals("EAN8") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            // Each fixed-length format checks the first-row value length: 7 for
                            // EAN8, 12 for EAN13, 11 for UPC-A and 13 for ITF-14. On a mismatch
                            // the whole import ends here, and stickers already added for earlier
                            // columns stay on the canvas.
                            if (temp_list.get(temp).getName().length() != 7) {
                                toast(getString(R.string.notice_seq7));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.EAN_8);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("EAN13")) {
                            if (temp_list.get(temp).getName().length() != 12) {
                                toast(getString(R.string.notice_seq12));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.EAN_13);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("UPC-A")) {
                            if (temp_list.get(temp).getName().length() != 11) {
                                toast(getString(R.string.notice_seq11));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.UPC_A);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("ITF-14")) {
                            if (temp_list.get(temp).getName().length() != 13) {
                                toast(getString(R.string.notice_seq13));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.ITF);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("CODE39")) {
                            // Non-numeric values are not encoded. A fixed 13-character content of
                            // zeros is drawn instead, while setData below still keeps the real
                            // value.
                            if (!Util.isNumeric(temp_list.get(temp).getName())) {
                                bitmap = CodeUtil.createBarcode("0000000000000", 300, 100, 0, BarcodeFormat.CODE_39);
                            } else {
                                bitmap = CodeUtil.createBarcode(temp_list.get(temp).getName(), 300, 100, 0, BarcodeFormat.CODE_39);
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("CODE128")) {
                            if (!Util.isNumeric(temp_list.get(temp).getName())) {
                                bitmap = CodeUtil.createBarcode("0000000000000", 300, 100, 0, BarcodeFormat.CODE_128);
                            } else {
                                bitmap = CodeUtil.createBarcode(temp_list.get(temp).getName(), 300, 100, 0, BarcodeFormat.CODE_128);
                            }
                        }
                        // A code type matching none of the branches leaves bitmap null here.
                        BarcodeSticker drawsticker = new BarcodeSticker(200, new BitmapDrawable(bitmap), Sticker.TYPE_BARCODE);
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                            Log.e("s[j]", s[j]);
                        }
                        drawsticker.setRowValues(s);
                        drawsticker.setData(temp_list.get(temp).getName());
                        drawsticker.setFormat(excel_title_list.get(temp).getCode_type());
                        // Linear barcodes sit 50 in from the left in the left column and are
                        // scaled 3x. 2D codes below use the same offset and are scaled 2x.
                        drawsticker.setText("0");
                        drawsticker.setSolidFlag(true);
                        mExSticker.addSticker(drawsticker);
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                        mExSticker.getCurrentSticker().getTransform().setScale(3, 3);
                    } else if (excel_title_list.get(temp).getType().equals("2")) {
                        Bitmap qRcodeBitmap = null;
                        // An empty 2D code type defaults to QRcode and is written back into the
                        // title entry. A column with an empty name produces no image for any 2D
                        // type.
                        if (TextUtils.isEmpty(excel_title_list.get(temp).getCode_type()))
                            excel_title_list.get(temp).setCode_type("QRcode");

                        if (excel_title_list.get(temp).getCode_type().equals("DATA Matrix") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.DATA_MATRIX);
                        } else if (excel_title_list.get(temp).getCode_type().equals("PDF417") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.PDF_417);
                        } else if (excel_title_list.get(temp).getCode_type().equals("QRcode") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.QR_CODE);
                        }
                        // 2D stickers take the activity's height field as their size. Linear ones
                        // above use a fixed 200.
                        BarcodeSticker drawsticker = new BarcodeSticker(height, new BitmapDrawable(qRcodeBitmap), Sticker.TYPE_QRCODE);
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                        }
                        drawsticker.setRowValues(s);
                        drawsticker.setData(temp_list.get(temp).getName());
                        drawsticker.setFormat(excel_title_list.get(temp).getCode_type());
                        drawsticker.setSolidFlag(true);
                        mExSticker.addSticker(drawsticker);
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                        mExSticker.getCurrentSticker().getTransform().setScale(2, 2);
                    }
                }
            }
        }
    }


    /**
     * Returns true (after a toast) when the canvas cannot take another sticker. Callers are
     * expected to stop adding when it does.
     */
    private boolean isImageSizeOverlap() {
        if (mExSticker.isFull()) {
            toast("图片数目已达上限");
            return true;
        }
        return false;
    }

    /**
     * If the permissions are already granted, the explanation dialog is skipped and the request
     * goes straight out. The dialog is built once and reused on later calls.
     */
    private void showLocationPermissionDialog() {
        //已有定位权限，申请
        if (hasPermissions(LOCATION_PERMISSION)) {
            requestLocationPermissions();
            return;
        }
        if (locationPermissionDialog == null) {
            locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                @Override
                public void onCancel() {
                    // Cancelling only warns when location services are off. Otherwise it closes
                    // silently.
                    if (!isLocationEnabled()) {
                        showToast(getResources().getString(R.string.local_notice));
                    }
                }

                @Override
                public void onConfirm() {
                    requestLocationPermissions();
                }
            });
            locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
        }
        locationPermissionDialog.show();
    }


    /**
     * Returns the decimal text of the number, e.g. 3 gives "3".
     */
    private static String toIndexString(int blankCount) {
        String blankString = "";
        blankString = blankString + blankCount;
        return blankString;
    }


    private void onGraffitiConfirm(GraffitiView graffitiView, View transferView) {
        // An empty drawing just closes the popup. Otherwise the drawing is saved to a file and its
        // path is posted as ADD_GRAFFITI. The popup closes whether saving succeeds or throws, and
        // no event is posted on failure.
        if (graffitiView.hasDrawing()) {
            try {
                File file = FileUtil.getStickerFile();
                StickerIo.save(file, BitmapJoiner.join(graffitiView));
                EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                grafficPop.dismiss();
            }
        } else {
            grafficPop.dismiss();
        }
    }

    /**
     * Index 5 maps to DATA Matrix, 10 to PDF417 and 11 to QR code. Any other index is labelled
     * "QRcode" but leaves the bitmap null.
     */
    private void addQRCodeSticker(int index, String data) {
        Bitmap qRcodeBitmap = null;
        String format = "";
        if (index == 5) {
            qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.DATA_MATRIX);
            format = "DATA Matrix";
        } else if (index == 10) {
            qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.PDF_417);
            format = "PDF417";
        } else {
            if (index == 11) {
                qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.QR_CODE);
            }
            format = "QRcode";
        }
        BarcodeSticker barcodeSticker = new BarcodeSticker(height, new BitmapDrawable(qRcodeBitmap), Sticker.TYPE_QRCODE);
        barcodeSticker.setData(data);
        barcodeSticker.setFormat(format);
        // The new sticker is used only when finalDrawsticker is set. Otherwise it is built and
        // dropped.
        if (finalDrawsticker != null) {
            mExSticker.replaceSticker(barcodeSticker);
        }
    }


    /**
     * A null date is ignored. The pattern is timeFormatArray[postion[0]], so both must be filled
     * in before a date is picked, because timeFormatArray starts empty.
     */
    private void onDateSelected(Date date) {
        if (date != null) {
            this.date_time = date;
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormatArray[postion[0]]);
            day_time = sdf.format(date);
            now_time.setText(day_time);
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    private BarCodeModel newBarCodeWidth(String data) {
        Code128Encoder encoder = new Code128Encoder();
        String dataEncoded = encoder.toEncodable(data, com.renvefen.zxing.BarcodeFormat.CODE_128);
        int dataEncodedLength = encoder.encode(dataEncoded, com.renvefen.zxing.BarcodeFormat.CODE_128).length;
        return BarCodeTools.generateBarCodeByEncodeV2(dataEncodedLength, 300, DeviceConstant.getCurrentPanelSize()[0], DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
    }

    /**
     * All four arrow views get the same handler. The direction comes from which view was touched:
     * 0 left, 1 up, 2 right, 3 down.
     */
    private void onLongTouchListener() {
        lyLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    // A press starts the repeating task with the direction and 50.
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        // Both the timer and the task are nulled on release, so the next press
                        // starts fresh.
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                // Consuming the event is what makes the view receive the matching ACTION_UP that
                // stops the timer.
                return true;
            }
        });
        lyUpward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
        lyRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
        lyDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Runs on the single-thread pool, off the UI thread. The file is decoded and re-encoded as
     * PNG; PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled once
     * its bytes are copied.
     */
    private void push2qiniu(String s) {
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap[] bitmaps = new Bitmap[]{BitmapFactory.decodeFile(s)};
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                bitmaps[0].recycle();
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The name is the current time in milliseconds plus ".png", e.g. "<millis>.png".
                // Two uploads in the same millisecond would get the same name.
                String filename = MessageFormat.format("{0}.png", String.valueOf(System.currentTimeMillis()));
                if (UploadManagerUtil.getInstance()
                        .upload_editer(bytes, filename, uploadOptions)) {
                    // url_qrcode is only set on success and then REFRESH_UI is posted. Failure
                    // posts PUSH_IMG_ERROR and leaves url_qrcode as it was.
                    url_qrcode = CustomizedConstantsConfigure.getQiNiuResourceHost() + filename;
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_UI"));
                } else {
                    showToast(getString(R.string.network_error_repost));
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                }
            }
        });
    }


    private void pushImg(String coverPath) {
        // The object key is fixed text, the current millis and an 8-digit random number. (random *
        // 9 + 1) * 10000000 lies in 10000000..99999999; e.g. random 0.5 gives 55000000. The key is
        // assigned before the client check, so it changes even when no upload happens.
        url_qrcode = "url_qrcode/YXQPrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        PutObjectRequest put = new PutObjectRequest("yxqnormal", url_qrcode, coverPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Without a client this only calls getSts() and returns. The upload is not retried here,
        // and no event is posted.
        if (oss == null) {
            getSts();
            return;
        }
        // Success posts PUSH_IMG. Failure shows a toast, posts PUSH_IMG_ERROR and then logs
        // whichever of the two exceptions is non-null.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                showToast(getString(R.string.network_error_repost));
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        if (task != null) {
            // Blocks the calling thread until the upload finishes, so this must not be called on
            // the UI thread.
            task.waitUntilFinished();
        }
    }
}
