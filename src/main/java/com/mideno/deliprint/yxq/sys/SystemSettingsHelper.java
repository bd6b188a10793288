package com.mideno.deliprint.yxq.sys;

/**
 * Final class with no fields, constructors or methods declared.
 */
public final class SystemSettingsHelper {
}
