package io.trtc.tuikit.atomicxcore.impl.common

/**
 * The module logger, under the name some stores import.
 */
typealias Logger = Logger2
