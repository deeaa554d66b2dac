package com.lorreno.opensdk.api

import android.content.Context

/** What the SDK is opened with: the app's context, the open platform's host ("name:port") and the access token. */
class InitParams(val context: Context, val host: String, val token: String)
