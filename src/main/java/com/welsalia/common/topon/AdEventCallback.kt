/*
 * Receives the close and reward events of a rewarded video.
 */
package com.welsalia.common.topon

import com.anythink.core.api.ATAdInfo

interface AdEventCallback {
    fun onRewardedVideoAdClosed(adInfo: ATAdInfo?)

    fun onReward(adInfo: ATAdInfo?)
}
