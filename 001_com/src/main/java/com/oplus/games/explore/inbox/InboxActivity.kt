package com.oplus.games.explore.inbox

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.inject.Route
import com.oplus.games.explore.impl.ExpJumpHandler

/**
 * The inbox (/exp/inbox, My games' notifications menu): it hosts [MessageFragment], the official
 * accounts, whose tap puts the account's messages in its place.
 */
@Route(path = ["/exp/inbox"])
class InboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = MessageFragment()
            fragment.arguments = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL) ?: Bundle()
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
