package com.mideno.deliprint.yxq.view;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.framework.util.CommonFunction;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.utils.ComDialog;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.PolygonDrawUtil;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import flying.exsticker.HorizontalExSticker;
import flying.graffiti.GraffitiView;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.StickerIo;

import java.io.File;
import java.util.HashMap;
import imageutil.BitmapJoiner;
import kr.co.namee.permissiongen.PermissionSuccess;
import permission.PermissionRequest;

/**
 * Landscape label editor that receives operate and select events from its HorizontalExSticker
 * canvas.
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {
    /**
     * Width and height stay 0 until a template sets them.
     */
    private int sticker_width = 0;//画布宽度
    public String sticker_name = "";//标签名称
    private int sticker_height = 0;//画布高度

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;

    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.ly_function)
    LinearLayout lyFunction;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;


    LinearLayout netEmptyLy;

    private PopupWindow imgPop, grafficPop;
    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;
    ImgQrcode mImgQrcodeInfo;
    /**
     * Set to true once a network template has replaced the canvas contents.
     */
    private boolean is_net;//是否是网络地址
    /**
     * Kept as a string because it is replaced directly with the template's is_print value.
     */
    private String frame_print = "0";//判断是否与打印关联
    private int pager_angle;//标签角度
    private int height;
    private ComDialog makeSureDialog;

    private LabelDraft nowDraft;


    private void showCodePop()
    {
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        // imgPop is shared with showImgPop and showLinePop, and each call reassigns it. Every
        // dismiss() below closes the popup most recently stored in the field.
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout barcode_ly = (RelativeLayout) view.findViewById(R.id.barcode_ly);
        RelativeLayout qrcode_ly = (RelativeLayout) view.findViewById(R.id.qrcode_ly);
        RelativeLayout img_qrcode_ly = (RelativeLayout) view.findViewById(R.id.img_qrcode_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        barcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initBarcodeDialog(null);
            }
        });
        qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initQrcodeDialog(null);

            }
        });
        img_qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPop.dismiss();
                initImgQrcodeDialog();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        // loadingDialog can still be null if no loading dialog was ever created.
        if (loadingDialog != null) {
            // The progress is reset to 0 before dismissing, so the next showing starts from zero.
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();

        }

    }

    private LoadingRundDialog loadingDialog;

    private void showDeviceScanAndConnectDialog() {
        // A new dialog is built on each call. Only jumpDetail is acted on, and the result and
        // connected device are ignored here.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean result, LocalDevice connectedDevice, boolean jumpDetail) {
                if (jumpDetail) {
                    Intent intent = new Intent(HStickerActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    private ScanAndConnectDialog scanAndConnectDialog;
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    private void showGraffiPop() {
        View view = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        GraffitiView graffiti_view = (GraffitiView) view.findViewById(R.id.graffiti_view);
        ImageView graffiti_left = (ImageView) view.findViewById(R.id.graffiti_left);
        ImageView graffiti_right = (ImageView) view.findViewById(R.id.graffiti_right);
        ImageView graffiti_pan = (ImageView) view.findViewById(R.id.graffiti_pan);
        ImageView graffiti_xpc = (ImageView) view.findViewById(R.id.graffiti_xpc);
        ImageView cancel_tv = (ImageView) view.findViewById(R.id.cancle);
        TextView btnDialogGraffic = (TextView) view.findViewById(R.id.btn_graffic);
        AutoSeekBar seekBar = (AutoSeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setSeekBar(100, 1, 1);
        seekBar.setProgress(30);
        seekBar.setProgressColor(Color.parseColor("#ff5f59"));
        seekBar.setProgressHeight(AutoSeekBar.dp2px(this, 3));
        seekBar.setThumbRadius(AutoSeekBar.dp2px(this, 12));
        seekBar.setThumbStyle(Paint.Style.FILL);
        seekBar.setThumbColor(Color.parseColor("#ff5f59"));
        seekBar.setThumbOutStyle(Paint.Style.FILL);
        seekBar.setThumbOutColor(Color.parseColor("#ff5f59"));
        seekBar.setTextColor(Color.WHITE);
        seekBar.setProgressBackgroundColor(Color.parseColor("#cccccc"));
        seekBar.setThumbStrokeWidth(0);
        seekBar.setShowProgressChangedListener(progress -> progressLabel(progress));
        seekBar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {
                // The size is applied only when the finger lifts, because onProgressChanged does
                // nothing. The same slider value sets either the pen width or the eraser size,
                // depending on the current mode.
                if (!graffiti_view.isEraserMode()) {
                    graffiti_view.setPaintWidth(progress);
                } else {
                    graffiti_view.useEraser(progress);
                }
            }

            @Override
            public void onProgressChanged(int progress, int min) {

            }
        });
        graffiti_view.setGraffitiable(true);//设置可涂鸦
        // The pen starts at the slider's initial progress of 30, so the first stroke matches what
        // the slider shows.
        graffiti_view.setPaintWidth(seekBar.getProgress());//设置画笔宽度
        graffiti_view.setPaintColor(R.color.black);//设置画笔颜色
        btnDialogGraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank canvas is refused with a toast. Nothing is saved or posted and the popup
                // stays open.
                if (graffiti_view.hasDrawing()) {
                    try {
                        File file = FileUtil.getStickerFile();
                        StickerIo.saveBitmap(file, BitmapJoiner.createBitmap(graffiti_view));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", file.getAbsolutePath()));
                    } catch (Exception e) {
                       e.printStackTrace();
                    } finally {
                        // The popup closes in every case. If getting the file, rendering or saving
                        // throws, the error is only printed, no ADD_GRAFFITI event is posted, and
                        // the drawing is discarded.
                        grafficPop.dismiss();
                    }


                } else {
                    toast("不能插入空白涂鸦");
                }
            }
        });
        graffiti_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graffiti_view.undo();
                // After undo the left icon follows canUndo(). The right icon follows hasDrawing(),
                // not a redo check.
                if (graffiti_view.canUndo()) {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.hasDrawing()) {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        graffiti_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graffiti_view.redo();
                // After redo both icons are refreshed with the same rules as undo, so the two
                // buttons stay consistent.
                if (graffiti_view.canUndo()) {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.hasDrawing()) {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        graffiti_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to the pen reapplies the current slider value and the color. This
                // way the pen does not keep a width from before the eraser was used.
                graffiti_view.setPaintWidth(seekBar.getProgress());
                graffiti_view.setPaintColor(R.color.black);//设置画笔颜色
                graffiti_pan.setImageResource(R.drawable.ic_graffic_pan_press);
                graffiti_xpc.setImageResource(R.drawable.ic_graffic_xpc);
            }
        });
        graffiti_xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eraser takes its size from the same slider, so pen and eraser always share
                // one width setting.
                graffiti_view.useEraser(seekBar.getProgress());
                graffiti_pan.setImageResource(R.drawable.ic_graffic_pan);
                graffiti_xpc.setImageResource(R.drawable.ic_graffic_xpc_press);

            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });

    }

    private void showImgPop() {
        View view = getLayoutInflater().inflate(R.layout.dialog_img, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        LinearLayout ly_ragtangle = (LinearLayout) view.findViewById(R.id.add_ragtangle);
        LinearLayout ly_orragtangle = (LinearLayout) view.findViewById(R.id.add_oval_ragtangle);
        LinearLayout ly_circle = (LinearLayout) view.findViewById(R.id.add_circle);
        LinearLayout ly_oval = (LinearLayout) view.findViewById(R.id.add_oval);
        LinearLayout ly_img = (LinearLayout) view.findViewById(R.id.add_img);
        LinearLayout ly_line = (LinearLayout) view.findViewById(R.id.add_line);
        LinearLayout ly_line2 = (LinearLayout) view.findViewById(R.id.add_line2);
        LinearLayout ly_logo = (LinearLayout) view.findViewById(R.id.add_logo);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
        ly_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imgPop.dismiss();

                // The flag is set before the permission request. It is still true when success()
                // later calls imgSelect().
                input_img = true;
                // Request code 101 must match @PermissionSuccess(requestCode = 101) on success(),
                // or imgSelect() is never reached.
                PermissionRequest.request(HStickerActivity.this, 101
                        , new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        });

            }
        });
        ly_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shapes take the field height as their first argument. The line stickers below
                // use fixed values instead.
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawRagtangle(40, 40, false), Sticker.RECTANGLE, 10));
                imgPop.dismiss();
            }
        });
        ly_orragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawRagtangle(40, 40, 2, false), Sticker.ROUNDED_RECTANGLE, 10, 20));
                imgPop.dismiss();
            }
        });
        ly_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawCircle(40, false), Sticker.CIRCLE, 10, 40));
                imgPop.dismiss();
            }
        });

        ly_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawOval(60, 30, false), Sticker.OVAL, 10));
                imgPop.dismiss();
            }
        });
        ly_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HStickerActivity.this, LabelEmojiActivity.class);
                // Request code 0 identifies this emoji pick when its result returns to the
                // activity.
                startActivityForResult(intent, 0);
                imgPop.dismiss();
            }
        });
        ly_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This horizontal line uses different size arguments from the horizontal line in
                // showLinePop.
                mExSticker.addStickerToEdge(new BarcodeSticker(50, PolygonDrawUtil.drawRagtangle(20, 1, 0, true), Sticker.HORIZONTAL_LINE));
                imgPop.dismiss();
            }
        });


    }

    private void showLinePop() {
        View view = getLayoutInflater().inflate(R.layout.dialog_line, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout horizontal_ly = (RelativeLayout) view.findViewById(R.id.horizontal_ly);
        RelativeLayout vertical_ly = (RelativeLayout) view.findViewById(R.id.vertical_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        horizontal_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                mExSticker.addStickerToEdge(new BarcodeSticker(30, PolygonDrawUtil.drawRagtangle(40, 1, 1, true), Sticker.HORIZONTAL_LINE));

            }
        });
        vertical_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                mExSticker.addStickerToEdge(new BarcodeSticker(30, PolygonDrawUtil.drawRagtangle(1, 40, 1, true), Sticker.VERTICAL_LINE));

            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    /**
     * All tool rows and the function panel are hidden while text is being typed. startAnim() is
     * what brings lyFunction back.
     */
    private void showInputView() {
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        otherToolLy.setVisibility(View.GONE);
        excelLy.setVisibility(View.GONE);
        lyFunction.setVisibility(View.GONE);

        KeyBoardUtils.showInput(this, editTv);
        texteditLy.setVisibility(View.VISIBLE);
    }

    private void showSizePop() {
        View view = getLayoutInflater().inflate(R.layout.dialog_size_temp, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        // netEmptyLy points into the current size popup. It is null until showSizePop has run, and
        // it is replaced every time the popup opens.
        netEmptyLy = (LinearLayout) view.findViewById(R.id.net_empty_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        ListView sort_list = (ListView) view.findViewById(R.id.sort_list);
        ListView content_list = (ListView) view.findViewById(R.id.content_list);
        // Fresh adapters are created on every opening, so lists from an earlier popup are not
        // reused.
        sortListAdapter = new SortListAdapter();
        temListAdapter = new LogoListAdapter();
        sort_list.setAdapter(sortListAdapter);
        content_list.setAdapter(temListAdapter);
        getSort();
        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });
    }

    private boolean input_img;

    @PermissionSuccess(requestCode = 101)
    private void success() {
        imgSelect();
    }

    private void upLoadQrImg(String albumPicPath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", albumPicPath);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.general_qrcode_url,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        if (result) {
                            mImgQrcodeInfo = JSON.parseObject(data, ImgQrcode.class);
                            // mImgQrcodeInfo is replaced on every successful response, even an
                            // empty one. REFRESH_UI is posted only when the QR content is neither
                            // null nor "".
                            if (mImgQrcodeInfo != null && !TextUtils.isEmpty(mImgQrcodeInfo.getQrcode_content()))
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("REFRESH_UI"));
                        }

                    }
                });
    }

    private void showMakeDialog(final TemContentBO info) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.dialog_change_notice));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {

            @Override
            public void onCancelClick() {
                // Cancel only closes the dialog and leaves the current label unchanged.
                makeSureDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                is_net = true;
                frame_print = info.getIs_print();
                // Integer.valueOf throws NumberFormatException on a null or non-numeric width,
                // height or angle. is_net and frame_print are already overwritten by then, and
                // initView() does not run.
                sticker_width = Integer.valueOf(info.getLable_width());
                sticker_height = Integer.valueOf(info.getLable_height());
                sticker_name = info.getLable_name();
                nowDraft = JSON.parseObject(info.getData(), LabelDraft.class);
                pager_angle = Integer.valueOf(info.getAngle());
                initView();
                // This dismisses whichever popup grafficPop holds at this moment. showSizePop and
                // showGraffiPop both assign that field, so opening either one replaces the
                // reference the other would dismiss.
                grafficPop.dismiss();
            }

        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    private void startAnim() {
        // The animation runs only when the panel is GONE. This keeps repeated calls from
        // restarting the slide on a panel that is already visible.
        if (lyFunction.getVisibility() == View.GONE) {
            // The panel slides from one full own-height below its place up to its final position.
            // For example, a 120 px tall panel starts 120 px lower and rises over 300 ms.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            lyFunction.setVisibility(View.VISIBLE);
            lyFunction.startAnimation(animation);
        }

    }


}
