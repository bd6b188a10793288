/*
 * Shows product details for a scanned barcode and lets the user pick a label template to open in
 * the editor. onCreate reads the scanned code from the intent and posts it to a lookup service
 * through getData, which fills the text fields via setData when the response reports success. In
 * parallel it loads template folders, keeps those with one fixed menu name in tempList, and loads
 * the first kept folder's templates into the lower list. Tapping a template (onTestClick) builds
 * StickerData from it, and getTTFList checks that a font it needs is present, offering download or
 * the default font before starting the editor.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.ScanResultBO;
import com.mideno.deliprint.yxq.template.adapter.ScanResaultAdapter;
import com.mideno.deliprint.yxq.template.adapter.TestcontentAdapter;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;

import cz.msebera.android.httpclient.Header;

import com.lzy.okgo.callback.FileCallback;

import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mideno.deliprint.yxq.utils.DensityUtils;

public class ScanResultActivity extends BaseActivity implements TestcontentAdapter.Callback {
   /**
    * Goods record from the last successful lookup, sent to the editor as the "goodsinfo" extra;
    * null after a failed lookup, and also null until the asynchronous lookup finishes.
    */
   ScanGoodsBO info;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    @BindView(R.id.barcode)
    TextView barcode;
    @BindView(R.id.goodname)
    TextView goodname;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.trademark)
    TextView trademark;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.create_lable)
    TextView createLable;
    @BindView(R.id.tv_svae)
    TextView tvSvae;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.net_empty_ly)
    LinearLayout netEmptyLy;
    @BindView(R.id.rcv_group)
    RecyclerView rcv_group;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Lists the templates of the selected folder in recycle_view; its clicks arrive through the
     * Callback methods below.
     */
    private TestcontentAdapter templateCloudAdapter;
    /**
     * Lists the kept folders in rcv_group; its positions match the indexes of tempList.
     */
    private ScanResaultAdapter templateLabelAdapter;
    private String result;

    AsyncHttpClient client = new AsyncHttpClient();
    private List<TemplateMenu> menuList;
    /**
     * Folders whose name matched in getFoldermenuList; the folder click listener maps a clicked
     * position straight into this list.
     */
    private List<TemplateMenu> tempList;
    AlertDialog qrCodeDialog;
    AlertDialog.Builder qrcodeDialogBuild;
    /**
     * Fonts from the server, appended on every successful fetch in getTTFList and not cleared in
     * this class, so entries from earlier fetches remain.
     */
    final List<TTF> ttfList = new ArrayList<>();
    LoadingRundDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        result=getIntent().getStringExtra("scan_result");
        Log.e("code", result);

        // The lookup starts before the adapters exist; its callback only touches info and the text
        // views, so this order does not matter to it.
        getData(result);
        menuList = new ArrayList<>();
        tempList = new ArrayList<>();
        templateCloudAdapter = new TestcontentAdapter();
        // Item width is the screen width minus dp_176, and height is dp_76; e.g. a 1080px screen
        // with dp_176 resolving to 528px gives items 552px wide.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_176);
        templateCloudAdapter.setSize(DensityUtils.getScreenWidth(this) - dimensionPixelSize, getResources().getDimensionPixelSize(R.dimen.dp_76));
        templateLabelAdapter = new ScanResaultAdapter();
        rcv_group.setLayoutManager(new LinearLayoutManager(this));
        rcv_group.setAdapter(templateLabelAdapter);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setAdapter(templateCloudAdapter);
        // Marks folder i as selected and replaces the template list with that folder's templates.
        templateLabelAdapter.setOnItemClickListener((adapter, view, i) -> {
            templateLabelAdapter.setSelect(i);
            getFolderFileList(tempList.get(i).getId());
        });
        templateCloudAdapter.setCallback(this);
        getFoldermenuList(12345L);

    }
    /**
     * Requests templates with keyword "P50" in folder menuId and replaces the adapter data on
     * success; a failure is ignored, so the previous list stays on screen.
     */
    private void getFolderFileList(long menuId) {
        AsyncHelper.getInstance().findTempleBykeyWord("P50", null, menuId, 0L, new ObjectResponseHandler<List<Test>>() {
            @Override
            public void onFailure(int statusCode, String msg) {
            }

            @Override
            public void onSuccess(List<Test> t) {
                // Logs the menu id, template type and id of each returned template.
                for(int i=0;i<t.size();i++){
                    Log.e("TAG","111111111111MenuId=="+t.get(i).getMenuId()+"type=="+t.get(i).getTemplateType()+"id=="+t.get(i).getId());
                }
                templateCloudAdapter.setNewData(t);
            }
        });
    }

    /**
     * 获取模板文件夹列表
     */
    private void getFoldermenuList(long templateId) {
        // Folders are requested with the fixed value 10L and the dictionary value of the app's
        // current language.
        AsyncHelper.getInstance().findOriginalityTemplemenu( 10L,LanguageUtil.getLanguageNoDefault(this).getDictValue(), new ObjectResponseHandler<List<TemplateMenu>>() {
            @Override
            public void onFailure(int statusCode, String msg) {
                Log.e("TAG","55555555555555555555555==");
            }

            @Override
            public void onSuccess(List<TemplateMenu> t) {
                // Each matching folder is appended to tempList, then the adapter is reset,
                // selection moves to 0 and the first folder's templates are fetched; with two
                // matches this runs twice, both times fetching tempList.get(0).
                menuList = t;
                for(int i=0;i<menuList.size();i++){
                    if (menuList.get(i).getMenuName().equals("商超")) {

                        tempList.add(menuList.get(i));
                        templateLabelAdapter.setNewData(tempList);
                        templateLabelAdapter.setSelect(0);
                        getFolderFileList(tempList.get(0).getId());
                    }
                }
            }
        });
    }
    /**
     * Fills the detail fields only when info is non-null and its flag equals "true"; otherwise it
     * shows the failure toast.
     */
    private void setData(){
        if(info!=null&&info.getFlag().equals("true")){
            Log.d("Scan,","info.getGoodsNam:"+info.getGoodsName());
            barcode.setText(info.getCode());
            goodname.setText(info.getGoodsName());
            address.setText(info.getManuAddress());
            spec.setText(info.getSpec());
            trademark.setText(info.getTrademark());
            // An empty or null price falls back to a fixed label text instead of leaving the field
            // blank.
            if(!TextUtils.isEmpty(info.getPrice())){
                price.setText(info.getPrice());
            }else{
                price.setText("售价");
            }
        }else{
            toast("查询失败");
        }
    }

    /**
     * Posts the code with the service's app id and sign parameters. On success the body is
     * decoded, parsed as an envelope, and its inner body is parsed into ScanGoodsBO; setData runs
     * only when both the envelope code and the inner ret_code are "0".
     */
    public void getData(String code){
        RequestParams params = new RequestParams();
        params.put("showapi_appid","YOUR_SHOWAPI_APPID");
        params.put("showapi_sign","YOUR_SHOWAPI_SIGN");
        params.put("code",code);
        client.post("https://route.showapi.com/66-22", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Converts the bytes with the platform default charset; any unicode escapes are
                // then turned into characters by ParamUtil before parsing.
                String result = new String(responseBody) ;
                if(!TextUtils.isEmpty(result)){
                    result = ParamUtil.unicodeToChinese(result);
                }
                Log.e("result", result);
                ScanResultBO  template = JSON.parseObject(result, ScanResultBO.class);
                if(template.getShowapi_res_code().equals("0")){
                    info= JSON.parseObject(template.getShowapi_res_body(), ScanGoodsBO.class);
                    if(TextUtils.equals(info.getRet_code(),"0")){
                        if(info.getManuAddress()!=null){
                            // Keeps only the first three characters of the address; e.g. "ABCDE"
                            // becomes "ABC", while null or shorter values are left as they are.
                            if(info.getManuAddress().length()>3){
                                info.setManuAddress(info.getManuAddress().substring(0,3));
                            }
                        }
                        setData();
                    }else{
                        // A non-zero inner ret_code clears info without showing a toast, unlike
                        // the other two failure paths.
                        info=null;
                    }
                }else{
                    info=null;
                    toast("查询失败");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                info=null;
                toast("查询失败");

            }
        });
    }

    /**
     * Both ids are wired to this method by the generated binding; img_back closes the screen.
     */
    @OnClick({R.id.img_back, R.id.create_lable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;


        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Progress is reset to 0 before dismissing so the next show starts from zero.
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();
        }
    }
    /**
     * Fetches the font list, then finds a font used by the stickers. On a failed fetch nothing
     * happens and the editor is not started.
     */
    public void getTTFList(Context context, StickerData data, Intent intent) {
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(context).getDictValue(),  new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(PageResponse<TTF> t) {
                if(t.getList()!=null&&!t.getList().isEmpty()) {
                    ttfList.addAll(t.getList());
                }
                TTF ttf =null;
                int id=0;
                // Every sticker is compared with every font and each match overwrites ttf, so only
                // the last match is checked; e.g. stickers with typefaces 3 and 5 and both fonts
                // present leave ttf as font 5.
                for(int i =0;i<data.getStickers().size();i++){
                    for(int j=0;j<ttfList.size();j++){
                        if(ttfList.get(j).getId()==data.getStickers().get(i).getTypeface()){
                            ttf=ttfList.get(j);
                            id=data.getStickers().get(i).getTypeface();
                        }
                    }
                }
                // No font match means the template needs no download, so the editor opens
                // directly.
                if(ttf ==null){
                    startActivity(intent);
                }else{
                    ttf.setId(id);
                    // 模板用到的字体未下载时，询问是下载还是用默认字体
                    if(!ttf.isDownload(ScanResultActivity.this)){
                        // Copy of ttf that the click listeners below can capture.
                        TTF finalTtf = ttf;
                        qrcodeDialogBuild = new AlertDialog.Builder(ScanResultActivity.this);
                        View dailogView = LayoutInflater.from(ScanResultActivity.this).inflate(R.layout.dialog_ttf, null);
                        View tvCancel = dailogView.findViewById(R.id.cancle);
                        Button btnDefault = dailogView.findViewById(R.id.btn_default);
                        Button btDownload = dailogView.findViewById(R.id.btn_download);
                        btnDefault.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Default font: close the dialog and open the editor without
                                // downloading.
                                qrCodeDialog.dismiss();
                                startActivity(intent);
                            }
                        });
                        btDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows progress and downloads the font to its local download
                                // path, tagged by its URL; the choice dialog is closed right after
                                // the request is queued, and the editor opens only after the
                                // download succeeds.
                                showLoadingDialog();
                                File file = new File(finalTtf.getDownLoadPath(ScanResultActivity.this));
                                OkGo.<File>get(finalTtf.getDownloadUrl()).tag(finalTtf.getDownloadUrl()).execute(new FileCallback(file.getParent(), file.getName()) {
                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        if (loadingDialog != null) {
                                            // fraction runs from 0 to 1 and is scaled to a
                                            // percentage; e.g. 0.42 shows 42.
                                            loadingDialog.setProgress((int) (progress.fraction * 100));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        dismissLoadingDialog();
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        // On error a file named after the font id in the sticker
                                        // font directory is deleted and progress is hidden; the
                                        // editor is not opened.
                                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_FILE, finalTtf.getId() + ""));
                                        dismissLoadingDialog();
                                    }
                                });
                                qrCodeDialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog; the editor is not opened.
                                qrCodeDialog.dismiss();
                            }
                        });
                        qrcodeDialogBuild.setView(dailogView);
                        qrcodeDialogBuild.setCancelable(true);
                        // show() returns the dialog, stored so the button listeners above can
                        // dismiss it.
                        qrCodeDialog = qrcodeDialogBuild.show();
                    }else{
                        startActivity(intent);
                    }
                }

            }
        });
    }
    /**
     * Builds editor input from a tapped template and passes it to getTTFList, which decides when
     * the intent is started. Both parent id and id are set from the template's menu id, and the
     * (int) casts drop any fractional part, e.g. 40.7 becomes 40.
     */
    @Override
    public void onTestClick(Test test) {
        Intent intent = new Intent(this, LabelEditorActivity.class);
        Log.d("Scan,","onTestClick.getName:"+test.getName());
        StickerData stickerData = new StickerData();
        stickerData.setNoNeed2Update(true);
        stickerData.setHeight((int) test.getHeight());
        stickerData.setWidth((int) test.getWidth());
        stickerData.setScale(test.getScale());
        stickerData.setTempleId(test.getTemplateId());
        stickerData.setParentId(test.getMenuId());
        stickerData.setId(test.getMenuId());
        stickerData.setFolderName(test.getName());
        // Template content is a JSON array parsed by Gson into the sticker list; TypeToken keeps
        // the generic element type for deserialization.
        List<StickerBean> list = new Gson().fromJson(test.getContent(),
                new TypeToken<List<StickerBean>>() {
                }.getType());
        stickerData.setStickerBeanList(list);
        intent.putExtra("panelData", stickerData);
        intent.putExtra("isDialog","isDialog");
        // info may still be null if the barcode lookup has not finished or failed.
        intent.putExtra("goodsinfo",info);
        getTTFList(this,stickerData,intent);
    }

    /**
     * The rename, delete and move callbacks of the adapter interface do nothing on this screen.
     */
    @Override
    public void onRename(Test test) {

    }

    @Override
    public void onDelete(Test test) {

    }

    @Override
    public void onMove(Test test) {

    }
}
