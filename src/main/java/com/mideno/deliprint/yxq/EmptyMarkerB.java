package com.mideno.deliprint.yxq;

/**
 * 标记B类，无业务逻辑类
 */
public final class EmptyMarkerB {

}
