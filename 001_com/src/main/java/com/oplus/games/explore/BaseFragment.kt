package com.oplus.games.explore

import android.os.Bundle
import android.view.View
import com.oplus.common.app.CommonBaseFragment
import com.oplus.common.ktx.ValueHolder

/**
 * An explore page: initView puts the page's view into the container (a view kept from an earlier
 * call is still there, and the page reuses it), and once the view is created initModel hooks the
 * page up to its view model and loads. ignoreExpos marks a page whose cards are left out of the
 * exposure count; referrerKeyMap is what the page hands on as the referrer of the pages it opens.
 */
abstract class BaseFragment : CommonBaseFragment() {

    open var ignoreExpos: Boolean = false

    override fun hasContentView(): Boolean = true

    override fun bindViews(holder: ValueHolder<View>) {
        initView(holder)
    }

    abstract fun initView(container: ValueHolder<View>)

    abstract fun initModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initModel()
    }

    open fun referrerKeyMap(): Map<String, String> = emptyMap()
}
