/*
 * Submit handler for a period form with a title. It checks the title, then the period, then the
 * last date, and stops with a toast at the first check that fails. Only when all three pass does
 * it convert the unit and period through toFrequencyType. It then calls onSubmit with the trimmed
 * title, the frequency type, the integer count and the last date.
 */
package app.pet;

import java.util.List;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import app.util.StringUtils;
import kotlin.Pair;
import kotlin.Unit;

public final class SubmitPeriodAction implements Function0 {
    public final Context context;
    public final double period;
    public final Function4 onSubmit;
    public final MutableState title;
    public final MutableState lastDate;
    public final MutableState unit;

    public SubmitPeriodAction(Context context, double d, Function4 composeContentLambda, MutableState title, MutableState lastDate, MutableState unit) {
        this.context = context;
        this.period = d;
        this.onSubmit = composeContentLambda;
        this.title = title;
        this.lastDate = lastDate;
        this.unit = unit;
    }

    @Override
    public final Object invoke() {
        List list = ReminderUiKt.periodUnits;
        String str = (String) this.title.getValue();
        Context context = this.context;
        if (StringUtils.isBlank(str)) {
            ReminderUiKt.showToast(context, "请输入主题");
        } else {
            double d = this.period;
            // Zero and negative periods both fail. A NaN period passes, because the comparison is
            // false for NaN.
            if (d <= 0.0d) {
                ReminderUiKt.showToast(context, "周期必须大于0");
            } else if (StringUtils.isBlank((String) this.lastDate.getValue())) {
                ReminderUiKt.showToast(context, "请选择上次操作日期");
            } else {
                Pair frequency = ReminderUiKt.toFrequencyType((String) this.unit.getValue(), d);
                String str2 = (String) frequency.getFirst();
                int iIntValue = ((Number) frequency.getSecond()).intValue();
                // The title is read again and trimmed for submission, while the blank check above
                // ran on the untrimmed value.
                String strK0 = StringUtils.trim((String) this.title.getValue()).toString();
                this.onSubmit.invoke(strK0, str2, Integer.valueOf(iIntValue), (String) this.lastDate.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
