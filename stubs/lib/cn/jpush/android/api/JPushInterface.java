// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), written from the app's calls. There is
// no push server here: nothing is ever pushed, so no broadcast is sent. The calls only keep their state in memory
// (readable through getAlias()/isPushStopped() so that a test can check them), and setAlias answers its callback
// with 0 (ok) on the main thread, as the real client answers asynchronously. The broadcast action and extra names
// are the ones base/MyReceiver reads and the manifest declares.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile boolean initialized, debugMode, stopped;
    private static volatile String alias;

    /**
     * The flag is only stored here; the real SDK's init starts the push service and registers with
     * the JPush server.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Keeps the alias and answers callback.gotResult(0, alias, null) on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The alias last set, or null (stand-in only). */
    public static String getAlias() {
        return alias;
    }
}
