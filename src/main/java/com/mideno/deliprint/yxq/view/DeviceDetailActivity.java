/*
 * Lets the user rename a device identified by the address passed in the launching intent. The name
 * from the intent fills an edit box. Saving reads a JSON list of name and address records from the
 * cache under one key, then renames or appends the record for this address. It writes the whole
 * list back and closes the screen.
 */
package com.mideno.deliprint.yxq.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.Model.DeviceBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ACache;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {
    /**
     * Name from the intent; used only to prefill the edit box.
     */
    String name;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.save)
    TextView save;
    /**
     * Address from the intent, used to match the cached record that gets the new name.
     */
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicedetial);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        editTv.setText(name);
        // Moves the cursor after the last character so typing continues the prefilled name.
        editTv.setSelection(editTv.getText().toString().length());
    }

    @OnClick({R.id.img_back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.save:
                // Blank or whitespace-only input gets a prompt, and the screen stays open.
                if (TextUtils.isEmpty(editTv.getText().toString().trim())) {
                    toast("请输入设备名称");
                } else {
                    List<DeviceBO> list;
                    ACache mCache = ACache.get(this);
                    String result = mCache.getAsString("device_name");
                    if (!TextUtils.isEmpty(result)) {
                        list = JSON.parseArray(result, DeviceBO.class);
                        if (list != null && list.size() > 0) {
                            boolean found = false;
                            // The loop does not stop at the first hit, so every record stored
                            // under this address gets the new name.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getAddress().equals(address)) {
                                    list.get(i).setName(editTv.getText().toString().trim());
                                    found = true;
                                }
                            }
                            // unknown device: store it once
                            if (!found) {
                                DeviceBO info = new DeviceBO();
                                info.setAddress(address);
                                info.setName(editTv.getText().toString().trim());
                                list.add(info);
                            }
                        }
                    } else {
                        // With no cached list yet, a new list is started that holds only this
                        // device.
                        list = new ArrayList<>();
                        DeviceBO info = new DeviceBO();
                        info.setAddress(address);
                        info.setName(editTv.getText().toString().trim());
                        list.add(info);
                    }
                    // Overwrites the previous entry with the whole list, so other devices' names
                    // survive only because they were read back above.
                    mCache.put("device_name", JSON.toJSONString(list));
                    finish();
                }
                break;
        }
    }
}
