package com.mideno.deliprint.yxq.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.renvefen.common.easypermissions.helper.PermissionHelper;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

// This file holds part of the StickerActivity class: it covers sticker toolbar actions,
// draft posting, print preparation and the save dialogs.
// Members used here, declared in other parts:
//   private boolean containsImageElement(List<Sticker> list)
//   private void editTextPop(TextSticker finalsticker)
//   private void hideInputView()
//   private boolean isImageSizeOverlap()
//   private void readVIew(String s)
//   private void scanAndconnect()
//   private void setLxLength()
//   private void showCodePop()
//   private void showGraffiPop()
//   private void showInputView()
//   private void showLinePop()
//   private void startAddImage()
//   private void startOCR()
//   public void initSerailTextDialog(TextSticker finalsticker)
//   public void initTimeDialog(TextSticker finalsticker)
//   public void onStickerClick(Sticker sticker)
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;
    DisplayMetrics dm;

    boolean input_frame;

    @OnClick({R.id.add_img, R.id.add_ty, R.id.add_code, R.id.add_bk,R.id.add_line,
            R.id.btn_post, R.id.btn_print, R.id.img_back, R.id.parent_ly
            , R.id.add_text, R.id.add_number, R.id.tv_unlink, R.id.add_time,R.id.ic_sticker_up,
            R.id.ic_sticker_down,R.id.ly_copy,R.id.ly_rotate,R.id.ly_save, R.id.add_emojy
            ,R.id.ly_draft,R.id.excel_ly,R.id.canvas_ly,R.id.ly_delete,R.id.add_ocr
    ,R.id.ly_guide_czsm, 2131361895, 2131362984})
    public void onViewClicked(View view) {
        TextSticker sticker;
        switch (view.getId()) {
            case R.id.add_emojy:
                startActivityForResult(new Intent(this, LabelEmojiActivity.class), 0);
                break;
            case R.id.add_ocr:
                startOCR();
                break;
            case R.id.add_img:
                input_img = true;
                startAddImage();
                break;
            case R.id.add_bk:
                startActivityForResult(new Intent(this, FrameListActivity.class), 0);
                break;
            case R.id.add_ty:
                showGraffiPop();
                break;
            case R.id.add_time:
                initTimeDialog(null);
                break;
                case R.id.canvas_ly:
                    mExSticker.setSelect(false);
                    mExSticker.invalidate();
                    stickerMoveUpLy.setVisibility(View.GONE);
                    break;
            case R.id.parent_ly:
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                setLxLength();
                stickerMoveUpLy.setVisibility(View.GONE);
                moveToolLy.setVisibility(View.GONE);
                // input_frame decides which toolbar shows. Frame mode shows the other tools and
                // the lock switch, and hides copy, rotate and delete.
                if (input_frame){
                    lyCopy.setVisibility(View.GONE);
                    lyRotate.setVisibility(View.GONE);
                    lyDelete.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.VISIBLE);
                }else {
                    lyCopy.setVisibility(View.VISIBLE);
                    lyRotate.setVisibility(View.VISIBLE);
                    lyDelete.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                }
                hideInputView();

                break;
            case R.id.add_text:
                sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                sticker.setText(getString(R.string.double_click));
                // Text size scales with screen density. For example, density 3 gives 120 px.
                sticker.setTextSize(dm.density * 40);

                // The text box is 120 px narrower than the canvas. Serial stickers below use 35
                // and 150.
                sticker.getLayout().setLayoutWidth(mExSticker.getWidth() - 120).apply();
                mExSticker.addSticker(sticker);
                showInputView();
                editTextPop(sticker);
                break;
            case R.id.add_number:
                sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL);
                sticker.setText(getString(R.string.double_click));
                sticker.setTextSize(dm.density * 35);

                sticker.getLayout().setLayoutWidth(mExSticker.getWidth() - 150).apply();
                mExSticker.addSticker(sticker);
                initSerailTextDialog(sticker);
                break;
            case R.id.add_line:
                showLinePop();
                break;
            case R.id.add_code:
                showCodePop();
                break;
            case R.id.tv_unlink:
                scanAndconnect();
                break;
            case R.id.ic_sticker_down:
                mExSticker.moveStickerDown();
                // The current sticker is re-clicked after reordering so the toolbars reflect its
                // new position.
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ic_sticker_up:
                mExSticker.moveStickerUp();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
                case R.id.ly_copy:
                    // The check uses <=, so a copy still goes through when exactly 100 stickers
                    // exist, which gives 101.
                    if (mExSticker.getStickers().size()<=maxStickerSize){
                        if (mExSticker.getStickerSelectStatus()) {
                            // Copying is refused when the sticker view blocks it or when
                            // isImageSizeOverlap() reports true.
                            if (mExSticker.isCopyBlocked()||isImageSizeOverlap()){
                                toast("该元素无法使用复制");
                                break;
                            }
                            mExSticker.copySticker();
                        }
                    }
                    break;
                case R.id.ly_delete:
                if (mExSticker.getStickerSelectStatus()){
                    mExSticker.setDeleteSticker();
                }
                break;
                case R.id.ly_rotate:
                    if (mExSticker.getStickerSelectStatus()) {
                        mExSticker.setRotatAngle();
                    }
                    break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.btn_print:
                // The handler returns early when ClickUtils rejects the click.
                if (!ClickUtils.isCanClick()) {
                    return;
                }
                moveToolLy.setVisibility(View.GONE);
                // Printing needs at least one sticker or a background URL.
                if (mExSticker.getStickers().size() < 1 && TextUtils.isEmpty(mExSticker.getBackRUL())) {
                    toast(getString(R.string.no_comtent));
                    return;
                }
                // Without a connected device the user is prompted and a scan starts instead of
                // printing.
                if (!DeviceManager.getInstance().isNewConnected()) {
                    toast(getString(R.string.please_link_print));
                    scanAndconnect();
                    return;
                }
                prePrint();
                // prePrint runs asynchronously, so readVIew is called before the preview task
                // finishes.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("cy_id"))) {
                    readVIew(getIntent().getStringExtra("cy_id"));
                }
                break;
                case R.id.ly_draft:
                    jumpToOtherActivity(new Intent(this, ScrapPaperActivity.class),false);

                    break;
                case R.id.excel_ly:
                    mExSticker.setSelect(false);
                    mExSticker.deselectAll();
                    moveToolLy.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                    showLoading("");
                    // The Excel position and the file list are reset before each load, so a new
                    // run starts from row 1 with no leftover files.
                    excel_position = 1;
                    excel_files.clear();
                    File labelFile = FileUtil.getLabelFile();
                    // With frame_print "0" the background is cleared before the label is loaded.
                    if ("0".equals(frame_print)) {
                        mExSticker.setBackURL("", lableBack);
                    }
                    // The same paper-type mapping applies here: "2" becomes 2, "3" becomes 3 and
                    // anything else becomes 1.
                    if ("2".equals(mPagerType)) {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");
                    } else if ("3".equals(mPagerType)) {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_EXCEL_PRE");
                    } else {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                    }
                    break;
                case R.id.img_back:
                    // The editor closes directly only after a save. Otherwise the user is asked
                    // whether to save first.
                    if (hava_save) {
                        finish();
                    } else
                        saveDialog();
                    break;
                case R.id.ly_save:
                    moveToolLy.setVisibility(View.GONE);
                    // Saving has the same content rule as printing: at least one sticker or a
                    // background.
                    if (mExSticker.getStickers().size() < 1 && TextUtils.isEmpty(mExSticker.getBackRUL())) {
                        toast(getString(R.string.no_comtent));
                        return;
                    }
                    saveLabelDialog(false);
                    break;
            case R.id.ly_guide_czsm:
                lyGuideCzsm.setVisibility(View.GONE);
                SPUtil.put(StickerActivity.this, Contants.GUIDE_BJSM,true);
                break;
        }
    }

    private AlertDialog alertDialog;
    String day_time;
    TextView now_time;

    public void pip_dialog(String time_style) {
        day_time = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView cancle = (TextView) dialog_view.findViewById(R.id.cancle);
        TextView toast = (TextView) dialog_view.findViewById(R.id.confirm);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 当前年
        int month = c.get(Calendar.MONTH);// 当前月
        int day = c.get(Calendar.DAY_OF_MONTH);// 当前日期
        String mon;
        String da;
        // Calendar months start at 0, so month < 9 means the shown month (month + 1) is below 10
        // and needs a leading zero. For example, month 8 gives "09" and month 9 gives "10".
        mon = month < 9 ? "0" + (month + 1) : "" + (month + 1);
        da = day < 10 ? "0" + (day) : "" + (day);
        // This full year-month-day text is what confirm writes until the picker reports a change,
        // whatever postion[0] holds.
        day_time = year + "-" +
                mon + "-" + da;
        DatePicker show_day = (DatePicker) dialog_view.findViewById(R.id.day_selete);
        show_day.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String mon;
                String da;
                mon = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                da = dayOfMonth < 10 ? "0" + (dayOfMonth) : "" + (dayOfMonth);
                // postion[0] picks the format: 0 is yyyy-MM-dd, 1 is yyyy-MM, 2 is the year alone
                // and 3 is yy-MM. Any other value leaves day_time as it was.
                if (postion[0] == 0) {
                    day_time = year + "-" +
                            mon + "-" + da;
                } else if (postion[0] == 1) {
                    day_time = year + "-" + mon;
                } else if (postion[0] == 2) {
                    day_time = year+ "" ;
                } else if (postion[0] == 3) {
                    // substring(2, 4) keeps the last two digits of a four-digit year.
                    day_time = String.valueOf(year).substring(2, 4) + "-" + mon;
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is nulled after dismissing, so a second tap on either button does
                // nothing.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // now_time must already point at a TextView before confirm is tapped.
                now_time.setText(day_time);

            }
        });
        builder.setView(dialog_view);
        alertDialog = builder.show();
        // The dialog is not cancelable, so it closes only through its two buttons.
        alertDialog.setCancelable(false);

    }


    int[] postion;
    private double screen_width = 0;
    private int sticker_width = 0;
    public String sticker_name = "";
    private int sticker_height = 0;
    List<String[]> excel_data_list;
    private int excel_position = 1;
    private List<String> excel_files = new ArrayList<>();
    private String frame_print = "0";
    private int maxStickerSize = 100;
    private LabelDraft post_draft;
    public void postDraft() {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // Selection is cleared on the main thread before the stickers are collected in the
                // background.
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker draftSticker = new DrawableDraftSticker(post_draft,sticker);
                        draftSticker.setWidth(sticker.getWidth());
                        draftSticker.setHeight(sticker.getHeight());
                        // The id is the current time in milliseconds followed by eight digits.
                        // (Math.random() * 9 + 1) lies in [1, 10), so multiplying by 10000000 and
                        // truncating gives a value from 10000000 to 99999999.
                        draftSticker.setSticker_id("" + System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 10000000));
                        post_draft.getDraftStickers().add(draftSticker);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker textDraftSticker = new TextDraftSticker(post_draft, sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setBackURL(mExSticker.getBackRUL());
                // The "2" is appended as text to the millisecond value, not added to it.
                post_draft.setBackgroud_id(System.currentTimeMillis() + "2");
                // sticker_width is an int and screen_width is a double, so this is floating
                // division. For example, 480 / 1080.0 is about 0.444. A screen_width of 0 yields
                // Infinity, not an exception.
                post_draft.setScale(sticker_width / screen_width);
                // The draft's time is passed back and used to locate the draft file in
                // onPostExecute.
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                if (StickerActivity.this == null) {
                    return;
                }
                // The label is not loaded once the activity is finishing or destroyed.
                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                File labelFile = FileUtil.getLabelDraftFile(aLong);
                // The paper type maps to a load mode: "2" becomes 2, "3" becomes 3, and any other
                // value, including null, becomes 1.
                if ("2".equals(mPagerType)) {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),2,"LABEL_DRAFT_POST");
                } else if ("3".equals(mPagerType)) {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),3,"LABEL_DRAFT_POST");
                } else {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),1,"LABEL_DRAFT_POST");
                }
            }
        }.execute();
    }
    private String mPagerType = "1";

    private LabelDraft nowDraft;
    private int pager_angle;

    public void prePrint() {
        // The sticker list and background URL are read on the main thread before the background
        // task starts.
        final List<Sticker> stickers = mExSticker.getStickers();
        final String backurl = mExSticker.getBackRUL();
        boolean isPdfImg = containsImageElement(stickers);

        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("加载中...");
            }

            @Override
            protected String doInBackground(Integer... params) {
                LabelDraft post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                // Only barcode and text stickers reach the draft, and other sticker types are
                // dropped. The barcode test runs first.
                for (Sticker sticker : stickers) {
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker draftSticker = new DrawableDraftSticker(post_draft,sticker);
                        draftSticker.setWidth(sticker.getWidth());
                        draftSticker.setHeight(sticker.getHeight());
                        draftSticker.setIs_excel(sticker.isExcel());
                        post_draft.getDraftStickers().add(draftSticker);
                    } else if (sticker instanceof TextSticker) {
                        Log.e("getTextAlign",""+((TextSticker) sticker).getBounds());
                        TextDraftSticker textDraftSticker = new TextDraftSticker(post_draft, sticker);
                        textDraftSticker.setIs_excel(sticker.isExcel());
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setBackURL(backurl);
                // Tail values from nowDraft take precedence. The intent's tail extras are used
                // only when tail_length is non-zero.
                if (nowDraft != null) {
                    post_draft.setTail_angle(nowDraft.getTail_angle());
                    post_draft.setTail_length(nowDraft.getTail_length());
                } else if (getIntent().getIntExtra("tail_length", 0) != 0) {
                    post_draft.setTail_length(getIntent().getIntExtra("tail_length", 0));
                    post_draft.setTail_angle(getIntent().getIntExtra("tail_angle", 0));
                }
                // The preview activity is started from doInBackground, and the task's result
                // string is never used.
                Intent intent = new Intent(StickerActivity.this, PrintPreViewActivity.class);
                intent.putExtra("angle", pager_angle);
                intent.putExtra("lable", post_draft);
                if (excel_data_list != null && excel_data_list.size() > 0) {
                    List<String[]> print_lists = new ArrayList<>();
                    print_lists.addAll(excel_data_list);
                    // The first row is removed from a copy, so excel_data_list itself keeps it for
                    // later prints.
                    print_lists.remove(0);
                    intent.putExtra("excel_print", true);
                    intent.putExtra("excel_list", (ArrayList<String[]>) print_lists);
                }
                if (frame_print == null) {
                    frame_print = "0";
                }
                intent.putExtra("frame_print", frame_print);
                intent.putExtra("pager_type", mPagerType);
                // The preview is flagged when the caller asked for it, or when the paper type is
                // "2" and the canvas holds an image element.
                intent.putExtra("cymb",getIntent().getBooleanExtra("cymb",false)||("2".equals(mPagerType)&&isPdfImg));

                startActivity(intent);
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
            }
        }.execute();

    }

    private EasyPermissions.Callback callbacks;
    /**
     * The stored callback is cleared first, so a callback from an earlier request never survives.
     * It is kept only when permissions must be requested.
     */
    @Override
    public void requestPermission(EasyPermissions.Callback callbacks, int requestId, @NonNull String... permissions) {
        //如果已经有权限则回调
        this.callbacks = null;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (callbacks != null) {
                callbacks.onGranted(requestId, Arrays.asList(permissions));
            }
        } else { //没有获取到权限则去申请
            this.callbacks = callbacks;
            PermissionHelper.newInstance(this).directRequestPermissions(requestId, permissions);
        }
    }
    private boolean hava_save;
    private boolean input_img;

    public void saveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_lable));
        builder.setMessage(getString(R.string.dialog_lable_content));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passing true makes the save dialog carry the request to finish after saving.
                saveLabelDialog(true);
            }
        });
        builder.setNegativeButton(getString(R.string.no_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    CommonInputDialogStyleOne<Boolean> saveDialog;
    /**
     * The dialog is built once and reused. The placeholder is therefore taken from sticker_name
     * only on first creation. The finish flag is refreshed on every show.
     */
    public void saveLabelDialog(boolean finish) {
        if (saveDialog == null) {
            saveDialog = new CommonInputDialogStyleOne<>(this);
            saveDialog.setTitle(R.string.save_document_fixed);
            saveDialog.setHint(R.string.please_enter_a_document_name_fixed);
            saveDialog.setPlaceHolder(sticker_name);
            saveDialog.setCallback(this);
        }
        saveDialog.setData(finish);
        saveDialog.show();
    }

}
