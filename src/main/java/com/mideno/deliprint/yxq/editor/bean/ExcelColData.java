/*
 * Holds one spreadsheet column: a title, its cell values as strings, and an int type. It can be
 * sent through a Parcel. writeToParcel writes name, list, then type, and both the Parcel
 * constructor and readFromParcel must read in that same order.
 */
package com.mideno.deliprint.yxq.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExcelColData implements Parcelable {


    /**
     * name  标题名字
     * data 列对应的数据
     * type 数据格式
     */
    private String name; 

    private List<String> data;
    
    private int type;

    /**
     * Only this path restores type; the other constructors leave it at 0 until setType.
     */
    protected ExcelColData(Parcel in) {
        name = in.readString();
        data = in.createStringArrayList();
        type = in.readInt();
    }

    public ExcelColData(String name) {
        this.name = name;
        this.data = new ArrayList<>();
    }

    /**
     * key is ignored and only value is appended. The list is created here if it was null, for
     * example after the two-argument constructor got null.
     */
    public void addData(String key, String value){
        if (data == null){
            data = new ArrayList<>();
        }
        data.add(value);
    }

    /**
     * Keeps the caller's list itself, so later edits on either side are shared.
     */
    public ExcelColData(String name, List<String> data) {
        this.name = name;
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * A null list or an index outside 0 to size-1 yields "", for example index 3 on three values.
     */
    public String getData(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : "";
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void readFromParcel(Parcel in) {
        name = in.readString();
        data = in.createStringArrayList();
        type = in.readInt();
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Field order here is the contract that createFromParcel and readFromParcel rely on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(data);
        dest.writeInt(type);
    }

    public static final Creator<ExcelColData> CREATOR = new Creator<ExcelColData>() {

        @Override
        public ExcelColData createFromParcel(Parcel in) {
            return new ExcelColData(in);
        }

        @Override
        public ExcelColData[] newArray(int size) {
            return new ExcelColData[size];
        }
    };
    
}
