/*
 * Receives playback events for rewarded ads shown by RewardAdHelper2. It keeps the helper's
 * isShowingAd flag in step with playback and forwards each event to the helper's callback, the
 * global listener, or both.
 */
package com.welsalia.topon.module.reward

import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import logging.AdLogHolder
import registry.AdGlobalHolder

class RewardEventListener(private val helper: RewardAdHelper2) :
    ATRewardVideoAutoEventListener() {

    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
        // The flag is raised only on play start, so it stays false between the show call and this
        // event.
        helper.isShowingAd = true
        AdGlobalHolder.sListener?.onAdPlayStart(AdType.REWARD, p0)
    }

    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {
        AdGlobalHolder.sListener?.onAdPlayEnd(AdType.REWARD, p0, true)
    }

    override fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?) {
        // A failed play is reported as a play end with false, where a finished one passes true.
        AdGlobalHolder.sListener?.onAdPlayEnd(AdType.REWARD, p1, false)
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
        // Clearing the flag lets the next loadAndShow or auto-load callback start a new show.
        helper.isShowingAd = false
        helper.adCallback?.onRewardedVideoAdClosed(p0)
        AdGlobalHolder.sListener?.onAdClosed(AdType.REWARD, p0)
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
        AdGlobalHolder.sListener?.onAdClicked(AdType.REWARD, p0)
    }

    override fun onReward(p0: ATAdInfo?) {
        helper.adCallback?.onReward(p0)
        // The reward is logged only when a global listener is set; that listener itself is not
        // told of the reward.
        if (AdGlobalHolder.sListener != null) {
            AdLogHolder.logger.log("adReward, adInfo: $p0")
        }
    }
}
