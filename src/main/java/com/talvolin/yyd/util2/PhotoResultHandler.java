package com.talvolin.yyd.util2;

import android.app.Activity;
import android.content.Intent;

import me.iwf.photopicker.a_2;

public class PhotoResultHandler {
    public static void handleResult(int requestCode, int resultCode, Intent data,
                                    a_2.a callback) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 666) {
                if (data != null) {
                    callback.b(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
            } else {
                if (data != null) {
                    callback.a(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                } else {
                    callback.a("选择图片失败");
                }
            }
        } else if (requestCode == 233) {
            callback.a();
        }
    }
}
