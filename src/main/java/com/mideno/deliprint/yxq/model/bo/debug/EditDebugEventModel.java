/*
 * Mutable bean carrying one debug event. It has nine private fields, each read and written through
 * a plain getter and setter with no validation or conversion. A new instance has every String and
 * the platform Integer set to null and the timestamp set to 0, so readers must allow for fields
 * that were never set.
 */
package com.mideno.deliprint.yxq.model.bo.debug;

public class EditDebugEventModel {
    private String appVersion;
    private String content;
    private String debugKey;
    private String phoneKey;
    private String phoneModel;
    private String phoneSystem;
    /**
     * Boxed, so an unset platform reads as null, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer platform;
    /**
     * Primitive long, so it cannot be null and reads 0 until setTimestamp is called.
     */
    private long timestamp;
    private String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getDebugKey() {
        return debugKey;
    }

    public String getPhoneKey() {
        return phoneKey;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public Integer getPlatform() {
        return platform;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDebugKey(String debugKey) {
        this.debugKey = debugKey;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
