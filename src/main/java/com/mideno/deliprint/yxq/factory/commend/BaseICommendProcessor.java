package com.mideno.deliprint.yxq.factory.commend;

/**
 * 指令处理类
 */
public abstract class BaseICommendProcessor implements ICommendProcessor {


}
