/*
 * Two print color formats: black only, or red with black.
 */
package com.mideno.deliprint.yxq.factory.protocol.enums;

public enum ColorFormat {
    /**
     * 只黑
     */
    BLACK_ONLY,

    /**
     * 红、黑
     */
    RED_BLACK
}
