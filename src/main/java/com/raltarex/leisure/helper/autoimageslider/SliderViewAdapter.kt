/*
 * Turns PagerAdapter's page lifecycle into a view-holder pattern. instantiateItem makes a holder,
 * binds it and adds its view, then returns the holder as the page key, which destroyItem and
 * isViewFromObject use to find the page's view.
 */
package com.raltarex.leisure.helper.autoimageslider

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * The slides of a SliderView: each page is made by onCreateViewHolder and filled by
 * onBindViewHolder.
 */
abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewHolder = onCreateViewHolder(container)
        // Binding comes before addView, so each page enters the container already filled.
        onBindViewHolder(viewHolder, position)
        container.addView(viewHolder.itemView)
        return viewHolder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return (item as ViewHolder).itemView === view
    }
}
