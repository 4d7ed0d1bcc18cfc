package com.oplus.games.core.cdorouter

import android.content.Context
import android.text.TextUtils
import app.profile.UriHandler
import com.oplus.games.core.comp.AppInitializer
import router.ExpRouter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Opens app links: each link is offered to the registered handlers in the order they were
 * added, until one of them takes it.
 */
object CdoRouter {

    private val handlers = CopyOnWriteArrayList<UriHandler>()

    /**
     * Adds a handler after the ones already added; a handler added twice is kept once.
     */
    @JvmStatic
    fun addHandler(handler: UriHandler) {
        handlers.addIfAbsent(handler)
    }

    /**
     * Returns true when a handler took the link; an empty link, or one that no handler takes,
     * returns false.
     */
    @JvmStatic
    fun jump(context: Context, url: String?, params: Map<String, String>?): Boolean {
        if (url == null || TextUtils.isEmpty(url)) {
            return false
        }
        for (handler in handlers) {
            if (handler.handleUri(context, url, params)) {
                return true
            }
        }
        return false
    }

    /**
     * The keys of the [AppInitializer] components registered with the router, in registration
     * order.
     */
    @JvmStatic
    fun componentNames(): List<String> {
        return ExpRouter.getServiceLoader(AppInitializer::class.java).keys.toList()
    }
}
