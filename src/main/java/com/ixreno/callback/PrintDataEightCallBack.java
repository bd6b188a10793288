/*
 * An interface, not an abstract class, that delivers print data as a list of byte arrays.
 */
package com.ixreno.callback;

import java.util.ArrayList;

public interface PrintDataEightCallBack {
    void eightSizeDataListener(ArrayList<byte[]> data);
}
