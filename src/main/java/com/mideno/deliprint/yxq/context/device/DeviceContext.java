/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.mideno.deliprint.yxq.context.device;

public class DeviceContext {
}
