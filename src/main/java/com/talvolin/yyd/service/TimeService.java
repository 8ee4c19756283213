/*
 * A bound service that runs one countdown at a time and broadcasts its progress. Clients bind, get
 * the service through LocalBinder, and call startCountdown with a duration in milliseconds. Each
 * second the ticker stores the remaining time in remainingTime and broadcasts it under the "times"
 * extra. When the countdown ends it sends a final broadcast of 0. Destroying the service cancels
 * the running countdown.
 */
package com.talvolin.yyd.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.talvolin.yyd.util2.Logger2;

public class TimeService extends Service {
    /**
     * Updated on each tick and set to 0 on finish, so a bound client can read it directly instead
     * of waiting for a broadcast.
     */
    public long remainingTime = 0;
    private CountdownTicker timer;
    /**
     * One intent is reused for every broadcast; each send overwrites the same action and extra.
     */
    private Intent updateIntent = new Intent();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void startCountdown(long time) {
        // Any running countdown is cancelled first, so only one ticker sends updates. Passing 0
        // while one runs only stops it and starts nothing new.
        if (timer != null) {
            timer.cancel();
            if (time == 0) {
                timer.cancel();
                return;
            }
        }

        // Ticks every 1000 ms. For example, 5000 gives ticks at roughly 5000, 4000 and so on
        // remaining, then onFinish broadcasts 0.
        timer = new CountdownTicker(time, 1000);
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    public class LocalBinder extends Binder {
        public TimeService getService() {
            return TimeService.this;
        }
    }

    private class CountdownTicker extends CountDownTimer {
        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingTime = millisUntilFinished;
            updateIntent.setAction("com.talvolin.yyd.service.time_update_ui");
            updateIntent.putExtra("times", millisUntilFinished);
            TimeService.this.sendBroadcast(updateIntent);
            Logger2.info("onTick:" + remainingTime);
        }

        @Override
        public void onFinish() {
            remainingTime = 0;
            updateIntent.setAction("com.talvolin.yyd.service.time_update_ui");
            updateIntent.putExtra("times", 0L);
            TimeService.this.sendBroadcast(updateIntent);
            Logger2.info("onFinish:" + remainingTime);
            cancel();
        }
    }
}
