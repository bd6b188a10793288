/*
 * Assigns four message kinds the integer codes 1 through 4, read through getValue. getEntries
 * exposes all constants.
 */
package com.mideno.deliprint.yxq.ai.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageTypeEnum {
    TEXT(1),
    AI_IMAGE(2),
    SYSTEM_WARNING_MESSAGE(3),
    NONE(4);

    private static final EnumEntries<MessageTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The code is ordinal plus one. For example, AI_IMAGE has ordinal 1 and value 2, so compare
     * stored ints with getValue, not with ordinal().
     */
    private final int value;

    MessageTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static @NotNull EnumEntries<MessageTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
