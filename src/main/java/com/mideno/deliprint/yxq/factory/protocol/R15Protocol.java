/*
 * Builds the R15 command stream for one copy: a four-byte density setting, wake-up and enable
 * fragments, the bitmap from the P850 printer object in DeviceManager, then a paper-dependent
 * tail. Density, wake-up and enable are sent with every copy. The stop fragment is appended only
 * for the last copy, index printNum - 1. Paper types 1 and 3 use printBitmapBLE, and every other
 * value uses printBitmap.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class R15Protocol extends BaseProtocol {
    /**
     * 保存打印数据到本地文件
     * 
     * @param printData 打印数据
     * @param index 打印索引
     */
    private void savePrintData(byte[] printData, int index) {
        try {
            // 创建保存目录
            File baseDir = MyApplication.context.getExternalFilesDir("r15_print_data");
            if (baseDir == null || (!baseDir.exists() && !baseDir.mkdirs())) {
                LogUtils.d("");
                return;
            }

            // 生成时间戳
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.US);
            String timestamp = sdf.format(new Date());

            // 创建打印数据文件
            File dataFile = File.createTempFile(timestamp + "_" + index + "_", ".bin", baseDir);
            try (FileOutputStream fos = new FileOutputStream(dataFile)) {
                fos.write(printData);
            }

            LogUtils.d("R15打印数据已保存:" + dataFile.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.d("" + e.getMessage());
        }
    }

    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {

        byte[] send = new byte[0];
        int paperType = params.getPaperType();
        // 浓度的赋值
        int density = params.getDensity();
        // Density 1, 2 and 3 map to 0, 1 and 2, a smaller range than P15's 2, 6 and 10. Any other
        // value keeps 1.
        int buff = 1;
        if (density == 1) {//低
            buff = 0;
        } else if (density == 2) {//中
            buff = 1;
        } else if (density == 3) {//高
            buff = 2;
        }

        // Same 31, 112, 2 prefix as in P15Protocol, followed by the mapped level.
        byte[] density_ = new byte[]{31, 112, 2, (byte) buff};
        byte[] wakeup = getWakeup();
        //步骤1：进行打印机的基础配置
        send = addBytes(send, density_);
        send = addBytes(send, wakeup);

        byte[] enablePrinter = getEnablePrinter();
        send = addBytes(send, enablePrinter);

        // 步骤2：图像数据打印
        byte[] printBitmap_ = null;
        // 根据纸张类型选择打印方式
        if (paperType == 1 || paperType == 3) {
            printBitmap_ = DeviceManager.getInstance().getPrinterP850().printBitmapBLE(params.getBitmap(), 0);
            send = addBytes(send, printBitmap_);
        } else {
            printBitmap_ = DeviceManager.getInstance().getPrinterP850().printBitmap(params.getBitmap(), 0);
            send = addBytes(send, printBitmap_);
        }

        // 步骤3：根据不同类型的纸进行不同的操作
        switch (paperType) {
            case 1://标签
                // 标签纸：走纸指令
                byte[] printLineDots = getPrintLineDots(100);
                send = addBytes(send, printLineDots);
                break;
            case 2://定位纸
                // 定位纸：跳转指令
                byte[] location = getLocation();
                send = addBytes(send, location);
                break;
            case 3:
            case 4:
                // 这两种纸不需要特殊处理
                break;
        }
        // Only the last copy ends with a stop fragment; earlier copies end right after the paper
        // tail. With printNum 1, index 0 gets it.
        if (params.getIndex() == params.getPrintNum() - 1) {
            LogUtils.d("");
            byte[] stopCommend = getStopCommend();
            send = addBytes(send, stopCommend);
        }
        return send;
    }

    @Override
    public int getProtocol() {
        return 11;
    }
}
