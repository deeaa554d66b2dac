package com.lorreno.opensdk.media

import java.util.concurrent.ConcurrentHashMap

/** The observers of device logins, each for one device, told of its login result and of its device-SDK disconnect. */
class LoginListener private constructor() {

    interface ILoginObserver {
        fun onLoginResult(code: Int, deviceSn: String, errorCode: Int)
        fun onNetSDKDisconnect(deviceSn: String)
    }

    private val observers = ConcurrentHashMap<ILoginObserver, String>()

    fun subscribe(observer: ILoginObserver?, deviceSn: String) {
        if (observer != null) observers[observer] = deviceSn
    }

    fun unSubscribe(observer: ILoginObserver?) {
        if (observer != null) observers.remove(observer)
    }

    companion object {
        private val instance = LoginListener()

        @JvmStatic
        fun getInstance(): LoginListener = instance
    }
}
