/*
 * Screen with three taps wired in initListener and handled in onClick(int). Back finishes the
 * screen and the other two start another screen. initView and initData are empty.
 */
package com.mideno.deliprint.yxq.print;

import android.content.Intent;

import com.mideno.deliprint.components.functions.Go2TattoPrintRouterImpl;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.ai.AIT2IChatActivity;
import com.mideno.deliprint.yxq.base.InitActivity;

/**
 * Entry of tattoo printing: one choice opens the A4 tattoo editor (TattooPrintPrepareActivity,
 * through its router), the other the AI text-to-tattoo chat.
 */
public class TattooPrintIndexActivity extends InitActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tattoo_print;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Registers this activity as the click listener for all three views; the clicks arrive in
        // onClick(int viewId) below.
        findViewById(R.id.view_iv_back).setOnClickListener(this);
        findViewById(R.id.view_tattoo_print).setOnClickListener(this);
        findViewById(R.id.view_ai_image).setOnClickListener(this);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.view_iv_back) {
            // finish closes only this screen and returns to whatever started it.
            finish();
        } else if (viewId == R.id.view_tattoo_print) {
            // Uses the router's shared instance and passes null as its second argument.
            Go2TattoPrintRouterImpl.getInstance().start(this, null);
        } else if (viewId == R.id.view_ai_image) {
            startActivity(new Intent(this, AIT2IChatActivity.class));
        }
    }
}
