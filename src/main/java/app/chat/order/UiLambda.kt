package app.chat.order

import Z.b0_2
import android.content.Context
import android.view.View
import app.adoption.AdoptionItemContent
import app.ui.compose.ListIndexLambda
import app.ui.compose.ScreenContentLambda

internal class UiLambda(val headerText: (Any?) -> Any?, val disclaimerData: b0_2<Any?>, val emptyStateRes: Int) : (Any?) -> Any? {

    /**
     * Same fields as the primary constructor, with parameters in another order.
     */
    constructor(disclaimerData: b0_2<Any?>, headerText: (Any?) -> Any?, emptyStateRes: Int) : this(headerText, disclaimerData, emptyStateRes)

    override fun invoke(obj: Any?): Any? {
        // emptyStateRes selects the mode: 0 and 2 lay out one item per list entry, 1 passes the
        // string onward, anything else builds a view.
        when (emptyStateRes) {
            0 -> {
                val layoutScope = obj as E.y_2
                val value = disclaimerData.value as List<*>
                val size = value.size
                val contentType = ListIndexLambda(value, 6)
                val itemContent = AdoptionItemContent(value, headerText, 1)
                (layoutScope as E.k).u(size, null, contentType, h0.e_2(true, -632812321, itemContent))
                return Unit
            }
            1 -> {
                headerText.invoke(disclaimerData.value as String)
                return Unit
            }
            2 -> {
                val layoutScope = obj as E.y_2
                val size = (disclaimerData.value as List<*>).size
                val itemContent = ScreenContentLambda(4, headerText, disclaimerData)
                E.y_2.d(layoutScope, size, null, h0.e_2(true, -1495918888, itemContent), 6)
                return Unit
            }
            else -> {
                // This mode expects a Context; the created View is both stored and returned.
                val view = headerText.invoke(obj as Context) as View
                disclaimerData.value = view
                return view
            }
        }
    }
}
