/*
 * Provides three shared h0.e_2 instances, each built once from false, a fixed int key and one
 * HomeItemContent item: the empty item, the no-works item and the spacer item.
 */
package app.home;

/** Composable lambda singletons wrapping the {@link HomeItemContent} items. */
public abstract class SheetComposables {

  public static final h0.e_2 emptyid = new h0.e_2(false,
          724586858, HomeItemContent.emptyItem);

  public static final h0.e_2 noWorksId = new h0.e_2(false,
          -1789949046, HomeItemContent.noWorksItem);

    public static final h0.e_2 spacer = new h0.e_2(false,
            880829036, HomeItemContent.spacerItem);
}
