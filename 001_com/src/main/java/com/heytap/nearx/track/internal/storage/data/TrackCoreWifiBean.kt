package com.heytap.nearx.track.internal.storage.data

class TrackCoreWifiBean : ITrackMetaBean()
