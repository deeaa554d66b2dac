package com.lorreno.opensdk.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lorreno.opensdk.api.client.ClientEnvironment;

/** The phone's network, read through the context the SDK was opened with (none before: no network known). */
public class InternetUtil {
    private static final InternetUtil INSTANCE = new InternetUtil();

    public static InternetUtil getInstance() {
        return INSTANCE;
    }

    private NetworkInfo activeNetwork() {
        Context context = ClientEnvironment.getContext();
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected();
    }

    /** The type of the network in use ("WIFI", "MOBILE", ...), "NONE" without one. */
    public String getNetworkType() {
        NetworkInfo network = activeNetwork();
        String type = network == null ? null : network.getTypeName();
        return type == null ? "NONE" : type;
    }

    /** The phone's model and Android version. */
    public String getMobileVersion() {
        return Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
