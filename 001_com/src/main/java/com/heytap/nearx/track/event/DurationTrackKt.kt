/*
 * Names the duration event whose builders return IDurationTrack.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.event.dao.IDurationTrack

typealias DurationTrack = DurationTrackEvent<IDurationTrack>
