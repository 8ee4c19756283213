package com.talvolin.yyd.util2;

import java.util.ArrayList;

import me.iwf.photopicker.a_2;

public class PhotoPickerCallback implements a_2.a {

    @Override
    public void a(ArrayList<String> photos) {

    }

    @Override
    public void b(ArrayList<String> photos) {

    }

    @Override
    public void a(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void a() {
        ToastUtil.show("取消选择");
    }
}
