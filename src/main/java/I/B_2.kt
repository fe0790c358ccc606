/* Compose foundation's PagerScope under its minified name (I.B_2), the scope of a pager's page content. */
package I

typealias B_2 = androidx.compose.foundation.pager.PagerScope
