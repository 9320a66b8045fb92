/*
 * Binds header 1 with a HeaderSliderAdapter whose Header1SliderBinding slides each load one item's
 * image; item titles and descriptions are not shown.
 */
package com.raltarex.leisure.view.header

import com.raltarex.leisure.databinding.Header1Binding
import com.raltarex.leisure.databinding.Header1SliderBinding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.wemalibrary.loadImage

/**
 * Header 1: a slider of images.
 */
class ViewHolderHeader1(val binding: Header1Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        // Each bind sets a new adapter, which replaces the previous header's slides.
        binding.slider.setSliderAdapter(
            HeaderSliderAdapter(header.items, { inflater, parent ->
                Header1SliderBinding.inflate(inflater, parent, false)
            }) { slide, item ->
                slide.imageView2.loadImage(item.image)
            }
        )
    }
}
