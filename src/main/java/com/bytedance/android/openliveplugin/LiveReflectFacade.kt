/*
 * Calls the live plugin's entry class by reflection: the first public method named init is invoked
 * with a null receiver, so that method must be static, and a reflective failure is reported to the
 * callback instead of thrown.
 */
package com.bytedance.android.openliveplugin

import android.app.Application
import com.bytedance.android.live.base.api.ILiveHostContextParam.Builder
import com.bytedance.android.live.base.api.ILiveInitCallback

object LiveReflectFacade {
    @JvmStatic
    fun initLiveInPlugin(app: Application, appId: String, builder: Builder, inLiveProcess: Boolean, callback: ILiveInitCallback) {
        try {
            Class.forName("com.bytedance.android.live.base.api.LivePluginEntry").methods.first { it.name == "init" }
                .invoke(null, app, appId, builder.build(), inLiveProcess, callback)
        } catch (e: ReflectiveOperationException) {
            // An exception thrown inside init arrives wrapped in InvocationTargetException, which
            // is a ReflectiveOperationException, so it also ends up here.
            callback.onInitFailed("live plugin unreachable: $e")
        }
    }
}
