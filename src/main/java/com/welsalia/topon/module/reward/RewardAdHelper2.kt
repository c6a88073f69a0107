/*
 * Loads and shows rewarded video ads through the AnyThink auto-load API for one activity. The
 * first loadAndShow call initialises the SDK with its placement and a shared load listener, and
 * later calls register only new placements. A cached ad is shown at once; otherwise needsLoad and
 * requestedPlacementId let the load callback show it when it arrives. isShowingAd is shared with
 * RewardEventListener, which sets and clears it around playback. Shows wait until the owner is
 * resumed, and every placement is unregistered when the owner is destroyed.
 */
package com.welsalia.topon.module.reward

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.topon.AdEventCallback
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import kotlinx.coroutines.launch
import logging.AdLogHolder
import registry.AdGlobalHolder

class RewardAdHelper2(
    val mActivity: Activity,
    val mLifecycleOwner: LifecycleOwner,
    val adCallback: AdEventCallback?
) {

    /**
     * Placements this helper has registered with the SDK, in insertion order and without
     * duplicates; while it is empty, the SDK has not been initialised by this instance.
     */
    private val placementIds = linkedSetOf<String>()

    /**
     * RewardEventListener sets this on play start and clears it on close; while it is true, no new
     * show is started.
     */
    var isShowingAd = false

    /**
     * True while a show is pending for requestedPlacementId because no ad was ready; the load
     * callback clears it once that placement loads.
     */
    var needsLoad = false

    private var requestedPlacementId = ""

    /**
     * Replaced on every loadAndShow call; the SDK listener reads this field, so load events reach
     * the most recent caller's listener.
     */
    private var loadListener: ATRewardVideoAutoLoadListener? = null

    private val rewardListener = RewardEventListener(this)

    init {
        mLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregisters and forgets every placement, so a later loadAndShow on this
                    // instance would run init again.
                    placementIds.onEach {
                        ATRewardVideoAutoAd.removePlacementId(it)
                    }.clear()
                }
            }
        })
    }

    fun loadAndShow(
        placementId: String,
        listener: ATRewardVideoAutoLoadListener?
    ) {
        this.loadListener = listener
        // Only the first call initialises the SDK; the listener built here serves every placement
        // added afterwards.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.init(
                mActivity,
                arrayOf(placementId),
                object : ATRewardVideoAutoLoadListener {
                    override fun onRewardVideoAutoLoaded(p0: String?) {
                        AdLogHolder.logger.log("onRewardVideoAutoLoaded, p0: $p0")
                        // A show was requested before the ad was ready: show it now
                        if (!isShowingAd && needsLoad && p0 == requestedPlacementId) {
                            // launchWhenResumed holds the show until the owner is resumed, for
                            // example when the ad finishes loading while the activity is paused.
                            mLifecycleOwner.lifecycleScope.launch {
                                mLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    ATRewardVideoAutoAd.show(
                                        mActivity,
                                        p0,
                                        rewardListener
                                    )
                                }
                            }
                        }

                        // Reset once the requested ad loads so a later auto-load does not show a
                        // second, unrequested ad.
                        if (p0 == requestedPlacementId) needsLoad = false
                        loadListener?.onRewardVideoAutoLoaded(p0)

                        // checkAdStatus supplies the loaded ad's info for the global listener.
                        AdGlobalHolder.sListener?.onAdLoaded(
                            AdType.REWARD,
                            ATRewardVideoAutoAd.checkAdStatus(p0)?.aTTopAdInfo
                        )
                    }

                    override fun onRewardVideoAutoLoadFail(
                        p0: String?,
                        p1: AdError?
                    ) {
                        AdLogHolder.logger.log("onRewardVideoAutoLoadFail, p0: $p0, p1: ${p1?.getFullErrorInfo()}")

                        loadListener?.onRewardVideoAutoLoadFail(p0, p1)

                        AdGlobalHolder.sListener?.onAdLoadFail(AdType.REWARD, p1)
                    }
                }
            )
        }

        // Example: calls with A then B register B here through addPlacementId; a repeated A, or
        // the placement just used for init, skips this.
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }

        // Example: if B is not ready, needsLoad becomes true and requestedPlacementId becomes B,
        // so only a later load of B triggers the show; a load of A meanwhile is only forwarded.
        val adReady = ATRewardVideoAutoAd.isAdReady(placementId)
        needsLoad = !adReady
        requestedPlacementId = placementId

        if (adReady) {
            // Passes "cache" in place of a placement id when the ad was already ready; the show
            // below still runs if the listener is null.
            loadListener?.onRewardVideoAutoLoaded("cache")

            if (!isShowingAd) {
                mLifecycleOwner.lifecycleScope.launch {
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ATRewardVideoAutoAd.show(
                            mActivity,
                            placementId,
                            rewardListener
                        )
                    }
                }
            }
        }
    }
}
