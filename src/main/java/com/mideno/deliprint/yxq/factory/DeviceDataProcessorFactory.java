/*
 * Keeps one current DataProcessor in a static field and swaps it when a new device is chosen.
 * newProcessor destroys the old processor, then picks a new one, first by name prefix and then by
 * the model's real series. getDataProcessor returns whatever the last newProcessor call left,
 * which may be null.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.dataprocessor.impl.U4DataProcessor;
import com.mideno.deliprint.yxq.factory.dataprocessor.impl.X2DataProcessor;
import com.mideno.deliprint.yxq.factory.dataprocessor.impl.X8DataProcessor;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;

import java.util.Objects;

public class DeviceDataProcessorFactory {

    private static final Object lock = 0;
    /**
     * Written only inside newProcessor under the lock. getDataProcessor reads it without the lock.
     */
    private static DataProcessor dataProcessor;

    public static DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    public static DataProcessor newProcessor(String device) {
        synchronized (lock) {
            //上个设备销毁
            if (dataProcessor != null) {
                // The old processor is destroyed and cleared before any choice is made. If the new
                // name matches nothing, the field stays null instead of keeping the previous
                // device's processor.
                dataProcessor.destroy();
                dataProcessor = null;
            }

            if (device != null) {
                // A prefix match short-circuits the model lookup. For example, "M60-1234" gets an
                // X2DataProcessor straight away.
                if (device.startsWith("X2") || device.startsWith("M60")) {
                    dataProcessor = new X2DataProcessor();
                } else if (device.startsWith("U4")) {
                    dataProcessor = new U4DataProcessor();
                }
            }

            // Runs when the name is null or no prefix matched. The processor is then chosen from
            // the model's hardware configuration instead of the name.
            if (DeviceDataProcessorFactory.dataProcessor == null) {
                BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(device);
                if (null != deviceModel) {
                    String realSeries = deviceModel.getDeviceHardwareConfigure().getRealSeries();
                    // X8 needs the real series to be exactly "X8", while X2 and U4 go through
                    // GlobalDeviceTools.isTargetDeviceByType.
                    if (Objects.equals(realSeries, "X8")) {
                        dataProcessor = new X8DataProcessor();
                    } else if (GlobalDeviceTools.isTargetDeviceByType(realSeries, "X2")) {
                        dataProcessor = new X2DataProcessor();
                    } else if (GlobalDeviceTools.isTargetDeviceByType(realSeries, "U4")) {
                        dataProcessor = new U4DataProcessor();
                    }
                }
            }
            return dataProcessor;
        }
    }
}
