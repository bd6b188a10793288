/*
 * A lazily created singleton that drives a Bluetooth printer. init must run first: it stores the
 * Application context, user id and scan time, builds the Bluetooth helpers, configures OkGo, sets
 * up the local model list and calls start() on a new s7.SdkStarter, then reports success and
 * refreshes models and print parameters in the background. Most later calls build the Bluetooth
 * helper on demand from the stored context and forward to it. Print calls check the model and the
 * stored active flag, turn bitmaps into bytes through PrintDataUtils and write each chunk. The
 * packet builders emit frames that start 0x51 0x78 and end with 0xFF.
 */
package com.ixreno.order;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.RequiresApi;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.bean.CheckSdkBean;
import com.ixreno.bean.PrinterModel;
import com.ixreno.callback.BleConnectCallBack;
import com.ixreno.callback.BleWriteCallBack;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.NotifyCallBack;
import com.ixreno.callback.PrintDataCallBack;
import com.ixreno.callback.PrintDataEightCallBack;
import com.ixreno.callback.ScanCallBack;
import com.ixreno.callback.initCallBack;
import com.ixreno.http.DevInfoRequest;
import com.ixreno.http.UserValidationRequest;
import com.ixreno.utils.BlePacketUtil;
import com.ixreno.utils.Code;
import com.ixreno.utils.PdfUtil;
import com.ixreno.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

/**
 * 蓝牙打印
 */
@RequiresApi(api = 14)
public class BleOrderUtils {
    /**
     * Volatile so that a thread passing the unlocked null check in createBleOrderUtils sees a
     * fully built instance.
     */
    public static volatile BleOrderUtils instance;
    public Context context;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static BleOrderUtils createBleOrderUtils() {
        if (instance == null) {
            synchronized (BleOrderUtils.class) {
                if (instance == null) {
                    instance = new BleOrderUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Created on demand by initBle from most methods, so it is only as usable as the context
     * stored by init.
     */
    public BluetoothUtils ble; //蓝牙连接工具类
    public BLESPPUtils mBLESPPUtils;

    public boolean hasWriteId = false;

    /**
     * Only stored and exposed through setWriteFailReConnect and isWriteFailReConnect here; it
     * defaults to true.
     */
    public boolean writeFailReConnect = true;
    /**
     * Only stored and exposed through setFailNum and getFailNum here; it defaults to 2.
     */
    public int failNum = 2;// 设置连接失败重试次数
    /**
     * Guards refreshInFlight, refreshUserId and refreshGeneration, which refreshRemoteData and
     * finishRemoteRefresh read and change together.
     */
    public final Object refreshLock = new Object();
    public boolean refreshInFlight = false;
    public String refreshUserId = "";
    /**
     * Goes up by one for each refresh that starts, so a late completion from an older refresh
     * cannot clear the flag of a newer one.
     */
    public int refreshGeneration = 0;

    /**
     * 初始化
     *
     * @param context    必须为 Application Context
     * @param userId     SDK 激活用户 ID
     * @param defScanTime 默认扫描时长
     * @param callBack   初始化结果回调，null 也可
     */
    public void init(Context context, String userId, long defScanTime,
                     initCallBack callBack) {
        inits(context, userId, defScanTime, callBack);
    }

    /**
     * Replaced by the value passed to inits; each lazy initBle call reuses it.
     */
    public long defScanTime = 15000L;

    /**
     * {@link #init(Context, String, long, initCallBack)} 的内部实现。
     * 本地初始化：
     *   - 配置上下文 / 蓝牙 / 缓存 / OkGo
     *   - 加载默认型号
     *   - 启动 SdkStarter
     *   - 立即触发 callBack.onSuccess()
     * 远程刷新：
     *   - 调用型号列表 / 打印参数两个接口
     */
    public final void inits(Context context, String userId, long defScanTime,
                       initCallBack callBack) {
        // Makes sure callBack fires at most once: if refreshRemoteData throws after success was
        // already delivered, the catch below finds the flag set and sends no error.
        AtomicBoolean completed = new AtomicBoolean(false);
        try {
            this.context = context;
            this.defScanTime = defScanTime;

            // Saved under Code.bleUserId before any other setup step, so the id is stored even if
            // a later step throws.
            SPUtils.getInstance().put(Code.bleUserId, userId);

            initBle(context, defScanTime);
            // The cast requires an Application context; any other Context throws
            // ClassCastException, which the catch below turns into onError.
            initOkGo((Application) context);

            // Done before success is reported, so the local model list is set up without waiting
            // for the network.
            DeviceUtils.ensureDefaultModelList(userId);

            new s7.SdkStarter().start();

            // Success is sent before the remote refresh starts, so network results never reach
            // callBack; they are only logged.
            deliverInitSuccess(callBack, completed);
            refreshRemoteData(userId);
        } catch (Exception e) {
            LogUtils.e("BleOrderUtils.init", e);
            // Exceptions with no message still give onError a non-null text.
            String msg = e.getMessage() == null ? "Local initialization failed" : e.getMessage();
            deliverInitError(callBack, completed, msg);
        }
    }

    public final void refreshRemoteData(String userId) {
        int generation;

        // If a refresh for the same user is still running, return without a second pair of
        // requests; a different user id starts a new refresh with a new generation.
        synchronized (refreshLock) {
            if (refreshInFlight && userId.equals(refreshUserId)) {
                return;
            }
            refreshInFlight = true;
            refreshUserId = userId;
            refreshGeneration++;
            generation = refreshGeneration;
        }

        // One count for each of the two requests below; each success or error path counts down
        // once through finishRemoteRefresh.
        AtomicInteger pendingCount = new AtomicInteger(2);

        UserValidationRequest.httpClient(userId, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // A null response becomes an empty string; a null or failing parse goes to the
                    // else branch or the catch, and the local model list is kept.
                    String json = obj == null ? "" : obj.toString();
                    CheckSdkBean checkSdkBean = GsonUtils.fromJson(json, CheckSdkBean.class);
                    if (checkSdkBean != null && "ok".equals(checkSdkBean.getResult()) &&
                            checkSdkBean.getData() != null) {
                        ArrayList<String> modelList = new ArrayList<>();
                        for (CheckSdkBean.DataBean dataBean : checkSdkBean.getData()) {
                            // Null entries and blank device types are skipped, e.g. [{"A"}, null,
                            // {""}] gives ["A"] with tag "REMOTE".
                            if (dataBean == null || StringUtils.isEmpty(dataBean.getDevType())) {
                                continue;
                            }
                            modelList.add(dataBean.getDevType());
                            LogUtils.i("BleOrderUtils", "远程型号列表: " + dataBean.getDevType());
                        }
                        DeviceUtils.replaceModelList(
                                userId,
                                modelList,
                                modelList.isEmpty() ? "REMOTE_EMPTY" : "REMOTE");
                        // Integer.valueOf(1).equals handles a null isSouTi, so Code.SOUTi is true
                        // only when the server sends exactly 1.
                        SPUtils.getInstance().put(Code.SOUTi, Integer.valueOf(1).equals(checkSdkBean.getIsSouTi()));
                    } else {
                        LogUtils.w("BleOrderUtils", "型号列表响应无效，保留本地型号");
                    }
                } catch (Exception e) {
                    LogUtils.e("BleOrderUtils", "型号列表解析失败，保留本地型号", e);
                } finally {
                    // In finally so the count still goes down when parsing throws; otherwise
                    // refreshInFlight would stay true for this user.
                    finishRemoteRefresh(userId, generation, pendingCount);
                }
            }

            @Override
            public void onError(Object obj) {
                LogUtils.w("BleOrderUtils", "型号列表请求失败，保留本地型号: " + obj);
                finishRemoteRefresh(userId, generation, pendingCount);
            }
        });

        // Runs at the same time as the model-list request, and its result is only logged.
        DevInfoRequest.checkUpdate(new initCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("BleOrderUtils", "打印参数远程刷新成功");
                finishRemoteRefresh(userId, generation, pendingCount);
            }

            @Override
            public void onError(String result) {
                LogUtils.w("BleOrderUtils", "打印参数刷新失败，使用缓存或默认参数: " + result);
                finishRemoteRefresh(userId, generation, pendingCount);
            }
        });
    }

    public final void finishRemoteRefresh(String userId, int generation, AtomicInteger pendingCount) {
        // Only the second of the two completions goes on; the first just counts down from 2 to 1.
        if (pendingCount.decrementAndGet() != 0) {
            return;
        }
        synchronized (refreshLock) {
            // Clears the flag only if no newer refresh has started: if refresh 1 for user A is
            // pending when refresh 2 for user B starts, refresh 1 finishing sees 1 ≠ 2 and leaves
            // B's flag set.
            if (generation == refreshGeneration && userId.equals(refreshUserId)) {
                refreshInFlight = false;
            }
        }
    }

    public final void deliverInitSuccess(initCallBack callBack, AtomicBoolean completed) {
        // Checks for a null callback first, so a null callback does not set the flag; otherwise
        // the first of success or error wins.
        if (callBack != null && completed.compareAndSet(false, true)) {
            callBack.onSuccess();
        }
    }

    public final void deliverInitError(initCallBack callBack, AtomicBoolean completed, String msg) {
        if (callBack != null && completed.compareAndSet(false, true)) {
            callBack.onError(msg);
        }
    }

    public Vector<BleDevice> getConnectDevices() {
        if (ble == null) {
            // Uses the context stored by init; before init it is null.
            initBle(context, defScanTime);
        }
        return ble.getConnetedDivices();
    }

    public boolean checkDevice(String bleName) {
        return DeviceUtils.checkValidModel(bleName);
    }

    public static final int REQUEST_ENABLE_BT = 1;//蓝牙请求

    /**
     * 判断蓝牙是否打开
     */
    public boolean isBleEnable() {
        // Unlike most methods here, this does not create ble on demand, so init must have run
        // first.
        return ble.isBleEnable();
    }

    /**
     * 初始化蓝牙
     */
    public void initBle(Context context, long defScanTime) {
        // A new BLESPPUtils is created and onCreate() called on each call; it is then passed to
        // BluetoothUtils.getInstance with the stored scan time.
        mBLESPPUtils = new BLESPPUtils(context);
        mBLESPPUtils.onCreate();
        ble = BluetoothUtils.getInstance(context, mBLESPPUtils, defScanTime, true);
    }

    /**
     * Logs full request and response bodies, uses 20 s read and write and 15 s connect timeouts,
     * lets OkHttp retry failed connections while OkGo's own retry count is 0, and serves cached
     * data first, then requests.
     */
    public final void initOkGo(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 输出OKGO框架的全部日志
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
        // 设置输出日志的等级
        interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY); // 输出所有内容
        interceptor.setColorLevel(Level.INFO); // 设置日志颜色
        builder.addInterceptor(interceptor); // 设置拦截器
        // 输出框架debug日志
        LogUtils.getConfig().setLogSwitch(true);

        builder.readTimeout(20, TimeUnit.SECONDS);   //全局的读取超时时间
        builder.writeTimeout(20, TimeUnit.SECONDS);  //全局的写入超时时间
        builder.connectTimeout(15, TimeUnit.SECONDS); // 全局的连接超时时间
        builder.retryOnConnectionFailure(true);

        OkGo.getInstance().init(application)
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .setRetryCount(0)                               //全局统一超时重连次数
                .setOkHttpClient(builder.build());  //设置自定义OkHttpClient
    }

    public final void printImages(ArrayList<Bitmap> mBitmap, int prtnum, int contrast,
                             final BleDevice devInfo, int ptype, final BleWriteCallBack callBack) {
        // An unset active flag counts as true. If the model is invalid while active, this returns
        // without writing or calling callBack; if inactive, it throws.
        if (DeviceUtils.checkValidModel(devInfo.getBleName()) &&
                SPUtils.getInstance().getBoolean(Code.active, true)) {
            PrintDataUtils.getInstance().getPrintData(context, mBitmap, prtnum, contrast, ptype,
                    new PrintDataCallBack() {
                        @Override
                        public void dataListener(byte[] data) {
                            // Called for every byte array PrintDataUtils delivers; each is written
                            // with the same callBack.
                            ble.writeData(data, callBack);
                        }
                    });
        } else if (!SPUtils.getInstance().getBoolean(Code.active, true)) {
            throw new NullPointerException("Device not activated");
        }

    }

    /**
     * 打印图片
     *
     * @param mBitmap  图片数据
     * @param prtnum   打印浓度
     * @param contrast 对比度
     * @param devInfo  设备信息
     */
    public void printImage(ArrayList<Bitmap> mBitmap, int prtnum, int contrast,
                           final BleDevice devInfo, final BleWriteCallBack callBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        // This overload passes -1 as ptype.
        printImages(mBitmap, prtnum, contrast, devInfo, -1, callBack);
    }

    public void printImage(ArrayList<Bitmap> mBitmap, int prtnum, int contrast, final BleDevice devInfo,
                           int ptype, final BleWriteCallBack callBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        printImages(mBitmap, prtnum, contrast, devInfo, ptype, callBack);
    }

    public void printLabel(ArrayList<Bitmap> bitmaps, int contrast, int height,
                           final BleDevice devInfo, int gap, int slide, final BleWriteCallBack callBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        // Same model and active-flag rules as printImages: an unknown model with the flag set does
        // nothing, and a cleared flag throws.
        if (DeviceUtils.checkValidModel(devInfo.getBleName()) &&
                SPUtils.getInstance().getBoolean(Code.active, true)) {
            PrintDataUtils.getInstance().getPrintLabelData(context, bitmaps, contrast, height,
                    gap, slide, new PrintDataCallBack() {
                        @Override
                        public void dataListener(byte[] data) {
                            ble.writeData(data, callBack);
                        }
                    });
        } else if (!SPUtils.getInstance().getBoolean(Code.active, true)) {
            throw new NullPointerException("Device not activated");
        }
    }

    /**
     * 打印Pdf（目前只支持8寸打印机）
     *
     * @param path      文件路径
     * @param printType 打印类型
     */
    public void printPdf(String path, int printType, int conconcentration, String eightPaper,
                         PrintDataEightCallBack printDataCallBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        // Pages are converted but not written here: each page goes through printEightImage, with
        // conconcentration as velocity and eightPaper as energy, and the byte arrays go to the
        // callback in page order.
        PdfUtil pdfUtil = new PdfUtil();
        // If conversion fails, printDataCallBack gets an empty list, as for a PDF with no pages.
        pdfUtil.pdfToBitmap(FileUtils.getFileByPath(path), new PdfUtil.FilePathCallBack() {
            @Override
            public void callBack(ArrayList<Bitmap> files) {
                ArrayList<byte[]> dataList = new ArrayList<>();
                for (Bitmap bitmap : files) {
                    byte[] bytes = printEightImage(bitmap, printType, conconcentration, eightPaper);
                    dataList.add(bytes);
                }
                printDataCallBack.eightSizeDataListener(dataList);
            }

            @Override
            public void onError() {
                printDataCallBack.eightSizeDataListener(new ArrayList<>());
            }
        });
    }

    /**
     * 8寸打印
     *
     * @param bmp       图片
     * @param printType 打印类型 1:半切 2:彩印 3打印宽纸
     * @param velocity  打印速度
     * @param energy    能量
     * @return
     */
    public byte[] printEightImage(Bitmap bmp, int printType, int velocity, String energy) {
        // Only builds the bytes; the caller must write them.
        if (ble == null) {
            initBle(context, defScanTime);
        }
        return PrintDataUtils.getInstance().EightBitmapToData(bmp, printType, velocity, energy);
    }

    /**
     * 8寸打印
     *
     * @param bmpList    图片列表
     * @param printType  打印类型 1:半切 2:彩印 3打印宽纸
     * @param velocity   打印速度
     * @param energy     能量
     * @param printcallB 回调
     */
    public void getEightBitmap(ArrayList<Bitmap> bmpList, int printType, String velocity, int energy,
                               PrintDataEightCallBack printcallB) {
        // Takes velocity as a String and energy as an int, the opposite types from
        // printEightImage, and passes them to PrintDataUtils in that form.
        PrintDataUtils.getInstance().EightBitmapToData1(bmpList, printType, velocity, energy, printcallB);
    }

    /**
     * 获取图片打印像素
     *
     * @return
     */
    public int imagePixel(String bleName) {
        // The paper size comes from the print mode that getPrintMode finds for this device name.
        return getPrintMode.getPrintMode(bleName).getPaperSize();
    }

    public void scanDevice(final ScanCallBack scanCallBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        ble.startScan(scanCallBack);
    }

    /**
     * 断开蓝牙连接
     */
    public void disConnect(String mac) {
        // Does nothing when ble was never created, instead of creating it just to disconnect.
        if (ble != null) {
            ble.disconnect(mac);
        }
    }

    public void stopScan() {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        ble.stopScan();
    }

    /**
     * 获取设备信息
     */
    public void getDevInfo(String bleName) {
        // Unknown model names do nothing; the query is written with no write callback.
        if (DeviceUtils.checkValidModel(bleName)) {
            byte[] data = BluetoothOrder.getDevInfo(bleName);
            writeData(data);
        }
    }

    /**
     * 获取设备状态
     */
    public void getDevState(String bleName) {
        // Unknown model names do nothing; the query is written with no write callback.
        if (DeviceUtils.checkValidModel(bleName)) {
            byte[] data = BluetoothOrder.getDevStateByte(bleName);
            writeData(data);
        }
    }

    /**
     * 设置设备打印速度
     *
     * @param level
     */
    public void setPrintSpeed(int level) {
        PrintDataUtils.getInstance().setPrintSpeed(level);
    }

    /**
     * 控制高浓度打印
     *
     * @param level
     */
    public void setEnergy(int level) {
        PrintDataUtils.getInstance().setEdtEnergy(level);
    }


    /**
     * 写进纸
     */
    public void writeFeedPaper() {
        // Uses the device name saved under Code.DEFDIVICENAME rather than a parameter.
        String bleName = SPUtils.getInstance().getString(Code.DEFDIVICENAME);
        if (DeviceUtils.checkValidModel(bleName)) {
            PrinterModel.DataBean currentItem = getPrintMode.getPrintMode(bleName);
            if (200 == currentItem.getDevdpi()) {
                writeData(BluetoothOrder.paper);
            } else if (300 == currentItem.getDevdpi()) {
                writeData(BluetoothOrder.paper_300dpi);
            } else {
                writeData(BluetoothOrder.paper);
            }
        }
    }

    /**
     * 写数据
     *
     * @param order 要打印的字节数组数据
     */
    public void writeData(byte[] order, BleWriteCallBack callBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        ble.writeData(order, callBack);
    }

    public void writeData(byte[] order) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        // A null callback means the result of this write is not reported.
        ble.writeData(order, null);
    }

    /**
     * 设置通知返回回调
     */
    public void setNotifyCallBack(NotifyCallBack notifyCallBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        ble.setNotifyCallBack(notifyCallBack);
    }

    /**
     * 此方法会将传入的整形值的绝对值取出，然后转换为16进制字符串，
     * 正值生成 0xA1 的包，负值则生成 0xA0 的包
     *
     * @param velocity 整形值
     * @return Packet
     */
    public static byte[] paperLeCheckBlack(int velocity) {
        // Worked example: 4096 → "1000" → bytes {0x10, 0x00}, so packet[6] = 0x00 and packet[7] =
        // 0x10 (low byte first). Only the first two converted bytes are read, so the two value
        // bytes hold magnitudes up to 0xFFFF.
        int speedValue = Math.abs(velocity);//取绝对值
        String hexString = Integer.toHexString(speedValue);
        byte[] speedHex = com.blankj.utilcode.util.ConvertUtils.hexString2Bytes(hexString);
        byte[] packet = new byte[11];
        packet[0] = 0x51;
        packet[1] = 0x78;
        if (velocity < 0) {//小于0
            packet[2] = (byte) 0xA0;
        } else {//大于等于0
            packet[2] = (byte) 0xA1;
        }
        packet[3] = 0x00;
        packet[4] = 0x03;
        packet[5] = 0x00;
        if (speedHex.length > 1) {
            packet[6] = speedHex[1];
        } else {
            packet[6] = speedHex[0];
        }
        if (speedHex.length > 1) {
            packet[7] = speedHex[0];
        } else {
            packet[7] = 0x00;
        }
        // Third payload byte, matching the length 0x03 at index 4.
        packet[8] = 0X11;
        // The CRC call gets start 6 and count 3, matching the payload start and the length field.
        packet[9] = BluetoothOrder.calcCrc8(packet, 6, 3);
        packet[10] = (byte) 0xFF;

        return packet;
    }

    public void autoMaticPaperFeeding() {
        // A positive value, so this sends command 0xA1 with magnitude 3000.
        byte[] bytes = paperLeCheckBlack(3000);
        writeData(bytes);
    }

    /**
     * 此方法会将传入的整形值转换为16进制字符串，然后根据16进制字符串组成指令包
     *
     * @param energy 整形值
     * @return data
     */
    public byte[] paperLe(int energy) {
        // Same layout as paperLeCheckBlack but with command 0xA1 only, a two-byte payload and no
        // 0x11 byte; e.g. 4096 gives data[6] = 0x00 and data[7] = 0x10.
        String binString = Integer.toHexString(energy);
        byte[] binStringDec = com.blankj.utilcode.util.ConvertUtils.hexString2Bytes(binString);
        byte[] data = new byte[10];
        data[0] = 0x51;
        data[1] = 0x78;
        data[2] = (byte) 0xa1;
        data[3] = 0x00;
        data[4] = 0x02;
        data[5] = 0x00;
        if (binStringDec.length > 1) {
            data[6] = binStringDec[1];        // 最低位数据
        } else {
            data[6] = binStringDec[0];        // 最低位数据
        }
        if (binStringDec.length > 1) {
            data[7] = binStringDec[0];        // 次低位数据
        } else {
            data[7] = 0x00;
        }
        data[8] = BluetoothOrder.calcCrc8(data, 6, 2);
        data[9] = (byte) 0xFF;
        return data;
    }

    /**
     * 生成设置设备语言的指令包
     *
     * @param language 语言
     * @return data
     */
    public byte[] sendLanguage(int language) {
        // One payload byte: when the value converts to two bytes, the second, lower byte is kept;
        // e.g. 0x0102 → 0x02.
        String binString = Integer.toHexString(language);
        byte[] binStringDec = com.blankj.utilcode.util.ConvertUtils.hexString2Bytes(binString);
        byte[] data = new byte[9];
        data[0] = (byte) 0x51;
        data[1] = (byte) 0x78;
        data[2] = (byte) 0xb6;
        data[3] = (byte) 0x00;
        data[4] = (byte) 0x01;
        data[5] = (byte) 0x00;
        if (binStringDec.length > 1) {
            data[6] = binStringDec[1];        // 最低位数据
        } else {
            data[6] = binStringDec[0];        // 最低位数据
        }
        data[7] = BluetoothOrder.calcCrc8(data, 6, 1);
        data[8] = (byte) 0xFF;
        return data;
    }

    /**
     * 获取WiFi连接名称
     *
     * @param activity 名称
     * @return 返回 发送名称
     */
    public byte[] getWifiName(String activity) {
        // String.getBytes() uses the platform's default charset. The frame is name length + 8
        // bytes: a six-byte header, the name, one CRC byte over the name only, then 0xFF.
        byte[] wifi_name_byte = activity.getBytes();
        byte[] wifi_name_cmd = new byte[wifi_name_byte.length + 8];
        byte[] wifi_name_datalen = ByteUtils.int2byte(wifi_name_byte.length);

        wifi_name_cmd[0] = 0x51;
        wifi_name_cmd[1] = 0x78;
        wifi_name_cmd[2] = (byte) 0xaa;
        wifi_name_cmd[3] = 0x00;
        // Only element 0 of ByteUtils.int2byte is written into the single length byte.
        wifi_name_cmd[4] = wifi_name_datalen[0];
        wifi_name_cmd[5] = 0x00;

        for (int i = 0; i < wifi_name_byte.length; i++) {
            wifi_name_cmd[6 + i] = wifi_name_byte[i];
        }
        wifi_name_cmd[6 + wifi_name_byte.length] = ConvertUtils.calcCrc8(wifi_name_byte);
        wifi_name_cmd[7 + wifi_name_byte.length] = (byte) 0xff;
        return wifi_name_cmd;
    }


    /**
     * 该方法是为了连接WiFi 而设置WiFi 密码
     *
     * @param devpwd 密码
     * @return byte[]
     */
    public byte[] getWifiPwd(String devpwd) {
        // Same frame as getWifiName with command 0xab; its CRC covers only the password bytes.
        byte[] wifi_pwd_bytes = devpwd.getBytes();
        byte[] wifi_pwd_cmd = new byte[wifi_pwd_bytes.length + 8];
        byte[] wifi_pwd_datalen = ByteUtils.int2byte(wifi_pwd_bytes.length);

        wifi_pwd_cmd[0] = 0x51;
        wifi_pwd_cmd[1] = 0x78;
        wifi_pwd_cmd[2] = (byte) 0xab;
        wifi_pwd_cmd[3] = 0x00;
        wifi_pwd_cmd[4] = wifi_pwd_datalen[0];
        wifi_pwd_cmd[5] = 0x00;

        for (int i = 0; i < wifi_pwd_bytes.length; i++) {
            wifi_pwd_cmd[6 + i] = wifi_pwd_bytes[i];
        }
        wifi_pwd_cmd[6 + wifi_pwd_bytes.length] = ConvertUtils.calcCrc8(wifi_pwd_bytes);
        wifi_pwd_cmd[7 + wifi_pwd_bytes.length] = (byte) 0xff;
        return wifi_pwd_cmd;
    }

    /**
     * 发送 WiFi 名称 与密码
     *
     * @param wifiName     名称
     * @param wifiPassword 密码
     */
    public void sendWifi(String wifiName, String wifiPassword) {
        // Uses BluetoothOrder's builders, not this class's getWifiName and getWifiPwd.
        writeData(BluetoothOrder.getWifiName(wifiName));
        byte[] wifiPwdByte = BluetoothOrder.getWifiPwd(wifiPassword);

        try {
            // Blocks the calling thread for 300 ms between the two writes; if interrupted, the
            // password is never sent and the interrupt flag is restored.
            Thread.sleep(300);
            writeData(wifiPwdByte);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

    }

    /**
     * 设置设备语言
     *
     * @param languageStrings 语言
     */
    public void setDeviceLanguage(int languageStrings) {
        writeData(sendLanguage(languageStrings));
    }

    /**
     * 发送 WiFi 名称 与密码
     *
     * @param wifiName     名称
     * @param wifiPassword 密码
     */
    public void sendWifiSetting(String wifiName, String wifiPassword) {
        // Sends name and password as one packet built by BlePacketUtil, unlike sendWifi's two
        // timed writes.
        writeData(BlePacketUtil.packetWifiJson(wifiName, wifiPassword));
    }

    public void clearCache() {
        // Clears every entry in the default SPUtils store, including the stored user id and
        // Code.active; once cleared, print calls read the active flag as true again.
        SPUtils.getInstance().clear();
    }

    public boolean checkCache() {
        return DeviceUtils.checkCache();
    }

    /**
     * 设置写入失败后是否重新连接
     */
    public void setWriteFailReConnect(boolean writeFailReConnect) {
        // Only stored here; the shown code reads it only in isWriteFailReConnect.
        this.writeFailReConnect = writeFailReConnect;
    }

    public boolean isWriteFailReConnect() {
        return writeFailReConnect;
    }

    /**
     * 设置连接失败的重试次数
     */
    public void setFailNum(int num) {
        // Only stored here; the shown code reads it only in getFailNum.
        this.failNum = num;
    }

    /**
     * 获取当前设置的连接重试次数
     */
    public int getFailNum() {
        return failNum;
    }


    /**
     * 连接蓝牙
     *
     * @param mac
     */
    public void bleConnect(String mac, String bleName, BleConnectCallBack callBack) {
        if (ble == null) {
            initBle(context, defScanTime);
        }
        // Creates ble on demand first, so a connect can be the first Bluetooth call after init.
        ble.blueConnect(mac, bleName, callBack);
    }

    public void setInterval(int interval) {
        // Does not create ble on demand, so it needs an earlier call that built it.
        ble.setInterval(interval);
    }

    public void unBindService(Context context) {
        // Does nothing if ble was never created.
        if (ble != null) {
            ble.unBindService(context);
        }
    }


    public BaseLoaderCallback mOpenCVCallback = new BaseLoaderCallback(context) {
        @Override
        public void onManagerConnected(int status) {
            // Non-success statuses go to the base class handler; success is not handled here.
            if (status != LoaderCallbackInterface.SUCCESS) {
                super.onManagerConnected(status);
            }
        }
    };

}
