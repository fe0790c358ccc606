/* Compose foundation's PagerState under its minified name (I.d_2), as the video feed's pager pieces take it. */
package I

typealias d_2 = androidx.compose.foundation.pager.PagerState
