package com.ixreno.order;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.a2_2;
import com.blankj.utilcode.util.u1_2;
import com.ixreno.bean.PrinterModel;
import com.ixreno.utils.Code;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stores each user's model list as one boolean flag per model under Code.DEVTYPELIST + userId +
 * name, plus an index string naming every flag set, so a later replace can clear exactly those
 * flags.
 */
public class DeviceUtils {

    /**
     * Index entries are joined with U+001F, so a model name containing this character would read
     * back as two entries.
     */
    public static final String MODEL_LIST_SEPARATOR = "\u001F";

    /**
     * Runs once per user: after MODEL_LIST_INITIALIZED is written, later calls return without
     * touching the list. Default models whose flags are already set are kept as "MIGRATED"; if
     * none are, every default model is stored as "LOCAL_DEFAULT".
     */
    public static void ensureDefaultModelList(String userId) {
        if (a2_2.g(userId) || hasModelListInitialized(userId)) {
            return;
        }

        ArrayList<String> migratedModels = new ArrayList<>();

        for (PrinterModel.DataBean model : PrinterModel.getDefaultModel()) {
            if (model == null || a2_2.g(model.getModelNo())) {
                continue;
            }

            String modelNo = model.getModelNo();
            if (u1_2.i().f(Code.DEVTYPELIST + userId + modelNo, false)) {
                migratedModels.add(modelNo);
            }
        }

        if (!migratedModels.isEmpty()) {
            replaceModelList(userId, migratedModels, "MIGRATED");
        } else {
            replaceModelList(userId, getDefaultModelNames(), "LOCAL_DEFAULT");
        }
    }

    public static boolean hasModelListInitialized(String userId) {
        return !a2_2.g(userId)
                && u1_2.i().f(Code.MODEL_LIST_INITIALIZED + userId, false);
    }

    public static ArrayList<String> getDefaultModelNames() {
        ArrayList<String> models = new ArrayList<>();
        for (PrinterModel.DataBean model : PrinterModel.getDefaultModel()) {
            if (model != null && !a2_2.g(model.getModelNo())) {
                models.add(model.getModelNo());
            }
        }
        return models;
    }

    public static void replaceModelList(String userId, Iterable<String> modelNames, String source) {
        if (a2_2.g(userId)) {
            return;
        }

        // LinkedHashSet keeps first-seen order and drops repeats, so a name equal to its own
        // resolved modelNo is stored once.
        LinkedHashSet<String> nextModels = new LinkedHashSet<String>();
        if (modelNames != null) {
            for (String name : modelNames) {
                if (a2_2.g(name)) {
                    continue;
                }
                // Both the name as given and its resolved modelNo are flagged, so scanShow matches
                // either form.
                nextModels.add(name);
                PrinterModel.DataBean model = getPrintMode.getPrintMode(name);
                if (model != null && !a2_2.g(model.getModelNo())) {
                    nextModels.add(model.getModelNo());
                }
            }
        }

        String indexKey = Code.MODEL_LIST_INDEX + userId;
        ArrayList<String> previousModels = splitModelIndex(u1_2.i().r(indexKey, ""));

        // Flags from the previous index are cleared before the new ones are set; a model in both
        // lists ends up true, and a dropped model does not keep a stale true flag.
        for (String previousModel : previousModels) {
            u1_2.i().F(Code.DEVTYPELIST + userId + previousModel, false);
        }

        for (String modelName : nextModels) {
            u1_2.i().F(Code.DEVTYPELIST + userId + modelName, true);
        }

        u1_2.i().B(indexKey, joinModelIndex(nextModels));
        u1_2.i().B(Code.MODEL_LIST_SOURCE + userId, source);
        u1_2.i().F(Code.MODEL_LIST_INITIALIZED + userId, true);
    }

    /**
     * Reads the list of the user stored under Code.bleUserId; with no stored index the set is
     * empty.
     */
    public static Set<String> getModelListSnapshot() {
        String userId = u1_2.i().r(Code.bleUserId, "");
        return new LinkedHashSet<String>(splitModelIndex(u1_2.i().r(Code.MODEL_LIST_INDEX + userId, "")));
    }

    public static boolean checkValidModel(String model) {
        String modelNo;
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(model);
        if (printMode == null || a2_2.g(printMode.getModelNo())) {
            LogUtils.F(Code.TAG, "Can't find device model info");
            return false;
        } else {
            modelNo = printMode.getModelNo();
        }
        LogUtils.o("checkValidModel", modelNo);

        if (scanShow(modelNo)) {
            if (a2_2.g(getPrintMode.getPrintMode(modelNo).getModelNo())) {
                LogUtils.F(Code.TAG, "Can't find device model info");
                return false;
            } else {
                return true;
            }
        } else {
            if (a2_2.g(getPrintMode.getPrintMode(modelNo).getModelNo())) {
                LogUtils.F(Code.TAG, "Can't find device model info");
            }
            LogUtils.F(Code.TAG, "The device model is not supported");
        }
        return false;
    }

    public static boolean checkCache() {
        String str = u1_2.i().r(Code.bleUserId, "");
        return hasModelListInitialized(str);
    }

    public static boolean addMorPix(PrinterModel.DataBean model) {
        if (a2_2.g(model.getModelNo())) return false;
        return model.isAddMorPix();
    }

    public static boolean scanShow(String model) {
        PrinterModel.DataBean mode = getPrintMode.getPrintMode(model);
        return scanShow(model, getModelListSnapshot());
    }

    /**
     * True only when the model resolves to a modelNo and the list holds that modelNo or the name
     * as passed; a null list gives false.
     */
    public static boolean scanShow(String mode, Set<String> modelList) {
        PrinterModel.DataBean selectedModel = getPrintMode.getPrintMode(mode);
        return selectedModel != null
                && !a2_2.g(selectedModel.getModelNo())
                && modelList != null
                && (modelList.contains(selectedModel.getModelNo()) || modelList.contains(mode));
    }

    public static ArrayList<String> splitModelIndex(String modelIndex) {
        ArrayList<String> models = new ArrayList<String>();
        if (a2_2.g(modelIndex)) {
            return models;
        }

        for (String model : modelIndex.split(MODEL_LIST_SEPARATOR)) {
            if (!a2_2.g(model)) {
                models.add(model);
            }
        }
        return models;
    }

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
