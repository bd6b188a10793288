package com.mideno.deliprint.yxq;

/**
 * The only field is _all = 0, and InnerBrLookup maps id 0 back to "_all".
 */
public class BR {
  public static final int _all = 0;
}
