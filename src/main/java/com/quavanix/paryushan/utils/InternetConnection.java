/*
 * Reports whether ConnectivityManager has an active network; this checks only that one exists, not
 * that it can reach the internet.
 */
package com.quavanix.paryushan.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetConnection {
    public static boolean checkConnection(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;
    }
}
