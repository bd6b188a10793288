/*
 * Builds per-copy command streams with the same sequence as P50VIOSProtocol but reports protocol
 * id 15. Index 0 adds getDensity(2, level) and wake-up, and for paper type 2 also
 * getAdjustPositionAuto(81). Each copy then gets enable, a forward walk for type 1, the bitmap, a
 * location split for type 2, and one stop fragment. The last copy adds a closing walk before the
 * stop for type 1, or getAdjustPositionAuto(80) after the stop for type 2. onCancel emits only
 * that closing step, for types 1 and 2.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class S2ByP50VIOSProtocol extends BaseProtocol {


    /**
     * 保存打印数据到本地用于调试
     * 
     * @param bitmap 原始图片
     * @param printData 生成的打印数据指令
     * @param index 打印索引
     */
    private void savePrintDebugData(Bitmap bitmap, byte[] printData, int index) {
        try {
            // 创建lbp180_print_debug目录
            File debugDir = MyApplication.context.getExternalFilesDir("lbp180_print_debug");
            if (debugDir == null || (!debugDir.exists() && !debugDir.mkdirs())) {
                LogUtils.d("");
                return;
            }

            // 生成时间戳
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.US);
            String timestamp = sdf.format(new Date());
            String baseFileName =  "" + timestamp + "_" + index;

            // 保存原始图片
            File imageFile = new File(debugDir, baseFileName + ".png");
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }

            // 保存打印指令数据
            File instructionFile = new File(debugDir, baseFileName + ".bin");
            try (FileOutputStream fos = new FileOutputStream(instructionFile)) {
                fos.write(printData);
            }

            LogUtils.d("" + imageFile.getAbsolutePath());
            LogUtils.d("" + instructionFile.getAbsolutePath());

        } catch (Exception e) {
            LogUtils.d("" + e.getMessage());
        }
    }
    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {



        printProtocolType();//打印当前的协议类型
        byte[] send = new byte[0];

        // One-time setup for the first copy. Later copies skip density and wake-up.
        if (params.getIndex() == 0) {

            switch (params.getPaperType()) {
                case 2:
                    send = addBytes(send, new byte[] {});
                    break;
                case 3:
                    send = addBytes(send, new byte[] {});
                    break;
                case 4:
                    send = addBytes(send, new byte[] {});
                    break;
            }
            // 浓度的赋值
            int density = params.getDensity();
            // Density 1, 2 and 3 map to 3, 10 and 14. Other values keep 10.
            int buff = 10;
            if (density == 1) {//低
                buff = 3;
            } else if (density == 2) {//中
                buff = 10;
            } else if (density == 3) {//高
                buff = 14;
            }
            // 设置浓度
            byte[] density_ = getDensity(2, buff);
            send = addBytes(send, density_);

            byte[] wakeup = getWakeup();
            send = addBytes(send, wakeup);
        }
        
        byte[] enablePrinter = getEnablePrinter();
        send = addBytes(send, enablePrinter);
        
        // This 81 adjustment is paired with the 80 adjustment sent after the final stop, or by
        // onCancel.
        if (params.getPaperType() == 2 && params.getIndex() == 0) {
            byte[] printerReady_ = getAdjustPositionAuto(81);
            send = addBytes(send, printerReady_);
        }
        // Type 1 walks 100 before each bitmap, and the last copy walks another 100 before its
        // stop.
        if (params.getPaperType() == 1) {// 针对行走纸来讲
            byte[] forwardStep = getActionForwardWalkStepIOS(100);
            send = addBytes(send, forwardStep);
        }

        byte[] printBitmap_ = commonGetBitmap(params.getBitmap());
        send = addBytes(send, printBitmap_);
        
        // getPrinterLocation(32, 0) follows every type 2 bitmap.
        if (params.getPaperType() == 2) {//如果是定位纸,需要进行分割
            byte[] location = getPrinterLocation(32, 0);
            send = addBytes(send, location);
        }

        // The last copy is the one whose index equals printNum - 1; index 0 of a one-copy job is
        // also last. Every branch appends exactly one stop fragment.
        if (params.getIndex() == params.getPrintNum() - 1) {// 打印结束
            if (params.getPaperType() == 1) {// 针对行走纸来讲
                byte[] forwardStep = getActionForwardWalkStepIOS(100);
                send = addBytes(send, forwardStep);

                byte[] stopCommend = getStopCommend();
                send = addBytes(send, stopCommend);

            } else if (params.getPaperType() == 2) {// 定位纸
                byte[] stopCommend = getStopCommend();
                send = addBytes(send, stopCommend);

                byte[] printerReady_ = getAdjustPositionAuto(80);
                send = addBytes(send, printerReady_);
            } else {
                byte[] stopCommend = getStopCommend();
                send = addBytes(send, stopCommend);
            }
        } else {
            byte[] stopCommend = getStopCommend();
            send = addBytes(send, stopCommend);
        }

        return send;
    }


    @Override
    public int getProtocol() {
        return 15;
    }

    /**
     * Type 1 gets a walk of 100 and type 2 gets getAdjustPositionAuto(80). Other types return the
     * empty array, and no stop fragment is added for any type.
     */
    @Override
    public byte[] onCancel(@Nullable DeviceStyle currDevice, ProtocolParams params) {
        byte[] send = {};
        if (params.getPaperType() == 1) {// 针对行走纸来讲
            byte[] forwardStep = getActionForwardWalkStepIOS(100);
            send = addBytes(send, forwardStep);
        } else if (params.getPaperType() == 2) {// 定位纸
            byte[] printerReady_ = getAdjustPositionAuto(80);
            send = addBytes(send, printerReady_);
        }
        return send;
    }

}
