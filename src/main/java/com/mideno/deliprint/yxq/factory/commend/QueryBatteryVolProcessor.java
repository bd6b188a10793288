/*
 * Battery query step that passes the callback straight to HomeCommendContext's battery query, with
 * 5 as the times argument.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;

/**
 * 查询电池电量
 */
public class QueryBatteryVolProcessor extends BaseICommendProcessor {

    @Override
    public void exec(YCallBack<ExecResult> back) {
        HomeCommendContext.getInstance().outQueryBatteryByTimes(5, back);
    }
}
