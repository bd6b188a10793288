package com.mideno.deliprint.yxq.factory.protocol;

/**
 * X8 (A4 over SPP). The D210 model is the X8 hardware, so X8 uses the D210 command layout.
 */
public class X8Protocol extends D210Protocol {
}
