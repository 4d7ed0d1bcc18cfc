package com.heytap.nearx.track

/**
 * Transport used to deliver a track request and return its response.
 */
interface INetworkAdapter {
  /**
   * sendRequest a event
   */
  fun sendRequest(trackRequest: TrackRequest): TrackResponse
}
