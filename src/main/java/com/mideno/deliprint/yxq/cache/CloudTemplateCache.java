/*
 * Fetches a label template either by barcode and language or by numeric id, answering from a JSON
 * copy kept in shared preferences when one exists and from the server otherwise. A cache hit calls
 * back at once with the stored copy, then queries the server in the background and overwrites the
 * stored copy with any non-null result, so a later call sees newer data. A miss calls back with
 * the server result, or with null on failure, and stores a successful result. Barcode entries are
 * kept per language; id entries are not.
 */
package com.mideno.deliprint.yxq.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.talnovik.sdk.LogUtils;

/**
 * 根据69码读取云端模板
 */
public class CloudTemplateCache {
    /**
     * The instance is created when the class loads, and the constructor's check makes any second
     * construction, such as one through reflection, throw.
     */
    private static CloudTemplateCache instance = new CloudTemplateCache();

    private CloudTemplateCache() {
        if (instance != null) {
            throw new RuntimeException("单例模式");
        }
    }

    public static CloudTemplateCache getInstance() {
        return instance;
    }

    private static final String CACHE_BY_69CODE_PREFIX = "CloudTemplateCacheBy69Code_";
    private static final String CACHE_BY_ID_PREFIX = "CloudTemplateCacheByID_";

    public void getCloudTemplateByCode69(Context context, String code69, YCallBack<Template> yCallBack) {
        String lang = LanguageUtil.getLanguageNoDefault(context).getDictValue();
        // The key joins the prefix, the barcode and the language's dict value; for barcode 123 and
        // dict value v it is CloudTemplateCacheBy69Code_123_v, so each language caches its own
        // template.
        String keyByCode69 = CACHE_BY_69CODE_PREFIX + code69 + "_" + lang;
        String json = YXQSPTools.getInstance().getString(keyByCode69);
        // A missing value and an empty stored string both count as a miss and go to the server.
        if (json == null || json.isEmpty()) {
            LogUtils.d("从接口根据69码读取模板");
            AsyncHelper.getInstance().findTemplateByBarCode(code69, lang, new ObjectResponseHandler<Template>() {
                @Override
                public void onSuccess(Template data) {
                    // 调回调接口
                    yCallBack.call(data);
                    // The caller is answered before the result is written to the cache.
                    YXQSPTools.getInstance().putString(keyByCode69, JSON.toJSONString(data));
                }

                @Override
                public void onFailure(int rspCode, String errMessage) {
                    // 调回调接口
                    yCallBack.call(null);
                }
            });
        } else {
            LogUtils.d("从缓存根据69码读取模板" + code69);
            // 调回调接口
            yCallBack.call(JSON.parseObject(json, Template.class));
            // Background refresh: only a non-null server result replaces the stored copy, and
            // failures are ignored, so the existing entry stays as it is.
            AsyncHelper.getInstance().findTemplateByBarCode(code69, lang, new ObjectResponseHandler<Template>() {
                @Override
                public void onSuccess(Template data) {
                    if (data != null) {
                        YXQSPTools.getInstance().putString(keyByCode69, JSON.toJSONString(data));
                    }
                }

                @Override
                public void onFailure(int rspCode, String errMessage) {

                }
            });
        }
    }

    public void getCloudTemplateByID(long id, YCallBack<Template> yCallBack) {
        // Id keys carry no language part, so one stored template is returned whatever the current
        // language.
        String keyById = CACHE_BY_ID_PREFIX + id;
        String json = YXQSPTools.getInstance().getString(keyById);
        if (json == null || json.isEmpty()) {
            LogUtils.d("从接口根据id读取模板");
            AsyncHelper.getInstance().findTemplateById(id, new ObjectResponseHandler<Template>() {
                @Override
                public void onSuccess(Template data) {
                    // 调回调接口
                    yCallBack.call(data);
                    YXQSPTools.getInstance().putString(keyById, JSON.toJSONString(data));
                }

                @Override
                public void onFailure(int rspCode, String errMessage) {
                    // 调回调接口
                    yCallBack.call(null);
                }
            });
        } else {
            LogUtils.d("从缓存根据id读取模板");
            // 调回调接口
            yCallBack.call(JSON.parseObject(json, Template.class));
            AsyncHelper.getInstance().findTemplateById(id, new ObjectResponseHandler<Template>() {
                @Override
                public void onSuccess(Template cloudTemplate) {
                    if (cloudTemplate != null) {
                        YXQSPTools.getInstance().putString(keyById, JSON.toJSONString(cloudTemplate));
                    }
                }

                @Override
                public void onFailure(int rspCode, String errMessage) {

                }
            });
        }
    }
}
