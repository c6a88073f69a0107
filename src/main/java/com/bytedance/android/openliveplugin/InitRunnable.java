/*
 * Defers live-module initialization to a Runnable: when run, it registers the caller's callback
 * with LivePluginHelper, optionally adds a host init extra to the builder, then starts
 * initialization through LiveReflectFacade.
 */
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

class InitRunnable implements Runnable {

    final android.app.Application context;
    final String appId;
    final boolean runInLiveProcess;
    final ILiveHostContextParam.Builder builder;
    final ILiveInitCallback liveInitCallback;


    @Override
    public void run() {
        // Registered before initialization starts; the caller's callback reaches initLiveInPlugin
        // only through LivePluginHelper, which passes its own shared INSTANCE.
        LivePluginHelper.addInitListener(liveInitCallback);
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            // The flag travels as key stop_applog_on_background with value "1"; when the flag is
            // false the builder gets no such extra.
            HashMap<String, String> extra = MapsKt.hashMapOf(TuplesKt.to("stop_applog_on_background", "1"));
            builder.addHostInitExtra(extra);
        }

        LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
    }

    public InitRunnable(ILiveInitCallback liveInitCallback, ILiveHostContextParam.Builder builder, android.app.Application context, String appId, boolean runInLiveProcess) {
        this.liveInitCallback = liveInitCallback;
        this.builder = builder;
        this.context = context;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }
}
