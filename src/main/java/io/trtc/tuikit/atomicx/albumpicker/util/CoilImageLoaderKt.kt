/*
 * Builds a Coil ImageLoader whose component registry adds a fetcher factory keyed on BaseBean, so
 * BaseBean objects can be used directly as image request data.
 */
@file:JvmName("CoilImageLoaderKt")

package io.trtc.tuikit.atomicx.albumpicker.util

import coil3.ComponentRegistry
import coil3.ImageLoader

import android.content.Context

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean

fun createImageLoader(context: Context): ImageLoader {
    val builder = ImageLoader.Builder(context)
    val fetcherFactories = ComponentRegistry.Builder()
    // Registers the fetcher that loads BaseBean sources.
    fetcherFactories.add(
            BaseBeanFetcher.Factory(),
            BaseBean::class
    )
    // Components must be attached before build(), because the loader takes its registry from the
    // builder at that point.
    builder.components(fetcherFactories.build())
    return builder.build()
}
