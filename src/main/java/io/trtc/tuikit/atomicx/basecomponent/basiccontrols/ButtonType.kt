package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

/**
 * ButtonType
 *
 * Defines the visual style type for Button component
 */
sealed class ButtonType {
    /**
     * Filled button
     */
    data object Filled : ButtonType()

    /**
     * Outlined button
     */
    data object Outlined : ButtonType()

    /**
     * Button without border
     */
    data object NoBorder : ButtonType()
}
