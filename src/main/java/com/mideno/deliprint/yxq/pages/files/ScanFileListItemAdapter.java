/*
 * Binds a list of scan directory paths, showing for each a display name, a formatted creation
 * time, a page count and a thumbnail taken from the directory's configure.json. convert reads that
 * metadata lazily through readConfigureJson and caches it per path in configures, which setList
 * clears so that a refresh rereads the disk. When the file exists but is empty, readConfigureJson
 * rebuilds the metadata from the directory's .jpg files, ordered by the first number in each name,
 * and writes it back. Edit mode and the per-path selection map work through the click listener set
 * in onCreateViewHolder, which reports checks or plain clicks through Callback.
 */
package com.mideno.deliprint.yxq.pages.files;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanFileListItemAdapter extends YXQBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the parsed configure.json for each directory path; only the first bind of a path reads
     * the disk, and later binds reuse the object until setList clears the map.
     */
    private HashMap<String, JSONObject> configures = new HashMap<>();
    /**
     * Formats createTime as year, month and day separated by dots, followed by hours and minutes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.SIMPLIFIED_CHINESE);


    private HashMap<String, Boolean> editMap = new HashMap<>();

    private boolean isEdit = false;

    public ScanFileListItemAdapter() {
        super(R.layout.item_scan_file_list_item);
    }

    public ScanFileListItemAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ScanFileListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ScanFileListItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) {
        isEdit = edit;
        editMap.clear();
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void selectAll() {
        List<String> list = getData();
        if(list != null) {
            for (String s : list) {
                editMap.put(s, true);
            }
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        editMap.clear();
        notifyDataSetChanged();
    }
    public List<String> getSelectItem() {
        List<String> dirs = new ArrayList<>();
        for (String s : getData()) {
            Boolean aBoolean = editMap.get(s);
            if(aBoolean == Boolean.TRUE) {
                dirs.add(s);
            }
        }
        return dirs;
    }

    public int getSelectItemCount() {
        int itemCount = 0;
        List<String> data = getData();
        for (String datum : data) {
            Boolean aBoolean = editMap.get(datum);
            if(aBoolean == Boolean.TRUE) {
                itemCount++;
            }
        }
        return itemCount;
    }

    public boolean isAllSelect() {
        Iterator<Map.Entry<String, Boolean>> iterator = editMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = iterator.next();
            if(next.getValue() != Boolean.TRUE) return false;
        }
        // Requires the sizes to match exactly, so every data path must have a true entry;
        // selectAll meets this, and an empty map with empty data also returns true.
        return editMap.size() == getData().size();
    }

    private static int extractNumber(String fileName) {
        // 移除文件扩展名
        int dotIndex = fileName.lastIndexOf('.');
        // Only the last dot counts, so "a.b.jpg" keeps "a.b", and a name with no dot is used
        // whole.
        String nameWithoutExtension = dotIndex != -1 ? fileName.substring(0, dotIndex) : fileName;

        // 正则表达式匹配文件名中的数字
        Pattern pattern = Pattern.compile("(\\d+)");
        // find takes the first run of digits: "page12.jpg" gives 12 and "s3_v7.jpg" gives 3.
        Matcher matcher = pattern.matcher(nameWithoutExtension);

        if (matcher.find()) {
            try {
                // A run too large for an int, such as eleven digits, throws here and falls back to
                // Integer.MAX_VALUE. That is the same value used when no digits appear, so such
                // files sort after the numbered ones.
                return Integer.parseInt(matcher.group(1));
            } catch (Exception e) {
                // 如果解析失败，返回默认值
                return Integer.MAX_VALUE;
            }
        }
        // 如果没有找到数字，返回默认值
        return Integer.MAX_VALUE;
    }

    /**
     * 读取configure.json文件内容
     */
    public JSONObject readConfigureJson(File configureDir) {
        File configFile = new File(configureDir, "configure.json");
        if(!configFile.exists()) {
            // A missing file yields an empty object and nothing is written, so convert gets a null
            // display name and a createTime of 0.
            return new JSONObject();
        }
        if(configFile.length() == 0) {
            // listFiles returns null when the path is not a readable directory; the null check
            // below then leaves imageCount at 0 and firstImage unset.
            File[] files = configureDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if(name.endsWith(".jpg")) {
                        return true;
                    }
                    return false;
                }
            });

            int imageCount = 0;
            String firstImage = null;
            if(files != null) {
                imageCount = files.length;
                // Arrays.sort on objects is stable, so files with equal numbers, including all
                // unnumbered ones at Integer.MAX_VALUE, keep the order listFiles gave them.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        int num1 = extractNumber(f1.getName());
                        int num2 = extractNumber(f2.getName());
                        return Integer.compare(num1, num2);
                    }
                });
                for (File file : files) {
                    // Every file passed the .jpg filter, so this takes the first sorted file and
                    // stops.
                    if(file.getName().endsWith(".jpg")) {
                        if(firstImage == null) {
                            firstImage = file.getAbsolutePath();
                            break;
                        }
                    }
                }
            }

            JSONObject object = new JSONObject();
            // createTime records the moment of this rebuild, not the age of the directory itself.
            object.put("createTime", System.currentTimeMillis());
            object.put("imageCount", imageCount);
            object.put("displayName", configureDir.getName());
            if(firstImage != null) {
                object.put("firstImage", firstImage);
            }
            // A failed write is swallowed and the built object is still returned; the file then
            // stays empty, so the next uncached read rebuilds it with a new createTime.
            try(FileOutputStream outputStream = new FileOutputStream(configFile)) {
                outputStream.write(object.toString().getBytes(StandardCharsets.UTF_8));
            }catch (IOException e){
            }
            return object;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            fileInputStream = new FileInputStream(configFile);
            byte[] buffer = new byte[1024];
            int byteRead = 0;
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, byteRead);
            }
            String s = byteArrayOutputStream.toString("UTF-8");
            // Blank text returns an empty object, as does any read or parse failure through the
            // catch below; convert caches that empty object like a parsed one.
            if(s.isEmpty()) return new JSONObject();
            return JSON.parseObject(s);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 刷新文件列表
     */
    public void setList(List<String> files) {
        // Installs the new paths, then drops the cached metadata so that each directory's
        // configure.json is read again on its next bind.
        setNewData(files);
        configures.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        JSONObject jsonObject = configures.get(item);
        if(jsonObject == null) {
            jsonObject = readConfigureJson(new File(item));
            configures.put(item, jsonObject);
        }

        // getLongValue gives 0 when createTime is absent, which formats as the epoch in the device
        // time zone.
        long time = jsonObject.getLongValue("createTime");
        helper.setText(R.id.view_tv_dir_name, jsonObject.getString("displayName"));
        helper.setText(R.id.view_tv_dir_modify_time, sdf.format(new Date(time)));
        // Shows the page count as imageCount followed by the page_fixed string resource.
        helper.setText(R.id.view_tv_count_page, String.format("%s%s", jsonObject.getString("imageCount"), mContext.getString(R.string.page_fixed)));

        ImageView imageView = helper.getView(R.id.view_iv_image);
        String firstImage = jsonObject.getString("firstImage");
        File file = new File(firstImage == null ? "" : firstImage);
        // Prefers a copy under scan2PrintCached when one exists: the path /x/scan2Print/a/1.jpg is
        // tried as /x/scan2PrintCached/a/1.jpg. replace changes every occurrence of scan2Print in
        // the path.
        if(!file.getAbsolutePath().contains("scan2PrintCached")) {
            File file1 = new File(file.getAbsolutePath().replace("scan2Print", "scan2PrintCached"));
            if(file1.exists()) {
                file = file1;
            }
        }
        // The signature combines the last-modified time with the chosen path, so switching to the
        // cached copy or rewriting the file yields a new cache key.
        Glide.with(imageView)
                .load(file)
                .disallowHardwareConfig()
                .signature(new ObjectKey(file.lastModified() + file.getAbsolutePath()))
                .into(imageView);

        Boolean aBoolean = editMap.get(item);
        if(aBoolean != null && aBoolean) {
            helper.setChecked(R.id.view_cb_select, true);
        }else {
            helper.setChecked(R.id.view_cb_select, false);
        }
        // The tag carries the path to the click listener from onCreateViewHolder, which ignores
        // views that have none.
        helper.itemView.setTag(R.id.tag_data, item);

        // Checkbox visibility follows edit mode, while the more icon and the page count follow the
        // opposite.
        helper.setGone(R.id.view_cb_select, isEdit);
        helper.setGone(R.id.view_iv_more, !isEdit);
        helper.setGone(R.id.view_tv_count_page, !isEdit);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setBackground(ColorFulDrawable.getDrawable()
                .setBeginColor("#FFFFFF")
                .setRadios(R.dimen.dp_8)
                .get());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dir = (String)v.getTag(R.id.tag_data);
                if (dir == null) return;
                if(isEdit) {
                    Boolean aBoolean = editMap.get(dir);
                    if(aBoolean != null) {
                        editMap.put(dir, !aBoolean);
                    }else {
                        editMap.put(dir, true);
                    }
                    if(callback != null) {
                        // Sends true whatever the new state is, even when this click unchecks the
                        // path.
                        callback.onCheck(dir, true);
                    }
                    // indexOf finds the first matching path, so only that cell is redrawn to show
                    // the flipped state.
                    notifyItemChanged(getData().indexOf(dir));
                }else {
                    if(callback != null) {
                        // Outside edit mode only the path is reported; unlike the grid adapter, no
                        // position is passed.
                        callback.onClick(dir);
                    }
                }
            }
        });
        return holder;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(String dir);
        void onCheck(String dir, boolean isChecked);
    }
}
