/*
 * Turns one integer selector into many different one-argument callbacks. invoke switches on kind,
 * casts p1 and target to the types that branch expects, and then updates a view-model field, calls
 * a view-model method, launches a coroutine, draws on a DrawScope or builds a string. Because kind
 * and target are fixed at construction, an instance always takes the same branch. Passing a p1 or
 * target of the wrong type throws ClassCastException at that branch's cast.
 */
package app.handler

import androidx.lifecycle.viewModelScope
import app.checkin.ExchangeViewModel
import app.chat.ChatViewModel
import app.chat.KnowledgeListViewModel
import app.comment.DeleteCommentRunner
import app.comment.PerIndexViewModel
import app.login.PhoneInputEvent.ToastEvent
import app.login.PhoneInputViewModel
import app.login.login
import app.login.UiState
import app.address.PaymentResultJob
import app.address.PayViewModel
import app.pet.HomeViewModel
import app.pet.syncRules
import app.report.ReportViewModel
import app.ui.compose2.RecordsViewModel
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Every kind outside 0 to 16 falls through to the last branch, a library lambda.
        when (kind) {
            0 -> libraryKind()
            // The identity check stops a collection that contains itself from recursing in
            // toString. A null p1 gives "null".
            1 -> return if (p1 === target) "(this Collection)" else p1.toString()
            2 -> {
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Keys and values are compared to target by identity. For example, an entry k to 1
                // gives "k=1", and a key that is the map itself gives "(this Map)=1".
                val builder1 = builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
            // Any Throwable cancels the captured OkHttp Call. A p1 that isn't a Throwable fails
            // the cast before cancel runs.
            3 -> {
                val e1 = p1 as Throwable
                (target as Call).cancel()
                return Unit
            }
            4 -> {
                val s = p1 as String
                val b = target as RecordsViewModel
                b.selectDate(s)
                return Unit
            }
            5 -> {
                val s = p1 as String
                val b = target as PerIndexViewModel
                // The deletion runs in viewModelScope, so it is cancelled if the view model is
                // cleared.
                b.viewModelScope.launch { DeleteCommentRunner(s, b).run() }
                return Unit
            }
            6 -> {
                // A null or non-Boolean p1 fails this cast, and setBlockUser is not called.
                val b = p1 as Boolean
                (target as ReportViewModel).setBlockUser(b)
                return Unit
            }
            7 -> libraryKind()
            8 -> {
                val s = p1 as String
                val b = target as KnowledgeListViewModel
                b.searchTextState.value = s
                return Unit
            }
            // p1 is ignored here, and the input is submitted whatever its value.
            9 -> {
                (target as ChatViewModel).submitInput()
                return Unit
            }
            10 -> {
                val s = p1 as String
                val b = target as PhoneInputViewModel
                val state = b._state
                // While the agreement is unchecked, only a toast event is emitted, and the state
                // and login are left untouched.
                if (!state.value.agreementChecked) {
                    b.emitEvent(ToastEvent("请阅读协议"))
                } else {
                    // Marks the WeChat login as in progress before starting it
                    var value: UiState
                    // The loop rereads and retries until compareAndSet succeeds, so a concurrent
                    // change to other fields isn't overwritten.
                    do {
                        value = state.value
                    } while (!state.compareAndSet(value, value.copy(wechatLogging = true)))
                    // The flag is set before login is launched, so observers see the in-progress
                    // state first.
                    b.viewModelScope.launch { b.login(s) }
                }
                return Unit
            }
            11 -> {
                val e = p1 as DrawScope
                // The whole area is covered first, so the cleared circle below cuts a see-through
                // hole in this layer.
                e.drawRect(Color(3003121664L))
                // While the count is below two, a circle with an outline is drawn near the bottom centre
                if ((target as MutableIntState).intValue < 2) {
                    val f = with(e) { 46.dp.toPx() }
                    val f1 = e.size.width / 2.0F
                    // The centre sits 69dp above the bottom edge. For example, at density 3 with
                    // height 2000px, it is at 2000 − 207 = 1793px.
                    val f2 = e.size.height - with(e) { 69.dp.toPx() }
                    val l1 = Offset(f1, f2)
                    // BlendMode.Clear erases the pixels inside the circle, and the next call draws
                    // a 2dp white ring with the same centre and radius.
                    e.drawCircle(Color.Transparent, f, l1, blendMode = BlendMode.Clear)
                    e.drawCircle(Color.White, f, l1, style = Stroke(with(e) { 2.dp.toPx() }))
                }
                return Unit
            }
            12 -> {
                val changes = p1 as Map<*, *>
                val b = target as HomeViewModel
                @Suppress("UNCHECKED_CAST")
                b.viewModelScope.launch { syncRules(changes as Map<String, Boolean>, b) }
                return Unit
            }
            13 -> {
                val s = p1 as String
                val b = target as ExchangeViewModel
                b.selectedAddressId.value = s
                return Unit
            }
            14, 15 -> libraryKind()
            16 -> {
                val booleanValue = p1 as Boolean
                // GlobalScope is not tied to the view model's lifecycle, so the payment job keeps
                // running after the view model is cleared.
                GlobalScope.launch { PaymentResultJob(booleanValue, target as PayViewModel).run() }
                return Unit
            }
            // Kinds 17 to 22 and the last branch are library lambdas (okio's ForwardingFileSystem, kotlinx.serialization
            // descriptors); the libraries run their own.
            else -> libraryKind()
        }
    }

    /** Kinds 0, 7, 14, 15 and 17 on: library lambdas (Coil's disk cache, coroutine channels, okio,
     * kotlinx.serialization); the libraries run their own, and the app creates none of them. */
    private fun libraryKind(): Nothing =
        throw UnsupportedOperationException("kind $kind of CallbackDispatcher is a library lambda")
}
