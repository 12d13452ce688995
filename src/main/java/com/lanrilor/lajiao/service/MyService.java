/*
 * Short-lived started service: each start launches an asynchronous task refresh and stops itself
 * at once; binding returns null.
 */
package com.lanrilor.lajiao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.task.TaskService;

/** Started by the splash screen: refreshes the task data in the background, then stops. */
public class MyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TaskService.getInstance().refreshAsync();
        // Stopping with this startId ends the service only if no later start has arrived.
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
