/*
 * Shows the image file whose path arrives in the "path" extra and wires both buttons to that same
 * path. A missing or vanished file closes the page before anything is loaded.
 */
package com.mideno.deliprint.yxq.ai;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.components.Save2ImageComponent;
import com.mideno.deliprint.components.functions.Go2TattoPrintRouterImpl;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityAiImageDetailsBinding;

import java.io.File;

/**
 * One AI-made tattoo image at full size: print opens it in the tattoo editor, save copies it to
 * the photo album.
 */
public class AIImageDetailActivity extends ViewBindingInitActivity<ActivityAiImageDetailsBinding> {

    public static final String EXTRA_PATH = "path";

    private String path;

    /**
     * Opens the page for a file path. From a non-Activity context, such as the application,
     * FLAG_ACTIVITY_NEW_TASK is added because starting an activity outside an activity task needs
     * it.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, AIImageDetailActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_image_details;
    }

    @Override
    protected void init() {
        path = getIntent().getStringExtra(EXTRA_PATH);
        // A null extra and a path whose file no longer exists both end the page at once, so the
        // listeners below never receive a bad path.
        if (path == null || !new File(path).exists()) {
            finish();
            return;
        }
        Glide.with(this).load(path).into(mViewBinding.viewIvImage);
        mViewBinding.viewPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go2TattoPrintRouterImpl.getInstance().start(AIImageDetailActivity.this, path);
            }
        });
        mViewBinding.viewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond clock in the album file name keeps repeated saves from sharing a
                // name, unless two taps land in the same millisecond.
                Save2ImageComponent.save2PhotoAlbum(AIImageDetailActivity.this,
                        "ai_tattoo_" + System.currentTimeMillis() + ".png", path);
            }
        });
    }
}
