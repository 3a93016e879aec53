/*
 * Logs whether the device has a connection when a connectivity-change broadcast arrives, using the
 * status code from NetworkUtil.
 */
package com.solsaro.downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsaro.downloader.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Queried for every broadcast, though the result is logged only for CONNECTIVITY_CHANGE
        // actions; both outcomes log at error level.
        int status = NetworkUtil.getConnectivityStatusString(context);
        Log.e(TAG,"network reciever");
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // 0 means no connection
            if (status == 0) {
                Log.e(TAG,"NETWORK_NOT_CONNECTED: ");
            } else {
                Log.e(TAG,"NETWORK_CONNECTED: ");

            }
        }
    }
}
