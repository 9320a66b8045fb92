/*
 * Builds the order summary from BreadServiceHelper.selectedDays. Each day with some amount above
 * zero gets an inflated section listing its lines, and those same lines add to one running total.
 * The activity joins BreadServiceHelper.wizard in onCreate and leaves it in onDestroy.
 */
package com.raltarex.leisure.controller.more.bread_service.request.third_screen

import android.os.Bundle

import com.raltarex.leisure.LeisureActivity
import com.raltarex.leisure.R
import com.raltarex.leisure.databinding.BreadServiceOrderOverviewBinding
import com.raltarex.leisure.databinding.BreadServiceOrderOverviewSectionItemBinding
import com.raltarex.leisure.helper.BreadServiceHelper
import com.raltarex.leisure.helper.TranslationHelper

import nl.alverex.wemalibrary.toPrice

/**
 * Third wizard step: per day the products with an amount above zero, and the total.
 */
class CoreSandwichOrderOverview : LeisureActivity() {
    lateinit var binding : BreadServiceOrderOverviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound through the data binding mapper, so the total label gets its text from the binding
        // itself.
        binding = BreadServiceOrderOverviewBinding.bind(layoutInflater.inflate(R.layout.bread_service_order_overview, null))
        BreadServiceHelper.wizard.add(this@CoreSandwichOrderOverview)

        setupStaticDesign(binding.parentView, binding.borderImage, binding.toolbar.parentViewToolbar, binding.toolbar.toolbarTitle)
        setupStaticToolbar(binding.toolbar.toolbarTitle, TranslationHelper.bread_service_step_3_title, true)

        var totalPrice = 0.0
        for (day in BreadServiceHelper.selectedDays) {
            // A day whose products are all at zero gets no section.
            val products = day.products.filter { it.amount > 0 }
            if (products.isEmpty()) {
                continue
            }
            val section = BreadServiceOrderOverviewSectionItemBinding.inflate(layoutInflater, binding.itemList, false)
            section.dayLabel.text = day.date
            // For amount 2 at price 1.25, the line shows 2 × the name and a price of 2.5, as
            // toPrice formats it.
            section.description.text = products.joinToString("\n") {
                "${it.amount} × ${it.name}  ${(it.amount * it.price.double).toPrice()}"
            }
            binding.itemList.addView(section.root)
            for (product in products) {
                // Example: 2 × 1.25 on one day and 1 × 0.80 on another give a total of 3.30.
                totalPrice += product.amount * product.price.double
            }
        }
        binding.totalPrice.text = "${totalPrice.toPrice()} ${TranslationHelper.bread_service_step_3_vat_label}"

        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        BreadServiceHelper.wizard.remove(this@CoreSandwichOrderOverview)
    }
}
