package app.ui.layout;

import runtime.ComposeStateHolder;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import androidx.core.view.WindowInsetsAnimationCompat.Callback;
import holders.CallbackHolder;
import interaction.CancelInteraction;
import interaction.InteractionSink;
import interaction.StartInteraction;
import navhost.BackStackObserver;
import navhost.EntryNavigator;
import androidx.navigation.NavBackStackEntry;
import app.adoption.LifecycleEventHandler;
import app.adoption.LifecycleMenuObserver;
import platform.ConfigurationCallbacks;
import platform.TrimMemoryCallbacks;
import registry.ObserverRegistry;
import kotlin.ResultKt;
import transition.AnimationData;
import transition.AnimationEntry;
import coil.transition.Transition;
import transition.TransitionAnimation;
import transition.TransitionHost;
import transition.TransitionItem;
import app.comment.CompactVideoPlayer;
import app.comment.VideoLifecycleObserver;

import java.util.List;
import java.util.WeakHashMap;

/**
 * One disposable result shared by many effects: kind selects the cleanup, and first and second
 * hold the objects it needs. A kind that does not match the stored types throws
 * ClassCastException.
 */
public final class DisposableEffectHandler implements DisposableEffectResult {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Any kind above 16, or below 0, falls to the default branch in dispose.
     */
    public DisposableEffectHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispose() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                ViewInsetsHolder insetsHolder = (ViewInsetsHolder) first;
                // Reference count shared by users of one holder; only the last dispose detaches
                // the view state and the attach listener.
                if (--insetsHolder.accessCount == 0) {
                    WeakHashMap viewMap = androidx.core.view.N_2.a;
                    View view = (View) second;
                    androidx.core.view.E_2.l(view, null);
                    androidx.core.view.N_2.n(view, null);
                    view.removeOnAttachStateChangeListener(insetsHolder.attachListener);
                }
                return;
            }
            case 1:
                ((ObserverRegistry) first).observers.remove(second);
                return;
            case 2:
                ((Context) first).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) second);
                return;
            case 3:
                ((Context) first).getApplicationContext().unregisterComponentCallbacks((TrimMemoryCallbacks) second);
                return;
            case 4: {
                MutableState state = (MutableState) first;
                StartInteraction interaction = (StartInteraction) state.getValue();
                // An interaction still in progress is cancelled so that observers never see a
                // start without an end. The state is cleared even when there is no sink.
                if (interaction != null) {
                    CancelInteraction cancelInteraction = new CancelInteraction(interaction);
                    InteractionSink sink = (InteractionSink) second;
                    if (sink != null) {
                        sink.emit(cancelInteraction);
                    }
                    state.setValue(null);
                }
                return;
            }
            case 5:
                ((CallbackHolder) first).callbacks.remove((Callback) second);
                return;
            case 6:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleEventHandler) second);
                return;
            case 7:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleMenuObserver) second);
                return;
            case 8:
                ((LifecycleOwner) first).getLifecycle().removeObserver((VideoLifecycleObserver) second);
                return;
            case 9: {
                CompactVideoPlayer compactVideoPlayer = (CompactVideoPlayer) ((MutableState) first).getValue();
                if (compactVideoPlayer != null) {
                    // Each release step has its own try, so one failure does not skip the later
                    // steps; errors are caught and not rethrown.
                    try {
                        long currentPositionWhenPlaying = compactVideoPlayer.getCurrentPositionWhenPlaying();
                        // Only a positive position is saved, so a zero position does not overwrite
                        // an earlier saved one.
                        if (currentPositionWhenPlaying > 0) {
                            ((MutableState) second).setValue(Long.valueOf(currentPositionWhenPlaying));
                        }
                    } catch (Throwable positionError) {
                        ResultKt.createFailure(positionError);
                    }
                    try {
                        compactVideoPlayer.getCurrentPlayer().release();
                    } catch (Throwable playerError) {
                        ResultKt.createFailure(playerError);
                    }
                    try {
                        compactVideoPlayer.release();
                    } catch (Throwable releaseError) {
                        ResultKt.createFailure(releaseError);
                    }
                }
                return;
            }
            // Same cleanup as kind 6; several kinds share this body.
            case 10:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleEventHandler) second);
                return;
            case 11:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleEventHandler) second);
                return;
            case 12:
                ((NavBackStackEntry) first).lifecycleRegistry.removeObserver((BackStackObserver) second);
                return;
            case 13:
                // Uses the entry list held at dispose time, not the list from when the effect was
                // created.
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((ComposeStateHolder) first).getValue()) {
                    ((EntryNavigator) second).getState().markEntryDisposed(entry);
                }
                return;
            case 14:
                ((TransitionHost) first).items.remove((TransitionItem) second);
                return;
            case 15:
                ((Transition) first).children.remove((Transition) second);
                return;
            case 16: {
                Transition transition = (Transition) first;
                // An entry with no animation data has nothing to remove.
                AnimationData data = (AnimationData) ((AnimationEntry) second).state.getValue();
                if (data != null) {
                    TransitionAnimation animation = data.animation;
                    transition.animations.remove(animation);
                }
                return;
            }
            default:
                ((Transition) first).animations.remove((TransitionAnimation) second);
                return;
        }
    }

    /**
     * Shortcut for kind 9; the scope argument is not kept.
     */
    public DisposableEffectHandler(MutableState first, DisposableEffectScope scope, MutableState second) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }
}
