/*
 * Runs one query step and reports its outcome through the callback.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;

public interface ICommendProcessor {
    void exec(YCallBack<ExecResult> back);
}
