/*
 * Opens the image viewer on a copy of the given image list, starting at the element held in
 * initData.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicx.imageviewer.ImageElement
import io.trtc.tuikit.atomicx.imageviewer.ImageViewer
import kotlin.jvm.internal.Ref

suspend fun showImageViewer(
    dataList: List<ImageElement>,
    initData: Ref.ObjectRef<ImageElement?>
) {
    val toImageViewer = dataList.toList()
    // If that element is not in the list, -1 is passed.
    ImageViewer.view(toImageViewer, dataList.indexOf(initData.element))
}
