/*
 * Maps an action number to one fixed navigation target and hands that target to the stored
 * navigate function. Most numbers push a route string, and several share one (0 and 4, 1 and 5, 11
 * and 12, 15 and 20). Numbers 8 and 9 push the Integers 0 and 1 instead of a string, and any
 * number not listed goes to "mine/notice".
 */
package app.adoption;

import java.net.URLEncoder;

public final class RouteAction implements kotlin.jvm.functions.Function0 {

    /**
     * Fixed at construction, and it is the only input that selects the target, since invoke takes
     * no arguments.
     */
    public final int action;

    public final kotlin.jvm.functions.Function1 navigate;

    public RouteAction(kotlin.jvm.functions.Function1 navigate, int action) {
        this.action = action;
        this.navigate = navigate;
    }

    @Override
    public final Object invoke() {
        // The try wraps the whole switch because URLEncoder.encode(String, String) declares the
        // checked UnsupportedEncodingException, which Function0.invoke cannot declare.
        try {
            switch (this.action) {
                case 0:
                    this.navigate.invoke("adopt/addpet");
                    break;
                case 1:
                    this.navigate.invoke("adopt/addhelp");
                    break;
                case 2:
                    this.navigate.invoke("adopt/lists");
                    break;
                case 3:
                    this.navigate.invoke("adopt/helpIndex");
                    break;
                case 4:
                    this.navigate.invoke("adopt/addpet");
                    break;
                case 5:
                    this.navigate.invoke("adopt/addhelp");
                    break;
                case 6:
                    this.navigate.invoke("adopt/service");
                    break;
                case 7:
                    // Both the address and the title are URL-encoded so that the address's slashes
                    // and colon stay inside one path segment, and the route splits into exactly
                    // two parts after "webview/".
                    this.navigate.invoke("webview/" + URLEncoder.encode("https://lp.app.example/adoptionGuidelines", "UTF-8") + "/" + URLEncoder.encode("领养须知", "UTF-8"));
                    break;
                case 8:
                    // Passes an Integer rather than a route string, so navigate must accept both
                    // kinds of value.
                    this.navigate.invoke(0);
                    break;
                case 9:
                    this.navigate.invoke(1);
                    break;
                case 10:
                    this.navigate.invoke("pet/itemEdit/?fromPaused=false");
                    break;
                case 11:
                    this.navigate.invoke("pet/add");
                    break;
                case 12:
                    this.navigate.invoke("pet/add");
                    break;
                case 13:
                    this.navigate.invoke("search?tab=0");
                    break;
                case 14:
                    this.navigate.invoke("mine/info");
                    break;
                case 15:
                    this.navigate.invoke("login");
                    break;
                case 16:
                    this.navigate.invoke("mine/follow");
                    break;
                case 17:
                    this.navigate.invoke("im/sysMessage");
                    break;
                case 18:
                    this.navigate.invoke("im/interaction");
                    break;
                case 19:
                    this.navigate.invoke("shop/express");
                    break;
                case 20:
                    this.navigate.invoke("login");
                    break;
                case 21:
                    this.navigate.invoke("point/index");
                    break;
                case 22:
                    this.navigate.invoke("im/index");
                    break;
                case 23:
                    this.navigate.invoke("mine/fans");
                    break;
                case 24:
                    this.navigate.invoke("publictest/my");
                    break;
                case 25:
                    this.navigate.invoke("mine/work");
                    break;
                case 26:
                    this.navigate.invoke("mine/setting/safe");
                    break;
                case 27:
                    this.navigate.invoke("mine/realname");
                    break;
                case 28:
                    this.navigate.invoke("shop/readdress");
                    break;
                default:
                    this.navigate.invoke("mine/notice");
                    break;
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged; the throw keyword is there only
            // for the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as an encoding failure) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // without being wrapped.
        throw (T) thrown;
    }
}
