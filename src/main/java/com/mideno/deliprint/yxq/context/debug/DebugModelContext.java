/*
 * Collects debug events in memory and writes them to disk in batches, which a timer then sends to
 * the server. addDebugEvent appends each event under a lock. When an event arrives more than five
 * seconds after the current batch began, the pending batch is first written as a JSON array to a
 * file in the debugEvent folder under the app files dir, named after the batch's start time. The
 * instance registers with GlobalTimeTools when it is created, and on every fifth tick uploadEvent
 * sends each file, deleting it only after the server confirms.
 */
package com.mideno.deliprint.yxq.context.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.model.bo.debug.EditDebugEventModel;
import com.mideno.deliprint.yxq.model.bo.debug.UploadDebugEventBO;
import com.mideno.deliprint.yxq.tools.GlobalTimeTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 调试上下文
 */
public class DebugModelContext implements GlobalTimeTools.TimeCallBack {

    /**
     * Created eagerly, so the timer callback is registered as soon as the class loads.
     */
    private static DebugModelContext context = new DebugModelContext();

    /**
     * 最后一个写入调试数据时间
     */
    private long timestamp = 0L;

    /**
     * Guards events and timestamp inside addDebugEvent.
     */
    private final Object lock = 0;

    private List<EditDebugEventModel> events = new ArrayList<>();

    /**
     * When false, adding, ticking and uploading all return at once.
     */
    private boolean working = true;

    /**
     * 时钟
     */
    private int tickTime = 0;

    private DebugModelContext() {
        GlobalTimeTools.getInstance().addCallBack(this);
    }

    public static DebugModelContext getInstance() {
        return context;
    }

    public void addByKeyAndContent(Context context, String debugKey, String content) {
        addDebugEvent(context, getByKeyAndContent(debugKey, content));
    }

    /**
     * Only incoming events drive batching: a batch is written when the next event comes more than
     * 5000 ms after the batch start. Take events at 1000, 4000 and 7000 ms. The first sets
     * timestamp to 1000 and the second joins (3000 ≤ 5000). The third (6000 > 5000) writes both to
     * debug_event_1000 and starts a new batch with timestamp 7000.
     */
    public void addDebugEvent(Context context, EditDebugEventModel editDebugEventModel) {
        if (!working) return;
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (timestamp == 0L) {
                timestamp = now;
            }
            // Kept before timestamp moves so the flushed file is named after the batch's start,
            // not after the new event.
            long lastTimestamp = timestamp;
            // 这里逻辑因为是 如果反复进行上下载蓝牙广播的话，就会持续写入该文件，这里先设置为5S
            if ((now - lastTimestamp) > 5000L) {
                timestamp = now;
                if (!events.isEmpty()) {
                    File dir = new File(context.getFilesDir(), "debugEvent");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileUtil.writeString2File(JSON.toJSONString(events), new File(dir, "debug_event_" + lastTimestamp));
                }
                // 重置事件
                events = new ArrayList<>();
            }
            // Added after any flush, so the event that triggered the flush opens the next batch.
            events.add(editDebugEventModel);
        }
    }

    /**
     * Stops the periodic uploads; events still in memory or on disk stay where they are.
     */
    public void destroy() {
        GlobalTimeTools.getInstance().removeCallBack(this);
    }

    /**
     * Builds an event stamped with the current time, the device identity from EventTrackingContext
     * and the build, and the account id only when one is stored.
     */
    public EditDebugEventModel getByKeyAndContent(String debugKey, String content) {
        EditDebugEventModel editDebugEventModel = new EditDebugEventModel();
        editDebugEventModel.setDebugKey(debugKey);
        editDebugEventModel.setContent(content);
        editDebugEventModel.setTimestamp(System.currentTimeMillis());
        editDebugEventModel.setPhoneKey(EventTrackingContext.getInstance().getAndroid());
        editDebugEventModel.setPhoneModel(Build.MODEL);
        editDebugEventModel.setPhoneSystem(Build.VERSION.RELEASE);
        editDebugEventModel.setPlatform(1);
        editDebugEventModel.setAppVersion("V3.9.1(16)");
        String accountId = LocalCache.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            editDebugEventModel.setUserId(accountId);
        }
        return editDebugEventModel;
    }

    @Override
    public void onTimeTick(Date date) {
        if (!working) return;
        // 每五次时钟回调上传一次
        tickTime++;
        if (tickTime >= 5) {
            uploadEvent(MyApplication.context);
            tickTime = 0;
        }
    }


    /**
     * 上传事件记录
     *
     * @param context Context
     */
    public void uploadEvent(Context context) {
        // Each file is read and sent on its own; an exception while reading or parsing one file is
        // swallowed and the loop moves on to the next.
        if (!working) return;
        File dir = new File(context.getFilesDir(), "debugEvent");
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File item : files) {
                try {
                    String content = FileUtil.readFile2String(item);
                    if (content == null) {
                        continue;
                    }
                    UploadDebugEventBO events = new UploadDebugEventBO();
                    List<EditDebugEventModel> list = JSON.parseArray(content, EditDebugEventModel.class);
                    events.setEvents(list);
                    if (!list.isEmpty()) {
                        LogUtils.d("上传调试事件:" + JSON.toJSONString(list));
                        AsyncHelper.getInstance().addDebugDate(events, new NewObjectResponseHandler<Boolean>() {
                            @Override
                            public void onFailure(int code, String msg) {
                                // Ignore
                            }

                            @Override
                            public void onSuccess(Boolean ret) {
                                // Only a true result deletes the file; a failure or false leaves
                                // it for a later fifth tick to send again.
                                if (ret) {
                                    try {
                                        item.delete();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

}
