/* lifecycle-viewmodel's CreationExtras.Empty under its minified name (c2.a_2.b). */
package c2

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField val b: CreationExtras = CreationExtras.Empty
}
