/*
 * Drives the app's background parts inside Robolectric. Broadcasts shaped like the push service's
 * are sent to the application and the screen they lead to is checked. An update APK served by the
 * backend replacement is downloaded into the app's files directory, the location helper is run
 * through its lifecycle, and the teammate share is checked to open a chooser. Users are put in
 * through server endpoints by playerInTeam and then logged in through the screens, so each test's
 * later steps act on the screen the earlier ones left.
 */
package com.talvolin.yyd.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.gson.JsonParser;
import com.talvolin.yyd.AppTestCase;
import com.talvolin.yyd.download.DownloadNotifier;
import com.talvolin.yyd.service.LocationHelper;
import com.talvolin.yyd.util2.DesCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's background parts: push receiver and alias, update download, location and share. */
public class BackgroundTest extends AppTestCase {

    @Test
    public void pushAliasFollowsLoginAndOpenedNotificationShowsMessages() throws Exception {
        // playerInTeam finishes with a login through the screens, so the alias must already be the
        // user id written as a string.
        int id = playerInTeam("16610100001");
        assertEquals("" + id, JPushInterface.getAlias());
        // The registration and plain-message actions must leave the shown screen alone; only the
        // opened-notification action navigates.
        push(JPushInterface.ACTION_REGISTRATION_ID);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED);
        assertEquals("MainActivity", screen.title());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals("MessageActivity", screen.title());
        // Logging out through the settings screen and its confirm dialog must clear the alias to
        // an empty string.
        screen.back().tap("rb_tab4").tap("ll_setting").tap("btn_exit").tap("确定");
        assertEquals("", JPushInterface.getAlias());
    }

    @Test
    public void openedNotificationGoesToRefereeHomeOrStartsTheApp() throws Exception {
        String phone = "16610100002";
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        // A referee account is registered with the code the server issued for that phone, then
        // passed through the admin audit with locked "2" so that its login below succeeds.
        server.call("/lrvUser/registJudge.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode(phone));
        server.call("/admin/audit.do", "phone", phone, "locked", "2");
        screen.tap("ll_referee").type("et_num", phone).type("et_password", "123456").tap("btn_login");
        screen.tap("rb_tab2").tap("iv_title_bar_right1");
        assertEquals("SettingActivity", screen.title());
        // With a referee logged in, the opened notification leads to the referee home,
        // MainActivity2, instead of the messages screen a player gets.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals("MainActivity2", screen.title());
        screen.close();
        // Once the screen is closed, the same broadcast has to start the app from its client
        // choice screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals("ClientSelectActivity", screen.title());
    }

    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file the service is expected to keep; the second download writes to the same place
        // through its parent directory plus "/" and the name "yyd.apk".
        File apk = new File(app.getFilesDir(), "download/yyd.apk");
        // Two 200000-byte payloads from fixed seeds differ from each other, so the file's contents
        // show which version was written last.
        byte[] v1 = bytes(1), v2 = bytes(2);
        // The URL server.hold returns goes in as the apk_url extra, the extra the service is
        // started with.
        app.startService(new Intent(app, DownLoadService.class).putExtra("apk_url", server.hold("v1.apk", v1)));
        screen.settle();
        // After the download, the recorded activity starts must include the install intent: the
        // provider's content URI with the package-archive MIME type.
        assertTrue(screen.describe().contains("content://com.talvolin.yyd.provider/... typ=application/vnd.android.package-archive"));
        // A newer version replaces the kept file, and its notification shows its own progress from 0 to 100%.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app);
        // The builder is handed in so that the test can read back the progress the download last
        // set on it.
        DownloadNotifier.startDownload(app, server.hold("v2.apk", v2), apk.getParent() + "/", "yyd.apk",
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE), builder, 2);
        screen.settle();
        assertArrayEquals(v2, Files.readAllBytes(apk.toPath()));
        // Building the notification now shows the final progress state: maximum 100, current 100,
        // not indeterminate.
        Notification shown = builder.build();
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertFalse(shown.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        // Restarted by the system after its process was killed, the service gets no intent.
        assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(DownLoadService.class).create().get().onStartCommand(null, 0, 2));
    }

    @Test
    public void locationHelperRunsItsClient() {
        // Only return values and the absence of exceptions are checked; the listener does nothing
        // with the locations it gets.
        LocationHelper helper = new LocationHelper();
        assertTrue(helper.addListener(location -> { }));
        assertTrue(helper.setOption(helper.getDefaultOption()));
        helper.start();
        helper.stop();
    }

    @Test
    public void teammatesAreSharedThroughTheShareSheet() throws Exception {
        playerInTeam("16610100003");
        // The right-hand title-bar button on the teammate list must send a chooser intent.
        screen.tap("rb_tab4").tap("ll_my_teammate").tap("view_ttb_right");
        assertTrue(screen.describe().contains("act=android.intent.action.CHOOSER"));
    }

    /** A player with a team and a ball number, logged in through the app (MainActivity). */
    private int playerInTeam(String phone) throws Exception {
        server.call("/lrvUser/Vcode.do", "detailsPhone", phone);
        server.call("/lrvUser/regist.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"), "VerifyCode", server.lastCode(phone));
        String login = server.call("/lrvUser/login.do", "detailsPhone", phone, "detailsPwd", DesCipher.encrypt("123456"));
        // The login reply's data.userId is the id the tests compare the alias against.
        int id = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("userId").getAsInt();
        // The team name is built from the phone, so each player's team gets a different name.
        server.call("/team/updateTeam.do", "userId", "" + id, "teamName", "队" + phone);
        // Ball number 7 and an empty image are set before the player logs in through the screens.
        server.call("/userde/updateUser.do", "userId", "" + id, "detailsBallNum", "7", "detailsImg", "");
        screen.tap("ll_player").type("et_num", phone).type("et_password", "123456").tap("btn_login");
        return id;
    }

    /** Sends a broadcast as the push service does. */
    private void push(String action) {
        // The category matches the app's package so that its receiver gets the broadcast; the
        // extras carry notification id 1 and a JSON extra with msgType "2".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.talvolin.yyd")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1).putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":\"2\"}"));
        // Settling lets the broadcast reach its receiver and any activity it starts before the
        // caller asserts.
        screen.settle();
    }

    private static byte[] bytes(int seed) {
        byte[] b = new byte[200000];
        // A Random built from the same seed always fills the array with the same bytes, so the
        // expected file content can be rebuilt from the seed.
        new Random(seed).nextBytes(b);
        return b;
    }
}
