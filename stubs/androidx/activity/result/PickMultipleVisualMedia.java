// Stand-in for ActivityResultContracts.PickMultipleVisualMedia (activity 1.7+), which the activity
// 1.2.4 used here lacks: picks up to maxItems items of the requested media type through the system's
// ACTION_GET_CONTENT chooser with multiple selection (ActivityResultContracts.GetMultipleContents);
// the result lists their Uris (empty when cancelled), cut to maxItems since that chooser has no limit.
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

public class PickMultipleVisualMedia extends ActivityResultContract<PickVisualMediaRequest, List<Uri>> {

    private final ActivityResultContracts.GetMultipleContents getMultipleContents =
            new ActivityResultContracts.GetMultipleContents();
    private final int maxItems;

    public PickMultipleVisualMedia(int maxItems) {
        if (maxItems <= 1) {
            throw new IllegalArgumentException("Max items must be higher than 1");
        }
        this.maxItems = maxItems;
    }

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        Intent intent = getMultipleContents.createIntent(context, input.getMediaType().getMimeType());
        if (input.getMediaType() instanceof PickVisualMedia.ImageAndVideo) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = getMultipleContents.parseResult(resultCode, intent);
        return uris.size() > maxItems ? uris.subList(0, maxItems) : uris;
    }
}
