/*
 * Generic pair whose type parameters are swapped relative to their order in the declaration:
 * value1 holds a V, value2 holds a K, and the constructor takes the V first.
 */
package com.mideno.deliprint.yxq.model.local;

public class KeyPairs<K,V> {
    private V value1;

    private K value2;

    public KeyPairs(V value1, K value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public V getValue1() {
        return value1;
    }

    public K getValue2() {
        return value2;
    }

    public void setValue1(V value1) {
        this.value1 = value1;
    }

    public void setValue2(K value2) {
        this.value2 = value2;
    }
}
