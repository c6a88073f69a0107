// Stand-in for the TopOn ad SDK's core types, an outside SDK.
package com.anythink.core.api

data class ATAdInfo(val placementId: String?)

class AdError(private val info: String) {
    fun getFullErrorInfo() = info
}

class ATAdStatusInfo(val aTTopAdInfo: ATAdInfo?)
