// Stand-in for the live plugin, an outside program loaded at run time: its API and its entry class.
package com.bytedance.android.live.base.api

import android.app.Application
import android.util.Log

interface ILiveInitCallback {
    fun onInitFinished()
    fun onInitFailed(reason: String?)
}

interface ILiveHostContextParam {
    val hostInitExtra: Map<String, String>

    class Builder {
        private val extra = HashMap<String, String>()

        fun addHostInitExtra(map: Map<String, String>) = apply { extra += map }

        fun build() = object : ILiveHostContextParam {
            override val hostInitExtra = HashMap(extra)
        }
    }
}

object LivePluginEntry {
    @JvmStatic
    fun init(app: Application, appId: String, host: ILiveHostContextParam, liveProcess: Boolean, callback: ILiveInitCallback) {
        Log.i("LivePlugin", "$appId ${host.hostInitExtra}")
        if (appId.isEmpty()) callback.onInitFailed("empty app id") else callback.onInitFinished()
    }
}
