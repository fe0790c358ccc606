/*
 * Holds a fixed subset of one group's tracks, sorted with OrderComparator(0). A parallel array
 * maps each sorted position back to its index in the group, and a per-track exclusion deadline is
 * kept in elapsed-realtime milliseconds. getSelectedFormat and getSelectedIndexInTrackGroup index
 * the sorted arrays through getSelectedIndex, which this class leaves to subclasses. Equality and
 * hashing use only the group and the index mapping, never the exclusion deadlines.
 */
package app.media;

import android.os.SystemClock;

import player.X_2;
import player.o_2;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
    public final X_2 trackGroup;
    public final int trackCount;
    public final o_2[] formats;

    public final int[] sortedIndices;
    public final long[] excludeUntilMs;
    public int cachedHash;

    /**
     * tracks are positions in the group's d array. Sorting reorders the formats, so position i no
     * longer matches tracks[i], and sortedIndices recovers each group position. For example,
     * tracks {2, 0} sorted with d[0] first gives sortedIndices {0, 2}.
     */
    public BaseTrackSelection(X_2 group, int[] tracks) {
        k2.a_2.i(tracks.length > 0);
        this.trackGroup = group;
        this.trackCount = tracks.length;
        formats = new o_2[trackCount];
        o_2[] groupFormats = group.d;
        for (int i = 0; i < tracks.length; i++) {
            formats[i] = groupFormats[tracks[i]];
        }
        Arrays.sort(formats, new OrderComparator(0));
        sortedIndices = new int[trackCount];
        for (int i = 0; i < trackCount; i++) {
            // Position of the sorted format in the group, matched by identity.
            int groupIndex = -1;
            for (int j = 0; j < groupFormats.length; j++) {
                if (formats[i] == groupFormats[j]) {
                    groupIndex = j;
                    break;
                }
            }
            sortedIndices[i] = groupIndex;
        }
        // All deadlines start at 0, and elapsedRealtime is positive, so no track begins excluded.
        excludeUntilMs = new long[trackCount];
    }

    @Override
    public final X_2 getTrackGroup() {
        return trackGroup;
    }

    @Override
    public final int length() {
        return sortedIndices.length;
    }

    @Override
    public final o_2 getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return sortedIndices[index];
    }

    @Override
    public final int indexOf(o_2 format) {
        for (int i = 0; i < trackCount; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int indexOfTrackIndex(int trackIndex) {
        for (int i = 0; i < trackCount; i++) {
            if (sortedIndices[i] == trackIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final o_2 getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return sortedIndices[getSelectedIndex()];
    }

    @Override
    public int evaluateQueueSize(List queue, long playbackPositionUs) {
        return queue.size();
    }

    @Override
    public void onPlaybackSpeedChanged(float playbackSpeed) {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onDisabled() {
    }

    @Override
    public final boolean blacklist(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean canExclude = isBlacklisted(index, nowMs);
        for (int i = 0; i < trackCount && !canExclude; i++) {
            canExclude = (i != index) && !isBlacklisted(i, nowMs);
        }
        if (!canExclude) {
            return false;
        }
        int utilValue = k2.w_2.a;
        // If the sum overflows, both XOR terms are negative and the deadline saturates. For
        // example, nowMs 1000 plus Long.MAX_VALUE wraps negative, so Long.MAX_VALUE is stored.
        long excludeUntil = nowMs + exclusionDurationMs;
        // Saturate at Long.MAX_VALUE when the addition overflows.
        excludeUntilMs[index] =
                Math.max(
                        excludeUntilMs[index],
                        ((exclusionDurationMs ^ excludeUntil) & (nowMs ^ excludeUntil)) < 0L
                                ? Long.MAX_VALUE
                                : excludeUntil);
        return true;
    }

    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        // The comparison is strict, so a track is usable again at exactly its deadline.
        return excludeUntilMs[index] > nowMs;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            int result = System.identityHashCode(trackGroup);
            result = 31 * result + Arrays.hashCode(sortedIndices);
            cachedHash = result;
        }
        return cachedHash;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so instances of different subclasses are never equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BaseTrackSelection that = (BaseTrackSelection) object;
        return trackGroup.equals(that.trackGroup) &&
                Arrays.equals(sortedIndices, that.sortedIndices);
    }

}
