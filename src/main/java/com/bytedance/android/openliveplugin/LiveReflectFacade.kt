package com.bytedance.android.openliveplugin

import android.app.Application
import com.bytedance.android.live.base.api.ILiveHostContextParam.Builder
import com.bytedance.android.live.base.api.ILiveInitCallback

/** Reaches the live plugin, loaded at run time, by reflection. */
object LiveReflectFacade {
    private const val PLUGIN_ENTRY = "com.bytedance.android.live.base.api.LivePluginEntry"

    @JvmStatic
    fun initLiveInPlugin(app: Application, appId: String, builder: Builder, inLiveProcess: Boolean, callback: ILiveInitCallback) {
        try {
            Class.forName(PLUGIN_ENTRY).methods.first { it.name == "init" }
                .invoke(null, app, appId, builder.build(), inLiveProcess, callback)
        } catch (e: ReflectiveOperationException) {
            callback.onInitFailed("live plugin unreachable: $e")
        }
    }
}
