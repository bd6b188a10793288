package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;

/**
 *  查询打印机状态的工具类
 * */
public class QueryPrinterStatusProcessor extends BaseICommendProcessor {

    @Override
    public void exec(YCallBack<ExecResult> back) {
        HomeCommendContext.getInstance().outQueryPrintStatus(5, back);
    }
}
