// Stand-in for the TopOn rewarded-video SDK: ads load on the main looper and play at once.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError

interface ATRewardVideoAutoLoadListener {
    fun onRewardVideoAutoLoaded(p0: String?)
    fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?)
}

abstract class ATRewardVideoAutoEventListener {
    abstract fun onRewardedVideoAdPlayStart(p0: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?)
    abstract fun onRewardedVideoAdClosed(p0: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?)
    abstract fun onReward(p0: ATAdInfo?)
}

object ATRewardVideoAutoAd {
    private val placements = HashSet<String>()
    private val ready = HashSet<String>()
    private var loadListener: ATRewardVideoAutoLoadListener? = null

    fun init(activity: Activity, placementIds: Array<String>, listener: ATRewardVideoAutoLoadListener) {
        loadListener = listener
        placementIds.forEach(::addPlacementId)
    }

    /**
     * Any non-blank id loads successfully on the next main-looper turn without any network
     * request, unlike the TopOn SDK, which fetches ads from its servers and can fail for reasons
     * other than a blank id.
     */
    fun addPlacementId(id: String) {
        placements += id
        Handler(Looper.getMainLooper()).post {
            when {
                id !in placements -> {}
                id.isBlank() -> loadListener?.onRewardVideoAutoLoadFail(id, AdError("blank placement id"))
                else -> ready.add(id).also { loadListener?.onRewardVideoAutoLoaded(id) }
            }
        }
    }

    fun removePlacementId(id: String) {
        placements -= id
        ready -= id
    }

    fun isAdReady(id: String) = id in ready

    fun checkAdStatus(id: String?) = ATAdStatusInfo(if (id in ready) ATAdInfo(id) else null)

    fun show(activity: Activity, id: String, listener: ATRewardVideoAutoEventListener) {
        if (!ready.remove(id)) return listener.onRewardedVideoAdPlayFailed(AdError("no ad ready"), null)
        val info = ATAdInfo(id)
        with(listener) {
            onRewardedVideoAdPlayStart(info)
            onReward(info)
            onRewardedVideoAdPlayEnd(info)
            onRewardedVideoAdClosed(info)
        }
        addPlacementId(id)
    }
}
