/*
 * Maps three horizontal positions to the integer codes 1, 2 and 3, read through getValue.
 * getEntries exposes all constants.
 */
package com.mideno.deliprint.yxq.ai.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DirectionTypeEnum {
    LEFT(1),
    CENTER(2),
    RIGHT(3);

    private static final EnumEntries<DirectionTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Codes start at 1, so getValue is always ordinal() plus one. For example, CENTER has ordinal
     * 1 and value 2.
     */
    private final int value;

    DirectionTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static @NotNull EnumEntries<DirectionTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
