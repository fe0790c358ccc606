/*
 * Lays out the home screen as a Box: a Scaffold with bottom bar and nav content, then a
 * menu-dismiss overlay, the shortcut FabMenu, a daily-shortcut dialog and a one-time guide.
 * showSheet is shared by the bottom bar, overlay, FabMenu and click handler, so each can open or
 * close the menu. shortcutIdState and shortcutNameState carry the chosen daily shortcut to the
 * dialog.
 */
package app.home2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cart.SatShortcut
import app.pet.RecordViewModel2 as DailyShortcutViewModel
import app.daily.ui.DailyShortcutDialog
import androidx.navigation.NavHostController as NavGraphHolder
import app.theme.AppColors.PageBackground
import app.ui.compose.HomeBottomBar
import app.ui.compose.HomeNavContent
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * lastClickRef comes from the caller, so the debounce time survives even though
 * ShortcutClickHandler builds a new lambda on every recomposition.
 */
@Composable
internal fun HomeScreenContent(
    onNavigate: (String) -> Unit,
    showGuide: Boolean,
    title: String,
    petInfo: NavGraphHolder,
    showSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    sheetState: DrawerState,
    petsState: State<List<SatShortcut>>,
    lastClickRef: Ref.LongRef,
    context: Context,
    shortcutIdState: MutableState<String>,
    shortcutNameState: MutableState<String>) {
    // Later children draw on top, so the overlay covers the Scaffold while FabMenu stays above the
    // overlay and still gets taps.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = { HomeBottomBar(title, petInfo, showSheet, false) },
            containerColor = PageBackground,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { innerPadding -> HomeNavContent(innerPadding, petInfo, onNavigate, scope, sheetState) }
        )
        // Full-screen overlay without ripple that closes the shortcut menu
        if (showSheet.value) {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                Modifier.fillMaxSize().clickable(interactionSource = interactionSource, indication = null) {
                    showSheet.value = false
                }
            )
        }
        // onOpen is rebuilt each composition; onLongClick is remembered per onNavigate, and action
        // 0 closes the menu before opening shortcut/manager.
        FabMenu(
            expanded = showSheet.value,
            items = petsState.value,
            onToggle = { showSheet.value = !showSheet.value },
            onOpen = ShortcutClickHandler(lastClickRef, onNavigate, showSheet, scope, context, shortcutIdState, shortcutNameState),
            onLongClick = remember(onNavigate) { ShortcutNavAction(0, onNavigate, showSheet) }
        )
        // The dialog shows only while both id and name are non-blank; blanking either one hides
        // it.
        if (!shortcutIdState.value.isBlank() && !shortcutNameState.value.isBlank()) {
            val key = "dailyShortcut-" + shortcutIdState.value
            // Keying by shortcut id gives each shortcut its own ViewModel, and the factory runs
            // only when none exists yet for that key.
            val dailyViewModel: DailyShortcutViewModel = viewModel(key = key) {
                DailyShortcutViewModel(shortcutIdState.value)
            }
            // Dismissing blanks both states, which fails the check above on the next composition.
            DailyShortcutDialog(shortcutIdState.value, shortcutNameState.value, false, dailyViewModel) {
                shortcutIdState.value = ""
                shortcutNameState.value = ""
            }
        }
        val showHomeGuide = remember { mutableStateOf(false) }
        // Relaunches when showGuide changes; only the lambda given to c_2.p sets the flag back to
        // false.
        LaunchedEffect(showGuide) { homeGuideCoroutine(showGuide, showHomeGuide) }
        if (showHomeGuide.value) {
            c_2.p { showHomeGuide.value = false }
        }
    }
}
