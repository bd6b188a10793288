/*
 * Holds one scanned Bluetooth device for a debug list. The raw address is its identity, and a
 * byte-reversed display address is derived from it once. The advertised name is trimmed, and the
 * code records whether the raw name held a space. Scan updates go through update, which always
 * refreshes signal strength but replaces the name only when the new one is non-blank;
 * DEVICE_COMPARATOR orders devices for display and matchesAddress filters them.
 */
package com.mideno.deliprint.yxq.test;

import java.util.Comparator;
import java.util.Locale;

final class BluetoothDebugDevice {
    static final Comparator<BluetoothDebugDevice> DEVICE_COMPARATOR = (left, right) -> {
        //名称以 ai 开头的设备排在前面，其次按信号强度降序
        int compare = Boolean.compare(right.hasAiPrefix(), left.hasAiPrefix());
        if (compare != 0) {
            return compare;
        }
        compare = Integer.compare(right.rssi, left.rssi);
        if (compare != 0) {
            return compare;
        }
        // Ties on prefix and signal fall back to the shown name, so nameless devices compare by
        // their placeholder, and finally to the raw address, which keeps the order total.
        compare = left.getDisplayName().compareToIgnoreCase(right.getDisplayName());
        if (compare != 0) {
            return compare;
        }
        return left.address.compareToIgnoreCase(right.address);
    };

    private final String address;
    private final String displayAddress;
    private boolean nameContainsSpace;
    private String name;
    private int rssi;

    BluetoothDebugDevice(String address, String name, int rssi) {
        this.address = address;
        this.displayAddress = reverseAddress(address);
        // Measured on the raw name before trimming, so " X" counts as containing a space even
        // though the stored name is "X".
        this.nameContainsSpace = containsSpace(name);
        this.name = normalizeName(name);
        this.rssi = rssi;
    }

    private static boolean containsSpace(String value) {
        return value != null && value.contains(" ");
    }

    private boolean hasAiPrefix() {
        return this.name != null && this.name.regionMatches(true, 0, "ai", 0, 2);
    }

    private static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        String trimmed = name.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static String reverseAddress(String address) {
        // Limit -1 keeps trailing empty parts, so "AA:" yields ["AA", ""] and falls back to the
        // raw address; "AA:BB:CC:DD:EE:FF" becomes "FF:EE:DD:CC:BB:AA".
        String[] parts = address.split(":", -1);
        if (parts.length < 2) {
            return address;
        }
        for (String part : parts) {
            if (part.length() != 2 || !part.matches("[0-9A-Fa-f]{2}")) {
                return address;
            }
        }

        StringBuilder reversed = new StringBuilder(address.length());
        for (int index = parts.length - 1; index >= 0; index--) {
            if (reversed.length() > 0) {
                reversed.append(':');
            }
            reversed.append(parts[index]);
        }
        return reversed.toString();
    }

    String getAddress() {
        return address;
    }

    String getDisplayAddress() {
        return displayAddress;
    }

    String getDisplayName() {
        return name == null ? "（无名称）" : name;
    }

    int getRssi() {
        return rssi;
    }

    boolean isAiDevice() {
        return name != null && name.contains("Ai");
    }

    boolean matchesAddress(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        // Both sides lose colons and case, and the reversed display address is searched, so
        // keyword "ff:ee" matches "FF:EE:DD:CC:BB:AA".
        String normalizedKeyword = keyword.trim().replace(":", "").toLowerCase(Locale.ROOT);
        String normalizedAddress = getDisplayAddress().replace(":", "").toLowerCase(Locale.ROOT);
        return normalizedAddress.contains(normalizedKeyword);
    }

    boolean nameContainsSpace() {
        return nameContainsSpace;
    }

    void update(String name, int rssi) {
        String normalizedName = normalizeName(name);
        // A blank name from a later scan keeps the earlier name and its space flag, while RSSI is
        // always overwritten.
        if (normalizedName != null) {
            this.nameContainsSpace = containsSpace(name);
            this.name = normalizedName;
        }
        this.rssi = rssi;
    }
}
