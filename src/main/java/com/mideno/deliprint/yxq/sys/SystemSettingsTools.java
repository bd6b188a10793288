package com.mideno.deliprint.yxq.sys;

/**
 * Declares no members; being final, it cannot be extended.
 */
public final class SystemSettingsTools {
}
