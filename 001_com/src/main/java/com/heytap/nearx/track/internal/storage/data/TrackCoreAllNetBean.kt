package com.heytap.nearx.track.internal.storage.data

class TrackCoreAllNetBean : ITrackMetaBean()
