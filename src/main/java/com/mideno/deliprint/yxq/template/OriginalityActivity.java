/*
 * Screen that saves a user-designed sticker label to a server as an originality template. start
 * packs the template, a PNG copy of the preview bitmap and the sticker data into an Intent.
 * initView loads the cached device and then chains two requests, the device list and then the menu
 * list, which fill modleIdList, templateMenuList and editTypeList. onNewIntent fills the
 * drop-downs and decodes the preview. On Sure, the checked models become modelName and a menu id
 * is found, or a new menu is created first. addTemplate then uploads the image off the main
 * thread, posts a JSON description and finishes on success.
 */
package com.mideno.deliprint.yxq.template;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;
import com.mideno.deliprint.yxq.template.view.ContairView;
import com.mideno.deliprint.yxq.template.view.DropDownListView;
import com.mideno.deliprint.yxq.template.view.EditpullView;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginalityActivity extends InitActivity {
    private TextView tvName;
    private TextView tvSize, tvTailLength;
    private DropDownListView tvDevice, tvPaper, tvBackground, tvType,tv_language;
    private EditpullView tv_lable;
    private ContairView tvTailDirection;
    private Template template;
    /**
     * Sticker layout read from the "c" extra; its stickers, width, height and scale go into the
     * posted JSON.
     */
    private StickerData dataTemplate;
    /**
     * Decoded preview image; addTemplate uploads it, and it is recycled only after a successful
     * post.
     */
    private Bitmap bitmap;
    private ArrayList<String> isBackgroundList;
    private ArrayList<String> peperTailList;
    private ArrayList<String> peperderectionList;
    private ArrayList<String> peperTypeList;
    private ArrayList<String> languageList;
    private ArrayList<String> modelList;
    private ArrayList<String> editTypeList;
    private ImageView ivLogo;
    /**
     * Menu id shared between steps: the Sure handler or the addTemplateMenu response writes it,
     * and addTemplate reads it when it builds the JSON.
     */
    private String menuid;
    /**
     * Comma-joined model names built by the Sure handler and read by addTemplateMenu, addTemplate
     * and getModleId.
     */
    private String modelName = "";
    private String deviceIds = "";
    /**
     * Devices from the server, matched by model name in getModleId; the list is empty until
     * getRemoteDeviceList succeeds.
     */
    private List<RemoteDevice> modleIdList = new ArrayList<>();
    /**
     * The bitmap travels as lossless PNG bytes under "bitmap", and the extra is left out when the
     * bitmap is null. The template and sticker data are read back with getSerializableExtra, so
     * both must be Serializable. The sticker data travels under the key "c".
     */
    public static void start(Activity activity, Template template, Bitmap bitmap, StickerData dataTemplate) {
        Intent intent = new Intent(activity, OriginalityActivity.class);
        intent.putExtra("template", template);
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            intent.putExtra("bitmap", byteArrayOutputStream.toByteArray());
        }
        intent.putExtra("c", dataTemplate);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_originality;
    }

    /**
     * Device used for the menu query and for the default model text. initView keeps it non-null.
     */
    private RemoteDevice remoteDevice;
    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvDevice = (DropDownListView) findViewById(R.id.tv_device);
        tv_lable = (EditpullView) findViewById(R.id.tv_lable);
        tvPaper = (DropDownListView) findViewById(R.id.tv_paper);
        tvBackground = (DropDownListView) findViewById(R.id.tv_background);
        tvTailLength = (TextView) findViewById(R.id.tv_tail_length);
        tvTailDirection = (ContairView) findViewById(R.id.tv_tail_direction);
        tvType = (DropDownListView) findViewById(R.id.tv_type);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tv_language=(DropDownListView) findViewById(R.id.tv_language);
        peperTailList = new ArrayList<>();
        peperderectionList = new ArrayList<>();
        isBackgroundList = new ArrayList<>();
        peperTypeList = new ArrayList<>();
        modelList = new ArrayList<>();
        languageList=new ArrayList<>();
        editTypeList = new ArrayList<>();
        // Falls back to a device built from "P11" when nothing is cached, so remoteDevice.getId()
        // and getModelName() can be called later without a null check.
        remoteDevice = LocalCache.getRemoteDevice(this);
        if (remoteDevice == null) {
            remoteDevice = new RemoteDevice("P11");
        }
        // Starts the request chain; the menu list is only requested from inside this call's
        // success callback.
        getRemoteDeviceList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected model texts with commas and no trailing comma, so "P11" and
                // "P50" give "P11,P50". The text replaces any earlier modelName.
                List<Map<String, Object>> data = tvTailDirection.getData();
                modelName = "";
                for (int i = 0; i < data.size(); i++) {
                        if (i < data.size() - 1) {
                            modelName = modelName + data.get(i).get("text")+",";
                        } else {
                            modelName = modelName + data.get(i).get("text");
                        }
                }
                Log.e("TAG", "55555555555555555555555==" + modelName);
                // A label that matches a menu loaded from the server reuses that menu's id; any
                // other text is treated as a new menu name, which must be created before the
                // template. editTypeList is only filled in the same callback that sets
                // templateMenuList, so templateMenuList is set whenever this branch is taken.
                if (editTypeList.contains(tv_lable.getSelectText())){
                    for (int i = 0; i < editTypeList.size(); i++) {
                        if (tv_lable.getSelectText().equals(templateMenuList.get(i).getMenuName())){
                            menuid= String.valueOf(templateMenuList.get(i).getId());
                        }
                    }
                    // The remark and paper type arguments are not read by addTemplate; the paper
                    // direction is taken from tvPaper instead.
                    addTemplate(modelName,true,dataTemplate,"测试","");
                }else {
                    addTemplateMenu(tv_lable.getSelectText());
                }
            }
        });
    }

    /**
     原创设计模板新增；
     */
    private void addTemplate(String model,boolean  ideaOperate,StickerData dataTemplate, String remark, String paperType) {
        showLoadingDialog();
        // The PNG encoding and upload are blocking, so they run on the short pool rather than the
        // main thread.
        ThreadManager.getShortPool().execute(() -> {
            if (bitmap == null) {
                dismissLoadingDialog();
                showToast(getString(R.string.txt_upload_img_error));
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            // The bitmap is recycled only once the template is saved.
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A random UUID makes each uploaded file name distinct, e.g. "template_<uuid>.png".
            // The same name is appended to the resource host to form the thumbnail URL.
            String name = MessageFormat.format("template_{0}.png", UUID.randomUUID());
            boolean upload = UploadManagerUtil.getInstance().upload(imageBytes, name);
            dismissLoadingDialog();
            // A failed upload stops here, so no template record points at a missing image.
            if (!upload) {
                showToast(getString(R.string.txt_upload_img_error));
                return;
            }
            // The JSON reads tvName and tvPaper, so it is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject=new JSONObject();
                    try {
                        // The sticker list is serialized by Gson into a string and stored as one
                        // string field, not as a nested JSON array.
                        jsonObject.put("content", new Gson().toJson(dataTemplate.getStickers()));
                        jsonObject.put("height", dataTemplate.getHeight());
                        jsonObject.put("isPrintFrame", "0");
                        jsonObject.put("language",0);
                        jsonObject.put("menuId", menuid);
                        jsonObject.put("minPictureUrl", CustomizedConstantsConfigure.getQiNiuResourceHost() + name);
                        jsonObject.put("name",tvName.getText().toString());
                        jsonObject.put("orderIndex", 0);
                        jsonObject.put("paperDirection", tvPaper.getSelectText());
                        // An existing template keeps its own picture URL, id and type. A new
                        // design uses the uploaded image for both picture URLs, templateId 0 and
                        // type "1".
                        if (template!=null){
                            jsonObject.put("pictureUrl", template.getPictureUrl());
                            jsonObject.put("templateId",template.getId());
                            jsonObject.put("templateType", template.getMenuType());
                        }else {
                            jsonObject.put("pictureUrl", CustomizedConstantsConfigure.getQiNiuResourceHost() + name);
                            jsonObject.put("templateId", 0);
                            jsonObject.put("templateType", "1");
                        }
                        jsonObject.put("width",dataTemplate.getWidth());
                        jsonObject.put("scale",dataTemplate.getScale());
                        jsonObject.put("size",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The template is posted together with the comma-joined model string.
                    AsyncHelper.getInstance().addTemple(model, jsonObject, new ObjectResponseHandler<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            showToast(getString(R.string.post_sucess));
                            bitmap.recycle();
                            finish();
                        }

                        @Override
                        public void onFailure(int errorcode, String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
                }
            });
        });
    }

    /**
     * Returns "401" for any non-empty id and "" for an empty one. A null argument throws a
     * NullPointerException.
     */
    private String getmenuId(String menuid) {
        String str="";
        if (!menuid.equals("")) {
            str="401";
        }
        return str;
    }
    @Override
    public void initData() {

    }
    /**
     * Sets menuid to one more than the largest menu id. For ids 3, 9 and 5 it gives "10", and for
     * an empty list it gives "1". The list must already be loaded, since a null list throws.
     */
    private void getNewMenuId(){
        long id;
        id=0;
        if (templateMenuList.size()==0) id=0;
        else {
            id=templateMenuList.get(0).getId();
        }
        for (int i = 0; i < templateMenuList.size(); i++) {
            if (templateMenuList.get(i).getId()>id){
                id=templateMenuList.get(i).getId();
            }
        }
        menuid=String.valueOf(id+1);
    }
    private void addTemplateMenu(String name){
        Log.e("TAG", "555555555555==" + getModleId());
        // Creates a menu named after the typed label. The request carries the joined model names,
        // the matching device ids from getModleId and the current language value.
        AsyncHelper.getInstance().addTemplateIdeaMenu(modelName,getModleId(),LanguageUtil.getLanguageNoDefault(mContext).getDictValue(),name,800, new ObjectResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG", "6666666666666==" + s);
                // A null or empty reply keeps the previous menuid.
                if (s!=null && !s.equals("")){
                    menuid=s;
                }
                // Runs addTemplate on the single pool, which in turn hands the upload to the short
                // pool; the template is posted only after the new menu exists.
                ThreadManager.getSinglePool()
                        .execute(() -> {
                            addTemplate(modelName,true,dataTemplate,"测试","");
                        });

            }

            @Override
            public void onFailure(int errorcode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }
    private List<TemplateMenu> templateMenuList;
    /**
     * Loads the menus for remoteDevice's id in the current language. The names go into
     * editTypeList, which is the list tv_lable offers, and the full objects go into
     * templateMenuList for the id lookup on Sure.
     */
    private void getFoldermenuList(long deviceId) {
        AsyncHelper.getInstance().findOriginalityTemplemenu(remoteDevice.getId()
                ,LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<List<TemplateMenu>>() {
                    @Override
                    public void onSuccess(List<TemplateMenu> objects) {
                        templateMenuList = objects;
                        for (int i = 0; i < objects.size(); i++) {
                            editTypeList.add(objects.get(i).getMenuName());
                            Log.e("TAG", "88888888888888==" + objects.get(i).getMenuName()+"menuId"+objects.get(i).getId());
                        }
                    }

                    @Override
                    public void onFailure(int errorcode, String errorMsg) {

                    }
                });
    }
    /**
     * Maps each comma-separated model name to the id of every device with that model name, each
     * followed by a comma. For example, "P11,P50" with device ids 2 and 7 gives "2,7,". Names with
     * no match add nothing. The result is written over deviceIds.
     */
    private String getModleId(){
        deviceIds = "";
        String[]  str = modelName.split(",");

        for (int i = 0; i < str.length; i++) {
            for (int j = 0; j <modleIdList.size() ; j++) {
                if (str[i].equals(modleIdList.get(j).getModelName())){
                    deviceIds=deviceIds+modleIdList.get(j).getId()+",";
                }
            }
        }
        return deviceIds;
    }
    /**
     * Fetches all devices and appends them to modleIdList, then starts the menu request. The menu
     * list therefore never loads if this call fails.
     */
    public void getRemoteDeviceList() {
        AsyncHelper.getInstance().getRemoteDeviceList(new ObjectResponseHandler<List<RemoteDevice>>() {
            @Override
            public void onSuccess(List<RemoteDevice> objects) {
                if (objects!=null)
                modleIdList.addAll(objects);
                getFoldermenuList(123445);
            }
            @Override
            public void onFailure(int errorcode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null){
            template= (Template) intent.getSerializableExtra("template");
            dataTemplate= (StickerData) intent.getSerializableExtra("c");
            if (dataTemplate!=null){
                Log.e("TAG", "333333333333==" + dataTemplate.getHeight());
                Log.e("TAG", "333333333333==" + dataTemplate.getWidth());
            }
            peperTailList.add("上");
            peperTailList.add("下");
            peperTailList.add("左");
            peperTailList.add("右");
            // A template supplies its tail direction code, which getTailDirection turns into text;
            // without one the default is "左".
            if (template != null) {
                tvDevice.setDefaultText(getTailDirection(template.getTailDirection()));
            } else {
                tvDevice.setDefaultText("左");
            }
            tvDevice.setItemsData(peperTailList);
            tvDevice.getSelectText();
            if (template != null) {
                tvSize.setText(template.getSize());
            } else {
                // Without a template, the size is shown as width*height from the sticker data,
                // e.g. width 40 and height 30 show "40*30", so the "c" extra is needed in that
                // case.
                tvSize.setText(String.valueOf(dataTemplate.getWidth())+"*"+(String.valueOf(dataTemplate.getHeight())));
            }
            peperderectionList.add("向上");
            peperderectionList.add("向下");
            peperderectionList.add("向左");
            peperderectionList.add("向右");
            if (template != null) {
                Log.d("lablel,", "Originality,template != null:" + template.getPaperDirection());
                tvPaper.setDefaultText(getPaperDirection(template.getPaperDirection()));
            } else {
                tvPaper.setDefaultText("左");
            }
            tvPaper.setItemsData(peperderectionList);
            tvPaper.getSelectText();
            isBackgroundList.add("Y");
            isBackgroundList.add("N");
            if (template != null) {
                // isPrintBackground true shows "Y", and false shows "N".
                tvBackground.setDefaultText(!template.isPrintBackground() ? "N" : "Y");
            } else {
                tvBackground.setDefaultText("N");
            }
            tvBackground.setItemsData(isBackgroundList);
            tvBackground.getSelectText();
            modelList.add("P11");
            modelList.add("P12");
            modelList.add("P15");
            modelList.add("P50");
            modelList.add("P80");
            modelList.add("L50");
            modelList.add("L80");
            modelList.add("D100");
            modelList.add("LP15");

            if (template != null) {
                // The model picker starts at the template's model name, or at the cached device's
                // model when there is no template.
                tvTailDirection.setDefaultText(template.getDeviceModelName());
            } else {
                tvTailDirection.setDefaultText(remoteDevice.getModelName());
            }
            tvTailDirection.setItemsData(modelList);
            if (template != null) {
                // Formats the tail length with an "mm" suffix, e.g. 5 gives "5mm"; a new design
                // shows "0".
                tvTailLength.setText(MessageFormat.format("{0}mm", template.getTailLength()));
            } else {
                tvTailLength.setText("0");
            }
            peperTypeList.add("标签纸");
            peperTypeList.add("连续纸");
            peperTypeList.add("黑标纸");
            if (template != null) {
                tvType.setDefaultText(getPaperType(template.getPaperType()));
            } else {
                tvType.setDefaultText("标签纸");
            }
            tvType.setItemsData(peperTypeList);
            tvType.getSelectText();
            languageList.add("简体中文");
            languageList.add("繁体中文");
            languageList.add("英文");
            languageList.add("韩文");
            languageList.add("日文");
            languageList.add("德文");
            languageList.add("法文");
            languageList.add("意大利文");
            languageList.add("西班牙文");
            if (template != null) {
                // The template's language must be a numeric string, because Integer.parseInt
                // throws on any other text. Codes 0 to 8 map to the same texts as the languageList
                // items.
                tv_language.setDefaultText(getlanguageType(Integer.parseInt(template.getLanguage())));
            } else {
                tv_language.setDefaultText(getlanguageType(0));
            }
            tv_language.setItemsData(languageList);
            tv_language.getSelectText();
            tv_lable.setDefaultText("默认");
            // Menu names loaded from the server; the list may still be empty if the menu request
            // has not returned yet.
            tv_lable.setItemsData(editTypeList);
            tv_lable.getSelectText();
            // The preview is decoded from the activity's own intent, not from the intent passed
            // in. It is shown through BitmapFlex.compressPic_new, while the full bitmap is kept
            // for upload.
            if (getIntent().getByteArrayExtra("bitmap") != null) {
                bitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("bitmap"), 0, getIntent().getByteArrayExtra("bitmap").length);
                Drawable drawable = new BitmapDrawable(BitmapFlex.compressPic_new(bitmap));
                ivLogo.setBackground(drawable);
            }
        }

    }

    /**
     * Code 1 gives pager_lx, 2 gives pager_hb and any other value gives pager_bq.
     */
    public String getPaperType(int peperType){
        String str= "";
        if(peperType == 1){
            str = getString(R.string.pager_lx);
        }  else if (peperType == 2) {
            str = getString(R.string.pager_hb);
        } else {
            str = getString(R.string.pager_bq);
        }
        return str;
    }
    /**
     * Code 0 gives left, 1 right and 3 bottom; 2 and every other value give top.
     */
    public String getPaperDirection(int peperTail){
        String str= "";
        if(peperTail == 0){
            str = getString(R.string.txt_arrow_left);
        }  else if (peperTail == 1) {
            str = getString(R.string.txt_arrow_right);
        } else if (peperTail == 3) {
            str = getString(R.string.txt_arrow_bottom);
        } else {
            str = getString(R.string.txt_arrow_top);
        }
        return str;
    }

    /**
     * Uses the same mapping as getPaperDirection, with the tail strings: 0 left, 1 right, 3
     * bottom, and anything else top.
     */
    public String getTailDirection(int peperTail){
        String str= "";
        if(peperTail == 0){
            str = getString(R.string.tail_l);
        } else if (peperTail == 1) {
            str = getString(R.string.tail_r);
        } else if (peperTail == 3) {
            str = getString(R.string.tail_b);
        } else {
            str = getString(R.string.tail_t);
        }
        return str;
    }
    /**
     * Maps -1 to the system-default text and 0 to 8 to the nine languageList entries in order,
     * e.g. 2 gives "英文". Any other code returns null.
     */
    public String getlanguageType(int peperTail){
        String str= "";
        switch (peperTail){
            case -1:
                str = "系统默认";
                break;
            case 0:
                str = "简体中文";
                break;
            case 1:
                str = "繁体中文";
                break;
            case 2:
                str = "英文";
                break;
            case 3:
                str = "韩文";
                break;
            case 4:
                str = "日文";
                break;
            case 5:
                str = "德文";
                break;
            case 6:
                str = "法文";
                break;
            case 7:
                str = "意大利文";
                break;
            case 8:
                str = "西班牙文";
                break;
            default:
                str = null;
                break;
        }
        return str;
    }
}
