package ui

/** The participant view's zoom helper, written from its call in RoomParticipantViewHelper. */
object AppIcons {
    /** A pivot moved past the view's far edge stops at it. */
    fun clampPivot(pivot: Float, size: Int): Float = if (pivot > size) size.toFloat() else pivot
}
