/*
 * Renders one of four screens from a single composable lambda, chosen by an integer kind that is
 * fixed at construction. Content comes from five shared MutableState holders plus a model and a
 * callback, and what each holds depends on the kind. The general constructor takes the kind
 * explicitly, while the PageListViewModel and CommentViewModel2 constructors fix it at 1 and 0.
 * invoke casts every field to the type its branch expects, so callers must pass values of matching
 * types (Number, List, String, Boolean) or a ClassCastException is thrown during composition.
 * Click and change handlers are small action objects wrapped in remember, so they survive
 * recomposition and are rebuilt only when their keys change.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ModelAction
import app.handler.CallbackDispatcher
import app.cards.FrontImageCard
import app.ui.compose.NetworkImage
import app.ui.compose.RouteLambda
import app.common.SubmitButton
import app.ui.compose.previewOnClick as clickToPreview
import app.core.AppGlobals.sp
import app.pet.FormLabel as FieldLabel
import app.pet.FormTextField
import app.pet.EditItemViewModel as ItemEditViewModel
import app.item.PositionSelector
import app.item.ShowPickerAction
import app.item.TextChangeLambda
import app.layout.FilterMenuContent
import app.layout.SubmitHandler
import app.lists.FollowerListContent
import app.message.DismissMenuAction
import app.message.HeaderClickAction
import app.message.MessageListContent
import app.chat.order.PageListViewModel
import app.theme.ColorPalette.AccentColor
import app.theme.AppColors.PageBackground
import app.theme.AppColors.TextHint
import app.theme.AppColors.TextPrimary
import app.profile.StateSetterAction as StateClickAction
import app.verify.ValueChangeLambda
import app.profile.FlagsViewModel as VerifyViewModel
import com.torvevel.babyfriend.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import java.util.Locale

// Shared content lambda: 0 = comment sheet, 1 = message page, 2 = real-name verification page, else = item extra fields.
class PageContentLambda : @Composable (Any?) -> Unit {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls through to the
     * item-fields branch.
     */
    @JvmField val screenKind: Int
    /**
     * Holds the selected index (a Number) for kind 0, the message list for kind 1, the front image
     * URL for kind 2 and the remark text otherwise.
     */
    @JvmField val primaryValue: MutableState<Any?>
    /**
     * Cast to a (Any?) -> Any? function for kinds 0 and 1, to VerifyViewModel for kind 2, and to a
     * MutableState holding the barcode text otherwise.
     */
    @JvmField val callback: Any?
    @JvmField val listValue: MutableState<Any?>
    /**
     * For kind 0 it is handed to SetIdsAndShowAction; for kind 1 it is the filter type read as
     * Int?; for kind 2 the back image URL; otherwise the custom position text.
     */
    @JvmField val secondaryValue: MutableState<Any?>
    /**
     * For kind 0 it is handed to the show action; for kind 1 it is the Boolean menu-expanded flag;
     * for kind 2 the uploading flag; otherwise the picker state.
     */
    @JvmField val loadingState: MutableState<Any?>
    /**
     * For kind 0 it is handed to the show action; for kind 1 it is the selected tab as a Number (0
     * shows messages, anything else shows follows); for kind 2 the submitting flag; otherwise the
     * price text.
     */
    @JvmField val flagValue: MutableState<Any?>
    /**
     * A CommentViewModel2 for kind 0, a PageListViewModel for kind 1, a MutableState holding a
     * Boolean verified flag for kind 2, and an ItemEditViewModel otherwise.
     */
    @JvmField val model: Any?

    constructor(
        screenKind: Int,
        primaryValue: MutableState<Any?>,
        listValue: MutableState<Any?>,
        secondaryValue: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        flagValue: MutableState<Any?>,
        model: Any?,
        callback: Any?
    ) {
        // Stores everything as given with no check that model and callback match screenKind, so a
        // mismatch surfaces only when invoke casts them.
        this.screenKind = screenKind
        this.primaryValue = primaryValue
        this.listValue = listValue
        this.secondaryValue = secondaryValue
        this.loadingState = loadingState
        this.flagValue = flagValue
        this.model = model
        this.callback = callback
    }

    /**
     * Fixes the kind at 1; callback is typed Function1<*, *> here, and invoke later casts it to
     * (Any?) -> Any? without a type check.
     */
    constructor(primaryValue: MutableState<Any?>, callback: Function1<*, *>, listValue: MutableState<Any?>, model: PageListViewModel, secondaryValue: MutableState<Any?>, loadingState: MutableState<Any?>, flagValue: MutableState<Any?>) {
        this.screenKind = 1
        this.primaryValue = primaryValue
        this.callback = callback
        this.listValue = listValue
        this.model = model
        this.secondaryValue = secondaryValue
        this.loadingState = loadingState
        this.flagValue = flagValue
    }

    /**
     * Fixes the kind at 0 for the comment view model, with the same unchecked callback cast later
     * in invoke.
     */
    constructor(model: CommentViewModel2, callback: Function1<*, *>, primaryValue: MutableState<Any?>, listValue: MutableState<Any?>, secondaryValue: MutableState<Any?>, loadingState: MutableState<Any?>, flagValue: MutableState<Any?>) {
        this.screenKind = 0
        this.model = model
        this.callback = callback
        this.primaryValue = primaryValue
        this.listValue = listValue
        this.secondaryValue = secondaryValue
        this.loadingState = loadingState
        this.flagValue = flagValue
    }

    /**
     * Both helpers run identical steps, so they return the same result for every input.
     */
    companion object {
        // Reads a JSON flag, also accepting the strings "true" and "1".
        @JvmStatic
        fun readBooleanFlag (json: JsonObject, key: String): Boolean {
            // A missing key, or a value that is an object or an array, yields false.
            val element = json [key] as? JsonPrimitive ?: return false
            val flag = element.booleanOrNull
            // A value whose text parses as a boolean is returned directly.
            if (flag != null) return flag
            // JSON null has no content, so it yields false.
            val content = element.contentOrNull ?: return false
            // Locale.ROOT keeps lowercasing independent of the device language. For example,
            // "TRUE" becomes "true" and returns true, 1 or "1" returns true, and "0" or "yes"
            // returns false.
            val lower = content.lowercase(Locale.ROOT)
            return lower == "true" || lower == "1"
        }

        /**
         * Same steps and same results as readBooleanFlag.
         */
        @JvmStatic
        fun readBooleanFlagValue (json: JsonObject, key: String): Boolean {
            val element = json [key] as? JsonPrimitive ?: return false
            val flag = element.booleanOrNull
            if (flag != null) return flag
            val content = element.contentOrNull ?: return false
            val lower = content.lowercase(Locale.ROOT)
            return lower == "true" || lower == "1"
        }
    }

    /**
     * The receiver is cast to PaddingValues only by kinds 1 and 2; kind 0 and the item-fields
     * branch ignore it. The item-fields branch emits its fields straight into the caller's layout
     * scope without wrapping them in a container of its own.
     */
    @Composable
    override fun invoke(receiver: Any?) {
        when (screenKind) {
            0 -> {
                // The state values are cast immediately, so a null or wrongly typed value fails
                // here before anything is drawn.
                val selectedIndex = (primaryValue.value as Number).toInt()
                val listItems = listValue.value as List<*>
                val viewModel = model as CommentViewModel2
                // collectAsState subscribes to the flow, so each new replyItems emission
                // recomposes this branch.
                val replyItems = viewModel.replyItems.collectAsState().value as List<*>
                // Keyed on the view model, these actions keep one instance across recompositions
                // and are rebuilt only when a different view model arrives, so the lambdas passed
                // on stay stable.
                val dismissAction = remember(viewModel) { ViewModelAction(viewModel, 1) }
                val submitHandler = remember(viewModel) { CommentSubmitHandler(viewModel, 0) }
                val onAction = callback as (Any?) -> Any?
                val routeAction = remember(onAction) { RouteLambda(onAction, 5) }
                val dispatcher = remember(viewModel) { CallbackDispatcher(5, viewModel) }
                // Remembered without a key, so it is built once; it captures the state holder
                // objects themselves rather than their current values.
                val showAction = remember { SetIdsAndShowAction(secondaryValue, loadingState, flagValue, 2) }
                val authorId = viewModel.authorId.collectAsState().value as String
                // A blank author id skips the preference read and gives false, e.g. "" or "  ".
                // Otherwise the id is compared with the stored "user_id", and a missing preference
                // falls back to "", which can never equal a non-blank id.
                val isAuthor: Boolean = if (!authorId.isBlank()) {
                    val userId = sp.getString("user_id", "")
                    authorId == (userId ?: "")
                } else {
                    false
                }
                com.bumptech.glide.e_2.h(selectedIndex, listItems, replyItems, dismissAction, submitHandler, routeAction, dispatcher, showAction, isAuthor)
            }
            1 -> {
                val padding = receiver as PaddingValues
                val viewModel = model as PageListViewModel
                // In this branch loadingState is reused as the menu-expanded flag and flagValue as
                // the current tab.
                val menuExpanded = loadingState
                val tab = flagValue
                Column(modifier = Modifier.padding(padding).fillMaxSize().background(Color(4294309365L))) {
                    Row(
                        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Box(modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp)) {
                            val filterType = secondaryValue
                            // Filter types 1, 3, 4 and 5 each get their own title. Null, 2 or any
                            // other value uses the default title; for example, a filter type of 2
                            // shows the default.
                            val title = when (filterType.value as Int?) {
                                1 -> "\u8D5E\u4E0E\u6536\u85CF"
                                3 -> "@\u63D0\u53CA"
                                4 -> "\u6536\u5230\u7684\u8BC4\u8BBA"
                                5 -> "\u53D1\u51FA\u7684\u8BC4\u8BBA"
                                else -> "\u5168\u90E8\u6D88\u606F"
                            }
                            val onTitleClick = remember(viewModel) { HeaderClickAction(viewModel, menuExpanded, 0) }
                            Row(
                                modifier = Modifier.clickable(onClick = onTitleClick),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = title,
                                    color = if ((tab.value as Number).toInt() == 0) Color(4281348403L) else Color(4284506726L),
                                    fontSize = 16.sp,
                                    fontWeight = if ((tab.value as Number).toInt() == 0) FontWeight.Bold else FontWeight.Normal
                                )
                                Text(
                                    text = " \u25BC",
                                    color = Color(4284506726L),
                                    fontSize = 10.sp
                                )
                            }
                            // The menu opens only while the flag is true and tab 0 is shown. For
                            // example, if the flag is still true after switching to tab 1, the
                            // menu stays hidden.
                            val expanded = (menuExpanded.value as Boolean) && (tab.value as Number).toInt() == 0
                            val onDismiss = remember { DismissMenuAction(menuExpanded, 0) }
                            DropdownMenu(
                                expanded = expanded,
                                onDismissRequest = onDismiss,
                                content = { FilterMenuContent(3, viewModel, filterType, menuExpanded, false)(this) }
                            )
                        }
                        val onFollowsClick = remember(viewModel) { ModelAction(12, viewModel) }
                        Box(modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp).clickable(onClick = onFollowsClick)) {
                            Text(
                                text = "\u65B0\u5173\u6CE8\u6211\u7684",
                                color = if ((tab.value as Number).toInt() == 1) Color(4281348403L) else Color(4284506726L),
                                fontSize = 16.sp,
                                fontWeight = if ((tab.value as Number).toInt() == 1) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                    // Any tab value other than 0 shows the follows list.
                    val selectedTab = (tab.value as Number).toInt()
                    val onAction = callback as (Any?) -> Any?
                    if (selectedTab == 0) {
                        val messages = primaryValue
                        // An empty list shows a placeholder text instead of a LazyColumn.
                        if ((messages.value as List<*>).isEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(60.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "\u6682\u65E0\u6D88\u606F", color = TextHint)
                            }
                        } else {
                            val listModifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)
                            // The keys are the state holder and the callback, not the list
                            // contents, so a new list value does not rebuild this content object.
                            val listContent = remember(messages, onAction) { MessageListContent(messages, onAction, 0) }
                            LazyColumn(modifier = listModifier, content = listContent)
                        }
                    } else {
                        val follows = listValue
                        if ((follows.value as List<*>).isEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(60.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "\u6682\u65E0\u66F4\u591A", color = TextHint)
                            }
                        } else {
                            // Same keying as the message list, plus the view model.
                            val listContent = remember(follows, onAction, viewModel) {
                                FollowerListContent(follows, onAction, viewModel, 6)
                            }
                            LazyColumn(modifier = Modifier.fillMaxSize(), content = listContent)
                        }
                    }
                }
            }
            2 -> {
                val padding = receiver as PaddingValues
                // Outer padding is applied before background, so the background starts inside the
                // insets; verticalScroll comes before the inner padding, so that padding scrolls
                // with the content.
                val pageModifier = Modifier.padding(padding).fillMaxSize().background(PageBackground)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                Column(modifier = pageModifier) {
                    Text(
                        text = "\u8BF7\u4E0A\u4F20\u4E8C\u4EE3\u8BC1\u4EF6\u7167\u7247",
                        color = TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = "\u5B9E\u540D\u4FE1\u606F\u4EC5\u7528\u4E8E\u767B\u5F55\u9A8C\u8BC1\u3001\u529F\u80FD\u5B9E\u73B0\u53CA\u5B89\u5168\u4FDD\u62A4\uFF0C\u6211\u4EEC\n\u627F\u8BFA\u4E25\u683C\u4FDD\u62A4\u60A8\u7684\u9690\u79C1\u3002\u611F\u8C22\u60A8\u7684\u4FE1\u4EFB\u3002",
                        color = Color.LightGray,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The URL must be a non-null String or the cast throws.
                    val frontUrl = primaryValue.value as String
                    val pickTarget = listValue
                    // Both picker actions write to listValue and differ only in the integer
                    // passed, 5 for the front card and 6 for the back.
                    val onPickFront = remember { StateClickAction(pickTarget, 5) }
                    FrontImageCard(frontUrl, R.drawable.ic_card_front, onPickFront)
                    Spacer(modifier = Modifier.height(20.dp))
                    val backUrl = secondaryValue.value as String
                    val onPickBack = remember { StateClickAction(pickTarget, 6) }
                    FrontImageCard(backUrl, R.drawable.ic_card_back, onPickBack)
                    Spacer(modifier = Modifier.height(28.dp))
                    val submitting = flagValue
                    val uploading = loadingState
                    // Here model is a MutableState holding a Boolean, not a view model.
                    val verified = model as MutableState<Any?>
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Submitting takes precedence over uploading: if both are true the
                        // submitting label is shown, and if both are false the default label is
                        // shown.
                        val buttonText = if (submitting.value as Boolean) "\u63D0\u4EA4\u8BA4\u8BC1\u4E2D..." else if (uploading.value as Boolean) "\u56FE\u7247\u4E0A\u4F20\u4E2D..." else "\u4E0A\u4F20\u8BA4\u8BC1"
                        val viewModel = callback as VerifyViewModel
                        // Rebuilt only when one of the three states or the view model changes
                        // identity.
                        val onSubmit = remember(uploading, submitting, verified, viewModel) {
                            SubmitHandler(12, uploading, submitting, viewModel, verified)
                        }
                        SubmitButton(buttonText, onSubmit)
                        // The spinner is overlaid at the right end of the button only while
                        // submitting, not while uploading.
                        if (submitting.value as Boolean) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 24.dp).size(20.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        }
                    }
                    // Once verified is true, the panel is appended below the button; the upload
                    // form itself stays visible.
                    if (verified.value as Boolean) {
                        Spacer(modifier = Modifier.height(40.dp))
                        Column(
                            modifier = Modifier.fillMaxWidth().background(Color.White).padding(20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Tapping the image opens a preview of the same address.
                            NetworkImage("https://cdn.example/renzheng.jpg", Modifier.size(180.dp).clickToPreview("https://cdn.example/renzheng.jpg"))
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = "\u60A8\u5DF2\u5B8C\u6210\u5B9E\u540D\u8BA4\u8BC1",
                                color = TextPrimary,
                                fontSize = 18.sp
                            )
                        }
                    }
                }
            }
            else -> {
                // Remark field: multi-line, with a minimum height of 80 dp.
                FieldLabel("\u5907\u6CE8")
                val remark = primaryValue
                val remarkText = remark.value as String
                val onRemarkChange = remember { ValueChangeLambda(remark, 29) }
                FormTextField(remarkText, onRemarkChange, "\u5173\u4E8E\u6B64\u6B21\u7269\u54C1\u8BB0\u5F55\u7684\u5907\u6CE8", singleLine = false, minHeight = 80.dp)
                val spacing = 14.dp
                Spacer(modifier = Modifier.height(spacing))
                FieldLabel("\u4F4D\u7F6E")
                val position = listValue
                val length = (position.value as String).length
                val customPosition = secondaryValue
                // Example: position "" gives ""; "__custom__" with empty custom text gives the
                // placeholder label; "__custom__" with "Shelf" gives "Shelf"; any other position
                // is shown as is.
                val positionText = if (length == 0) "" else if ((position.value as String) == "__custom__") {
                    val custom = customPosition.value as String
                    if (custom.isEmpty()) "\u81EA\u5B9A\u4E49\u2026" else custom
                } else position.value as String
                val pickerState = loadingState
                val onPickPosition = remember { ShowPickerAction(pickerState, 6) }
                PositionSelector(positionText, "\u8BF7\u9009\u62E9\u5E38\u7528\u4F4D\u7F6E", onPickPosition)
                // The custom input appears only while the sentinel is selected, but its text stays
                // in secondaryValue when another position is picked.
                if ((position.value as String) == "__custom__") {
                    Spacer(modifier = Modifier.height(8.dp))
                    val customText = customPosition.value as String
                    val onCustomChange = remember { TextChangeLambda(customPosition, 0) }
                    FormTextField(customText, onCustomChange, "\u8F93\u5165\u81EA\u5B9A\u4E49\u4F4D\u7F6E")
                }
                Spacer(modifier = Modifier.height(spacing))
                FieldLabel("\u7269\u54C1\u4EF7\u683C\uFF08\u5143\uFF09")
                // Price stays a String; KeyboardType.Decimal only changes the keyboard and does
                // not validate what is typed.
                val price = flagValue
                val priceText = price.value as String
                val onPriceChange = remember { TextChangeLambda(price, 1) }
                FormTextField(priceText, onPriceChange, "\u5173\u4E8E\u6B64\u6B21\u7269\u54C1\u7684\u4EF7\u683C", keyboardType = KeyboardType.Decimal)
                Spacer(modifier = Modifier.height(spacing))
                FieldLabel("\u5546\u54C1\u6761\u7801")
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val barcode = callback as MutableState<Any?>
                    val barcodeText = barcode.value as String
                    val onBarcodeChange = remember { TextChangeLambda(barcode, 2) }
                    // weight(1f) lets the text field take the width left after the scan button and
                    // the 8 dp gap.
                    FormTextField(barcodeText, onBarcodeChange, "\u624B\u52A8\u8F93\u5165", modifier = Modifier.weight(1f))
                    val viewModel = model as ItemEditViewModel
                    val onScanClick = remember(viewModel) { ModelAction(19, viewModel) }
                    // The 14 dp spacing is reused as the corner radius. clip comes before
                    // clickable, so the click ripple stays inside the rounded shape, and the
                    // border is drawn on the same shape.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(spacing))
                            .border(1.dp, AccentColor, RoundedCornerShape(spacing))
                            .clickable(onClick = onScanClick)
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                    ) {
                        Text(
                            text = "\u626B\u7801\u5173\u8054",
                            color = AccentColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
