/*
 * Starts live plugin setup and relays its result to registered listeners. initLive only posts an
 * InitRunnable to the main looper, so setup begins after the current main-thread task ends, even
 * when called on that thread.
 */
package com.bytedance.android.openliveplugin

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback

object LivePluginHelper {
    private val initListeners = mutableSetOf<ILiveInitCallback>()

    @JvmStatic
    var stopAppLogOnEnterBackground = false

    @JvmStatic
    fun addInitListener(callback: ILiveInitCallback) {
        initListeners += callback
    }

    fun initLive(app: Application, appId: String, builder: ILiveHostContextParam.Builder, callback: ILiveInitCallback) {
        Handler(Looper.getMainLooper()).post(InitRunnable(callback, builder, app, appId, false))
    }

    object LiveInitCallback : ILiveInitCallback {
        /**
         * Forwards to each listener added by addInitListener, once per listener because a set
         * holds them; with none added, the result is dropped.
         */
        override fun onInitFinished() = initListeners.forEach { it.onInitFinished() }

        override fun onInitFailed(reason: String?) = initListeners.forEach { it.onInitFailed(reason) }
    }
}
