package flying.exsticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Label canvas whose size stays as laid out: it never grows with its stickers.
 */
public class ExNoScrollSticker extends ExSticker {

    public ExNoScrollSticker(Context context) {
        this(context, null);
    }

    public ExNoScrollSticker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAutoScorll(false);
    }
}
