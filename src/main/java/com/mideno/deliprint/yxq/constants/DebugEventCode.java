/*
 * Holds one string constant naming the debug event for uploading Excel.
 */
package com.mideno.deliprint.yxq.constants;

public class DebugEventCode {

    public static final String UPLOAD_EXCEL = "UPLOAD_EXCEL";//上传Excel
}
