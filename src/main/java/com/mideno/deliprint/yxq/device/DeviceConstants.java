/*
 * An empty final class that declares no fields or methods.
 */
package com.mideno.deliprint.yxq.device;

public final class DeviceConstants {
}
