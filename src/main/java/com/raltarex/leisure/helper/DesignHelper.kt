/*
 * Turns design and navigation settings read from DataHelper into Android view styling: colors,
 * gradients, fonts, icon tints, card corners and borders, plus the tab bar, side menu, page
 * headers and toolbars. Color strings go through Color.parseColor, and most setters wrap that in
 * try/catch so a bad string leaves the view as it was; setMenuStyling, the gradient branches and a
 * few direct calls let the parse error reach the caller. Header and toolbar builders choose a
 * layout by style string, inflate it against the given parent without attaching it, and return it
 * for the caller to add. Toolbar builders also install the toolbar on globalContext, blank its
 * title and show a back arrow when NavigationHelper reports a non-root screen.
 */
package com.raltarex.leisure.helper

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.raltarex.leisure.R
import com.raltarex.leisure.databinding.ActivityMainBinding
import com.raltarex.leisure.databinding.Header1Binding
import com.raltarex.leisure.databinding.Header2Binding
import com.raltarex.leisure.databinding.Header3Binding
import com.raltarex.leisure.databinding.Header4Binding
import com.raltarex.leisure.databinding.Header5Binding
import com.raltarex.leisure.databinding.Header6Binding
import com.raltarex.leisure.databinding.Header7Binding
import com.raltarex.leisure.databinding.Navigation1Binding
import com.raltarex.leisure.databinding.Navigation2Binding
import com.raltarex.leisure.databinding.Navigation3Binding
import com.raltarex.leisure.databinding.Navigation4Binding
import com.raltarex.leisure.databinding.Navigation5Binding
import com.raltarex.leisure.databinding.Navigation6Binding
import com.raltarex.leisure.model.ButtonStyle
import com.raltarex.leisure.model.ColorModel
import com.raltarex.leisure.model.DataObject
import com.raltarex.leisure.model.NavigationBar
import com.raltarex.leisure.model.NavigationItem
import com.raltarex.leisure.view.DefaultViewHolder
import com.raltarex.leisure.view.header.ViewHolderHeader1
import com.raltarex.leisure.view.header.ViewHolderHeader2
import com.raltarex.leisure.view.header.ViewHolderHeader3
import com.raltarex.leisure.view.header.ViewHolderHeader4
import com.raltarex.leisure.view.header.ViewHolderHeader5
import com.raltarex.leisure.view.header.ViewHolderHeader6
import com.raltarex.leisure.view.header.ViewHolderHeader7

import java.io.File

import kotlin.math.roundToInt

import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage

object DesignHelper {
    /**
     * Decoded from the map_pin_1 drawable when the object is first used; it is a var, so callers
     * can swap in another bitmap.
     */
    var pinPointBitmap = BitmapFactory.decodeResource(
        globalContext.resources,
        R.drawable.map_pin_1
    )

    /**
     * Everything runs inside one try, so a color that fails to parse stops the remaining steps
     * while earlier ones stay applied.
     */
    fun setTabBarStyling(bottomBarBinding: ActivityMainBinding) {
        val config = DataHelper.navigation.tabbar.config
        try {
            bottomBarBinding.bottomBar.setBackgroundColor(
                Color.parseColor(config.background_color.color_1)
            )
            // An exact string compare: only the literal "#FFFFFF" keeps the system navigation bar
            // untouched, so "#ffffff" would still be pushed to the window.
            if (config.background_color.color_1 != "#FFFFFF") {
                globalContext.window.setNavigationBarColor(
                    Color.parseColor(config.background_color.color_1)
                )
            }
            // ColorStateList takes the first state set that matches, so a checked item (also
            // enabled) gets the active color and any other enabled item falls through to the
            // normal color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            )
            val colors = intArrayOf(
                Color.parseColor(config.item_style.active.text_color.color_1),
                Color.parseColor(config.item_style.normal.text_color.color_1)
            )
            // The same list drives both label text and icon tint, so icons always follow their
            // label's color.
            val itemColors = ColorStateList(states, colors)
            bottomBarBinding.bottomBar.itemTextColor = itemColors
            bottomBarBinding.bottomBar.itemIconTintList = itemColors
            bottomBarBinding.bottomBar.itemTextAppearanceActive
            // An empty border name means no tab bar border; otherwise the name is resolved to a
            // file through DataHelper.getFile and loaded into the border image.
            if (DataHelper.design.border_style.tabbar != "") {
                bottomBarBinding.bottomBarBorderImage.loadImage(
                    DataHelper.getFile(
                        DataHelper.design.border_style.tabbar
                    )
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Walks the view tree depth-first: containers recurse into every child, TextViews get the
     * "tabbar" font and size, and any other view is ignored.
     */
    fun setBottombarFonts(v: View) {
        try {
            if (v is ViewGroup) {
                val cnt = v.childCount
                for (i in 0 until cnt) {
                    setBottombarFonts(v.getChildAt(i))
                }
            } else if (v is TextView) {
                try {
                    // With no "tabbar" entry in text_style nothing changes; a font that fails to
                    // load is caught per view, so the walk still reaches the remaining TextViews.
                    val textModel = DataHelper.design.text_style["tabbar"]
                    textModel?.let {
                        // If creating the typeface throws, the size on the next line is skipped
                        // for this view as well.
                        v.setTypeface(Typeface.createFromFile(it.downloadedFile))
                        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.size)
                    }
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Unlike the tab bar method there is no try here, so an invalid menu background color throws
     * to the caller before any layout params are set.
     */
    fun setMenuStyling(binding: ActivityMainBinding) {
        val config = DataHelper.navigation.menu.config
        binding.menuLayoutInner.setBackgroundColor(Color.parseColor(config.background_color.color_1))
        // pxToDp actually scales dp to pixels: with density 2.0 the drawer is 600 px wide. Only
        // POSITION_LEFT gives left gravity; every other value puts the menu on the right.
        val params = DrawerLayout.LayoutParams(pxToDp(300), ViewGroup.LayoutParams.MATCH_PARENT)
        if (DataHelper.navigation.menu.config.position == DataHelper.POSITION_LEFT) {
            params.gravity = Gravity.LEFT
        } else {
            params.gravity = Gravity.RIGHT
        }
        binding.menuLayout.layoutParams = params
        // Title text and close icon share the menu text color so the header reads as one unit.
        setTextColor(binding.title, DataHelper.navigation.menu.config.text_color.color_1)
        setIconTint(
            binding.menuCloseBtn,
            DataHelper.navigation.menu.config.text_color.color_1
        )
        if (DataHelper.design.border_style.menu != "") {
            binding.menuBorderLayout.loadImage(
                DataHelper.getFile(
                    DataHelper.design.border_style.menu
                )
            )
        }
    }

    /**
     * Returns the active_style entry for the selected item and button_style otherwise; null when
     * the key has no entry in button_style. position must index into menu.items or the lookup
     * throws.
     */
    fun getMenuItemStyle(identifier: Int, position: Int): ButtonStyle? {
        if (identifier == BaseHelper.selectedMenuIdentifier) {
            return DataHelper.design.button_style[DataHelper.navigation.menu.items[position].active_style]
        }
        return DataHelper.design.button_style[DataHelper.navigation.menu.items[position].button_style]
    }

    /**
     * Same choice as getMenuItemStyle, but selection is judged by each sub item's own local_id
     * rather than a passed identifier.
     */
    fun getSubMenuItemStyle(subMenuItems: List<NavigationItem>, position: Int): ButtonStyle? {
        if (subMenuItems[position].local_id == BaseHelper.selectedMenuIdentifier) {
            return DataHelper.design.button_style[subMenuItems[position].active_style]
        }
        return DataHelper.design.button_style[subMenuItems[position].button_style]
    }

    /**
     * Inflates with attachToRoot false, so topLayout only supplies layout params and the caller
     * must add the returned holder's view itself.
     */
    fun getHeaderLayout(
        dataObject: DataObject,
        topLayout: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Only header_1 to header_7 are recognized; any other type yields null and nothing is
        // inflated.
        val holder: RecyclerView.ViewHolder? = when (dataObject.config.header.type) {
            "header_1" -> {
                ViewHolderHeader1(
                    Header1Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_1,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_2" -> {
                ViewHolderHeader2(
                    Header2Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_2,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_3" -> {
                ViewHolderHeader3(
                    Header3Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_3,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_4" -> {
                ViewHolderHeader4(
                    Header4Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_4,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_5" -> {
                ViewHolderHeader5(
                    Header5Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_5,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_6" -> {
                ViewHolderHeader6(
                    Header6Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_6,
                            topLayout,
                            false
                        )
                    )
                )
            }

            "header_7" -> {
                ViewHolderHeader7(
                    Header7Binding.bind(
                        globalContext.layoutInflater.inflate(
                            R.layout.header_7,
                            topLayout,
                            false
                        )
                    )
                )
            }

            else -> null
        }
        // Every header holder is treated as a DefaultViewHolder and bound with the header config
        // before being handed back, so callers get a filled view.
        holder?.let {
            (it as DefaultViewHolder).bindData(dataObject.config.header)
            return it
        }
        return null
    }

    /**
     * Tints the AppCompat back arrow with the menu text color; getColorFromString turns an
     * unparseable value into black. Without a support action bar both calls are skipped.
     */
    fun showBackButton() {
        val arrowImage = ContextCompat.getDrawable(
            globalContext,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material
        )
        arrowImage?.setTint(
            getColorFromString(DataHelper.navigation.menu.config.text_color.color_1)
        )
        globalContext.supportActionBar?.setHomeAsUpIndicator(arrowImage)
        globalContext.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Every branch inflates its layout unattached, sets it up as the activity toolbar, clears the
     * window title so only the layout's own views show text, and adds the back arrow off the root
     * screen.
     */
    fun getToolbarLayout(navigationBar: NavigationBar, topLayout: ConstraintLayout): View {
        when (navigationBar.style) {
            "navigation_1" -> {
                val binding = Navigation1Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_1,
                        topLayout,
                        false
                    )
                )
                // navigation_1 shows the white logo and takes no colors or title from
                // navigationBar.
                binding.toolbarIcon.loadImage(DataHelper.config.header_image.logo_white)
                globalContext.setupToolbar(binding.toolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            "navigation_2" -> {
                val binding = Navigation2Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_2,
                        topLayout,
                        false
                    )
                )
                // setBackgroundColor handles gradient configs; the three direct parses below are
                // unguarded, so an invalid color_1 throws out of this method. Using one color for
                // content and status bar scrims keeps the bar uniform while collapsing.
                setBackgroundColor(binding.collapsingToolbar, navigationBar.background_color)
                setIconTint(binding.toolbarIcon, navigationBar.text_color.color_1)
                binding.collapsingToolbar.setBackgroundColor(
                    Color.parseColor(
                        navigationBar.background_color.color_1
                    )
                )
                binding.collapsingToolbar.setContentScrimColor(
                    Color.parseColor(
                        navigationBar.background_color.color_1
                    )
                )
                binding.collapsingToolbar.setStatusBarScrimColor(
                    Color.parseColor(
                        navigationBar.background_color.color_1
                    )
                )
                binding.toolbarIcon.loadImage(DataHelper.config.header_image.logo_white)
                // Here the whole toolbar layout, not an inner Toolbar, is passed to setupToolbar.
                globalContext.setupToolbar(binding.toolbarLayout)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            "navigation_3" -> {
                val binding = Navigation3Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_3,
                        topLayout,
                        false
                    )
                )
                // navigation_3 shows the configured title text instead of a logo, colored and
                // backed by the bar's own settings.
                binding.toolbarTitle.text = navigationBar.title
                setTextColor(binding.toolbarTitle, navigationBar.text_color.color_1)
                setBackgroundColor(binding.parentView, navigationBar.background_color)
                globalContext.setupToolbar(binding.parentViewToolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            "navigation_4" -> {
                val binding = Navigation4Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_4,
                        topLayout,
                        false
                    )
                )
                // navigation_4 uses the colored logo rather than the white one.
                binding.toolbarIcon.loadImage(DataHelper.config.header_image.logo_colored)
                globalContext.setupToolbar(binding.parentToolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            "navigation_5" -> {
                val binding = Navigation5Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_5,
                        topLayout,
                        false
                    )
                )
                // navigation_5 applies no logo, title or colors; it only installs the toolbar.
                globalContext.setupToolbar(binding.parentToolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            "navigation_6" -> {
                val binding = Navigation6Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_6,
                        topLayout,
                        false
                    )
                )
                binding.toolbarTitle.text = navigationBar.title
                setTextColor(binding.toolbarTitle, navigationBar.text_color.color_1)
                // Unlike navigation_3, the background goes on the Toolbar view itself.
                setBackgroundColor(binding.parentViewToolbar, navigationBar.background_color)
                globalContext.setupToolbar(binding.parentViewToolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }

            else -> {
                // Unknown styles reuse the navigation_1 layout but skip its logo.
                val binding = Navigation1Binding.bind(
                    globalContext.layoutInflater.inflate(
                        R.layout.navigation_1,
                        topLayout,
                        false
                    )
                )
                globalContext.setupToolbar(binding.toolbar)
                globalContext.title = ""
                if (!NavigationHelper.isRoot()) {
                    showBackButton()
                }
                return binding.root
            }
        }
    }

    // Scales a dp value by the screen density, giving pixels.
    fun pxToDp(dp: Int): Int {
        return (dp * globalContext.resources.displayMetrics.density).toInt()
    }

    /**
     * Same scaling as pxToDp through TypedValue, then truncated: 10 dp at density 2.625 gives
     * 26.25, returned as 26.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            globalContext.resources.displayMetrics
        ).toInt()
    }

    /**
     * Scales by density and truncates toward zero: 1.5 at density 3.0 gives 4.5, returned as 4.
     */
    fun pxToDp(px: Double): Int {
        return (px * globalContext.resources.displayMetrics.density).toInt()
    }

    /**
     * A null file keeps the current typeface; a file that fails to load as a font is swallowed the
     * same way.
     */
    fun setTextTypeFace(textView: TextView, file: File?) {
        if (file != null) {
            try {
                textView.setTypeface(Typeface.createFromFile(file))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The fallback is applied first and then overwritten by color when that parses, so a color
     * that fails to parse leaves the fallback showing. Example: color "" with fallback "#000000"
     * sets black, then replaces it with the text_default style color if that style exists.
     */
    fun setTextColor(textView: TextView, color: String?, fallbackColor: String? = null) {
        if (fallbackColor != null) {
            try {
                textView.setTextColor(Color.parseColor(fallbackColor))
            } catch (_: Exception) {
            }
        }
        try {
            // Both "" and a bare "#" count as unset and route to the text_default style instead of
            // parseColor.
            if (color != "" && color != "#") {
                textView.setTextColor(Color.parseColor(color))
            } else {
                val textModel = DataHelper.design.text_style["text_default"]
                textModel?.let {
                    textView.setTextColor(Color.parseColor(it.color))
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * START and END follow the layout direction; any other value, including null, leaves gravity
     * unchanged.
     */
    fun setTextAlignment(textView: TextView, alignment: String?) {
        when (alignment) {
            "left" -> {
                textView.gravity = Gravity.START
            }

            "center" -> {
                textView.gravity = Gravity.CENTER
            }

            "right" -> {
                textView.gravity = Gravity.END
            }
        }
    }

    /**
     * Same fallback-then-override order as setTextColor; SRC_IN keeps the icon's shape and
     * replaces its pixels with the color. A null color keeps the fallback tint.
     */
    fun setIconTint(imageView: ImageView, color: String?, fallbackColor: String? = null) {
        if (fallbackColor != null) {
            try {
                imageView.setColorFilter(
                    Color.parseColor(fallbackColor),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (_: Exception) {
            }
        }
        if (color != null) {
            try {
                imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A "gradient" config builds a two-color GradientDrawable oriented by direction, and its parse
     * errors are not caught. Every other type is treated as a solid color from color_1.
     */
    fun setBackgroundColor(
        view: View,
        color: ColorModel?,
        useDefaultBackgroundColor: Boolean = false
    ) {
        color?.let {
            if (it.type == "gradient") {
                val gradientDrawable = GradientDrawable(
                    getGradientType(it.direction),
                    intArrayOf(Color.parseColor(it.color_1), Color.parseColor(it.color_2))
                )
                view.background = gradientDrawable
            } else {
                try {
                    // The background is cleared before parsing, so a color that fails to parse
                    // leaves the view with no background at all.
                    view.setBackgroundResource(0)
                    view.setBackgroundColor(Color.parseColor(it.color_1))
                } catch (_: Exception) {
                }
            }
        } ?: run {
            // A null color with the flag set retries once with the default background_color_1;
            // that call runs with the flag false, so a null default cannot recurse again.
            if (useDefaultBackgroundColor) {
                setBackgroundColor(view, DataHelper.defaultColors.background_color_1)
            }
        }
    }

    /**
     * Gradients go on the inner linearLayout, since the card itself only takes a solid color; with
     * no layout the gradient is dropped and isFilled stays false. The solid branch marks isFilled
     * even when parsing fails.
     */
    fun setCardBackgroundColor(
        view: CardView,
        linearLayout: LinearLayoutCompat?,
        color: ColorModel?
    ) {
        var isFilled = false
        color?.let {
            if (it.type == "gradient") {
                val gradientDrawable = GradientDrawable(
                    getGradientType(it.direction),
                    intArrayOf(Color.parseColor(it.color_1), Color.parseColor(it.color_2))
                )
                linearLayout?.let { layout ->
                    layout.background = gradientDrawable
                    isFilled = true
                }
            } else {
                try {
                    linearLayout?.setBackgroundResource(0)
                    view.setCardBackgroundColor(Color.parseColor(it.color_1))
                } catch (_: Exception) {
                }
                isFilled = true
            }
        }
        // Uses identity, not equality: the retry passes primary_color itself, so in that call the
        // check is false and recursion stops after one step. Example: a null color retries with
        // primary_color; if that is also null, the second call ends there.
        if (!isFilled && color !== DataHelper.defaultColors.primary_color) {
            // When no color was applied, this retries once with the default primary color.
            setCardBackgroundColor(view, linearLayout, DataHelper.defaultColors.primary_color)
        }
    }

    /**
     * Unrecognized directions fall back to LEFT_RIGHT, matching "left_right".
     */
    private fun getGradientType(direction: String): GradientDrawable.Orientation {
        when (direction) {
            "left_right" -> {
                return GradientDrawable.Orientation.LEFT_RIGHT
            }

            "right_left" -> {
                return GradientDrawable.Orientation.RIGHT_LEFT
            }

            "top_bottom" -> {
                return GradientDrawable.Orientation.TOP_BOTTOM
            }

            "bottom_top" -> {
                return GradientDrawable.Orientation.BOTTOM_TOP
            }
        }
        return GradientDrawable.Orientation.LEFT_RIGHT
    }

    /**
     * The radius is in dp and converted to pixels as a float; a null radius keeps the card's
     * current corners.
     */
    fun setCardCornerRadius(view: CardView, radius: Int?) {
        radius?.let {
            try {
                view.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, it.toFloat(),
                    globalContext.resources.displayMetrics
                )
            } catch (_: Exception) {
            }
        }
    }

    fun setButtonStyle(
        view: MaterialCardView,
        gradientLayout: LinearLayoutCompat,
        buttonStyle: ButtonStyle
    ) {
        setCardCornerRadius(view, buttonStyle.corner_radius)
        // Type "none" skips the background so the card keeps its layout-defined color.
        if (buttonStyle.background_color.type != "none") {
            setCardBackgroundColor(view, gradientLayout, buttonStyle.background_color)
        }
        // A width of 0 leaves the stroke untouched. Otherwise dp is converted and rounded: 1 dp at
        // density 2.625 gives 2.625, stroke 3 px. The stroke color parse is unguarded and throws
        // on a bad value.
        if (buttonStyle.border.width != 0) {
            view.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, buttonStyle.border.width.toFloat(),
                globalContext.resources.displayMetrics
            ).roundToInt()
            view.strokeColor = Color.parseColor(buttonStyle.border.color_1)
        }
    }

    /**
     * Styles a fixed-layout toolbar from staticNavigationBar rather than a page's own navigation
     * config; one try covers all steps, so an exception at any point skips the rest.
     */
    fun setupStaticNavigation(
        borderImage: ImageView,
        parentViewToolbar: Toolbar,
        toolbarTitle: TextView? = null
    ) {
        try {
            if (DataHelper.design.border_style.navigation != "") {
                borderImage.loadImage(
                    DataHelper.getFile(
                        DataHelper.design.border_style.navigation
                    )
                )
            }
            parentViewToolbar.setBackgroundColor(
                Color.parseColor(DataHelper.staticNavigationBar.background_color.color_1)
            )
            toolbarTitle?.setTextColor(
                Color.parseColor(DataHelper.staticNavigationBar.text_color.color_1)
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Navigation styling and toolbar installation run only when both borderImage and toolbar are
     * given; the default background is always applied, and a null default leaves parentView
     * unchanged.
     */
    fun setupStaticDesign(
        parentView: View,
        borderImage: ImageView? = null,
        toolbar: Toolbar? = null,
        toolbarTitle: TextView? = null
    ) {
        borderImage?.let {
            toolbar?.let {
                setupStaticNavigation(borderImage, toolbar, toolbarTitle)
                globalContext.setupToolbar(toolbar)
            }
        }
        setBackgroundColor(parentView, DataHelper.defaultColors.background_color_1)
    }

    /**
     * Blanks the window title so only the custom TextView shows text; a null title clears that
     * TextView. The back arrow is shown unless the caller passes false.
     */
    fun setupStaticToolbar(
        toolbarText: TextView? = null,
        title: String? = null,
        showBackButton: Boolean = true
    ) {
        globalContext.title = ""
        toolbarText?.text = title
        if (showBackButton) {
            DesignHelper.showBackButton()
        }
    }

    /**
     * Returns Color.BLACK for any string parseColor rejects, so callers always get a usable color
     * int.
     */
    fun getColorFromString(color: String): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
        }
        return Color.BLACK
    }
}
