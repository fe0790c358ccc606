/*
 * Holds per-renderer entries and selections in parallel arrays of equal length, with a shared
 * groups object and a policy. isSameAt compares one index across two sets.
 */
package app.media;

import player.d0_2;

import java.util.Objects;

import o2.g0_2;

public final class TrackGroupSet {
    public final int length;
    public final g0_2[] renderers;
    public final d0_2 groups;
    public final TrackSelection[] selections;
    public final TrackSelectionPolicy policy;

    public TrackGroupSet(
            g0_2[] renderers, TrackSelection[] selections, d0_2 groups, TrackSelectionPolicy policy) {
        k2.a_2.c(renderers.length == selections.length);
        this.renderers = renderers;
        // Only selections is copied, and only shallowly; the renderers array is kept as passed.
        this.selections = selections.clone();
        this.groups = groups;
        this.policy = policy;
        length = renderers.length;
    }

    public final boolean isSameAt(TrackGroupSet other, int trackIndex) {
        if (other == null) {
            return false;
        }
        // Objects.equals treats two null entries as equal. trackIndex must be valid in both sets.
        return Objects.equals(renderers[trackIndex], other.renderers[trackIndex])
                && Objects.equals(selections[trackIndex], other.selections[trackIndex]);
    }

    public final boolean hasRenderer(int rendererIndex) {
        return renderers[rendererIndex] != null;
    }

}
