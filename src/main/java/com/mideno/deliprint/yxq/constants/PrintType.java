/*
 * Lists the string tags for the print sources. AppContext.addPrintEvent switches on these exact
 * values to choose which tracking event to record, so a changed value stops that source being
 * reported.
 */
package com.mideno.deliprint.yxq.constants;

public class PrintType {
    public static final String document_to_print = "document_to_print";
    public static final String image_to_print = "image_to_print";
    public static final String order_list_to_print = "order_list_to_print";
    public static final String pdf_to_print = "pdf_to_print";
    public static final String scan_to_print = "scan_to_print";
    public static final String web_to_print = "web_to_print";
    public static final String tattoo = "tattoo";
    public static final String pay_code_to_print = "pay_code_to_print";
}
