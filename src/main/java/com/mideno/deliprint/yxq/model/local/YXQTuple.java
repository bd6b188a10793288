/*
 * Generic key-value pair fixed in the constructor, with no setters; either part may be null.
 */
package com.mideno.deliprint.yxq.model.local;

public class YXQTuple<K, V> {

    private K key;

    private V value;

    public YXQTuple(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
