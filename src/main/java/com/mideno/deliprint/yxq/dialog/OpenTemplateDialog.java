/*
 * Turns shared template text into a preview dialog that can open the template. getTemplate pulls a
 * file type and an id out of text delimited by ⊙ and _, and getCloudFolderAndPicListID then
 * fetches the matching record through AsyncHelper. Type 1 goes to the user cloud-detail request
 * and any other type goes to the folder-and-picture list request. Either success handler builds
 * stickerData, loads the preview with Glide, sets the caption and only then calls show(), so a
 * failed or empty response leaves the dialog hidden. Open hands fileType and stickerData to the
 * Callback; both buttons then clear the clipboard and dismiss.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenTemplateDialog extends BaseDialog {

    private ImageView ivSharing;
    private TextView tvCancel;
    private TextView tvImageSize;
    private TextView tvOpen;
    private Callback callback;
    /**
     * Obtained from the dialog's context when the dialog is constructed; both button handlers use
     * it to overwrite the clipboard.
     */
    private ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    /**
     * Set only by a successful fetch. This is the object onOpen receives, so it is null until a
     * fetch succeeds.
     */
    private StickerData stickerData;
    /**
     * Records the type passed to the last fetch, so onOpen can report which request produced
     * stickerData.
     */
    private int fileType;

    public OpenTemplateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // With the back key and outside touches both disabled, the user leaves through one of the
        // two buttons, and each button clears the clipboard.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onOpen(fileType, stickerData);
                }
                // Replacing the primary clip with an empty plain-text entry removes the share text
                // from the clipboard, after the callback has already received stickerData.
                final ClipData data = ClipData.newPlainText(null, "");
                clipboard.setPrimaryClip(data);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ClipData data = ClipData.newPlainText(null, "");
                clipboard.setPrimaryClip(data);
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        ivSharing = findViewById(R.id.iv_sharing);
        tvCancel = findViewById(R.id.tv_cancel);
        // Posted so that it runs after layout, when getMeasuredWidth returns the laid-out width
        // instead of 0.
        ivSharing.post(new Runnable() {
            @Override
            public void run() {
                // preview height is 60% of its measured width
                ViewGroup.LayoutParams lp = ivSharing.getLayoutParams();
                // For example, a measured width of 500 px gives a height of (int)(500 * 0.6f) =
                // 300 px.
                lp.height = (int) (ivSharing.getMeasuredWidth() * 0.6f);
                ivSharing.setLayoutParams(lp);
            }
        });
        tvImageSize = findViewById(R.id.tv_image_size);
        tvOpen = findViewById(R.id.tv_open);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_open_template;
    }

    /**
     * fileType selects the request. For 1, only yunId is sent and language, pageIndex and pageSize
     * are ignored; any other value sends all five fields.
     */
    private void getCloudFolderAndPicListID(int fileType, String id, String language, String pageIndex, String pageSize) {
        this.fileType = fileType;
        if (fileType == 1) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("yunId", id);
            } catch (JSONException e) {
                // Here a JSONException is rethrown as an unchecked exception, whereas the other
                // branch only prints it and still sends the request.
                throw new RuntimeException(e);
            }
            AsyncHelper.getInstance().getUserYunDetail(jsonObject, new ObjectResponseHandler<list>() {
                @Override
                public void onSuccess(list data) {
                    if (data != null) {
                        stickerData = new StickerData();
                        stickerData.setHeight(data.getHeight());
                        stickerData.setWidth(data.getWidth());
                        // In this record the scale is a string and is parsed to float; the
                        // template branch passes getScale through unchanged.
                        stickerData.setScale(Float.parseFloat(data.getScale()));
                        stickerData.setId(data.getYunId());
                        stickerData.setFolderName(data.getName());
                        // The Android sticker list is stored as a JSON string and is deserialized
                        // through a Guava TypeToken into a List<StickerBean>.
                        stickerData.setStickerBeanList(new Gson().fromJson(data.getAndroidContent(), new TypeToken<List<StickerBean>>() {}.getType()));
                        Glide.with(ivSharing).load(data.getPictureUrl()).fitCenter().into(ivSharing);
                        tvImageSize.setText(data.getTypeName());
                        // show() is called only after stickerData, the image request and the
                        // caption have been set.
                        show();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });

        } else {
            JSONObject jsonObjTemplate = new JSONObject();
            try {
                jsonObjTemplate.put("fileType", fileType);
                jsonObjTemplate.put("id", id);
                jsonObjTemplate.put("language", language);
                jsonObjTemplate.put("pageIndex", pageIndex);
                jsonObjTemplate.put("pageSize", pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncHelper.getInstance().getCloudFolderAndPicListOne(jsonObjTemplate, new ObjectResponseHandler<List<FileFolder>>() {
                @Override
                public void onSuccess(List<FileFolder> folderList) {
                    // Only the first folder in the list is used; an empty list leaves the dialog
                    // hidden.
                    if (!folderList.isEmpty()) {
                        FileFolder folderData = folderList.get(0);
                        stickerData = new StickerData();
                        stickerData.setHeight(folderData.getHeight());
                        stickerData.setWidth(folderData.getWidth());
                        stickerData.setScale(folderData.getScale());
                        stickerData.setTempleId(folderData.getTempleId());
                        stickerData.setParentId(folderData.getParentId());
                        stickerData.setId(folderData.getId());
                        stickerData.setAppVersion(folderData.getAppVersion());
                        stickerData.setFolderName(folderData.getFolderName());
                        stickerData.setStickerBeanList(new Gson().fromJson(folderData.getStickers(), new com.google.common.reflect.TypeToken<List<StickerBean>>() {
                        }.getType()));
                        // The MM-compatible sticker list is optional. It is parsed only when
                        // present and left unset otherwise.
                        if (folderData.getStickersMm() != null) {
                            stickerData.setStickerBeanListMM(new Gson().fromJson(folderData.getStickersMm(), new com.google.common.reflect.TypeToken<List<StickerBeanCompatibleMM>>() {
                            }.getType()));
                        }
                        Glide.with(ivSharing).load(folderData.getUrl()).fitCenter().into(ivSharing);
                        tvImageSize.setText(folderData.getFolderName());
                        show();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {

                }
            });
        }
    }

    /**
     * 识别分享文字
     */
    public void getTemplate(String playString) {
        StringBuffer stringBufferType = null;
        // Both groups are lazy. For "x⊙1_abc⊙y", reg captures "1" (the type) and reg2 captures
        // "abc" (the id).
        String reg = "⊙" + "(.*?)" + "_";
        String reg2 = "_" + "(.*?)" + "⊙";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(playString);

        StringBuffer stringBufferId = null;

        // Each find replaces the buffer, so when the text holds several matches the last one wins.
        while (matcher.find()) {
            stringBufferType = new StringBuffer(matcher.group(1));
        }
        Pattern pattern2 = Pattern.compile(reg2);
        Matcher matcher2 = pattern2.matcher(playString);
        while (matcher2.find()) {
            stringBufferId = new StringBuffer(matcher2.group(1));
        }
        // The current language's id is sent as a string, with the page index fixed at "1" and the
        // page size at "100".
        int languageID = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        // Integer.valueOf parses the captured type. For example, "1" becomes 1 and routes to the
        // cloud-detail request.
        getCloudFolderAndPicListID(Integer.valueOf(stringBufferType.toString()), stringBufferId.toString(), String.valueOf(languageID), "1", "100");
    }

    /**
     * Writes the caption directly; the null check lets this run before initViews has found the
     * view.
     */
    public void setTemplateData(String urlPath) {
        if (tvImageSize != null) {
            tvImageSize.setText(urlPath);
        }
    }

    /**
     * Returns true when TemplateShareTextParser.parse gives a non-null result; the regex parsing
     * in getTemplate is not involved.
     */
    public static boolean isTemplateShareText(String text) {
        return TemplateShareTextParser.parse(text) != null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Called when the user taps open, with the fetched type and data, before the clipboard is
     * cleared and the dialog is dismissed.
     */
    public interface Callback {
        void onOpen(int fileType, StickerData stickerData);
    }
}
