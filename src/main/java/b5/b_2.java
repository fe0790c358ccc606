/*
 * Serves two roles, both driven by the kind field a. As a view callback, a(View) moves the
 * SideSheetBehavior held in c to state b: states 1 and 2 are refused with an
 * IllegalArgumentException. Otherwise the change runs through a new k runnable when the behavior's
 * weak reference p holds a view, or through behavior.r(state) when it does not. As a listener
 * action, invoke calls listener.o(b) for kind 1 and listener.A((y_2) c, b) for any other kind.
 */
package b5;

import F1.k;

import O1.o_2;

import app.adoption.ErrorFormatter;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.N_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import player.K_2;
import player.W_2;
import player.y_2;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import k2.h_2;

import o2.a0_2;

public final class b_2 implements o_2, h_2 {
    public final int a;
    public final Object c;
   public final int b;

   public b_2(Object owner, int state, int kind) {
       this.a = kind;
      this.c = owner;
      this.b = state;
   }

    /**
     * The view argument is not read, and true is returned on every path that does not throw.
     */
    @Override
    public boolean a(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) c;
        int state = b;
        behavior.getClass();
        // Only states other than 1 and 2 get past this check. State 1, for example, throws with
        // the message STATE_DRAGGING should not be set externally.
        if (state != 1 && state != 2) {
            Reference weakRef = behavior.p;
            if (weakRef != null && weakRef.get() != null) {
                View sheet = (View) behavior.p.get();
                k runnable = new k(behavior, state, 2);
                ViewParent parent = sheet.getParent();
                // The runnable is posted to run later only when the parent has requested layout
                // and the sheet is attached; in every other case it runs at once on this thread.
                if (parent != null && parent.isLayoutRequested()) {
                    WeakHashMap viewMap = N_2.a;
                    if (sheet.isAttachedToWindow()) {
                        sheet.post(runnable);
                        return true;
                    }
                }
                runnable.run();
                return true;
            } else {
                behavior.r(state);
                return true;
            }
        } else {
            String stateName;
            if (state == 1) {
                stateName = "DRAGGING";
            } else {
                stateName = "SETTLING";
            }
            throw new IllegalArgumentException(ErrorFormatter.appendAndBuild(new StringBuilder("STATE_"), stateName, " should not be set externally."));
        }
     }

    @Override
    public void invoke(Object listenerObject) {
        int kind = this.a;
        K_2 listener = (K_2) listenerObject;
        switch(kind) {
        case 1:
        {
            // Kind 1 casts c to a0_2 and reads its a field before calling listener.o with b.
            W_2 unusedValue = ((a0_2) this.c).a;
            listener.o(b);
            return;
        }
        default:
            listener.A((y_2) this.c, b);
        }
     }


}
