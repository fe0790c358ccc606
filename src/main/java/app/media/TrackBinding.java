/*
 * Abstract holder with two mutable public fields and no behavior.
 */
package app.media;

import o2.I_2;

public abstract class TrackBinding {
    public I_2 mediaSource;
    public C2.d_2 trackSelectionState;
}
