/*
 * Resolves a cloud template from the 69 code reported by the printer, and warns the user with a
 * toast when template colours differ. needQuery69Code limits this to a newly connected R15-series
 * device. queryCode69 stores a callback, arms a five-second timeout on the main-thread Handler and
 * asks HomeCommendContext for the encryption payload. The reply arrives as a HomeCommendEvent,
 * which onEvent only receives if prepare has registered this singleton with EventBus. The timeout,
 * a null request result, an error reply and the template lookup all report through queryCallBack,
 * which calls the stored callback at most once.
 */
package com.mideno.deliprint.yxq.context;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.cache.CloudTemplateCache;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.commend.ExecResult;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *69查询处理类
 */
public class Code69Context {
    private static final Code69Context instance = new Code69Context();
    /**
     * Bound to the main looper, so the timeout runs on the same thread as onEvent, which is
     * delivered in MAIN mode.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable query69TimeoutRunnable;
    /**
     * Pending result receiver; it is cleared after its first call, so later results are dropped.
     */
    private YCallBack<Template> callBack;
    /**
     * Set by prepare and used for cloud lookups, the loading dialog and toasts.
     */
    private Context context;

    public static Code69Context getInstance() {
        return instance;
    }

    private Code69Context() {
    }

    private void getCloudTemplate(String code) {
        CloudTemplateCache.getInstance().getCloudTemplateByCode69(context, code, new YCallBack<Template>() {
            @Override
            public void call(Template template) {
                queryCallBack(template);
            }
        });
    }

    /**
     * Cancels any pending timeout and unregisters from EventBus. It leaves callBack alone, so
     * callers deliver the result separately.
     */
    private void endQuery() {
        if (query69TimeoutRunnable != null) {
            handler.removeCallbacks(query69TimeoutRunnable);
            query69TimeoutRunnable = null;
        }
        if (EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
    }

    /**
     * A second call finds callBack null and does nothing, which keeps the result delivered at most
     * once.
     */
    private void queryCallBack(Template template) {
        if (callBack != null) {
            callBack.call(template);
            callBack = null;
        }
    }

    /**
     * Warns when switching templates changes colours. A new id of zero or less, or an unchanged
     * id, skips all work. With no current template, the new template is compared against a white
     * background and black paint. Otherwise both templates are fetched and compared, with empty
     * values filled by the same defaults. Every path ends the loading dialog; a missing new
     * template ends silently, while a missing current template still shows the warning.
     */
    public void checkTemplateColor(Context context, long currentTemplateId, long newTemplateId) {
        if (newTemplateId <= 0 || currentTemplateId == newTemplateId) {
            return;
        }
        YXQLoading.loading(context);
        CloudTemplateCache.getInstance().getCloudTemplateByID(newTemplateId, (newTemplate) -> {
            if (newTemplate == null) {
                YXQLoading.endLoading();
                return;
            }
            if (currentTemplateId <= 0) {
                YXQLoading.endLoading();
                // The background is upper-cased before it is compared, so "#ffffff" with an empty
                // paint colour passes without a toast.
                String temporaryBgColor = TextUtils.isEmpty(newTemplate.getBackgroundColor()) ? "#FFFFFF" : newTemplate.getBackgroundColor();
                String temporaryPaintColor = TextUtils.isEmpty(newTemplate.getPaintColor()) ? "#000000" : newTemplate.getPaintColor();
                if (!Objects.equals(temporaryBgColor.toUpperCase(), "#FFFFFF") || !Objects.equals(temporaryPaintColor, "#000000")) {
                    ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                }
                return;
            }
            CloudTemplateCache.getInstance().getCloudTemplateByID(currentTemplateId, (currentTemplate) -> {
                YXQLoading.endLoading();
                if (currentTemplate == null) {
                    ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                    return;
                }
                String currentBgColor = TextUtils.isEmpty(currentTemplate.getBackgroundColor()) ? "#FFFFFF" : currentTemplate.getBackgroundColor();
                String currentPaintColor = TextUtils.isEmpty(currentTemplate.getPaintColor()) ? "#000000" : currentTemplate.getPaintColor();
                String temporaryBgColor = TextUtils.isEmpty(newTemplate.getBackgroundColor()) ? "#FFFFFF" : newTemplate.getBackgroundColor();
                String temporaryPaintColor = TextUtils.isEmpty(newTemplate.getPaintColor()) ? "#000000" : newTemplate.getPaintColor();
                if (!Objects.equals(currentBgColor, temporaryBgColor) || !Objects.equals(currentPaintColor, temporaryPaintColor)) {
                    ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                }
            });
        });
    }

    public boolean needQuery69Code() {
        return DeviceManager.getInstance().isNewConnected() && DeviceSeriesContext.getInstance().isR15Series();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCommendEvent event) {
        //69码查询结果
        if (event.getType() == HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET) {
            // The template lookup below is asynchronous, so the timeout is cancelled first; left
            // armed, it could deliver null before the lookup answers.
            if (query69TimeoutRunnable != null) {
                handler.removeCallbacks(query69TimeoutRunnable);
                query69TimeoutRunnable = null;
            }
            if (EventBus.getDefault().isRegistered(instance)) {
                EventBus.getDefault().unregister(instance);
            }

            // A reply containing "ER", or containing the run of zeros below, yields null without a
            // lookup. Any other text is passed on as the 69 code for the cloud search.
            String dateStr = event.getData().toString();
            if (dateStr.contains("ER")) {
                queryCallBack(null);
            } else if (dateStr.contains("0000000000000")) {
                queryCallBack(null);
            } else {
                getCloudTemplate(dateStr);
            }
        }
    }

    /**
     * The registration check avoids registering twice. The stored context is used by later lookups
     * and toasts.
     */
    public void prepare(Context context) {
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
        this.context = context;
    }

    /**
     * Registers for the reply event before sending the request, so the reply cannot arrive
     * unheard.
     */
    public void queryCode69(Context context, YCallBack<Template> callBack) {
        prepare(context);
        queryCode69(callBack);
    }

    /**
     * Moves a sticker set onto currentTemplate. It warns when colours differ from the set's
     * original template, or from white and black when the set has no original. It then rewrites
     * the template id and the paint colour of every non-null sticker. The rewrite runs
     * immediately, not after the asynchronous lookup, and copies the raw paint colour rather than
     * the black default.
     */
    public void updateTemplateColor(Template currentTemplate, StickerData stickerData) {
        if (stickerData != null && currentTemplate != null) {
            long originLabelTemplateId = stickerData.getTempleId();
            if (originLabelTemplateId > 0) {
                YXQLoading.loading(context);
                CloudTemplateCache.getInstance().getCloudTemplateByID(originLabelTemplateId, new YCallBack<Template>() {
                    @Override
                    public void call(Template originLabelTemplate) {
                        YXQLoading.endLoading();
                        if (originLabelTemplate != null) {
                            String originLabelBgColor = TextUtils.isEmpty(originLabelTemplate.getBackgroundColor()) ? "#FFFFFF" : originLabelTemplate.getBackgroundColor();
                            String originLabelPaintColor = TextUtils.isEmpty(originLabelTemplate.getPaintColor()) ? "#000000" : originLabelTemplate.getPaintColor();
                            String currentBgColor = TextUtils.isEmpty(currentTemplate.getBackgroundColor()) ? "#FFFFFF" : currentTemplate.getBackgroundColor();
                            String currentPaintColor = TextUtils.isEmpty(currentTemplate.getPaintColor()) ? "#000000" : currentTemplate.getPaintColor();
                            if (!Objects.equals(originLabelBgColor, currentBgColor) || !Objects.equals(originLabelPaintColor, currentPaintColor)) {
                                ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                            }
                        } else {
                            // An original template that cannot be fetched is treated as a colour
                            // difference.
                            ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                        }
                    }
                });
            } else {
                String currentBgColor = TextUtils.isEmpty(currentTemplate.getBackgroundColor()) ? "#FFFFFF" : currentTemplate.getBackgroundColor();
                String currentPaintColor = TextUtils.isEmpty(currentTemplate.getPaintColor()) ? "#000000" : currentTemplate.getPaintColor();
                if (!Objects.equals(currentBgColor.toUpperCase(), "#FFFFFF") || !Objects.equals(currentPaintColor, "#000000")) {
                    ToastUtil.showShort(context, R.string.template_color_diff_tips_fixed);
                }
            }
            stickerData.setTempleId(currentTemplate.getId());
            if (stickerData.getStickers() != null) {
                for (StickerBean stickerBean : stickerData.getStickers()) {
                    if (stickerBean != null) {
                        stickerBean.setPaintColor(currentTemplate.getPaintColor());
                    }
                }
            }
            if (stickerData.getStickerBeanListMM() != null) {
                for (StickerBeanCompatibleMM itemMM : stickerData.getStickerBeanListMM()) {
                    if (itemMM != null) {
                        itemMM.setPaintColor(currentTemplate.getPaintColor());
                    }
                }
            }
        }
    }

    /**
     * Relies on prepare having registered for the reply event. An earlier timeout is cancelled and
     * replaced, and the earlier callback is overwritten without being called.
     */
    public void queryCode69(YCallBack<Template> callBack) {
        this.callBack = callBack;
        if (query69TimeoutRunnable != null) {
            handler.removeCallbacks(query69TimeoutRunnable);
        }
        query69TimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                endQuery();
                queryCallBack(null);
            }
        };
        // If no reply arrives within 5000 ms, the query ends and the callback receives null.
        handler.postDelayed(query69TimeoutRunnable, 5000);
        HomeCommendContext.getInstance().queryEncryptionPayload(new YCallBack<ExecResult>() {
            @Override
            public void call(ExecResult execResult) {
                // A null ExecResult ends the query with null at once, without waiting for the
                // timeout. Any other result leaves the answer to onEvent.
                if (execResult == null) {
                    endQuery();
                    queryCallBack(null);
                }
            }
        });
    }
}
