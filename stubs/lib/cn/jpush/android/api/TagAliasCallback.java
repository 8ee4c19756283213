// Stand-in for the JPush client SDK's alias/tag result callback (cn.jpush.android.api), written from the app's calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 = ok. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
