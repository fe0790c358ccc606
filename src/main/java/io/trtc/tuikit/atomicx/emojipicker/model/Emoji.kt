package io.trtc.tuikit.atomicx.emojipicker.model

/** A built-in emoji: its key as it stands in message text (e.g. "[TUIEmojiSmile]") and its shown name. */
data class Emoji(val key: String, val name: String = key)
