/*
 * Submit handler for a period form without a title. A period of zero or below stops with a toast,
 * and so does a blank last date, checked in that order. Otherwise the unit and period go through
 * toFrequencyType, and onSubmit receives the frequency type, the integer count and the last date.
 */
package app.pet;

import java.util.List;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import app.util.StringUtils;
import kotlin.Pair;
import kotlin.Unit;

public final class SubmitPeriodCallback implements Function0 {
    public final double period;
    public final Context context;
    public final Function3 onSubmit;
    public final MutableState lastDate;
    public final MutableState unit;

    public SubmitPeriodCallback(double d, Context context, Function3 itemAction, MutableState lastDate, MutableState unit) {
        this.period = d;
        this.context = context;
        this.onSubmit = itemAction;
        this.lastDate = lastDate;
        this.unit = unit;
    }

    @Override
    public final Object invoke() {
        double d = this.period;
        Context context = this.context;
        if (d <= 0.0d) {
            ReminderUiKt.showToast(context, "周期必须大于0");
        } else {
            List list = ReminderUiKt.periodUnits;
            if (StringUtils.isBlank((String) this.lastDate.getValue())) {
                ReminderUiKt.showToast(context, "请选择上次操作日期");
            } else {
                Pair frequency = ReminderUiKt.toFrequencyType((String) this.unit.getValue(), d);
                // The pair's second value is narrowed to an int before being boxed for onSubmit.
                Integer count = ((Number) frequency.getSecond()).intValue();
                this.onSubmit.invoke((String) frequency.getFirst(), count, (String) this.lastDate.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
