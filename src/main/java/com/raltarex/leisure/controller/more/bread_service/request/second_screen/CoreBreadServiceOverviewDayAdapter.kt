/*
 * Shows one button per day in BreadServiceHelper.selectedDays and lets the user switch which day
 * the product screen edits. The adapter keeps no list of its own: each bind and the item count
 * read the shared helper state. A tap writes back the selected flag, daySelected and the screen's
 * selectedPosition, then refreshes both the product grid and this list so the highlights follow
 * the new day.
 */
package com.raltarex.leisure.controller.more.bread_service.request.second_screen

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raltarex.leisure.R
import com.raltarex.leisure.databinding.BreadServiceOverviewDayItemBinding
import com.raltarex.leisure.helper.BreadServiceHelper
import com.raltarex.leisure.helper.DataHelper
import com.raltarex.leisure.helper.DesignHelper

import nl.alverex.wemalibrary.globalContext

class CoreBreadServiceOverviewDayAdapter(var callback : CoreBreadServiceProductScreen) : RecyclerView.Adapter<CoreBreadServiceOverviewDayAdapter.ViewHolder>() {

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var binding = BreadServiceOverviewDayItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): ViewHolder {
        val view = globalContext.layoutInflater.inflate(R.layout.bread_service_overview_day_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.dayBtn.text = BreadServiceHelper.selectedDays[position].day_label
        holder.binding.dayNo.text = BreadServiceHelper.selectedDays[position].day_number
        DesignHelper.setTextColor(holder.binding.dayNo, DataHelper.defaultColors.primary_color.color_1)
        DesignHelper.setBackgroundColor(holder.binding.line, DataHelper.defaultColors.primary_color)

        // The divider view appears only in repeat mode and never before the first day, so with
        // three days only positions 1 and 2 show it.
        if (BreadServiceHelper.repeatDays && holder.adapterPosition > 0) {
            holder.binding.line.visibility = View.VISIBLE
        } else {
            holder.binding.line.visibility = View.GONE
        }

        // Repeat mode draws every day in the highlighted colours, since all days then share one
        // product set; otherwise only the day whose selected flag is set is highlighted.
        if (!BreadServiceHelper.selectedDays[position].selected && !BreadServiceHelper.repeatDays) {
            DesignHelper.setIconTint(holder.binding.backgroundImage, DataHelper.defaultColors.background_color_2.color_1)
            DesignHelper.setTextColor(holder.binding.dayBtn, DataHelper.design.text_style["button"]?.color)
        } else {
            DesignHelper.setIconTint(holder.binding.backgroundImage, DataHelper.defaultColors.primary_color.color_1)
            DesignHelper.setTextColor(holder.binding.dayBtn, DataHelper.defaultColors.primary_foreground_color.color_1)
        }

        holder.binding.dayBtn.setOnClickListener {
            callback.binding.apply {
                // Clears just the first selected day, which is enough because the code keeps at
                // most one day flagged at a time.
                for (day in BreadServiceHelper.selectedDays) {
                    if (day.selected) {
                        day.selected = false
                        break
                    }
                }
                // holder.adapterPosition is read at click time rather than captured from position,
                // so the tap goes to the item's current index even if the list shifted after
                // binding.
                BreadServiceHelper.selectedDays[holder.adapterPosition].selected = true
                BreadServiceHelper.daySelected = BreadServiceHelper.selectedDays[holder.adapterPosition]
                callback.selectedPosition = holder.adapterPosition
                productList.adapter?.notifyDataSetChanged()
                this@CoreBreadServiceOverviewDayAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return BreadServiceHelper.selectedDays.size
    }
}
