/*
 * Flow collector that shows a short toast for each emitted value, in one of two modes chosen by
 * kind. Kind 0 expects String values. Any other kind expects PointAward values and also queues an
 * analytics event. emit always returns Unit directly, without suspending.
 */
package app.cart;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.analytics.EventTracker;

import kotlin.coroutines.Continuation;

import kotlin.text.StringsKt;

import android.content.Context;
import android.widget.Toast;

import com.torvevel.babyfriend.core.network.PointAward;

import kotlinx.coroutines.flow.FlowCollector;

public final class ToastCollector implements FlowCollector {
    public final int kind;
    public final Context context;

    public ToastCollector(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    String text = (String) value;
                    // Blank strings, such as an empty string or spaces only, produce no toast.
                    if (!StringsKt.isBlank(text)) {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Pair[] pairs = new Pair[2];
                    PointAward award = (PointAward) value;
                    // The text is a plus sign, then the points, a fixed label and the remark. For
                    // example, 5 points with the remark "daily" gives text that starts with "+5 "
                    // and ends with " daily".
                    String text = "+" + award.getPoints() + " 积分 · " + award.getRemark();
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    EventTracker eventTracker = EventTracker.INSTANCE;
                    String remark = award.getRemark();
                    pairs[0] = new Pair("taskType", remark);
                    int points = award.getPoints();
                    Integer pointsValue = new Integer(points);
                    pairs[1] = new Pair("points", pointsValue);
                    // The event records the remark under taskType and the points as a boxed
                    // Integer. It is queued only after the toast has been shown.
                    eventTracker.enqueue("task_reward_toast", MapsKt.mapOf(pairs));
                    return Unit.INSTANCE;
                }
        }
    }
}
