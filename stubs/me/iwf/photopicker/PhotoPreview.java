// Stand-in for PhotoPicker (me.iwf.photopicker), not served by the registry: only what Xiaopeng calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Starts {@link PhotoPreviewActivity} with request code 666; it returns the photos left after
 * any deletions under {@link PhotoPicker#KEY_SELECTED_PHOTOS}.
 */
public class PhotoPreview {

    static final int REQUEST_CODE = 666;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private ArrayList<String> mPhotos = new ArrayList<>();
        private boolean mShowDeleteButton = true;
        private int mCurrentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mPhotos = photos;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            mShowDeleteButton = showDeleteButton;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(PhotoPreviewActivity.intent(activity, mPhotos, mCurrentItem,
                    mShowDeleteButton), REQUEST_CODE);
        }
    }
}
