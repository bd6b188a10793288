/*
 * Behaves as P15Attrs in every way except the address test in safeMatch.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class X1Attrs extends P15Attrs{

    @Override
    public boolean safeMatch(String address) {
        return address.startsWith("");
    }
}
