package app.home;

/** Composable lambda singleton wrapping {@link BellIconContent}. */
public abstract class BellIconComposables {

  /**
   * One instance is created at class load, so every use of the bell icon gets the same lambda
   * object.
   */
  public static final h0.e_2 bellIcon = new h0.e_2(false,
          -807198436, BellIconContent.instance);
}
