/*
 * Three states: open on the left, open on the right, or closed.
 */
package com.mideno.deliprint.yxq.widget.easyswipemenulayout;

public enum State {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
