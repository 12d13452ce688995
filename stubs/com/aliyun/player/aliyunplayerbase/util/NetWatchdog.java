// Stand-in for the Aliyun player SDK (com.aliyun.player): watches connectivity broadcasts and reports changes.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWatchdog {
    private static final int NONE = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;
    private final Context context;
    private NetChangeListener changeListener;
    private NetConnectedListener connectedListener;
    private int lastState = -1;
    private boolean watching;

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            onNetworkChanged(currentState());
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        changeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        connectedListener = listener;
    }

    public void startWatch() {
        if (watching) return;
        watching = true;
        lastState = currentState();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!watching) return;
        watching = false;
        context.unregisterReceiver(receiver);
    }

    private int currentState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    private void onNetworkChanged(int state) {
        int previous = lastState;
        lastState = state;
        if (state == previous) return;
        if (state == NONE) {
            if (changeListener != null) changeListener.onNetDisconnected();
            if (connectedListener != null) connectedListener.onNetUnConnected();
            return;
        }
        if (changeListener != null) {
            if (previous == WIFI && state == MOBILE) changeListener.onWifiTo4G();
            else if (previous == MOBILE && state == WIFI) changeListener.on4GToWifi();
        }
        if (connectedListener != null) connectedListener.onReNetConnected(previous == NONE);
    }
}
