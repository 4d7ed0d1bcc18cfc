/*
 * Adapts Paging's LoadStateAdapter to ViewBinding: subclasses supply createBinding to inflate a
 * binding and bind to fill it for a given LoadState. onCreateViewHolder wraps each new binding in
 * a BindingViewHolder, and onBindViewHolder passes that holder's binding back to bind. Subclasses
 * therefore work only with bindings and never handle view holders.
 */
package com.oplus.games.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingLoadStateAdapter<V : ViewBinding> :
    LoadStateAdapter<BindingLoadStateAdapter<V>.BindingViewHolder>() {

    /**
     * Being inner, each holder belongs to one adapter instance and shares its binding type V.
     */
    inner class BindingViewHolder(val binding: V) : RecyclerView.ViewHolder(binding.root)

    protected fun getRootContext(binding: V): Context {
        return binding.root.context
    }

    protected fun getLayoutInflater(view: View): LayoutInflater {
        return LayoutInflater.from(view.context)
    }

    abstract fun createBinding(parent: ViewGroup): V

    abstract fun bind(binding: V, loadState: LoadState)

    override fun onBindViewHolder(holder: BindingViewHolder, loadState: LoadState) {
        bind(holder.binding, loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder {
        return BindingViewHolder(createBinding(parent))
    }
}
