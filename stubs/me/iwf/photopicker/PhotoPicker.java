// Stand-in for PhotoPicker (me.iwf.photopicker), not served by the registry: only what Xiaopeng calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts {@link PhotoPickerActivity}; the chosen paths come back to onActivityResult with
 * request code {@link #REQUEST_CODE} as a string ArrayList under {@link #KEY_SELECTED_PHOTOS}.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int mPhotoCount = 9;
        private boolean mShowCamera = true;
        private boolean mShowGif;
        private boolean mPreviewEnabled = true;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mShowCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mShowGif = showGif;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPreviewEnabled = previewEnabled;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, mPhotoCount);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, mShowCamera);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, mShowGif);
            intent.putExtra(PhotoPickerActivity.EXTRA_PREVIEW_ENABLED, mPreviewEnabled);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
