package com.oplus.games.explore.inbox

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.inject.Route
import com.oplus.games.explore.impl.ExpJumpHandler

/**
 * The page of the users who liked (/exp/inbox/like_list) or collected (/exp/inbox/collection_list)
 * a post: it hosts [LikeCollectionUserListFragment] with the route's params (businessId, pageType).
 */
@Route(path = ["/exp/inbox/like_list", "/exp/inbox/collection_list"])
class InboxUserListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = LikeCollectionUserListFragment()
            fragment.arguments = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL) ?: Bundle()
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
