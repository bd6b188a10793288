/*
 * Drives the home screen shown for the connected label printer. initView binds the layout's
 * widgets and the function menu, initByDevice adjusts visibility, device name, icon and menu for
 * the current device type, and onClick and onItemClick route taps to editors, print flows and
 * dialogs. Home command events feed the battery gauge and an induction code, which is looked up as
 * a cloud template. getCloudTemplate, setRFIDTemplateData and showTemplateError share the
 * inherited template and cloudId fields with the induction-print tap handler. initView must run
 * before the other methods, since they use the view fields it fills.
 */
package com.mideno.deliprint.yxq.home.fragment.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.components.dialog.PaperTypeTipsDialogApiImpl;
import com.mideno.deliprint.components.dialog.ShowSelectPaperTypeApiImpl;
import com.mideno.deliprint.components.functions.CreateLabelPageRouterImpl;
import com.mideno.deliprint.components.functions.Go2A4ImagePrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2CloudDocumentsRouterImpl;
import com.mideno.deliprint.components.functions.Go2CloudTemplateRouterImpl;
import com.mideno.deliprint.components.functions.Go2DocumentPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2HelpPageRouterImpl;
import com.mideno.deliprint.components.functions.Go2ListPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2OfflineFilesRouterImpl;
import com.mideno.deliprint.components.functions.Go2PDFPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2ScanActivityRouterImpl;
import com.mideno.deliprint.components.functions.Go2TattoPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2WebPrintRouterImpl;
import com.mideno.deliprint.components.functions.Scan2PrintPageRouterImpl;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.cache.CloudTemplateCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.ImageProcessingActivity;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.editor.view.SwitchWidthDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceConstant;
import com.mideno.deliprint.yxq.factory.device.impl.BaseDeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.CreateLabelConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.home.AbleMarkHomeMenuAdapter;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.home.fragment.CustomizedHomeFragment;
import com.mideno.deliprint.yxq.interfaces.functions.PaperTypeTipsDialogApi;
import com.mideno.deliprint.yxq.interfaces.functions.ShowSelectPaperTypeApi;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.template.CloudTemplateDetailActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.tools.NetworkTools;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodeHomeActivity;
import com.mideno.deliprint.yxq.widget.BatteryView;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.List;

public class AbleMarkViewModel extends BaseHomeFragmentViewModel<CustomizedHomeFragment> implements BaseQuickAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks, YCallBack<BluetoothReceiveData>, View.OnClickListener, ShowSelectPaperTypeApi.CallBack {

    //region variable
    private View rootView;
    /**
     * Created once with the instance. initView attaches it to the menu list, and both initView and
     * initByDevice replace its data with the abilities for the current device.
     */
    private final AbleMarkHomeMenuAdapter adapter = new AbleMarkHomeMenuAdapter();
    private RelativeLayout rlInductionPrint;
    private Button btSwitchWidth;
    private ImageView ivInductionPrint;
    private View viewScan;
    private TextView tvWidth;
    private View startScanBluetoothView;
    private View tvAddLabel;
    private RecyclerView menuListView;
    private RelativeLayout rlSSize;
    private TextView tvDeviceName;
    private ImageView viewIvDeviceIcon;
    private ImageView viewIvBanner;
    private BatteryView mBatteryView;
    /**
     * Holds the receiver passed to the latest getImage call. The image-picker callback reads this
     * field only when the image arrives, so a later getImage call redirects the result of an
     * earlier pick that is still pending.
     */
    private YCallBack<String> currentImageCallBack;
    private TextView viewTvTemplateError;
    private TextView tvContent;

    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_ablemark;
    }

    @Override
    public void initView() {
        // All lookups depend on the fragment already having a view. If getView returns null, every
        // view field stays null and no listeners or menu data are set.
        rootView = currentFragment.getView();
        if (rootView != null) {
            tvWidth = rootView.findViewById(R.id.tv_width);
            menuListView = rootView.findViewById(R.id.view_rv_menu);
            tvAddLabel = rootView.findViewById(R.id.view_add_label);
            viewScan = rootView.findViewById(R.id.view_scan);
            startScanBluetoothView = rootView.findViewById(R.id.view_start_scan_bluetooth);
            rlSSize = rootView.findViewById(R.id.rl_s_size);
            tvDeviceName = rootView.findViewById(R.id.view_tv_device_name);
            viewIvDeviceIcon = rootView.findViewById(R.id.view_iv_device_icon);
            viewIvBanner = rootView.findViewById(R.id.view_iv_banner);
            btSwitchWidth = rootView.findViewById(R.id.bt_switch_width);
            rlInductionPrint = rootView.findViewById(R.id.rl_induction_print);
            ivInductionPrint = rootView.findViewById(R.id.iv_induction_print);
            viewTvTemplateError = rootView.findViewById(R.id.view_tv_template_tips);
            tvContent = rootView.findViewById(R.id.tv_content);
            mBatteryView = rootView.findViewById(R.id.view_battery);

            startScanBluetoothView.setOnClickListener(this);
            tvAddLabel.setOnClickListener(this);
            viewScan.setOnClickListener(this);
            ivInductionPrint.setOnClickListener(this);
            viewIvBanner.setOnClickListener(this);
            btSwitchWidth.setOnClickListener(this);
            menuListView.setAdapter(adapter);
            // Menu entries come from the device series style for the current device type and name,
            // so the first menu shown already matches the connected device.
            adapter.setNewData(BaseDeviceSeriesStyle.getAbilities(DeviceManager.getInstance().getDeviceType(), DeviceManager.getInstance().getDeviceName(), getCurrentContext()));
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void initData() {
        // The width label and the saved "printWidth" preference are both reset to 210 each time
        // this runs, replacing any width chosen earlier in the switch-width dialog. It uses
        // tvWidth, so initView must have bound it.
        tvWidth.setText(getCurrentContext().getResources().getText(R.string.paper_width) + "210");
        SPUtil.saveObject(getCurrentContext(), "printWidth", 210);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onHomeCommendEvent(HomeCommendEvent event) {
        switch (event.getType()) {
            case HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET:
                try {
                    // The event data is read as a decimal string. Any parse or update failure is
                    // swallowed, and the gauge keeps its previous value.
                    int battery = Integer.parseInt(event.getData().toString());
                    mBatteryView.updateBattery(battery, true);
                } catch (Exception e) {

                }
                break;
            case HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET:
                // The payload string is the code read from the material. Its content decides
                // between a template lookup and the invalid-code display.
                String code = event.getData().toString();
                if (rlInductionPrint != null) {
                    rlInductionPrint.setVisibility(View.VISIBLE);
                    // Posting defers the resize until after layout, when getWidth returns the real
                    // width. The height is set to width times 12/40, so an image 400 px wide
                    // becomes 120 px high.
                    ivInductionPrint.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams params = ivInductionPrint.getLayoutParams();
                            params.height = (int) (ivInductionPrint.getWidth() * 12f / 40f);
                            ivInductionPrint.setLayoutParams(params);
                        }
                    });
                }
                //显示模版数据.
                if (!code.contains("ER")) {
                    // Codes without "ER" are looked up as cloud templates. Any code containing
                    // "ER" is treated as invalid and shown as error type 0.
                    getCloudTemplate(code);
                } else {
                    //无效Code码显示的逻辑.
                    this.cloudId = "0001";
                    // Clearing the template makes the induction-print tap do nothing until a later
                    // lookup stores a new one.
                    template = null;
                    showTemplateError(0);
                }
                break;
        }
    }

    @Override
    public void initByDevice() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        LogUtils.d("首页菜单:" + deviceType);
        if (rootView != null) {
            // The paper-size row appears only for device types that support more than one width.
            boolean supportDiffWidth = AppContext.getInstance().getSupportDiffWidthByModelType(deviceType, null);
            if (supportDiffWidth) {
                rlSSize.setVisibility(View.VISIBLE);
            } else {
                rlSSize.setVisibility(View.GONE);
            }
            // A device change hides the induction panel and its error text. They reappear only
            // when the next code event arrives.
            if (rlInductionPrint != null) {
                rlInductionPrint.setVisibility(View.GONE);
            }
            if (viewTvTemplateError != null) {
                viewTvTemplateError.setVisibility(View.GONE);
            }

            boolean notSupportCreateLabel = AppContext.getInstance().getNotSupportCreateLabelByModelType(deviceType, null);
            if (notSupportCreateLabel) {
                // INVISIBLE, unlike GONE, keeps the add-label button's space in the layout.
                tvAddLabel.setVisibility(View.INVISIBLE);
            } else {
                tvAddLabel.setVisibility(View.VISIBLE);
            }
            // The device name and icon are shown only when a device is newly connected and its
            // name is a supported device. Otherwise the unlinked text and the disconnect icon are
            // used.
            if (DeviceManager.getInstance().isNewConnected() && DeviceConstant.isSupportDevice(DeviceManager.getInstance().getDeviceName())) {
                viewIvDeviceIcon.setImageResource(GlobalDeviceContextProxy.getInstance().getDeviceHomePageIcon(DeviceManager.getInstance().getDeviceName()));
                tvDeviceName.setText(AppContext.getInstance().getDisplayNameByDeviceName(DeviceManager.getInstance().getDeviceName()));
            } else {
                tvDeviceName.setText(currentFragment.getString(R.string.unlink));
                viewIvDeviceIcon.setImageResource(R.mipmap.icon_device_home_disconnect);
            }
        }
        List<HomeMenu> abilities = BaseDeviceSeriesStyle.getAbilities(deviceType, DeviceManager.getInstance().getDeviceName(), getCurrentContext());
        // An empty ability list leaves the previous menu in place instead of clearing it.
        if (!abilities.isEmpty()) {
            adapter.setNewData(abilities);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Activity currentActivity = getCurrentActivity();
        switch (view.getId()) {
            case R.id.bt_switch_width:
                SwitchWidthDialog sd = new SwitchWidthDialog(getCurrentContext());
                sd.setCallback(new SwitchWidthDialog.Callback() {
                    @Override
                    public void onResult(int width) {
                        // The chosen width is saved and shown only while tvWidth is bound;
                        // otherwise the dialog result is dropped.
                        if (tvWidth != null) {
                            SPUtil.saveObject(getCurrentContext(), "printWidth", width);
                            tvWidth.setText(getCurrentContext().getResources().getText(R.string.paper_width) + String.valueOf(width));
                        }
                    }
                });
                sd.show();
                break;
            case R.id.iv_induction_print:
                // Opens the template detail only after a code lookup has stored a template.
                if (template != null) {
                    CloudTemplateDetailActivity.start(getCurrentActivity(), template.getId());
                }
                break;
            case R.id.view_add_label:
                // The paper choice is resolved in order. A customized gap-only build goes straight
                // to the gap-paper editor. Otherwise the device model's configure decides between
                // gap-only and a fixed continuous type. When the default type is -1, or no model
                // matches the device type, the paper type dialog opens, and its answer arrives in
                // onResult.
                if (CustomizedDevicesImpl.getInstance().supportGapPapersOnly()) {
                    LabelPaperActivity.start(getCurrentActivity(), null);
                    return;
                }
                BaseDeviceModel by = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                if (by != null) {
                    CreateLabelConfigure createLabelConfigure = by.getCreateLabelConfigure();
                    if (createLabelConfigure.isSupportGapPaperOnly()) {
                        LabelPaperActivity.start(getCurrentActivity(), null);
                    } else {
                        if (createLabelConfigure.getDefaultContinuousType() != -1) {
                            Intent intent = new Intent(getCurrentContext(), HContinuousPaperActivity.class);
                            // The continuous type travels as a string extra under "pager_type", so
                            // type 2 becomes "2".
                            intent.putExtra("pager_type", "" + createLabelConfigure.getDefaultContinuousType());
                            getCurrentContext().startActivity(intent);
                        } else {
                            //选择连续纸|间隙纸
                            ShowSelectPaperTypeApiImpl.getInstance().show(getCurrentContext(), this);
                        }
                    }
                } else {
                    //选择连续纸|间隙纸
                    ShowSelectPaperTypeApiImpl.getInstance().show(getCurrentContext(), this);
                }
                break;
            case R.id.view_iv_banner:
                // The help page needs an Activity, so the tap is ignored when none is attached.
                if (currentActivity != null) {
                    Go2HelpPageRouterImpl.getInstance().start(currentActivity);
                }
                break;
            case R.id.view_scan:
                Go2ScanActivityRouterImpl.getInstance().start(getCurrentActivity());
                break;
            case R.id.view_start_scan_bluetooth:
                currentFragment.startScanBluetooth();
                break;
            default:
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null menu entry at the tapped position is ignored.
        HomeMenu homeMenu = (HomeMenu) adapter.getData().get(position);
        if (homeMenu == null) {
            return;
        }
        switch (homeMenu.getId()) {
            case HomeMenu.ID_EDITOR:
                // The label editor opens only from the tips dialog's result callback. This call
                // passes false where the order-list case passes true.
                PaperTypeTipsDialogApiImpl.getInstance().show(this.getCurrentContext(), false, -1, new PaperTypeTipsDialogApi.PaperTypeTipsDialogApiCallback() {
                    @Override
                    public void onResult() {
                        LabelPaperActivity.start(getCurrentContext(), null);
                    }
                });
                break;
            case HomeMenu.ID_CLOUD_FILES:
                Go2CloudDocumentsRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.ID_IMAGE:
                // The print type is set in AppContext before any image is picked.
                AppContext.getInstance().setCurrentPrintType("image_to_print");
                Activity currentActivity = getCurrentActivity();
                // If the A4 image router supports the current device, the picked file and its
                // original Uri go to image processing. Other devices send only the file, straight
                // to print preview. Both paths need the current activity to be a HomeActivity,
                // which owns the image taker; otherwise the tap does nothing.
                if (Go2A4ImagePrintRouterImpl.getInstance().isCurrentDeviceSupport()) {
                    if (currentActivity instanceof HomeActivity) {
                        ((HomeActivity) currentActivity).getImageTaker().takeImageWithOriginalUri(new ImageTaker.ImageWithOriginalUriCallBack() {
                            @Override
                            public void onImageCallBack(Uri uri, File file) {
                                if (file != null) {
                                    ImageProcessingActivity.start(getCurrentContext(), file.getAbsolutePath(), uri);
                                }
                            }
                        });
                    }
                } else {
                    if (currentActivity instanceof HomeActivity) {
                        ((HomeActivity) currentActivity).getImageTaker().takeImage(new ImageTaker.ImageCallBack() {
                            @Override
                            public void onImageCallBack(File file) {
                                //将图片传递过去.
                                Intent intent = new Intent(getCurrentContext(), PrintPreViewActivity.class);
                                // The preview receives the image as an absolute path, together
                                // with a flag marking an image print.
                                intent.putExtra("print_img", true);
                                intent.putExtra("path", file.getAbsolutePath());
                                getCurrentContext().startActivity(intent);
                            }
                        });
                    }
                }
                break;
            case HomeMenu.ID_ORDER_LIST:

                // Here the print type is set only inside the dialog callback, just before the list
                // print flow opens.
                PaperTypeTipsDialogApiImpl.getInstance().show(this.getCurrentContext(), true, -1, new PaperTypeTipsDialogApi.PaperTypeTipsDialogApiCallback() {
                    @Override
                    public void onResult() {
                        AppContext.getInstance().setCurrentPrintType("order_list_to_print");
                        Go2ListPrintRouterImpl.getInstance().start(getCurrentContext());
                    }
                });
                break;
            case HomeMenu.ID_CLOUD_TEMPLATE:
                Go2CloudTemplateRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.ID_PDF_PRINTER:
                AppContext.getInstance().setCurrentPrintType("pdf_to_print");
                Go2PDFPrintRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.OFF_LINE_FILES:
                Go2OfflineFilesRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.DOCUMENTS_PRINTING:
                Go2DocumentPrintRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.WEB_PAGE_PRINTING:
                AppContext.getInstance().setCurrentPrintType("web_to_print");
                Go2WebPrintRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.SCAN_PRINTING:
                AppContext.getInstance().setCurrentPrintType("scan_to_print");
                Scan2PrintPageRouterImpl.getInstance().start(getCurrentContext());
                break;
            case HomeMenu.ID_SKM:
                AppContext.getInstance().setCurrentPrintType("pay_code_to_print");
                PayCodeHomeActivity.start(getCurrentContext());
                break;
            case HomeMenu.TATTOO_PRINTING:
                AppContext.getInstance().setCurrentPrintType("image_to_print");
                // Routes through getImage, whose stored callback forwards the picked path to the
                // tattoo print flow only while an activity is attached.
                getImage(new YCallBack<String>() {
                    @Override
                    public void call(String path) {
                        Activity activity = getCurrentActivity();
                        if (activity != null) {
                            Go2TattoPrintRouterImpl.getInstance().start(activity, path);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void getCloudTemplate(String code) {
        // The loading dialog shown here is dismissed in setRFIDTemplateData, which the lookup
        // callback calls with whatever result it receives.
        showLoadingDialog();
        CloudTemplateCache.getInstance().getCloudTemplateByCode69(getCurrentContext(), code, new YCallBack<Template>() {
            @Override
            public void call(Template result) {
                // The result, null included, becomes the shared template that the induction-print
                // tap reads.
                template = result;
                setRFIDTemplateData(result);
            }
        });
    }

    private void setRFIDTemplateData(Template template) {
        dismissLoadingDialog();
        // A null template is shown as error type 1, a failed template fetch.
        if (template != null) {
            if (tvContent != null) {
                tvContent.setText(template.getName());
            }
            if (ivInductionPrint != null) {
                ivInductionPrint.setVisibility(View.VISIBLE);
            }
            if (viewTvTemplateError != null) {
                viewTvTemplateError.setVisibility(View.GONE);
            }
            // Glide caches both the source and the transformed image on disk. It shows the default
            // image while loading and when the load fails.
            Glide.with(getCurrentContext()).load(template.getPictureUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_img).dontAnimate().error(R.drawable.ic_default_img).into(ivInductionPrint);
        } else {
            showTemplateError(1);
        }
    }

    /**
     * 显示Code码无效或者模版获取失败.
     *
     * @param errorType 0:无效Code码 1:模版获取失败
     */
    private void showTemplateError(int errorType) {
        if (viewTvTemplateError != null) {
            viewTvTemplateError.setVisibility(View.VISIBLE);
        }
        if (ivInductionPrint != null) {
            // INVISIBLE hides the image but keeps the panel at its posted size while the error
            // text shows.
            ivInductionPrint.setVisibility(View.INVISIBLE);
        }
        // tvContent and viewTvTemplateError are used here without null checks, so this relies on
        // initView having bound them.
        tvContent.setText(R.string.template_name_not_retrieved_fixed);
        // Type 0 always shows the use-specified-materials text. Type 1 shows the network error
        // only when there is no connection, and the same materials text otherwise.
        if (errorType == 0) {
            viewTvTemplateError.setText(R.string.use_specified_materials_fixed);
        } else {
            if (!NetworkTools.isConnected(getCurrentContext())) {
                viewTvTemplateError.setText(R.string.network_error_please_check_network_fixed);
            } else {
                viewTvTemplateError.setText(R.string.use_specified_materials_fixed);
            }
        }
    }

    @Override
    public void onEventBusEntityEvent(EventBusEntity eventBusEntity) {

    }

    @Override
    public void onResult(boolean isSelectGapPaper, int gapType) {
        // Receives the answer from the paper type dialog opened by the add-label tap and hands the
        // gap choice and gap type to the label creation page.
        CreateLabelPageRouterImpl.getInstance().start(getCurrentContext(), isSelectGapPaper, gapType);
    }

    @Override
    public void call(BluetoothReceiveData data) {

    }

    public void getImage(YCallBack<String> callBack) {
        // Picks an image through HomeActivity's image taker and passes its absolute path to the
        // stored callback. A null file is ignored. If the current activity is not a HomeActivity,
        // nothing is picked and the callback never runs.
        this.currentImageCallBack = callBack;
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof HomeActivity) {
            ((HomeActivity) currentActivity).getImageTaker().takeImage(new ImageTaker.ImageCallBack() {
                @Override
                public void onImageCallBack(File file) {
                    if (file != null) {
                        if (currentImageCallBack != null) {
                            currentImageCallBack.call(file.getAbsolutePath());
                        }
                    }
                }
            });
        }
    }
}
