/*
 * Source-only int codes for seven import sources, 0 to 6; WECHAT and QQ differ from ImportType's
 * values.
 */
package com.mideno.deliprint.yxq.editor.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OverseasImportType {

    int WHATSAPP = 0;

    int LINE = 1;

    int TALK = 2;

    int GMAIL = 3;

    int LOCALFILES = 4;

    int WECHAT = 5;

    int QQ = 6;
}
