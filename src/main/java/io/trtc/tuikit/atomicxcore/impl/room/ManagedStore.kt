package io.trtc.tuikit.atomicxcore.impl.room

/**
 * A per-room store whose engine and conference observers joinRoom attaches again.
 */
interface ManagedStore
