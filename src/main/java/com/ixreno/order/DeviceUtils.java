/*
 * Keeps a per-user list of enabled printer model numbers in shared preferences and answers whether
 * a given model is on that list. Each model has a boolean flag keyed by user and model. An index
 * string joins the enabled names so that the next replacement can clear the old flags first.
 * ensureDefaultModelList seeds the list once per user, either from flags already set or from the
 * built-in defaults, and does all its writing through replaceModelList. scanShow and
 * checkValidModel read the index of the user id stored under Code.bleUserId.
 */
package com.ixreno.order;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.bean.PrinterModel;
import com.ixreno.utils.Code;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class DeviceUtils {

    /**
     * Placed between names in the stored index; splitModelIndex drops empty pieces, so doubled
     * separators leave no blank entries.
     */
    public static final String MODEL_LIST_SEPARATOR = "\u001F";

    /**
     * Runs at most once per user: after replaceModelList sets the initialized flag, later calls
     * return at once; an empty user id is ignored.
     */
    public static void ensureDefaultModelList(String userId) {
        if (StringUtils.isEmpty(userId) || hasModelListInitialized(userId)) {
            return;
        }

        // Default models whose per-user flag is already true are collected, so an existing enabled
        // set is kept instead of being replaced by every default.
        ArrayList<String> migratedModels = new ArrayList<>();

        for (PrinterModel.DataBean model : PrinterModel.getDefaultModel()) {
            if (model == null || StringUtils.isEmpty(model.getModelNo())) {
                continue;
            }

            String modelNo = model.getModelNo();
            if (SPUtils.getInstance().getBoolean(Code.DEVTYPELIST + userId + modelNo, false)) {
                migratedModels.add(modelNo);
            }
        }

        // If, say, only the second default's flag is set, the list becomes just that model with
        // source "MIGRATED"; with no flag set, every default is enabled with source
        // "LOCAL_DEFAULT".
        if (!migratedModels.isEmpty()) {
            replaceModelList(userId, migratedModels, "MIGRATED");
        } else {
            replaceModelList(userId, getDefaultModelNames(), "LOCAL_DEFAULT");
        }
    }

    /**
     * False for an empty id without reading preferences.
     */
    public static boolean hasModelListInitialized(String userId) {
        return !StringUtils.isEmpty(userId)
                && SPUtils.getInstance().getBoolean(Code.MODEL_LIST_INITIALIZED + userId, false);
    }

    /**
     * Model numbers of the built-in defaults in their given order, skipping null entries and blank
     * numbers.
     */
    public static ArrayList<String> getDefaultModelNames() {
        ArrayList<String> models = new ArrayList<>();
        for (PrinterModel.DataBean model : PrinterModel.getDefaultModel()) {
            if (model != null && !StringUtils.isEmpty(model.getModelNo())) {
                models.add(model.getModelNo());
            }
        }
        return models;
    }

    /**
     * Each given name is stored alongside the model number it resolves to, so later lookups match
     * either form; the LinkedHashSet keeps first-seen order and drops duplicates. A null
     * modelNames clears the list but still marks the user initialized.
     */
    public static void replaceModelList(String userId, Iterable<String> modelNames, String source) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        LinkedHashSet<String> nextModels = new LinkedHashSet<String>();
        if (modelNames != null) {
            for (String name : modelNames) {
                if (StringUtils.isEmpty(name)) {
                    continue;
                }
                nextModels.add(name);
                PrinterModel.DataBean model = getPrintMode.getPrintMode(name);
                if (model != null && !StringUtils.isEmpty(model.getModelNo())) {
                    nextModels.add(model.getModelNo());
                }
            }
        }

        String indexKey = Code.MODEL_LIST_INDEX + userId;
        // Every flag from the previous index is cleared before the new ones are set, so a model
        // present in both ends up true; swapping the two loops would switch such models off.
        ArrayList<String> previousModels = splitModelIndex(SPUtils.getInstance().getString(indexKey, ""));

        for (String previousModel : previousModels) {
            SPUtils.getInstance().put(Code.DEVTYPELIST + userId + previousModel, false);
        }

        for (String modelName : nextModels) {
            SPUtils.getInstance().put(Code.DEVTYPELIST + userId + modelName, true);
        }

        // The index, source tag and initialized flag are written only after all per-model flags.
        SPUtils.getInstance().put(indexKey, joinModelIndex(nextModels));
        SPUtils.getInstance().put(Code.MODEL_LIST_SOURCE + userId, source);
        SPUtils.getInstance().put(Code.MODEL_LIST_INITIALIZED + userId, true);
    }

    /**
     * Reads the index of the currently stored user id; with no stored id the key is built from an
     * empty id.
     */
    public static Set<String> getModelListSnapshot() {
        String userId = SPUtils.getInstance().getString(Code.bleUserId, "");
        return new LinkedHashSet<String>(splitModelIndex(SPUtils.getInstance().getString(Code.MODEL_LIST_INDEX + userId, "")));
    }

    /**
     * Returns true only when the name resolves to a model with a number and that number or the
     * name is on the current user's list; each failing case logs why.
     */
    public static boolean checkValidModel(String model) {
        String modelNo;
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(model);
        if (printMode == null || StringUtils.isEmpty(printMode.getModelNo())) {
            LogUtils.vTag(Code.TAG, "Can't find device model info");
            return false;
        } else {
            modelNo = printMode.getModelNo();
        }
        LogUtils.e("checkValidModel", modelNo);

        // scanShow repeats the lookup and checks the number against a fresh snapshot of the
        // current user's index.
        if (scanShow(modelNo)) {
            if (StringUtils.isEmpty(getPrintMode.getPrintMode(modelNo).getModelNo())) {
                LogUtils.vTag(Code.TAG, "Can't find device model info");
                return false;
            } else {
                return true;
            }
        } else {
            if (StringUtils.isEmpty(getPrintMode.getPrintMode(modelNo).getModelNo())) {
                LogUtils.vTag(Code.TAG, "Can't find device model info");
            }
            LogUtils.vTag(Code.TAG, "The device model is not supported");
        }
        return false;
    }

    /**
     * True once the current user's list has been seeded.
     */
    public static boolean checkCache() {
        String str = SPUtils.getInstance().getString(Code.bleUserId, "");
        return hasModelListInitialized(str);
    }

    /**
     * A blank model number yields false whatever the model's own setting.
     */
    public static boolean addMorPix(PrinterModel.DataBean model) {
        if (StringUtils.isEmpty(model.getModelNo())) return false;
        return model.isAddMorPix();
    }

    public static boolean scanShow(String model) {
        PrinterModel.DataBean mode = getPrintMode.getPrintMode(model);
        // The snapshot is read from preferences on every call, so it reflects the latest
        // replaceModelList.
        return scanShow(model, getModelListSnapshot());
    }

    /**
     * A match on either the resolved model number or the raw name counts, matching how
     * replaceModelList stores both; an unresolved name or a null list gives false.
     */
    public static boolean scanShow(String mode, Set<String> modelList) {
        PrinterModel.DataBean selectedModel = getPrintMode.getPrintMode(mode);
        return selectedModel != null
                && !StringUtils.isEmpty(selectedModel.getModelNo())
                && modelList != null
                && (modelList.contains(selectedModel.getModelNo()) || modelList.contains(mode));
    }

    /**
     * Empty or null input gives an empty list; String.split takes a regex, and the separator
     * contains no regex metacharacters.
     */
    public static ArrayList<String> splitModelIndex(String modelIndex) {
        ArrayList<String> models = new ArrayList<String>();
        if (StringUtils.isEmpty(modelIndex)) {
            return models;
        }

        for (String model : modelIndex.split(MODEL_LIST_SEPARATOR)) {
            if (!StringUtils.isEmpty(model)) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Inverse of splitModelIndex: names joined with the separator, with none leading or trailing;
     * an empty input gives "".
     */
    public static String joinModelIndex(Iterable<String> modelNames) {
        StringBuilder sb = new StringBuilder();
        for (String modelName : modelNames) {
            if (sb.length() > 0) {
                sb.append(MODEL_LIST_SEPARATOR);
            }
            sb.append(modelName);
        }
        return sb.toString();
    }
}
