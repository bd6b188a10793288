package com.mideno.deliprint.yxq.sys;

/**
 * Declares no members and holds no cached state.
 */
public final class SystemSettingsCache {
}
