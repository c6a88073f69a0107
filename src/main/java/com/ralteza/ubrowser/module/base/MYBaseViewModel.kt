/*
 * Base ViewModel that keeps the Application passed at construction, readable through app.
 */
package com.ralteza.ubrowser.module.base

import android.app.Application
import androidx.lifecycle.ViewModel

open class MYBaseViewModel(val app: Application) : ViewModel()
