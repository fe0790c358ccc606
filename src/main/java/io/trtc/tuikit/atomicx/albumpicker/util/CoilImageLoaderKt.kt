@file:JvmName("CoilImageLoaderKt")

package io.trtc.tuikit.atomicx.albumpicker.util

import F3.c_2
import F3.g_2
import F3.q_2
import F3.r

import android.content.Context

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean

/**
 * Each call builds a new loader; CoilImageLoader keeps a single one.
 */
fun createImageLoader(context: Context): r {
    val builder = q_2(context)
    val leadingEntries = ArrayList<Any>()
    val secondEntries = ArrayList<Any>()
    val thirdEntries = ArrayList<Any>()
    val fetcherFactories = ArrayList<Any>()
    val trailingEntries = ArrayList<Any>()
    // Registers the fetcher that loads BaseBean sources.
    fetcherFactories.add(
        c_2(
            0,
            BaseBeanFetcher.Factory(),
            BaseBean::class
        )
    )
    // The five lists go in this fixed order; only the fourth holds an entry, the others stay
    // empty.
    builder.e = g_2(
        R3.g_2.O0(leadingEntries),
        R3.g_2.O0(secondEntries),
        R3.g_2.O0(thirdEntries),
        R3.g_2.O0(fetcherFactories),
        R3.g_2.O0(trailingEntries)
    )
    return builder.c()
}
