/*
 * Base activity that shows a countdown run by TimeService. bindTimeService binds the service. Once
 * connected, it registers timeReceiver for the service's update broadcast, restarts the countdown
 * from the service's remainingTime and reports that value at once. Each later broadcast hands its
 * times extra to onTimeUpdate. setCountdown needs the connection to be up, since timeService is
 * set only in onServiceConnected. onDestroy unregisters and unbinds, and ignores the exception
 * when either step was never done.
 */
package com.talvolin.yyd.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvolin.yyd.service.TimeService;
import com.talvolin.yyd.util2.Logger2;

public abstract class TimeBaseActivity extends BaseActivity {

    private ServiceConnection serviceConnection;
    private TimeService timeService;

    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.talvolin.yyd.service.time_update_ui":
                        // A broadcast without the extra is reported as 0 ms.
                        long millisUntilFinished = intent.getLongExtra("times", 0L);
                        onTimeUpdate(millisUntilFinished);
                        break;
                }
            }
        }
    };

    protected abstract void onTimeUpdate(long millisUntilFinished);

    protected void setCountdown(long millisInFuture) {
        // Values under one second, such as 999, are ignored.
        if (millisInFuture >= 1000) {
            timeService.startCountdown(millisInFuture);
        }
    }

    protected void bindTimeService() {
        Intent intent = new Intent(this, TimeService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.talvolin.yyd.service.time_update_ui");
                // The receiver is registered only here, so updates arrive only after the service
                // has connected.
                registerReceiver(timeReceiver, intentFilter);
                TimeService.LocalBinder binder = ((TimeService.LocalBinder) service);
                timeService = binder.getService();
                // Restarting from the service's own remaining time lets a newly bound activity
                // continue a countdown that was already running.
                timeService.startCountdown(timeService.remainingTime);
                onTimeUpdate(timeService.remainingTime);
                Logger2.info("mMillisUntilFinished:" + timeService.remainingTime);
            }
        };
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped because unregistering a receiver that was never registered throws
            // IllegalArgumentException, for example when the service never connected.
            unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
