/*
 * Binds header 6 from the header's first item only: its image, its title and a play button. The
 * button shows when the item has a video and starts YoutubeFullScreen with the video under the
 * "video" extra.
 */
package com.raltarex.leisure.view.header

import android.content.Intent
import android.view.View

import com.raltarex.leisure.databinding.Header6Binding
import com.raltarex.leisure.model.Header
import com.raltarex.leisure.view.DefaultViewHolder

import nl.alverex.controller.YoutubeFullScreen
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

/**
 * Header 6: one image with a title; when the header has a video, a play button opens it.
 */
class ViewHolderHeader6(val binding: Header6Binding) : DefaultViewHolder(binding.root) {
    override fun bindData(header: Header) {
        // A header without items returns here and leaves the views as they were.
        val item = header.items.firstOrNull() ?: return
        binding.image.loadImage(item.image)
        binding.label1.text = item.title
        binding.play.visibility = if (item.video == "") View.GONE else View.VISIBLE
        binding.play.setOnClickListener {
            globalContext.startActivity(
                Intent(globalContext, YoutubeFullScreen::class.java).putExtra("video", item.video)
            )
        }
    }
}
