/*
 * Lets the user write a question, enter an email or phone number and attach pictures, then sends
 * them through AsyncHelper. Pictures picked with imageTaker are added to uploadLayout. Each
 * picture that uploadLayout reports through onPictures is uploaded on its own thread, and a
 * successful upload leaves a full URL in urlPath, which holds at most three. On submit both text
 * fields must be non-empty, and only URLs whose picture is still listed in uploadLayout are sent.
 * A loading dialog covers the request, and the screen closes only when the request succeeds.
 */
package com.mideno.deliprint.yxq.sys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.editor.adapter.FeedBackAdapter;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends InitActivity implements View.OnClickListener {

    private ImageView ivBack;
    public static final int LOCATION_REQUEST_CODE = 1001;
    private List<String> pathList;
    /**
     * Full image URLs of uploads that have succeeded, in the order they completed. Upload
     * callbacks add to it, the submit tap reads it, and it is capped at three entries.
     */
    private List<String> urlPath;
    private FeedBackAdapter backAdapter;
    private TextView feedSuggestedIssues;
    private TextView tvFeedImage;
    private TextView feedEmailPhone;
    private EditText edSuggestedIssues;
    private EditText edEmailPhone;
    private GridView gvImageUpload;
    private TextView tvNumber;
    private Button btSubmitFeedback;
    private UploadLayout uploadLayout;
    private final ImageTaker imageTaker = new ImageTaker(this, 3);


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setStatusBar() {
        if (!fullScreen())
            super.setStatusBar();
        else
            setRootViewFitsSystemWindows(true, true);
    }

    private static  int REQUEST_SELECT_IMAGE = 100;
    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        feedSuggestedIssues = findViewById(R.id.feed_suggested_issues);
        tvFeedImage = findViewById(R.id.tv_feed_image);
        feedEmailPhone = findViewById(R.id.feed_email_phone);
        edSuggestedIssues = findViewById(R.id.ed_suggested_issues);
        edEmailPhone = findViewById(R.id.ed_email_phone);
        uploadLayout =  findViewById(R.id.upload_layout);
        btSubmitFeedback = findViewById(R.id.bt_submit_feedback);

        // Only the first character, the asterisk, is coloured red to mark the field as required;
        // onClick is what enforces that both fields are non-empty.
        SpannableString spanStr = new SpannableString("*"+ getString(R.string.questions_and_opinions));
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 0, "*".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedSuggestedIssues.setText(spanStr);

        SpannableString spanStr2 = new SpannableString("*"+ getString(R.string.feedback_information));
        spanStr2.setSpan(new ForegroundColorSpan(Color.RED), 0, "*".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedEmailPhone.setText(spanStr2);

    }


    @Override
    public void initData() {
        // The upload manager is initialised before the upload callback is registered, so it is
        // ready before any picture can be uploaded.
        UploadManagerUtil.getInstance().init();
        pathList = new ArrayList<>();
        pathList.add("默认");
        urlPath = new ArrayList<>();
        setImagUpload();
    }

    private void setImagUpload(){
        uploadLayout.setCallback(new UploadLayout.Callback() {
            @Override
            public void onPictures(String path, String image_name) {
                // Each picture gets its own thread, so several uploads can run at once and finish
                // in any order, and that order decides their order in urlPath.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UploadManagerUtil.getInstance().upload(path, image_name, new UploadManagerUtil.Callback() {

                            @Override
                            public void onSuccess(String resultBody) {
                                // resultBody is treated as the path under Contants.IMAGE_URL.
                                // onClick cuts that prefix off again and looks the rest up in
                                // uploadLayout.getPathList(), so this URL is only submitted if
                                // resultBody matches an entry there.
                                String url = Contants.IMAGE_URL + resultBody;
                                // Once three URLs are stored, later successes are not recorded.
                                if (urlPath.size() < 3){
                                    urlPath.add(url);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                // A failed upload is only logged; the picture never reaches
                                // urlPath and so is not submitted.
                                Log.d("feed,","onFailure,errorCode:"+errorCode);
                            }
                        });
                    }
                }).start();
            }

            @SuppressLint("Range")
            @Override
            public void onSelectPhoto(View v) {
                // The add-photo action opens the image picker, and the chosen files come back
                // through selectFeedbackImages into uploadLayout.
                selectFeedbackImages();
            }
        });
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        btSubmitFeedback.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to uploadLayout, whatever its request code.
        uploadLayout.handleActivityResult(requestCode, resultCode, data);

    }

    @SuppressLint("Range")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_submit_feedback) {
            String suggest = edSuggestedIssues.getText().toString();
            String emailPhone = edEmailPhone.getText().toString();
            // The question is checked before the contact field; if either is empty, a toast is
            // shown and the method returns before any request is made.
            if (suggest.isEmpty()) {
                ToastUtil.showShort(this, getText(R.string.feed_problem));
                return;
            }
            if (emailPhone.isEmpty()) {
                ToastUtil.showShort(this, getText(R.string.feed_email_phone));
                return;
            }
            // urlPath holds only uploads that have succeeded by the time of the tap. Pictures
            // deleted from uploadLayout since are left out.
            List<String> kept = new ArrayList<>();
            for (String url : urlPath) {
                // For example, a stored URL IMAGE_URL + "a.jpg" is kept only if "a.jpg" is in
                // uploadLayout's path list.
                if (uploadLayout.getPathList().contains(url.substring(Contants.IMAGE_URL.length()))) kept.add(url);
            }
            submitFeedback(suggest, emailPhone, kept);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private AdapterView.OnItemClickListener gvImageClickListener = new AdapterView.OnItemClickListener() {
        @SuppressLint("Range")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectFeedbackImages();

        }
    };

    @SuppressLint("Range")
    private void selectFeedbackImages() {
        // Null entries in the returned files are skipped, and each other file is added to
        // uploadLayout by its absolute path.
        imageTaker.takeImages(files -> {
            for (File file : files) {
                if (file != null) {
                    uploadLayout.addPicture(file.getAbsolutePath());
                }
            }
        });
    }

    private void submitFeedback(String suggest, String emailPhone, List<String> path) {
        // The dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        AsyncHelper.getInstance().submitFeedback(suggest, emailPhone, path, new ObjectResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("feed,","onSuccess,data:"+data);
                ToastUtil.showShort(FeedbackActivity.this, getResources().getText(R.string.feedback_successful));
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure the message is only logged and the screen stays open with the entered
                // text, so the user can submit again.
                Log.d("feed,","message:"+message);
                dismissLoadingDialog();
            }
        });
    }
}
