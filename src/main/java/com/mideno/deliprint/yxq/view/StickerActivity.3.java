package com.mideno.deliprint.yxq.view;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.StsBO;
import com.mideno.deliprint.yxq.model.TemBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;

import flying.exsticker.ExSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;

/**
 * Sticker editor screen. It works either on fixed-size labels or on continuous paper, and can fill
 * stickers from spreadsheet or scan data.
 */
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener,
        CommonInputDialogStyleOne.Callback<Boolean>,
        BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {

    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    LinearLayout netEmptyLy;

    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;


    /**
     * Empty until initData loads R.array.timearray.
     */
    public String[] timeFormatArray = new String[]{};


    /**
     * Loads the templates for one label size. The size is sent as spe_name, along with plat "1".
     */
    private void getContent(String spe_name) {
        showLoading("...");
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("spe_name", spe_name);
        objectObjectHashMap.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(objectObjectHashMap), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                if (isSuccess) {
                    //成功
                    TemBO temBO = JSON.parseObject(code, TemBO.class);
                    // If the reply does not parse, the current template list and its empty-view
                    // state are left as they were.
                    if (temBO != null) {
                        temlist.clear();
                        temlist = temBO.getDatalist();
                        // The server may return a null list as well as an empty one. Both show the
                        // empty view.
                        if (temlist == null || temlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            netEmptyLy.setVisibility(View.GONE);
                        }
                        temListAdapter.notifyDataSetChanged();
                    }
                }
                // The loading dialog is dismissed whether or not the request succeeded.
                dismissLoading();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void getExcelData() {
        // Both extras must be present. If either is missing, no spreadsheet data is imported.
        if (getIntent().getSerializableExtra("excel_title_list") != null
                && getIntent().getSerializableExtra("excel_data_list") != null) {
            excel_title_list = (List<BindBO>) getIntent().getSerializableExtra("excel_title_list");
            excel_data_list = (List<String[]>) getIntent().getSerializableExtra("excel_data_list");
            inputExcelData();
        }
    }


    private int sticker_width = 0;
    public String sticker_name = "";
    private int sticker_height = 0;
    private List<TemSortBO> temsortlist = new ArrayList<>();
    private List<TemContentBO> temlist = new ArrayList<>();
    /**
     * "2" selects continuous paper in initView. Any other value uses the fixed-size label layout.
     */
    private String mPagerType = "1";

    private void initData() {
        timeFormatArray = getResources().getStringArray(R.array.timearray);
        // A missing size extra leaves the width or height at 0.
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        sticker_name = getIntent().getStringExtra("name");
        device_type = getIntent().getStringExtra("device_type");
        // Defaults to false, so drafts are treated as local unless the caller says otherwise.
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
        pager_angle = getIntent().getIntExtra("angle", 0);
        scanResultBO = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data");
        if (scanResultBO != null) {
            // Scanned goods are applied one second later, on the main thread. By then initView and
            // the rest of this runnable have finished, so the sticker view is fully configured.
            // This only happens when a scan_data extra was passed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setScanGoodsData();
                }
            }, 1000);
        }

    }

    /**
     * 初始化
     */
    private void initView() {

        if ("2".equals(mPagerType)) {
            mExSticker.setOnBubbleClickLisener(this);
            mExSticker.setOnStickerClickLisener(this);
            mExSticker.setAutoScorll(true);
            mExSticker.initContinuousPaper();
            lableBack.setVisibility(View.GONE);
            lxPagerLength.setVisibility(View.VISIBLE);
            mExSticker.setBackgroundResource(R.drawable.bg_label);
            setRadius();
            // In continuous-paper mode, the spreadsheet import and deselection are deferred by 300
            // ms. They run after initView returns, not during it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getExcelData();
                    hideSelectView();
                }
            }, 300);
        } else {
            mExSticker.setOnBubbleClickLisener(this);
            mExSticker.setOnStickerClickLisener(this);
            mExSticker.setAutoScorll(false);
            lxPagerLength.setVisibility(View.GONE);
            lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label));
            mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            setLabelSize();

            //锁定画框时隐藏选中状态和移动工具栏
            lockFrame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hideSelectView();
                        moveToolLy.setVisibility(View.GONE);
                    }
                }
            });
        }


        onLongTouchListener();


        // Network drafts are passed on even when nowDraft is null. Local drafts are shown only
        // when one was supplied.
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                showDraft(nowDraft);
            }
        }
    }


    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            // Layout inflation and ButterKnife.bind must come first, because every @BindView field
            // stays null until bind runs. initData must come before initView, since initView reads
            // mPagerType, is_net and nowDraft.
            StickerActivity.this.setContentView(R.layout.activity_sticker);
            ButterKnife.bind(this);
            initData();
            initView();
            getSts();
            // getSort is called after the views are bound because its callback touches netEmptyLy
            // and both adapters. It then chains into getContent for the first matching size.
            getSort();
        });

    }

    /**
     * PermissionGen calls this when permission request 101 is denied. The user is then asked to
     * grant permissions manually.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("请手动添加应用权限");
    }


    private LabelDraft nowDraft;
    private boolean is_net;
    private int pager_angle;

    /**
     * The sticker view is redrawn at once so the selection frame disappears.
     */
    private void hideSelectView() {
        mExSticker.setSelect(false);
        mExSticker.invalidate();
    }


    private void imgSelect() {
        PictureSelectorUtil.startPictureSelector(this).c(101);
    }


    private void hideInputView() {
        // The spreadsheet panel reappears only when at least one data row was loaded.
        if (excel_data_list != null && excel_data_list.size() > 0) {
            excelLy.setVisibility(View.VISIBLE);
        }
        startAnim();
        // The keyboard is closed before the input row is hidden.
        KeyBoardUtils.closeKeybord(editTv, this);
        texteditLy.setVisibility(View.GONE);
    }

    private ScanGoodsBO scanResultBO;

    LogoListAdapter temListAdapter;
    SortListAdapter sortListAdapter;
    StsBO mSts;
    OSS oss;

    /**
     * Fetches the label sizes from the same endpoint without a spe_name. It then filters them by
     * device_type.
     */
    private void getSort() {
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(objectObjectHashMap), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                if (isSuccess) {
                    //成功
                    TemBO temBO = JSON.parseObject(code, TemBO.class);
                    if (temBO != null) {
                        temsortlist.clear();
                        // Each device type keeps only the sizes listed for it, matched by exact
                        // text such as "30 * 15mm", spaces included. An unlisted device type keeps
                        // nothing, so the empty view is shown.
                        if ("P11".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("30 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("22 * 14mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("22 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("26 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 14mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm")

                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("L50".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("L80".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("60 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("60 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("70 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("70 * 80mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("LuckP_D1".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 60mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        }


                        // With no usable size, the empty view is shown and no content is
                        // requested. Otherwise the first size is marked selected, and its
                        // templates are loaded.
                        if (temsortlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            temsortlist.get(0).setSelect(true);
                            getContent(temsortlist.get(0).getSpe_name());
                        }

                        sortListAdapter.notifyDataSetChanged();
                        temListAdapter.notifyDataSetChanged();
                    } else {
                        netEmptyLy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private String device_type;


    private void getSts() {
        MidenoService.postWithLoding(StickerActivity.this, ParamUtil.requestParams(new HashMap<>()), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                // oss is only built after the credential request succeeds. Until then it stays
                // null.
                if (isSuccess) {
                    mSts = JSON.parseObject(code, StsBO.class);
                    initSTS();
                }

            }
        });
    }

    /**
     * Builds the storage client from the temporary access key id, secret and security token
     * returned by getSts.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(),
                mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // 15000 ms is a 15-second limit for connecting and for socket reads.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        // At most 5 requests run at once, and a failed request is retried up to 2 times.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), " http://oss-cn-shenzhen.aliyuncs.com", credentialProvider);
    }

}
