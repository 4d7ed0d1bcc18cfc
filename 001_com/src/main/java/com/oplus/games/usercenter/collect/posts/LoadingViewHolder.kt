/*
 * A list row that mirrors the view model's loading state on its IPageLoadingBar item view and
 * calls viewModel.refresh() on retry. bind ignores its arguments: initial loading always shows the
 * spinner, otherwise the load state code decides.
 */
package com.oplus.games.usercenter.collect.posts

import app.viewbind.ViewBindingHolder

class LoadingViewHolder(
    viewBinding: ViewBindingHolder,
    private val viewModel: BaseListViewModel<*, *>
) : BaseViewHolder(viewBinding.root) {

    /**
     * The cast throws if the bound root view is not an IPageLoadingBar.
     */
    private val pageLoading = itemView as IPageLoadingBar
    private val onRetryListener = object : IPageLoadingBar.OnRetryListener {
        override fun onRetry(bar: IPageLoadingBar?) {
            viewModel.refresh()
        }
    }

    override fun bind(data: Any?, pos: Int) {
        when {
            viewModel.isInitialLoading() -> pageLoading.showLoading()

            else -> {
                // 2 and 4 hide the bar, 5 offers a retry, anything else keeps loading
                when (viewModel.loadState.value?.g() ?: 0) {
                    2,
                    4 -> pageLoading.hideLoading()

                    5 -> pageLoading.showError(onRetryListener)

                    else -> pageLoading.showLoading()
                }
            }
        }
    }
}
