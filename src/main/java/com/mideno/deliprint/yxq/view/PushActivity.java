/*
 * Publishes a label draft from the editor to the server. Launch extras give the label size, the
 * rotation angle, a local preview image that becomes the cover, an optional background image and
 * the draft JSON. Pressing push starts a background thread that uploads the cover, then the
 * background, then each sticker image through the OSS client, one after another. Each upload ends
 * by posting an EventBus event, which is handled on the main thread and either starts the next
 * sticker upload on a new thread, shows a failure, or sends the final save request. The upload
 * steps pass their progress through shared fields: the object keys, the draft whose sticker paths
 * are swapped for keys, and the sticker index.
 */
package com.mideno.deliprint.yxq.View;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.EvenBus.EventBusEntity;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.DraftSticker;
import com.mideno.deliprint.yxq.Model.LabelDraft;
import com.mideno.deliprint.yxq.Model.MachineBO;
import com.mideno.deliprint.yxq.Model.StsBO;
import com.mideno.deliprint.yxq.Model.TemBO;
import com.mideno.deliprint.yxq.Model.TemSortBO;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its fields are written by upload callbacks running off the main thread and read by main-thread
 * handlers, so the event chain in onEvent sets the order in which they change.
 */
public class PushActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.lable_size)
    TextView lableSize;
    @BindView(R.id.lable_angle)
    TextView lableAngle;
    @BindView(R.id.lang_spinner)
    Spinner langSpinner;
    @BindView(R.id.machine_spinner)
    Spinner machineSpinner;
    @BindView(R.id.size_check)
    CheckBox sizeCheck;
    @BindView(R.id.sort_check)
    CheckBox sortCheck;
    @BindView(R.id.size_spinner)
    Spinner sizeSpinner;
    @BindView(R.id.hand_edit_tab_name)
    EditText handEditTabName;
    @BindView(R.id.hand_ly)
    LinearLayout handLy;
    @BindView(R.id.lable_name)
    EditText lableName;
    @BindView(R.id.switch_hand)
    Switch switchHand;
    @BindView(R.id.btn_push)
    TextView btnPush;
    @BindView(R.id.ly_size)
    LinearLayout lySize;

    /**
     * Launch values read in initView: label size in millimetres, the local image used as preview
     * and cover, the draft JSON, and a local background image path; an empty background path skips
     * the background upload.
     */
    private String lable_data, lable_width, lable_height, lable_img, lable_bk;
    private List<String> size_list = new ArrayList<>();
    /**
     * Display text of the chosen language; postLable compares it with the same string resources to
     * pick a language code.
     */
    private String lang_name;
    private ArrayAdapter<String> lang_adapter;
    private ArrayAdapter<String> size_adapter;
    /**
     * Last category response; getSort fills temsortlist from one of its two lists.
     */
    private TemBO temBO;
    private ArrayAdapter<String> machine_adapter;
    /**
     * Position 0 is the "all machines" placeholder, so list positions match the machine spinner
     * positions.
     */
    private List<MachineBO> machine_list = new ArrayList<>();
    private String machine_id = "";//选中的机器id
    private List<String> lang_list = new ArrayList<>();
    private int mPrintRotate = 0;//方向
    private int size_type;
    /**
     * Holds either the tab list or the spec list, following sortCheck, with positions matching the
     * category spinner.
     */
    private List<TemSortBO> temsortlist = new ArrayList<>();
    /**
     * Draft that is sent in the save request; a push gives it the background key, replaces sticker
     * paths with object keys and sets the label name.
     */
    private LabelDraft post_draft;
    /**
     * data_urls is the comma-joined list of sticker object keys; url_cover and url_bk are the keys
     * of the last cover and background uploads; sort_name is the selected category name.
     */
    private String data_urls, sort_name, url_cover, url_bk;
    /**
     * Number of stickers that have a local path. It decides whether sticker uploads start, but the
     * loop ends on the full sticker count.
     */
    private int draftimg_size;
    /**
     * Index into the draft's sticker list for the next upload. Uploads stop once it reaches the
     * end of the list.
     */
    private int now_position;
    /**
     * Stays null until get_sts_info succeeds; pushCover checks it before any upload.
     */
    OSS oss;
    StsBO mSts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        // getMachine and getSort only start requests here; their spinners are filled when the
        // responses arrive. initView must run before any push because it fills the launch fields
        // and post_draft.
        getMachine();
        getSort();
        initData();
        initView();
        getSts();
    }

    private void initSTS() {
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        // Builds the credential provider from the temporary key id, secret and security token that
        // the server returned.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Fetches temporary upload credentials. The client is created only on success, so a push
     * before then fails in pushCover.
     */
    private void getSts() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The response body is parsed into the token fields that initSTS reads.
                    mSts = JSON.parseObject(data, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    private void initData() {
    }

    private void initView() {
        // Missing extras leave these null, and they are placed as-is in the size text and the
        // spe_name value.
        lable_width = getIntent().getStringExtra("lable_width");
        lable_height = getIntent().getStringExtra("lable_height");
        lable_img = getIntent().getStringExtra("lable_img");
        lable_data = getIntent().getStringExtra("data");
        lable_bk = getIntent().getStringExtra("lable_bk");
        // Only 90, 180 and 270 get their own text; 0 and any other value show the
        // normal-orientation text.
        mPrintRotate = getIntent().getIntExtra("angle", 0);
        if (mPrintRotate == 90) {
            lableAngle.setText("顺时针旋转90°");
        } else if (mPrintRotate == 270) {
            lableAngle.setText("逆时针旋转90°");
        } else if (mPrintRotate == 180) {
            lableAngle.setText("顺时针旋转180");
        } else {
            lableAngle.setText("正常");
        }
        Log.e("lable_data", lable_data);
        // For width "40" and height "30" this shows "40mm*30mm".
        lableSize.setText(lable_width + "mm*" + lable_height + "mm");
        // decodeFile returns null when the file is missing or cannot be decoded, and then the
        // preview keeps its layout image.
        Bitmap bitmap = BitmapFactory.decodeFile(lable_img);
        if (bitmap != null) {
            lableImg.setImageBitmap(bitmap);
        }
        // Parsed here so a draft exists before the first push; each push parses it again from
        // lable_data.
        post_draft = JSON.parseObject(lable_data,LabelDraft.class);

        // Entry order matters: postLable maps the first string to "zh-cn" and the second to
        // "en-us".
        lang_list.add(getString(R.string.lang_china));
        lang_list.add(getString(R.string.lang_english));
        lang_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lang_list);
        lang_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        langSpinner.setAdapter(lang_adapter);
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lang_name = lang_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selects the first language; lang_name itself is set only by the listener callback.
        langSpinner.setSelection(0);

        // The switch picks where tab_name comes from: on, the free-text field; off, the category
        // spinner. postLable reads the same switch.
        switchHand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    handLy.setVisibility(View.VISIBLE);
                    lySize.setVisibility(View.GONE);
                } else {
                    handLy.setVisibility(View.GONE);
                    lySize.setVisibility(View.VISIBLE);
                    // Turning manual entry off moves the category spinner back to its first entry.
                    sizeSpinner.setSelection(0);
                }
            }
        });

    }


    @OnClick({R.id.img_back, R.id.btn_push, R.id.sort_check, R.id.size_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_push:
                // The loading dialog stays up across all uploads. It is closed by postLable,
                // either on an early return or when the save finishes, or by a failed upload.
                showLoading("");
                // Each push starts from the launching draft with no keys collected, since an
                // earlier push may have swapped sticker paths for object keys.
                post_draft = JSON.parseObject(lable_data, LabelDraft.class);
                data_urls = null;
                // The upload runs on a worker thread because pushCover blocks in waitUntilFinished
                // until the cover upload and its chained steps finish.
                new Thread(() -> pushCover(lable_img)).start();
                break;
            case R.id.sort_check:
                // The two checkboxes work as a pair where only one is checked, and getSort reloads
                // the category list for the checked kind.
                sortCheck.setChecked(true);
                sizeCheck.setChecked(false);
                getSort();
                break;
            case R.id.size_check:
                sortCheck.setChecked(false);
                sizeCheck.setChecked(true);
                getSort();
                break;
        }
    }

    /**
     * Events are posted from upload callbacks on worker threads; MAIN mode runs this handler on
     * the UI thread, so postLable and dialog calls are safe to touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG":
                Log.e("PUSH_IMG", "PUSH_IMG");
                postLable();
                break;
            case "PUSH_MORE":
                // The payload is the sticker index posted as an Integer by the upload steps.
                int position = (int) event.getData();
                // Each sticker upload gets its own thread since pushDataImg blocks until its
                // upload finishes.
                new Thread(() -> pushDataImg(position)).start();
                break;
            case "PUSH_IMG_ERROR":
                // Any failed upload ends the push here; the remaining steps are not run.
                dismissLoading();
                toast(getString(R.string.post_fail));
                break;
        }
    }

    private void getMachine() {
        // The dialog is closed in the callback whether or not the request succeeds.
        showLoading("");
        //获取机器表头
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.get_machine_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                dismissLoading();
                if (isSuccess) {
                    List<MachineBO> list = JSON.parseArray(data, MachineBO.class);
                    machine_list.clear();
                    machine_list.addAll(list);

                    // A placeholder with an empty id goes first, so choosing it means no machine
                    // filter and postLable leaves machine_id out.
                    MachineBO info = new MachineBO();
                    info.setName(getString(R.string.all_machine));
                    info.setId("");
                    machine_list.add(0, info);
                    List<String> m_list = new ArrayList<>();
                    for (int i = 0; i < machine_list.size(); i++) {
                        m_list.add(machine_list.get(i).getName());
                    }
                    machine_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, m_list);
                    machine_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    machineSpinner.setAdapter(machine_adapter);
                    machineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Index 0 is the placeholder, so picking it clears machine_id.
                            if (position > 0) {
                                machine_id = machine_list.get(position).getId();
                            } else {
                                machine_id = "";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    machineSpinner.setSelection(0);
                }
            }
        });

    }

    private void getSort() {
        showLoading("");
        //获取模板分类
        HashMap<String, Object> paramMap = new HashMap<>();
        // The platform value "1" is sent unchanged with the category request.
        paramMap.put("plat", "1");
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                dismissLoading();
                if (isSuccess) {
                    temBO = JSON.parseObject(data, TemBO.class);
                    if (temBO != null) {
                        // sortCheck is read when the response arrives, so the list matches the
                        // checkbox state at that moment, not when the request was sent.
                        if (sortCheck.isChecked()) {
                            temsortlist.clear();
                            temsortlist.addAll(temBO.getTablist());
                        } else {
                            temsortlist.clear();
                            temsortlist.addAll(temBO.getSpelist());
                        }
                    }
                    // If temBO was null, the names come from the list that was already there.
                    List<String> s_list = new ArrayList<>();
                    for (int i = 0; i < temsortlist.size(); i++) {
                        if (sortCheck.isChecked()) {
                            s_list.add(temsortlist.get(i).getTab_name());
                        } else {
                            s_list.add(temsortlist.get(i).getSpe_name());
                        }
                    }
                    size_adapter = new ArrayAdapter<>(PushActivity.this, android.R.layout.simple_spinner_item, s_list);
                    size_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sizeSpinner.setAdapter(size_adapter);
                    sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the same checkbox as the list build, so the name field matches
                            // the list type.
                            if (sortCheck.isChecked()) {
                                sort_name = temsortlist.get(position).getTab_name();
                            } else {
                                sort_name = temsortlist.get(position).getSpe_name();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // With an empty list nothing can be selected, sort_name keeps its old value,
                    // and postLable may report that no category is set.
                    sizeSpinner.setSelection(0);
                }
            }
        });
    }


    private void postLable() {
        // Checks run in order: label name, then the manual tab name or the selected category. Each
        // failure shows a toast, closes the loading dialog and stops before any request.
        if (TextUtils.isEmpty(lableName.getText().toString())) {
            toast(getString(R.string.input_tem_name));
            dismissLoading();
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // An empty id comes from the placeholder entry and means the machine_id key is not sent.
        if (!TextUtils.isEmpty(machine_id)) {
            paramMap.put("machine_id", machine_id);
        }
        // url_cover is always set here because a push only reaches postLable after the cover
        // upload succeeds.
        paramMap.put("lable_cover", url_cover);
        if (switchHand.isChecked()) {
            if (TextUtils.isEmpty(handEditTabName.getText().toString())) {
                toast(getString(R.string.input_tem_name));
                dismissLoading();
                return;
            }
            paramMap.put("tab_name", handEditTabName.getText().toString());
        } else {
            if (TextUtils.isEmpty(sort_name)) {
                toast(getString(R.string.no_tem_sort));
                dismissLoading();
                return;
            }
            paramMap.put("tab_name", sort_name);
        }

        // Width "40" and height "30" give "40 * 30mm".
        paramMap.put("spe_name", lable_width + " * " + lable_height + "mm");

        // url_bk is only sent when it is non-empty.
        if (!TextUtils.isEmpty(url_bk)) {
            paramMap.put("back_url", url_bk);
        }
        // With two uploaded stickers this is "keyA,keyB", in upload order.
        if (!TextUtils.isEmpty(data_urls)) {
            paramMap.put("dataimg", data_urls);
        }
        paramMap.put("angle", mPrintRotate);
        Log.e("angle", mPrintRotate + "");
        // The name is set just before serializing, so the JSON sent has the typed name and the
        // sticker object keys written during the push.
        post_draft.setLable_name(lableName.getText().toString());
        paramMap.put("data", JSON.toJSONString(post_draft));
        Log.e("data", JSON.toJSONString(post_draft));
        paramMap.put("type", "1");
        // Writes the global language code from the chosen entry before the save request is built.
        if (lang_name.equals(getString(R.string.lang_china))) {
            MyApplication.LANG_NAME = "zh-cn";
        } else if (lang_name.equals(getString(R.string.lang_english))) {
            MyApplication.LANG_NAME = "en-us";
        }
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.save_lable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                // On failure the dialog closes and the screen stays open; this code shows no
                // message for that case.
                dismissLoading();
                if (isSuccess) {
                    toast(getString(R.string.post_sucess));
                    finish();
                }
            }
        });
    }


    private void pushCover(String path) {
        // Without an upload client (get_sts_info failed) the push fails at once.
        if (oss == null) {
            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            return;
        }
        // The key is the prefix, user id, current milliseconds and a random eight-digit number:
        // (Math.random() * 9 + 1) * 10000000 falls in [10000000, 100000000), so a draw of 0.5
        // gives 55000000.
        url_cover = "url_cover/YXQPrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 10000000));
        PutObjectRequest put = new PutObjectRequest("yinxq", url_cover, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // 文件上传进度的回调方法
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The callbacks post the next event; waitUntilFinished then holds this worker thread until
        // the task ends.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // When there is a background image, pushBk runs on this same worker thread, and it
                // decides the sticker step instead.
                if (!TextUtils.isEmpty(lable_bk)) {
                    pushBk(lable_bk);
                } else {
                    // With no stickers, or with no sticker paths, the save runs directly after
                    // this upload.
                    if (post_draft.getDraftStickers().size() > 0) {
                        now_position = 0;
                        draftimg_size = 0;
                        // Only stickers with a path have an image to upload. This count decides
                        // whether the sticker uploads run.
                        for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                            if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                                draftimg_size++;
                            }
                        }
                        if (draftimg_size > 0) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                }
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
        task.waitUntilFinished(); // 等待直到任务完成
    }

    private void pushBk(String path) {
        // Uses the same key pattern as the cover, under the url_bk prefix.
        url_bk = "url_bk/YXQPrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 10000000));
        PutObjectRequest put = new PutObjectRequest("yinxq", url_bk, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // 文件上传进度的回调方法
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Log.e("pushBk", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushBk", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());

                // The draft gets the background object key, so the saved JSON and back_url point
                // to the same object.
                post_draft.setBackURL(url_bk);
                // Same sticker count and branching as after the cover upload when there is no
                // background.
                if (post_draft.getDraftStickers().size() > 0) {
                    now_position = 0;
                    draftimg_size = 0;
                    for (int i = 0; i < post_draft.getDraftStickers().size(); i++) {
                        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(i).getPath())) {
                            draftimg_size++;
                        }
                    }
                    if (draftimg_size > 0) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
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
        task.waitUntilFinished(); // 等待直到任务完成
    }

    /**
     * Runs on its own worker thread for one sticker index and ends by posting the event for the
     * next index, the save, or an error.
     */
    private void pushDataImg(int position) {
        // Stickers with an empty path have no local image, so they take the skip branch below.
        if (!TextUtils.isEmpty(post_draft.getDraftStickers().get(position).getPath())) {
            Log.e("pushDataImg", position + "");
            // Same key pattern as the cover, under the url_data_img prefix; each sticker gets a
            // fresh key.
            String url = "url_data_img/YXQPrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + ((int) ((Math.random() * 9 + 1) * 10000000));
            // The local image path stored on the sticker is the upload source.
            PutObjectRequest put = new PutObjectRequest("yinxq", url, post_draft.getDraftStickers().get(position).getPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                // 文件上传进度的回调方法
                @Override
                public void onProgress(PutObjectRequest request, long currentSize,
                                       long totalSize) {
                    Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("pushDataImg", "UploadSuccess");
                    Log.e("ETag", result.getETag());
                    Log.e("RequestId", result.getRequestId());
                    // With three stickers that all have paths, successes move now_position 1, 2,
                    // 3. At 3 it is no longer below the sticker count, so the save runs.
                    now_position++;
                    // The path becomes the object key, so the draft JSON sent by postLable refers
                    // to the uploaded image instead of a local file.
                    post_draft.getDraftStickers().get(position).setPath(url);
                    if (TextUtils.isEmpty(data_urls)) {
                        data_urls = url;
                    } else {
                        data_urls = data_urls + "," + url;
                    }
                    Log.e("pushDataImg", data_urls + "");
                    Log.e("now_position", now_position + "");
                    Log.e("draftimg_size", draftimg_size + "");
                    // Compared with the full sticker count, not draftimg_size, so stickers without
                    // paths still count toward the end.
                    if (now_position >= post_draft.getDraftStickers().size()) {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                    // 请求异常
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
            task.waitUntilFinished(); // 等待直到任务完成
        } else {
            // A sticker without a path is skipped. The index moves forward without an upload
            // unless it is the last sticker.
            if (now_position + 1 >= post_draft.getDraftStickers().size()) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            } else {
                now_position++;
                EventBus.getDefault().post(new EventBusEntity("PUSH_MORE", now_position));
            }
        }


    }

}
