/* The staggered grid's columns as the drafts page's R8 body builds them (StaggeredCells()): two fixed columns. */
package staggered

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells

class StaggeredCells : StaggeredGridCells by StaggeredGridCells.Fixed(2)
