// Stand-in for ShareSDK OnekeyShare's theme choice (com.share.onekeyshare), written from the app's calls.
package com.share.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
