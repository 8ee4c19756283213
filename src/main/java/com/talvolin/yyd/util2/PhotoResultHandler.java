package com.talvolin.yyd.util2;

import android.app.Activity;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickUtils;

public class PhotoResultHandler {
    public static void handleResult(int requestCode, int resultCode, Intent data,
                                    PhotoPickUtils.PickHandler callback) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 666) {
                if (data != null) {
                    callback.onPreviewBack(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
            } else {
                if (data != null) {
                    callback.onPickSuccess(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                } else {
                    callback.onPickFail("选择图片失败");
                }
            }
        } else if (requestCode == 233) {
            callback.onPickCancle();
        }
    }
}
