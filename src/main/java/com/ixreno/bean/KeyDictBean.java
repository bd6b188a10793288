package com.ixreno.bean;

import java.util.List;

/**
 * The key dictionary: {"array": ["key0", "key1", ...]}, picked by index when signing.
 */
public class KeyDictBean {
    private List<String> array;

    public List<String> getArray() {
        return array;
    }

    public void setArray(List<String> array) {
        this.array = array;
    }
}
