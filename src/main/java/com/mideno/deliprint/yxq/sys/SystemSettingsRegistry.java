package com.mideno.deliprint.yxq.sys;

/**
 * Empty final class; nothing is registered through it.
 */
public final class SystemSettingsRegistry {
}
