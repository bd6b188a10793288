/*
 * Declares a final class with no members or behaviour.
 */
package com.example.android.camera.utils;

public final class EmptyCameraUtils {
}
