package com.caldetro.book.view.cropper;

import android.content.Intent;
import android.net.Uri;

/**
 * Request/result contract of the image crop screen: the request code its result comes back
 * under, the result code of a failed crop, and the result read back from the returned Intent.
 */
public final class CropImage {

    /**
     * Request code to start the crop screen with and to match in onActivityResult.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * Result code of a failed crop; the exception is in CROP_IMAGE_EXTRA_ERROR.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** Extra holding the Uri of the cropped image file. */
    public static final String CROP_IMAGE_EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";

    /** Extra holding the Exception of a failed crop. */
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    /**
     * Reads the crop result out of the Intent given to onActivityResult; a null Intent (cancelled
     * crop) gives a result with neither a Uri nor an error.
     */
    @SuppressWarnings("deprecation")
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return new ActivityResult(null, null);
        }
        // Either extra may be missing, in which case that part of the result is null.
        return new ActivityResult(data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
