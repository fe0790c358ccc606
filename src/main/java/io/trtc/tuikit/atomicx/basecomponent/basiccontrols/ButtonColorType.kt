package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

/**
 * ButtonColorType
 *
 * Defines the semantic color scheme for Button component
 */
sealed class ButtonColorType {
    /**
     * Primary color
     */
    data object Primary : ButtonColorType()

    /**
     * Secondary color
     */
    data object Secondary : ButtonColorType()

    /**
     * Danger color
     */
    data object Danger : ButtonColorType()
}
