/*
 * Drives the second wizard step, where products are picked for each chosen day and a running total
 * is shown. The activity and the day adapter share state through BreadServiceHelper: selectedDays
 * holds each day's products and selected flag, daySelected points at the day being edited, and
 * repeatDays chooses between editing days one by one and copying one product set to every day. The
 * next button walks through the days and then opens the order overview once any day has a product.
 */
package com.raltarex.leisure.controller.more.bread_service.request.second_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raltarex.leisure.LeisureActivity
import com.raltarex.leisure.R
import com.raltarex.leisure.controller.more.bread_service.request.third_screen.CoreSandwichOrderOverview
import com.raltarex.leisure.databinding.BreadServiceProductScreenBinding
import com.raltarex.leisure.helper.BreadServiceHelper
import com.raltarex.leisure.helper.TranslationHelper
import com.raltarex.leisure.model.SandwichProduct

import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.showCustomSnackbar
import nl.alverex.wemalibrary.toPrice

class CoreBreadServiceProductScreen : LeisureActivity() {
    lateinit var binding : BreadServiceProductScreenBinding
    /**
     * Recomputed only by setupTotalAmount; onCreate starts the label at zero without calling it.
     */
    var totalPrice = 0.0
    /**
     * Index into selectedDays of the day being edited, moved by the next button and by taps in the
     * day adapter.
     */
    var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before defaultOnCreate, which hides views and builds the lists
        // through it.
        binding = BreadServiceProductScreenBinding.bind(layoutInflater.inflate(R.layout.bread_service_product_screen, null))

        defaultOnCreate()

        setupStaticDesign(binding.parentView, binding.borderImage, binding.toolbar.parentViewToolbar, binding.toolbar.toolbarTitle)
        setupStaticToolbar(binding.toolbar.toolbarTitle, TranslationHelper.bread_service_step_2_title, true)
        binding.totalPrice.text = "${0.toPrice()} ${TranslationHelper.bread_service_step_2_vat_label}"

        setContentView(binding.root)
    }



    //-------------------------->
    //-----------------------x x
    //----- // LIFE CYCLE // ----->
    //------x x
    //-------------------------->



    override fun onDestroy() {
        super.onDestroy()
        defaultOnDestroy()
    }

    override fun onResume() {
        super.onResume()
        defaultOnResume()
    }



    //-------------------------->
    //-----------------------x x
    //----- // DEFAULT // ----->
    //------x x
    //-------------------------->



    fun defaultOnCreate() {
        // Registers this screen in the shared wizard list; defaultOnDestroy removes it, so the
        // entry lasts exactly as long as the activity.
        BreadServiceHelper.wizard.add(this@CoreBreadServiceProductScreen)
        for (day in BreadServiceHelper.selectedDays) {
            if (day.selected) {
                day.selected = false
                break
            }
        }
        // Editing always starts on the first day, so selectedDays must hold at least one entry
        // here.
        BreadServiceHelper.selectedDays[0].selected = true
        BreadServiceHelper.daySelected = BreadServiceHelper.selectedDays[0]

        // With a single day there is nothing to switch between or repeat, so the day strip and
        // repeat toggle give way to a plain date label.
        if (BreadServiceHelper.selectedDays.size == 1) {
            binding.dayList.visibility = View.GONE
            binding.dayLabel.apply {
                visibility = View.VISIBLE
                text = BreadServiceHelper.daySelected.date
            }
            binding.repeatSwitch.visibility = View.GONE
            binding.repeatLabel.visibility = View.GONE
        }

        setupLists()
        setupListeners()
    }

    private fun setupLists() {
        binding.dayList.apply {
            layoutManager = LinearLayoutManager(globalContext, RecyclerView.HORIZONTAL, false)
            adapter = CoreBreadServiceOverviewDayAdapter(this@CoreBreadServiceProductScreen)
        }
        binding.productList.apply {
            layoutManager = GridLayoutManager(globalContext, 2)
            adapter = CoreProductAdapter(this@CoreBreadServiceProductScreen)
        }
    }

    fun setupTotalAmount() {
        totalPrice = 0.0
        for (day in BreadServiceHelper.selectedDays) {
            for (product in day.products.filter { it.amount > 0 }) {
                // Sums amount times unit price over every day, e.g. 2 items at 1.50 plus 1 at 3.00
                // gives 6.00.
                totalPrice += (product.amount * product.price.double)
            }
        }
        binding.totalPrice.text = "${totalPrice.toPrice()} ${TranslationHelper.bread_service_step_2_vat_label}"
    }

    @SuppressLint("SetTextI18n")
    private fun setupListeners() {
        binding.repeatSwitch.setOnCheckedChangeListener{ _, isChecked ->
            BreadServiceHelper.repeatDays = isChecked

            // Only switching on copies products; switching off leaves the copies each day already
            // received.
            if (isChecked) {
                setupSelectedProductsToAllDays()
            }

            // Refreshes the strip because repeat mode changes how every day is highlighted.
            binding.dayList.adapter?.notifyDataSetChanged()
        }

        binding.nextBtn.setOnClickListener {
            if (!BreadServiceHelper.repeatDays) {
                // Without repeat the button steps to the next day while one remains: with three
                // days, selectedPosition goes 0, 1, 2, and only a press at 2 reaches the checkout
                // check.
                if ((BreadServiceHelper.selectedDays.size > selectedPosition + 1)) {
                    binding.apply {
                        selectedPosition += 1

                        for (day in BreadServiceHelper.selectedDays) {
                            if (day.selected) {
                                day.selected = false
                                break
                            }
                        }

                        BreadServiceHelper.selectedDays[selectedPosition].selected = true
                        BreadServiceHelper.daySelected = BreadServiceHelper.selectedDays[selectedPosition]
                        dayList.adapter?.notifyDataSetChanged()
                        productList.adapter?.notifyDataSetChanged()
                    }
                } else {
                    // Checkout needs at least one product with a positive amount on any day;
                    // otherwise a snackbar is shown and the screen stays.
                    if (BreadServiceHelper.selectedDays.filter { it.products.filter { entry -> entry.amount > 0 }.isNotEmpty() }.isNotEmpty()) {
                        startActivity(Intent(this@CoreBreadServiceProductScreen, CoreSandwichOrderOverview::class.java))
                    } else {
                        showCustomSnackbar(TranslationHelper.bread_payment_no_products_snackbar, INFO, Gravity.TOP)
                    }
                }
            } else {
                if (BreadServiceHelper.selectedDays.filter { it.products.filter { entry -> entry.amount > 0 }.isNotEmpty() }.isNotEmpty()) {
                    startActivity(Intent(this@CoreBreadServiceProductScreen, CoreSandwichOrderOverview::class.java))
                } else {
                    showCustomSnackbar(TranslationHelper.bread_payment_no_products_snackbar, INFO, Gravity.TOP)
                }
            }
        }
    }

    fun setupSelectedProductsToAllDays() {
        for (day in BreadServiceHelper.selectedDays) {
            // Every day except the one being edited gets its products replaced by new
            // SandwichProduct copies of daySelected's list with the amount carried over, so later
            // edits to one day do not reach the others through shared objects.
            if (!day.selected) {
                day.products.clear()
                for (product in BreadServiceHelper.daySelected.products) {
                    val productCopy = SandwichProduct(product)
                    productCopy.amount = product.amount
                    day.products.add(productCopy)
                }
            }
            setupTotalAmount()
        }
    }



    //-------------------------->
    //-----------------------x x
    //----- // DE-DEFAULT // -----
    //------x x
    //-------------------------->



    fun defaultOnDestroy() {
        BreadServiceHelper.wizard.remove(this@CoreBreadServiceProductScreen)
    }

    fun defaultOnResume() {
        // Restores the toggle from shared state; CompoundButton calls the change listener only
        // when the value actually changes, and turning it on that way reruns the copy to all days.
        binding.repeatSwitch.isChecked = BreadServiceHelper.repeatDays
        // Fresh adapters are built so both lists rebind from BreadServiceHelper when the screen
        // comes back into view.
        setupLists()
    }
}
