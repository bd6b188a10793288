// Stand-in for androidx.activity.result.PickVisualMediaRequest (activity 1.7+), which the activity
// 1.2.4 used here lacks: what kind of media a PickVisualMedia / PickMultipleVisualMedia launch asks for.
package androidx.activity.result;

public final class PickVisualMediaRequest {

    private PickVisualMedia.VisualMediaType mediaType = PickVisualMedia.ImageAndVideo.INSTANCE;

    public PickVisualMedia.VisualMediaType getMediaType() {
        return mediaType;
    }

    public static final class Builder {

        private PickVisualMedia.VisualMediaType mediaType = PickVisualMedia.ImageAndVideo.INSTANCE;

        public Builder setMediaType(PickVisualMedia.VisualMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            request.mediaType = mediaType;
            return request;
        }
    }
}
