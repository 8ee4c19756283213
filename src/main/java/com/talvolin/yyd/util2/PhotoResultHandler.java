/*
 * Routes an onActivityResult call from the photo picker to the matching PickHandler method.
 */
package com.talvolin.yyd.util2;

import android.app.Activity;
import android.content.Intent;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickUtils;

public class PhotoResultHandler {
    public static void handleResult(int requestCode, int resultCode, Intent data,
                                    PhotoPickUtils.PickHandler callback) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PhotoPickUtils.PREVIEW_REQUEST_CODE) {
                if (data != null) {
                    callback.onPreviewBack(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
                }
            } else {
                if (data != null) {
                    callback.onPickSuccess(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
                } else {
                    callback.onPickFail("选择图片失败");
                }
            }
        } else if (requestCode == PhotoPicker.REQUEST_CODE) {
            callback.onPickCancle();
        }
    }
}
