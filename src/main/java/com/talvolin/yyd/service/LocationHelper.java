/*
 * Wraps a single location client built on the application context. Callers register listeners, may
 * apply an option set (getDefaultOption builds one lazily), then call start and stop. Location
 * results arrive only through the registered listeners, never as return values. setOption stops a
 * running client before applying the new option, so start must be called again after it. start and
 * stop check isStarted under the lock, so repeated calls to either do nothing.
 */
package com.talvolin.yyd.service;

import com.talvolin.yyd.AppContext;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * Wraps one location client. Every method uses locationClient and start/stop also lock on lock.
 */
public class LocationHelper {

    private LocationClient locationClient = new LocationClient(AppContext.getInstance());
    /**
     * Guards only start and stop; the other methods use the client without it.
     */
    private Object lock = new Object();

    /**
     * option holds whatever setOption last applied and is null until then. defaultOption is built
     * on first request and then reused, so changes made to the returned object affect every later
     * caller.
     */
    private LocationClientOption option, defaultOption;

    /**
     * 添加位置信息的监听
     */
    public boolean addListener(BDLocationListener listener) {
        // Returns false for a null listener, so the caller can tell whether anything was
        // registered.
        boolean isSuccessAdd = false;

        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccessAdd = true;
        }
        return isSuccessAdd;
    }

    /**
     * 删除位置信息的监听
     */
    public void removeListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位的参数，若定位已开始则先停止。
     *
     * @return 设置是否成功。
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccessSet = false;
        if (option != null) {
            // Stopping first keeps a running client from reporting with the old settings; it stays
            // stopped until start is called again.
            if (locationClient.isStarted())
                locationClient.stop();
            this.option = option;
            locationClient.setLocOption(option);
            isSuccessSet = true;
        }
        return isSuccessSet;
    }

    /**
     * 获取位置参数
     */
    public LocationClientOption getOption() {
        return option;
    }


    public LocationClientOption getDefaultOption() {

        // The first call builds the option; every later call returns that same instance.
        if (defaultOption == null) {

            defaultOption = new LocationClientOption();
            defaultOption
                    .setLocationMode(LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            // A scan span of 3000 asks for repeated fixes rather than a single one.
            defaultOption.setScanSpan(3000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setIsNeedAltitude(false);

        }

        return defaultOption;
    }

    /**
     * 开始定位，定位结果将通过监听函数返回
     */
    public void start() {
        synchronized (lock) {
            // The isStarted check makes a second start call a no-op.
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (lock) {
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

}
