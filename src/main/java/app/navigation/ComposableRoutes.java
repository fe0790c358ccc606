package app.navigation;

import app.composeui.AccountScreens;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.chat.order.ChatScreensKt;

import com.huawei.hms.push.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import app.profile.MineScreensKt;

import app.checkin.PointsScreens;

import app.core.SurveyUtils;

/**
 * Composable destination body. p0 is the scope, p1 the back stack entry, p2 the Composer and p3 a
 * Number; $i$ picks the screen and every branch returns Unit.
 */
public final class ComposableRoutes implements Function4 {

    // Selects which screen this composable destination shows.
    public final int $i$;
    /**
     * Every screen receives the same $navigate callback and content object.
     */
    public final Function0 $navigate;
    public final e8.c_2 content;

    public ComposableRoutes(int index, Function0 navigate, e8.c_2 content) {
        this.$i$ = index;
        this.$navigate = navigate;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                // The casts rely on this argument order; a p3 that is not a Number throws
                // ClassCastException.
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // Screens without a route argument pass "it" here and use the entry for nothing
                // else.
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                com.bumptech.glide.c_2.F(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 1: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                com.bumptech.glide.c_2.D(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 2: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                com.bumptech.glide.c_2.u(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 3: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // The bundle returned here may be null; a missing bundle and a missing testId both
                // fall back to an empty string.
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String testId;
                if (bundle == null || (testId = bundle.getString("testId")) == null) {
                    testId = "";
                }
                com.bumptech.glide.c_2.C(testId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 4: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String articleId;
                // articleId defaults to an empty string when the bundle or key is absent.
                if (bundle == null || (articleId = bundle.getString("articleId")) == null) {
                    articleId = "";
                }
                e8.c_2 content = this.content;
                com.bumptech.glide.c_2.f(articleId, this.$navigate, content, composer, 0);
                return unit;
            }
            case 5: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                com.bumptech.glide.e_2.P(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 6: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                com.bumptech.glide.e_2.R(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 7: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // workId comes from the returned bundle, but currentType is read straight from the
                // entry arguments.
                BaseBundle arguments = entry.getArguments();
                // With no arguments currentType is 0; getInt also returns 0 for an absent key, so
                // the screen cannot tell the two apart.
                int currentType = arguments != null ? arguments.getInt("currentType") : 0;
                e8.c_2 content = this.content;
                com.bumptech.glide.d_2.h(workId, this.$navigate, content, currentType, composer, 0);
                return unit;
            }
            case 8: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                AccountScreens.AccountScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 9: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String workId;
                // As in case 7, a missing bundle or workId gives an empty id rather than skipping
                // the screen.
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                com.bumptech.glide.d_2.t(workId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 10: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String userId;
                // userId falls back to an empty string when the bundle or key is absent.
                if (bundle == null || (userId = bundle.getString("userId")) == null) {
                    userId = "";
                }
                com.bumptech.glide.d_2.l(userId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 11: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // Cases 11 and 12 show the same screen and differ only in the boolean and the two
                // trailing ints; keep each set together when editing either case.
                com.bumptech.glide.e_2.W(workId, this.$navigate, this.content, false, null, composer, 0, 24);
                return unit;
            }
            case 12: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String workId;
                if (bundle == null || (workId = bundle.getString("workId")) == null) {
                    workId = "";
                }
                // The true variant; its trailing ints differ from case 11 and belong with this
                // boolean.
                com.bumptech.glide.e_2.W(workId, this.$navigate, this.content, true, null, composer, 3072, 16);
                return unit;
            }
            case 13: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                SurveyUtils.SurveyListScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 14: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String questionnaireId;
                if (bundle == null || (questionnaireId = bundle.getString("questionnaireId")) == null) {
                    questionnaireId = "";
                }
                SurveyUtils.QuestionnaireScreen(questionnaireId, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 15: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                ChatScreensKt.ChatScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 16: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                ChatScreensKt.ChatListScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 17: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                PointsScreens.PointsScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 18: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                // Here null comes before content in the argument list, unlike the other points
                // screens.
                PointsScreens.PointsHistoryScreen(this.$navigate, null, this.content, composer, 0);
                return unit;
            }
            case 19: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                PointsScreens.PointsTaskScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 20: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String skuId;
                if (bundle == null || (skuId = bundle.getString("skuId")) == null) {
                    skuId = "";
                }
                // skuId comes from the returned bundle and prizeId directly from the entry
                // arguments; each defaults to an empty string on its own.
                BaseBundle arguments = entry.getArguments();
                String prizeId;
                if (arguments == null || (prizeId = arguments.getString("prizeId")) == null) {
                    prizeId = "";
                }
                PointsScreens.PrizeScreen(skuId, prizeId, this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 21: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // This case passes "entry" instead of "back" as the name.
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "entry");
                String tab;
                Integer tabIndex;
                int initialTab;
                // tab must parse as an int: "2" gives 2, while "abc", an empty value or a missing
                // key gives 0.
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
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                e8.c_2 content = this.content;
                // Cases 22 and 23 reuse one screen, told apart only by the first argument, 1 or 2.
                com.bumptech.glide.d_2.K(1, this.$navigate, content, null, composer, 6, 8);
                return unit;
            }
            case 23: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                e8.c_2 content = this.content;
                com.bumptech.glide.d_2.K(2, this.$navigate, content, null, composer, 6, 8);
                return unit;
            }
            case 24: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                // Cases 24 and 25 reuse AccountTypeScreen with type 0 or 1; the trailing 384 is
                // the same in both.
                AccountScreens.AccountTypeScreen(this.$navigate, this.content, 0, composer, 384);
                return unit;
            }
            case 25: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                AccountScreens.AccountTypeScreen(this.$navigate, this.content, 1, composer, 384);
                return unit;
            }
            case 26: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                MineScreensKt.MineScreen(this.$navigate, this.content, null, composer, 0);
                return unit;
            }
            case 27: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                BaseBundle bundle = okio.a_2.h((Number) p3, scope, "$this$composable", entry, "back");
                String userId;
                if (bundle == null || (userId = bundle.getString("userId")) == null) {
                    userId = "";
                }
                MineScreensKt.UserHomeScreen(userId, this.$navigate, this.content, composer, 0);
                return unit;
            }
            case 28: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                MineScreensKt.MineSettingsScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
            // Index 29 and any unmatched index show AccountEntryScreen, so an out-of-range $i$
            // never fails.
            default: {
                u.g_2 scope = (u.g_2) p0;
                NavBackStackEntry entry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                w_2.r((Number) p3, scope, "$this$composable", entry, "it");
                AccountScreens.AccountEntryScreen(this.$navigate, this.content, composer, 0);
                return unit;
            }
        }
    }
}
