/*
 * Shows the details of one label template passed in as the serializable extra "tempBo", together
 * with its size and network flag extras. initView fills the fields and downloads the cover image.
 * readVIew then reports a view to the add_count service, and it must run after initView because it
 * reads temContentBO. The use button copies the template's tail and angle settings into the
 * LabelDraft parsed from the template's data. It then opens StickerActivity with that draft and
 * the label settings.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.HashMap;

public class LabelDetialActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.use)
    TextView use;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.machine)
    TextView machine;
    @BindView(R.id.trademark)
    TextView trademark;
    @BindView(R.id.rotate)
    TextView rotate;
    @BindView(R.id.print_back)
    TextView printBack;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.tail_angle)
    TextView tailAngle;
    /**
     * Set once in initView from the launching intent; every later step reads it.
     */
    TemContentBO temContentBO;
    boolean is_net;
    int lable_width;
    int lable_height;
    int pager_type;
    /**
     * Parsed from the template's JSON data; the use button adjusts and forwards it.
     */
    private LabelDraft nowDraft;

    private void readVIew() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("view_count", "1");
        map.put("id",temContentBO.getId());
        // The response is ignored, so a failed count changes nothing on screen.
        MidenoService.postWithLoding(LabelDetialActivity.this, ParamUtil.requestParams(map), ServiceInterface.add_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
            }
        });
    }

    private void initView() {
        temContentBO = (TemContentBO) getIntent().getSerializableExtra("tempBo");
        nowDraft = JSON.parseObject(temContentBO.getData(), LabelDraft.class);
        is_net = getIntent().getBooleanExtra("is_net", false);
        lable_width = getIntent().getIntExtra("lable_width", 0);
        lable_height = getIntent().getIntExtra("lable_height", 0);
        // The cover is fetched on every open into Contants.PATH_NET_LABEL, named by the template
        // id, and shown through BitmapFlex.flex with 0.4 on both axes. If decoding fails, the
        // image view is left as laid out.
        OkGo.<File>get(temContentBO.getLable_cover()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, temContentBO.getId() + "") {
            @Override
            public void onSuccess(Response<File> response) {
                Log.e("okGo_logo",response.body().getPath());
                Bitmap logo = BitmapFactory.decodeFile(response.body().getPath());
                if (logo != null) {
                    lableImg.setImageBitmap(BitmapFlex.flex(logo,0.4f,0.4f));
                }
            }
        });
        name.setText(temContentBO.getLable_name());
        // For example, width 50 and height 30 give "50*30mm"; missing extras give "0*0mm".
        size.setText(lable_width + "*" + lable_height + "mm");
        machine.setText(temContentBO.getMachine_name());
        // Only the string "0" shows N; any other value shows Y.
        if (temContentBO.getIs_print().equals("0")) {
            printBack.setText("N");
        } else {
            printBack.setText("Y");
        }
        pager_type = temContentBO.getLable_type();
        // Values other than 1, 2 or 3 leave the text from the layout.
        if (pager_type == 1) {
            pagerType.setText(getString(R.string.pager_bq));
        } else if (pager_type == 2) {
            pagerType.setText(getString(R.string.pager_lx));
        } else if (pager_type == 3) {
            pagerType.setText(getString(R.string.pager_hb));
        }
        // Constant-first equals keeps a null angle on the "normal" branch.
        if("90".equals(temContentBO.getAngle())){
            rotate.setText("+90°");
        }else if("270".equals(temContentBO.getAngle())){
            rotate.setText("-90°");
        }else if("180".equals(temContentBO.getAngle())){
            rotate.setText("+180");
        }else {
            rotate.setText("normal");
        }
        trademark.setText(temContentBO.getTail_length() + "mm");
        // Values 1 to 4 pick a string; any other value leaves the layout text.
        if (temContentBO.getTail_angle() == 1) {
            tailAngle.setText(getString(R.string.tail_b));
        } else if (temContentBO.getTail_angle() == 2) {
            tailAngle.setText(getString(R.string.tail_t));
        } else if (temContentBO.getTail_angle() == 3) {
            tailAngle.setText(getString(R.string.tail_l));
        } else if (temContentBO.getTail_angle() == 4) {
            tailAngle.setText(getString(R.string.tail_r));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable_detail);
        ButterKnife.bind(this);
        initView();
        readVIew();
    }

    private int parseAngle(String angle) {
        try {
            // For example, "270" gives 270. Integer.parseInt(null) also throws
            // NumberFormatException, so a null angle lands in the catch just like "abc".
            return Integer.parseInt(angle);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.img_back, R.id.use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.use:
                // Integer.valueOf throws NumberFormatException on a non-numeric or null tail length.
                // A non-numeric or null angle is used as 0, matching the "normal" display.
                nowDraft.setTail_length(Integer.valueOf(temContentBO.getTail_length()));
                nowDraft.setTail_angle(temContentBO.getTail_angle());
                nowDraft.setAngle(parseAngle(temContentBO.getAngle()));
                Intent intent = new Intent(LabelDetialActivity.this, StickerActivity.class);
                // If a StickerActivity is already in the task, CLEAR_TOP removes the activities
                // above it before it receives this intent; finish() then removes this screen as
                // well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("LabelDraft", nowDraft);
                // The label name is read back from the TextView that initView filled.
                intent.putExtra("name",name.getText().toString());
                intent.putExtra("lable_width", lable_width);
                intent.putExtra("lable_height", lable_height);
                intent.putExtra("is_net", is_net);
                intent.putExtra("pager_type", pager_type);
                intent.putExtra("cy_id", temContentBO.getId());
                // cymb is forwarded from the launching intent, defaulting to false.
                intent.putExtra("cymb",getIntent().getBooleanExtra("cymb",false));
                startActivity(intent);
                finish();
                break;
        }
    }
}
