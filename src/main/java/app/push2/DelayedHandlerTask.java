/*
 * A Runnable that carries a retry key, a Handler, a callback and an attempt position, and when run
 * calls PushManager.readTokenWithRetry with one fewer remaining attempt than its position.
 */
package app.push2;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

public final class DelayedHandlerTask implements Runnable {

    public final int kind;
    public final int position;
    public final String key;
    public final Handler handler;
    public final Function0 callback;

    public DelayedHandlerTask(int position, String key, Handler handler, Function0 callback, int kind) {
        this.kind = kind;
        this.position = position;
        this.key = key;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so kind does not change what run does.
        switch (this.kind) {
            case 0: {
                // The attempt count is decremented before the call, so a task built with position
                // 3 retries with 2 attempts left.
                int remainingAttempts = this.position - 1;
                final String str = this.key;
                final Handler handler = this.handler;
                final Function0 function0 = this.callback;

                PushManager.readTokenWithRetry(str, handler, function0, remainingAttempts);
                return;
            }
            default: {
                int remainingAttempts = this.position - 1;
                final String str17 = this.key;
                final Handler handler6 = this.handler;
                final Function0 function0 = this.callback;

                PushManager.readTokenWithRetry(str17, handler6, function0, remainingAttempts);
                return;
            }
        }
    }
}
