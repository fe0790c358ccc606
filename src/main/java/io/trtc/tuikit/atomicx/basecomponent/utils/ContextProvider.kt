package io.trtc.tuikit.atomicx.basecomponent.utils

import android.content.Context

/** The application context of the IM screens; the entry screens set it when first composed. */
object ContextProvider {
    lateinit var appContext: Context
}

fun getAppContext(): Context = ContextProvider.appContext
