/*
 * Application that wires up ad event logging and starts the live plugin when the process starts;
 * the init outcome is only logged under tag App.
 */
package com.ralteza.ubrowser

import android.app.Application
import android.util.Log
import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback
import com.bytedance.android.openliveplugin.LivePluginHelper
import com.welsalia.topon.TopOnGlobalCallBack
import registry.AdGlobalHolder

class App : Application() {
    val liveInitCallback = object : ILiveInitCallback {
        override fun onInitFinished() {
            Log.i("App", "live init finished")
        }

        override fun onInitFailed(reason: String?) {
            Log.w("App", "live init failed: $reason")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity is created, so the holder is filled before
        // MainActivity exists.
        AdGlobalHolder.sListener = TopOnGlobalCallBack()
        // The callback fires later, when the posted init task runs on the main looper, not within
        // onCreate.
        LivePluginHelper.initLive(this, LIVE_APP_ID, ILiveHostContextParam.Builder(), liveInitCallback)
    }

    companion object {
        const val LIVE_APP_ID = "800001"
        const val REWARD_PLACEMENT_ID = "b_reward_main"
    }
}
