package com.mideno.deliprint.yxq.view;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener,
        HorizontalExSticker.OnStickerSelectListener {
    String url_qrcode;
    OSS oss;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.ly_right)
    LinearLayout lyRight;
    @BindView(R.id.ly_upward)
    LinearLayout lyUpward;
    @BindView(R.id.ly_down)
    LinearLayout lyDown;
    DisplayMetrics dm;
    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.excel_num)
    TextView excelNum;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;
    List<BindBO> excel_title_list;
    List<String[]> excel_data_list;
    private int height;

    /**
     * Builds stickers from imported sheet data. Row 0 of excel_data_list is never shown as data;
     * row 1 is the preview row, and rows 1 to size-1 feed each sticker's column data. At least two
     * rows are needed, and every row needs as many cells as excel_title_list has entries, or the
     * indexing below throws.
     */
    private void inputExcelData() {
        if (null != excel_title_list && null != excel_data_list) {
            excelLy.setVisibility(View.VISIBLE);
            // The counter counts data rows only, so 11 rows including row 0 show "(1/10)".
            excelNum.setText("(" + 1 + "/" + (excel_data_list.size() - 1) + ")");
            List<BindBO> cNameList = new ArrayList<>();

            if (excel_data_list != null) {
                // Field i shows the cell in column i of row 1, so cNameList is indexed in step
                // with excel_title_list.
                for (int i = 0; i < excel_data_list.get(1).length; i++) {
                    Log.e("getName()",excel_data_list.get(1)[i]);
                    cNameList.add(new BindBO(excel_data_list.get(1)[i].replace("\"", ""), "0"));//取第一行的数据来show
                }
            }
            for (int i = 0; i < excel_title_list.size(); i++) {
                if (!excel_title_list.get(i).isClose()) {
                    if (excel_title_list.get(i).getType().equals("0") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                        TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                        sticker.setEditable(true);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                        }
                        int len = (int) sticker.measureTextWidth(sticker.getDisplayText());
                        sticker.setTextWidth(Math.max(mExSticker.getWidth() / 2, len)).resizeText();
                        sticker.setColumnData(s);
                        sticker.setDisplayText(cNameList.get(i).getName());
                        sticker.setTextSize(30 * dm.density);
                        sticker.resizeText();
                        mExSticker.addStickerToEdge(sticker);
                        // Two-column grid keyed on the field index, closed fields included. Even
                        // indexes sit at x 0 and odd ones at half the canvas width, with row y =
                        // i/2*100; i=5 lands on the right at y 200. A y beyond height-80 goes to
                        // the top instead, so late fields can stack over earlier ones.
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                    } else if (excel_title_list.get(i).getType().equals("1")) {
                        Bitmap btm = null;
                        if (TextUtils.isEmpty(excel_title_list.get(i).getCode_type())) {
                            // An empty code type defaults to EAN8 and is written back into the
                            // title entry, so setFormat below sees it.
                            excel_title_list.get(i).setCode_type("EAN8");
                        }
                        if ((excel_title_list.get(i).getCode_type()).equals("EAN8") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            // Each fixed-length format needs an exact character count: EAN8 7,
                            // EAN13 12, UPC-A 11, ITF-14 13. A mismatch shows a toast and leaves
                            // the whole import, keeping the stickers already added.
                            if (cNameList.get(i).getName().length() != 7) {
                                toast(getString(R.string.notice_seq7));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.EAN_8);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("EAN13")) {
                            if (cNameList.get(i).getName().length() != 12) {
                                toast(getString(R.string.notice_seq12));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.EAN_13);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("UPC-A")) {
                            if (cNameList.get(i).getName().length() != 11) {
                                toast(getString(R.string.notice_seq11));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.UPC_A);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("ITF-14")) {
                            if (cNameList.get(i).getName().length() != 13) {
                                toast(getString(R.string.notice_seq13));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.ITF);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("CODE39")) {
                            // Non-numeric values are encoded as a fixed thirteen-zero string
                            // instead of the cell text.
                            if (!Util.isNumeric(cNameList.get(i).getName())) {
                                btm = CodeUtil.createBarcode("0000000000000", 300, 50, 0, BarcodeFormat.CODE_39);
                            } else {
                                btm = CodeUtil.createBarcode(cNameList.get(i).getName(), 300, 50, 0, BarcodeFormat.CODE_39);
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("CODE128")) {
                            if (!Util.isNumeric(cNameList.get(i).getName())) {
                                btm = CodeUtil.createBarcode("0000000000000", 300, 50, 0, BarcodeFormat.CODE_128);
                            } else {
                                btm = CodeUtil.createBarcode(cNameList.get(i).getName(), 300, 50, 0, BarcodeFormat.CODE_128);
                            }
                        }
                        // Barcode stickers take a fixed 200, while 2D codes use the height field.
                        BarcodeSticker bdsticker = new BarcodeSticker(200, new BitmapDrawable(btm), Sticker.TYPE_BARCODE);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                            Log.e("s[j]",s[j]);
                        }
                        bdsticker.setColumnData(s);
                        bdsticker.setData(cNameList.get(i).getName());
                        bdsticker.setFormat(excel_title_list.get(i).getCode_type());
                        bdsticker.setText("0");
                        bdsticker.setEditable(true);
                        mExSticker.addStickerToEdge(bdsticker);
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                        mExSticker.getCurrentSticker().getMatrix().setScale(3, 3);
                    } else if (excel_title_list.get(i).getType().equals("2")) {
                        Bitmap btm = null;
                        if (TextUtils.isEmpty(excel_title_list.get(i).getCode_type())) {
                            // An empty 2D code type defaults to QRcode and is written back, like
                            // the barcode default.
                            excel_title_list.get(i).setCode_type("QRcode");
                        }
                        // An empty field name skips every branch here and leaves btm null.
                        if ((excel_title_list.get(i).getCode_type()).equals("DATA Matrix") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.DATA_MATRIX);
                        } else if ((excel_title_list.get(i).getCode_type()).equals("PDF417") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.PDF_417);
                        } else if ((excel_title_list.get(i).getCode_type()).equals("QRcode") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.QR_CODE);
                        }
                        BarcodeSticker bisticker = new BarcodeSticker(height, new BitmapDrawable(btm), Sticker.TYPE_QRCODE);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                        }
                        bisticker.setColumnData(s);
                        bisticker.setData(cNameList.get(i).getName());
                        bisticker.setFormat(excel_title_list.get(i).getCode_type());
                        bisticker.setEditable(true);
                        mExSticker.addStickerToEdge(bisticker);
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                        mExSticker.getCurrentSticker().getMatrix().setScale(2, 2);
                    }
                }
            }
        } else {
            toast("数据错误，导入失败");
        }
    }

    private boolean isImageSizeOverlap() {
        // Returns true, with a toast, when the image sticker limit is reached.
        if (mExSticker.isImageStickersFull()) {
            toast("图片数目已达上限");
            return true;
        }

        return false;
    }

    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };//获取位置相关权限
    private LocationPermissionDialog locationPermissionDialog;//位置权限提示框

    private void showLocationPermissionDialog() {
        if (!hasPermissions(LOCATION_PERMISSION)) {
            // The dialog is created on first need and reused after.
            if (null == locationPermissionDialog) {
                (locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                    @Override
                    public void onCancel() {
                        if (!isLocationEnabled()) {
                            showToast(getResources().getString(R.string.local_notice));
                        }
                    }

                    @Override
                    public void onConfirm() {
                        requestLocationPermissions();
                    }
                })).setTextData(getResources().getString(R.string.pemission_location));
            }
            locationPermissionDialog.show();
        } else {
            // When the permissions are already held, the dialog is skipped.
            requestLocationPermissions();
        }
    }

    private static String formatIndex(int value) {
        return "" + value;
    }

    private void showToastMessage(String message) {
        Toast.makeText(HStickerActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void setPrintLength() {
        // Pixels per millimetre, taking the canvas height as 12 mm; the int division truncates.
        // Height 360 gives 30, so a horizontal width of 1500 shows "50mm". Heights under 12 give 0
        // here.
        float wm = mExSticker.getHeight() / 12;
        lxPagerLength.setText(getResources().getString(R.string.cd) + ":" + (int) (mExSticker.getHorizontalWidth() / wm) + "mm");
    }

    private ScanGoodsBO scanResultBO;

    /**
     * Adds six text stickers in fixed order: code, name, maker address, spec, trademark, price.
     * Empty values show "无". They fill three rows of the two-column grid, at y 0, 100 and 200.
     */
    private void setScanGoodsData() {
        List<String> scanGoodsDataList = new ArrayList<>();
        scanGoodsDataList.add(scanResultBO.getCode());
        scanGoodsDataList.add(scanResultBO.getGoodsName());
        scanGoodsDataList.add(scanResultBO.getManuAddress());
        scanGoodsDataList.add(scanResultBO.getSpec());
        scanGoodsDataList.add(scanResultBO.getTrademark());
        scanGoodsDataList.add(scanResultBO.getPrice());
        for (int i = 0; i < scanGoodsDataList.size(); i++) {
            String scanStr = TextUtils.isEmpty(scanGoodsDataList.get(i)) ? "无" : scanGoodsDataList.get(i);
            TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
            sticker.setEditable(true);
            sticker.setDisplayText(scanStr);
            sticker.setTextSize(30 * dm.density);
            sticker.resizeText();
            sticker.setFromScan(true);
            mExSticker.addStickerToEdge(sticker);
            if (i % 2 == 0) {
                if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                }
            } else {
                if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                }
            }
        }
    }

    //长按
    private LongClickTask longClickTask;
    private Timer mTimer;

    private void onLongTouchListener() {
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Pressing an arrow starts repeating through LongClickTimer, with id 0 left, 1 up,
                // 2 right, 3 down. Any other view keeps 0.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int id = 0;//默认向左
                    if (view == lyUpward) {
                        id = 1;
                    } else {
                        if (view == lyRight) {
                            id = 2;
                        } else if (view == lyDown) {
                            id = 3;
                        }
                    }
                    LongClickTimer(id, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing stops both the timer and the task and clears them, so the next
                    // press starts fresh.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                // Consuming every event keeps ACTION_UP coming to this listener.
                return true;
            }
        };
        lyLeft.setOnTouchListener(onTouchListener);
        lyUpward.setOnTouchListener(onTouchListener);
        lyRight.setOnTouchListener(onTouchListener);
        lyDown.setOnTouchListener(onTouchListener);
    }

    private void pushImg(String url) {
        // The object key is the prefix, the current millis and a random eight-digit number:
        // (random*9+1)*10^7 always falls between 10000000 and 99999999.
        url_qrcode = "url_qrcode/" + "YXQPrint_"
                + "_" + System.currentTimeMillis() + "_"
                + (int) ((Math.random() * 9 + 1) * 10000000);

        // Uploads the local file at url into bucket yxqnormal under that key.
        PutObjectRequest put = new PutObjectRequest("yxqnormal", url_qrcode, url);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 进度逻辑
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.e("pushCover", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // Callers learn the result only through EventBus: PUSH_IMG on success,
                // PUSH_IMG_ERROR on failure.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
        // Blocks the calling thread until the upload task finishes.
        task.waitUntilFinished();
    }

    private void readVIew(String boarId) {//增加浏览量
        HashMap<String, Object> param = new HashMap<>();
        param.put("print_count", "1");
        param.put("id", boarId);
        // Sends print_count 1 for the given id; the response is ignored.
        MidenoService.postWithLoding(this, ParamUtil.requestParams(param), ServiceInterface.add_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String result, String message) {
            }
        });
    }

    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                // Location switched off only shows a notice. The scan dialog opens whether
                // permission was granted or denied.
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();
            }
        });
    }
}
