package io.trtc.tuikit.atomicx.messageinput.model

/** A mention typed into the input: whom it names and the text it stands as ("@name "). */
data class MentionInfo(val userID: String, val displayName: String) {
    val mentionText: String get() = "@$displayName "
}
