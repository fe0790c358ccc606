/*
 * Packs many UI callbacks into one function object: `invoke()` picks a branch by `kind` and casts
 * the four untyped slots `target`, `state`, `param` and `extra` to whatever that branch needs.
 * Constructors only store the slots, so a wrong slot type throws `ClassCastException` when the
 * object is invoked, not when it is built. Several branches first set a `MutableState<Boolean>` to
 * false and then launch work in a view model's `viewModelScope`, wrapping `extra` as the
 * completion callback. Kinds 17 to 19 return the called function's result; every other branch
 * returns `Unit`.
 */
package app.adoption

import androidx.compose.foundation.lazy.LazyListState as H_2
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.article.DeleteWithCallbackCoroutine
import app.article.PublishViewModel
import app.handler.CallbackDispatcher as LoginCallback
import app.comment.CallbackWrapper
import app.comment.CommentViewModel2
import app.comment.deleteCommentWithCallback
import app.comment.DeleteWorkRunner
import app.comment.ResetStateAction
import app.comment.WorkDetailViewModel
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.home.ScrollToTabCoroutine
import app.login.UiState as LoginUiState
import app.login.PhoneInputViewModel
import app.cart.CaptureLauncher as LaunchAction
import app.cart.LambdaDispatcher as PickResultCallback
import app.pet.DeleteRecordCoroutine
import app.pet.DetailViewModel
import app.pet.PetFormViewModel
import app.pet.RecordViewModel
import app.home.FuncEntry as PickerOptions
import app.profile.ActionRunner
import app.profile.CacheSizeLoader
import app.profile.ChangePasswordCoroutine
import app.profile.ChangePasswordViewModel
import app.profile.FeedbackViewModel
import app.profile.FlagsViewModel
import app.profile.RefreshCoroutine
import app.profile.SubmitFeedback
import app.comment.CallbackWrapper as DeleteCallback
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderViewConfig
import io.trtc.tuikit.atomicx.audiorecorder.ResultCode
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderImpl
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.b
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.i
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddType
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 通用回调：根据 [kind] 在 invoke() 中分发到不同的业务逻辑。
 */
@Suppress("UNCHECKED_CAST")
class DispatchAction : () -> Any? {
    /**
     * Selects the branch in `invoke()`; any value outside 0 to 19 falls through to the `else`
     * branch.
     */
    val kind: Int
    val target: Any?
    val state: Any?
    val param: Any?
    val extra: Any?

    constructor(kind: Int, state: MutableState<*>, param: MutableState<*>, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.state = state
        this.param = param
        this.extra = extra
    }

    /**
     * The three general constructors differ only in parameter order, so callers must match each
     * slot to the branch's expected type by name, not by position.
     */
    constructor(kind: Int, target: Any?, param: Any?, extra: Any?, state: Any?) {
        this.kind = kind
        this.target = target
        this.param = param
        this.extra = extra
        this.state = state
    }

    constructor(state: MutableState<*>, target: Any?, param: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.param = param
        this.state = state
        this.extra = extra
    }

    /**
     * Fixes `kind` to 8, the agreement-checked login branch.
     */
    constructor(context: Context, target: Function1<*, *>, state: MutableState<*>, viewModel: PhoneInputViewModel) {
        kind = 8
        param = context
        this.target = target
        this.state = state
        extra = viewModel
    }

    /**
     * Fixes `kind` to 6; here `state` holds a `CoroutineScope` and `param` holds a `Context`.
     */
    constructor(options: PickerOptions, context: Context, scope: CoroutineScope, target: Function1<*, *>) {
        kind = 6
        extra = options
        param = context
        state = scope
        this.target = target
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The launcher, state and context are wrapped into a `LaunchAction` with tag 1,
                // which is handed to `target` rather than run here.
                val launcher = extra as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val launchState = state as MutableState<Any?>
                val context = param as Context
                val action = LaunchAction(context, launcher, launchState, 1)
                (target as (Any?) -> Any?).invoke(action)
                Unit
            }

            1 -> {
                // The three values are read at invoke time and passed in slot order `state`,
                // `param`, `extra`.
                val stateText = (state as MutableState<String>).value
                val paramText = (param as MutableState<String>).value
                val extraText = (extra as MutableState<String>).value
                (target as (String, String, String) -> Any?).invoke(stateText, paramText, extraText)
                Unit
            }

            // 关闭弹窗后删除评论
            2 -> {
                (state as MutableState<Boolean>).value = false
                // The flag is cleared synchronously before the launch, so the dialog closes
                // whatever the delete's outcome; the work is cancelled if the view model is
                // cleared.
                val onDone = extra as () -> Unit
                val callback = CallbackWrapper(1, onDone)
                val viewModel = target as WorkDetailViewModel
                val id = param as String
                viewModel.viewModelScope.launch { deleteCommentWithCallback(id, viewModel, callback) }
                Unit
            }

            3 -> {
                // Because the cast is to a nullable type, a null `target` skips the call, and then
                // `param` and `extra` are never cast.
                com.bumptech.glide.d_2.k(state as MutableState<*>, false)
                val callback = target as ((String, String) -> Any?)?
                callback?.invoke(param as String, extra as String)
                Unit
            }

            // 把尚未出现在文本中的 @昵称 追加到末尾后提交
            4 -> {
                val textState = state as MutableState<String>
                var text = textState.value
                val mentionState = param as MutableState<List<JsonObject>>
                for (item in mentionState.value) {
                    // Example: text "hi @Tom" with nickNames Tom and Ann becomes "hi @Tom @Ann".
                    // The match is a case-sensitive substring test, so "@Tommy" already counts as
                    // containing "@Tom". Blank nicknames are skipped.
                    val nickName = JsonUtils.stringOr("", JsonUtils.field(item, "nickName"))
                    if (!nickName.isBlank() && !text.contains("@" + nickName, false)) {
                        text = "$text @$nickName"
                    }
                }
                val mentions = mentionState.value
                val accountState = extra as MutableState<List<*>>
                val accounts = accountState.value
                // The text state is not written here; `target` receives the merged text and a
                // reset action over all three states to run when it chooses.
                val resetAction = ResetStateAction(textState, mentionState, accountState, 1)
                (target as (String, Any?, Any?, Any?) -> Any?).invoke(text, mentions, accounts, resetAction)
                Unit
            }

            // 关闭弹窗后删除作品
            5 -> {
                (state as MutableState<Boolean>).value = false
                val onDone = extra as () -> Unit
                // Same flow as kind 2, but it uses tag 5 and `DeleteWorkRunner`.
                val callback = CallbackWrapper(5, onDone)
                val viewModel = target as WorkDetailViewModel
                val id = param as String
                viewModel.viewModelScope.launch { DeleteWorkRunner(id, viewModel, callback).run() }
                Unit
            }

            6 -> {
                val options = extra as PickerOptions
                val callback = target as Function1<*, *>
                val pickCallback = PickResultCallback(5, options, callback)
                // When `needPet` is false, `pickCallback` runs at once with an empty string and
                // `param` and `state` are never cast.
                if (options.needPet) {
                    com.bumptech.glide.c_2.v0(param as Context, callback, pickCallback, state as CoroutineScope)
                } else {
                    pickCallback.invoke("")
                }
                Unit
            }

            // 按名称查出下标并滚动到对应位置，查不到时为 0
            7 -> {
                // Example: with the map {"dog": 2}, the name "cat" scrolls to index 0, the same as
                // the first tab.
                val index = (target as Map<String, Int>)[param as String] ?: 0
                val scrollState = state as H_2
                val scroll = ScrollToTabCoroutine(scrollState, index)
                (extra as CoroutineScope).launch(block = scroll)
                Unit
            }

            8 -> {
                // Without the agreement ticked, only a short toast is shown and `target` is not
                // called.
                if (!(state as MutableState<LoginUiState>).value.agreementChecked) {
                    Toast.makeText(param as Context, "请阅读协议", Toast.LENGTH_SHORT).show()
                } else {
                    val viewModel = extra as PhoneInputViewModel
                    val callback = LoginCallback(10, viewModel)
                    (target as (Any?) -> Any?).invoke(callback)
                }
                Unit
            }

            9 -> {
                val context = param as Context
                val firstState = state as MutableState<*>
                val secondState = extra as MutableState<*>
                val loader = CacheSizeLoader(context, firstState, secondState)
                (target as CoroutineScope).launch(block = loader)
                Unit
            }

            10 -> {
                val oldPassword = (state as MutableState<String>).value
                val newPassword = (param as MutableState<String>).value
                val confirmPassword = (extra as MutableState<String>).value
                val viewModel = target as ChangePasswordViewModel
                // The coroutine takes new, confirm, view model and then old password, unlike the
                // slot order; values are snapshotted now, so later edits do not reach it.
                viewModel.viewModelScope.launch(
                    block = ChangePasswordCoroutine(newPassword, confirmPassword, viewModel, oldPassword)
                )
                Unit
            }

            11 -> {
                val title = (state as MutableState<String>).value
                val content = (param as MutableState<String>).value
                val contactInfo = (extra as MutableState<String>).value
                val viewModel = target as FeedbackViewModel
                // The argument order puts contact info before content, unlike the slot order.
                viewModel.viewModelScope.launch(block = SubmitFeedback(viewModel, title, contactInfo, content))
                Unit
            }

            // 三个状态都为 false 时才触发
            12 -> {
                // Example: false, false, true skips the refresh; only all three false launches it.
                if (!(state as MutableState<Boolean>).value && !(param as MutableState<Boolean>).value
                    && !(extra as MutableState<Boolean>).value
                ) {
                    val viewModel = target as FlagsViewModel
                    viewModel.viewModelScope.launch(block = RefreshCoroutine(viewModel))
                }
                Unit
            }

            13 -> {
                val stateText = (state as MutableState<String>).value
                val extraText = (extra as MutableState<String>).value
                (target as RecordViewModel).loadRecords(param as String, stateText, extraText, true)
                Unit
            }

            // 关闭弹窗后删除记录
            14 -> {
                (state as MutableState<Boolean>).value = false
                // Same flow as kind 2, but it uses `ActionRunner` with tag 20; `extra` only needs
                // to be a `Function0` of any return type.
                val onDone = extra as Function0<*>
                val callback = ActionRunner(20, onDone)
                val viewModel = target as DetailViewModel
                val id = param as String
                viewModel.viewModelScope.launch(block = DeleteRecordCoroutine(id, viewModel, callback))
                Unit
            }

            15 -> {
                // Here `state` holds the view model and `target` holds the navigation function.
                val viewModel = state as DetailViewModel
                val caseName = viewModel.firstSetting.value as String
                val hospital = viewModel.secondSetting.value as String
                val petId = param as String
                val recordKind = extra as String
                // Form encoding turns "cold fever" into "cold+fever" and "A&B" into "A%26B", so
                // the query cannot be split by the values; `petId` and `recordKind` go into the
                // path unencoded.
                val encodedCaseName = URLEncoder.encode(caseName, "UTF-8")
                val encodedHospital = URLEncoder.encode(hospital, "UTF-8")
                val route = "pet/recordAdd/$petId/$recordKind?caseName=$encodedCaseName&hospital=$encodedHospital"
                (target as (String) -> Any?).invoke(route)
                Unit
            }

            16 -> {
                // The `recordId` is appended unencoded, and `caseName` and `hospital` are left
                // empty.
                val recordId = JsonUtils.stringOr("", JsonUtils.field(state as JsonObject, "recordId"))
                val route = "pet/recordAdd/${param as String}/${extra as String}?caseName=&hospital=&recordId=$recordId"
                (target as (String) -> Any?).invoke(route)
                Unit
            }

            // Kinds 17 to 19 return the called function's result instead of `Unit`.
            17 -> AudioRecorderImpl.RecorderListenerImpl.b(
                target as AudioRecorderImpl,
                param as ResultCode,
                extra as String,
                state as AudioRecorderImpl.RecorderListenerImpl,
            )

            18 -> b(
                target as AudioRecorderViewConfig,
                state as MutableState<*>,
                param as MutableState<*>,
                extra as Function2<*, *, *>,
            )

            19 -> i(
                target as AddType,
                param as AddContactAndGroupViewModel,
                extra as androidx.compose.ui.platform.SoftwareKeyboardController,
                state as MutableState<*>,
            )

            // 关闭弹窗后按 wid 删除
            else -> {
                (state as MutableState<Boolean>).value = false
                // Reached for any `kind` not matched above; like kind 2, but it uses
                // `PublishViewModel`, deletion by wid, and tag 6.
                val onDone = extra as () -> Unit
                val callback = DeleteCallback(6, onDone)
                val viewModel = target as PublishViewModel
                val wid = param as String
                viewModel.viewModelScope.launch { viewModel.DeleteWithCallbackCoroutine(wid, callback) }
                Unit
            }
        }
    }
}
