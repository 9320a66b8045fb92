/*
 * Shows slides in a ViewPager with a dot indicator drawn over it and can advance them on a
 * main-thread timer. The init block reads the layout attributes, slows the pager's scroll and
 * wires page changes to the indicator, so swipes and timed moves both update the dots.
 * setSliderAdapter gives the pager its slides and the indicator its count; startAutoCycle posts a
 * runnable that calls slideToNextPosition, which posts it again while cycling is on.
 */
package com.raltarex.leisure.helper.autoimageslider

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

import com.raltarex.leisure.R

/**
 * The header slider: a pager of slides with a row of dots that marks the current one, and a
 * cycle that moves to the next slide every few seconds. It reads the R.styleable.SliderView
 * attributes that a layout sets.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Direction values match the integers read from the sliderAutoCycleDirection attribute; the
     * RTL values decide through Indicator.reversed whether the dots run mirrored.
     */
    companion object {
        const val AUTO_CYCLE_DIRECTION_RIGHT = 0
        const val AUTO_CYCLE_DIRECTION_LEFT = 1
        const val AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2
        const val RTL_ON = 0
        const val RTL_OFF = 1
        const val RTL_AUTO = 2
    }

    val viewPager = ViewPager(context)
    private val indicator = Indicator(context)
    private val handler = Handler(Looper.getMainLooper())
    private val cycle = Runnable { slideToNextPosition() }

    var autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT
    var isAutoCycle = true
    var scrollTimeInSec = 2
    /**
     * startAutoCycle says whether attaching or setting an adapter starts the cycle, cycling
     * whether a posted cycle goes on re-posting itself, and forward the present way of a
     * back-and-forth cycle.
     */
    private var startAutoCycle = false
    private var cycling = false
    private var forward = true

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SliderView)
        val animationDuration = a.getInt(R.styleable.SliderView_sliderAnimationDuration, 250)
        autoCycleDirection =
            a.getInt(R.styleable.SliderView_sliderAutoCycleDirection, AUTO_CYCLE_DIRECTION_RIGHT)
        isAutoCycle = a.getBoolean(R.styleable.SliderView_sliderAutoCycleEnabled, true)
        scrollTimeInSec = a.getInt(R.styleable.SliderView_sliderScrollTimeInSec, 2)
        startAutoCycle = a.getBoolean(R.styleable.SliderView_sliderStartAutoCycle, false)
        indicator.animationDuration =
            a.getInt(R.styleable.SliderView_sliderIndicatorAnimationDuration, 350).toLong()
        indicator.visibility =
            if (a.getBoolean(R.styleable.SliderView_sliderIndicatorEnabled, true)) VISIBLE else GONE
        indicator.vertical = a.getInt(R.styleable.SliderView_sliderIndicatorOrientation, 0) == 1
        // Dimension defaults are in dp scaled by density: 3 * density is 6 px on a density-2
        // screen.
        indicator.padding =
            a.getDimension(R.styleable.SliderView_sliderIndicatorPadding, 3 * density)
        indicator.radius = a.getDimension(R.styleable.SliderView_sliderIndicatorRadius, 3 * density)
        indicator.rtlMode = a.getInt(R.styleable.SliderView_sliderIndicatorRtlMode, RTL_OFF)
        indicator.selectedColor =
            a.getColor(R.styleable.SliderView_sliderIndicatorSelectedColor, Color.WHITE)
        indicator.unselectedColor =
            a.getColor(R.styleable.SliderView_sliderIndicatorUnselectedColor, 0x66FFFFFF)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            a.getInt(
                R.styleable.SliderView_sliderIndicatorGravity,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        val margin = a.getDimensionPixelSize(
            R.styleable.SliderView_sliderIndicatorMargin,
            (12 * density).toInt()
        )
        params.setMargins(
            a.getDimensionPixelSize(R.styleable.SliderView_sliderIndicatorMarginLeft, margin),
            a.getDimensionPixelSize(R.styleable.SliderView_sliderIndicatorMarginTop, margin),
            a.getDimensionPixelSize(R.styleable.SliderView_sliderIndicatorMarginRight, margin),
            a.getDimensionPixelSize(R.styleable.SliderView_sliderIndicatorMarginBottom, margin)
        )
        // Recycled only after the last read, as a recycled TypedArray may not be read.
        a.recycle()
        setScrollDuration(animationDuration)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, params)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator.select(position)
            }
        })
    }

    // ViewPager has no setting for its page animation, so its scroller gets the duration.
    private fun setScrollDuration(duration: Int) {
        // Swaps the private mScroller by reflection; if the field is absent or inaccessible the
        // exception is swallowed and the pager keeps its own timing.
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, object : Scroller(context, DecelerateInterpolator()) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, d: Int) {
                    // The requested duration d is ignored, so every scroll, a swipe settling
                    // included, takes the configured duration.
                    super.startScroll(startX, startY, dx, dy, duration)
                }
            })
        } catch (_: Exception) {
        }
    }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        viewPager.adapter = adapter
        indicator.count = adapter.count
        indicator.select(0)
        if (startAutoCycle && isAttachedToWindow) {
            startAutoCycle()
        }
    }

    fun startAutoCycle() {
        // Removing first keeps repeated calls from leaving two cycles posted at once.
        handler.removeCallbacks(cycle)
        cycling = isAutoCycle
        if (cycling) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L)
        }
    }

    /**
     * Moves one slide in the cycle direction: to the right wraps to the first slide after the last,
     * to the left wraps to the last before the first, and back and forth turns at either end.
     */
    fun slideToNextPosition() {
        // Without an adapter the count is 0; with fewer than two slides nothing moves, but while
        // cycling the cycle keeps being rescheduled.
        val count = viewPager.adapter?.count ?: 0
        if (count > 1) {
            val current = viewPager.currentItem
            val next = when (autoCycleDirection) {
                // Adding count keeps the value non-negative: with 4 slides, current 0 gives (0 - 1
                // + 4) % 4 = 3.
                AUTO_CYCLE_DIRECTION_LEFT -> (current - 1 + count) % count
                AUTO_CYCLE_DIRECTION_BACK_AND_FORTH -> {
                    // Turns at an end before stepping: with 3 slides and current 2 going forward,
                    // forward flips and next is 1; at 0 going back it flips again and next is 1.
                    if (forward && current == count - 1 || !forward && current == 0) {
                        forward = !forward
                    }
                    if (forward) current + 1 else current - 1
                }
                else -> (current + 1) % count
            }
            viewPager.setCurrentItem(next, true)
        }
        if (cycling) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (startAutoCycle) {
            startAutoCycle()
        }
    }

    /**
     * A cycle started only by calling startAutoCycle does not resume on reattach, since
     * onAttachedToWindow checks the attribute flag.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    /**
     * One dot per slide; the dot of the new slide fades to the selected colour while the old one
     * fades back.
     */
    private class Indicator(context: Context) : View(context) {
        /**
         * Setting the count asks for a new layout because the measured size grows with it.
         */
        var count = 0
            set(value) {
                field = value
                requestLayout()
            }
        var selected = 0
        var previous = 0
        var fraction = 1f
        var animationDuration = 350L
        var vertical = false
        var padding = 0f
        var radius = 0f
        var rtlMode = RTL_OFF
        var selectedColor = Color.WHITE
        var unselectedColor = Color.GRAY
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val evaluator = ArgbEvaluator()
        private var animator: ValueAnimator? = null

        fun select(position: Int) {
            previous = selected
            selected = position
            // A fade still running is cut off: the dot that was fading out then shows the
            // unselected colour at once.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }

        private fun reversed(): Boolean {
            // RTL_ON always mirrors, RTL_AUTO mirrors only in a right-to-left layout, RTL_OFF
            // never.
            return rtlMode == RTL_ON || rtlMode == RTL_AUTO && layoutDirection == LAYOUT_DIRECTION_RTL
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Length along the row: 3 dots of radius 6 with padding 6 give 3 * 12 + 2 * 6 = 48;
            // coerceAtLeast keeps 0 dots at length 0 rather than -padding.
            val along = (count * 2 * radius + (count - 1).coerceAtLeast(0) * padding).toInt()
            val across = (2 * radius).toInt()
            if (vertical) setMeasuredDimension(across, along) else setMeasuredDimension(along, across)
        }

        override fun onDraw(canvas: Canvas) {
            for (i in 0 until count) {
                paint.color = when (i) {
                    // selected is tested before previous, so when both are the same index, as
                    // after select(0) on a fresh indicator, that dot fades in.
                    selected -> evaluator.evaluate(fraction, unselectedColor, selectedColor) as Int
                    previous -> evaluator.evaluate(fraction, selectedColor, unselectedColor) as Int
                    else -> unselectedColor
                }
                // Mirroring maps index to slot: with 3 dots, index 0 draws in slot 2.
                val slot = if (reversed()) count - 1 - i else i
                // Centre of a slot: radius 6, padding 6, slot 1 gives 6 + 1 * 18 = 24.
                val along = radius + slot * (2 * radius + padding)
                if (vertical) {
                    canvas.drawCircle(radius, along, radius, paint)
                } else {
                    canvas.drawCircle(along, radius, radius, paint)
                }
            }
        }
    }
}
