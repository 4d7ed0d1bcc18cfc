package com.oplus.games.explore.remote.request

/** JSON post to the explore servers; the body is sent as is, without gzip. */
abstract class ExploreRequest : NoGzipPostRequest()
