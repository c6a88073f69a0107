/*
 * Keeps an initially empty, untyped list that lives as long as this view model.
 */
package com.ralteza.ubrowser.module.add_nav

import android.app.Application

import com.ralteza.ubrowser.module.base.MYBaseViewModel

import java.util.ArrayList

class AddNavViewModel(app: Application) : MYBaseViewModel(app) {
    /**
     * Items are typed Any, so callers must check each element's type before use.
     */
    val navItems = ArrayList<Any>()
}
