/*
 * Declares which inputs besides text are offered. ChatMessageInputConfig turns every one on by
 * default, and as an open class it can be subclassed or built with some flags set to false.
 */
package io.trtc.tuikit.atomicx.messageinput.config

/** What the input offers besides text. */
interface MessageInputConfigProtocol {
    val isShowEmoji: Boolean
    val isShowMore: Boolean
    val isShowAlbum: Boolean
    val isShowVideo: Boolean
    val isShowFile: Boolean
}

/** The chat screen's input: everything. */
open class ChatMessageInputConfig(
    override val isShowEmoji: Boolean = true,
    override val isShowMore: Boolean = true,
    override val isShowAlbum: Boolean = true,
    override val isShowVideo: Boolean = true,
    override val isShowFile: Boolean = true,
) : MessageInputConfigProtocol
