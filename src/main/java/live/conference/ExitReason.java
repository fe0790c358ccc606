/*
 * Separates leaving because the allotted time ran out from every other kind of exit.
 */
package live.conference;

public enum ExitReason {
    TIME_OVER,
    OTHER_EXIT
}
