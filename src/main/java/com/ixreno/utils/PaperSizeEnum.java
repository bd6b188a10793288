/*
 * Four paper-size constants, declared in order IN2, IN3, IN4, IN8.
 */
package com.ixreno.utils;

public enum PaperSizeEnum {
    IN2,
    IN3,
    IN4,
    IN8,
}
