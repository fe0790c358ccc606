/* androidx.activity's ActivityResult under its minified name (f.a_2), with its two fields: a, the result code; b, the data. */
package f

import android.content.Intent
import androidx.activity.result.ActivityResult

typealias a_2 = ActivityResult

val ActivityResult.a: Int get() = resultCode
val ActivityResult.b: Intent? get() = data
