package com.mideno.deliprint.yxq.sys;

/**
 * Declares no members and cannot be subclassed.
 */
public final class SystemSettingsConstants {
}
