/* activity-compose's ManagedActivityResultLauncher under its minified name (d.j_2). */
package d

typealias j_2 = androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
