/*
 * Suspends until the drawer finishes opening.
 */
package app.home2

import androidx.compose.material3.DrawerState

internal suspend fun openSheetCoroutine(drawerState: DrawerState) {
    drawerState.open()
}
