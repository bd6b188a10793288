/*
 * Decides whether a sticker document needs online fonts that are not yet stored on the device, and
 * downloads them if the user agrees. It collects the positive typeface ids of type-0 stickers from
 * both sticker lists and checks each against two local locations. If every font is present, the
 * caller's continuation runs at once. Otherwise a confirm dialog appears, and both of its buttons
 * lead to that continuation. The download path first fetches each font sequentially: a font's
 * request starts only from the previous font's callback, and failures are counted in a shared
 * one-element array. After the last font it reports the result and continues.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.lzy.okgo.callback.FileCallback;

public final class OnlineFontCheckTool {
    private OnlineFontCheckTool() {
    }

    /**
     * Only fonts that isFontCached reports missing are offered for download, so fonts already on
     * disk are never fetched again. The download button runs onContinue only after every missing
     * font has been tried. The other button runs onContinue straight away.
     */
    public static void checkAndShow(@NonNull final Context context, StickerData source, @NonNull final Runnable onContinue) {
        List<Integer> fontIds = collectOnlineFontIds(source);
        final List<Integer> missingFontIds = new ArrayList<>();
        for (Integer fontId : fontIds) {
            if (!isFontCached(context, fontId)) {
                missingFontIds.add(fontId);
            }
        }
        if (missingFontIds.isEmpty()) {
            onContinue.run();
            return;
        }
        String message = context.getString(R.string.online_font_not_downloaded_content);
        ConfirmMenuDialog dialog = new ConfirmMenuDialog(context);
        dialog.initDialog(R.string.download_fixed, 0, R.string.not_now_fixed, 0);
        android.view.View.OnClickListener downloadListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                downloadFonts(context, missingFontIds, onContinue);
            }
        };
        dialog.setOnConfirmListener(downloadListener);
        android.view.View.OnClickListener continueListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                onContinue.run();
            }
        };
        dialog.setOnCancelListener(continueListener);
        dialog.show(message, context.getString(R.string.online_font_not_downloaded_title));
    }

    /**
     * A LinkedHashSet removes duplicates and keeps first-seen order. For example, sticker
     * typefaces 5, 0, 5, 7 give [5, 7], because 0 is not positive. A null source gives an empty
     * list.
     */
    public static List<Integer> collectOnlineFontIds(StickerData source) {
        LinkedHashSet<Integer> fontIds = new LinkedHashSet<>();
        if (source != null) {
            collectOnlineFontIds(source.getStickers(), fontIds);
            collectOnlineFontIds(source.getStickerBeanListMM(), fontIds);
        }
        return new ArrayList<>(fontIds);
    }

    /**
     * The loading indicator shown here is ended only in finishDownload, after the recursion
     * reaches the end of the list.
     */
    private static void downloadFonts(@NonNull final Context context, @NonNull final List<Integer> fontIds, @NonNull final Runnable onComplete) {
        YXQLoading.loading(context, context.getString(R.string.downloading_fixed));
        // The failure counter is a one-element array so that the anonymous callbacks, which can
        // capture only final variables, can all increment the same value.
        downloadNextFont(context, fontIds, 0, new int[1], onComplete);
    }

    private static void downloadNextFont(@NonNull final Context context, @NonNull final List<Integer> fontIds,
                                         final int index, @NonNull final int[] failCount, @NonNull final Runnable onComplete) {
        // This is the end of the recursion. The index passes the last id after every font has
        // either succeeded or been counted as failed.
        if (index >= fontIds.size()) {
            finishDownload(context, fontIds.size(), failCount[0], onComplete);
            return;
        }
        final int typeface = fontIds.get(index);
        AsyncHelper.getInstance().getTTF(typeface, new ObjectResponseHandler<TTF>() {
            @Override
            public void onSuccess(TTF response) {
                // A null response or an empty download URL counts as a failure, and the next font
                // is tried.
                if (response == null || TextUtils.isEmpty(response.getDownloadUrl())) {
                    continueAfterFailure(context, fontIds, index, failCount, onComplete);
                    return;
                }
                // The target is the same path that isFontCached checks first, so a font downloaded
                // here counts as cached on the next check.
                final File target = new File(LocalCache.getTTFLocalPath(context, typeface));
                ((GetRequest) OkGo.get(response.getDownloadUrl()).tag(context))
                        .execute(new FileCallback(target.getParent(), target.getName()) {
                            @Override
                            public void onSuccess(Response<File> downloadResponse) {
                                downloadNextFont(context, fontIds, index + 1, failCount, onComplete);
                            }

                            @Override
                            public void onError(Response<File> downloadResponse) {
                                // The partial file is removed after a failed download, because
                                // isFontCached only tests whether the file exists and would
                                // otherwise treat a broken download as a usable font.
                                if (target.exists()) {
                                    target.delete();
                                }
                                continueAfterFailure(context, fontIds, index, failCount, onComplete);
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed metadata request is counted like a failed file download, so one bad
                // font never stops the rest.
                continueAfterFailure(context, fontIds, index, failCount, onComplete);
            }
        });
    }

    private static void continueAfterFailure(@NonNull Context context, @NonNull List<Integer> fontIds,
                                             int index, @NonNull int[] failCount, @NonNull Runnable onComplete) {
        // Incrementing before advancing keeps failCount equal to the number of fonts that failed
        // so far when finishDownload reads it.
        failCount[0]++;
        downloadNextFont(context, fontIds, index + 1, failCount, onComplete);
    }

    /**
     * The toast depends on how many fonts failed. With 3 fonts, 0 failures shows success, 3
     * failures shows failed, and 1 or 2 failures show partially failed. onComplete runs in every
     * case.
     */
    private static void finishDownload(@NonNull Context context, int total, int failCount, @NonNull Runnable onComplete) {
        YXQLoading.endLoading();
        if (failCount == 0) {
            ToastUtil.showShort(context, context.getString(R.string.online_font_download_success));
        } else if (failCount == total) {
            ToastUtil.showShort(context, context.getString(R.string.online_font_download_failed));
        } else {
            ToastUtil.showShort(context, context.getString(R.string.online_font_download_partially_failed));
        }
        onComplete.run();
    }

    /**
     * A font counts as cached if it exists either at the app's TTF cache path or in the sticker
     * TTF directory under a file named by its numeric id.
     */
    private static boolean isFontCached(Context context, int typeface) {
        return new File(LocalCache.getTTFLocalPath(context, typeface)).exists()
                || new File(Contants.PATH_STICKER_TTF_FILE, String.valueOf(typeface)).exists();
    }

    /**
     * Only stickers of type 0 with a positive typeface are counted. A null list and null entries
     * are skipped.
     */
    private static void collectOnlineFontIds(List<? extends StickerBean> stickers, Set<Integer> fontIds) {
        if (stickers == null) {
            return;
        }
        for (StickerBean sticker : stickers) {
            if (sticker != null
                    && sticker.getStickerType() == 0
                    && sticker.getTypeface() > 0) {
                fontIds.add(sticker.getTypeface());
            }
        }
    }
}
