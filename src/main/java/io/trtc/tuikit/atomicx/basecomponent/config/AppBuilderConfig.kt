package io.trtc.tuikit.atomicx.basecomponent.config

/** App-wide switches of the IM screens. */
object AppBuilderConfig {
    /** Whether sent messages ask their readers for read receipts. */
    var enableReadReceipt: Boolean = true
}
