package fragmentError

import androidx.fragment.app.Fragment

/**
 * Represents an exception that has occurred about a specific fragment
 *
 * @property fragment The fragment the exception concerns
 */

abstract class FragmentException(
    val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
