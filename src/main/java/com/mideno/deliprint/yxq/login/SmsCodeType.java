/*
 * Lint-checked set of the five SMS code purposes; parameters annotated with @SmsCodeType accept
 * only these constants. SOURCE retention means the annotation is gone at runtime, leaving plain
 * strings equal to the constant names.
 */
package com.mideno.deliprint.yxq.login;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        SmsCodeType.SMS_RESET_PASSWORD_CODE,
        SmsCodeType.SMS_UPDATE_MOBILEPHONE_CODE,
        SmsCodeType.SMS_UPDATE_MAIL_CODE,
        SmsCodeType.SMS_REGISTER_USER_CODE,
        SmsCodeType.SMS_LOGIN_USER_CODE
})
@Retention(RetentionPolicy.SOURCE)
public @interface SmsCodeType {
    String SMS_RESET_PASSWORD_CODE = "SMS_RESET_PASSWORD_CODE";
    String SMS_UPDATE_MOBILEPHONE_CODE = "SMS_UPDATE_MOBILEPHONE_CODE";
    String SMS_UPDATE_MAIL_CODE = "SMS_UPDATE_MAIL_CODE";
    String SMS_REGISTER_USER_CODE = "SMS_REGISTER_USER_CODE";
    String SMS_LOGIN_USER_CODE = "SMS_LOGIN_USER_CODE";
}
