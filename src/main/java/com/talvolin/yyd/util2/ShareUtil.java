package com.talvolin.yyd.util2;

import android.content.Context;

import com.share.onekeyshare.OnekeyShareTheme;

public class ShareUtil {
    /**
     * @param imageUrl   分享图片路径
     * @param parameters 要分享的参数
     */
    public static void share(Context context, String titleUrl, String text, String imageUrl, String
            parameters) {
        com.share.onekeyshare.b onekeyShare = new com.share.onekeyshare.b();
        onekeyShare.a();
        onekeyShare.a(OnekeyShareTheme.CLASSIC);
        onekeyShare.a(text);
        onekeyShare.b("http://www.demo-app.example/" + parameters);
        onekeyShare.c(titleUrl);
        onekeyShare.d("http://203.0.113.10:8280/file" + imageUrl);
        onekeyShare.e("http://www.demo-app.example/" + parameters);
        onekeyShare.f("评论一下吧");
        onekeyShare.g("demoapp");
        onekeyShare.h("http://www.demo-app.example/" + parameters);
        onekeyShare.a(context);
    }
}
