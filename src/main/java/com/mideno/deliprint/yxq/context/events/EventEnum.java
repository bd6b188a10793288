/*
 * Each constant pairs a code string with an upload trigger type, and getByCode maps a code back to
 * its constant. In every constant here the code matches the constant's own name, so getCode
 * returns the same text as name(), and every trigger type is EventTrackingContext.UPLOAD_AT_START.
 */
package com.mideno.deliprint.yxq.context.events;

/**
 * The tracked events: each has the code sent with it (its name) and how it is uploaded (one of
 * EventTrackingContext's UPLOAD_* types); all are kept in the start queue and sent at the next
 * start.
 */
public enum EventEnum {
    /**
     * Codes must stay unique: getByCode returns the first match in declaration order, so a later
     * constant with a duplicate code could never be found by code.
     */
    CLOSE_SCAN_DIALOG_FROM_HOMEPAGE("CLOSE_SCAN_DIALOG_FROM_HOMEPAGE", EventTrackingContext.UPLOAD_AT_START),
    CLOSE_SCAN_DIALOG_FROM_PREVIEW_PAGE("CLOSE_SCAN_DIALOG_FROM_PREVIEW_PAGE", EventTrackingContext.UPLOAD_AT_START),
    DOCUMENT_IMPORT("DOCUMENT_IMPORT", EventTrackingContext.UPLOAD_AT_START),
    HOME_GO_TO_TATTOO_PRINT("HOME_GO_TO_TATTOO_PRINT", EventTrackingContext.UPLOAD_AT_START),
    /**
     * Codes keep their mixed case exactly as written, and getByCode matches case-sensitively, so
     * "home_connect_failure" would not find this constant.
     */
    Home_Connect_Failure("Home_Connect_Failure", EventTrackingContext.UPLOAD_AT_START),
    Home_Connect_Success("Home_Connect_Success", EventTrackingContext.UPLOAD_AT_START),
    Home_Device_Selected("Home_Device_Selected", EventTrackingContext.UPLOAD_AT_START),
    Home_Search_printer_found("Home_Search_printer_found", EventTrackingContext.UPLOAD_AT_START),
    Home_Start_Connect("Home_Start_Connect", EventTrackingContext.UPLOAD_AT_START),
    Home_search_printer_not_found("Home_search_printer_not_found", EventTrackingContext.UPLOAD_AT_START),
    PDF_IMPORT("PDF_IMPORT", EventTrackingContext.UPLOAD_AT_START),
    PDF_Preview_Print("PDF_Preview_Print", EventTrackingContext.UPLOAD_AT_START),
    PayCode_Preview_Print("PayCode_Preview_Print", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Connect_Failure("Preview_Page_Connect_Failure", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Connect_Success("Preview_Page_Connect_Success", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Device_Found("Preview_Page_Device_Found", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Device_Selected("Preview_Page_Device_Selected", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Device_fall("Preview_Page_Device_fall", EventTrackingContext.UPLOAD_AT_START),
    Preview_Page_Start_Connect("Preview_Page_Start_Connect", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_HOMEPAGE_WHEN_CONNECT_ERROR("RESCAN_FROM_HOMEPAGE_WHEN_CONNECT_ERROR", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_HOMEPAGE_WHEN_HAS_RESULT("RESCAN_FROM_HOMEPAGE_WHEN_HAS_RESULT", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_HOMEPAGE_WHEN_NO_RESULT("RESCAN_FROM_HOMEPAGE_WHEN_NO_RESULT", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_PREVIEW_PAGE_WHEN_CONNECT_ERROR("RESCAN_FROM_PREVIEW_PAGE_WHEN_CONNECT_ERROR", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_PREVIEW_PAGE_WHEN_HAS_RESULT("RESCAN_FROM_PREVIEW_PAGE_WHEN_HAS_RESULT", EventTrackingContext.UPLOAD_AT_START),
    RESCAN_FROM_PREVIEW_PAGE_WHEN_NO_RESULT("RESCAN_FROM_PREVIEW_PAGE_WHEN_NO_RESULT", EventTrackingContext.UPLOAD_AT_START),
    print_document("print_document", EventTrackingContext.UPLOAD_AT_START),
    print_horizontal_continuous("print_horizontal_continuous", EventTrackingContext.UPLOAD_AT_START),
    print_image("print_image", EventTrackingContext.UPLOAD_AT_START),
    print_list("print_list", EventTrackingContext.UPLOAD_AT_START),
    print_regular_gap_label("print_regular_gap_label", EventTrackingContext.UPLOAD_AT_START),
    print_scan("print_scan", EventTrackingContext.UPLOAD_AT_START),
    print_tattoo("print_tattoo", EventTrackingContext.UPLOAD_AT_START),
    print_web("print_web", EventTrackingContext.UPLOAD_AT_START);

    /**
     * The text sent with the event. It is kept apart from name() so that a constant can carry a
     * code that differs from its identifier.
     */
    private final String code;

    /**
     * One of EventTrackingContext's UPLOAD_* values, held as a plain int, so nothing here checks
     * that the value is a known type.
     */
    private final int triggerType;

    EventEnum(String code, int triggerType) {
        this.code = code;
        this.triggerType = triggerType;
    }

    public String getCode() {
        return code;
    }

    public int getTriggerType() {
        return triggerType;
    }

    /**
     * The event of the given code, or null when no event has it.
     */
    public static EventEnum getByCode(String code) {
        // Scans every constant in order, and values() builds a new array on each call.
        for (EventEnum value : values()) {
            // value.code is never null, so a null argument matches nothing and returns null
            // instead of throwing.
            if (value.code.equals(code)) {
                return value;
            }
        }
        // Callers must handle null, for example for an unknown or misspelt code.
        return null;
    }
}
