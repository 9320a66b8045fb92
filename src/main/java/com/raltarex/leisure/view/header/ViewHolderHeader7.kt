package com.raltarex.leisure.view.header

import com.raltarex.leisure.databinding.Header7Binding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

/**
 * Header 7: no header content, only the space above the screen.
 */
class ViewHolderHeader7(val binding: Header7Binding) : DefaultViewHolder(binding.root) {
    /**
     * Nothing to bind; the layout alone gives the space.
     */
    override fun bindData(header: Header) {
    }
}
