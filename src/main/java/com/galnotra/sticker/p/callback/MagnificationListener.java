package com.galnotra.sticker.p.callback;

/**
 * The label editor's name for the canvas position and zoom listener.
 */
public interface MagnificationListener extends PositionScaleListener {
}
