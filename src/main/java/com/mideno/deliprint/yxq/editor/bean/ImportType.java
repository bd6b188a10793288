/*
 * Source-only int codes for five import sources, numbered 0 to 4.
 */
package com.mideno.deliprint.yxq.editor.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImportType {
    int WECHAT = 0;

    int QQ = 1;

    int FILE = 2;

    int FACEBOOK = 3;

    int YOUTUBE = 4;
}
