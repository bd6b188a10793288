/*
 * Mutable bean describing one event record, with thirty fields covering phone, app and user
 * details, printer details, error data, and numbered common-attribute and search-key slots. Every
 * member is a plain getter or setter that stores or returns the value unchanged, so nothing here
 * checks, trims or links fields. Unlike the debug event model, the timestamp here is a String, so
 * any parsing or formatting happens outside this class.
 */
package com.mideno.deliprint.yxq.model.bo.events;

public class EditEventBO {
    private String appVersion;
    /**
     * Five free-form common attribute slots, named One, Two, Third, Four and Five; the class gives
     * them no fixed meaning.
     */
    private String commonAttrFive;
    private String commonAttrFour;
    private String commonAttrOne;
    private String commonAttrThird;
    private String commonAttrTwo;
    private String deviceName;
    /**
     * errorCode and errorMessage are independent, so setting one neither sets nor clears the
     * other.
     */
    private Integer errorCode;
    private String errorMessage;
    private String eventCode;
    private String groupKey;
    /**
     * pageType, platform, printCount and printerRssi are boxed Integers, so null stands for a
     * value that was never set.
     */
    private Integer pageType;
    private String phoneKey;
    private String phoneModel;
    private String phoneSystem;
    private Integer platform;
    private Integer printCount;
    private String printerName;
    private Integer printerRssi;
    /**
     * Five ambiguous search key slots, each stored in its own String; none is derived from
     * another.
     */
    private String searchKeyAmbiguousFive;
    private String searchKeyAmbiguousFour;
    private String searchKeyAmbiguousOne;
    private String searchKeyAmbiguousThird;
    private String searchKeyAmbiguousTwo;
    /**
     * Three precise search key slots, kept separate from the ambiguous ones; the two sets are
     * written independently.
     */
    private String searchKeyPreciseOne;
    private String searchKeyPreciseThird;
    private String searchKeyPreciseTwo;
    private String templateID;
    /**
     * Kept as text rather than a number, so no format or range is enforced when it is set.
     */
    private String timestamp;
    private String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCommonAttrFive() {
        return commonAttrFive;
    }

    public String getCommonAttrFour() {
        return commonAttrFour;
    }

    public String getCommonAttrOne() {
        return commonAttrOne;
    }

    public String getCommonAttrThird() {
        return commonAttrThird;
    }

    public String getCommonAttrTwo() {
        return commonAttrTwo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns null when no error code was set, and assigning that result to an int would then
     * throw NullPointerException.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getGroupKey() {
        return groupKey;
    }

    /**
     * Null when unset, as with every Integer getter here, so check it before unboxing.
     */
    public Integer getPageType() {
        return pageType;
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

    /**
     * May be null, so callers doing arithmetic with it must check first, because unboxing null
     * throws.
     */
    public Integer getPrintCount() {
        return printCount;
    }

    public String getPrinterName() {
        return printerName;
    }

    public Integer getPrinterRssi() {
        return printerRssi;
    }

    public String getSearchKeyAmbiguousFive() {
        return searchKeyAmbiguousFive;
    }

    public String getSearchKeyAmbiguousFour() {
        return searchKeyAmbiguousFour;
    }

    public String getSearchKeyAmbiguousOne() {
        return searchKeyAmbiguousOne;
    }

    public String getSearchKeyAmbiguousThird() {
        return searchKeyAmbiguousThird;
    }

    public String getSearchKeyAmbiguousTwo() {
        return searchKeyAmbiguousTwo;
    }

    public String getSearchKeyPreciseOne() {
        return searchKeyPreciseOne;
    }

    public String getSearchKeyPreciseThird() {
        return searchKeyPreciseThird;
    }

    public String getSearchKeyPreciseTwo() {
        return searchKeyPreciseTwo;
    }

    public String getTemplateID() {
        return templateID;
    }

    /**
     * Returns the stored text exactly; no parsing into a date or number happens here.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter below overwrites one field with the given value, including null, so passing null
     * resets that field to its unset state.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCommonAttrFive(String commonAttrFive) {
        this.commonAttrFive = commonAttrFive;
    }

    public void setCommonAttrFour(String commonAttrFour) {
        this.commonAttrFour = commonAttrFour;
    }

    public void setCommonAttrOne(String commonAttrOne) {
        this.commonAttrOne = commonAttrOne;
    }

    public void setCommonAttrThird(String commonAttrThird) {
        this.commonAttrThird = commonAttrThird;
    }

    public void setCommonAttrTwo(String commonAttrTwo) {
        this.commonAttrTwo = commonAttrTwo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Accepts null, which clears any earlier code.
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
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

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public void setPrinterRssi(Integer printerRssi) {
        this.printerRssi = printerRssi;
    }

    public void setSearchKeyAmbiguousFive(String searchKeyAmbiguousFive) {
        this.searchKeyAmbiguousFive = searchKeyAmbiguousFive;
    }

    public void setSearchKeyAmbiguousFour(String searchKeyAmbiguousFour) {
        this.searchKeyAmbiguousFour = searchKeyAmbiguousFour;
    }

    public void setSearchKeyAmbiguousOne(String searchKeyAmbiguousOne) {
        this.searchKeyAmbiguousOne = searchKeyAmbiguousOne;
    }

    public void setSearchKeyAmbiguousThird(String searchKeyAmbiguousThird) {
        this.searchKeyAmbiguousThird = searchKeyAmbiguousThird;
    }

    public void setSearchKeyAmbiguousTwo(String searchKeyAmbiguousTwo) {
        this.searchKeyAmbiguousTwo = searchKeyAmbiguousTwo;
    }

    public void setSearchKeyPreciseOne(String searchKeyPreciseOne) {
        this.searchKeyPreciseOne = searchKeyPreciseOne;
    }

    public void setSearchKeyPreciseThird(String searchKeyPreciseThird) {
        this.searchKeyPreciseThird = searchKeyPreciseThird;
    }

    public void setSearchKeyPreciseTwo(String searchKeyPreciseTwo) {
        this.searchKeyPreciseTwo = searchKeyPreciseTwo;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    /**
     * Stores the text as given, so an empty or non-numeric string is accepted.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
