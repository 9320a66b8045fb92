/*
 * Lets one slider adapter serve every header layout. Each header item gets one page: inflate
 * creates the slide's binding and bindSlide fills it, so a header view holder supplies only its
 * slide binding type and how to fill it.
 */
package com.raltarex.leisure.view.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.raltarex.leisure.helper.autoimageslider.SliderViewAdapter
import com.raltarex.leisure.model.Header

/**
 * The slides of a header slider: one slide layout per header item, filled by bindSlide.
 */
class HeaderSliderAdapter<B : ViewBinding>(
    private val items: List<Header.HeaderItem>,
    private val inflate: (LayoutInflater, ViewGroup) -> B,
    private val bindSlide: (B, Header.HeaderItem) -> Unit
) : SliderViewAdapter<HeaderSliderAdapter.SlideHolder<B>>() {

    class SlideHolder<B : ViewBinding>(val binding: B) : ViewHolder(binding.root)

    override fun getCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): SlideHolder<B> {
        // inflate must not attach the view to parent, because SliderViewAdapter.instantiateItem
        // adds the root itself.
        return SlideHolder(inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(viewHolder: SlideHolder<B>, position: Int) {
        bindSlide(viewHolder.binding, items[position])
    }
}
