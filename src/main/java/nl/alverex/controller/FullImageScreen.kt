/*
 * Shows images in a full-screen dialog that the close button dismisses. A single address loads
 * straight into one image view and hides the slider. Otherwise the single view is hidden, and each
 * address becomes a slide. Each slide's zoomable image is inflated and loaded when its getView is
 * called.
 */
package nl.alverex.controller

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.glide.slider.library.slidertypes.BaseSliderView
import nl.alverex.wemalibrary.databinding.FullscreenImageScreenBinding
import nl.alverex.wemalibrary.databinding.ZoomableImageviewBinding
import nl.alverex.wemalibrary.loadImage

/**
 * Full-screen image dialog: one zoomable image, or a slider of zoomable images when there are more.
 */
class FullImageScreen(context: Context, themeResId: Int, private val images: List<String>) :
    Dialog(context, themeResId) {

    private lateinit var binding: FullscreenImageScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullscreenImageScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeBtn.setOnClickListener { dismiss() }

        // Only a list of exactly one image takes this branch. An empty list goes to the slider and
        // adds no slides.
        if (images.size == 1) {
            binding.slider.visibility = View.GONE
            binding.singleImg.loadImage(images.first())
        } else {
            binding.singleImg.visibility = View.GONE
            images.forEach { binding.slider.addSlider(ZoomableSliderView(context, it)) }
        }
    }

    /** A slide with one zoomable image and a loading bar until the image is there. */
    private class ZoomableSliderView(context: Context, private val url: String) : BaseSliderView(context) {
        override fun getView(): View {
            val slide = ZoomableImageviewBinding.inflate(LayoutInflater.from(context))
            // The callback sets the drawable itself and only then hides the loading bar, so the
            // bar stays visible until the image has arrived.
            slide.img.loadImage(url) { drawable ->
                slide.img.setImageDrawable(drawable)
                slide.glideSliderLoadingBar.visibility = View.GONE
            }
            return slide.root
        }
    }
}
