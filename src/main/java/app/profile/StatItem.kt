/*
 * Holds one labelled statistic with its display value and click handler.
 */
package app.profile

internal data class StatItem(val label: String, val value: String, val onClick: () -> Unit)
