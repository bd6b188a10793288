/*
 * Lists six warning kinds, each tied to a three-digit string code. getEntries returns the
 * constants in declaration order.
 */
package com.mideno.deliprint.yxq.ai.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemWarningTypeEnum {
    TOO_MANY_PEOPLE("100"),
    NETWORK_ERROR("101"),
    UNKNOW_ERROR("103"),
    CANCEL_ERROR("104"),
    SENSITIVE_CONTENT("105"),
    /**
     * Declared last but carries code 102, so declaration order does not follow code order. Look
     * constants up by getValue rather than by ordinal.
     */
    TIMEOUT("102");

    private static final EnumEntries<SystemWarningTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final @NotNull String value;

    SystemWarningTypeEnum(String value) {
        this.value = value;
    }

    public final @NotNull String getValue() {
        return value;
    }

    public static @NotNull EnumEntries<SystemWarningTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
