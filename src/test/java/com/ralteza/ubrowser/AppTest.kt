/*
 * Robolectric tests that drive MainActivity's reward button, RewardAdHelper2 and the live plugin
 * init, checking toasts, listener calls and log lines. Posted work runs only when a test drains
 * the main looper with idleMainLooper.
 */
package com.ralteza.ubrowser

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.bytedance.android.live.base.api.ILiveHostContextParam.Builder
import com.bytedance.android.openliveplugin.LivePluginHelper
import com.ralteza.ubrowser.module.add_nav.AddNavViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast.shownToastCount

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Built per test instance, and JUnit makes a new instance for each test, so every test gets a
     * fresh activity.
     */
    private val controller = buildActivity(MainActivity::class.java)
    /**
     * Records the placement id when a load succeeds and the error text when it fails.
     */
    private val heard = mutableListOf<String?>()
    private val loadListener = object : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoaded(p0: String?) { heard += p0 }
        override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) { heard += p1?.getFullErrorInfo() }
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun rewardedVideo() {
        val activity = controller.create().get()
        assertSame(getApplication(), activity.addNavViewModel.app)
        assertSame(activity.addNavViewModel, ViewModelProvider.create(activity).get(AddNavViewModel::class))
        // Clicks the only child of the content view, the reward button, while the activity has
        // only been created; no reward toast may follow yet.
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        idleMainLooper()
        assertEquals(0, shownToastCount())
        controller.start().resume()
        idleMainLooper()
        assertEquals(1, shownToastCount())
        activity.rewardAdHelper.loadAndShow(App.REWARD_PLACEMENT_ID, loadListener)
        // Checked without draining the looper, so the listener call and the second reward toast
        // must both arrive within loadAndShow.
        assertEquals(listOf("cache"), heard)
        assertEquals(2, shownToastCount())
        activity.rewardAdHelper.loadAndShow("other", null)
        idleMainLooper()
        // ATAdInfo prints as ATAdInfo(placementId=other), so this keeps only the lines about that
        // placement; "onAdLoaded REWARD ATAdInfo(placementId=other)" becomes onAdLoaded.
        val events = logs("AdLog").filter { "=other" in it }.map { it.substringBefore(' ') }
        assertTrue(events.containsAll(listOf("onAdLoaded", "onAdPlayStart", "onAdPlayEnd", "onAdClosed")))
        controller.destroy()
        idleMainLooper()
        assertFalse(ATRewardVideoAutoAd.isAdReady(App.REWARD_PLACEMENT_ID))
    }

    @Test
    fun failedLoadReachesListeners() {
        // setup runs create, start, resume and visible; a blank id makes the ad SDK fail with its
        // blank-id error, which must reach both the listener and the global log.
        controller.setup().get().rewardAdHelper.loadAndShow(" ", loadListener)
        idleMainLooper()
        assertEquals(listOf("blank placement id"), heard)
        assertTrue(logs("AdLog").contains("onAdLoadFail REWARD blank placement id"))
    }

    @Test
    fun livePlugin() {
        // Runs the init that App.onCreate posted.
        idleMainLooper()
        assertTrue(logs("App").contains("live init finished"))
        LivePluginHelper.stopAppLogOnEnterBackground = true
        val app = getApplication() as App
        // An empty app id makes the plugin entry report failure.
        LivePluginHelper.initLive(app, "", Builder(), app.liveInitCallback)
        idleMainLooper()
        assertTrue(logs("LivePlugin").last().contains("{stop_applog_on_background=1}"))
        assertEquals("live init failed: empty app id", logs("App").last())
    }
}
