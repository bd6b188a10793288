package com.mideno.deliprint.yxq.view;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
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

import flying.exsticker.HorizontalExSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;

/**
 * Label editor on a horizontal sticker canvas. It receives the canvas's operate and select
 * callbacks, loads cloud templates for the connected printer model, and shows the printer link
 * state.
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {
    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.img_dev)
    ImageView imgDev;
    @BindView(R.id.tv_unlink)
    TextView tvUnlink;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.lable_back)
    View lableBack;
    LinearLayout netEmptyLy;
    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;
    private int sticker_width = 0;  //标签宽度
    public String sticker_name = "";  //标签规格
    private int sticker_height = 0;  //标签高度
    private String device_type;
    //模版
    private List<TemSortBO> temsortlist = new ArrayList<>();
    private List<TemContentBO> temlist = new ArrayList<>();
    //input
    List<BindBO> excel_title_list;
    List<String[]> excel_data_list;
    private ScanGoodsBO scanResultBO;
    private boolean is_net;
    private LabelDraft nowDraft;
    //标签角度(正 90 180等等)
    private int pager_angle = 0;
    private BluetoothAdapter mBluetoothAdapter;
    StsBO mSts;
    OSS oss;

    /**
     * Called when the permission request with code 101 is refused.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("请手动添加应用权限");
    }

    private void imgSelect() {
        // The picked image comes back through the result with request code 101.
        PictureSelectorUtil.startPictureSelector(this).forResult(101);
    }

    //输入框失去焦点
    private void hideInputView() {
        // The Excel bar comes back only when rows were loaded. An empty list keeps it hidden.
        if (excel_data_list != null && excel_data_list.size() > 0) {
            excelLy.setVisibility(View.VISIBLE);
        }
        startAnim();
        KeyBoardUtils.closeKeybord(editTv, this);
        texteditLy.setVisibility(View.GONE);
    }

    //失去选中效果
    private void hideSelectView() {
        // invalidate redraws the canvas so the selection frame disappears at once.
        mExSticker.setSelect(false);
        mExSticker.invalidate();
    }

    private void initData() {
        // A missing width falls back to 12, a missing height to 0.
        sticker_width = getIntent().getIntExtra("lable_width", 12);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        sticker_name = getIntent().getStringExtra("name");
        device_type = getIntent().getStringExtra("device_type");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
        // Angle in degrees, e.g. 0, 90, 180.
        pager_angle = getIntent().getIntExtra("angle", 0);
        scanResultBO = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data");
        // Scan results are applied one second later, so the canvas has finished drawing before
        // data is placed on it.
        if (scanResultBO != null) {
            //数据延迟加载 延迟完成绘制
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setScanGoodsData();
                }
            }, 1000);
        }
    }

    private void getSort() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("plat", "1");
        // Without spe_name this request returns the size categories. getContent sends the same
        // request with spe_name to get that size's templates.
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    TemBO temBO = JSON.parseObject(result, TemBO.class);
                    if (temBO != null) {
                        temsortlist.clear();
                        // The printer model decides which label sizes are kept. An unknown or null
                        // device_type matches no branch, so the list stays empty and the empty
                        // view is shown.
                        if ("P11".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("30 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("22 * 14mm") || temBO.getSpelist().get(i).getSpe_name().equals("22 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("26 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 14mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        } else if ("L50".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") || temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        } else if ("L80".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") || temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm") || temBO.getSpelist().get(i).getSpe_name().equals("60 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("60 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("70 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("70 * 80mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        }
                        // With no compatible size, only the empty view appears. Otherwise the
                        // first size is marked selected and its templates are requested at once.
                        if (temsortlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            // Marks the first size so the list shows it as active, matching the
                            // templates fetched next.
                            temsortlist.get(0).setSelect(true);
                            getContent(temsortlist.get(0).getSpe_name());
                        }
                        sortListAdapter.notifyDataSetChanged();
                        // Refreshes both lists now. getContent refreshes the template list again
                        // when its response arrives.
                        temListAdapter.notifyDataSetChanged();
                    } else {
                        netEmptyLy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //获取模版内容
    private void getContent(String spe_name) {
        showLoading("加载中");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("spe_name", spe_name);
        map.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    TemBO temBO = JSON.parseObject(result, TemBO.class);
                    if (temBO != null) {
                        temlist.clear();
                        // The list is replaced by the response's datalist, which may be null. The
                        // check below treats null the same as empty.
                        temlist = temBO.getDatalist();
                        if (temlist == null || temlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            netEmptyLy.setVisibility(View.GONE);
                        }
                        temListAdapter.notifyDataSetChanged();
                    }
                }
                // Runs on success and failure alike, so the loading dialog opened above always
                // closes.
                dismissLoading();
            }
        });
    }

    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setAutoScorll(true);
        mExSticker.relayoutStickers();
        lableBack.setVisibility(View.GONE);
        lxPagerLength.setVisibility(View.VISIBLE);
        mExSticker.setBackgroundResource(R.drawable.bg_label);
        setRadius();
        // Excel data and the deselect run 300 ms later, after the canvas has been laid out and any
        // draft has been drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getExcelData();
                hideSelectView();
            }
        }, 300);
        onLongTouchListener();
        // A network draft is always passed on, even when null. A local draft is shown only when
        // one was sent.
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                showDraft(nowDraft);
            }
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Keeps the device icon and the text next to it in step with the printer link: linked on
        // connect, unlinked on disconnect or error.
        DeviceManager.getInstance().addCallback(new DeviceManager.Callback() {
            @Override
            public void onConnect(LocalDevice device) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
                showToast(getResources().getString(R.string.connect_success_fixed));
            }

            @Override
            public void onDisConnect(String reason) {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }

            @Override
            public void onConnectError(String error, int code) {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }

        });
    }

    private void getExcelData() {
        // Both extras must be present. With only titles or only rows, nothing is loaded and the
        // Excel bar stays hidden.
        if (getIntent().getSerializableExtra("excel_title_list") != null && getIntent().getSerializableExtra("excel_data_list") != null) {
            excel_title_list = (List<BindBO>) getIntent().getSerializableExtra("excel_title_list");
            excel_data_list = (List<String[]>) getIntent().getSerializableExtra("excel_data_list");
            inputExcelData();
        }
    }

    private void getSts() {
        HashMap<String, Object> map = new HashMap<>();
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    mSts = JSON.parseObject(result, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    /**
     * Needs mSts from a successful getSts response. It is only called from there.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        // A failed request is retried at most twice.
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), " http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }

    private void hasLocationPermissions() {
        // Permission requests touch the UI, so they are posted to the main thread whatever thread
        // calls this.
        runOnUiThread(() -> {
            grantLocationPermissions();
        });
    }
}
