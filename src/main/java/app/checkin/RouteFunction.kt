/*
 * Implements one Function1 whose behaviour is picked by arity. It builds pet route strings,
 * creates PagingViewModel instances for view-model factories, configures NavArgumentBuilder
 * instances, or forwards p1 to other functions. Most branches cast p1 first, so an argument of the
 * wrong type throws ClassCastException.
 */
package app.checkin

import app.address.ListPageCoroutine
import app.adoption.PageLoadCoroutine
import app.ui.compose.PagingViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlinx.coroutines.q0_2
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

// One function object per selector: route builders, view-model factories and navigation argument setups.
internal class RouteFunction(private val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (arity) {
        // p1 becomes the path segment, and the query parameter is left empty.
        0 -> "pet/daily/${p1 as String}?preCat="
        1 -> "pet/caseHistory/${p1 as String}"
        2 -> "pet/reminders/${p1 as String}?focusRuleId="
        3 -> {
            // The cast only type-checks the argument; the returned route is always the same.
            p1 as String
            "pet/itemEdit/?fromPaused=false"
        }
        4 -> com.huawei.hms.push.w_2.g("pdetail_", p1 as Int?)
        5 -> {
            // The extras are only type-checked. Each factory branch builds a PagingViewModel from
            // fixed numbers.
            p1 as CreationExtras
            PagingViewModel(10, PageLoadCoroutine(3, 9, null))
        }
        6, 7, 8 -> {
            p1 as String
            Unit
        }
        9 -> kotlinx.coroutines.I_2.a_2.a(p1 as T7.j_2)
        10 -> q0_2.a_2.a(p1 as T7.j_2)
        11 -> kotlinx.coroutines.flow.t_2.b(p1)
        12 -> kotlinx.coroutines.flow.z_2.a(p1 as Throwable)
        13 -> {
            p1 as CreationExtras
            PagingViewModel(10, PageLoadCoroutine(3, 10, null))
        }
        14 -> {
            p1 as CreationExtras
            PagingViewModel(30, PageLoadCoroutine(3, 11, null))
        }
        15 -> {
            // A null argument throws NullPointerException before the call.
            p1!!
            f.h_2.f.invoke()
        }
        // Returns a Boolean, true only for a null argument.
        16 -> p1 == null
        17 -> {
            p1 as CreationExtras
            PagingViewModel(10, ListPageCoroutine(3, null))
        }
        18 -> {
            p1 as CreationExtras
            PagingViewModel(10, PageLoadCoroutine(3, 12, null))
        }
        19 -> ResourceFileSystem.c(p1 as ZipEntry)
        20 -> ZipFilesKt.a(p1 as ZipEntry)
        // These selectors make a string argument that may be null and defaults to an empty string.
        21, 24, 25, 26 -> {
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.defaultValue = ""
            argument.nullable = true
            Unit
        }
        else -> {
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.StringType
            Unit
        }
    }
}
