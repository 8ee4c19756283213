/*
 * Gives ResponseCallback defaults: a failure shows its message as a toast, and a cancel is only
 * logged. onSucceed is left to subclasses.
 */
package com.talvolin.yyd.net;

import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.util2.ToastUtil;

public abstract class DefaultResponseCallback<T> implements ResponseCallback<T> {

    @Override
    public void onFailed(int what, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onCancel() {
        Logger2.info("onCancel");
    }
}
