// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), written from the app's calls.
// There is no Baidu service here: the client can be started and stopped and keeps its listeners, but it never
// gets a fix, so no listener is ever called.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only sets the flag, while the SDK's start() begins requesting fixes for the registered
     * listeners.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
