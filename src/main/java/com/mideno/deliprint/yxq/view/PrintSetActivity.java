/*
 * Lets the user pick a paper type from a spinner and saves it in ACache under the key PRINT_PAGER
 * as the integer code 1, 2 or 3. onCreate first builds the spinner's texts: the third type is left
 * out when the current device type is "LP90". It then attaches a listener that turns the chosen
 * text into a code and writes it to the cache. Finally it moves the spinner to the position that
 * matches the saved code.
 */
package com.mideno.deliprint.yxq.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.utils.ACache;

import java.util.ArrayList;
import java.util.List;

public class PrintSetActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    ACache mAcache;
    /**
     * Display texts in spinner order; they hold two entries for an LP90 device and three for any
     * other.
     */
    private List<String> pager_list = new ArrayList<>();
    private ArrayAdapter<String> pager_adapter;

    private int pager_type;//1标签纸 2连续纸 3黑标纸
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    @BindView(R.id.pager_ly)
    LinearLayout pagerLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printset);
        ButterKnife.bind(this);

        // ACache persists the chosen code so it is still there the next time this screen opens.
        mAcache = ACache.get(this);


        pager_list.add(getString(R.string.pager_bq));
        pager_list.add(getString(R.string.pager_lx));
        // Leaving out the third entry means position 2 does not exist for this device, which the
        // restore step below has to respect.
        if(!TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")){
            pager_list.add(getString(R.string.pager_hb));
        }


        pager_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pager_list);
        pager_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pagerSpinner.setAdapter(pager_adapter);
        pagerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code is chosen by comparing texts, not positions, so it stays right whether
                // the list has two or three entries; for example, the second text gives 2 in
                // either list.
                if (pager_list.get(position).equals(getString(R.string.pager_bq))) {
                    pager_type = 1;
                } else if (pager_list.get(position).equals(getString(R.string.pager_lx))) {
                    pager_type = 2;
                } else if (pager_list.get(position).equals(getString(R.string.pager_hb))) {
                    pager_type = 3;
                }
                // The code is stored as an Integer because the restore step reads it back with an
                // (Integer) cast.
                mAcache.put("PRINT_PAGER", Integer.valueOf(pager_type));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With no saved value, the first entry is selected.
        if (mAcache.getAsObject("PRINT_PAGER") == null) {
            pagerSpinner.setSelection(0);
        } else {
            int type = (Integer) mAcache.getAsObject("PRINT_PAGER");
            if (type == 1) {
                pagerSpinner.setSelection(0);
            } else if (type == 2) {
                pagerSpinner.setSelection(1);
            } else if (type == 3 && pager_list.size() > 2) {
                pagerSpinner.setSelection(2);
            }
        }


    }

    /**
     * Back arrow closes the screen; the choice was already saved when it was made.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
