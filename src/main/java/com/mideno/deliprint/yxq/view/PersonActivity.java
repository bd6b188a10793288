/*
 * Shows and edits the signed-in user's profile held in MyApplication.mUser: onResume fills name,
 * sex, birth and avatar from it, tapping a row opens an editor screen or a date picker, and picked
 * values are posted to the profile-change endpoint. An avatar change runs as a chain: a camera and
 * storage permission request, the image selector, onActivityResult, Luban compression, a blocking
 * upload to OSS on a worker thread, then an EventBus event that onEvent turns into setPerson on
 * the main thread. The OSS client is built from STS credentials fetched once in onCreate. head_url
 * carries the uploaded key from pushHead to setPerson.
 */
package com.mideno.deliprint.yxq.View;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.EvenBus.EventBusEntity;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.StsBO;
import com.mideno.deliprint.yxq.Model.UserBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.GlideLoader;
import com.mideno.deliprint.yxq.Utils.GlideRoundTransform;
import com.mideno.deliprint.yxq.Utils.TimeUtils;
import com.loopj.android.http.RequestParams;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.logo_ly)
    LinearLayout logoLy;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.sex_ly)
    LinearLayout sexLy;
    @BindView(R.id.brith)
    TextView brith;
    @BindView(R.id.brith_ly)
    LinearLayout brithLy;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.area_ly)
    LinearLayout areaLy;
    private ImageConfig imageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);

        initCustomTimePicker();

        // oss stays null until this STS request succeeds and its reply parses; until then pushHead
        // reports a failed upload. If the request fails nothing is retried, so uploads need a fresh
        // open of this screen.
        getSts();
    }

    /**
     * mSts holds the parsed STS reply. oss is built from it by initSTS and is read by pushHead on
     * a worker thread.
     */
    StsBO mSts;
    OSS oss;

    /**
     * Requires mSts to be set. It builds the client from mSts's access key id, secret and security
     * token, and is called only after getSts succeeds.
     */
    private void initSTS() {
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        // 使用'mSts'对OSSClient进行初始化。
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Posts an empty parameter map to the STS endpoint. On success the reply is parsed into mSts
     * and the client is built; on failure both keep their previous values.
     */
    private void getSts() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(PersonActivity.this, params, ServiceInterface.get_sts_info, new MidenoService.Listener() {


            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    mSts = JSON.parseObject(data, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    /**
     * Redraws from mUser every time the screen comes back to the front, so changes made in
     * SetNameActivity or SetSexActivity appear once those screens close. Nothing is drawn while
     * mUser is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.mUser != null) {
            name.setText(MyApplication.mUser.getName());
            // Sex codes: "3" shows the not-set label, "2" the female label, and any other value
            // the male label.
            if (MyApplication.mUser.getSex().equals("3")) {
                sex.setText("未设置");
            } else if (MyApplication.mUser.getSex().equals("2")) {
                sex.setText("女士");
            } else {
                sex.setText("先生");
            }
            if (TextUtils.isEmpty(MyApplication.mUser.getBirth())) {
                brith.setText("未设置");
            } else {
                brith.setText(MyApplication.mUser.getBirth());
            }

            // An empty avator key means no picture was uploaded, so the bundled default icon is
            // shown. Otherwise the displayable avator_show URL is loaded and rounded by
            // GlideRoundTransform.
            if (TextUtils.isEmpty(MyApplication.mUser.getAvator())) {
                logo.setImageResource(R.drawable.ic_default_user);
            } else {
                Glide.with(PersonActivity.this).load(MyApplication.mUser.getAvator_show()).transform(new GlideRoundTransform(PersonActivity.this)).into(logo);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.logo_ly, R.id.name_ly, R.id.sex_ly, R.id.brith_ly, R.id.area_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.logo_ly:
                // Request code 101 ties this request to success and fail below. The selector opens
                // only after both camera and storage-read permissions are granted.
                PermissionGen.needPermission(PersonActivity.this, 101,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        }
                );
                break;
            case R.id.name_ly:
                jumpToOtherActivity(new Intent(this, SetNameActivity.class), false);
                break;
            case R.id.sex_ly:
                jumpToOtherActivity(new Intent(this, SetSexActivity.class), false);
                break;
            case R.id.brith_ly:
                // pvCustomTime is built in onCreate, so it already exists by the time any click
                // arrives.
                pvCustomTime.show();
                break;
            case R.id.area_ly:
                break;
        }
    }

    private TimePickerView pvCustomTime;

    /**
     * Builds the birth-date picker once, starting at today's date. Picking a date writes it,
     * formatted by TimeUtils.getTime, into the birth label, then sends that same label text to
     * setPersonBrith, so the server receives exactly what is displayed.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                brith.setText(TimeUtils.getTime(date));
                setPersonBrith(brith.getText().toString());
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. Its finish button
                        // must call returnData, which fires onTimeSelect, before dismiss;
                        // otherwise the picked date would not be delivered.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();
    }

    /**
     * Runs once both permissions are granted. It opens a single-choice selector with a camera
     * entry, title colors taken from resources, and photos saved under /ImageSelector/Pictures.
     * The selection comes back in onActivityResult.
     */
    @PermissionSuccess(requestCode = 101)
    private void success() {
        imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.title_bg))
                .titleBgColor(getResources().getColor(R.color.title_bg))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(PersonActivity.this, imageConfig);

    }

    /**
     * A denial of request 101 only shows a toast, and the avatar stays unchanged.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("授权失败");
    }

    private void initImagePicker() {

    }

    /**
     * Every OK result that carries data is treated as the image selector's reply and read from the
     * select_result extra. Because the selector is single-choice, only the first path is used, and
     * that path is then compressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 图片路径 List
            List<String> pathList = data.getStringArrayListExtra("select_result");

            String logo_url = pathList.get(0);

            compress(logo_url);
            Log.e("logo_url", logo_url);
        }
    }

    /**
     * Luban writes a compressed copy and hands it to onSuccess. The upload runs on a new thread
     * because pushHead blocks until the OSS task ends. No upload starts while mUser is null, since
     * the object key needs the user id. After a compression error nothing further happens.
     */
    private void compress(String filePath) {
        Luban.with(PersonActivity.this).load(new File(filePath))                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("Luban", "start");
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        String path = file.getPath();
                        if (MyApplication.mUser != null) {
                            new Thread(() -> pushHead(path)).start();
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    /**
     * Sends the uploaded object key as "avator". That key and the server's avator_show are then
     * stored in mUser, and avator_show is displayed.
     */
    private void setPerson() {
        Log.e("url", head_url);
        showLoading("请稍后");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("avator", head_url);
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(PersonActivity.this, params, ServiceInterface.changePerson, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    UserBO info = JSON.parseObject(data, UserBO.class);
                    // head_url still holds the key set by the most recent pushHead, so it must not
                    // change between the upload and this reply.
                    MyApplication.mUser.setAvator(head_url);
                    MyApplication.mUser.setAvator_show(info.getAvator_show());
                    Glide.with(PersonActivity.this).load(info.getAvator_show()).transform(new GlideRoundTransform(PersonActivity.this)).into(logo);
                    dismissLoading();
                } else {
                    // On failure the loading view closes, and mUser and the shown image keep their
                    // old values.
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Object key of the latest upload. It is written by pushHead on a worker thread and read by
     * setPerson on the main thread after the PUSH_IMG event.
     */
    String head_url;

    private void pushHead(String path) {
        // Without an OSS client (getSts failed) the upload fails at once.
        if (oss == null) {
            EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            return;
        }
        // The key is the user id, the current millis and a random number.
        // (Math.random()*9+1)*10000000 lies in [10000000, 100000000), so the int cast always gives
        // 8 digits; for example, a random value of 0.5 gives (4.5+1)*10000000 = 55000000.
        head_url = "avator/YXQPrint_" + MyApplication.mUser.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("yinxq", head_url, path);

        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The completion callbacks run off the main thread, so each one posts an event; onEvent
        // handles that event on the main thread.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("PutObject", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                EventBusEntity entity = new EventBusEntity("PUSH_IMG");
                EventBus.getDefault().post(entity);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //更新UI
                EventBusEntity entity = new EventBusEntity("PUSH_IMG_ERROR");
                EventBus.getDefault().post(entity);

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    toast("上传失败");
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Blocks this worker thread until the task finishes, which is why compress starts pushHead
        // on its own thread.
        task.waitUntilFinished();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread. PUSH_IMG starts setPerson to save the
     * new key, and PUSH_IMG_ERROR, posted for a missing client or a failed upload, shows a retry
     * toast. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG":
                setPerson();
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Posts the birth text to the same profile endpoint that setPerson uses. The label already
     * shows the new date before the reply arrives. mUser's birth changes only on success, and the
     * next onResume redraws the label from mUser.
     */
    private void setPersonBrith(String brith) {
        showLoading("请稍后");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("birth", brith);
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(PersonActivity.this, params, ServiceInterface.changePerson, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    MyApplication.mUser.setBirth(brith);
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }
}
