/*
 * Pairs two chat roles with lowercase string values, read through getValue. getEntries returns all
 * constants in declaration order.
 */
package com.mideno.deliprint.yxq.ai.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoleTypeEnum {
    ASSISTANT("assistant"),
    USER("user");

    private static final EnumEntries<RoleTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The value is lowercase while the constant name is uppercase, so name() and getValue() never
     * match for any constant here.
     */
    private final @NotNull String value;

    RoleTypeEnum(String value) {
        this.value = value;
    }

    public final @NotNull String getValue() {
        return value;
    }

    public static @NotNull EnumEntries<RoleTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
