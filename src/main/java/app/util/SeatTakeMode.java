/*
 * Seat-taking modes with codes 1 and 2; SeatInfo2 defaults to FREE_TO_TAKE.
 */
package app.util;

public enum SeatTakeMode {

  FREE_TO_TAKE(1),

  APPLY_TO_TAKE(2),
  ;
  public final int value;
  private SeatTakeMode(int value) {
    this.value = value;
  }

}
