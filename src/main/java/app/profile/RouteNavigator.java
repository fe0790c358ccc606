/*
 * Maps an integer id to a navigation route string and hands it to a single callback. Most ids pass
 * a fixed route. A few build a webview route from a URL-encoded address and a URL-encoded page
 * title, and one id passes null. The callback's return value is ignored, and invoke finishes with
 * Unit unless something throws.
 */
package app.profile;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteNavigator implements Function0 {
    /**
     * Chooses the route. Values 0 to 28 have their own branches, and every other value, negatives
     * included, goes to the default route.
     */
    public final int classId;
    /**
     * Receives either a route String or, for id 23, null, so it has to accept a null argument.
     */
    public final Function1 onNavigate;

    public RouteNavigator(Function1 function1, int i) {
        this.classId = i;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        // The try wraps the whole switch so that the checked UnsupportedEncodingException declared
        // by URLEncoder.encode can leave invoke, which declares no checked exceptions.
        try {
            switch (this.classId) {
                // Some ids share a route. The pairs 0 and 17, 3 and 18, 13 and 20, 15 and 21, and
                // 25 and 28 each send the same string.
                case 0:
                    this.onNavigate.invoke("mine/notice/privacy");
                    return Unit.INSTANCE;
                case 1:
                    this.onNavigate.invoke("mine/blockList");
                    return Unit.INSTANCE;
                case 2:
                    this.onNavigate.invoke("mine/feedback");
                    return Unit.INSTANCE;
                case 3:
                    this.onNavigate.invoke("mine/setting/reportHistory");
                    return Unit.INSTANCE;
                case 4:
                    this.onNavigate.invoke("mine/help");
                    return Unit.INSTANCE;
                case 5:
                    this.onNavigate.invoke("shortcut/manager");
                    return Unit.INSTANCE;
                case 6:
                    this.onNavigate.invoke("mine/about");
                    return Unit.INSTANCE;
                case 7:
                    this.onNavigate.invoke("knowledge/drafts");
                    return Unit.INSTANCE;
                case 8: {
                    // The address and the title are both encoded as UTF-8, so their slashes,
                    // colons and non-ASCII characters become percent escapes and cannot split the
                    // route into extra path segments. The result has the shape webview/<encoded
                    // address>/<encoded title>.
                    String strEncode = URLEncoder.encode("https://www.vendor.example/platformInfo", "UTF-8");
                    String strEncode2 = URLEncoder.encode("平台信息发布规范与免责声明", "UTF-8");
                    this.onNavigate.invoke("webview/" + strEncode + "/" + strEncode2);
                    return Unit.INSTANCE;
                }
                case 9: {
                    String strEncode = URLEncoder.encode("https://www.vendor.example/useagreement", "UTF-8");
                    String strEncode2 = URLEncoder.encode("用户服务协议", "UTF-8");
                    this.onNavigate.invoke("webview/" + strEncode + "/" + strEncode2);
                    return Unit.INSTANCE;
                }
                case 10: {
                    String strEncode = URLEncoder.encode("https://www.vendor.example/userprivacy", "UTF-8");
                    String strEncode2 = URLEncoder.encode("隐私政策", "UTF-8");
                    this.onNavigate.invoke("webview/" + strEncode + "/" + strEncode2);
                    return Unit.INSTANCE;
                }
                case 11: {
                    String strEncode = URLEncoder.encode("https://www.vendor.example/realname", "UTF-8");
                    String strEncode2 = URLEncoder.encode("用户实名认证协议", "UTF-8");
                    this.onNavigate.invoke("webview/" + strEncode + "/" + strEncode2);
                    return Unit.INSTANCE;
                }
                case 12:
                    this.onNavigate.invoke("mine/realname/cert");
                    return Unit.INSTANCE;
                case 13:
                    this.onNavigate.invoke("mine/pwd/phone");
                    return Unit.INSTANCE;
                case 14:
                    this.onNavigate.invoke("mine/setting/safe");
                    return Unit.INSTANCE;
                case 15:
                    this.onNavigate.invoke("mine/pwd/logout");
                    return Unit.INSTANCE;
                case 16:
                    this.onNavigate.invoke("mine/notice/suggestion");
                    return Unit.INSTANCE;
                case 17:
                    this.onNavigate.invoke("mine/notice/privacy");
                    return Unit.INSTANCE;
                case 18:
                    this.onNavigate.invoke("mine/setting/reportHistory");
                    return Unit.INSTANCE;
                case 19:
                    this.onNavigate.invoke("mine/pwd/bindphone");
                    return Unit.INSTANCE;
                case 20:
                    this.onNavigate.invoke("mine/pwd/phone");
                    return Unit.INSTANCE;
                case 21:
                    this.onNavigate.invoke("mine/pwd/logout");
                    return Unit.INSTANCE;
                case 22:
                    this.onNavigate.invoke("push/addpettt");
                    return Unit.INSTANCE;
                case 23:
                    // This id passes null instead of a route string.
                    this.onNavigate.invoke(null);
                    return Unit.INSTANCE;
                case 24:
                    this.onNavigate.invoke("pet/add");
                    return Unit.INSTANCE;
                case 25:
                    this.onNavigate.invoke("shop/readdress");
                    return Unit.INSTANCE;
                case 26:
                    this.onNavigate.invoke("point/lotteryRecord");
                    return Unit.INSTANCE;
                case 27: {
                    // Uses the same webview pattern as ids 8 to 11, with a different address and
                    // title.
                    String strEncode = URLEncoder.encode("https://www.vendor.example/pointsExchange", "UTF-8");
                    String strEncode2 = URLEncoder.encode("积分商城兑换说明", "UTF-8");
                    this.onNavigate.invoke("webview/" + strEncode + "/" + strEncode2);
                    return Unit.INSTANCE;
                }
                case 28:
                    this.onNavigate.invoke("shop/readdress");
                    return Unit.INSTANCE;
                default:
                    // Reached for any id outside 0 to 28, for example 29 or -1.
                    this.onNavigate.invoke("point/detail");
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows the caught throwable as it is. The unchecked cast to T, erased at runtime, hides
     * checked exceptions from the compiler, and the RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
