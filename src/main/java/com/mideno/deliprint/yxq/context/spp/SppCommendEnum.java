/*
 * Labels for SPP frames: finish byte, acknowledgement, or anything else.
 */
package com.mideno.deliprint.yxq.context.spp;

public enum SppCommendEnum {
    FINISH_COMMEND,
    COMMEND_RECEIVED,

    RAW
}
