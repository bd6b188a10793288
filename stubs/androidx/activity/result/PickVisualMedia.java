// Stand-in for ActivityResultContracts.PickVisualMedia (activity 1.7+), which the activity 1.2.4 used
// here lacks: picks one item of the requested media type through the system's ACTION_GET_CONTENT
// chooser (ActivityResultContracts.GetContent); the result is its Uri, or null when cancelled.
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {

    private final ActivityResultContracts.GetContent getContent = new ActivityResultContracts.GetContent();

    /** The kind of media to pick, as a MIME type filter. */
    public interface VisualMediaType {
        String getMimeType();
    }

    public static final class ImageOnly implements VisualMediaType {
        public static final ImageOnly INSTANCE = new ImageOnly();

        private ImageOnly() {
        }

        @Override
        public String getMimeType() {
            return "image/*";
        }
    }

    /** The default of a request that sets no type. */
    public static final class ImageAndVideo implements VisualMediaType {
        public static final ImageAndVideo INSTANCE = new ImageAndVideo();

        private ImageAndVideo() {
        }

        @Override
        public String getMimeType() {
            return "*/*";
        }
    }

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        Intent intent = getContent.createIntent(context, input.getMediaType().getMimeType());
        if (input.getMediaType() instanceof ImageAndVideo) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return getContent.parseResult(resultCode, intent);
    }
}
