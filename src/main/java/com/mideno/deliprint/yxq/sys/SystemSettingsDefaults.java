package com.mideno.deliprint.yxq.sys;

/**
 * Final class declaring no default values or other members.
 */
public final class SystemSettingsDefaults {
}
