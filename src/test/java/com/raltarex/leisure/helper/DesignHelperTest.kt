/*
 * Exercises DesignHelper and DataHelper on an ApplicationActivity themed with the app theme, with
 * DataHelper's design, navigation, config, static bar and default colours parsed by Gson from one
 * JSON block before each test. DataHelper holds these as shared state that DesignHelper calls
 * read, so setUp reassigns all of them, and tests that change a value do so only after their first
 * checks. Assertions read colours back from backgrounds, text and filters, sizes in pixels, and
 * Glide's view tag to tell whether an image load was started.
 */
package com.raltarex.leisure.helper

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raltarex.leisure.R
import com.raltarex.leisure.databinding.ActivityMainBinding
import com.raltarex.leisure.databinding.Header2SliderBinding
import com.raltarex.leisure.databinding.Header4SliderBinding
import com.raltarex.leisure.databinding.Navigation1Binding
import com.raltarex.leisure.databinding.Navigation2Binding
import com.raltarex.leisure.databinding.Navigation3Binding
import com.raltarex.leisure.databinding.Navigation6Binding
import com.raltarex.leisure.helper.autoimageslider.SliderView
import com.raltarex.leisure.model.AppConfig
import com.raltarex.leisure.model.ButtonStyle
import com.raltarex.leisure.model.ColorModel
import com.raltarex.leisure.model.DataObject
import com.raltarex.leisure.model.DefaultColors
import com.raltarex.leisure.model.Design
import com.raltarex.leisure.model.Navigation
import com.raltarex.leisure.model.NavigationBar
import com.raltarex.leisure.view.header.HeaderSliderAdapter
import com.raltarex.leisure.view.header.ViewHolderHeader1
import com.raltarex.leisure.view.header.ViewHolderHeader2
import com.raltarex.leisure.view.header.ViewHolderHeader3
import com.raltarex.leisure.view.header.ViewHolderHeader4
import com.raltarex.leisure.view.header.ViewHolderHeader5
import com.raltarex.leisure.view.header.ViewHolderHeader6
import com.raltarex.leisure.view.header.ViewHolderHeader7

import java.io.File
import java.time.Duration

import nl.alverex.wemalibrary.ApplicationActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * DesignHelper as the app calls it, on an activity with the app theme and design data that comes
 * in as the backend sends it. Density 3 (xxhdpi).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class DesignHelperTest {
    /**
     * Created in setUp for each test; the layout inflater, window and filesDir used below all come
     * from it.
     */
    private lateinit var activity: ApplicationActivity

    /**
     * Every colour here is distinct, so each assertion shows which source a value came from. The
     * menu's border image is empty, while the tab bar and navigation name border.png, which setUp
     * writes locally.
     */
    private val appData = """{
      "design": {
        "text_style": {
          "text_default": {"font": "", "size": 14, "color": "#222222"},
          "large_title": {"font": "missing.ttf", "size": 30, "color": "#123456"}
        },
        "button_style": {
          "normal": {"corner_radius": 8, "background_color": {"type": "solid", "color_1": "#00FF00"},
                     "border": {"width": 1, "color_1": "#0000FF"}},
          "active": {"corner_radius": 4, "background_color": {"type": "gradient", "direction": "top_bottom",
                     "color_1": "#FF0000", "color_2": "#0000FF"}, "border": {"width": 0}}
        },
        "border_style": {"tabbar": "border.png", "menu": "", "navigation": "border.png"}
      },
      "navigation": {
        "tabbar": {"config": {"background_color": {"color_1": "#101010"},
          "item_style": {"active": {"text_color": {"color_1": "#FF0000"}},
                         "normal": {"text_color": {"color_1": "#00FF00"}}}}},
        "menu": {"config": {"background_color": {"color_1": "#202020"}, "text_color": {"color_1": "#FFEEDD"},
                            "position": "left"},
                 "items": [{"local_id": 3, "button_style": "normal", "active_style": "active"}]}
      },
      "config": {"header_image": {"logo_white": "logo_white.png", "logo_colored": "logo_colored.png"}},
      "staticNavigationBar": {"style": "navigation_3", "title": "Brood",
        "text_color": {"color_1": "#ABCDEF"}, "background_color": {"color_1": "#303030"}},
      "defaultColors": {"background_color_1": {"color_1": "#F0F0F0"}, "primary_color": {"color_1": "#0A0B0C"}}
    }"""

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java)
        // The theme is set on the unstarted activity, before setup runs onCreate, so the views it
        // inflates take the app theme.
        controller.get().setTheme(R.style.Theme_Leisure20_NoActionBar)
        activity = controller.setup().get()
        val gson = Gson()
        val data = gson.fromJson(appData, JsonObject::class.java)
        // Each model is parsed from its own section of the JSON; parsing again in every setUp
        // undoes the changes tests make to these shared fields.
        DataHelper.design = gson.fromJson(data["design"], Design::class.java)
        DataHelper.navigation = gson.fromJson(data["navigation"], Navigation::class.java)
        DataHelper.config = gson.fromJson(data["config"], AppConfig::class.java)
        DataHelper.staticNavigationBar = gson.fromJson(data["staticNavigationBar"], NavigationBar::class.java)
        DataHelper.defaultColors = gson.fromJson(data["defaultColors"], DefaultColors::class.java)
        // One byte is enough for DataHelper.getFile to find a local border.png; its content does
        // not matter to these tests.
        File(activity.filesDir, "border.png").writeBytes(byteArrayOf(1))
    }

    private fun color(c: String) = Color.parseColor(c)

    /**
     * The cast fails unless the background is a plain ColorDrawable, so this also asserts a solid
     * fill.
     */
    private fun backgroundColor(v: View) = (v.background as ColorDrawable).color

    /**
     * Glide keeps its request on the view under this tag when it loads into the view, so a
     * non-null tag shows that a load was started.
     */
    private fun glideRequest(v: View): Any? = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)

    /**
     * PorterDuffColorFilter compares by colour and mode, so assertEquals can match the filter a
     * helper set.
     */
    private fun tint(c: String) = PorterDuffColorFilter(color(c), PorterDuff.Mode.SRC_IN)

    @Test
    fun tabBarAndMenuTakeTheirStyleFromTheData() {
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        DesignHelper.setTabBarStyling(binding)
        assertEquals(color("#101010"), backgroundColor(binding.bottomBar))
        // The tab bar colour is also given to the window's system navigation bar.
        assertEquals(color("#101010"), activity.window.navigationBarColor)
        // A checked item takes the active text colour; an item that is only enabled takes the
        // normal colour as its icon tint.
        val checked = intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled)
        val enabled = intArrayOf(android.R.attr.state_enabled)
        assertEquals(color("#FF0000"), binding.bottomBar.itemTextColor!!.getColorForState(checked, 0))
        assertEquals(color("#00FF00"), binding.bottomBar.itemIconTintList!!.getColorForState(enabled, 0))
        assertNotNull(glideRequest(binding.bottomBarBorderImage))

        DesignHelper.setMenuStyling(binding)
        assertEquals(color("#202020"), backgroundColor(binding.menuLayoutInner))
        val params = binding.menuLayout.layoutParams as DrawerLayout.LayoutParams
        assertEquals(Gravity.LEFT, params.gravity)
        // 900 px is 300 at density 3, the same factor that pxToDp(300) shows below.
        assertEquals(900, params.width)
        assertEquals(color("#FFEEDD"), binding.title.currentTextColor)
        assertEquals(tint("#FFEEDD"), binding.menuCloseBtn.colorFilter)
        // The menu's border image name is empty, so no Glide load is started.
        assertNull(glideRequest(binding.menuBorderLayout))

        // White keeps the system navigation bar colour; any other position puts the menu right.
        DataHelper.navigation.tabbar.config.background_color.color_1 = "#FFFFFF"
        DataHelper.navigation.menu.config.position = "right"
        DesignHelper.setTabBarStyling(binding)
        DesignHelper.setMenuStyling(binding)
        // It stays at #101010 from the first call.
        assertEquals(color("#101010"), activity.window.navigationBarColor)
        assertEquals(Gravity.RIGHT, (binding.menuLayout.layoutParams as DrawerLayout.LayoutParams).gravity)
    }

    @Test
    fun menuItemsTakeTheActiveStyleOnlyWhenSelected() {
        // 3 is the local_id of the one menu item, so that item counts as selected.
        BaseHelper.selectedMenuIdentifier = 3
        val styles = DataHelper.design.button_style
        // assertSame shows that the style objects from DataHelper.design are returned as they are;
        // id 3 gets the active style and id 4 the normal one.
        assertSame(styles["active"], DesignHelper.getMenuItemStyle(3, 0))
        assertSame(styles["normal"], DesignHelper.getMenuItemStyle(4, 0))
        val items = DataHelper.navigation.menu.items
        // The sub-menu item at index 0 has local_id 3, so it is active until the selected id
        // becomes 5.
        assertSame(styles["active"], DesignHelper.getSubMenuItemStyle(items, 0))
        BaseHelper.selectedMenuIdentifier = 5
        assertSame(styles["normal"], DesignHelper.getSubMenuItemStyle(items, 0))
    }

    /**
     * The first slide item has every field, including button text, button style and video; the
     * second has only an image and a title, so the tests can check how missing fields are handled.
     */
    private fun header(type: String): DataObject {
        return Gson().fromJson(
            """{"config": {"header": {"type": "$type", "title": "Welkom", "description": "Op het park",
              "items": [{"image": "a.png", "title": "Eerste", "description": "Een", "button_text": "Boek",
                         "button_style": "normal", "video": "abc"},
                        {"image": "b.png", "title": "Tweede"}]}}}""",
            DataObject::class.java
        )
    }

    @Test
    fun headersBindTheirDataForEachType() {
        val top = FrameLayout(activity)
        // header_1 to header_7 each produce their own holder type; header_8 gives null.
        val holders = (1..7).map { DesignHelper.getHeaderLayout(header("header_$it"), top)!! }
        listOf(
            ViewHolderHeader1::class, ViewHolderHeader2::class, ViewHolderHeader3::class,
            ViewHolderHeader4::class, ViewHolderHeader5::class, ViewHolderHeader6::class,
            ViewHolderHeader7::class
        ).forEachIndexed { i, type -> assertTrue(type.isInstance(holders[i])) }
        assertNull(DesignHelper.getHeaderLayout(header("header_8"), top))
        // Every slide layout inflates and binds.
        for (holder in holders.take(5)) {
            val slider = holder.itemView.findViewById<SliderView>(R.id.slider).viewPager
            slider.adapter!!.instantiateItem(slider, 0)
        }

        val header2 = (holders[1] as ViewHolderHeader2).binding
        assertEquals("Welkom", header2.label1.text.toString())
        val pager = header2.slider.viewPager
        // Two items in the data give two slides.
        assertEquals(2, pager.adapter!!.count)
        val slide = pager.adapter!!.instantiateItem(pager, 1) as HeaderSliderAdapter.SlideHolder<*>
        val label = (slide.binding as Header2SliderBinding).label1
        assertEquals("Tweede", label.text.toString())
        // The large title takes the size and colour of its text style; its font fails to load.
        assertEquals(30 * 3f, label.textSize, 0.01f)
        assertEquals(color("#123456"), label.currentTextColor)

        val header4 = (holders[3] as ViewHolderHeader4).binding.slider.viewPager
        val withButton = header4.adapter!!.instantiateItem(header4, 0) as HeaderSliderAdapter.SlideHolder<*>
        val noButton = header4.adapter!!.instantiateItem(header4, 1) as HeaderSliderAdapter.SlideHolder<*>
        val button = (withButton.binding as Header4SliderBinding).button
        assertEquals("Boek", (withButton.binding as Header4SliderBinding).buttonLabel.text.toString())
        // The first item names the normal button style, whose background is #00FF00.
        assertEquals(color("#00FF00"), button.cardBackgroundColor.defaultColor)
        // The second item has no button text, so its button is hidden.
        assertEquals(View.GONE, (noButton.binding as Header4SliderBinding).button.visibility)

        val header6 = (holders[5] as ViewHolderHeader6).binding
        assertEquals("Eerste", header6.label1.text.toString())
        // The first item has a video, so the play control shows.
        assertEquals(View.VISIBLE, header6.play.visibility)
    }

    @Test
    fun headerSliderCyclesAsItsLayoutSets() {
        val holder = DesignHelper.getHeaderLayout(header("header_1"), FrameLayout(activity))!!
        // The holder's view becomes the activity content before the looper runs, so the pager is
        // in a window when the timed changes come.
        activity.setContentView(holder.itemView)
        val pager = (holder as ViewHolderHeader1).binding.slider.viewPager
        assertEquals(0, pager.currentItem)
        // Each 5 s step of the main looper moves the pager one page; with two slides, the second
        // step wraps from 1 back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, pager.currentItem)
    }

    /**
     * A NavigationBar built in code with the given style and colours that differ from the JSON's
     * static bar.
     */
    private fun bar(style: String) = NavigationBar().apply {
        this.style = style
        title = "Titel"
        text_color = ColorModel().apply { color_1 = "#ABCDEF" }
        background_color = ColorModel().apply { color_1 = "#123456" }
    }

    @Test
    fun toolbarsAreSetUpForEachStyle() {
        val top = ConstraintLayout(activity)
        activity.setContentView(top)
        for (style in listOf("navigation_1", "navigation_2", "navigation_3", "navigation_4",
            "navigation_5", "navigation_6", "other")) {
            // Set before each layout is built, since it decides whether a back arrow is shown.
            shadowOf(activity).setIsTaskRoot(style != "navigation_5")
            val view = DesignHelper.getToolbarLayout(bar(style), top)
            // Only the newest toolbar view stays in the parent.
            top.removeAllViews()
            top.addView(view)
            // The field holding the Toolbar differs per layout; the else branch covers both
            // navigation_1 and other, so an unknown style must come back as the navigation_1
            // layout for bind to find its views.
            val toolbar: Toolbar = when (style) {
                "navigation_2" -> Navigation2Binding.bind(view).toolbarLayout
                "navigation_3" -> Navigation3Binding.bind(view).parentViewToolbar
                "navigation_6" -> Navigation6Binding.bind(view).parentViewToolbar
                "navigation_4", "navigation_5" -> view.findViewById(R.id.parent_toolbar)
                else -> Navigation1Binding.bind(view).toolbar
            }
            // The toolbar is the action bar: the back button shows on it only off the root.
            assertEquals(style, style == "navigation_5", toolbar.navigationIcon != null)
            // The activity title is cleared for every style.
            assertEquals("", activity.title.toString())
            // Only navigation_1, navigation_2 and navigation_4 start a Glide load for the toolbar
            // icon.
            if (style != "navigation_3" && style != "navigation_5" && style != "navigation_6" && style != "other") {
                assertNotNull(style, glideRequest(view.findViewById<ImageView>(R.id.toolbar_icon)))
            }
        }
        // A fresh layout per style is built to read its colours: navigation_3 colours its parent
        // view, navigation_6 its toolbar, and navigation_2 its collapsing toolbar, whose icon
        // takes the text colour as a tint.
        val three = Navigation3Binding.bind(DesignHelper.getToolbarLayout(bar("navigation_3"), top))
        assertEquals("Titel", three.toolbarTitle.text.toString())
        assertEquals(color("#ABCDEF"), three.toolbarTitle.currentTextColor)
        assertEquals(color("#123456"), backgroundColor(three.parentView))
        val six = Navigation6Binding.bind(DesignHelper.getToolbarLayout(bar("navigation_6"), top))
        assertEquals(color("#123456"), backgroundColor(six.parentViewToolbar))
        val two = Navigation2Binding.bind(DesignHelper.getToolbarLayout(bar("navigation_2"), top))
        assertEquals(tint("#ABCDEF"), two.toolbarIcon.colorFilter)
        assertEquals(color("#123456"), backgroundColor(two.collapsingToolbar))
    }

    @Test
    fun staticScreensTakeTheStaticNavigationBar() {
        val binding = Navigation6Binding.inflate(activity.layoutInflater)
        val parent = FrameLayout(activity)
        val border = ImageView(activity)
        // Colours come from DataHelper.staticNavigationBar, #303030 for the background and #ABCDEF
        // for the text, and the parent takes background_color_1 from the default colours.
        DesignHelper.setupStaticDesign(parent, border, binding.parentViewToolbar, binding.toolbarTitle)
        assertEquals(color("#303030"), backgroundColor(binding.parentViewToolbar))
        assertEquals(color("#ABCDEF"), binding.toolbarTitle.currentTextColor)
        assertEquals(color("#F0F0F0"), backgroundColor(parent))
        // A border view was given, so an image load is started on it.
        assertNotNull(glideRequest(border))

        // With true the toolbar gets a navigation icon; the title goes on the given TextView while
        // the activity title stays empty.
        DesignHelper.setupStaticToolbar(binding.toolbarTitle, "Broodjes", true)
        assertEquals("Broodjes", binding.toolbarTitle.text.toString())
        assertEquals("", activity.title.toString())
        assertNotNull(binding.parentViewToolbar.navigationIcon)

        // Without a border image the toolbar is left alone.
        val other = Navigation6Binding.inflate(activity.layoutInflater)
        DesignHelper.setupStaticDesign(parent, null, other.parentViewToolbar, other.toolbarTitle)
        assertTrue((other.parentViewToolbar.background as? ColorDrawable)?.color != color("#303030"))
        // setupStaticNavigation applies the static bar background on its own, without the title or
        // the parent.
        DesignHelper.setupStaticNavigation(border, other.parentViewToolbar)
        assertEquals(color("#303030"), backgroundColor(other.parentViewToolbar))
    }

    @Test
    fun textIconAndUnits() {
        val text = TextView(activity)
        DesignHelper.setTextColor(text, "#112233")
        assertEquals(color("#112233"), text.currentTextColor)
        // A null first colour falls back to the second.
        DesignHelper.setTextColor(text, null, "#445566")
        assertEquals(color("#445566"), text.currentTextColor)
        // An unparseable first colour also falls back to the second.
        DesignHelper.setTextColor(text, "no colour", "#445567")
        assertEquals(color("#445567"), text.currentTextColor)
        // With "#" first, neither given colour is used: the text takes #222222, the colour of the
        // text_default style.
        DesignHelper.setTextColor(text, "#", "#445566")
        assertEquals(color("#222222"), text.currentTextColor)
        DesignHelper.setTextAlignment(text, "center")
        assertEquals(Gravity.CENTER, text.gravity)
        DesignHelper.setTextAlignment(text, "right")
        assertEquals(Gravity.END, text.gravity and Gravity.END)
        // A null alignment leaves the gravity set by the previous call.
        DesignHelper.setTextAlignment(text, null)
        assertEquals(Gravity.END, text.gravity and Gravity.END)

        val icon = ImageView(activity)
        // An invalid first colour tints with the fallback; a valid first colour wins over it.
        DesignHelper.setIconTint(icon, "bad", "#010203")
        assertEquals(tint("#010203"), icon.colorFilter)
        DesignHelper.setIconTint(icon, "#040506", "#010203")
        assertEquals(tint("#040506"), icon.colorFilter)

        // At density 3, pxToDp(300) = 900, dpToPx(10) = 30, and pxToDp(10.5) = 31.5, which comes
        // out as 31.
        assertEquals(900, DesignHelper.pxToDp(300))
        assertEquals(30, DesignHelper.dpToPx(10))
        assertEquals(31, DesignHelper.pxToDp(10.5))
    }

    /**
     * A red-to-blue gradient ColorModel whose direction string becomes the GradientDrawable
     * orientation.
     */
    private fun gradient(direction: String) = ColorModel().apply {
        type = "gradient"
        this.direction = direction
        color_1 = "#FF0000"
        color_2 = "#0000FF"
    }

    @Test
    fun backgroundsCardsAndButtons() {
        val view = View(activity)
        DesignHelper.setBackgroundColor(view, gradient("bottom_top"))
        val drawable = view.background as GradientDrawable
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, drawable.orientation)
        // The colours keep their order, color_1 then color_2.
        assertEquals(listOf(color("#FF0000"), color("#0000FF")), drawable.colors!!.toList())
        // A null colour model leaves the existing background in place; with the third argument
        // true, it uses background_color_1, #F0F0F0.
        DesignHelper.setBackgroundColor(view, null)
        assertSame(drawable, view.background)
        DesignHelper.setBackgroundColor(view, null, true)
        assertEquals(color("#F0F0F0"), backgroundColor(view))

        val card = CardView(activity)
        val layout = LinearLayoutCompat(activity)
        // With a layout, the gradient is drawn on the layout, not on the card.
        DesignHelper.setCardBackgroundColor(card, layout, gradient("left_right"))
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, (layout.background as GradientDrawable).orientation)
        // Without a layout the gradient is not applied, and the card takes the default primary
        // colour #0A0B0C instead.
        DesignHelper.setCardBackgroundColor(card, null, gradient("left_right"))
        assertEquals(color("#0A0B0C"), card.cardBackgroundColor.defaultColor)
        // A radius of 8 at density 3 gives 24 px.
        DesignHelper.setCardCornerRadius(card, 8)
        assertEquals(24f, card.radius, 0.01f)

        // A default primary colour that is missing, or a gradient with no layout, ends the
        // fallback instead of recursing.
        DataHelper.defaultColors.primary_color = gradient("top_bottom")
        DesignHelper.setCardBackgroundColor(card, null, null)
        DesignHelper.setCardBackgroundColor(card, null, gradient("right_left"))
        val defaults = Gson().fromJson("""{"primary_color": null}""", DefaultColors::class.java)
        DataHelper.defaultColors = defaults
        DesignHelper.setCardBackgroundColor(card, null, null)
        // No fallback could apply, so the card keeps #0A0B0C from the earlier call.
        assertEquals(color("#0A0B0C"), card.cardBackgroundColor.defaultColor)

        val button = MaterialCardView(activity)
        val inner = LinearLayoutCompat(activity)
        // The normal style: corner radius 8 → 24 px, a solid #00FF00 background, and a border of
        // width 1 → 3 px in #0000FF.
        DesignHelper.setButtonStyle(button, inner, DataHelper.design.button_style["normal"]!!)
        assertEquals(24f, button.radius, 0.01f)
        assertEquals(color("#00FF00"), button.cardBackgroundColor.defaultColor)
        assertEquals(3, button.strokeWidth)
        assertEquals(color("#0000FF"), button.strokeColor)
        // A background of type none leaves the card colour from the previous style.
        val none = ButtonStyle().apply { background_color.type = "none" }
        DesignHelper.setButtonStyle(button, inner, none)
        assertEquals(color("#00FF00"), button.cardBackgroundColor.defaultColor)

        // An unparseable string gives black rather than an exception.
        assertEquals(Color.BLACK, DesignHelper.getColorFromString("not a colour"))
        assertEquals(Color.RED, DesignHelper.getColorFromString("#FF0000"))
    }

    @Test
    fun filesAreLocalWhenTheAppHasThem() {
        // border.png exists in filesDir since setUp, so its local path is returned; logo.png does
        // not, so getFile returns a remote URL built from the name.
        assertEquals(File(activity.filesDir, "border.png").absolutePath, DataHelper.getFile("border.png"))
        assertEquals("http://127.0.0.1:8089/logo.png", DataHelper.getFile("logo.png"))
    }
}
