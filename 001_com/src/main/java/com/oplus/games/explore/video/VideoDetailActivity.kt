package com.oplus.games.explore.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.inject.Route
import com.oplus.games.explore.impl.ExpJumpHandler
import tracking.ExtraKeys
import tracking.TrackParamsData

/**
 * The video post's screen (/exp/web_video): it hosts [ExploreVideoDetailFragment] with the route's
 * params, and hands the route's track params to the detail's view model.
 */
@Route(path = ["/exp/web_video"])
class VideoDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent?.getSerializableExtra(ExtraKeys.trackParamsKey()) as? TrackParamsData)?.params?.let {
            ViewModelProvider(this).get(VideoDetailViewModel::class.java).routeParams = it
        }
        if (savedInstanceState == null) {
            val fragment = ExploreVideoDetailFragment()
            fragment.arguments = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL) ?: Bundle()
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
