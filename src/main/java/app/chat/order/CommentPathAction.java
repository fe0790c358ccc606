/*
 * No-argument action that hands a string to a callback, with the constructor's argument order
 * picking the mode: (String, Function1) sets mode 0 and builds a comment route, while (Function1,
 * String) sets mode 1 and passes the string unchanged.
 */
package app.chat.order;

public final class CommentPathAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final String path;
    public final kotlin.jvm.functions.Function1 callback;

    public CommentPathAction(kotlin.jvm.functions.Function1 function1, String str) {
        this.mode = 1;
        this.callback = function1;
        this.path = str;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                String str = this.path;
                // Passes the comment route built from the path
                if (!kotlin.text.StringsKt.isBlank(str)) {
                    String route = "comment/perIndex/".concat(str);
                    this.callback.invoke(route);
                }
                return kotlin.Unit.INSTANCE;
            // Mode 1 forwards the path even when it is blank.
            default:
                this.callback.invoke(this.path);
                return kotlin.Unit.INSTANCE;
        }
    }

    public CommentPathAction(String str, kotlin.jvm.functions.Function1 function1) {
        this.mode = 0;
        this.path = str;
        this.callback = function1;
    }
}
