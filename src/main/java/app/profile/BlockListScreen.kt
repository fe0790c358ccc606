/*
 * Shows the blocked users and lets each be unblocked after a confirmation. The view model's users
 * and loaded flows are copied into remembered states that one remembered ComposeScreenLambda reads
 * to draw the page body. A row's button fills `confirming`, which brings up the dialog. Confirming
 * launches UnblockUserJob in the view model's scope. The list loads once when the screen first
 * enters composition.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.comment.ComposeScreenLambda
import app.theme.ColorPalette
import app.ui.compose.LoadIcon
import app.ui.compose.ScaffoldWithBack
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * mine/blockList (the body of app.record.ComposeRuntime.FeedbackScreen): each blocked user with the
 * day of the block and 解除屏蔽 (ListItemRenderer's rows), which asks first and then runs [UnblockUserJob].
 */
@Composable
fun BlockListScreen(onBack: () -> Unit, vm: BlacklistViewModel?) {
    // With a null argument the view model comes from the composition's ViewModelStoreOwner, so
    // recompositions keep getting the same instance.
    val model = vm ?: viewModel<BlacklistViewModel>()
    val users = model.users.collectAsState()
    val loaded = model.loaded.collectAsState()
    // Holds the user waiting for confirmation. Null means no dialog is shown; any other value
    // shows the dialog for that user.
    val confirming = remember { mutableStateOf<JsonObject?>(null) }
    // This is a separate copy of the users because the body takes MutableState<Any?> rather than a
    // StateFlow. The effect below keeps it in step.
    val rows = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    c_2.K("mine_blockList")
    c_2.G(model.stringEvents)
    // Keyed on Unit, so it runs once per entry into composition and not on every recomposition.
    LaunchedEffect(Unit) { model.load() }
    // Keyed on the list itself, so each new list from `users` restarts the effect and copies that
    // list into `rows`.
    LaunchedEffect(users.value) { rows.value = users.value }
    // The page's body is ComposeScreenLambda kind 2: the hint once loaded with nobody blocked,
    // else the blocked users' rows (ListItemRenderer's), whose button puts the user in `confirming`.
    val loadedState = remember { mutableStateOf<Any?>(false) }
    // Assigned on every recomposition. The remembered body holds this same state object, so it has
    // to be updated in place to see the current loaded flag.
    loadedState.value = loaded.value
    // The casts fit the lambda's MutableState<Any?> parameters. The lambda is remembered without
    // keys, so it keeps these first state objects, which are themselves remembered.
    @Suppress("UNCHECKED_CAST")
    val body = remember { ComposeScreenLambda(rows as MutableState<Any?>, loadedState, confirming as MutableState<Any?>, 2) }
    // The body is invoked by hand with the scaffold's padding, the current composer and 0 as its
    // changed flags.
    ScaffoldWithBack("屏蔽管理", onBack) { padding ->
        Box(Modifier.fillMaxSize().background(ColorPalette.background)) { body(padding, currentComposer, 0) }
    }
    // Read into a local so the confirm lambda captures a non-null user even after `confirming` is
    // cleared.
    val user = confirming.value
    if (user != null) {
        // Dismissing, 取消 and 解除 all clear `confirming`. 解除 launches the job first and then clears
        // it, so the dialog closes without waiting for the job to finish.
        AlertDialog(
            onDismissRequest = { confirming.value = null },
            title = { Text("解除屏蔽") },
            text = { Text("解除后你们将恢复互相可见对方的内容，可随时再次屏蔽。") },
            confirmButton = {
                TextButton(onClick = {
                    model.viewModelScope.launch(block = UnblockUserJob(user, model, {}, null))
                    confirming.value = null
                }) { Text("解除") }
            },
            dismissButton = { TextButton(onClick = { confirming.value = null }) { Text("取消") } },
        )
    }
}
