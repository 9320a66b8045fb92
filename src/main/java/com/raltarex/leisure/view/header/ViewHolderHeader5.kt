package com.raltarex.leisure.view.header

import com.raltarex.leisure.databinding.Header5Binding
import com.raltarex.leisure.databinding.Header5SliderBinding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.wemalibrary.loadImage

/**
 * Header 5: a slider of images, each with a title and a description, with the header's title and
 * description on top.
 */
class ViewHolderHeader5(val binding: Header5Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        binding.label1.text = header.title
        // The header's title and description first, then each slide fills its own two labels.
        binding.label2.text = header.description
        binding.slider.setSliderAdapter(
            HeaderSliderAdapter(header.items, { inflater, parent ->
                Header5SliderBinding.inflate(inflater, parent, false)
            }) { slide, item ->
                slide.imageViewMain.loadImage(item.image)
                slide.label1.text = item.title
                slide.label2.text = item.description
            }
        )
    }
}
