/*
 * Binds header 3. The header's title goes to the top label, and each Header3SliderBinding slide
 * shows one item's image and title.
 */
package com.raltarex.leisure.view.header

import com.raltarex.leisure.databinding.Header3Binding
import com.raltarex.leisure.databinding.Header3SliderBinding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.wemalibrary.loadImage

/**
 * Header 3: a slider of images, each with a title, with the header's title on top.
 */
class ViewHolderHeader3(val binding: Header3Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        binding.label1.text = header.title
        binding.slider.setSliderAdapter(
            HeaderSliderAdapter(header.items, { inflater, parent ->
                Header3SliderBinding.inflate(inflater, parent, false)
            }) { slide, item ->
                slide.image.loadImage(item.image)
                // This label1 belongs to the slide binding, apart from the header-level label1 set
                // above.
                slide.label1.text = item.title
            }
        )
    }
}
