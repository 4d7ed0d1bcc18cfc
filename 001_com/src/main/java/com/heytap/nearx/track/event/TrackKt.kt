/*
 * Names the plain event whose builders return ITrack.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.event.dao.ITrack

typealias Track = TrackEvent<ITrack>
