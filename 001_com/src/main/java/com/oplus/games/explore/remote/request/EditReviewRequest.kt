package com.oplus.games.explore.remote.request

import com.oplus.games.explore.remote.net.ExploreUrls

/**
 * Sends the changed text, score and pictures of the user's review [rid] of a game; the same fields
 * as a new review (FeedbackRequest), to the review edit address.
 */
class EditReviewRequest(pkgName: String, content: String, point: Int, pics: List<String>, mobileName: String,
                        mobileCode: String, playTime: Int, rid: Long) : ExploreBodyRequest(
    ExploreUrls.communityReviewEditUrl(),
    mapOf("pkgName" to pkgName, "content" to content, "point" to point, "pics" to pics, "mobileName" to mobileName,
        "mobileCode" to mobileCode, "playTime" to playTime, "rid" to rid)
)
