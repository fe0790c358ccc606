/*
 * Renders one of twelve screen fragments, chosen by an integer kind, as a Compose content lambda
 * that receives a receiver, a Composer and a flag value. Each secondary constructor fixes a kind
 * and places its arguments in four untyped slots. invoke hands the receiver to render, which
 * switches on kind and casts the receiver and the slots to the types that branch expects. The
 * fragments share no state with one another. Each reads MutableState, SnapshotStateMap or
 * JsonObject values supplied by the caller and passes callbacks, built from helper classes and
 * mostly wrapped in remember, to the widgets. A kind paired with the wrong receiver or slot types
 * fails with ClassCastException at the first cast.
 */
package app.ui.compose

import account.AccountLabels
import account.BindPhoneViewModel
import account.CallbackAction
import account.ChangePhoneViewModel
import account.CodeUpdater
import account.FormLabels
import account.ForwardAction
import account.InfoFormViewModel
import account.ReportRecordsViewModel
import actions.ClickAction
import actions.LoadAction
import address.AddressAction
import addresses.AddressLabels
import app.address.AddressViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import components.LoadMoreEffect
import components.SectionCard
import components.StepButton
import app.profile.rememberFaIcon as faIcon
import components.stringList
import app.util.adaptiveHeight as screenHeightFraction
import handlers.ConfirmAction
import home.HomeNavGraph
import app.json.jsonValue as jsonString
import app.json.orDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import lists.AddImageTile
import lists.ListContent
import remind.BulkSelectAction
import remind.ChipButton
import remind.QueryClearAction
import remind.QueryUpdater
import remind.RemindRuleItem
import remind.SearchFieldDecoration
import report.CardContent
import app.report.ReportViewModel
import sheets.SheetAction
import state.StateUpdater
import state.ToggleAction
import app.theme.AppColors
import widgets.CountdownLabel
import widgets.FormSubmitAction
import widgets.ImageTileContent
import app.navigation.runComposable
import app.ui.compose.EmptyPlaceholder as EmptyView
import app.ui.compose.LoadIcon as RemoteImage

/**
 * owner, data, action and handler are untyped slots, and their meaning depends on kind. For
 * example, kind 8 reads owner as a Context and data as a MutableState, while kind 10 reads owner
 * as a two-argument callback. The unchecked casts suppressed here are the generic ones such as
 * MutableState<String> and SnapshotStateMap<String, Boolean>. They are not checked at runtime, so
 * a wrong element type only fails later, where a value is used.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val data: Any?,
    @JvmField val action: Any?,
    @JvmField val handler: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Builds kind 8, the step buttons. The arguments land in owner = context, data = state, action
     * = onNext and handler = onBack. These are the slots renderStepButtons casts back to Context,
     * MutableState, (Any?) -> Unit and () -> Unit.
     */
    constructor(context: Context, state: MutableState<*>, onBack: () -> Unit, onNext: (Any?) -> Unit) :
        this(8, context, state, onNext, onBack)

    /**
     * Builds kind 7, the brand card: owner = brand, data = clues, action = expanded, handler =
     * onToggle. These match the casts in renderBrandListCard.
     */
    constructor(onToggle: () -> Unit, clues: List<*>, brand: JsonObject, expanded: MutableState<Boolean>) :
        this(7, brand, clues, expanded, onToggle)

    /**
     * Takes the kind explicitly and reorders its arguments into the primary slots. Kinds 0, 1, 3,
     * 4, 5, 6, 9 and every value outside 0..10 can only be built this way or through the primary
     * constructor. The marker argument is not stored.
     */
    constructor(data: Any?, action: Any?, owner: Any?, handler: Any?, kind: Int, marker: Boolean) :
        this(kind, owner, data, action, handler)

    /**
     * Builds kind 10, the breed picker. onSelect goes to owner, breeds to data, query to action
     * and onDismiss to handler. renderBreedPicker reads them back from those slots.
     */
    constructor(breeds: List<*>, onSelect: (Any?, Any?) -> Unit, onDismiss: () -> Unit, query: MutableState<String>) :
        this(10, onSelect, breeds, query, onDismiss)

    /**
     * Builds kind 2, the home navigation host: owner = navController, data = scope, action =
     * onNavigate, handler = snackbarHostState.
     */
    constructor(
        navController: NavHostController,
        onNavigate: (Any?) -> Unit,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
    ) : this(2, navController, scope, onNavigate, snackbarHostState)

    /**
     * p1 is the receiver the caller's layout supplies: a ColumnScope for kinds 0, 1, 7, 9, 10 and
     * the fallback, or PaddingValues for kinds 2 to 6 and 8. p2 must be a Composer or the cast
     * throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Runs the composable content with the composer and change flags handed in by Compose.
        runComposable(p2 as Composer) { render(p1) }
        // Always returns Unit, so callers get a value that fits the Any return type of Function3.
        return Unit
    }

    @Composable
    private fun render(receiver: Any?) {
        // Every kind outside 0..10, including negative ones, falls through to the address card. No
        // kind is rejected here; a mismatch surfaces only as a cast failure inside the chosen
        // branch.
        when (kind) {
            0 -> (receiver as ColumnScope).renderModalBottomSheet()
            1 -> (receiver as ColumnScope).renderReportCard()
            2 -> renderHomeNavHost(receiver as PaddingValues)
            3 -> renderForm(receiver as PaddingValues)
            4 -> renderBindForm(receiver as PaddingValues)
            5 -> renderChangeForm(receiver as PaddingValues)
            6 -> renderReportRecords(receiver as PaddingValues)
            7 -> (receiver as ColumnScope).renderBrandListCard()
            8 -> renderStepButtons(receiver as PaddingValues)
            9 -> (receiver as ColumnScope).renderRemindBottomSheet()
            10 -> (receiver as ColumnScope).renderBreedPicker()
            else -> (receiver as ColumnScope).renderAddressCard()
        }
    }

    @Composable
    private fun ColumnScope.renderModalBottomSheet() {
        // Slots for kind 0: owner is the title text, data the option list, action the selection
        // callback and handler the dismiss callback.
        val options = data as List<*>
        val onSelect = action as (Any?) -> Unit
        val onDismiss = handler as () -> Unit
        Text(
            text = owner as String,
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            color = AppColors.TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        // The list is capped in height by screenHeightFraction with 0.55f, 320 and 540, so a long
        // option list scrolls inside the sheet instead of pushing the cancel button off screen.
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
        // The list content lambda is remembered on options, onSelect and onDismiss, so it is
        // rebuilt only when one of those three changes.
        LazyColumn(
            modifier = Modifier.heightIn(max = screenHeightFraction(0.55f, 320, 540)),
            content = remember(options, onSelect, onDismiss) { ListContent(options, onSelect, onDismiss, 2) },
        )
        Spacer(Modifier.height(8.dp))
        // Modifier order matters here. The horizontal padding comes first, so the 12 dp margins
        // stay outside the grey background and the click area. clip precedes background, so the
        // fill takes the 10 dp corners. The vertical padding is applied after clickable, so those
        // 14 dp are still tappable.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFF7F7F7))
                .clickable(onClick = remember(onDismiss) { SheetAction(3, onDismiss) })
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label is a fixed escaped string.
            Text(text = "\u53d6\u6d88", color = AppColors.TextPrimary, fontSize = 16.sp)
        }
        Spacer(Modifier.height(20.dp))
    }

    @Composable
    private fun ColumnScope.renderReportCard() {
        // Slots for kind 1: owner is the image URL list state, data a ReportViewModel, and action
        // and handler are two MutableStates passed to the add tile.
        Text(text = "\u56fe\u7247\u8bc1\u636e", color = Color(0xFF333333), fontSize = 15.sp)
        Spacer(Modifier.height(4.dp))
        Text(
            text = "\u8bf7\u4e0a\u4f20\u5bf9\u65b9\u7684\u8fdd\u89c4\u622a\u56fe/\u56fe\u7247\u8bc1\u636e\uff08\u4e0a\u9650 9 \u5f20\uff09",
            color = Color(0xFF999999),
            fontSize = 11.sp,
        )
        Spacer(Modifier.height(8.dp))
        // The tile list is rebuilt on every recomposition from the current image list. Reading
        // images.value here subscribes this fragment to changes in that list.
        val tiles = ArrayList<@Composable () -> Unit>()
        val images = owner as MutableState<List<String>>
        // Each existing image becomes a tile that carries its index, with the view model passed
        // alongside.
        images.value.forEachIndexed { index, url ->
            tiles.add(ImageTileContent(data as ReportViewModel, url, index, 1))
        }
        // At most nine images; the add tile only shows below that.
        if (images.value.size < 9) {
            // The add tile is always appended last, after the image tiles.
            tiles.add(AddImageTile(action as MutableState<*>, handler as MutableState<*>, 2))
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tiles are laid out four per row. For example, 5 images plus the add tile give 6
            // tiles, in rows of 4 and 2. With 9 images there is no add tile, giving rows of 4, 4
            // and 1.
            tiles.chunked(4).forEach { rowTiles ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    rowTiles.forEach { tile -> tile() }
                }
            }
        }
    }

    @Composable
    private fun renderHomeNavHost(padding: PaddingValues) {
        // Slots for kind 2: owner is the NavHostController, data a CoroutineScope, action the
        // navigate callback and handler the SnackbarHostState.
        val onNavigate = action as (Any?) -> Unit
        val scope = data as CoroutineScope
        val snackbarHostState = handler as SnackbarHostState
        // NavHost needs the graph built by HomeNavGraph to contain a route named tab_home, since
        // that is the start destination.
        NavHost(
            navController = owner as NavHostController,
            startDestination = "tab_home",
            modifier = Modifier.padding(padding),
            builder = remember(onNavigate, scope, snackbarHostState) {
                // The graph builder is remembered on the callback, scope and snackbar state, so a
                // new one of any of these rebuilds the graph.
                HomeNavGraph(onNavigate, scope, snackbarHostState)
            },
        )
    }

    @Composable
    private fun renderForm(padding: PaddingValues) {
        // Slots for kind 3: data, action and handler are the three text field states, and owner is
        // the InfoFormViewModel.
        Column(Modifier.padding(padding).padding(16.dp)) {
            val first = data as MutableState<String>
            // The field shows first.value and writes back only through the updater, so typing has
            // no effect unless StateUpdater changes that state.
            OutlinedTextField(
                value = first.value,
                onValueChange = remember { StateUpdater(first, 10) },
                modifier = Modifier.fillMaxWidth(),
                label = FormLabels.firstField,
            )
            Spacer(Modifier.height(12.dp))
            val second = action as MutableState<String>
            OutlinedTextField(
                value = second.value,
                onValueChange = remember { StateUpdater(second, 11) },
                modifier = Modifier.fillMaxWidth(),
                label = FormLabels.secondField,
            )
            Spacer(Modifier.height(12.dp))
            val third = handler as MutableState<String>
            OutlinedTextField(
                value = third.value,
                onValueChange = remember { StateUpdater(third, 12) },
                modifier = Modifier.fillMaxWidth(),
                label = FormLabels.thirdField,
            )
            Spacer(Modifier.height(24.dp))
            val viewModel = owner as InfoFormViewModel
            // The submit action is keyed only on viewModel but captures all three field states, so
            // it relies on them being the same instances as well.
            PrimaryButton(
                label = "\u63d0\u4ea4",
                onClick = remember(viewModel) { FormSubmitAction(10, first, second, viewModel, third) },
            )
        }
    }

    @Composable
    private fun renderBindForm(padding: PaddingValues) {
        // Slots for kind 4: data is the phone state, action the code state, handler a numeric
        // countdown state and owner the BindPhoneViewModel.
        Column(
            Modifier.padding(padding)
                .fillMaxSize()
                .background(AppColors.Background)
                .padding(15.dp)
        ) {
            // Modifier order: the grey outer background shows through the 15 dp outer padding
            // around this white rounded card.
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .padding(horizontal = 15.dp, vertical = 20.dp)
            ) {
                val phone = data as MutableState<String>
                OutlinedTextField(
                    value = phone.value,
                    onValueChange = remember { StateUpdater(phone, 27) },
                    modifier = Modifier.fillMaxWidth(),
                    label = AccountLabels.bindPhoneLabel,
                )
                Spacer(Modifier.height(10.dp))
                val viewModel = owner as BindPhoneViewModel
                val code = action as MutableState<String>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) makes the code field take whatever width the 8 dp spacer and the
                    // button leave in the row.
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = remember { StateUpdater(code, 28) },
                        modifier = Modifier.weight(1f),
                        label = AccountLabels.bindCodeLabel,
                    )
                    Spacer(Modifier.width(8.dp))
                    val countdown = handler as MutableState<out Number>
                    // The send button is enabled only when the countdown reads exactly 0. For
                    // example, a value of 45 disables it, and the label comes from CountdownLabel.
                    // toInt() truncates, so a fractional value such as 0.5 also counts as 0.
                    Button(
                        onClick = remember(viewModel) { ClickAction(16, viewModel, phone) },
                        modifier = Modifier.height(48.dp),
                        enabled = countdown.value.toInt() == 0,
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFA86A3E)),
                        content = CountdownLabel(countdown, 17),
                    )
                }
                Spacer(Modifier.height(24.dp))
                // The confirm box passes both the phone and code states to ConfirmAction, keyed on
                // viewModel only.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFF28B4A1))
                        .clickable(onClick = remember(viewModel) { ConfirmAction(phone, viewModel, code, 15) }),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "\u786e\u8ba4\u7ed1\u5b9a", color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    @Composable
    private fun renderChangeForm(padding: PaddingValues) {
        // Slots for kind 5 mirror kind 4, with a ChangePhoneViewModel as owner. The layout is the
        // same, but the identifiers passed to the actions differ.
        Column(
            Modifier.padding(padding)
                .fillMaxSize()
                .background(AppColors.Background)
                .padding(15.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .padding(horizontal = 15.dp, vertical = 20.dp)
            ) {
                val phone = data as MutableState<String>
                OutlinedTextField(
                    value = phone.value,
                    onValueChange = remember { StateUpdater(phone, 29) },
                    modifier = Modifier.fillMaxWidth(),
                    label = AccountLabels.changePhoneLabel,
                )
                Spacer(Modifier.height(10.dp))
                val viewModel = owner as ChangePhoneViewModel
                val code = action as MutableState<String>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Unlike the bind form, the code field is updated through CodeUpdater rather
                    // than StateUpdater.
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = remember { CodeUpdater(code, 0) },
                        modifier = Modifier.weight(1f),
                        label = AccountLabels.changeCodeLabel,
                    )
                    Spacer(Modifier.width(8.dp))
                    val countdown = handler as MutableState<out Number>
                    // As in the bind form, sending is possible only while the countdown holds 0.
                    Button(
                        onClick = remember(viewModel) { ClickAction(17, viewModel, phone) },
                        modifier = Modifier.height(48.dp),
                        enabled = countdown.value.toInt() == 0,
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFA86A3E)),
                        content = CountdownLabel(countdown, 18),
                    )
                }
                Spacer(Modifier.height(24.dp))
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFF28B4A1))
                        .clickable(onClick = remember(viewModel) { ConfirmAction(phone, viewModel, code, 16) }),
                    contentAlignment = Alignment.Center,
                ) {
                    // The confirm label is a fixed escaped string.
                    Text(text = "\u5b8c\u6210", color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    @Composable
    private fun renderReportRecords(padding: PaddingValues) {
        // Slots for kind 6: data is the record list state, action a selection state, handler the
        // loading flag state and owner the ReportRecordsViewModel.
        Box(
            Modifier.padding(padding)
                .fillMaxSize()
                .background(AppColors.Background)
                .padding(10.dp)
        ) {
            val records = data as MutableState<List<*>>
            // An empty list shows only the placeholder; no list state or load-more effect is
            // created.
            if (records.value.isEmpty()) {
                EmptyView("\u6682\u65e0\u4e3e\u62a5\u8bb0\u5f55")
            } else {
                // The list state is remembered only inside this branch. If the records become
                // empty and later refill, a fresh state is created and the scroll position starts
                // at the top.
                val listState = rememberLazyListState()
                val loading = (handler as MutableState<Boolean>).value
                val viewModel = owner as ReportRecordsViewModel
                // LoadMoreEffect watches the list state together with the current loading flag.
                // The LoadAction it is given is rebuilt only when the view model changes.
                LoadMoreEffect(listState, 0, loading, remember(viewModel) { LoadAction(16, viewModel) })
                val selected = action as MutableState<*>
                // The content lambda is keyed on the records state holder itself, not on its list
                // value. A new list assigned to the same MutableState does not, by that alone,
                // recreate the lambda.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    content = remember(records, selected, viewModel) { ListContent(records, viewModel, selected, 10) },
                )
            }
        }
    }

    @Composable
    private fun ColumnScope.renderBrandListCard() {
        // Slots for kind 7: owner is the brand JsonObject, data the clue list, action the expanded
        // state and handler the toggle callback.
        val brand = owner as JsonObject
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every JSON text passes through orDefault with its fallback as the first argument.
            // The cover image falls back to an empty string.
            RemoteImage(
                orDefault("", jsonString(brand, "coverImage")),
                Modifier.size(40.dp).clip(CircleShape),
            )
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = orDefault("\u5bfb\u5ba0", jsonString(brand, "title")),
                    color = AppColors.Primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
                Text(
                    text = orDefault("", jsonString(brand, "description")),
                    color = AppColors.TextPrimary,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        val expanded = action as MutableState<Boolean>
        val onToggle = handler as () -> Unit
        // The link text switches with expanded.value. The ToggleAction is keyed only on onToggle
        // but captures the expanded state.
        Text(
            text = if (expanded.value) "\u6536\u8d77\u7ebf\u7d22" else "\u7ebf\u7d22\u8be6\u60c5",
            modifier = Modifier.clickable(onClick = remember(onToggle) { ToggleAction(onToggle, expanded, 3) }),
            color = AppColors.Accent,
            fontSize = 12.sp,
        )
        // Clues are read and drawn only while expanded. When collapsed, the clue list is not
        // touched.
        if (expanded.value) {
            Spacer(Modifier.height(8.dp))
            val clues = data as List<*>
            if (clues.isEmpty()) {
                Text(text = "\u6682\u65e0\u7ebf\u7d22", color = AppColors.TextSecondary, fontSize = 12.sp)
            } else {
                Column(Modifier.padding(start = 6.dp)) {
                    // Every clue item must be a JsonObject, or the cast throws during composition.
                    clues.forEach { item ->
                        val clue = item as JsonObject
                        Row(verticalAlignment = Alignment.Top) {
                            Box(Modifier.size(8.dp).clip(CircleShape).background(Color(0xFF5758F6)))
                            Spacer(Modifier.width(8.dp))
                            Column(Modifier.weight(1f).padding(bottom = 10.dp)) {
                                // The header joins nickname, time and location as nickname: time
                                // location. For example, Ann, 10:30 and Park give "Ann: 10:30
                                // Park". A missing nickname uses the escaped fallback, and missing
                                // time or location leave empty pieces but keep the separators.
                                Text(
                                    text = orDefault("\u7528\u6237\u63d0\u4f9b", jsonString(clue, "nickName")) + ": " +
                                        orDefault("", jsonString(clue, "clueTime")) + " " +
                                        orDefault("", jsonString(clue, "locationName")),
                                    color = AppColors.TextPrimary,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    text = orDefault("", jsonString(clue, "description")),
                                    color = AppColors.TextSecondary,
                                    fontSize = 11.sp,
                                )
                                // The images field is read raw from the clue and converted by
                                // stringList; the row is drawn only when that list is non-empty.
                                val images = stringList(clue["images"])
                                if (images.isNotEmpty()) {
                                    Spacer(Modifier.height(6.dp))
                                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                        // Only the first three images are shown; a tap previews the whole set.
                                        images.take(3).forEachIndexed { index, url ->
                                            RemoteImage(
                                                url,
                                                Modifier.size(80.dp)
                                                    .clip(RoundedCornerShape(6.dp))
                                                    .previewOnClick(images, index),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun renderStepButtons(padding: PaddingValues) {
        // verticalScroll comes before the inner padding, so the 16 dp padding scrolls with the
        // content.
        Column(
            Modifier.padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            SectionCard(CardContent(8, owner as Context, data as MutableState<*>))
            Spacer(Modifier.height(24.dp))
            Row(Modifier.fillMaxWidth()) {
                val onBack = handler as () -> Unit
                // Both step buttons take weight(1f), so they split the row width equally after the
                // 16 dp spacer.
                StepButton(
                    "\u4e0a\u4e00\u6b65",
                    Color(0xFFE6AC82),
                    Modifier.weight(1f),
                    remember(onBack) { CallbackAction(18, onBack) },
                )
                Spacer(Modifier.width(16.dp))
                val onNext = action as (Any?) -> Unit
                // The forward action wraps onNext and is rebuilt only when that callback changes.
                StepButton(
                    "\u4e0b\u4e00\u6b65",
                    AppColors.Primary,
                    Modifier.weight(1f),
                    remember(onNext) { ForwardAction(onNext, 22) },
                )
            }
            Spacer(Modifier.height(12.dp))
        }
    }

    @Composable
    private fun ColumnScope.renderRemindBottomSheet() {
        // Slots for kind 9: data is the rule list, owner a SnapshotStateMap from ruleId to a
        // switch flag, action the save callback and handler a Context.
        val rules = data as List<*>
        val switches = owner as SnapshotStateMap<String, Boolean>
        Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFFDFAF3))
                .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both bulk chips act on the same rules and switches and differ only in their last
            // argument. They are remembered on rules alone.
            ChipButton("\u5168\u9009", remember(rules) { BulkSelectAction(rules, switches, 0) })
            Spacer(Modifier.width(10.dp))
            ChipButton("\u5168\u53d6\u6d88", remember(rules) { BulkSelectAction(rules, switches, 1) })
            Spacer(Modifier.width(10.dp))
            val onSave = action as (Any?) -> Unit
            // The save action receives the rules, the callback and the switch map together, so
            // saving reads the switches as they stand at the moment of the click.
            Box(
                modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(30.dp))
                    .background(AppColors.PrimaryFill)
                    .clickable(onClick = remember(rules, onSave) { ConfirmAction(rules, onSave, switches, 22) })
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "\u4fdd\u5b58\u8bbe\u7f6e",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        val context = handler as Context
        // Rules are drawn in list order. Each item must be a JsonObject, or the cast throws.
        rules.forEachIndexed { index, item ->
            val rule = item as JsonObject
            val ruleId = orDefault("", jsonString(rule, "ruleId"))
            // Reading the SnapshotStateMap here subscribes this fragment to that entry. A rule
            // whose ruleId has no entry, or whose entry is false, counts as off.
            val enabled = switches[ruleId] == true
            // Every rule except the last gets a divider. For example, three rules give dividers
            // after indices 0 and 1 only.
            val showDivider = index < rules.size - 1
            // The two actions are remembered per position and keyed on ruleId, so reordering the
            // rules rebuilds them. Two rules with the same ruleId share one map entry.
            RemindRuleItem(
                rule,
                enabled,
                showDivider,
                remember(ruleId) { ClickAction(23, switches, ruleId) },
                remember(ruleId, context) { ConfirmAction(switches, ruleId, context, 23) },
            )
        }
    }

    @Composable
    private fun ColumnScope.renderBreedPicker() {
        // Slots for kind 10: action is the query state, data the already-filtered breed list,
        // owner the selection callback and handler the dismiss callback.
        Text(
            text = "\u9009\u62e9\u54c1\u79cd",
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp),
            color = AppColors.TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        val query = action as MutableState<String>
        Box(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color(0xFFF5F5F5))
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    faIcon("fas fa-search"),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = AppColors.TextSecondary,
                )
                Spacer(Modifier.width(8.dp))
                // The field is single-line and writes through QueryUpdater. Its decoration box
                // receives the same query state.
                BasicTextField(
                    value = query.value,
                    onValueChange = remember { QueryUpdater(query, 10) },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 14.sp),
                    singleLine = true,
                    decorationBox = SearchFieldDecoration(query, 6),
                )
                // The clear icon is shown only while the query is non-empty, so clearing it
                // removes the icon on the next recomposition.
                if (query.value.isNotEmpty()) {
                    Icon(
                        faIcon("fas fa-times"),
                        contentDescription = "\u6e05\u9664",
                        modifier = Modifier.size(14.dp).clickable(onClick = remember { QueryClearAction(query, 3) }),
                        tint = AppColors.TextHint,
                    )
                }
            }
        }
        HorizontalDivider(Modifier.padding(top = 6.dp), thickness = 0.5.dp, color = AppColors.Divider)
        val breeds = data as List<*>
        val onDismiss = handler as () -> Unit
        // This fragment does no filtering itself; it only branches on whether the list it was
        // given is empty.
        if (breeds.isEmpty()) {
            Box(
                Modifier.fillMaxWidth().padding(vertical = 40.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "\u65e0\u5339\u914d\u54c1\u79cd", color = AppColors.TextHint, fontSize = 14.sp)
            }
        } else {
            val onSelect = owner as (Any?, Any?) -> Unit
            // The list height is capped at 420 dp, so long results scroll inside the sheet.
            LazyColumn(
                modifier = Modifier.heightIn(max = 420.dp),
                content = remember(breeds, onSelect, onDismiss) { ListContent(breeds, onSelect, onDismiss, 13) },
            )
        }
        Spacer(Modifier.height(8.dp))
        // The cancel box uses the same modifier order as the option sheet, so its vertical padding
        // stays tappable while the horizontal margins do not.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFF7F7F7))
                .clickable(onClick = remember(onDismiss) { CallbackAction(26, onDismiss) })
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "\u53d6\u6d88", color = AppColors.TextPrimary, fontSize = 16.sp)
        }
        Spacer(Modifier.height(20.dp))
    }

    @Composable
    private fun ColumnScope.renderAddressCard() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Slots for the fallback kind: handler is the address JsonObject, data a
            // CoroutineScope, action the AddressViewModel and owner the address id string.
            val address = handler as JsonObject
            Column(Modifier.weight(1f)) {
                // Name and phone are joined by two spaces, and each falls back to an empty string,
                // so with both missing the line holds only the two spaces.
                Text(
                    text = orDefault("", jsonString(address, "receiverName")) + "  " +
                        orDefault("", jsonString(address, "receiverPhone")),
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = orDefault("", jsonString(address, "receiverAddress")),
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                )
            }
            val scope = data as CoroutineScope
            val viewModel = action as AddressViewModel
            val addressId = owner as String
            // The button action captures the scope, view model and address id, and is rebuilt when
            // any of them changes.
            TextButton(
                onClick = remember(scope, viewModel, addressId) { AddressAction(scope, viewModel, addressId, 3) },
                content = AddressLabels.actionLabel,
            )
        }
    }
}
