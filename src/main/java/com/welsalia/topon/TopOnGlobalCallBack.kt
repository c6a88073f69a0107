/*
 * Writes one debug line per rewarded-ad event through AdLogHolder's shared logger. Each line
 * starts with the event name and ad type, followed by the ad info or error text, as in
 * "onAdLoadFail REWARD blank placement id"; a null error prints as null.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import logging.AdLogHolder

class TopOnGlobalCallBack {
    enum class AdType { REWARD }

    fun onAdLoaded(type: AdType, adInfo: ATAdInfo?) = log("onAdLoaded $type $adInfo")

    fun onAdLoadFail(type: AdType, error: AdError?) = log("onAdLoadFail $type ${error?.getFullErrorInfo()}")

    fun onAdPlayStart(type: AdType, adInfo: ATAdInfo?) = log("onAdPlayStart $type $adInfo")

    fun onAdPlayEnd(type: AdType, adInfo: ATAdInfo?, playedThrough: Boolean) = log("onAdPlayEnd $type $adInfo $playedThrough")

    fun onAdClosed(type: AdType, adInfo: ATAdInfo?) = log("onAdClosed $type $adInfo")

    fun onAdClicked(type: AdType, adInfo: ATAdInfo?) = log("onAdClicked $type $adInfo")

    private fun log(msg: String) = AdLogHolder.logger.log(msg)
}
