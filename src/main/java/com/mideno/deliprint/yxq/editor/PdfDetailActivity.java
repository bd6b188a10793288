/*
 * Displays the pages of a PDF as label previews and prints them through DeviceManager; when no
 * printer is connected, it starts a Bluetooth LE scan and connect flow instead. Pages come either
 * from rendering the file named in the launching intent or from a sticky PDF_CROP_BITMAP event,
 * and both routes store them in imagList and then call showFirstPage. The fields imagList, index,
 * width, hight and bitmap are shared by the UI thread, the download pool and the single pool.
 * Preview refreshes, print runs and the final recycling all queue on the single pool, so they run
 * in the order they were submitted. initData and initListener use the views bound in initView, so
 * initView must run before them.
 */
package com.mideno.deliprint.yxq.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.editor.listener.SoftKeyBoardListener;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.eventbus.EventBusListEntity;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfDetailActivity extends InitActivity {
    public static final int LOCATION_REQUEST_CODE = 1001;

    /**
     * Coarse and fine location are checked and requested together, under LOCATION_REQUEST_CODE.
     */
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Built by pdfToBitmap, which returns this same list, so after a render it is the list stored
     * in imagList.
     */
    List<Bitmap> bitmapList;
    private LocationPermissionDialog locationPermissionDialog;
    /**
     * Returns a new bitmap the same size as bm, with bm drawn over a white fill. A null input
     * gives null.
     */
    public static Bitmap compressPic_new(Bitmap bm) {
        if (bm == null){
            return null;
        }
        int newWidth = 384;
        int width = bm.getWidth();
        int height = bm.getHeight();

        int pager_width = 384;

        Log.e("pager_width", pager_width + "");

        int newHeight = (height*pager_width)/width;
        Log.e("newWidth", newWidth + "");
        Log.e("newHeight", newHeight + "");

        // Pixels that bm leaves transparent come out white, such as the unpainted areas of a
        // freshly rendered PDF page.
        Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(bm, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
        return newbmp;
    }
    private LinearLayout ll_cut_one,ll_cut_two,ll_cut_three,ll_cut_four;
    private TextView tv_cut_one,tv_cut_two,tv_cut_three,tv_cut_four,tv_import,tv_menuce_width,tv_plus_width,tv_menuce_hight,tv_plus_hight,tv_width_w,tv_height_h;
    private EditText tv_peper_width,tv_peper_hight;
    private RelativeLayout rl_peperwidth,rl_peperhight;
    /**
     * Zero-based position of the previewed page in imagList; tv_index shows index + 1.
     */
    private int index = 0;
    private ImageView iv_bitmap,iv_left_click,iv_right_click;
    /**
     * Passed to every ScanAndConnectDialog this screen opens.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    /**
     * Request code sent with the system request to turn Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private ScanAndConnectDialog scanAndConnectDialog;
    private BluetoothAdapter mBluetoothAdapter;
    private RemoteDevice remoteDevice;
    private TextView tv_index, tv_total;

    @Override
    public void initData() {
        // Dismissed at the end of the first refreshUi, once the first page is shown.
        showLoadingDialog();
        remoteDevice = LocalCache.getRemoteDevice(this);
        if (remoteDevice != null) {
            // Any model whose name does not start with D100 gets only the custom size, which
            // starts at 50 x 30 mm; the three presets are disabled and the size fields stay
            // visible. D100 models start on the 100 x 100 mm preset with the size fields hidden.
            if (!remoteDevice.getModelName().startsWith("D100")) {
                ll_cut_four.setBackgroundResource(R.drawable.pdf_bg_red);
                tv_cut_four.setTextColor(Color.parseColor("#e75b50"));
                ll_cut_one.setEnabled(false);//不可选
                ll_cut_two.setEnabled(false);//不可选
                ll_cut_three.setEnabled(false);//不可选
                width = 50;
                hight = 30;
            } else {
                ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_red);
                tv_cut_one.setTextColor(Color.parseColor("#e75b50"));

                rl_peperwidth.setVisibility(View.GONE);
                rl_peperhight.setVisibility(View.GONE);
                width = 100;
                hight = 100;
            }

        } else {
            // Without a saved device, the first preset is highlighted and its 100 x 100 mm size
            // is used.
            ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_red);
            tv_cut_one.setTextColor(Color.parseColor("#e75b50"));
            rl_peperwidth.setVisibility(View.GONE);
            rl_peperhight.setVisibility(View.GONE);
            width = 100;
            hight = 100;
        }

        // The "bitmap" extra carries a file path, and only a path ending in ".pdf" is rendered.
        // cropPoints must be read first, because pdfToBitmap reads that field on the worker
        // thread.
        intent = getIntent();
        if (null != intent) {
           String filePath = intent.getStringExtra("bitmap");
           cropPoints = getIntent().getFloatArrayExtra("cropPoints");
           if (filePath != null && filePath.endsWith(".pdf")) {
               bitmapFile = new File(filePath);
               //调用获取pdf文件的方法，得到生成好的bitmap对象
               ThreadManager.getDownloadPool().execute(new Runnable() {
                   @Override
                   public void run() {
                       imagList = pdfToBitmap(PdfDetailActivity.this, bitmapFile.getPath());
                       runOnUiThread(() -> showFirstPage());
                   }
               });
           }

        }

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_import).setOnClickListener(this);
        ll_cut_one.setOnClickListener(this);
        ll_cut_two.setOnClickListener(this);
        ll_cut_three.setOnClickListener(this);
        ll_cut_four.setOnClickListener(this);
        iv_right_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single page nothing happens. Otherwise index stops at the last page and
                // the preview is redrawn, even when index did not change.
                if (imagList.size()==1){
                    return;
                }
                if (index < imagList.size() - 1) {
                    index = index + 1;
                }

                refreshUi();
                tv_index.setText(String.valueOf(index + 1));
            }
        });
        iv_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index never goes below 0, so a click on the first page only redraws it.
                if (index > 0) {
                    index = index - 1;
                }
                refreshUi();
                tv_index.setText(String.valueOf(index + 1));

            }
        });
        tv_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped. Printing needs either the DeviceManager
                // connection or its P850 printer to be connected; if neither is, the scan and
                // connect flow starts and nothing prints.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceManager.getInstance().isConnected() && !DeviceManager.getInstance().getPrinterP850().isConnected()) {
                    scanAndconnect();
                    return;
                } else {

                    AppContext.getInstance().addPrintEvent(1, -1);
                    // Runs on the single pool, so it waits for any queued preview refresh and
                    // processes pages one at a time.
                    ThreadManager.getSinglePool().execute(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog();
                            if (imagList != null && imagList.size() != 0) {
                                for (int i = 0; i < imagList.size(); i++) {
                                    // Pages that are null or already recycled are skipped.
                                    if (imagList.get(i)!=null && !imagList.get(i).isRecycled()) {
                                    }else {
                                        continue;
                                    }
                                    // Copies the loop counter into a final local so the lambdas
                                    // can capture it. The index field, which picks the previewed
                                    // page, is left unchanged.
                                    int index=i;
                                    runOnUiThread(() -> tv_index.setText(String.valueOf(index+1)));
                                    bitmap = imagList.get(i);
                                    // Print order is: whiten, scale to millimetres times dots per
                                    // mm, then grayscale. If getDotPerMM returned 8, a 50 x 30 mm
                                    // label would be 400 x 240 dots; the cast drops any fraction.
                                    bitmap = compressPic_new(bitmap);
                                    bitmap = setImgSize(bitmap, (int) (width * DeviceContextProxy.getInstance().getDotPerMM()), (int) (hight * DeviceContextProxy.getInstance().getDotPerMM()));
                                    bitmap = bitmap2Gray(bitmap);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            iv_bitmap.setImageBitmap(bitmap);
                                            tv_index.setText(String.valueOf(index+1));
                                        }
                                    });
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                    }else {
                                        continue;
                                    }
                                    // Arguments are type 2, print_type 0, one copy and outputType
                                    // 2. The width and height in dots fill the hight and gap
                                    // positions of print.
                                    print(bitmap, 2, 0, 1, (int) (width * DeviceContextProxy.getInstance().getDotPerMM()), (int) (hight * DeviceContextProxy.getInstance().getDotPerMM()), 2);
                                    // Unless the printer header size is 4, the task waits 3
                                    // seconds after each page before the next one. An interrupt is
                                    // rethrown unchecked, which ends this task.
                                    if (GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize() != 4) {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            }
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        });
        tv_menuce_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that is empty or not a number is ignored, as when the keyboard hides. The
                // value never goes below 1.
                int width_a;
                try {
                    width_a = Integer.parseInt(tv_peper_width.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // A value of 1 stays at 1, but the preview is still refreshed.
                if (width_a > 1) {
                    int width_o = --width_a;
                    width = width_o;
                    tv_peper_width.setText(String.valueOf(width_o));
                }
                refreshUi();

            }
        });
        tv_plus_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width_a;
                try {
                    // Counts up from the text in the field, not from width, so a number typed
                    // while the keyboard is still open becomes the base. There is no upper limit:
                    // 100 becomes 101.
                    width_a = Integer.parseInt(tv_peper_width.getText().toString()) + 1;
                } catch (NumberFormatException e) {
                    return;
                }
                width = width_a;
                tv_peper_width.setText(String.valueOf(width_a));
                refreshUi();

            }
        });
        tv_menuce_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hight_a;
                try {
                    // The height is kept at 1 or more in the same way as the width.
                    hight_a = Integer.parseInt(tv_peper_hight.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (hight_a > 1) {
                    int hight_o = --hight_a;
                    hight = hight_o;
                    tv_peper_hight.setText(String.valueOf(hight_o));
                }
                refreshUi();

            }
        });
        tv_plus_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hight_a;
                // Like the width plus button, this counts up from the field's text and has no
                // upper limit.
                try {
                    hight_a = Integer.parseInt(tv_peper_hight.getText().toString()) + 1;
                } catch (NumberFormatException e) {
                    return;
                }
                hight = hight_a;
                tv_peper_hight.setText(String.valueOf(hight_a));
                refreshUi();
            }
        });
        SoftKeyBoardListener.setListener(PdfDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }
            @Override
            public void keyBoardHide(int height) {
                // Typed sizes only take effect when the soft keyboard hides. A value that does not
                // parse is ignored.
                try {
                    // If the width parses but the height does not, width keeps its new value but
                    // no redraw happens.
                    width = Integer.parseInt(tv_peper_width.getText().toString());
                    hight = Integer.parseInt(tv_peper_hight.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                refreshUi();
            }
        });
    }

    @Override
    public void initView() {
        // Binds every view field that initData and initListener later use.
        iv_bitmap = (ImageView) findViewById(R.id.iv_bitmap);
        iv_left_click = (ImageView) findViewById(R.id.iv_left_click);
        iv_right_click = (ImageView) findViewById(R.id.iv_right_click);
        tv_index = (TextView) findViewById(R.id.tv_index);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_import = (TextView) findViewById(R.id.tv_import);
        ll_cut_one = (LinearLayout) findViewById(R.id.ll_cut_one);
        ll_cut_two = (LinearLayout) findViewById(R.id.ll_cut_two);
        ll_cut_three = (LinearLayout) findViewById(R.id.ll_cut_three);
        ll_cut_four = (LinearLayout) findViewById(R.id.ll_cut_four);
        tv_peper_width = (EditText) findViewById(R.id.tv_peper_width);
        tv_peper_hight = (EditText) findViewById(R.id.tv_peper_hight);
        rl_peperwidth = (RelativeLayout) findViewById(R.id.rl_peperwidth);
        rl_peperhight = (RelativeLayout) findViewById(R.id.rl_peperhight);
        tv_menuce_width = (TextView) findViewById(R.id.tv_menuce_width);
        tv_plus_width = (TextView) findViewById(R.id.tv_plus_width);
        tv_menuce_hight = (TextView) findViewById(R.id.tv_menuce_hight);
        tv_plus_hight = (TextView) findViewById(R.id.tv_plus_hight);
        tv_width_w = (TextView) findViewById(R.id.tv_width_w);
        tv_height_h = (TextView) findViewById(R.id.tv_height_h);
        tv_cut_one = (TextView) findViewById(R.id.tv_cut_one);
        tv_cut_two = (TextView) findViewById(R.id.tv_cut_two);
        tv_cut_three = (TextView) findViewById(R.id.tv_cut_three);
        tv_cut_four = (TextView) findViewById(R.id.tv_cut_four);
    }

    /**
     * When set, pdfToBitmap crops every rendered page with these points.
     */
    private float[] cropPoints;
    private File bitmapFile;

    /**
     * Passes its arguments on to DeviceManager.print in the order type, hight, gap, print_type,
     * copies, outputType.
     */
    private void print(Bitmap bitmap, int type, int print_type, int copies, int hight, int gap, int outputType) {
        DeviceManager.getInstance().print(bitmap, type, hight, gap, print_type, copies, outputType);
    }

    /**
     * Latest processed page, written by the preview and print tasks, shown in iv_bitmap and
     * recycled in onDestroy.
     */
    private Bitmap bitmap;

    /** Shows the first of the loaded pages with its page count and the paper size. */
    private void showFirstPage() {
        refreshUi();
        tv_index.setText("1");
        // The total comes from imagList, which may hold the rendered PDF or a list received by
        // event.
        tv_total.setText(String.valueOf(imagList.size()));
        // Puts the current size into the editable fields so the plus and minus buttons start from
        // it.
        tv_peper_width.setText(String.valueOf(width));
        tv_peper_hight.setText(String.valueOf(hight));
    }

    private void refreshUi() {
        showLoadingDialog();
        // Queued on the same single pool as printing, so previews and print runs never overlap.
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // With no pages, only the loading dialog is dismissed.
                if (imagList == null || imagList.size() == 0) {
                    runOnUiThread(() -> dismissLoadingDialog());
                    return;
                }
                bitmap = imagList.get(index);
                // Preview order is whiten, grayscale, then scale at a fixed 8 px per millimetre.
                // For example, a 100 x 150 mm label is previewed at 800 x 1200 px, whatever the
                // page's own proportions.
                bitmap = compressPic_new(bitmap);
                bitmap = bitmap2Gray(bitmap);
                bitmap = setImgSize(bitmap, width * 8, hight * 8);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_bitmap.setImageBitmap(bitmap);
                        tv_width_w.setText(width + "mm");
                        tv_height_h.setText(hight + "mm");
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Opened for each render; pdfToBitmap closes only the renderer.
     */
    ParcelFileDescriptor parcelFileDescriptor = null;
    PdfRenderer pdfRenderer = null;

    //转换pdf的方法
    private List<Bitmap> pdfToBitmap(Context context, String pdfPath) {
        // Open failures are printed and give an empty list. Pages are added in document order, so list index i is
        // page i + 1.
        File pdfFile = new File(pdfPath);
        // A fresh list on every call. Callers store it in imagList, so these bitmaps are the ones
        // later recycled in onDestroy.
        bitmapList = new ArrayList<>();

        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (parcelFileDescriptor != null) {
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pdfRenderer == null) {
            return bitmapList;
        }

        // Holds the pixel size of the first page. Each later page is passed to
        // BitmapUtils.getResizedBitmap with that width and height.
        int width_x=0;
        int height_x=0;
        //获取pdf中的页数
        int pageCount = pdfRenderer.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);
            // PDF page sizes are in points (1/72 inch) and are scaled to the screen density, capped
            // so a page is at most 2592 px wide, as in PdfProcessingActivity. A 612 pt wide page at
            // 480 dpi would be 4080 px, so it is drawn at 304 dpi, 2584 px. Multiplying before
            // dividing keeps the integer result exact to the pixel.
            int dpi = Math.min(getResources().getDisplayMetrics().densityDpi, 2592 * 72 / page.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * dpi / 72, page.getHeight() * dpi / 72, Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap starts fully transparent, so anything the page does not paint
            // stays transparent until compressPic_new puts white behind it.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            if (i==0) {
                width_x=bitmap.getWidth();
                height_x=bitmap.getHeight();
            }else {
                bitmap = BitmapUtils.getResizedBitmap(this,width_x,height_x, bitmap, -1, 0);
            }
            // The same crop points apply to every page, after any resize.
            if (cropPoints != null) {
                bitmap = BitmapUtils.cropBitmapUsingCreate(bitmap, cropPoints);
            }
            bitmapList.add(bitmap);
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next one opens.
            page.close();

        }

        pdfRenderer.close();
        return bitmapList;
    }

    /**
     * Both outcomes lead to the scan dialog. When permission is granted but location services are
     * off, a notice is shown first.
     */
    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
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
    /**
     * Pages used for preview and printing. It is assigned on the download pool and read on the
     * single pool and the UI thread.
     */
    private List<Bitmap> imagList;
    private void scanAndconnect() {
        // When the device has LE support but the adapter is missing or off, the system is asked to
        // turn Bluetooth on, and the permission step is not reached from here. With Bluetooth on,
        // the location permission flow runs next.
        if (FastClickUtil.isFastClick()) return;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
            return;
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            hasLocationPermissions();
        }
    }

    /**
     * Label size in whole millimetres. Presets set it directly; the custom option keeps whatever
     * size was last in use.
     */
    private int hight, width;

    /**
     * Highlights the chosen option in red and greys the rest. The three presets fix the width at
     * 100 mm and the height at 100, 150 or 200 mm, and hide the size fields. The fourth option
     * shows the fields filled with the current size. The preview is refreshed in every case, and
     * an unknown id changes nothing but still triggers a refresh.
     */
    private void setBackground(int id_a) {
        switch (id_a) {
            case R.id.ll_cut_one:
                ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_red);
                ll_cut_two.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_three.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_four.setBackgroundResource(R.drawable.pdf_bg_gray);
                tv_cut_one.setTextColor(Color.parseColor("#e75b50"));
                tv_cut_two.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_three.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_four.setTextColor(Color.parseColor("#bcbcbc"));
                rl_peperwidth.setVisibility(View.GONE);
                rl_peperhight.setVisibility(View.GONE);
                width = 100;
                hight = 100;
                break;
            case R.id.ll_cut_two:
                ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_two.setBackgroundResource(R.drawable.pdf_bg_red);
                ll_cut_three.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_four.setBackgroundResource(R.drawable.pdf_bg_gray);
                tv_cut_one.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_two.setTextColor(Color.parseColor("#e75b50"));
                tv_cut_three.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_four.setTextColor(Color.parseColor("#bcbcbc"));
                rl_peperwidth.setVisibility(View.GONE);
                rl_peperhight.setVisibility(View.GONE);
                width = 100;
                hight = 150;
                break;
            case R.id.ll_cut_three:
                ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_two.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_three.setBackgroundResource(R.drawable.pdf_bg_red);
                ll_cut_four.setBackgroundResource(R.drawable.pdf_bg_gray);
                tv_cut_one.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_two.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_three.setTextColor(Color.parseColor("#e75b50"));
                tv_cut_four.setTextColor(Color.parseColor("#bcbcbc"));
                rl_peperwidth.setVisibility(View.GONE);
                rl_peperhight.setVisibility(View.GONE);
                width = 100;
                hight = 200;
                break;
            case R.id.ll_cut_four:
                ll_cut_one.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_two.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_three.setBackgroundResource(R.drawable.pdf_bg_gray);
                ll_cut_four.setBackgroundResource(R.drawable.pdf_bg_red);
                tv_cut_one.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_two.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_three.setTextColor(Color.parseColor("#bcbcbc"));
                tv_cut_four.setTextColor(Color.parseColor("#e75b50"));
                rl_peperwidth.setVisibility(View.VISIBLE);
                rl_peperhight.setVisibility(View.VISIBLE);
                tv_peper_width.setText(String.valueOf(width));
                tv_peper_hight.setText(String.valueOf(hight));
                break;
        }
        refreshUi();

    }

    /**
     * Builds a new dialog on each call. Only a result with isCloseDevice set does anything: it
     * opens DeviceDetailActivity.
     */
    private void showDeviceScanAndConnectDialog() {
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isSuccess, LocalDevice device, boolean isCloseDevice) {
                if (isCloseDevice) {
                    Intent intent = new Intent(PdfDetailActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    /**
     * Scales the two axes separately, so the aspect ratio is not kept. For example, 2584 x 3344
     * scaled to 800 x 800 uses about 0.31 across and 0.24 down. Filtering is on, and the source
     * bitmap is left as it is.
     */
    public Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBm;
    }

    /**
     * 将彩色图转换为灰度图
     *
     * @param img 位图
     * @return 返回转换好的位图
     */
    public Bitmap bitmap2Gray(Bitmap img) {
        // 创建一个同样大小的位图
        Bitmap grayImg = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个画布
        Canvas canvas = new Canvas(grayImg);
        // 创建画笔
        Paint paint = new Paint();
        // 创建颜色变换矩
        ColorMatrix colorMatrix = new ColorMatrix();
        // 设置饱和度，0：灰白色，1:原图
        colorMatrix.setSaturation(0);
        // 创建一个存放颜色变换的过滤器
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        // 用画笔装载这个颜色换的过滤器
        paint.setColorFilter(filter);
        // 在画布上将原图重新绘制
        canvas.drawBitmap(img, 0, 0, paint);
        // A new bitmap is returned and img is not recycled here. Pixels that were transparent in
        // img stay transparent.
        return grayImg;
    }

    @Override
    public boolean isLocationEnabled() {
        int locationMode;
        try {
            // A missing LOCATION_MODE setting is treated as location being off.
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    private void hasLocationPermissions() {
        // Runs on the UI thread because it may show a dialog. The explanation dialog is created
        // once and reused on later calls. Cancelling it only warns when location is off and opens
        // no scan dialog.
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            requestLocationPermissions();
                        }

                        @Override
                        public void onCancel() {
                            if (!isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }

                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                // When permission is already held, the flow goes straight to
                // requestLocationPermissions, which ends at the scan dialog.
                requestLocationPermissions();
            }
        });
    }
    @Override
    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    @Override
    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        requestPermission(callback, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_detail;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        // Each preset is routed through setBackground with its own view id, which matches the case
        // that was taken.
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_cut_one:
                setBackground(ll_cut_one.getId());
                break;
            case R.id.ll_cut_two:
                setBackground(ll_cut_two.getId());
                break;
            case R.id.ll_cut_three:
                setBackground(ll_cut_three.getId());
                break;
            case R.id.ll_cut_four:
                setBackground(ll_cut_four.getId());
                break;
        }
    }

    private Intent intent;
    /**
     * Recycles every page, including a list received through the sticky event (taken off the bus
     * on receipt), plus the last processed bitmap, once the print and preview tasks queued before
     * on the single pool are done. None of them may be used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling is queued behind any pending print or preview work instead of running at once.
        ThreadManager.getSinglePool().execute(() -> {
            if (imagList!=null && imagList.size()!=0){
                for (int i = 0; i < imagList.size(); i++) {
                    imagList.get(i).recycle();
                }
            }
            if (bitmap!=null){
                bitmap.recycle();
            }
        });
        dismissLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not read, so the pages already loaded stay in place.
        super.onNewIntent(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        super.onEvent(entity);
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(entity.getId())) {
            // The dialog is shown only while this screen is resumed and not closing.
            if (isResume && !isFinishing() && !isDestroyed()) {
                showDeviceScanAndConnectDialog();
            }
        }
    }

    /**
     * Sticky, so a list posted before this activity registered is still delivered. PDF_CROP_BITMAP
     * replaces the pages shown and printed, and is taken off the bus, as this screen recycles the
     * pages when it closes. The index field is not reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(EventBusListEntity entity) {
        String id = entity.getId();
        switch (id) {
            case "PDF_CROP_BITMAP":
                // Taken off the bus before use, so the same list is not delivered again to a later
                // instance.
                EventBus.getDefault().removeStickyEvent(entity);
                List<Bitmap> mBitMapList = entity.getData();
                Log.d("pdfde,","mBitMapList:"+mBitMapList.size());
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only the list reference is replaced; pages held before are not recycled
                        // here.
                        imagList = mBitMapList;
                        Log.d("pdfde,","mBitMapList,imagList:"+imagList.size());
                        runOnUiThread(() -> showFirstPage());
                    }
                });
                break;
        }
    }

    @Override
    public void setStatusBar() {
        // In full screen mode the root view fits the system windows instead of using the base
        // status bar handling.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }
    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped. The toast is posted to the UI thread so callers on
        // any thread can use this.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        }
    }
}
