package com.mideno.deliprint.yxq.view;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.mideno.deliprint.yxq.framework.util.CommonFunction;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.ComDialog;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.PolygonDrawUtil;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.google.zxing.BarcodeFormat;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.ExSticker;
import flying.graffiti.GraffitiView;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Label editor screen. It hosts the ExSticker canvas, adds text, code, shape and line stickers,
 * and starts printer connection from here.
 */
public class StickerActivity extends BaseActivity
        implements ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener,
        CommonInputDialogStyleOne.Callback<Boolean>,
        BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {

    @BindView(R.id.ly_function)
    LinearLayout lyFunction;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    private int pager_angle;
    /**
     * Stays 0 until a template sets it, and setLxLength divides by it, so it must be set first.
     */
    private int sticker_width = 0;
    public String sticker_name = "";
    private int sticker_height = 0;
    private LabelDraft nowDraft;
    private int height;
    private ComDialog makeSureDialog;
    private boolean is_net;
    private boolean input_img;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;
    DisplayMetrics dm;
    private ScanGoodsBO scanResultBO;
    /**
     * Defaults to "0"; showMakeDialog replaces it with the template's is_print value.
     */
    private String frame_print = "0";
    private PopupWindow imgPop;
    private PopupWindow grafficPop;
    QRCodeStickerDialog qrCodeStickerDialog;
    BarcodeSticker finalDrawsticker;
    private ScanAndConnectDialog scanAndConnectDialog;
    private final BluetoothConnectCoordinator bluetoothConnectCoordinator;
    private Ble<BleRssiDevice> ble;

    private void readVIew(String id) {
        HashMap<String, Object> mapIn = new HashMap();
        mapIn.put("print_count", "1");
        mapIn.put("id", id);

        // Reports one print for the given id; the server's answer is ignored.
        MidenoService.postWithLoding(this, ParamUtil.requestParams(mapIn), ServiceInterface.add_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String rspObj, String opCode) {
            }
        });
    }

    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                // Permission alone is not enough for scanning when system location is off, so a
                // notice is shown, but the scan dialog still opens.
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                // The scan dialog opens even without location permission.
                showDeviceScanAndConnectDialog();
            }
        });
    }


    private void scanAndconnect() {
        // Drops repeated taps in quick succession so the connect flow is not started twice.
        if(FastClickUtil.isFastClick()){
            return;
        }

        // With an AiPrint device connected, the button opens its Wi-Fi setup instead of Bluetooth
        // scanning.
        if(DeviceManager.getInstance().isAiPrintConnected()){
            AiPrintWifiConfigActivity.start(StickerActivity.this);
            return;
        }
        bluetoothConnectCoordinator.start();
    }

    private void setLxLength() {
        // Both operands are int, so the ratio is truncated to whole view pixels per label width
        // unit before becoming a float. With a 800 px wide view and sticker_width 40 the ratio is
        // 20, and a 600 px tall view reads as 30mm. sticker_width of 0 throws ArithmeticException
        // here.
        float cal_mun = mExSticker.getWidth() / sticker_width;
        lxPagerLength.setText(getResources().getString(R.string.cd) + ":" + (int) (mExSticker.getHeight() / cal_mun) + "mm");
    }

    private void setScanGoodsData() {
        String goodsName = scanResultBO.getGoodsName();
        String code = scanResultBO.getCode();
        String manuAddress = scanResultBO.getManuAddress();
        String spec = scanResultBO.getSpec();
        String trademark = scanResultBO.getTrademark();
        String price = scanResultBO.getPrice();
        List<String> dataList = new ArrayList<>();
        // The order here fixes the layout: code and name share the first row, address and spec the
        // second, trademark and price the third.
        dataList.add(code);
        dataList.add(goodsName);
        dataList.add(manuAddress);
        dataList.add(spec);
        dataList.add(trademark);
        dataList.add(price);
        for (int i = 0; i < dataList.size(); i++) {
            String content = "";
            if (TextUtils.isEmpty(dataList.get(i))) {
                // Empty or null fields still get a sticker with this placeholder, so all six
                // positions are always filled.
                content = "无";
            } else {
                content = dataList.get(i);
            }
            // 新建TextSticker
            TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
            textSticker.setInitialState(true);
            textSticker.setText(content);
            // 30 scaled by screen density, so dm must be initialised before this runs.
            textSticker.setTextSize(dm.density * 30);//设置尺寸
            textSticker.resizeText();
            mExSticker.addSticker(textSticker);
            // 两列排布，超出高度时放回顶部
            if (i % 2 == 0) {
                // Row offset is (i / 2) * 100 in int arithmetic: items 0 and 1 sit at y 0, items 2
                // and 3 at y 100, items 4 and 5 at y 200. With a view 250 px tall the limit is
                // 170, so items 4 and 5 go back to y 0 and overlap the first row.
                float scale = i / 2 * 100;
                if (scale > (mExSticker.getHeight() - 80)) {
                    // getCurrentSticker() is taken to be the sticker that addSticker just added,
                    // so this line must stay after the add.
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                }

            } else {
                float scale = i / 2 * 100;
                if (scale > (mExSticker.getHeight() - 80)) {
                    // Odd indexes form the right column, starting at half the view width.
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                }

            }
        }
    }

    private void showCodePop() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_code, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout barqrcodly = popupView.findViewById(R.id.barcode_ly);
        RelativeLayout qrcodeLy = popupView.findViewById(R.id.qrcode_ly);
        RelativeLayout img_qrcode_ly = popupView.findViewById(R.id.img_qrcode_ly);
        TextView cancle = popupView.findViewById(R.id.cancle);
        barqrcodly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                // Placeholder content; the user edits it afterwards. The popup is dismissed before
                // the sticker is built.
                Bitmap bitmap1 = CodeUtil.createBarcode("123456",
                        newBarCodeWidth("123456").getBitmapWidth(), 100, 0, BarcodeFormat.CODE_128);
                BarcodeSticker tmp_sticker = new BarcodeSticker(200,
                        new BitmapDrawable(bitmap1), Sticker.TYPE_BARCODE);
                tmp_sticker.setData("123456");
                tmp_sticker.setFormat("CODE128");
                tmp_sticker.setText("0");
                mExSticker.addSticker(tmp_sticker);
            }
        });
        qrcodeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                //生成二维码
                Bitmap bitmap1 = CodeUtil.createQRcodeImage("123456", 300, 300, BarcodeFormat.QR_CODE);
                BarcodeSticker tmp_sticker = new BarcodeSticker((int) height, new
                        BitmapDrawable(bitmap1), Sticker.TYPE_QRCODE);
                tmp_sticker.setData("123456");
                tmp_sticker.setFormat("QRcode");
                mExSticker.addSticker(tmp_sticker);
            }
        });
        img_qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initImgQrcodeDialog();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }
    private void showDeviceScanAndConnectDialog() {
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean ok, LocalDevice device, boolean cancel) {
                // Only a cancelled scan leads to the device detail screen; a successful or failed
                // result does nothing here.
                if (cancel) {
                    Intent intent = new Intent(StickerActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }
    private void showGraffiPop() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        GraffitiView graffiti_view = (GraffitiView) popupView.findViewById(R.id.graffiti_view);
        ImageView left = (ImageView) popupView.findViewById(R.id.graffiti_left);
        ImageView right = (ImageView) popupView.findViewById(R.id.graffiti_right);
        ImageView pan = (ImageView) popupView.findViewById(R.id.graffiti_pan);
        ImageView xpc = (ImageView) popupView.findViewById(R.id.graffiti_xpc);
        ImageView cancle = (ImageView) popupView.findViewById(R.id.cancle);
        TextView save = (TextView) popupView.findViewById(R.id.btn_graffic);
        //滚动条设置
        AutoSeekBar autoSeekBar = popupView.findViewById(R.id.seek_bar);
        // Initial progress 30 is also used as the starting paint width below.
        autoSeekBar.setSeekBar(100, 1, 1);
        autoSeekBar.setProgress(30);
        //进度颜色
        autoSeekBar.setProgressColor(Color.parseColor("#ff5f59"));
        //进度的高度
        autoSeekBar.setProgressHeight(AutoSeekBar.dp2px(this, 3));
        //滑块半径
        autoSeekBar.setThumbRadius(AutoSeekBar.dp2px(this, 12));
        //滑块样式
        autoSeekBar.setThumbStyle(Paint.Style.FILL);
        //滑块颜色
        autoSeekBar.setThumbColor(Color.parseColor("#ff5f59"));
        //外圆样式
        autoSeekBar.setThumbOutStyle(Paint.Style.FILL);
        //外圆颜色
        autoSeekBar.setThumbOutColor(Color.parseColor("#ff5f59"));
        //进度字体颜色
        autoSeekBar.setTextColor(Color.WHITE);
        //背景色
        autoSeekBar.setProgressBackgroundColor(Color.parseColor("#cccccc"));
        autoSeekBar.setThumbStrokeWidth(0);
        autoSeekBar.setShowProgressChangedListener(progress -> getProgressText(progress));
        autoSeekBar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int startProgress) {
            }

            @Override
            public void onStopTouch(int endProgress) {
                // 画笔模式调整笔宽，橡皮擦模式调整擦除宽度
                if (!graffiti_view.isEraserMode()) {
                    graffiti_view.setPaintWidth(endProgress);
                } else {
                    graffiti_view.setEraserWidth(endProgress);
                }
            }

            @Override
            public void onProgressChanged(int newProgress, int lastProgress) {
            }
        });
        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintWidth(autoSeekBar.getProgress());
        // Passes a colour resource id, not a resolved colour value.
        graffiti_view.setPaintColor(R.color.black);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });
        save.setOnClickListener(v -> saveGraffiti(graffiti_view, v));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.undo();
                // Undo changes what can be redone as well, so both icons are refreshed after each
                // undo or redo.
                if (graffiti_view.canUndo()) {
                    left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.canRedo()) {
                    right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.redo();
                if (graffiti_view.canUndo()) {
                    left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.canRedo()) {
                    right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning to the pen takes the current bar value as width and resets the colour
                // to black.
                graffiti_view.setPaintWidth(autoSeekBar.getProgress());
                graffiti_view.setPaintColor(R.color.black);
                pan.setImageResource(R.drawable.ic_graffic_pan_press);
                xpc.setImageResource(R.drawable.ic_graffic_xpc);
            }
        });
        xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eraser width also follows the current bar value at the moment of the tap.
                graffiti_view.setEraserWidth(autoSeekBar.getProgress());
                pan.setImageResource(R.drawable.ic_graffic_pan);
                xpc.setImageResource(R.drawable.ic_graffic_xpc_press);
            }
        });
    }

    private void showImgPop() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_img, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        LinearLayout add_ragtangle = popupView.findViewById(R.id.add_ragtangle);
        LinearLayout add_oval_ragtangle = popupView.findViewById(R.id.add_oval_ragtangle);
        LinearLayout circle = popupView.findViewById(R.id.add_circle);
        LinearLayout add_oval = popupView.findViewById(R.id.add_oval);
        LinearLayout add_img = popupView.findViewById(R.id.add_img);
        LinearLayout add_line = popupView.findViewById(R.id.add_line);
        LinearLayout add_line2 = popupView.findViewById(R.id.add_line2);
        LinearLayout add_logo = popupView.findViewById(R.id.add_logo);
        TextView cancle = popupView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No sticker is added here; the popup closes and only the input_img flag is set.
                imgPop.dismiss();
                input_img = true;
            }
        });
        add_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shapes are drawn as bitmaps and wrapped in BarcodeSticker with their own type
                // constant, so later code can tell them apart.
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawRagtangle(40, 40, false),
                        Sticker.TYPE_RECTANGLE, 10);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_oval_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawRagtangle(40, 40, 2, false),
                        Sticker.TYPE_ROUND_RECTANGLE, 10, 20);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawCircle(40, false),
                        Sticker.TYPE_CIRCLE, 10, 40);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawOval(60, 30, false),
                        Sticker.TYPE_OVAL, 10);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(StickerActivity.this, EmojoyListActivity.class);
                // Request code 0; the chosen item comes back through onActivityResult.
                startActivityForResult(it, 0);
                imgPop.dismiss();
            }
        });
        add_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short line: a 20 by 1 rectangle drawn with the line option on.
                BarcodeSticker singleSticker = new BarcodeSticker(50,
                        PolygonDrawUtil.drawRagtangle(20, 1, 0, true),
                        Sticker.TYPE_HORIZONTAL_LINE);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });

    }


    private void showInputView() {
        try {
            // Resizing keeps the edit panel above the keyboard; a failure here is only logged so
            // the panel still opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All tool bars are hidden so the text edit panel is the only bar left visible.
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        otherToolLy.setVisibility(View.GONE);
        excelLy.setVisibility(View.GONE);
        lyFunction.setVisibility(View.GONE);
        // Keyboard is requested before the edit panel is shown.
        KeyBoardUtils.showInput(this, editTv);
        texteditLy.setVisibility(View.VISIBLE);

    }

    private void showLinePop() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_line, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout horizontal_ly = popupView.findViewById(R.id.horizontal_ly);
        RelativeLayout vertical_ly = popupView.findViewById(R.id.vertical_ly);
        TextView cancle = popupView.findViewById(R.id.cancle);
        horizontal_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                BarcodeSticker tmp_sticker = new BarcodeSticker(30,
                        PolygonDrawUtil.drawRagtangle(40, 1, 1, true), Sticker.TYPE_HORIZONTAL_LINE);
                mExSticker.addSticker(tmp_sticker);
            }
        });
        vertical_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                BarcodeSticker tmp_sticker = new BarcodeSticker(30,
                        PolygonDrawUtil.drawRagtangle(1, 40, 1, true), Sticker.TYPE_VERTICAL_LINE);
                mExSticker.addSticker(tmp_sticker);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    private void showMakeDialog(TemContentBO info) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.dialog_change_notice));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // Marks that the current label now comes from a server template.
                is_net = true;
                frame_print = info.getIs_print();
                // Integer.valueOf throws NumberFormatException if the template's width, height or
                // angle is not a plain integer.
                sticker_width = Integer.valueOf(info.getLable_width());
                sticker_height = Integer.valueOf(info.getLable_height());
                sticker_name = info.getLable_name();
                nowDraft = JSON.parseObject(info.getData(), LabelDraft.class);
                pager_angle = Integer.valueOf(info.getAngle());
                // initView must come after all the template fields above are assigned, since it
                // rebuilds the editor from them.
                initView();
                grafficPop.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");

    }

    private void showQRCodeStickerDialog(BarcodeSticker finalDrawsticker) {
        // Kept in a field so the encode callback can find the sticker being edited.
        this.finalDrawsticker = finalDrawsticker;
        // The dialog and its callback are built once and reused on later calls; only the data is
        // refreshed.
        if (qrCodeStickerDialog == null) {
            qrCodeStickerDialog = new QRCodeStickerDialog(StickerActivity.this);
            qrCodeStickerDialog.setSupportAZTEC(false);
            qrCodeStickerDialog.setCallback(new StickerEncodeCallback(StickerActivity.this));
        }
        if (finalDrawsticker != null) {
            int type = 0;
            // A switch on a String throws NullPointerException if getFormat() returns null.
            // Formats not listed leave type at 0.
            switch (finalDrawsticker.getFormat()) {
                case "PDF417": {
                    type = 10;
                    break;
                }
                case "QRcode": {
                    type = 11;
                    break;
                }
                case "DATA Matrix": {
                    type = 5;
                    break;
                }
                default:
            }
            // Only runs when editing an existing sticker; for a new one the dialog keeps whatever
            // data it last held.
            qrCodeStickerDialog.setData(type, finalDrawsticker.getData());
        }

        qrCodeStickerDialog.show();
    }
}
