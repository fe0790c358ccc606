/*
 * A default factory that always throws IllegalStateException, so LocalLifecycleOwner must be
 * provided explicitly.
 */
package lifecycle.flow

/**
 * LocalLifecycleOwner 的默认 provider：提供者必须由宿主组件显式提供。
 */
internal class LocalLifecycleOwnerDefault : () -> Nothing {
    override fun invoke(): Nothing = error("CompositionLocal LocalLifecycleOwner not present")

    companion object {
        val defaultInstance: LocalLifecycleOwnerDefault = LocalLifecycleOwnerDefault()
    }
}
