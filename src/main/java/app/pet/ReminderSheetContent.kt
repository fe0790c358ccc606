/*
 * Builds a reminder sheet body as a column of fields: topic, period and time, a last-date picker,
 * a computed next-reminder date, and the dialog buttons. Each input writes back through its own
 * remembered setter into the matching MutableState, and the values are read again on each
 * recomposition. So the next date is recomputed from dateState, intervalDays and timeState
 * whenever any of them changes. Confirm hands onDismiss to a SubmitPeriodAction that reads the
 * topic, date and time state.
 */
package app.pet

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer

class ReminderSheetContent(
    private val intervalDays: Double,
    private val onAddClick: () -> Unit,
    private val context: Context,
    private val onDismiss: (String, String, Int, String) -> Unit,
    private val topicState: MutableState<String>,
    private val periodState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val lastDateState: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        // 提醒主题
        FormLabel("主题")
        val topic = topicState.value
        // With no keys, remember keeps the first setter, which stays bound to the topicState seen
        // at first composition.
        val onTopicChange = remember { ReminderLambda(topicState, 5) }
        inputField(topic, "例如：换猫砂、洗耳朵", onTopicChange)
        Spacer(
            modifier = androidx.compose.foundation.layout.c_2.g(l0.o_2.b, 14f)
        )

        // 提醒周期
        FormLabel("提醒周期")
        val period = periodState.value
        val onPeriodChange = remember { ReminderLambda(periodState, 6) }
        val time = timeState.value
        val onTimeChange = remember { ReminderLambda(timeState, 7) }
        cycleInputRow(period, onPeriodChange, time, onTimeChange)
        Spacer(
            modifier = androidx.compose.foundation.layout.c_2.g(
                l0.o_2.b,
                14f
            )
        )

        // 上次操作日期
        FormLabel("上次操作日期")
        val lastDate = dateState.value
        val onPickDate = remember { FormFieldSetter(lastDateState, 20) }
        datePickerField(lastDate, onPickDate as () -> Unit)
        val spacing = androidx.compose.foundation.layout.c_2.g(l0.o_2.b, 10f)
        Spacer(spacing)
        val currentDate = dateState.value
        val currentTime = timeState.value
        // computeNextDate's raw result passes through normalizeDateString before nextDateRow
        // displays it.
        val nextRemindDate = normalizeDateString(computeNextDate(currentDate, intervalDays, currentTime))
        nextDateRow(nextRemindDate)
        Spacer(androidx.compose.foundation.layout.c_2.g(l0.o_2.b, 10f))
        // Only context, intervalDays and onDismiss are keys. The action keeps the state holders
        // from its first build.
        val onConfirm = remember(context, intervalDays, onDismiss) {
            SubmitPeriodAction(
                context,
                intervalDays,
                onDismiss,
                topicState,
                dateState,
                timeState,
            )
        }
        dialogButtons("添加", onAddClick, onConfirm as () -> Unit)
    }
}
