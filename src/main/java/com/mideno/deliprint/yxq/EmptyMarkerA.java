package com.mideno.deliprint.yxq;

/**
 * 标记A类，无业务逻辑类
 */
public final class EmptyMarkerA {

}
