package io.trtc.tuikit.atomicx.basecomponent.config

/** Where message bubbles sit: all left, all right, or own messages right and others left. */
enum class MessageAlignment { LEFT, RIGHT, TWO_SIDED }
