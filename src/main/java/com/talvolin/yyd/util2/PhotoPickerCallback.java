/*
 * Default pick handler that ignores successful picks and previews, leaving those for subclasses to
 * override, and shows a toast for failures and cancellation.
 */
package com.talvolin.yyd.util2;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickUtils;

public class PhotoPickerCallback implements PhotoPickUtils.PickHandler {

    @Override
    public void onPickSuccess(ArrayList<String> photos) {

    }

    @Override
    public void onPreviewBack(ArrayList<String> photos) {

    }

    @Override
    public void onPickFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onPickCancle() {
        ToastUtil.show("取消选择");
    }
}
