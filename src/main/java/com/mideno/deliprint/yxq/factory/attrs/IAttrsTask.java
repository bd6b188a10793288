/*
 * Declares exec, which takes attribute keys and a callback receiving a DeviceAttrsModel.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;

import java.util.List;

public interface IAttrsTask {

    void exec(YCallBack<DeviceAttrsModel> callBack,List<String> attr);

}
