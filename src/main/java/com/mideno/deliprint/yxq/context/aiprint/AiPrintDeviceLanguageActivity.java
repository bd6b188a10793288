/*
 * Screen listing the printer languages an AiPrint device accepts and sending the tapped one to it.
 * initView builds the list and its adapter. initData highlights the language cached for the
 * connected device. onItemClick converts the chosen app language id to a printer code, sends it
 * through AiPrintSdkAdapter, and after a one-second loading pause caches the id and closes. The
 * adapter's selected id is the only state shared between loading and tapping, and
 * Integer.MIN_VALUE means no row is highlighted.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;

public class AiPrintDeviceLanguageActivity extends InitActivity implements BaseQuickAdapter.OnItemClickListener {

    private AiPrintDeviceLanguageAdapter adapter;

    /**
     * A null context is ignored rather than throwing; the screen is launched with a plain intent
     * that carries no extras.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, AiPrintDeviceLanguageActivity.class));
    }

    @Override
    public void initData() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        // The result is the cached id if it is supported, -1 if the cached id is no longer
        // supported, or Integer.MIN_VALUE if this device has nothing cached; the support check
        // below turns anything unsupported into no highlight.
        int defaultLanguageId =
                AiPrintDeviceLanguageHelper.getDefaultLanguageId(
                        mContext,
                        deviceManager.getDeviceAddress(),
                        deviceManager.getDeviceName());
        adapter.setSelectLanguageId(AiPrintDeviceLanguageHelper.isSupported(defaultLanguageId)
                ? defaultLanguageId
                : Integer.MIN_VALUE);
        adapter.setNewData(AiPrintDeviceLanguageHelper.getSupportedLanguages());
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The adapter is created here, and initData and initListener dereference it, so they must
        // run after this method.
        adapter = new AiPrintDeviceLanguageAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        HLineItemDecoration itemDecoration =
                new HLineItemDecoration(
                        1,
                        getResources().getColor(R.color.color_ededed),
                        HLineItemDecoration.LineType.Center);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onClick(int id) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field is read through this.adapter because the parameter of the same name shadows
        // it; the null check guards a position that has no item.
        Language language = this.adapter.getItem(position);
        if (language == null) {
            return;
        }

        int languageId = language.getId();
        int deviceLanguage = AiPrintDeviceLanguageHelper.getDeviceLanguage(languageId);
        if (deviceLanguage <= 0) {
            // Fall back to language id 2 when the chosen one has no printer code
            languageId = 2;
            deviceLanguage = AiPrintDeviceLanguageHelper.getDeviceLanguage(languageId);
        }

        DeviceManager deviceManager = DeviceManager.getInstance();
        String deviceName = deviceManager.getDeviceName();
        // The device check comes after the code lookup, so with no connected AiPrint device only
        // the disconnected toast is shown and nothing is sent or cached.
        if (TextUtils.isEmpty(deviceName) || !deviceName.startsWith("AiPrint")) {
            ToastUtil.showShort(this, R.string.bluetooth_disconnect);
            return;
        }

        showYXQLoading(getString(R.string.loading_fixed));
        // The code is sent at once, and the loading dialog covers the fixed one-second wait below.
        AiPrintSdkAdapter.getInstance().setDeviceLanguage(deviceLanguage);

        // languageId is copied into a separate local because it may be reassigned above, and an
        // anonymous class can only capture effectively final locals.
        int savedLanguageId = languageId;
        // postDelayed runs the runnable on the main thread after 1000 ms. For example, tapping id
        // 5 sends code 6 at once; one second later id 5 is saved under the device's key, the row
        // is highlighted, the toast is shown and the screen finishes.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissYXQLoading();
                AiPrintDeviceLanguageCache.save(AiPrintDeviceLanguageActivity.this,
                        DeviceManager.getInstance().getDeviceAddress(),
                        DeviceManager.getInstance().getDeviceName(),
                        savedLanguageId);
                AiPrintDeviceLanguageActivity.this.adapter.setSelectLanguageId(savedLanguageId);
                ToastUtil.showShort(AiPrintDeviceLanguageActivity.this,
                        getString(R.string.printer_language_updated_fixed));
                finish();
            }
        }, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_print_device_language;
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    @Override
    public boolean canPasteClick() {
        return false;
    }

    private static class AiPrintDeviceLanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {
        /**
         * Id of the highlighted row. Integer.MIN_VALUE matches no listed row, because
         * getSupportedLanguages only yields -1 or ids that have a printer code.
         */
        private int selectLanguageId = Integer.MIN_VALUE;

        AiPrintDeviceLanguageAdapter() {
            super(R.layout.item_ai_print_device_language);
        }

        void setSelectLanguageId(int selectLanguageId) {
            this.selectLanguageId = selectLanguageId;
            // A full rebind makes both the previously and the newly highlighted rows recolor.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, Language item) {
            // Id -1 stands for "follow the system language"
            if (item.getId() == -1) {
                helper.setText(R.id.tv_title, R.string.lang_default);
            } else {
                helper.setText(R.id.tv_title, item.getName());
            }

            // The selected row uses the accent color and all others use black; the color is set on
            // every bind because recycled views keep their previous color.
            boolean isSelected = item.getId() == selectLanguageId;
            int color = isSelected
                    ? helper.itemView.getContext().getResources().getColor(R.color.color_ff5f59)
                    : Color.BLACK;
            helper.setTextColor(R.id.tv_title, color);
        }
    }
}
