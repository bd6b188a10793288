/*
 * Declares an empty public class with no fields or methods.
 */
package com.mideno.deliprint.yxq.test;

public class X2ProtocolSelector {
}
