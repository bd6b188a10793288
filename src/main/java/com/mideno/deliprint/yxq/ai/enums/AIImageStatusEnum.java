/*
 * Enumerates two image states, each holding a string code equal to its constant name. getEntries
 * exposes every constant as a Kotlin EnumEntries list.
 */
package com.mideno.deliprint.yxq.ai.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AIImageStatusEnum {
    IDLE("IDLE"),
    FINISHED("FINISHED");

    /**
     * Built once from values() when the class loads, so each getEntries call returns this same
     * list.
     */
    private static final EnumEntries<AIImageStatusEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final @NotNull String status;

    AIImageStatusEnum(String status) {
        this.status = status;
    }

    public final @NotNull String getStatus() {
        return status;
    }

    public static @NotNull EnumEntries<AIImageStatusEnum> getEntries() {
        return $ENTRIES;
    }
}
