/*
 * Holds two mutable long values as one serializable object.
 */
package data;

import java.io.Serializable;

public final class LongPair implements Serializable {
    public long first;
    public long second;
}
