/*
 * Opens the one-key share panel with the classic theme, sending a title, text, image and page
 * links built from fixed base addresses.
 */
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
        com.share.onekeyshare.OnekeyShare onekeyShare = new com.share.onekeyshare.OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTheme(OnekeyShareTheme.CLASSIC);
        // The text argument becomes the title and titleUrl becomes the body text.
        onekeyShare.setTitle(text);
        onekeyShare.setTitleUrl("http://www.demo-app.example/" + parameters);
        onekeyShare.setText(titleUrl);
        // imageUrl is appended with no separator, so it must bring its own leading slash.
        onekeyShare.setImageUrl("http://203.0.113.10:8280/file" + imageUrl);
        onekeyShare.setUrl("http://www.demo-app.example/" + parameters);
        onekeyShare.setComment("评论一下吧");
        onekeyShare.setSite("demoapp");
        onekeyShare.setSiteUrl("http://www.demo-app.example/" + parameters);
        onekeyShare.show(context);
    }
}
