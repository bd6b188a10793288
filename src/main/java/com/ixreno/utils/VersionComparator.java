package com.ixreno.utils;

/**
 * Compares dotted version strings; the same rule as CompareVersionUtils.compareVersion.
 */
public class VersionComparator {

    public static int compareVersions(String version1, String version2) {
        return CompareVersionUtils.compareVersion(version1, version2);
    }
}
