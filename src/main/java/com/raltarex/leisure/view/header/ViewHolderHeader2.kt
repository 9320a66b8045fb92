/*
 * Binds header 2. The header's own title goes to the top label, and each Header2SliderBinding
 * slide shows one item's image and title.
 */
package com.raltarex.leisure.view.header

import com.raltarex.leisure.databinding.Header2Binding
import com.raltarex.leisure.databinding.Header2SliderBinding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.wemalibrary.loadImage

/**
 * Header 2: a slider of images, each with a large title, with the header's title on top.
 */
class ViewHolderHeader2(val binding: Header2Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        binding.label1.text = header.title
        // Each bind sets a new adapter, so a recycled holder shows only the new header's slides.
        binding.slider.setSliderAdapter(
            HeaderSliderAdapter(header.items, { inflater, parent ->
                Header2SliderBinding.inflate(inflater, parent, false)
            }) { slide, item ->
                slide.image.loadImage(item.image)
                slide.label1.text = item.title
            }
        )
    }
}
