/*
 * Contract for matching a key and accepting or rejecting an attribute reply; A31Attrs re-reads
 * when filter returns false.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

public interface AttrFilter {
    boolean match(String key);
    boolean filter(DeviceAttrs deviceAttrs);
}
