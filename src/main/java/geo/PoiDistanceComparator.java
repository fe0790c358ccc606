/*
 * Orders Poi objects by distance according to kind. Kind 0 maps negative distances to
 * Integer.MAX_VALUE so that unknown distances go last; any other kind compares the raw values.
 */
package geo;

import java.util.Comparator;

public final class PoiDistanceComparator implements Comparator {
    public final int kind;

    public PoiDistanceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // 距离为负（未知）的排在最后
                int firstDistance = ((Poi) object).distance;
                Integer first = firstDistance < 0 ? Integer.MAX_VALUE : firstDistance;
                int secondDistance = ((Poi) object2).distance;
                // For example, distances 300, -1 and 50 sort to 50, 300, -1.
                return kotlin.comparisons.ComparisonsKt.compareValues(first, secondDistance >= 0 ? secondDistance : Integer.MAX_VALUE);
            }
            default:
                // Here the same distances sort to -1, 50, 300.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Poi) object).distance, ((Poi) object2).distance);
        }
    }
}
