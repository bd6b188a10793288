/*
 * Reuses P12Attrs unchanged for this device type, adding no overrides of its own.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class BARABOGOP12Attrs extends P12Attrs {
}
