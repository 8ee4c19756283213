// Stand-in for FlycoDialog's button listener (com.flyco.dialog.listener), written from the app's calls.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
