/*
 * A serializable bean of one user's profile. Each field is read and written only through its plain
 * getter and setter, with no checks, so any string field may be null and birthday stays 0 until it
 * is set.
 */
package com.mideno.deliprint.yxq.account;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written out by Java serialization. No
 * serialVersionUID is declared, so the default one is computed from the class's shape.
 */
public class AccountInfo implements Serializable {

    private String userNumber;
    private String nickName;
    private String headPortraitUrl;
    private String mobilePhone;
    private String email;
    private String userGender;
    /**
     * A long that defaults to 0 when never set; the code gives it no unit.
     */
    private long birthday;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
