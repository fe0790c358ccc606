/*
 * The launcher that CaptureLauncher starts: an activity-result launcher taking a permission name
 * (the notification permission) or a file's Uri (a camera capture).
 */
package launcher

typealias PermissionHelper = androidx.activity.result.ActivityResultLauncher<Any?>
