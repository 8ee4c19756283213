// Stand-in for the PhotoPicker result helper (PhotoPickUtils, me.iwf.photopicker), written from the app's calls:
// turns the picker's activity result into PickHandler calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickUtils {

    /** Request code of the photo preview screen. */
    public static final int PREVIEW_REQUEST_CODE = 666;

    public interface PickHandler {
        /** The picked files' absolute paths. */
        void onPickSuccess(ArrayList<String> photos);

        /** The list kept after the preview screen. */
        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }

    /**
     * OK with PhotoPicker.REQUEST_CODE: onPickSuccess (onPickFail without data); OK with PREVIEW_REQUEST_CODE:
     * onPreviewBack; not OK with PhotoPicker.REQUEST_CODE: onPickCancle. Other results are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) handler.onPickSuccess(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
                else handler.onPickFail("选择图片失败");
            } else if (requestCode == PREVIEW_REQUEST_CODE && data != null) {
                handler.onPreviewBack(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
            }
        } else if (requestCode == PhotoPicker.REQUEST_CODE) {
            handler.onPickCancle();
        }
    }
}
