/*
 * Serializable holder for an int code, a message of any type and a list of DataBean menu entries.
 * Each entry carries a device model name, menu name and type, language, status, order index,
 * parent id, version and two long timestamps.
 */
package com.mideno.deliprint.yxq.d100;

import java.io.Serializable;
import java.util.List;

public class TestMenu implements Serializable {

    private int code;
    /**
     * Declared as Object, so serializing works only when the value held at run time is itself
     * serializable.
     */
    private Object message;
    private List<DataBean> data;

    public static class DataBean implements Serializable{

        private int id;
        private String deviceModelName;
        private String menuName;
        private String menuType;
        private String language;
        private String status;
        private int orderIndex;
        private int parentId;
        private int version;
        private long createTime;
        private long updateTime;
    }
}
