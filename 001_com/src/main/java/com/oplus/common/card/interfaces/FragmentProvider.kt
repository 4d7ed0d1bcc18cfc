package com.oplus.common.card.interfaces

import androidx.fragment.app.Fragment

/**
 * Fragment提供者
 */
interface FragmentProvider {

    /**
     * 创建Fragment
     * @param type Fragment类型
     * @return Fragment
     */
    fun createFragment(type: Int): Fragment
}
