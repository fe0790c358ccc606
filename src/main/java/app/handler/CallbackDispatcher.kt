package app.handler

import androidx.lifecycle.viewModelScope
import app.checkin.ExchangeViewModel
import app.chat.ChatViewModel
import app.chat.KnowledgeListViewModel
import app.comment.DeleteCommentRunner
import app.comment.PerIndexViewModel
import app.login.LoginCoroutine
import app.login.PhoneInputViewModel
import app.login.ToastEvent
import app.login.UiState
import app.address.PaymentResultJob
import app.payment.UnitCallback
import app.pet.HomeViewModel
import app.pet.RuleSyncTask
import app.report.ReportViewModel
import app.ui.compose2.RecordsViewModel
import coil.disk.DiskLruCache
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.z_2
import kotlinx.coroutines.launch
import okhttp3.Call
import okio.ForwardingFileSystem
import okio.Path
import t8.V_2
import t8.h0_2
import t8.i0_2

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Every kind outside 0 to 22 falls through to the last branch, which expects an i0_2
        // target.
        when (kind) {
            0 -> {
                // Only the failure is recorded; any argument that is not an IOException throws
                // ClassCastException.
                val e1 = p1 as IOException
                (target as IoErrorTracker).hasIoError = true
                return Unit
            }
            // The identity check keeps a collection that contains itself from recursing forever
            // while printing.
            1 -> return if (p1 === target) "(this Collection)" else p1.toString()
            2 -> {
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Keys and values are checked separately, so either side can be the map itself.
                val builder1 = builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
            3 -> {
                val e1 = p1 as Throwable
                (target as Call).cancel()
                return Unit
            }
            4 -> {
                val s = p1 as String
                val b = target as RecordsViewModel
                b.dateLabelState.value = s
                return Unit
            }
            5 -> {
                val s = p1 as String
                val b = target as PerIndexViewModel
                // The delete runs in viewModelScope and is cancelled when the view model is
                // cleared.
                b.viewModelScope.launch(block = DeleteCommentRunner(s, b))
                return Unit
            }
            6 -> {
                val b = p1 as Boolean
                (target as ReportViewModel).checkUserIdMutable.value = b
                return Unit
            }
            7 -> return DiskLruCache.a(target as DiskLruCache, p1 as IOException)
            8 -> {
                val s = p1 as String
                val b = target as KnowledgeListViewModel
                b.searchTextState.value = s
                return Unit
            }
            9 -> {
                (target as ChatViewModel).submitInput()
                return Unit
            }
            10 -> {
                val s = p1 as String
                val b = target as PhoneInputViewModel
                val state = b.state
                // Login starts only after the agreement is checked; otherwise just a toast is
                // emitted.
                if (!state.value.agreementChecked) {
                    b.emitEvent(ToastEvent("请阅读协议"))
                } else {
                    // Marks the WeChat login as in progress before starting it
                    var value: UiState
                    // The compare-and-set retry keeps a concurrent state update from being
                    // overwritten.
                    do {
                        value = state.value
                    } while (!state.compareAndSet(value, value.copy(wechatLogging = true)))
                    b.viewModelScope.launch(block = LoginCoroutine(s, b))
                }
                return Unit
            }
            11 -> {
                val e = p1 as u0.e_2
                u0.e_2.m0(e, s0.L_2.d(3003121664L), 0L, 0L, 0.0F, 126)
                // While the count is below two, a circle with an outline is drawn near the bottom centre
                if ((target as Z.g0_2).f() < 2) {
                    val f = e.S(46)
                    // c() packs two floats, x in the high 32 bits and y in the low 32; x becomes
                    // half of it, e.g. 400 gives 200.
                    val f1 = java.lang.Float.intBitsToFloat((e.c() shr 32).toInt()) / 2.0F
                    val f2 = java.lang.Float.intBitsToFloat((e.c() and 0xffffffffL).toInt()) - e.S(69)
                    // Repacks the point the same way, x high and y low, for both draw calls.
                    val l1 = (java.lang.Float.floatToRawIntBits(f1).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(f2).toLong() and 0xffffffffL)
                    u0.e_2.v(e, s0.q_2.h, f, l1, null, 56)
                    u0.e_2.v(e, s0.q_2.e, f, l1, u0.i_2(e.S(2), 0.0F, 0, 0, null, 30), 104)
                }
                return Unit
            }
            12 -> {
                val changes = p1 as Map<*, *>
                val b = target as HomeViewModel
                b.viewModelScope.launch(block = RuleSyncTask(changes, b))
                return Unit
            }
            13 -> {
                val s = p1 as String
                val b = target as ExchangeViewModel
                b.selectedAddressId.value = s
                return Unit
            }
            14 -> return kotlinx.coroutines.channels.q_2.b(target as z_2, p1 as Throwable)
            15 -> return kotlinx.coroutines.channels.q_2.a(target as Array<z_2>, p1 as Throwable)
            16 -> {
                val booleanValue = p1 as Boolean
                // GlobalScope ties the job to no lifecycle, so it keeps running after the screen
                // is gone.
                GlobalScope.launch(block = PaymentResultJob(booleanValue, target as UnitCallback))
                return Unit
            }
            17 -> {
                val intValue = p1 as Int
                return (target as e0.l).b(intValue)
            }
            18 -> return ForwardingFileSystem.a(target as ForwardingFileSystem, p1 as Path)
            19 -> {
                val a_ = p1 as r8.a_2
                val polymorphic = target as p8.e_2
                r8.a_2.a(a_, "type", h0_2.b)
                r8.a_2.a(
                    a_, "value",
                    i2.d_2.t("kotlinx.serialization.Polymorphic<" + polymorphic.a.c() + ">", r8.i_2.k, arrayOf<r8.g_2>())
                )
                return Unit
            }
            20 -> {
                val intValue = p1 as Int
                val b = target as r8.h_2
                // The index must be valid in both e and f, or an IndexOutOfBoundsException is
                // thrown.
                return b.e[intValue] + ": " + b.f[intValue].a()
            }
            21 -> {
                val a_ = p1 as r8.a_2
                return Unit
            }
            22 -> {
                val intValue = p1 as Int
                val b = target as V_2
                // The name comes from e, while the element comes from i(), which takes the same
                // index.
                return b.e[intValue] + ": " + b.i(intValue).a()
            }
            else -> {
                val a_ = p1 as r8.a_2
                val b = target as i0_2
                r8.a_2.a(a_, "first", b.a.descriptor)
                r8.a_2.a(a_, "second", b.b.descriptor)
                r8.a_2.a(a_, "third", b.c.descriptor)
                return Unit
            }
        }
    }
}
