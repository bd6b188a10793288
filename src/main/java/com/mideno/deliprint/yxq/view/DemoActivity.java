/*
 * Shows the main content layout when created and adds no behaviour beyond what the base activity
 * provides.
 */
package com.mideno.deliprint.yxq.View;

import android.os.Bundle;

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.R;

public class DemoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
    }
}
