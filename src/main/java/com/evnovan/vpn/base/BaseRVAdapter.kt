/*
 * Holds the items and leaves the rows to subclasses: viewHolder builds a holder, and convert fills
 * its binding for one item. setData replaces the whole list and redraws every row.
 */
package com.evnovan.vpn.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRVAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder<VB>>() {

    lateinit var context: Context
    private val items = ArrayList<T>()

    abstract fun viewHolder(parent: ViewGroup): BaseViewHolder<VB>

    abstract fun convert(binding: VB, item: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        // context is taken from the parent, so it stays uninitialised until the first view holder
        // is created.
        context = parent.context
        return viewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        convert(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
