package io.trtc.tuikit.atomicxcore.api.view

/** Which of a participant's streams a RoomParticipantView shows: the camera or the shared screen. */
enum class VideoStreamType {
    CAMERA,
    SCREEN
}
