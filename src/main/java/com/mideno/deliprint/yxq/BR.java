/*
 * Holds one constant, _all, set to 0, and declares no others.
 */
package com.mideno.deliprint.yxq;

public class BR {
  public static final int _all = 0;
}
