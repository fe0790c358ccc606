/*
 * Runs one cleanup action when Compose disposes a DisposableEffect, chosen by an integer kind and
 * applied to two untyped operands. Kinds 2 and 3 unregister component callbacks, and kinds 6 to 8
 * and 10 to 12 remove lifecycle observers. Kind 4 cancels a pending press interaction, and kind 9
 * saves a video position and then releases the player. Every other kind throws
 * UnsupportedOperationException. Operands are cast to the types their kind expects, so a mismatch
 * shows up as a ClassCastException only at dispose time.
 */
package app.ui.layout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavBackStackEntry;
import app.adoption.LifecycleEventHandler;
import app.adoption.LifecycleMenuObserver;
import android.content.ComponentCallbacks;
import kotlin.ResultKt;
import app.comment.CompactVideoPlayer;
import app.comment.VideoLifecycleObserver;


public final class DisposableEffectHandler implements DisposableEffectResult {
    /**
     * Fixed per instance, so a given handler always runs the same cleanup.
     */
    public final int kind;
    /**
     * Operand types depend on kind. For example, kinds 2 and 3 take a Context and its
     * ComponentCallbacks.
     */
    public final Object first;
    public final Object second;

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
            // Kinds 0 and 1 are library disposables (Compose foundation's window
            // insets holder, an observer registry); the libraries run their own.
            case 0:
            case 1:
                throw libraryKind(this.kind);
            // Removal goes through first's application context, whatever Context subtype first is.
            case 2:
                ((Context) first).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) second);
                return;
            case 3:
                ((Context) first).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) second);
                return;
            case 4: {
                MutableState state = (MutableState) first;
                PressInteraction.Press interaction = (PressInteraction.Press) state.getValue();
                if (interaction != null) {
                    PressInteraction.Cancel cancelInteraction = new PressInteraction.Cancel(interaction);
                    MutableInteractionSource sink = (MutableInteractionSource) second;
                    // A null source skips the emit, but the state is still cleared below.
                    if (sink != null) {
                        sink.tryEmit(cancelInteraction);
                    }
                    // Cleared so that a second dispose finds null and emits no second Cancel.
                    state.setValue(null);
                }
                return;
            }
            // Kind 5: a library's insets-animation callback list.
            case 5:
                throw libraryKind(this.kind);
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
                    // Each of the three steps has its own try, so a throw while reading the
                    // position still lets both releases run. Caught errors go only to
                    // ResultKt.createFailure and never leave dispose.
                    try {
                        long currentPositionWhenPlaying = compactVideoPlayer.getCurrentPositionWhenPlaying();
                        // Only a positive reading overwrites the saved position, so a reading of 0
                        // keeps the earlier value.
                        if (currentPositionWhenPlaying > 0) {
                            ((MutableState) second).setValue(Long.valueOf(currentPositionWhenPlaying));
                        }
                    } catch (Throwable positionError) {
                        ResultKt.createFailure(positionError);
                    }
                    try {
                        // The inner current player is released before the outer player.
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
            case 10:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleEventHandler) second);
                return;
            case 11:
                ((LifecycleOwner) first).getLifecycle().removeObserver((LifecycleEventHandler) second);
                return;
            // Here the lifecycle comes from a navigation back stack entry rather than a
            // LifecycleOwner.
            case 12:
                ((NavBackStackEntry) first).getLifecycle().removeObserver((LifecycleObserver) second);
                return;
            // Kinds 13 on are library disposables (navigation-compose's entry
            // navigator, Compose animation's transition internals); the libraries run their own.
            default:
                throw libraryKind(this.kind);
        }
    }

    /**
     * Returns the exception rather than throwing it. The message names the kind, for example kind
     * 5.
     */
    private static UnsupportedOperationException libraryKind(int kind) {
        return new UnsupportedOperationException("kind " + kind + " of DisposableEffectHandler is a library disposable");
    }

    /**
     * Always kind 9: first is the player state and second is the saved-position state. The scope
     * argument is not stored.
     */
    public DisposableEffectHandler(MutableState first, DisposableEffectScope scope, MutableState second) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }
}
