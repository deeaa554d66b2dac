package com.lorreno.opensdk.api.client;

import android.content.Context;

/** The app's context and the open platform's host, as LCOpenSDK_Api.initOpenApi was given them; null before. */
public class ClientEnvironment {
    private static volatile Context context;
    private static volatile String host;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ClientEnvironment.context = context;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        ClientEnvironment.host = host;
    }
}
