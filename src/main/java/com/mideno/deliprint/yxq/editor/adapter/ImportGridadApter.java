/*
 * Feeds a grid of import sources, where each cell pairs an icon resource with a label from the
 * same index of two parallel arrays. The constructor picks one of two array pairs from the current
 * language id, and getCount, getItem and getView all read from that chosen pair.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.language.LanguageUtil;

public class ImportGridadApter extends BaseAdapter{
    private Context mContext;
    /**
     * Initial values only: both constructor branches replace img and importMethod, so the grid
     * never shows these exact arrays.
     */
    private int[] img = {R.mipmap.whatsapp, R.mipmap.line, R.mipmap.talk, R.mipmap.gmail, R.drawable.icon_wechat_login, R.mipmap.text};
    private String[] importMethod = {"WhatsApp", "LINE", "Kakao Talk", "Gmail", "WeChat", "Local files"};


    public ImportGridadApter(Context context) {
        mContext = context;
        // A language id of 0 or 1 selects a three-entry pair. Any other id selects six entries,
        // two of whose labels come from string resources. Each pair must keep its two arrays the
        // same length, because getView indexes both by the same position.
        if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 || LanguageUtil.getLanguageNoDefault(mContext).getId() == 1) {
            importMethod = new String[]{"微信", "QQ", "本地文件"};
            img = new int[]{R.drawable.icon_wechat_login, R.drawable.icon_qq_login,  R.mipmap.text};
        } else {
            importMethod = new String[]{"WhatsApp", "LINE", "Kakao Talk", "Gmail", context.getString(R.string.wechat), context.getString(R.string.local_files_fixed)};
            img = new int[]{R.mipmap.whatsapp,R.mipmap.line,R.mipmap.talk,R.mipmap.gmail,R.drawable.icon_wechat_login, R.mipmap.text};
        }

    }

    @Override
    public int getCount() {
        return importMethod.length;
    }

    @Override
    public Object getItem(int position) {
        return importMethod[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing the passed-in convertView. The
        // icon and label are then filled from index position of img and importMethod.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_import, null);

        ImageView iconImage = (ImageView) convertView.findViewById(R.id.iv_imp);
        iconImage.setImageResource(img[position]);
        TextView text = convertView.findViewById(R.id.tv_way);
        text.setText(importMethod[position]);
        return convertView;
    }


}
