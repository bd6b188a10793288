/*
 * Serializable model of a signed-in account: an Account holds the auth and refresh tokens plus a
 * LoginInfo, which in turn holds a UserInfo profile and a join-days string. All three classes are
 * plain getter/setter beans with no validation. Any object field may be null, and any primitive
 * zero or false, until set. Each toString prints its nested objects through their own toString.
 */
package com.mideno.deliprint.yxq.login;

import java.io.Serializable;

public class Account implements Serializable {

    /**
     * Fixed so that saved, serialized Account objects stay readable across field changes; altering
     * it makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6411882296171734214L;

    /**
     * Null until setLoginInfo is called; getLoginInfo returns this same reference, so changes made
     * through it are seen here.
     */
    private LoginInfo loginInfo;
    private String authToken;
    private String refreshToken;

    public String getAuthToken() {
        return authToken;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Nested toString calls expand the whole tree; an Account with only authToken "t" set
        // prints Account{loginInfo=null, authToken='t', refreshToken='null'}.
        return "Account{" +
                "loginInfo=" + loginInfo +
                ", authToken='" + authToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }

    /**
     * Static nested, so it is created and serialized without an outer Account instance. It needs
     * its own Serializable and UID because serializing an Account writes this object too.
     */
    public static class LoginInfo implements Serializable{

        private static final long serialVersionUID = -6975152131841389167L;

        private UserInfo userInfo;
        /**
         * Held as a String here, while UserInfo keeps its own int joinDays; nothing in these
         * classes copies or converts between the two.
         */
        private String joinDays;

        public String getJoinDays() {
            return joinDays;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setJoinDays(String joinDays) {
            this.joinDays = joinDays;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            return "LoginInfo{" +
                    "userInfo=" + userInfo +
                    ", joinDays='" + joinDays + '\'' +
                    '}';
        }

        /**
         * Profile record whose fields are all primitives or String, which keeps it serializable as
         * part of the enclosing Account.
         */
        public static class UserInfo implements Serializable{

            private static final long serialVersionUID = 8086809055833578050L;

            /**
             * Numeric codes such as personType and sex default to 0 when never set; their meanings
             * are not defined in this class.
             */
            private int personType;
            /**
             * A long, so it holds values beyond int range; it defaults to 0.
             */
            private long userId;
            private String loginName;
            private String mobilePhone;
            private String idCard;
            private String userName;
            private String headPortraitUrl;
            /**
             * The accessors isIsRealName and setIsRealName, and likewise isIsFacialVerify and
             * setIsFacialVerify, keep the field's is prefix. Bean-style tools therefore see
             * properties named isRealName and isFacialVerify, and renaming the methods changes
             * those property names.
             */
            private boolean isRealName;
            private boolean isFacialVerify;
            private String email;
            private String servicePersonStatus;
            private int sex;
            private String roleType;
            private boolean defaultPwdFlag;
            private String nickName;
            private int joinDays;
            private String roleId;

            public String getEmail() {
                return email;
            }

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public String getIdCard() {
                return idCard;
            }

            public int getJoinDays() {
                return joinDays;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getNickName() {
                return nickName;
            }

            public int getPersonType() {
                return personType;
            }

            public String getRoleId() {
                return roleId;
            }

            public String getRoleType() {
                return roleType;
            }

            public String getServicePersonStatus() {
                return servicePersonStatus;
            }

            public int getSex() {
                return sex;
            }

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public boolean isDefaultPwdFlag() {
                return defaultPwdFlag;
            }

            public boolean isIsFacialVerify() {
                return isFacialVerify;
            }

            public boolean isIsRealName() {
                return isRealName;
            }

            public void setDefaultPwdFlag(boolean defaultPwdFlag) {
                this.defaultPwdFlag = defaultPwdFlag;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            /**
             * The parameter name differs from the field, so the assignment needs no this
             * qualifier.
             */
            public void setIsFacialVerify(boolean facialVerify) {
                isFacialVerify = facialVerify;
            }

            public void setIsRealName(boolean realName) {
                isRealName = realName;
            }

            public void setJoinDays(int joinDays) {
                this.joinDays = joinDays;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPersonType(int personType) {
                this.personType = personType;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public void setRoleType(String roleType) {
                this.roleType = roleType;
            }

            public void setServicePersonStatus(String servicePersonStatus) {
                this.servicePersonStatus = servicePersonStatus;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Prints every field, including phone, ID card and email values; an unset instance
             * starts UserInfo{personType=0, userId=0, loginName='null'.
             */
            @Override
            public String toString() {
                return "UserInfo{" +
                        "personType=" + personType +
                        ", userId=" + userId +
                        ", loginName='" + loginName + '\'' +
                        ", mobilePhone='" + mobilePhone + '\'' +
                        ", idCard='" + idCard + '\'' +
                        ", userName='" + userName + '\'' +
                        ", headPortraitUrl='" + headPortraitUrl + '\'' +
                        ", isRealName=" + isRealName +
                        ", isFacialVerify=" + isFacialVerify +
                        ", email='" + email + '\'' +
                        ", servicePersonStatus='" + servicePersonStatus + '\'' +
                        ", sex=" + sex +
                        ", roleType='" + roleType + '\'' +
                        ", defaultPwdFlag=" + defaultPwdFlag +
                        ", nickName='" + nickName + '\'' +
                        ", joinDays=" + joinDays +
                        ", roleId='" + roleId + '\'' +
                        '}';
            }
        }
    }
}
