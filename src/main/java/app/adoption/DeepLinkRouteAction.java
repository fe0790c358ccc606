/*
 * Turns a stored JSON item into a navigation request when it is invoked with no arguments. The
 * variant picks which key is read and which route prefix is used, and the result goes to the
 * stored navigate function. Some variants pass the whole JsonObject rather than a route String, so
 * navigate must accept both. Branches that test an id with isBlank skip navigation when the id is
 * blank, and invoke returns Unit in every case.
 */
package app.adoption;

import app.comment.TopicRegistry;
import app.feed.FeedRoutes;
import util.JsonUtils;
import app.message.MessageItemsKt;

public final class DeepLinkRouteAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final kotlin.jvm.functions.Function1 navigate;

    public final kotlinx.serialization.json.JsonObject item;

    /**
     * The two constructors differ only in argument order, and both store the same three fields.
     */
    public DeepLinkRouteAction(kotlin.jvm.functions.Function1 navigate, kotlinx.serialization.json.JsonObject item, int variant) {
        this.variant = variant;
        this.navigate = navigate;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function1 navigate = this.navigate;
        kotlinx.serialization.json.JsonObject jsonObject = this.item;
        switch (this.variant) {
            // Variants 0, 1, 2, 9, 15 and 20 hand the JsonObject itself to navigate without
            // reading any key.
            case 0:
                navigate.invoke(jsonObject);
                break;
            case 1:
                navigate.invoke(jsonObject);
                break;
            case 2:
                navigate.invoke(jsonObject);
                break;
            case 3: {
                // The workId check comes first, so workType is read only when there is an id to
                // route to.
                String workId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workId"));
                if (!kotlin.text.StringsKt.isBlank(workId)) {
                    String workType = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workType"));
                    Object routes = FeedRoutes.INSTANCE;
                    // Work type "2" opens the video feed, any other type the comment page.
                    if (workType.equals("2")) {
                        navigate.invoke("video/feed/".concat(workId));
                    } else {
                        navigate.invoke("comment/index/" + workId + "?currentType=0");
                    }
                }
                break;
            }
            // Variants 4 and 5 pass the userId value straight through with no blank check.
            case 4:
                navigate.invoke(JsonUtils.optString("", JsonUtils.getValue(jsonObject, "userId")));
                break;
            case 5:
                navigate.invoke(JsonUtils.optString("", JsonUtils.getValue(jsonObject, "userId")));
                break;
            case 6: {
                // Falls back to replyUserId when replyToUserId is blank; if both are blank,
                // nothing navigates.
                String userId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "replyToUserId"));
                if (kotlin.text.StringsKt.isBlank(userId)) {
                    userId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "replyUserId"));
                }
                if (!kotlin.text.StringsKt.isBlank(userId)) {
                    navigate.invoke(userId);
                }
                break;
            }
            case 7: {
                String topicId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "topicId"));
                if (!kotlin.text.StringsKt.isBlank(topicId)) {
                    // TopicRegistry.register runs before navigate, and only when topicId is not
                    // blank; variant 14 keeps the same order.
                    TopicRegistry.register(jsonObject);
                    navigate.invoke("comment/topDetail/".concat(topicId));
                }
                break;
            }
            case 8: {
                // Routes the same way as variant 3, but reads workType before the blank check. For
                // example, workId "57" with workType "2" gives "video/feed/57", and with workType
                // "1" it gives "comment/index/57?currentType=0".
                String workType = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workType"));
                String workId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workId"));
                if (!kotlin.text.StringsKt.isBlank(workId)) {
                    Object routes = FeedRoutes.INSTANCE;
                    if (workType.equals("2")) {
                        navigate.invoke("video/feed/".concat(workId));
                    } else {
                        navigate.invoke("comment/index/" + workId + "?currentType=0");
                    }
                }
                break;
            }
            case 9:
                navigate.invoke(jsonObject);
                break;
            case 10: {
                // Only a non-blank userId yields "comment/perIndex/" plus the id, for example
                // "comment/perIndex/8".
                String userId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "userId"));
                if (!kotlin.text.StringsKt.isBlank(userId)) {
                    navigate.invoke("comment/perIndex/".concat(userId));
                }
                break;
            }
            case 11: {
                String workId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workId"));
                if (!kotlin.text.StringsKt.isBlank(workId)) {
                    String workType = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workType"));
                    Object routes = FeedRoutes.INSTANCE;
                    if (workType.equals("2")) {
                        navigate.invoke("video/feed/".concat(workId));
                    } else {
                        navigate.invoke("comment/index/" + workId + "?currentType=0");
                    }
                }
                break;
            }
            case 12: {
                String testingId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "crowdTestingId"));
                if (!kotlin.text.StringsKt.isBlank(testingId)) {
                    navigate.invoke("publictest/detail/".concat(testingId));
                }
                break;
            }
            case 13: {
                // Uses workId when it is present and id otherwise; with workId blank and id "12",
                // the route is "adopt/lydetail/12".
                String adoptionId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "workId"));
                if (kotlin.text.StringsKt.isBlank(adoptionId)) {
                    adoptionId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "id"));
                }
                if (!kotlin.text.StringsKt.isBlank(adoptionId)) {
                    navigate.invoke("adopt/lydetail/".concat(adoptionId));
                }
                break;
            }
            case 14: {
                String topicId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "topicId"));
                if (!kotlin.text.StringsKt.isBlank(topicId)) {
                    TopicRegistry.register(jsonObject);
                    navigate.invoke("comment/topDetail/".concat(topicId));
                }
                break;
            }
            case 15:
                navigate.invoke(jsonObject);
                break;
            case 16: {
                // routeOf may return null, and then this variant does nothing.
                String route = MessageItemsKt.routeOf(jsonObject);
                if (route != null) {
                    navigate.invoke(route);
                }
                break;
            }
            case 17:
                // Variants 17, 21, 22, 23 and the default build the route through
                // ErrorFormatter.routeFrom with a key, an empty string and a prefix, with no blank
                // check here.
                navigate.invoke(ErrorFormatter.routeFrom(jsonObject, "petId", "", "pet/detail/"));
                break;
            case 18:
                // The actionUrl value is passed on as it stands, with no prefix and no blank
                // check.
                navigate.invoke(JsonUtils.optString("", JsonUtils.getValue(jsonObject, "actionUrl")));
                break;
            case 19: {
                String prizeId = JsonUtils.optString("", JsonUtils.getValue(jsonObject, "prizeId"));
                // The same prizeId is passed twice, together with the fixed fragments
                // "point/goodsDetail/" and "/", and the call's result is what navigate receives.
                navigate.invoke(com.huawei.hms.push.w_2.i("point/goodsDetail/", prizeId, "/", prizeId));
                break;
            }
            case 20:
                navigate.invoke(jsonObject);
                break;
            case 21:
                navigate.invoke(ErrorFormatter.routeFrom(jsonObject, "testingId", "", "publictest/detail/"));
                break;
            case 22:
                navigate.invoke(ErrorFormatter.routeFrom(jsonObject, "testingId", "", "publictest/detail/"));
                break;
            case 23:
                navigate.invoke(ErrorFormatter.routeFrom(jsonObject, "testingId", "", "publictest/detail/"));
                break;
            default:
                // Any variant number not listed, including negative ones, reads articleId and uses
                // the "publictest/article/" prefix.
                navigate.invoke(ErrorFormatter.routeFrom(jsonObject, "articleId", "", "publictest/article/"));
                break;
        }
        return unit;
    }

    public DeepLinkRouteAction(kotlinx.serialization.json.JsonObject item, kotlin.jvm.functions.Function1 navigate, int variant) {
        this.variant = variant;
        this.item = item;
        this.navigate = navigate;
    }
}
