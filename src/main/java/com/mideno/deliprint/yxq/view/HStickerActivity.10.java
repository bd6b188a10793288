package com.mideno.deliprint.yxq.view;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.renvefen.common.easypermissions.helper.PermissionHelper;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.DrawableSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    public static String[] LOCATION_ALBUM_PERMISSINNS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {"android.permission.READ_MEDIA_IMAGES",
            Manifest.permission.CAMERA};

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;

    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;

    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;

    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;

    @BindView(R.id.lock_frame)
    Switch lockFrame;

    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;

    private EasyPermissions.Callback callbacks;
    DisplayMetrics dm;
    TextView now_time;

    private int sticker_width = 0;
    public String sticker_name = "";
    private int sticker_height = 0;

    private int excel_position = 1;
    private List<String> excel_files = new ArrayList<>();

    private String frame_print = "0";
    /**
     * Copying is refused once the sticker count goes over this value.
     */
    private int maxStickerSize = 100;
    /**
     * Paper type code: "1", "2" or any other value, which selects the render mode passed to
     * saveStickerImage.
     */
    private String mPagerType = "2";
    /**
     * A one-element array holding the date format index, 0..3, read by the date picker listener.
     */
    int[] postion = {0};

    @Override
    public void onStickerDelete(Sticker sticker) {

        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        // The toolbar choice uses input_frame as it was before this deletion. It is reset below
        // only when the frame itself was deleted, so the copy/rotate/delete buttons stay hidden
        // until the next touch.
        if (input_frame) {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.GONE);
        }
        hideInputView();
        // Deleting the frame sticker ends frame mode and hides the lock switch with the other
        // tools.
        if (sticker.type == Sticker.TYPE_FRAME) {
            input_frame = false;
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStickerDrag(Sticker sticker) {
        setPrintLength();
    }


    @Override
    public void onTouch() {
        setPrintLength();
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        // While a frame is present, copy, rotate and delete are hidden and the frame tools with
        // the lock switch are shown instead.
        if (input_frame) {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.VISIBLE);
        } else {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        }
        hideInputView();
    }


    @OnClick({R.id.add_line, R.id.img_back, R.id.add_time, R.id.add_code, R.id.add_number, R.id.add_text, R.id.add_ocr, R.id.add_img, R.id.parent_ly, R.id.add_bk, R.id.canvas_ly, R.id.ic_sticker_up, R.id.ic_sticker_down, R.id.btn_print, R.id.excel_ly, R.id.btn_post, R.id.add_emojy, R.id.ly_guide_czsm,
            R.id.add_ty, R.id.ly_copy, R.id.ly_save, R.id.ly_rotate, R.id.ly_delete,R.id.ly_draft, 2131361895, 2131363321, 2131363661})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guide_czsm:
                lyGuideCzsm.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_BJSM, true);
                break;
            case R.id.add_line:
                showLinePop();
                break;
            case R.id.add_code:
                showCodePop();
                break;
            case R.id.img_back:
                // With unsaved changes, leaving goes through saveDialog instead of finishing at
                // once.
                if (hava_save) {
                    finish();
                } else {
                    saveDialog();
                }
                break;
            case R.id.tv_unlink:

                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    Intent intent_blue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent_blue, 1);


                } else {
                    hasLocationPermissions();
                }

                break;
            case R.id.add_time:
                initTimeDialog(null);
                break;
            case R.id.add_bk:
                Intent intent = new Intent(this, FrameListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.add_emojy:
                Intent intent1 = new Intent(this, LabelEmojiActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.parent_ly:
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                setPrintLength();
                stickerMoveUpLy.setVisibility(View.GONE);
                moveToolLy.setVisibility(View.GONE);
                if (input_frame) {
                    lyCopy.setVisibility(View.GONE);
                    lyRotate.setVisibility(View.GONE);
                    lyDelete.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.VISIBLE);
                } else {
                    lyCopy.setVisibility(View.VISIBLE);
                    lyRotate.setVisibility(View.VISIBLE);
                    lyDelete.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                }

                hideInputView();
                break;
            case R.id.btn_post:
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                postDraft();
                break;
            case R.id.excel_ly:
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                otherToolLy.setVisibility(View.GONE);

                showLoading("");
                // Each export starts again from position 1 with an empty file list.
                excel_position = 1;
                excel_files.clear();
                File excelFile = FileUtil.getLabelFile();
                // With frame_print "0", the background is cleared before rendering, so the export
                // image carries no background.
                if ("0".equals(frame_print)) {
                    mExSticker.setBackURL("", lableBack);
                }
                // Paper type "2" renders with mode 2, "1" with mode 1, and any other value with
                // mode 0.
                if (mPagerType.equals("2")) {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");

                } else if (mPagerType.equals("1")) {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                } else {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 0, "LABEL_EXCEL_PRE");

                }


                break;
            case R.id.canvas_ly:
                mExSticker.setSelect(false);
                mExSticker.invalidate();

                stickerMoveUpLy.setVisibility(View.GONE);
                break;
            case R.id.add_number:
                TextSticker text2Sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_NUMBER);
                text2Sticker.setText(getString(R.string.double_click));
                text2Sticker.setTextSize(dm.density * 30);
                text2Sticker.setEditable(true);
                // Serial number stickers start with a fixed width of 300. Plain text, below,
                // measures its width from the text.
                text2Sticker.getTextConfig().setWidth(300).build();
                mExSticker.addStickerToEdge(text2Sticker);
                initSerailTextDialog(text2Sticker);
                break;
            case R.id.add_text:
                TextSticker textSticker1 = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                textSticker1.setText(getString(R.string.double_click));
                textSticker1.setTextSize(dm.density * 40);
                textSticker1.setEditable(true);
                textSticker1.getTextConfig().setWidth((int) textSticker1.measureWidth(textSticker1.getTextSize())).build();

                mExSticker.addStickerToEdge(textSticker1);
                mExSticker.relayoutStickers();
                // Relayout comes before setPrintLength so the length is computed with the new
                // sticker placed.
                setPrintLength();
                showInputView();
                editTextPop(textSticker1);

                break;
            case R.id.add_ocr:
                input_ocr = true;
                // input_ocr and input_img tell the shared request code 101 result which flow asked
                // for the permissions.
                PermissionRequest.requestPermissions(this, 101,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});


                break;
            case R.id.add_img:
                input_img = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // This overwrites the static array, so on Android 13 and later the replacement
                    // stays in place for every later request in the process.
                    LOCATION_ALBUM_PERMISSINNS = LOCATION_ANDROID13_ACCESS_ALBUM;
                }
                PermissionRequest.requestPermissions(this, 101, LOCATION_ALBUM_PERMISSINNS);
                break;
            case R.id.ic_sticker_up:
                mExSticker.bringStickerForward();
                // The current sticker is clicked again so the tools reflect it after the reorder.
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case R.id.ic_sticker_down:
                mExSticker.sendStickerBackward();
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case R.id.btn_print:
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                List<Sticker> picture_downs=mExSticker.getStickers();

                // Printing needs at least one sticker or a background URL; otherwise only a toast
                // is shown.
                if((picture_downs.size()<1&&TextUtils.isEmpty(mExSticker.getBackRUL()))){
                    toast(getString(R.string.no_comtent));
                    return;
                }
               // Either a connected P850 printer or the default device connection is enough to
               // print.
               if(DeviceManager.getInstance().getPrinterP850().isConnected()||DeviceManager.getInstance().isConnected()){
                   prePrint();
                   // The "cy_id" extra is passed on to readVIew only after printing has been
                   // started.
                   if (!TextUtils.isEmpty(getIntent().getStringExtra("cy_id"))) {
                       readVIew(getIntent().getStringExtra("cy_id"));
                   }
               }else{
                   //连接蓝牙
                   if (FastClickUtil.isFastClick()) {
                       return;
                   }

                   if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                       Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // A missing or disabled adapter triggers the system enable request with request
                   // code 1. Only an enabled adapter goes on to the location permission check.
                   if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                       Intent intent_blue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                       startActivityForResult(intent_blue, 1);

                   } else {
                       hasLocationPermissions();
                   }
               }



                break;
            case R.id.add_ty:
                showGraffiPop();
                break;
            case R.id.ly_copy:
                // The check is strictly greater than, so at 100 stickers a copy is still made,
                // giving 101.
                if (mExSticker.getStickers().size() > maxStickerSize) {
                    return;
                }
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                // Image stickers are not copied when isImageSizeOverlap() reports true.
                if (mExSticker.isCurrentStickerImage() && isImageSizeOverlap()) {
                    return;
                }
                mExSticker.flipCurrentSticker();
                break;
            case R.id.ly_save:
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                List<Sticker> picture_down=mExSticker.getStickers();

                if((picture_down.size()<1&&TextUtils.isEmpty(mExSticker.getBackRUL()))){
                    toast(getString(R.string.no_comtent));
                    return;
                }
                saveLabelDialog(false);
                break;
            case R.id.ly_rotate:
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                mExSticker.setRotatAngle();
                break;
            case R.id.ly_delete:
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                mExSticker.setDeleteSticker();
                break;
            case R.id.ly_draft:
                jumpToOtherActivity(new Intent(this,ScrapPaperActivity.class),false);
                break;
        }
    }

    String day_time;

    /**
     * Builds a date string from the picker; postion[0] picks the format: 0 yyyy-MM-dd, 1 yyyy-MM,
     * 2 yyyy, 3 yy-MM. Until the picker changes, day_time stays the full yyyy-MM-dd date whatever
     * postion[0] holds.
     */
    public void pip_dialog(String type) {
        day_time = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView btnCancle = (TextView) dialogView.findViewById(R.id.cancle);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so month < 9 means the shown month (month + 1) has one
        // digit and gets a leading zero; month 2 becomes "03".
        String month_day = month < 9 ? "0" + (month + 1) : "" + (month + 1);
        String day_day = day < 10 ? "0" + day : "" + day;
        day_time = year + "-" + month_day + "-" + day_day;
        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.day_selete);
        datePicker.init(year, month, day,
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker,
                                              int selectedYear,
                                              int selectedMonth,
                                              int selectedDay) {

                        String month_day = selectedMonth < 9 ? "0" + (selectedMonth + 1) : "" + (selectedMonth + 1);
                        String day_day = selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;

                        // A postion value outside 0..3 leaves day_time at its previous value.
                        if (postion[0] == 0) {
                            day_time = selectedYear + "-" + month_day + "-" + day_day;

                        } else if (postion[0] == 1) {
                            day_time = selectedYear + "-" + month_day;
                        } else if (postion[0] == 2) {
                            day_time = selectedYear + "";
                        } else if (postion[0] == 3) {
                            // Keeps characters 2 and 3 of the year, which gives the last two
                            // digits only for a four-digit year.
                            day_time = String.valueOf(selectedYear).substring(2, 4) + "-" + month_day;
                        }
                    }
                });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // now_time must have been assigned before confirm is pressed; it is not set in
                // this method.
                now_time.setText(day_time);
            }
        });
        builder.setView(dialogView);
        alertDialog = builder.show();
        // Not cancelable, so only the cancel and confirm buttons close the dialog, and both clear
        // alertDialog.
        alertDialog.setCancelable(false);

    }

    @Override
    public void requestPermission(EasyPermissions.Callback callback, int requestCode, @NonNull String... permissions) {
        // Clears any callback left from an earlier request so a later permission result cannot
        // reach it. A callback is stored only when the system prompt is needed. If everything is
        // already granted, it is called at once with all requested permissions.
        callbacks = null;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (callback != null) {
                callback.onGranted(requestCode, Arrays.asList(permissions));
            }
        } else {
            callbacks = callback;
            PermissionHelper.newInstance(this).directRequestPermissions(requestCode, permissions);

        }
    }


    private AlertDialog alertDialog;
    private boolean input_img, input_ocr, hava_save;
    private BluetoothAdapter mBluetoothAdapter;
    AlertDialog saveDialog;
    boolean input_frame;


    public void saveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_lable));
        builder.setMessage(getString(R.string.dialog_lable_content));
        // Saving from this prompt passes true to saveLabelDialog; the button-triggered save passes
        // false.
        builder.y(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saveLabelDialog(true);

            }
        });
        // Leaving without saving finishes immediately and discards the canvas.
        builder.p(getString(R.string.no_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();

    }

    public void postDraft() {
        // The draft model is built off the UI thread. The image file is written in onPostExecute
        // on the main thread, because saveStickerImage works on views.
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                // Deselects and redraws before rendering, so the output is taken from the
                // unselected canvas. The print, save and excel paths below do the same.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... strings) {
                LabelDraft labelDraft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                List<Sticker> stickers = mExSticker.getStickers();
                // Only DrawableSticker and TextSticker are stored in the draft; stickers of any
                // other class are skipped.
                for (Sticker tempSticker : stickers) {
                    if (tempSticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(labelDraft, (DrawableSticker) tempSticker);
                        // Drawable drafts get the sticker's current width and height copied
                        // explicitly; text drafts take only what their constructor reads.
                        drawableDraftSticker.setWidth(tempSticker.getWidth());
                        drawableDraftSticker.setHeight(tempSticker.getHeight());
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    } else if (tempSticker instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(labelDraft, (TextSticker) tempSticker);
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                labelDraft.setBackURL(mExSticker.getBackRUL());
                // The draft time is returned so the image file is named after the same draft.
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (HStickerActivity.this == null) {
                    return;
                }
                // The activity may be closed while the background work runs, and its views are
                // needed to render the file.
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }
                File labelDraftFile = FileUtil.getLabelDraftFile(time);
                mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT_POST");



            }
        }.execute();

    }

    public void prePrint() {

        File labelDraftFile = FileUtil.getLabelDraftFile(TimeUtils.getNowLongDate());
        // The image file is named from the current time. Paper type "2" uses mode 2, and every
        // other type uses mode 1 here.
        if (mPagerType.equals("2")) {
            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 2, "PRINT_IMG");


        } else if (mPagerType.equals("1")) {

            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 1, "PRINT_IMG");
        } else {
            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 1, "PRINT_IMG");

        }
    }
}
