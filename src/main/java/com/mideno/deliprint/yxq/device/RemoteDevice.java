/*
 * Holds one device model's details as a serializable bean whose identity is the model name alone.
 * equals and hashCode both use only modelName, so instances that differ in id, image or
 * description still match.
 */
package com.mideno.deliprint.yxq.device;

import java.io.Serializable;
import java.util.Objects;

public class RemoteDevice implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the field layout remains compatible.
     */
    private static final long serialVersionUID = -9143503806712848878L;
    private String modelName;
    private int id;
    private String imgUrl;
    private String deviceSize;
    private String description;
    /**
     * Server flag: whether the app lists this model among the remote devices.
     */
    private boolean showInClient;

    public RemoteDevice() {
    }

    /**
     * Sets only the name, which is enough for lookups because equality ignores every other field.
     */
    public RemoteDevice(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // A bare String is matched against modelName, so a device named "X1" equals the string
        // "X1".
        if (o instanceof String)
            return Objects.equals(modelName, o);
        if (o == null || getClass() != o.getClass())
            return false;
        RemoteDevice that = (RemoteDevice) o;
        return Objects.equals(modelName, that.modelName);
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceSize() {
        return deviceSize;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public boolean isShowInClient() {
        return showInClient;
    }

    @Override
    public int hashCode() {
        // Hashes only modelName to agree with equals, so two devices with a null name also share a
        // hash.
        return Objects.hash(modelName);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceSize(String deviceSize) {
        this.deviceSize = deviceSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
