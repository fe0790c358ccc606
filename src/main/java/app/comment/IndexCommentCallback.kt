package app.comment

import androidx.compose.ui.text.AnnotatedString

/**
 * 按点击位置取 "AT" 标注并回传的单参数回调。
 *
 * 同一个类通过 [caseIndex] 区分两种对外行为：
 * - [caseIndex] == 0：取 index 处第一个 "AT" 标注的内容，原样回传给 [callback]；
 * - [caseIndex] != 0：把该内容作为用户标识，
 *   以 "comment/perIndex/$userId" 这条路由回传给 [callback]。
 */
class IndexCommentCallback(
    private val source: AnnotatedString,
    private val callback: (Any?) -> Unit,
    private val caseIndex: Int,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (caseIndex) {
            0 -> {
                // Only the first "AT" annotation covering index is used. If there is none,
                // callback is never called.
                val first = source.getStringAnnotations("AT", index, index).firstOrNull()
                if (first != null) callback(first.item)
            }
            else -> {
                val first = source.getStringAnnotations("AT", index, index).firstOrNull()
                if (first != null) {
                    // This throws if the annotation content is not a String. Case 0 passes the
                    // content on without casting.
                    val userId = first.item as String
                    callback("comment/perIndex/$userId")
                }
            }
        }
    }
}
