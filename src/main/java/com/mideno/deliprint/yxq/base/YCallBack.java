/*
 * Single-method callback that receives one value of type T.
 */
package com.mideno.deliprint.yxq.base;

public interface YCallBack<T> {
    void call(T t);
}
