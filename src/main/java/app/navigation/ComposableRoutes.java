/*
 * Renders one of many navigation destinations from a single Function4, the shape of a composable
 * route's content lambda. The int fixed at construction picks one switch branch, and invoke runs
 * only that branch. Each branch casts its first three arguments to the animation scope, the back
 * stack entry and the Composer. It then reads any route arguments from the entry's argument bundle
 * and calls one screen function. Every branch hands that screen the same $navigate callback and
 * content function, passes on the Composer and returns Unit. Indexes 0 to 28 have their own
 * branch, and any other value, negative ones included, falls to the default.
 */
package app.navigation;

import app.composeui.AccountScreens;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.chat.order.ChatScreensKt;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import app.profile.MineScreensKt;

import app.core.SurveyUtils;



public final class ComposableRoutes implements Function4 {

    // Selects which screen this composable destination shows.
    public final int $i$;
    /**
     * Zero-argument callback handed unchanged to whichever screen the chosen branch calls; invoke
     * itself never calls it.
     */
    public final Function0 $navigate;
    /**
     * One-argument function also handed unchanged to every screen; cases 4 and 7 reach it without
     * this. or through a local copy, but it is always this same field value.
     */
    public final Function1 content;

    /**
     * The index is not checked here, so any int builds an instance, and an index without a
     * matching case later shows the default screen.
     */
    public ComposableRoutes(int index, Function0 navigate, Function1 content) {
        this.$i$ = index;
        this.$navigate = navigate;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        // Every branch returns this one Unit value, so invoke's result only signals that the
        // screen call finished.
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                // p0, p1 and p2 are cast without checks in every branch, so an argument of another
                // type fails with ClassCastException before any screen is called.
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Destinations without route arguments, like this one, never touch the bundle and
                // only forward the callback pair, a null, the Composer and 0.
                com.bumptech.glide.c_2.F(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                com.bumptech.glide.c_2.D(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                com.bumptech.glide.c_2.u(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // getArguments can return null, and the bundle can lack the key; both cases fall
                // back to an empty string, so the screen always gets a non-null testId, e.g. a
                // bundle with testId "42" passes "42" while no bundle passes "".
                BaseBundle bundle = entry.getArguments();
                String testId;
                if (bundle == null || (testId = bundle.getString("testId")) == null) {
                    testId = "";
                }
                com.bumptech.glide.c_2.C(testId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String articleId;
                // Same fallback as testId: with no bundle or no articleId key the screen gets ""
                // rather than null.
                if (bundle == null || (articleId = bundle.getString("articleId")) == null) {
                    articleId = "";
                }
                // The bare name content here is the field itself, so this branch passes the same
                // function as the others.
                com.bumptech.glide.c_2.f(articleId, this.$navigate, content, composer, 0);
                return unit;
            }
            case 5: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                com.bumptech.glide.e_2.P(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 6: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                com.bumptech.glide.e_2.R(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 7: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // workId and currentType come from two separate getArguments calls, and each
                // result is null-checked on its own.
                BaseBundle bundle = entry.getArguments();
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                BaseBundle arguments = entry.getArguments();
                // Bundle.getInt returns 0 for a missing key and a null bundle also yields 0, so
                // currentType is 0 whenever the argument is absent; a bundle holding currentType 2
                // passes 2.
                int currentType = arguments != null ? arguments.getInt("currentType") : 0;
                // This local only shadows the field and holds the same function, so the call below
                // is the same as passing this.content.
                Function1 content = this.content;
                com.bumptech.glide.d_2.h(workId, this.$navigate, content, currentType, composer, 0);
                return unit;
            }
            case 8: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Unlike most branches this calls AccountScreens directly, but with the same
                // callback pair and no route arguments.
                AccountScreens.RealNameScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 9: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // workId falls back to "" in the same way as in case 7, but no currentType is read
                // for this destination.
                com.bumptech.glide.d_2.t(workId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 10: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String userId;
                // userId uses the same empty-string fallback; case 27 reads the same key for a
                // different screen.
                if (bundle == null || (userId = bundle.getString("userId")) == null) {
                    userId = "";
                }
                com.bumptech.glide.d_2.l(userId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 11: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // Cases 11 and 12 call the same e_2.W with identical workId handling, so one
                // screen function serves both destinations.
                com.bumptech.glide.e_2.W(workId, this.$navigate, this.content, false, null, composer, 0, 24);
                return unit;
            }
            case 12: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // Besides the true flag, only the two trailing ints differ from case 11 (3072 and
                // 16 here, 0 and 24 there).
                com.bumptech.glide.e_2.W(workId, this.$navigate, this.content, true, null, composer, 3072, 16);
                return unit;
            }
            case 13: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Survey screens come from SurveyUtils; the list reads nothing from the route,
                // while the questionnaire in case 14 reads its id.
                SurveyUtils.SurveyListScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 14: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String questionnaireId;
                // A missing questionnaireId becomes "", so QuestionnaireScreen never receives
                // null.
                if (bundle == null || (questionnaireId = bundle.getString("questionnaireId")) == null) {
                    questionnaireId = "";
                }
                SurveyUtils.QuestionnaireScreen(questionnaireId, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 15: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // This chat screen takes a null third argument and a trailing 4, while the
                // interaction screen in case 16 takes neither.
                ChatScreensKt.showPrivateMessageScreen(this.$navigate, this.content, null, composer, 0, 4);
                return unit;
            }
            case 16: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                ChatScreensKt.showInteractionScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 17: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Points screens in cases 17 to 20 do not share one argument order:
                // PointsCenterScreen and LotteryRecordScreen take the null after the content
                // function.
                app.checkin.PointsScreensKt.PointsCenterScreen(this.$navigate, this.content, null, composer, 0, 4);
                return unit;
            }
            case 18: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // LotteryScreen puts the null before the content function and ends with 2 instead
                // of 4, so keep this order when editing.
                app.checkin.PointsScreensKt.LotteryScreen(this.$navigate, null, this.content, composer, 0, 2);
                return unit;
            }
            case 19: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                app.checkin.PointsScreensKt.LotteryRecordScreen(this.$navigate, this.content, null, composer, 0, 4);
                return unit;
            }
            case 20: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String skuId;
                // skuId and prizeId are read independently, so if only skuId is present prizeId
                // still becomes "", e.g. skuId "7" alone calls GoodsDetailScreen("7", "", ...).
                if (bundle == null || (skuId = bundle.getString("skuId")) == null) {
                    skuId = "";
                }
                BaseBundle arguments = entry.getArguments();
                String prizeId;
                if (arguments == null || (prizeId = arguments.getString("prizeId")) == null) {
                    prizeId = "";
                }
                app.checkin.PointsScreensKt.GoodsDetailScreen(skuId, prizeId, this.$navigate, this.content, null, composer, 0, 16);
                return unit;
            }
            case 21: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String tab;
                Integer tabIndex;
                int initialTab;
                // tab arrives as a string and is parsed with toIntOrNull: "2" gives initialTab 2,
                // while no bundle, no key or non-numeric text such as "x" gives 0. A parsed value
                // such as "-1" passes through unchanged, as nothing here limits the range.
                if (bundle != null && (tab = bundle.getString("tab")) != null
                        && (tabIndex = StringsKt.toIntOrNull(tab)) != null) {
                    initialTab = tabIndex;
                } else {
                    initialTab = 0;
                }
                com.bumptech.glide.d_2.O(this.$navigate, this.content, initialTab, null, composer, 0);
                return unit;
            }
            case 22: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Cases 22 and 23 share d_2.K and differ only in the leading constant, 1 here and
                // 2 in the next case.
                com.bumptech.glide.d_2.K(1, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 23: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                com.bumptech.glide.d_2.K(2, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 24: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Cases 24 and 25 show the same AccountTypeScreen, told apart by the third
                // argument 0 or 1; the 384 passed with the Composer is the same in both.
                AccountScreens.AccountTypeScreen(this.$navigate, this.content, 0, composer, 384);
                return unit;
            }
            case 25: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                AccountScreens.AccountTypeScreen(this.$navigate, this.content, 1, composer, 384);
                return unit;
            }
            case 26: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                MineScreensKt.LogoutScreen(this.$navigate, this.content, null, composer, 0, 4);
                return unit;
            }
            case 27: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = entry.getArguments();
                String userId;
                if (bundle == null || (userId = bundle.getString("userId")) == null) {
                    userId = "";
                }
                // userId defaults to "" as in case 10, so ChatSettingsScreen always gets a
                // non-null string.
                MineScreensKt.ChatSettingsScreen(userId, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 28: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                MineScreensKt.SafeCenterScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            // Index 29 (pet/list) and any unmatched index show the default case, so an out-of-range $i$
            // never fails.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // The default branch reads no route argument, so it works with any back stack
                // entry.
                AccountScreens.AccountEntryScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
        }
    }
}
