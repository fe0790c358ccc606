/*
 * Draws one of several composable blocks, picked by the integer kind fixed when the instance is
 * built: a pet profile sheet with human-age advice, an account cancel-reason form, a two-field
 * push form, a breed search sheet, dropdown menus, a health form, an image pager with a testing
 * bar, a brand recruitment card, topic tags and a survey card. Each instance carries three untyped
 * slots, owner, valueState and textState, which each branch of invoke casts to the types it needs.
 * The constructor used must therefore fill those slots with matching objects, or the cast fails
 * when the block is drawn. Click handlers are remembered callback objects keyed on the values they
 * capture.
 */
package app.adoption

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountLambdas
import app.account.AccountViewModel
import app.account.CancelReasons
import app.account.StateAction
import app.account.StringStateSetter
import app.actions.ClickForwarder
import app.actions.MenuLabel
import app.actions.OptionSelect
import app.actions.SelectAction
import app.actions.TextStateSetter
import app.brand.InvokeAction
import app.breeds.BreedListContent
import app.chat.PetAgeResult
import app.draft.EditorViewModel
import app.draft.TopicToggle
import app.pet.FormSection
import app.handlers.StateChangeHandler
import app.handlers.SubmitHandler
import app.health.BcsFieldContent
import app.info.AdviceRow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.lists.ListState
import app.menu.MenuAction
import app.menu.MenuModel
import app.pet.FormFieldContent
import app.pet.FormState
import app.pet.ScheduleOptions
import app.push.PushLambdas
import app.clue.PushWorkViewModel as PushViewModel
import app.records.ListHolder
import app.records.RecordSelection
import app.save.SaveAction
import app.tags.ChatTag
import app.theme.ColorPalette
import app.util.JsonUtils
import app.ui.compose.ActionButton
import app.ui.compose.Avatar
import app.widgets.LabelText
import app.widgets.LoadIcon
import app.widgets.OptionLabel

/**
 * Holder of composable content blocks. The kind selects which block runs.
 */
@Suppress("UNCHECKED_CAST")
class PetPageLambda {
  /**
   * Picks the branch of invoke. Values 0 to 13 have their own branches. Any other value reaches
   * the survey branch, which casts the invoke argument to PaddingValues.
   */
  @JvmField
  val kind: Int

  /**
   * Its type depends on kind: a view model, a list, a JSON object or a callback. Only the pet
   * sheet and survey branches cast it to a nullable type, so a null here makes the other branches
   * throw when cast.
   */
  @JvmField
  val owner: Any?

  @JvmField
  val valueState: Any?

  @JvmField
  val textState: Any?

  constructor(kind: Int, owner: Any?, valueState: Any?, textState: Any?, unused: Boolean) {
    // Copies each argument into the slot of the same name. Unlike the four-argument constructor,
    // kind comes first here.
    this.kind = kind
    this.owner = owner
    this.valueState = valueState
    this.textState = textState
  }

  /**
   * Fixes kind 13, the topic tag branch. valueState holds the full topic list and textState the
   * topics already chosen.
   */
  constructor(valueState: MutableState<List<JsonObject>>, owner: EditorViewModel, textState: MutableState<List<JsonObject>>) {
    this.kind = 13
    this.valueState = valueState
    this.owner = owner
    this.textState = textState
  }

  /**
   * Fills the same slots as the first constructor, but kind comes last and textState comes before
   * valueState. Callers must mind this order, because the two slots are cast to different types in
   * most branches.
   */
  constructor(owner: Any?, textState: Any?, valueState: Any?, kind: Int) {
    this.kind = kind
    this.owner = owner
    this.textState = textState
    this.valueState = valueState
  }

  /**
   * Fixes kind 8, the schedule menu. text is the mode string that branch compares with "once", and
   * owner is the callback that receives the chosen value.
   */
  constructor(text: String, owner: (String) -> Unit, valueState: MutableState<Any?>) {
    this.kind = 8
    this.textState = text
    this.owner = owner
    this.valueState = valueState
  }

  /**
   * Draws the block for kind and returns. The argument is cast to PaddingValues only in kinds 5,
   * 6, 9 and the default branch. The other branches ignore it.
   */
  @Composable
  operator fun invoke(p1: Any?) {
    when (kind) {
      // Draws a text button. Its click object is rebuilt only when the view model or the clue
      // string changes. The button's content is drawn by ContentLambda from valueState.
      0 -> {
        val viewModel = owner as ScreenModel
        val clue = textState as String
        TextButton(
          onClick = remember(viewModel, clue) { ClickLambda(viewModel, clue, 0) },
        ) {
          ContentLambda(valueState as MutableState<Any?>, 1)(this)
        }
        return
      }

      // Reads the list's current value during composition, so a change to that state recomposes
      // this call.
      1 -> {
        ListHolder.render(
          (valueState as MutableState<List<Any?>>).value,
          owner as ListState,
          textState as (Any?) -> Unit,
        )
        return
      }

      2 -> {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)) {
          // Created once at this composition position with no keys, so later recompositions keep
          // the same handler object.
          val onChange = remember { StateChangeHandler(valueState as MutableState<Any?>, 1) }
          com.bumptech.glide.c_2.r(owner as (Any?) -> Unit, textState as RecordSelection, onChange)
        }
        return
      }

      // Emits five menu items into the caller's dropdown. Label codes 13 to 17 pair in order with
      // action codes 1 to 5. Every action gets the same menu model and the state stored in
      // textState.
      3 -> {
        val label = valueState as MutableState<Any?>
        val menuModel = owner as MenuModel
        val expanded = textState as MutableState<Any?>
        DropdownMenuItem(
          text = { MenuLabel(label, 13)() },
          onClick = remember(menuModel) { MenuAction(menuModel, expanded, 1) },
        )
        DropdownMenuItem(
          text = { MenuLabel(label, 14)() },
          onClick = remember(menuModel) { MenuAction(menuModel, expanded, 2) },
        )
        DropdownMenuItem(
          text = { MenuLabel(label, 15)() },
          onClick = remember(menuModel) { MenuAction(menuModel, expanded, 3) },
        )
        DropdownMenuItem(
          text = { MenuLabel(label, 16)() },
          onClick = remember(menuModel) { MenuAction(menuModel, expanded, 4) },
        )
        DropdownMenuItem(
          text = { MenuLabel(label, 17)() },
          onClick = remember(menuModel) { MenuAction(menuModel, expanded, 5) },
        )
        return
      }

      // Draws the pet profile sheet. owner is the pet JSON and may be null, textState is the
      // PetAgeResult, and valueState is the close callback. The minimum height of 400dp holds even
      // when the advice is short.
      4 -> {
        Column(
          modifier = Modifier
              .fillMaxWidth()
              .heightIn(min = 400.dp)
              .padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
          // The name starts as a fixed placeholder and changes only when a petName element exists.
          // The same placeholder is passed as the fallback argument, so a petName that yields no
          // string still shows it.
          var name = "\u672a\u547d\u540d"
          val pet = owner as JsonObject?
          if (pet != null) {
            val petName = JsonUtils.element(pet, "petName")
            if (petName != null) {
              name = JsonUtils.string("\u672a\u547d\u540d", petName)
            }
          }
          // When the pet is null or the key is missing, age and gender become empty strings. The
          // row then skips the age, and the gender text is empty.
          val age = pet?.let { JsonUtils.element(it, "age") }?.let { JsonUtils.string("", it) } ?: ""
          val gender = pet?.let { JsonUtils.element(it, "gender") }?.let { JsonUtils.string("", it) } ?: ""
          val result = textState as PetAgeResult
          // Uses the pet's own constellation unless it is missing or blank, then falls back to the
          // computed result. For example, a value of "  " is replaced by result.constellationName.
          val constellation = pet?.let { JsonUtils.element(it, "constellationName") }
              ?.let { JsonUtils.string("", it) }
              ?.takeUnless { it.isBlank() }
              ?: result.constellationName
          Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = name, color = Color(4280361249L), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(14.dp))
            // The age and its 14dp spacer are added together, so a blank age leaves no extra gap
            // before the next item.
            if (!age.isBlank()) {
              Text(text = age, color = Color(4280361249L), fontSize = 18.sp)
              Spacer(modifier = Modifier.width(14.dp))
            }
            if (!constellation.isBlank()) {
              Text(text = constellation, color = Color(4284900966L), fontSize = 16.sp)
              Spacer(modifier = Modifier.width(10.dp))
            }
            // Gender "1" and "2" map to two fixed labels. Any other value, including empty, still
            // lays out a Text, but with no characters.
            Text(
              text = if (gender == "1") "\u5f1f\u5f1f" else if (gender == "2") "\u59b9\u59b9" else "",
              color = Color(4284900966L),
              fontSize = 16.sp,
            )
          }

          Spacer(modifier = Modifier.height(10.dp))
          Row {
            Text(text = "\u76f8\u5f53\u4e8e\u4eba\u7c7b\u5e74\u9f84\uff1a", color = Color(4280361249L), fontSize = 14.sp)
            // Shows humanAge from the result, followed by a fixed suffix string.
            Text(
              text = "${result.humanAge}\u5c81",
              color = Color(4289227326L),
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
            )
          }

          HorizontalDivider(modifier = Modifier.padding(vertical = 14.dp))
          // A weight with fill=false lets the advice column shrink to the space left between
          // header and button without taking all of it. verticalScroll then scrolls any advice
          // that does not fit.
          Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
          ) {
            // Each advice row shows a fixed default text when its result field is blank.
            val dietAdvice = result.dietAdvice
            AdviceRow(
              "\u996e\u98df\u5efa\u8bae\uff1a",
              if (dietAdvice.isBlank()) "\u53d1\u80b2\u671f\u6ce8\u610f\u8865\u5145\u8425\u517b" else dietAdvice,
            )
            val keyNotes = result.keyPoints
            // The third argument is true only when the real notes contain a fixed substring. Blank
            // notes pass false even though the default text is shown.
            AdviceRow(
              "\u91cd\u70b9\u4e8b\u9879\uff1a",
              if (keyNotes.isBlank()) "\u8003\u8651\u7edd\u80b2\u4e8b\u5b9c" else keyNotes,
              keyNotes.contains("\u7edd\u80b2"),
            )
            val lifeStage = result.lifeCycle
            // A blank life stage is shown as a dash.
            AdviceRow("\u751f\u547d\u5468\u671f\uff1a", if (lifeStage.isBlank()) "\u2014" else lifeStage)
          }

          Spacer(modifier = Modifier.height(16.dp))
          // In this kind, valueState is a plain callback, not a state. The clickable box forwards
          // to it through a ClickForwarder, which is rebuilt only when the callback changes.
          val onClose = valueState as () -> Unit
          Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(25.dp))
                .background(Brush.linearGradient(listOf(Color(4293421631L), Color(4294085221L))))
                .clickable(onClick = remember(onClose) { ClickForwarder(13, onClose) })
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
          ) {
            Text(text = "\u5173\u95ed", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
          }

          Spacer(modifier = Modifier.height(12.dp))
        }
        return
      }

      5 -> {
        // The scaffold padding is applied before fillMaxSize and background, so the background
        // leaves the scaffold's insets out. The 20dp padding is applied before verticalScroll, so
        // it stays fixed outside the scrolling content.
        val paddingValues = p1 as PaddingValues
        Column(
          modifier = Modifier
              .padding(paddingValues)
              .fillMaxSize()
              .background(ColorPalette.background)
              .padding(20.dp)
              .verticalScroll(rememberScrollState()),
        ) {
          Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 20.dp),
          ) {
            Text(
              text = "\u9009\u62e9\u6ce8\u9500\u539f\u56e0*",
              color = ColorPalette.primary,
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Holds the chosen reason code. Both the whole row and its radio button set it,
            // through separate SelectAction objects (codes 4 and 5) remembered per reason code.
            val selected = valueState as MutableState<Int>
            // Each entry of CancelReasons.reasons is destructured into a code, which is compared
            // with the selected state, and a label to show.
            for ((code, label) in CancelReasons.reasons) {
              Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(code) { SelectAction(code, selected, 4) })
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                Text(text = label, modifier = Modifier.weight(1f), color = ColorPalette.primary, fontSize = 14.sp)
                RadioButton(
                  selected = selected.value == code,
                  onClick = remember(code) { SelectAction(code, selected, 5) },
                )
              }
            }

            // The free-text field appears only while code 7 is selected. Nothing here clears the
            // text state when another reason is picked, so its old text stays in the state.
            val reason = textState as MutableState<String>
            if (selected.value == 7) {
              Spacer(modifier = Modifier.height(10.dp))
              OutlinedTextField(
                value = reason.value,
                onValueChange = remember { TextStateSetter(reason, 18) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                placeholder = AccountLambdas.placeholderText,
              )
            }

            Spacer(modifier = Modifier.height(20.dp))
            val viewModel = owner as AccountViewModel
            // SubmitHandler receives the two state holders themselves, not their values at
            // composition time, together with the account view model.
            Button(
              onClick = remember(viewModel) { SubmitHandler(selected, viewModel, reason, 14) },
              modifier = Modifier.fillMaxWidth(),
              colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent),
              content = AccountLambdas.confirmContent,
            )
          }
        }

        return
      }

      6 -> {
        // Two text fields edit valueState and textState. Each setter is remembered without keys.
        val values = p1 as PaddingValues
        Column(modifier = Modifier.padding(values).padding(16.dp)) {
          val text2 = valueState as MutableState<String>
          OutlinedTextField(
            value = text2.value,
            onValueChange = remember { StringStateSetter(text2, 8) },
            modifier = Modifier.fillMaxWidth(),
            label = PushLambdas.firstLabel,
          )
          Spacer(modifier = Modifier.height(8.dp))
          val text = textState as MutableState<String>
          OutlinedTextField(
            value = text.value,
            onValueChange = remember { StringStateSetter(text, 9) },
            modifier = Modifier.fillMaxWidth(),
            label = PushLambdas.secondLabel,
          )
          Spacer(modifier = Modifier.height(24.dp))
          // The push button hands both field states and the view model to SubmitHandler, in the
          // same order as the fields: first field, view model, second field.
          val viewModel = owner as PushViewModel
          ActionButton(
            "\u7acb\u5373\u63a8\u9001",
            onClick = remember(viewModel) { SubmitHandler(text2, viewModel, text, 17) },
          )
        }

        return
      }

      // Draws the breed search sheet. valueState is the query text, owner is the list to show and
      // textState is the two-argument select callback.
      7 -> {
        Column(modifier = Modifier.fillMaxWidth()) {
          Text(
            text = "\u9009\u62e9\u54c1\u79cd",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            color = ColorPalette.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
          )
          Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color(4294309365L))
                .padding(horizontal = 14.dp, vertical = 10.dp),
          ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
              Icon(
                imageVector = com.bumptech.glide.c_2.h0("fas fa-search"),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = ColorPalette.textSubtle,
              )
              Spacer(modifier = Modifier.width(8.dp))
              val breed = valueState as MutableState<String>
              BasicTextField(
                value = breed.value,
                onValueChange = remember { StringStateSetter(breed, 11) },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = ColorPalette.primary, fontSize = 14.sp),
                singleLine = true,
                decorationBox = { innerTextField -> ContentLambda(breed, 20)(innerTextField) },
              )
              // The clear icon shows only while the query has text. Its StateAction works on the
              // same query state.
              if (breed.value.isNotEmpty()) {
                Icon(
                  imageVector = com.bumptech.glide.c_2.h0("fas fa-times"),
                  contentDescription = "\u6e05\u9664",
                  modifier = Modifier
                      .size(14.dp)
                      .clickable(onClick = remember { StateAction(breed, 23) }),
                  tint = Color(4289374890L),
                )
              }
            }
          }

          Spacer(modifier = Modifier.height(4.dp))
          HorizontalDivider(color = Color(4293980400L))
          // An empty list shows a centered fixed message instead of the LazyColumn.
          val list = owner as List<Any?>
          if (list.isEmpty()) {
            Text(
              text = "\u65e0\u5339\u914d\u54c1\u79cd",
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(16.dp),
              color = ColorPalette.textSubtle,
              textAlign = TextAlign.Center,
            )
          } else {
            val onSelect = textState as (Any?, Any?) -> Unit
            // The 420dp maximum height keeps long breed lists scrolling inside the sheet. The list
            // content is rebuilt only when the list or the callback changes.
            LazyColumn(
              modifier = Modifier.heightIn(max = 420.dp),
              content = remember(list, onSelect) { BreedListContent(16, list, onSelect) },
            )
          }

          Spacer(modifier = Modifier.height(20.dp))
        }

        return
      }

      8 -> {
        // A mode of exactly "once" selects the once-only option set; any other string selects the
        // default set.
        val mode = textState as String
        val onSelect = owner as (String) -> Unit
        for ((value, label) in if (mode == "once") ScheduleOptions.onceOptions else ScheduleOptions.defaultOptions) {
          DropdownMenuItem(
            text = { OptionLabel(12, value, mode, label, false)() },
            onClick = remember(onSelect, value) {
              // valueState is cast only when the remember block first runs for this callback and
              // value. Each item passes its own value to the callback through OptionSelect.
              OptionSelect(4, valueState as MutableState<Any?>, onSelect, value)
            },
          )
        }
        return
      }

      9 -> {
        val values = p1 as PaddingValues
        Column(
          modifier = Modifier
              .padding(values)
              .padding(16.dp)
              .verticalScroll(rememberScrollState()),
        ) {
          // Section fields are numbered 0 to 6 in FormFieldContent, in the order shown. The BCS
          // section instead uses BcsFieldContent with valueState, so the numbering skips it.
          val form = owner as FormState
          FormSection("\u5f53\u524d\u4f53\u91cd") { FormFieldContent(form, 0)() }
          FormSection("\u75ab\u82d7\u63a5\u79cd") { FormFieldContent(form, 1)() }
          FormSection("\u9a71\u866b\u60c5\u51b5") { FormFieldContent(form, 2)() }
          FormSection("\u517b\u80b2\u65b9\u5f0f") { FormFieldContent(form, 3)() }
          FormSection("\u7279\u6b8a\u65f6\u671f") { FormFieldContent(form, 4)() }
          FormSection("BCS") { BcsFieldContent(1, valueState as MutableState<Any?>, form)() }
          FormSection("\u75c5\u53f2") { FormFieldContent(form, 5)() }
          FormSection("\u8fc7\u654f\u6e90") { FormFieldContent(form, 6)() }
          Spacer(modifier = Modifier.height(20.dp))
          val onSaved = textState as () -> Unit
          // SaveAction gets the form state and the saved callback, and is rebuilt when either
          // changes.
          ActionButton(
            "\u4fdd\u5b58",
            onClick = remember(form, onSaved) { SaveAction(26, form, onSaved) },
          )
          Spacer(modifier = Modifier.height(20.dp))
        }

        return
      }

      10 -> {
        Box(modifier = Modifier.fillMaxWidth()) {
          val images = owner as List<Any?>
          // The pager's page count comes from CountLambda, which is remembered per image list so
          // that a new list gives a new count source.
          val pagerState = rememberPagerState(pageCount = remember(images) { CountLambda(images, 3) })
          HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
          ) { page ->
            PageLambda(images, 3)(this, page)
          }
          // The dots show only for two or more images. They sit 48dp above the bottom, over the
          // testing bar that is aligned to the same bottom edge.
          if (images.size > 1) {
            Row(
              modifier = Modifier
                  .align(Alignment.BottomCenter)
                  .padding(bottom = 48.dp),
              horizontalArrangement = Arrangement.Center,
            ) {
              // The current page's dot is 16dp wide and fully opaque; the others are 6dp wide at
              // half opacity. Both are read from pagerState, so paging redraws them.
              for (index in 0 until images.size) {
                Box(
                  modifier = Modifier
                      .padding(horizontal = 3.dp)
                      .size(width = if (index == pagerState.currentPage) 16.dp else 6.dp, height = 6.dp)
                      .clip(RoundedCornerShape(3.dp))
                      .background(if (index == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.5f)),
                )
              }
            }
          }

          val item = textState as JsonObject
          // The testing id defaults to an empty string and is what the bar's click sends to the
          // open callback.
          val testingId = JsonUtils.string("", JsonUtils.element(item, "testingId"))
          val onOpen = valueState as (String) -> Unit
          Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color(2852126720L))
                .clickable(onClick = remember(testingId, onOpen) { CallbackLambda(testingId, onOpen, 20) })
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // The cover thumbnail is drawn only for a non-blank URL. The 8dp spacer stays either
            // way.
            val testingCover = JsonUtils.string("", JsonUtils.element(item, "testingCover"))
            if (!testingCover.isBlank()) {
              LoadIcon(
                url = testingCover,
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop,
              )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
              Text(
                text = "\u3010${JsonUtils.string("", JsonUtils.element(item, "brandName"))}\u3011${JsonUtils.string("", JsonUtils.element(item, "testingName"))}",
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1,
              )
              // Unparsable counts become 0 before the subtraction. For example, quantity "10" and
              // qualifiedCount "3" show 7, while quantity "abc" is treated as 0.
              val quantity = JsonUtils.string("0", JsonUtils.element(item, "quantity")).toIntOrNull() ?: 0
              val qualifiedCount = JsonUtils.string("0", JsonUtils.element(item, "qualifiedCount")).toIntOrNull() ?: 0
              Text(
                text = "\u5f53\u524d\u6d4b\u8bc4\u5269\u4f59\u540d\u989d\uff1a${quantity - qualifiedCount}",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 10.sp,
              )
            }
            Text(text = "\u203a", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
          }
        }

        return
      }

      // Emits its items straight into the caller's layout with no wrapping container, so the
      // parent arranges the image box, texts and rows.
      11 -> {
        val brand = owner as JsonObject
        Box {
          LoadIcon(
            url = JsonUtils.string("", JsonUtils.element(brand, "coverImage")),
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .clip(RoundedCornerShape(10.dp)),
          )
          Box(
            modifier = Modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Brush.horizontalGradient(listOf(Color(4294085221L), Color(4293421631L))))
                .padding(horizontal = 10.dp, vertical = 4.dp),
          ) {
            Text(
              text = "HOT \u00b7 \u706b\u70ed\u62db\u52df",
              color = Color(4294965486L),
              fontSize = 10.sp,
              letterSpacing = 1.5.sp,
            )
          }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Shows the title, or a fixed fallback word when it is missing.
        Text(
          text = JsonUtils.string("\u4ea7\u54c1", JsonUtils.element(brand, "title")),
          color = ColorPalette.primary,
          fontSize = 15.sp,
          fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
          modifier = Modifier
              .fillMaxWidth()
              .clip(RoundedCornerShape(8.dp))
              .background(Color(4294833122L))
              .padding(horizontal = 12.dp, vertical = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Column {
            Text(text = "\u5e02\u573a\u4ef7", color = Color(4287264102L), fontSize = 11.sp)
            // Market price defaults to "0" and stock defaults to "-" when their keys are missing.
            Text(
              text = "\uffe5" + JsonUtils.string("0", JsonUtils.element(brand, "marketPrice")),
              color = Color(4289227326L),
              fontWeight = FontWeight.SemiBold,
            )
          }
          Box(
            modifier = Modifier
                .width(0.5.dp)
                .height(20.dp)
                .background(Color(1440321114)),
          )
          Column {
            Text(text = "\u5e93\u5b58", color = Color(4287264102L), fontSize = 11.sp)
            Text(
              text = JsonUtils.string("-", JsonUtils.element(brand, "quantity")),
              color = ColorPalette.primary,
              fontWeight = FontWeight.SemiBold,
            )
          }
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
          modifier = Modifier
              .fillMaxWidth()
              .padding(top = 8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Takes at most the first three applicants. Elements that are not JSON objects draw
          // nothing, but they still use up an index.
          val applicants = textState as JsonArray?
          val avatars = applicants?.take(3)
          avatars?.forEachIndexed { index, element ->
            val user = element as? JsonObject
            if (user != null) {
              // Each avatar is shifted left 6dp per index so they overlap: index 0 by 0dp, 1 by
              // -6dp and 2 by -12dp.
              Avatar(
                JsonUtils.string("", JsonUtils.element(user, "avatar")),
                28,
                Modifier
                    .padding(start = 0.dp)
                    .offset(x = (-(index * 6)).dp),
              )
            }
          }
          Spacer(modifier = Modifier.width(8.dp))
          Text(
            text = "+ ${JsonUtils.string("0", JsonUtils.element(brand, "appliedCount"))} \u4eba\u5df2\u83b7\u53d6\u8d44\u683c",
            color = Color(4289227326L),
            fontSize = 11.sp,
            fontStyle = FontStyle.Italic,
          )
          Spacer(modifier = Modifier.weight(1f))
          // valueState is the apply callback here. InvokeAction wraps it and is rebuilt when the
          // callback changes.
          val onApply = valueState as () -> Unit
          Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Brush.horizontalGradient(listOf(Color(4294952826L), Color(4293421631L))))
                .clickable(onClick = remember(onApply) { InvokeAction(7, onApply) })
                .padding(horizontal = 16.dp, vertical = 6.dp),
          ) {
            Text(
              text = "\u62a5\u540d\u53c2\u4e0e",
              color = Color(4294965486L),
              fontSize = 12.sp,
              letterSpacing = 2.sp,
            )
          }
        }

        return
      }

      12 -> {
        // Emits one menu item per (value, label) pair in owner. Each click hands the value to
        // onSelect through OptionSelect with code 5.
        val onSelect = textState as (String) -> Unit
        for ((value, label) in owner as List<Pair<String, String>>) {
          DropdownMenuItem(
            text = { LabelText(label, 10)() },
            onClick = remember(onSelect, value) {
              OptionSelect(5, valueState as MutableState<Any?>, onSelect, value)
            },
          )
        }
        return
      }

      // Matches topics only by their topicTitle strings. Two topics without titles both read as
      // empty, so they count as the same topic.
      13 -> {
        val topics = textState as MutableState<List<JsonObject>>
        val list = (valueState as MutableState<List<JsonObject>>).value
        val viewModel = owner as EditorViewModel
        // The first pass draws only topics from the full list that are not yet chosen, all in the
        // same fixed colors and with the second argument true. Their toggle uses code 0.
        for (topic in list) {
          val isSelected = topics.value.any {
            JsonUtils.string("", JsonUtils.element(it, "topicTitle")) ==
                JsonUtils.string("", JsonUtils.element(topic, "topicTitle"))
          }

          if (!isSelected) ChatTag(
            "#" + JsonUtils.string("", JsonUtils.element(topic, "topicTitle")),
            true,
            Color(4283260671L),
            Color.White,
            remember(viewModel, topic) { TopicToggle(viewModel, topic, 0) },
          )
        }

        // The second pass draws every chosen topic. It uses the highlighted colors when the
        // topic's title also appears in the full list, and the other colors when it does not. For
        // example, a full list [A, B] and chosen [B, C] draw A, then B highlighted, then C
        // unhighlighted.
        for (topic in topics.value) {
          val isSelected = list.any {
            JsonUtils.string("", JsonUtils.element(it, "topicTitle")) ==
                JsonUtils.string("", JsonUtils.element(topic, "topicTitle"))
          }

          ChatTag(
            "#" + JsonUtils.string("", JsonUtils.element(topic, "topicTitle")),
            isSelected,
            if (isSelected) Color(4283260671L) else Color(4293307522L),
            if (isSelected) Color.White else Color(4281545523L),
            remember(viewModel, topic) { TopicToggle(viewModel, topic, 1) },
          )
        }

        return
      }

      else -> {
        // The default branch draws the survey card. The scaffold padding comes first, and the 16dp
        // padding comes after verticalScroll so that it scrolls with the content.
        val paddingValues = p1 as PaddingValues
        Column(
          modifier = Modifier
              .padding(paddingValues)
              .fillMaxSize()
              .background(Color(4294637036L))
              .verticalScroll(rememberScrollState())
              .padding(16.dp),
        ) {
          val survey = owner as JsonObject?
          if (survey == null) {
            Text(text = "\u52a0\u8f7d\u4e2d\u2026", color = Color.LightGray)
          } else {
            Column(
              modifier = Modifier
                  .fillMaxWidth()
                  .clip(RoundedCornerShape(12.dp))
                  .background(Color.White)
                  .padding(20.dp),
            ) {
              Text(
                text = JsonUtils.string("\u95ee\u5377", JsonUtils.element(survey, "title")),
                color = ColorPalette.primary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
              )
              Spacer(modifier = Modifier.height(10.dp))
              Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
              ) {
                // The start time falls back to the creation time.
                val startTime = JsonUtils.element(survey, "startTime")
                // The creation time used as the fallback itself defaults to an empty string, so
                // the label can end with nothing after it.
                Text(
                  text = "\u5f00\u59cb\u65f6\u95f4: " +
                      JsonUtils.string(JsonUtils.string("", JsonUtils.element(survey, "createTime")), startTime),
                  color = ColorPalette.textSubtle,
                  fontSize = 12.sp,
                )
                Text(
                  text = "\u5956\u52b1: ${JsonUtils.string("0", JsonUtils.element(survey, "rewardPoints"))} \u79ef\u5206",
                  color = ColorPalette.accent,
                  fontSize = 12.sp,
                  fontWeight = FontWeight.SemiBold,
                )
              }

              Spacer(modifier = Modifier.height(12.dp))
              // The cover image and its 12dp spacer are added only when the cover URL is not
              // blank.
              val coverImage = JsonUtils.string("", JsonUtils.element(survey, "coverImage"))
              if (!coverImage.isBlank()) {
                LoadIcon(
                  url = coverImage,
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(180.dp)
                      .clip(RoundedCornerShape(10.dp)),
                )
                Spacer(modifier = Modifier.height(12.dp))
              }

              Text(
                text = JsonUtils.string("", JsonUtils.element(survey, "description")),
                color = ColorPalette.primary,
                fontSize = 14.sp,
              )
              Spacer(modifier = Modifier.height(10.dp))
              // The question count defaults to "0" when the key is missing.
              Text(
                text = "\u603b\u5171 ${JsonUtils.string("0", JsonUtils.element(survey, "questionNum"))} \u9053\u9898",
                color = ColorPalette.textSubtle,
                fontSize = 13.sp,
              )
              Spacer(modifier = Modifier.height(18.dp))
              // The start callback receives the id held in textState, not a value read from the
              // survey JSON. The click object is rebuilt when either the callback or the id
              // changes.
              val onStart = valueState as (String) -> Unit
              val surveyId = textState as String
              Box(
                modifier = Modifier
                    .fillMaxWidth(0.55f)
                    .align(Alignment.CenterHorizontally)
                    .height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .background(Color(4293956352L))
                    .clickable(onClick = remember(onStart, surveyId) { CallbackLambda(onStart, surveyId, 24) }),
                contentAlignment = Alignment.Center,
              ) {
                Text(
                  text = "\u5f00\u59cb\u6d4b\u8bd5",
                  color = Color.White,
                  fontSize = 15.sp,
                  fontWeight = FontWeight.SemiBold,
                )
              }
            }
          }
        }

        return
      }
    }
  }
}
