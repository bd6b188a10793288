/*
 * Carries seventeen String values: result, plus eight singular names (pay, chuJian, wrongInfo,
 * userInfo, printSource, eSchoolBag, devInfo, learningEmotion) and a plural twin for each. These
 * are the same eight names that AppUrl.getHttpUrl matches as path segments. The class has no
 * logic; each pair of getter and setter reads or writes one field directly.
 */
package com.ixreno.bean;

public class CtrlInfoBean {

    private String result;
    private String pay;
    private String chuJian;
    private String wrongInfo;
    private String userInfo;
    private String printSource;
    /**
     * Under JavaBeans naming rules, the property derived from getESchoolBag and setESchoolBag is
     * ESchoolBag, not eSchoolBag. A mapper that works from field names therefore sees a different
     * key from one that works through accessors. The same applies to eSchoolBags.
     */
    private String eSchoolBag;
    private String devInfo;
    /**
     * The plural fields are separate values, not lists: each is an independent String that nothing
     * here keeps in step with its singular partner.
     */
    private String pays;
    private String chuJians;
    private String wrongInfos;
    private String userInfos;
    private String printSources;
    private String eSchoolBags;
    private String devInfos;
    private String learningEmotion;
    private String learningEmotions;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getChuJian() {
        return chuJian;
    }

    public void setChuJian(String chuJian) {
        this.chuJian = chuJian;
    }

    public String getWrongInfo() {
        return wrongInfo;
    }

    public void setWrongInfo(String wrongInfo) {
        this.wrongInfo = wrongInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getPrintSource() {
        return printSource;
    }

    public void setPrintSource(String printSource) {
        this.printSource = printSource;
    }

    public String getESchoolBag() {
        return eSchoolBag;
    }

    public void setESchoolBag(String eSchoolBag) {
        this.eSchoolBag = eSchoolBag;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public String getChuJians() {
        return chuJians;
    }

    public void setChuJians(String chuJians) {
        this.chuJians = chuJians;
    }

    public String getWrongInfos() {
        return wrongInfos;
    }

    public void setWrongInfos(String wrongInfos) {
        this.wrongInfos = wrongInfos;
    }

    public String getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(String userInfos) {
        this.userInfos = userInfos;
    }

    public String getPrintSources() {
        return printSources;
    }

    public void setPrintSources(String printSources) {
        this.printSources = printSources;
    }

    public String getESchoolBags() {
        return eSchoolBags;
    }

    public void setESchoolBags(String eSchoolBags) {
        this.eSchoolBags = eSchoolBags;
    }

    public String getDevInfos() {
        return devInfos;
    }

    public void setDevInfos(String devInfos) {
        this.devInfos = devInfos;
    }

    public String getLearningEmotion() {
        return learningEmotion;
    }

    public void setLearningEmotion(String learningEmotion) {
        this.learningEmotion = learningEmotion;
    }

    public String getLearningEmotions() {
        return learningEmotions;
    }

    public void setLearningEmotions(String learningEmotions) {
        this.learningEmotions = learningEmotions;
    }
}
