package io.trtc.tuikit.atomicxcore.impl.call

import io.trtc.tuikit.atomicxcore.impl.common.Logger2

/**
 * The call store's log.
 */
internal val CallLogger = Logger2("AtomicXCore-Call", "CallStore")
