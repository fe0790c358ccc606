/*
 * Compose content lambdas, one per kind, each passing a fixed string or icon with fixed styling
 * values and the composer to V.g4_2.b or, for kinds 0 and 4, V.H1_2.b. Nineteen shared presets
 * cover kinds 0 to 18, and a second set of static names points at those same objects. invoke
 * switches on kind, first letting the composer skip when the changed mask allows it, then making
 * that branch's hard-coded call.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.font.FontWeight;
import app.core.TextSizes;
import app.theme.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared composable slots (icons and texts for dialogs and headers), selected by kind.
public final class DialogContentFactory implements Function2 {
    /**
     * Selects the branch in invoke; it is the only field and is final, so one instance can be
     * shared by every caller.
     */
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 17 all reach the default branch and behave exactly
     * like kind 18.
     */
    public DialogContentFactory(int kind) {
        this.kind = kind;
    }




    /**
     * Presets are created once at class load; PRESET_nn has kind nn, so PRESET_05 runs case 5.
     */
    public static final DialogContentFactory PRESET_00 =
            new DialogContentFactory(0) ;

    public static final DialogContentFactory PRESET_01 =
            new DialogContentFactory(1) ;

    public static final DialogContentFactory PRESET_02 =
            new DialogContentFactory(2) ;

    public static final DialogContentFactory PRESET_03 =
            new DialogContentFactory(3) ;



    public static final DialogContentFactory PRESET_04 =
            new DialogContentFactory(4) ;

    public static final DialogContentFactory PRESET_05 =
            new DialogContentFactory(5) ;

    public static final DialogContentFactory PRESET_06 =
            new DialogContentFactory(6) ;

    public static final DialogContentFactory PRESET_07 =
            new DialogContentFactory(7) ;




    public static final DialogContentFactory PRESET_08 =
            new DialogContentFactory(8) ;

    public static final DialogContentFactory PRESET_09 =
            new DialogContentFactory(9) ;

    public static final DialogContentFactory PRESET_10 =
            new DialogContentFactory(10) ;

    public static final DialogContentFactory PRESET_11 =
            new DialogContentFactory(11) ;

    public static final DialogContentFactory PRESET_12 =
            new DialogContentFactory(12) ;

    public static final DialogContentFactory PRESET_13 =
            new DialogContentFactory(13) ;

    public static final DialogContentFactory PRESET_14 =
            new DialogContentFactory(14) ;

    public static final DialogContentFactory PRESET_15 =
            new DialogContentFactory(15) ;

    public static final DialogContentFactory PRESET_16 =
            new DialogContentFactory(16) ;

    public static final DialogContentFactory PRESET_17 =
            new DialogContentFactory(17) ;

    /**
     * Kind 18 has no case of its own and is served by the default branch, which makes the same
     * call as kind 2.
     */
    public static final DialogContentFactory PRESET_18 =
            new DialogContentFactory(18) ;

    // The same instances under the names ColorTokens and TypographyTokens read, in the order they read them.
    public static final DialogContentFactory errorColorContent = PRESET_00;
    public static final DialogContentFactory onErrorColorContent = PRESET_01;
    public static final DialogContentFactory outlineColorContent = PRESET_02;
    public static final DialogContentFactory outlineVariantColorContent = PRESET_03;
    public static final DialogContentFactory inverseSurfaceColorContent = PRESET_04;
    public static final DialogContentFactory inverseOnSurfaceColorContent = PRESET_05;
    public static final DialogContentFactory scrimColorContent = PRESET_06;
    public static final DialogContentFactory surfaceDimColorContent = PRESET_07;
    /**
     * Aliases copy references only, so what each one produces is set by the preset's kind, e.g.
     * displayLargeContent runs case 8.
     */
    public static final DialogContentFactory displayLargeContent = PRESET_08;
    public static final DialogContentFactory displayMediumContent = PRESET_09;
    public static final DialogContentFactory displaySmallContent = PRESET_10;
    public static final DialogContentFactory labelLargeContent = PRESET_11;
    public static final DialogContentFactory labelMediumContent = PRESET_12;
    public static final DialogContentFactory menuSmallContent = PRESET_13;
    public static final DialogContentFactory buttonMediumContent = PRESET_14;
    public static final DialogContentFactory buttonSmallContent = PRESET_15;
    public static final DialogContentFactory tooltipSmallContent = PRESET_16;
    public static final DialogContentFactory menuLargeContent = PRESET_17;
    public static final DialogContentFactory menuMediumContent = PRESET_18;





    /**
     * Every branch casts obj1 to Composer and reads obj2 as a Number holding the changed mask;
     * obj2 must be a non-null Number or the branch throws before any call. Each branch returns
     * Unit.
     */
    @Override
    public final Object invoke(Object obj1,Object obj2) {
        Composer composer;
        int flags;
        ComposerImpl impl;


        // The skip checks are written in several shapes but all mean the same thing: skip only
        // when mask & 3 equals 2 and the composer reports it is skipping.
        switch (kind) {
            case 0:

                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();

                // Mask 2 gives 2 & 3 = 2, so getSkipping decides; mask 1 gives 1, so the call runs
                // without asking. impl is assigned inside the condition only on the path where the
                // else branch can run.
                if ((flags & 0x3) != 0x2 || ! ((impl = (ComposerImpl) composer).getSkipping()))
                {
                    // Kind 0 passes an icon from com.bumptech.glide.e_2.B0(), the string 返回
                    // (back), a null and ColorPalette.l.
                    V.H1_2.b(
                            com.bumptech.glide.e_2.B0(),
                            "返回",
                            null, ColorPalette.l,
                            composer, 0x30, 4 );
                }else{
                    // Skipping leaves the group as it was last composed, and no new call is made.
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;


            // Kind 1 passes only the string 提示 (notice) and the composer with the fixed integers;
            // kinds 5, 11 and 17 repeat this exact call.
            case 1:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();

                if ((flags & 0x3) != 0x2 || ! ((impl = (ComposerImpl) composer).getSkipping()))
                {
                    // Apart from the string, the composer and the integers 6, 0 and 131070, every
                    // argument is 0L, 0, false or null; the composer is the eighteenth argument.
                    V.g4_2.b("提示",
                            null, 0L,
                            0L, null,
                            null, null,
                            0L, null,
                            null, 0L,
                            0, false,
                            0, 0,
                            null, null,
                            composer, 0x6,
                            0,131070);
                }else{
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;



            // Kind 2 passes 确定删除此作品吗？ (delete this work?) with all other arguments zero or null,
            // the same call as the default branch.
            case 2:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if ((flags & 0x3) != 0x2 ||!((impl = (ComposerImpl) composer).getSkipping()) )
                {
                    V.g4_2.b("确定删除此作品吗？",
                            null, 0L,
                            0L, null,
                            null, null,
                            0L, null,
                            null, 0L,
                            0, false,
                            0, 0,
                            null, null,
                            composer, 0x6, 0,
                            131070);
                }else{
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;


            // Kind 3 fills the fourth argument with TextSizes.sp(16) and the sixth with a
            // FontWeight; kind 16 is identical except for size 15.
            case 3:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) != 0x2 || !((impl = (ComposerImpl) composer).getSkipping()))
                {
                    // The FontWeight comes from Z0.l.g here and in kind 16; kinds 7, 8 and 14 read
                    // Z0.l.i instead.
                    FontWeight fontWeight = Z0.l.g;
                    V.g4_2.b("选择要@的好友",
                            null, 0L,
                            TextSizes.sp(0x10),
                            null, fontWeight,
                            null, 0L,
                            null, null,
                            0L, 0,
                            false, 0,
                            0,
                            null,
                            null,
                            composer,
                            0x30C06,
                            0,
                            131030);
                }else{
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 4:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                // Same test as kind 0 with the branches swapped: skip only when mask & 3 is 2 and
                // getSkipping is true.
                if((flags & 0x3) == 0x2 && (impl = (ComposerImpl) composer).getSkipping())
                {
                    impl.skipToGroupEnd();
                }else{

                    // Same shape as kind 0, with AppIcons.getMoreIcon() and 更多 (more) in place of
                    // the first two arguments and the same trailing values.
                    V.H1_2.b(
                            AppIcons.getMoreIcon(),
                            "更多",
                            null, ColorPalette.l, composer,
                            0x30, 4);
                }
                return Unit.INSTANCE;

            case 5:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                // From kind 5 on, the skip test returns early, so the call below runs whenever the
                // low bits are not 2 or the composer is not skipping.
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Identical call to kind 1.
                V.g4_2.b("提示",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L,
                        0, false,
                        0, 0,
                        null, null,
                        composer, 0x6, 0, 131070);
                return Unit.INSTANCE;

            case 6:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 6 passes 确定要删除该评论吗？ (delete this comment?) with default arguments; kind 12
                // makes the same call.
                V.g4_2.b("确定要删除该评论吗？",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L,
                        0, false,
                        0, 0,
                        null, null,
                        composer, 0x6, 0,
                        131070);
                return Unit.INSTANCE;

            case 7:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 7 sets three optional values: colour ColorPalette.a, size TextSizes.sp(18)
                // and FontWeight Z0.l.i; kind 14 differs only in size 16, and both pass 0x30C06
                // and 131026.
                FontWeight fontWeight1 = Z0.l.i;
                long color = ColorPalette.a;
                // TextSizes.sp gets the literal 18 written in hex; kinds 9, 10 and 13 use 13,
                // kinds 3, 14 and 15 use 16, and kind 16 uses 15.
                long size = TextSizes.sp(0x12);
                V.g4_2.b("@",
                        null, color,
                        size, null,
                        fontWeight1, null,
                        0L, null,
                        null, 0L,
                        0, false,
                        0, 0,
                        null, null,
                        composer, 0x30C06, 0,
                        131026);
                return Unit.INSTANCE;

            case 8:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 8 passes 更多操作 (more actions) with colour ColorPalette.l and FontWeight
                // Z0.l.i but no size, so the fourth argument stays 0L and its integers are 0x30006
                // and 131034 instead of kind 7's.
                color = ColorPalette.l;
                fontWeight1 = Z0.l.i;
                V.g4_2.b("更多操作",
                        null, color,
                        0L, null,
                        fontWeight1, null,
                        0L, null,
                        null, 0L,
                        0, false,
                        0, 0,
                        null, null,
                        composer, 0x30006,
                        0, 131034);

                return Unit.INSTANCE;

            case 9:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 9 and 10 differ only in their text: both use ColorPalette.m and
                // TextSizes.sp(13) with 0xC06 and 131058; kind 9 passes 请输入出现地点 (enter the
                // location).
                color = ColorPalette.m;
                size = TextSizes.sp(0xd);
                V.g4_2.b("请输入出现地点",
                        null, color,
                        size, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0xC06, 0, 131058);
                return Unit.INSTANCE;

            case 10:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                color = ColorPalette.m;
                size = TextSizes.sp(0xd);
                // Kind 10 passes 请输入补充线索 (enter additional clues).
                V.g4_2.b("请输入补充线索",
                        null, color,
                        size, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0xC06, 0, 131058);
                return Unit.INSTANCE;

            case 11:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 11 repeats the kind-1 call.
                V.g4_2.b("提示",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x6, 0,
                        131070);

                return Unit.INSTANCE;
            case 12:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 12 repeats the kind-6 call.
                V.g4_2.b("确定要删除该评论吗？",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x6, 0,
                        131070);
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 13 passes 写下你的评论… (write your comment…) at TextSizes.sp(13) but with the
                // colour left at 0L, and its last integer is 131062 rather than the 131058 of
                // kinds 9 and 10.
                size = TextSizes.sp(0xd);
                V.g4_2.b("写下你的评论…",
                        null, 0L,
                        size, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0xC06, 0,
                        131062);
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 14 mirrors kind 7, with size 16 instead of 18.
                color = ColorPalette.a;
                size = TextSizes.sp(0x10);
                fontWeight1 = Z0.l.i;
                V.g4_2.b("@",
                        null, color,
                        size, null,
                        fontWeight1, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x30C06, 0,
                        131026);

                return Unit.INSTANCE;
            case 15:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                size = TextSizes.sp(0x10);
                // Kind 15 passes the framed-picture emoji as its text at TextSizes.sp(16), with
                // the same integers as kind 13.
                V.g4_2.b("🖼",
                        null, 0L,
                        size, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0xC06, 0,
                        131062);


                return Unit.INSTANCE;
            case 16:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 16 mirrors kind 3, with TextSizes.sp(15) instead of 16.
                size = TextSizes.sp(0xf);
                FontWeight fontWeight = Z0.l.g;
                V.g4_2.b("选择要@的好友",
                        null, 0L,
                        size, null,
                        fontWeight, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x30C06, 0,
                        131030);

                return Unit.INSTANCE;
            case 17:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 17 repeats the kind-1 call.
                V.g4_2.b("提示",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x6, 0,
                        131070);

                return Unit.INSTANCE;
            // Reached by kind 18 and by any unlisted value such as 19 or -1; repeats the kind-2
            // call.
            default:
                composer = (Composer) obj1;
                flags = ((Number) obj2).intValue();
                if((flags & 0x3) == 0x2)
                {
                    impl = (ComposerImpl) composer;
                    if(impl.getSkipping())
                    {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                V.g4_2.b("确定删除此作品吗？",
                        null, 0L,
                        0L, null,
                        null, null,
                        0L, null,
                        null, 0L, 0,
                        false, 0, 0,
                        null, null,
                        composer, 0x6, 0,
                        131070);
                return Unit.INSTANCE;
        }



    }

}
