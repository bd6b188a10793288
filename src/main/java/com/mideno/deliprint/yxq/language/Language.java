package com.mideno.deliprint.yxq.language;

import java.io.Serializable;

/**
 * One app language: its id, its name in that language, the dictionary key (locale code such as
 * "zh-cn", "en-us") and the dictionary value the web API takes as language parameter.
 */
public class Language implements Serializable {

    private int id;

    private String name;

    private String dictKey;

    private String dictValue;

    public Language(int id, String name, String dictKey, String dictValue) {
        this.id = id;
        this.name = name;
        this.dictKey = dictKey;
        this.dictValue = dictValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
