package com.velnedor.hita.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverUtil {

    /**
     * A signature permission, declared in the manifest and held by this app alone, that the app's
     * receivers require below Android 13, where RECEIVER_NOT_EXPORTED does not exist.
     */
    public static final String PERMISSION_INTERNAL_BROADCAST = "com.velnedor.hita.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

    /**
     * Registers a receiver that only broadcasts sent from inside this app reach. It is
     * unregistered with Context.unregisterReceiver as usual.
     */
    public static void registerInternalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, filter, PERMISSION_INTERNAL_BROADCAST, null);
    }
}
