/*
 * Shows the details of one cloud template and lets the user open it in the label editor. The id
 * arrives as the "id" extra read in onNewIntent. initData hands it to CloudTemplateCache, whose
 * callback passes the template to setData. setData fills the text fields, converts the size to
 * inches when the saved unit is "in", and loads the preview image with Glide. The confirm button
 * opens LabelEditorActivity with the template held in the template field and closes this page.
 */
package com.mideno.deliprint.yxq.template;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.cache.CloudTemplateCache;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.Util;

import java.text.MessageFormat;

import com.mideno.deliprint.yxq.utils.DensityUtils;

/**
 * 云模板详情页
 */
public class CloudTemplateDetailActivity extends InitActivity {

    /**
     * Key of the saved unit preference read through SPUtil; the value "in" switches the size to
     * inches, and any other or empty value shows the stored size as is.
     */
    private static String IN_UNIT_TEXT = "unitText";
    private ImageView ivLogo;
    private Template template;
    private long id;
    private TextView  tvName, tvSize, tvDevice, tvPaper, tvBackground, tvTailLength, tvTailDirection, tvType;

    private void getCloudTemplate() {
        // The loading dialog stays up until setData runs, which dismisses it whether or not a
        // template came back.
        showLoadingDialog();
        CloudTemplateCache.getInstance().getCloudTemplateByID(id, new YCallBack<Template>() {
            @Override
            public void call(Template template) {
                setData(template);
            }
        });
    }

    private void setData(Template template) {
        dismissLoadingDialog();
        this.template = template;
        // A null template leaves every view as it was; only the dialog is closed and the field is
        // cleared.
        if (template != null) {
            tvName.setText(template.getName());
            tvDevice.setText(template.getDeviceModelName());
            String unit = (String) SPUtil.readObject(IN_UNIT_TEXT);
            if (!TextUtils.isEmpty(unit) && unit.equals("in")) {
                // Expects a size shaped like "50mm * 30mm": the leading digits before and after
                // the "*" are the width and the height. For that example it parses 50 and 30.
                String mm = template.getSize();
                String[] parts = mm.split("\\*");
                // Strips from the first non-digit onward, so "50mm" becomes "50"; a size with no
                // "*" or no leading digits makes the array index or parseInt throw.
                String widthMm = parts[0].trim().replaceAll("\\D.*$", "");
                String inchWidth = Util.mm2Inch(this, Integer.parseInt(widthMm));
                String heightMm = parts[1].trim().replaceAll("\\D.*$", "");
                String inchHeight = Util.mm2Inch(this, Integer.parseInt(heightMm));
                // Shows each mm2Inch result with "in" appended, joined by " * ".
                tvSize.setText(inchWidth + "in * " + inchHeight + "in");
            } else {
                tvSize.setText(template.getSize());
            }
            tvPaper.setText(getPaperDirection(template.getPaperDirection()));
            tvBackground.setText(template.isPrintBackground() ? "Y" : "N");
            tvTailDirection.setText(getTailDirection(template.getTailDirection()));
            tvTailLength.setText(MessageFormat.format("{0}mm", template.getTailLength()));
            tvType.setText(getPaperType(template.getPaperType()));
            // Preview target size in px is screen width less dp_24, by dp_76; both numbers go into
            // the picture URL's query after "imageView2/2".
            int w = DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24);
            int h = getResources().getDimensionPixelSize(R.dimen.dp_76);
            // Caches both the original download and the resized result on disk, and shows the
            // default image while loading and on error.
            Glide.with(mContext)
                    .load(template.getPictureUrl() + "?imageView2/2/w/" + w + "/h/" + h)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_img)
                    .dontAnimate()
                    .error(R.drawable.ic_default_img)
                    .into(ivLogo);
        }
    }

    /**
     * Launch helper; the id travels as the "id" extra that onNewIntent reads.
     */
    public static void start(Activity mActivity, long id) {
        Intent intent = new Intent(mActivity, CloudTemplateDetailActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_template_detail;
    }

    /**
     * Maps 0 to left, 1 to right and 3 to bottom; 2 and every other value fall to top.
     */
    public String getPaperDirection(int direction) {
        if (direction == 0) {
            return getString(R.string.txt_arrow_left);
        } else if (direction == 1) {
            return getString(R.string.txt_arrow_right);
        } else if (direction == 3) {
            return getString(R.string.txt_arrow_bottom);
        } else {// 默认上
            return getString(R.string.txt_arrow_top);
        }
    }

    /**
     * 1 and 2 pick their own strings; 0 and any other value show pager_bq.
     */
    public String getPaperType(int direction) {
        if (direction == 1) {
            return getString(R.string.pager_lx);
        } else if (direction == 2) {
            return getString(R.string.pager_hb);
        } else {
            return getString(R.string.pager_bq);
        }
    }

    /**
     * Same mapping as getPaperDirection, using the tail strings: 0 left, 1 right, 3 bottom,
     * anything else top.
     */
    public String getTailDirection(int direction) {
        if (direction == 0) {
            return getString(R.string.tail_l);
        } else if (direction == 1) {
            return getString(R.string.tail_r);
        } else if (direction == 3) {
            return getString(R.string.tail_b);
        } else {// 默认上
            return getString(R.string.tail_t);
        }
    }

    @Override
    public void initData() {
        getCloudTemplate();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whatever template setData stored, then leaves this page so back from the
                // editor does not return here.
                LabelEditorActivity.start(mActivity, template);
                onBackPressed();
            }
        });
    }


    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_name);
        tvSize = findViewById(R.id.tv_size);
        tvDevice = findViewById(R.id.tv_device);
        tvPaper = findViewById(R.id.tv_paper);
        tvBackground = findViewById(R.id.tv_background);
        tvTailLength = findViewById(R.id.tv_tail_length);
        tvTailDirection = findViewById(R.id.tv_tail_direction);
        tvType = findViewById(R.id.tv_type);
        ivLogo = findViewById(R.id.iv_logo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the previous id; a missing extra gives 0.
        if (intent != null) {
            id = intent.getLongExtra("id", 0);
            Log.d("cloud,", "id:" + id);
        }
    }
}
