/*
 * Carries a web address's URL and display name plus two flags, isDefault and isAddIcon, each
 * exposed through getters and setters with no checks; both flags start false.
 */
package com.mideno.deliprint.yxq.file.bean;

public class WebAddressBean {
    private String addressUrl;
    private String addressName;
    private boolean isDefault = false;
    private boolean isAddIcon = false;
    public String getAddressName() {
        return addressName;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * The string form shows only the URL and the name; the two flags are left out, and a null
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "WebAddressBean{" +
                "addressUrl='" + addressUrl + '\'' +
                ", addressName='" + addressName + '\'' +
                '}';
    }
}
