/*
 * Builds analytics events that carry the device and account identity and routes each one by the
 * trigger type of its EventEnum. UPLOAD_NOW events are sent at once through AsyncHelper.
 * UPLOAD_AT_START events are appended to a queue kept in memory and mirrored to
 * start_queue_events.json in the app files dir. UPLOAD_WAIT_QUEUE events take no action here. The
 * singleton reads the Android ID and reloads the saved queue when it is first created, so
 * MyApplication.context must be set before the first getInstance call.
 */
package com.mideno.deliprint.yxq.context.events;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.model.bo.events.UploadEventBO;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventTrackingContext {

    /**
     * 立即上传
     */
    public static final int UPLOAD_NOW = 0;

    /**
     * 等待上传
     */
    public static final int UPLOAD_WAIT_QUEUE = 1;

    public static final int UPLOAD_AT_START = 2;

    private static EventTrackingContext instance;

    private List<EditEventBO> startQueue = new ArrayList<>();

    private File startQueueFile;

    private String androidID = null;

    /**
     * Created lazily on the first call; construction touches the content resolver and the files
     * dir.
     */
    public static EventTrackingContext getInstance() {
        if (instance == null) {
            synchronized (EventTrackingContext.class) {
                instance = new EventTrackingContext();
            }
        }
        return instance;
    }

    private EventTrackingContext() {
        // Read once and reused: getDefaultEditEventBO stamps it on every event, and
        // DebugModelContext reads it through getAndroid.
        androidID = Settings.Secure.getString(MyApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        startQueueFile = new File(MyApplication.context.getFilesDir().getAbsolutePath(), "start_queue_events.json");
        loadStartQueue();
    }

    private void loadStartQueue() {
        String saved = FileUtil.readFile2String(startQueueFile);
        // TextUtils.isEmpty covers both a null read and an empty one, leaving the queue empty.
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            startQueue.addAll(JSON.parseArray(saved, EditEventBO.class));
        } catch (Exception e) {
            // Unreadable file: start with an empty queue.
        }
    }


    public void init() {
    }

    /**
     * Rewrites the whole queue to the file on every add, so the file always holds the full list;
     * queuing a third event produces a three-element array.
     */
    private void add2Cache(EditEventBO editEventBO){
        startQueue.add(editEventBO);
        FileUtil.writeString2File(JSON.toJSONString(startQueue), startQueueFile);
    }

    /**
     * 按照事件代号更新默认数据到上传队列中
     *  @param eventEnum 事件代号
     */
    public void addDefaultEvent(EventEnum eventEnum) {
        EditEventBO startEvent = getDefaultEditEventBO(eventEnum);
        int triggerType = eventEnum.getTriggerType();
        switch (triggerType) {
            case UPLOAD_NOW:
                uploadByList(Arrays.asList(startEvent),null);
                break;
            case UPLOAD_WAIT_QUEUE:
                break;
            case UPLOAD_AT_START:
                add2Cache(startEvent);
                break;
        }
    }

    public void addEvent(EditEventBO editEventBO){
        // Unlike addDefaultEvent, this keeps the caller's fields and only looks up the trigger
        // type by the event's code.
        int triggerType = EventEnum.getByCode(editEventBO.getEventCode()).getTriggerType();
        switch (triggerType) {
            case UPLOAD_NOW:
                uploadByList(Arrays.asList(editEventBO),null);
                break;
            case UPLOAD_WAIT_QUEUE:
                break;
            case UPLOAD_AT_START:
                add2Cache(editEventBO);
                break;
        }
    }

    /**
     * The response is handled on the calling thread's Looper when it has one, and otherwise on the
     * main Looper. A failure reports false. A null callback, which both callers in this class
     * pass, drops the result.
     */
    private static void uploadByList(List<EditEventBO> list, YCallBack<Boolean> callBack) {
        UploadEventBO uploadEventBO = new UploadEventBO();
        uploadEventBO.setEvents(list);
        Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        AsyncHelper.getInstance().addEvents(uploadEventBO, new NewObjectResponseHandler<Boolean>(looper) {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.call(false);
                }
            }

            @Override
            public void onSuccess(Boolean ret) {
                if (callBack != null) {
                    callBack.call(ret);
                }
            }
        });
    }

    public String getAndroid() {
        return androidID;
    }

    public EditEventBO getDefaultEditEventBO(EventEnum eventEnum){
        EditEventBO editEventBO = new EditEventBO();
        editEventBO.setEventCode(eventEnum.getCode());
        // Stored as epoch milliseconds written as a decimal string.
        editEventBO.setTimestamp(System.currentTimeMillis() + "");
        editEventBO.setAppVersion("V3.9.1(16)");
        editEventBO.setPlatform(1);
        editEventBO.setPhoneModel(Build.MODEL);
        editEventBO.setPhoneKey(androidID);
        editEventBO.setPhoneSystem(Build.VERSION.RELEASE);
        String userId = LocalCache.getAccountId();
        if (!TextUtils.isEmpty(userId)){
            editEventBO.setUserId(userId);
        }
        return editEventBO;
    }
}
