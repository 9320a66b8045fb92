package com.raltarex.leisure.view.header

import android.view.View

import com.raltarex.leisure.databinding.Header4Binding
import com.raltarex.leisure.databinding.Header4SliderBinding
import com.raltarex.leisure.helper.DataHelper
import com.raltarex.leisure.helper.DesignHelper
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.wemalibrary.loadImage

/**
 * Header 4: a slider of images, each with a title and a button in its design button style. A
 * slide without button text shows no button.
 */
class ViewHolderHeader4(val binding: Header4Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        binding.slider.setSliderAdapter(
            HeaderSliderAdapter(header.items, { inflater, parent ->
                Header4SliderBinding.inflate(inflater, parent, false)
            }) { slide, item ->
                slide.imageViewMain.loadImage(item.image)
                slide.label1.text = item.title
                slide.buttonLabel.text = item.button_text
                // An empty button_text hides the button; any other text shows it.
                slide.button.visibility = if (item.button_text == "") View.GONE else View.VISIBLE
                // A style name missing from the design leaves the button as the slide layout draws
                // it; slides are made fresh, so no earlier style carries over.
                DataHelper.design.button_style[item.button_style]?.let {
                    DesignHelper.setButtonStyle(slide.button, slide.gradientView, it)
                }
            }
        )
    }
}
