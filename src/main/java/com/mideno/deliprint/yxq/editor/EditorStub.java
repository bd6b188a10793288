package com.mideno.deliprint.yxq.editor;

/**
 * Has no fields or methods, so there is no behavior to keep.
 */
public final class EditorStub
{
}
