package com.talvolin.yyd.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class BackgroundTest extends AppTestCase {

    @Test
    public void explore() throws Exception {
        int id = player("13910000002");
        server.call("/team/updateTeam.do", "userId", "" + id, "teamName", "推送队2");
        server.call("/userde/updateUser.do", "userId", "" + id, "detailsBallNum", "7", "detailsImg", "");
        screen.tap("ll_player").type("et_num", "13910000002").type("et_password", "123456").tap("btn_login");
        until("MainActivity");
        push(JPushInterface.ACTION_REGISTRATION_ID);
        System.out.println(screen.describe());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED);
        System.out.println(screen.describe());
        screen.tap("rb_tab4").tap("ll_my_teammate");
        System.out.println(screen.describe());
        screen.tap("view_ttb_right");
        System.out.println(screen.describe());
        screen.back();
        screen.tap("rb_tab4").tap("ll_setting").tap("btn_exit");
        System.out.println(screen.describe());
        tapText(screen.dialog().getWindow().getDecorView(), "确定");
        screen.settle();
        System.out.println(screen.describe());
        System.out.println("alias " + JPushInterface.getAlias());

        server.call("/lrvUser/Vcode.do", "detailsPhone", "13910000003");
        server.call("/lrvUser/registJudge.do", "detailsPhone", "13910000003", "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode("13910000003"));
        server.call("/admin/audit.do", "phone", "13910000003", "locked", "2");
        screen.tap("ll_referee").type("et_num", "13910000003").type("et_password", "123456").tap("btn_login");
        until("MainActivity2");
        System.out.println(screen.describe());
        screen.tap("rb_tab2");
        System.out.println(screen.describe());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        System.out.println(screen.describe());
        screen.close();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        System.out.println(screen.describe());
    }

    private void push(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.talvolin.yyd")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 3).putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":\"2\"}"));
        screen.settle();
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private void until(String title) {
        for (int i = 0; i < 100 && !screen.title().equals(title); i++) screen.settle();
    }

    private int player(String phone) throws Exception {
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        server.call("/lrvUser/regist.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode(phone));
        String login = server.call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"));
        return new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("userId").getAsInt();
    }
}
