/*
 * Abstract FrameLayout base for the print editing area that also implements PrintInterface. Its
 * four constructors pass straight to FrameLayout, so subclasses can be built in code or inflated
 * from XML.
 */
package com.galnotra.sticker.p.b;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotra.sticker.p.callback.PrintInterface;

/**
 * <pre>
 *     desc   : 打印编辑区域的基础布局
 * </pre>
 */
public abstract class PrintEditFrame extends FrameLayout implements PrintInterface {
    
    public PrintEditFrame(@NonNull Context context) {
        super(context);
    }
    
    public PrintEditFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrintEditFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public PrintEditFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        // FrameLayout's four-argument constructor exists only from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    
}
