package com.oplus.common.ktx

/**
 * Holds one value that a callee fills in for its caller, as CommonBaseFragment.bindViews does
 * with the fragment's root view.
 */
class ValueHolder<T>(var value: T?) {

    fun get(): T? = value
}
