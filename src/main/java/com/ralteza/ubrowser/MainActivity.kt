package com.ralteza.ubrowser

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.anythink.core.api.ATAdInfo
import com.ralteza.ubrowser.module.add_nav.AddNavViewModel
import com.welsalia.common.topon.AdEventCallback
import com.welsalia.topon.module.reward.RewardAdHelper2

/**
 * Single-button screen that shows a rewarded video and shows a toast when the reward is earned. As
 * a plain Activity it supplies its own lifecycle and view model store: it drives the
 * LifecycleRegistry from each callback and clears the store on destroy. It also serves as the
 * AdEventCallback given to RewardAdHelper2.
 */
class MainActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, AdEventCallback {
    override val lifecycle = LifecycleRegistry(this)
    override val viewModelStore = ViewModelStore()
    lateinit var addNavViewModel: AddNavViewModel
    /**
     * Built during construction, while the lifecycle is still INITIALIZED and before onCreate has
     * run.
     */
    val rewardAdHelper = RewardAdHelper2(this, this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.handleLifecycleEvent(Event.ON_CREATE)
        // Created through this activity's store, so later gets of AddNavViewModel on this owner
        // return the same instance until the store is cleared.
        addNavViewModel = ViewModelProvider.create(this, viewModelFactory { initializer { AddNavViewModel(application) } })
            .get(AddNavViewModel::class)
        setContentView(Button(this).apply {
            text = "Watch video"
            setOnClickListener { rewardAdHelper.loadAndShow(App.REWARD_PLACEMENT_ID, null) }
        })
    }

    override fun onResume() {
        super.onResume()
        lifecycle.handleLifecycleEvent(Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycle.handleLifecycleEvent(Event.ON_PAUSE)
        super.onPause()
    }

    override fun onDestroy() {
        lifecycle.handleLifecycleEvent(Event.ON_DESTROY)
        // Runs on every destroy, configuration changes included, so view models never outlive this
        // activity instance.
        viewModelStore.clear()
        super.onDestroy()
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {}

    override fun onReward(adInfo: ATAdInfo?) {
        Toast.makeText(this, "Reward earned", Toast.LENGTH_SHORT).show()
    }
}
