package io.trtc.tuikit.atomicxcore.api.live

import kotlinx.coroutines.flow.StateFlow

/**
 * Each field is a read-only StateFlow, so callers watch for changes by collecting it. The class
 * only bundles these flows and holds no state of its own.
 */
data class CoHostState(
    /**
     * Co-hosting status
     * @description Current connection status, indicating whether co-hosting is in progress
     */
    val coHostStatus: StateFlow<CoHostStatus>,

    /**
     * Connected room list
     * @description List of currently connected rooms with all co-hosts information
     */
    val connected: StateFlow<List<SeatUserInfo>>,

    /**
     * Invitee list
     * @description List of co-host invitees
     */
    val invitees: StateFlow<List<SeatUserInfo>>,

    /**
     * Applicant information
     * @description Information about the request to join the co-host group
     */
    val applicant: StateFlow<SeatUserInfo?>,

    /**
     * Page-turning cursor
     * @description Identifier of the starting point for pagination of recommended room queries, passed in during the first pagination
     */
    val candidatesCursor: StateFlow<String>,

    /**
     * Candidate room list
     * @description List of candidate rooms for co-hosting
     */
    val candidates: StateFlow<List<SeatUserInfo>>,
)
