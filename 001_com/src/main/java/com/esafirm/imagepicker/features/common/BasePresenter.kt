/*
 * Holds a nullable view set by attachView and cleared by detachView, which subclasses check
 * through isViewAttached.
 */
package com.esafirm.imagepicker.features.common

open class BasePresenter<T : BaseView> {


    var view: T? = null
        private set

    fun attachView(view: T) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    protected fun isViewAttached(): Boolean {
        return view != null
    }
}
