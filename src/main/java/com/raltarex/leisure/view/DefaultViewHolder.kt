package com.raltarex.leisure.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raltarex.leisure.model.Header

/**
 * A header view holder that shows the header data it is given.
 */
abstract class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Holders are reused by RecyclerView, so this runs again for each new header and must set
     * every view it touches.
     */
    abstract fun bindData(header: Header)
}
