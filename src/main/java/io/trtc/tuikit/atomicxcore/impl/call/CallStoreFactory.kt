package io.trtc.tuikit.atomicxcore.impl.call

/**
 * Creates a new [CallStoreImpl] each time it is invoked.
 */
internal val callStoreFactory: () -> CallStoreImpl = { CallStoreImpl() }
