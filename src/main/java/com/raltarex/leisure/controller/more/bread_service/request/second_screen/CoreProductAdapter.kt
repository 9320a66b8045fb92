/*
 * Shows the products of BreadServiceHelper.daySelected, which it shares with the screen. Each row
 * reads its product by position. The plus and minus buttons write the new amount straight into
 * that product, then tell the screen to recompute. The row's amount text is updated in place, so
 * an amount change needs no notify call.
 */
package com.raltarex.leisure.controller.more.bread_service.request.second_screen

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raltarex.leisure.R
import com.raltarex.leisure.databinding.BreadServiceProductItemBinding
import com.raltarex.leisure.helper.BreadServiceHelper

import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.toPrice

/**
 * The product grid of the selected day: name, price and amount, with plus and minus. A change
 * updates the screen's total, and with repeat on it counts for every day.
 */
class CoreProductAdapter(var callback : CoreBreadServiceProductScreen) : RecyclerView.Adapter<CoreProductAdapter.ViewHolder>() {

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder, so rebinding the holder to another product reuses the same views.
         */
        var binding = BreadServiceProductItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): ViewHolder {
        // Not attached here: RecyclerView adds the row itself, and the parent only supplies layout
        // params.
        val view = globalContext.layoutInflater.inflate(R.layout.bread_service_product_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = BreadServiceHelper.daySelected.products[position]
        holder.binding.productName.text = product.name
        holder.binding.price.text = product.price.double.toPrice()
        holder.binding.controlPanel.amount.text = product.amount.toString()

        // The listeners are replaced on each bind, so a reused holder never acts on its old row.
        holder.binding.controlPanel.plusBtn.setOnClickListener {
            changeAmount(holder, 1)
        }
        holder.binding.controlPanel.minBtn.setOnClickListener {
            changeAmount(holder, -1)
        }
    }

    // The amount never goes below zero.
    private fun changeAmount(holder: ViewHolder, change: Int) {
        // The position is read at click time, so the click changes the product the row shows now.
        // Minus on 0 gives maxOf(0, -1) = 0, and plus on 2 gives 3.
        val product = BreadServiceHelper.daySelected.products[holder.adapterPosition]
        product.amount = maxOf(0, product.amount + change)
        holder.binding.controlPanel.amount.text = product.amount.toString()
        if (BreadServiceHelper.repeatDays) {
            callback.setupSelectedProductsToAllDays()
        } else {
            callback.setupTotalAmount()
        }
    }

    override fun getItemCount(): Int {
        return BreadServiceHelper.daySelected.products.size
    }
}
