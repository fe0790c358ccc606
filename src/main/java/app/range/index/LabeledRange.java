/*
 * An integer range with inclusive ends and a text label. Ordering, equality and hashing look only
 * at start and end, so ranges with equal bounds but different labels are equal.
 */
package app.range.index;

public final class LabeledRange implements Comparable {
    public final String label;
    public final int start;
    public final int end;

    public LabeledRange(int start, int end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }

    public final int length() {
        // Both ends count: start 3 and end 5 give a length of 3.
        return this.end - this.start + 1;
    }

    public final String rangeText() {
        return this.start + ":" + this.end;
    }

    @Override
    public final int compareTo(Object o) {
        if (!(o instanceof LabeledRange)) {
            // Any argument that is not a LabeledRange, including null, makes this one sort first.
            return -1;
        }
        LabeledRange other = (LabeledRange) o;
        int startDiff = this.start - other.start;
        return startDiff == 0 ? this.end - other.end : startDiff;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LabeledRange)) {
            return false;
        }
        LabeledRange other = (LabeledRange) o;
        return this.start == other.start && this.end == other.end;
    }

    @Override
    public final int hashCode() {
        // For example, a range from 105 to 210 hashes to 5 + 10 = 15.
        return this.start % 100 + this.end % 100;
    }

    @Override
    public final String toString() {
        return this.rangeText() + "=" + this.label;
    }
}
