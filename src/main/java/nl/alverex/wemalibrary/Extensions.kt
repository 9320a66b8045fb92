/*
 * Shared Android helpers built on a process-wide activity reference: image loading through Glide,
 * plain and custom snackbars, date-string reformatting, text-field validation, price formatting
 * and small view utilities. Each UI helper reads globalContext at the moment it runs, so that
 * variable must hold the current live activity before any of them are called. The date helpers
 * mostly expect day-first strings, either "dd-MM-yyyy" or "HH:mm dd-MM-yyyy", try the first form
 * and then the second, and return an empty string instead of throwing. Validators write their
 * message into the TextView error field and return the result as a Boolean.
 */
package nl.alverex.wemalibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.common.hash.Hashing
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX

import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import nl.alverex.controller.FullImageScreen

import org.jsoup.Jsoup

/**
 * Type codes shared by showSnackbar, showDelayedSnackbar and showCustomSnackbar to pick the
 * colours and icons.
 */
val SUCCESS = 0
val INFO = 1
val ERROR = 2
/**
 * Mutable global read by nearly every UI helper below; the default instance is only a placeholder,
 * so it has to be reassigned to the running activity before those helpers are used.
 */
var globalContext: ApplicationActivity = ApplicationActivity()
var fragmentContext: ApplicationFragment = ApplicationFragment()
/**
 * Cache for getStatusBarHeight, where 0 means not yet measured; a measured 0 is therefore measured
 * again on every call.
 */
var statusbarHeight = 0
/**
 * Measures the gap between the top of the visible display frame and the top of the content view.
 * If that gap is 0, for example before layout or in a layout with no inset, it falls back to the
 * platform "status_bar_height" dimension. Both results are in pixels.
 */
fun getStatusBarHeight(): Int {
    if (statusbarHeight == 0) {
        val r = Rect()
        val window = globalContext.window
        window.decorView.getWindowVisibleDisplayFrame(r)
        // For example, a visible frame top of 63 with the content view at 0 gives 63.
        statusbarHeight = r.top - window.findViewById<View>(android.R.id.content).top
        if (statusbarHeight == 0) {
            val id = globalContext.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            if (id > 0) {
                statusbarHeight = globalContext.resources.getDimensionPixelSize(id)
            }
        }
    }
    return statusbarHeight
}
fun hideKeyboard() {
    val inputMethodManager =
        globalContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the focused view's token when one exists; otherwise the new View keeps the expression
    // non-null.
    inputMethodManager.hideSoftInputFromWindow(
        (globalContext.currentFocus ?: View(globalContext)).windowToken,
        0
    )
}
/**
 * Counts a network only when one is active and reports itself connected; a null active network
 * gives false.
 */
fun isNetworkAvailable(): Boolean {
    val connectivityManager =
        globalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}
/**
 * A placeholder of 0 means no placeholder is requested.
 */
fun ImageView.loadImage(url: String, placeholder: Int = 0) {
    // Glide rejects loads started for a destroyed activity, so every loadImage and loadRounded
    // variant skips the request once the activity is finishing or destroyed.
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        if (placeholder == 0) {
            Glide.with(globalContext).load(url).into(this)
        } else {
            Glide.with(globalContext).load(url).apply(RequestOptions.placeholderOf(placeholder))
                .into(this)
        }
    }
}
fun ImageView.loadImage(url: String, skipCaching: Boolean) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        // Bypasses both the memory and the disk cache, so the URL is fetched again each time, for
        // example for an image that changes behind a fixed URL.
        if (skipCaching) {
            Glide.with(globalContext).load(url).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(this)
        } else {
            Glide.with(globalContext).load(url).into(this)
        }
    }
}
/**
 * Does not put the image into this ImageView; the caller receives the Drawable through
 * completionHandler. On failure or clearing only a log entry is written, so the handler is never
 * called in those cases.
 */
fun ImageView.loadImage(url: String, completionHandler: (drawable: Drawable) -> Unit) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable>?
            ) {
                Log.e("glideListener", "onResourceReady")
                completionHandler.invoke(resource)
            }
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.e("glideListener", "onLoadCleared")
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Log.e("glideListener", "onLoadFailed")
            }
        })
    }
}
fun ImageView.loadImage(url: Int) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).into(this)
    }
}
fun ImageView.loadImage(url: Bitmap) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).into(this)
    }
}
/**
 * Loads only the first URL of the list; an empty list does nothing.
 */
fun ImageView.loadImage(stringarray: List<String>) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed && stringarray.isNotEmpty()) {
        Glide.with(globalContext).load(stringarray.first()).into(this)
    }
}
/**
 * Centre-crops first and then rounds the corners by radius pixels; the default of 0 leaves the
 * corners square.
 */
fun ImageView.loadRadiusImage(url: String, radius: Int = 0) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).apply(
            RequestOptions().transforms(
                CenterCrop(), RoundedCorners(radius)
            )
        ).into(this)
    }
}
/**
 * Same as loadRadiusImage but with a fixed corner radius of 1000, with an optional placeholder
 * where 0 means none.
 */
fun ImageView.loadRoundedImage(url: String, placeholder: Int = 0) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        if (placeholder == 0) {
            Glide.with(globalContext).load(url).apply(
                RequestOptions().transforms(
                    CenterCrop(), RoundedCorners(1000)
                )
            ).into(this)
        } else {
            Glide.with(globalContext).load(url)
                .apply(RequestOptions.placeholderOf(placeholder)).apply(
                    RequestOptions().transforms(
                        CenterCrop(), RoundedCorners(1000)
                    )
                ).into(this)
        }
    }
}

fun ImageView.loadRoundedImage(url: Bitmap) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).apply(
            RequestOptions().transforms(
                CenterCrop(), RoundedCorners(1000)
            )
        ).into(this)
    }
}

fun ImageView.loadRoundedImage(url: Int) {
    if (!globalContext.isFinishing && !globalContext.isDestroyed) {
        Glide.with(globalContext).load(url).apply(
            RequestOptions().transforms(
                CenterCrop(), RoundedCorners(1000)
            )
        ).into(this)
    }
}
/**
 * Takes the first letter of the first word and of the last word, upper-cased. For example, "jan
 * van dijk" splits into three words and gives "J" from index 0 and "D" from index 2, so "JD". A
 * single word matches both conditions at once but adds its letter only once, and empty pieces from
 * double spaces are skipped.
 */
fun String.getInitials(): String {
    var initials = ""
    split(" ").forEachIndexed { index, word ->
        if (word.isNotEmpty() && (index == 0 || index + 1 == split(" ").size)) {
            initials += word[0].uppercaseChar()
        }
    }
    return initials
}
/**
 * Converts HTML to styled text in legacy mode and trims leading and trailing whitespace with the
 * CharSequence.trim below.
 */
@Suppress("DEPRECATION")
fun String.fromHtml(): CharSequence {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    return spanned.trim()
}
/**
 * When convertUnsupportedTags is true, ordered and unordered lists are first rewritten into
 * indented lines with numbers or bullets, separated by <br>, and the result is then passed to
 * fromHtml(). When it is false, this behaves like fromHtml().
 */
@Suppress("DEPRECATION")
fun String.fromHtml(convertUnsupportedTags: Boolean): CharSequence {
    return if (convertUnsupportedTags) {
        var convertedHtml = ""
        val doc = Jsoup.parse(this)

        // Each <li> is serialised by Jsoup; its opening "<li>" is replaced by four non-breaking
        // spaces and "n. ", and dropLast(5) cuts the five characters of the closing "</li>". This
        // expects items to serialise as a bare <li>…</li>. A list with items A and B becomes
        // "&nbsp;…1. A <br>&nbsp;…2. B <br>".
        doc.select("ol").forEach { elOl ->
            elOl.select("li").let { els ->
                var latest = ""
                els.forEachIndexed { index, el ->
                    latest += el.toString().replaceFirst("<li>", "&nbsp;&nbsp;&nbsp;&nbsp;${index.plus(1)}. ").dropLast(5).append(" <br>")
                }
                convertedHtml += latest
            }
            // Replaces the list's children with the built lines; the buffer is then cleared so the
            // next list does not repeat this one's items.
            elOl.html(convertedHtml)
            convertedHtml = ""
        }

        doc.select("ul").forEach { elUl ->
            elUl.select("li").let { els ->
                var latest = ""
                els.forEach { el ->
                    latest += el.toString().replaceFirst("<li>", "&nbsp;&nbsp;&nbsp;&nbsp;● ").dropLast(5).append(" <br>")
                }
                convertedHtml += latest
            }
            elUl.html(convertedHtml)
            convertedHtml = ""
        }
        // The return leaves the whole function with the rebuilt document passed through the plain
        // fromHtml overload.
        return doc.toString().fromHtml()
    } else {
        this.fromHtml()
    }
}
/**
 * Trims whitespace on a CharSequence without turning it into a String, so text from Html.fromHtml
 * keeps its styled type. For example, "\n Hi \n" has length 6: start moves to 2, end moves back to
 * 4, and subSequence(2, 4) is "Hi". Empty or all-whitespace input returns an empty sequence.
 */
fun CharSequence.trim(): CharSequence {

    var start = 0
    var end = length
    while (start < end && Character.isWhitespace(this[start])) {
        start++
    }
    while (end > start && Character.isWhitespace(this[end - 1])) {
        end--
    }
    return subSequence(start, end)
}
fun String.append(string: String): String {
    return this + string
}
/**
 * A type other than SUCCESS, INFO or ERROR leaves the default Snackbar background; the text is
 * always set to white.
 */
fun String.showSnackbar(type: Int) {
    val snack =
        Snackbar.make(globalContext.findViewById(android.R.id.content), this, Snackbar.LENGTH_SHORT)
    snack.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        .setTextColor(Color.parseColor("#FFFFFF"))
    if (type == SUCCESS) snack.view.setBackgroundColor(Color.parseColor("#009900"))
    else if (type == INFO) snack.view.setBackgroundColor(Color.parseColor("#ff9900"))
    else if (type == ERROR) snack.view.setBackgroundColor(Color.RED)
    snack.show()
}
/**
 * Posts the same snackbar as showSnackbar 200 ms later. globalContext is read when the delay ends,
 * not when this is called. The no-argument Handler binds to the calling thread's Looper, so this
 * has to be called on a thread that has one, such as the main thread.
 */
fun showDelayedSnackbar(title: String, type: Int) {
    Handler().postDelayed({
        val snack = Snackbar.make(
            globalContext.findViewById(android.R.id.content), title, Snackbar.LENGTH_SHORT
        )
        snack.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            .setTextColor(Color.parseColor("#FFFFFF"))
        if (type == SUCCESS) snack.view.setBackgroundColor(Color.parseColor("#009900"))
        else if (type == INFO) snack.view.setBackgroundColor(Color.parseColor("#ff9900"))
        else if (type == ERROR) snack.view.setBackgroundColor(Color.RED)
        snack.show()
    }, 200)
}

/**
 * Global appearance settings that showCustomSnackbar reads each time it is shown; changing them
 * affects every later custom snackbar.
 */
var snackbarSuccessIcon: Int = R.drawable.success
var snackbarErrorIcon: Int = R.drawable.failure
/**
 * Starts with the same drawable as snackbarErrorIcon.
 */
var snackbarInfoIcon: Int = R.drawable.failure
var snackbarSuccessColor: String = "#4DB559"
var snackbarErrorColor: String = "#FF923F"
var snackbarInfoColor: String = "#ff9933"
/**
 * Builds a long-duration snackbar whose own text is empty and whose content is the custom_snackbar
 * layout, coloured and given an icon by type. It can be placed at the top or the bottom, slides in
 * from that edge, and can be swiped away in any direction.
 */
fun showCustomSnackbar(
    title: String, type: Int, gravity: Int = Gravity.BOTTOM
) {
    val customSnack = Snackbar.make(
        globalContext.findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG
    )
    // Inflated with no parent, so its layout params come from the later addView into the snackbar
    // layout.
    val customView = globalContext.layoutInflater.inflate(R.layout.custom_snackbar, null)
    customView.findViewById<TextView>(R.id.snackbar_text).text = title
    when {
        type == SUCCESS -> {
            customView.findViewById<ImageView>(R.id.snackbar_icon)
                .setImageResource(snackbarSuccessIcon)
            customView.findViewById<CardView>(R.id.snackbar_cardview)
                .setCardBackgroundColor(Color.parseColor(snackbarSuccessColor))
        }
        type == ERROR -> {
            customView.findViewById<ImageView>(R.id.snackbar_icon)
                .setImageResource(snackbarErrorIcon)
            customView.findViewById<CardView>(R.id.snackbar_cardview)
                .setCardBackgroundColor(Color.parseColor(snackbarErrorColor))
        }
        type == INFO -> {
            customView.findViewById<ImageView>(R.id.snackbar_icon)
                .setImageResource(snackbarInfoIcon)
            customView.findViewById<CardView>(R.id.snackbar_cardview)
                .setCardBackgroundColor(Color.parseColor(snackbarInfoColor))
        }
    }

    // The cast to FrameLayout.LayoutParams below needs the snackbar to be hosted in a FrameLayout
    // parent. Any gravity other than TOP or BOTTOM keeps the Snackbar's own position and padding.
    val snackBarLayout = customSnack.view as Snackbar.SnackbarLayout
    when (gravity) {
        Gravity.TOP -> {
            val params =
                snackBarLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            // The top padding equals the status bar height, so the content stays below the status
            // bar when the snackbar is shown at the top.
            snackBarLayout.setPadding(10, getStatusBarHeight(), 10, 10)
        }
        Gravity.BOTTOM -> {
            val params =
                snackBarLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            snackBarLayout.setPadding(10, 10, 10, 10)
        }
    }
    // remove back ground of snackbar
    snackBarLayout.setBackgroundColor(0)
    val scene = Scene(snackBarLayout)
    // Slide takes the same gravity as the placement, so the snackbar moves in from the edge where
    // it sits.
    val slide = Slide(gravity)
    TransitionManager.go(scene, slide)
    // add our custom view to snackbar layout
    snackBarLayout.addView(customView)

    // add behavior to swipe snackbar away
    val swipeDismissBehavior = SwipeDismissBehavior<View>()
    swipeDismissBehavior.listener = object : SwipeDismissBehavior.OnDismissListener {
        override fun onDismiss(view: View?) {
            customSnack.dismiss()
        }

        override fun onDragStateChanged(state: Int) {}
    }
    swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
    val card = customView.findViewById<CardView>(R.id.snackbar_cardview)
    // This cast needs snackbar_cardview to be a direct child of a CoordinatorLayout in
    // custom_snackbar; otherwise it throws and the snackbar is never shown.
    val params =
        card.layoutParams as CoordinatorLayout.LayoutParams
    params.behavior = swipeDismissBehavior
    customSnack.show()
}

// Accepts "dd-MM-yyyy" and falls back to "HH:mm dd-MM-yyyy"; returns "" when neither parses
fun String.toReadableDate(): String {
    try {
        // From API 26 java.time is used, and below that SimpleDateFormat. In both cases the month
        // name follows the device's default locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("d MMMM yyyy")
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy").parse(this))
        } else {
            val parseFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(
                parseFormat.parse(
                    this
                )
            )
        }
    } catch (e: Exception) {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("d MMMM yyyy")
                    .format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(
                    parseFormat.parse(
                        this
                    )
                )
            }
        } catch (e: Exception) {
            ""
        }
    }
}
/**
 * The output has the full weekday name and a line break before the time. A date-only input is
 * taken as the start of the day, so the time prints as 00:00.
 */
fun String.toLongReadableDate(): String {
    return try {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // LocalDate.parse fails on input that has a time prefix, which sends it to the "HH:mm
            // dd-MM-yyyy" fallback, where the parsed time is kept in the output.
            DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy \nHH:mm")
                .format(LocalDate.parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy")).atStartOfDay())
        } else {
            val parseFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            SimpleDateFormat("EEEE dd MMMM yyyy \nHH:mm", Locale.getDefault()).format(
                parseFormat.parse(
                    this
                )
            )
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy \nHH:mm")
                    .format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                SimpleDateFormat("EEEE dd MMMM yyyy \nHH:mm", Locale.getDefault()).format(
                    parseFormat.parse(
                        this
                    )
                )
            }
        } catch (e: Exception) {
            ""
        }
    }
}
/**
 * Like toReadableDate but without the year: day number and full month name.
 */
fun String.toReadableDateWithoutYear(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("d MMMM")
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy").parse(this))
        } else {
            val parseFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            SimpleDateFormat("d MMMM", Locale.getDefault()).format(parseFormat.parse(this))
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("d MMMM")
                    .format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                SimpleDateFormat("d MMMM", Locale.getDefault()).format(parseFormat.parse(this))
            }
        } catch (e: Exception) {
            ""
        }
    }
}
/**
 * Parses with inputFormat, which defaults to "dd-MM-yyyy", and formats with outputFormat. Any
 * exception, including an invalid pattern, ends in an empty string.
 */
fun String.formatDate(outputFormat: String, inputFormat: String = "dd-MM-yyyy"): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern(outputFormat)
                .format(DateTimeFormatter.ofPattern(inputFormat).parse(this))
        } else {
            val parseFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
            SimpleDateFormat(outputFormat, Locale.getDefault()).format(parseFormat.parse(this))
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern(outputFormat)
                    .format(DateTimeFormatter.ofPattern(inputFormat).parse(this))
            } else {
                val parseFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
                SimpleDateFormat(outputFormat, Locale.getDefault()).format(parseFormat.parse(this))
            }
        } catch (e: Exception) {
            ""
        }
    }
}
/**
 * Turns a "yyyy-MM-dd" string into the "dd-MM-yyyy" form that the other date helpers parse. There
 * is no try here, so input that does not parse throws to the caller.
 */
fun String.formatDate(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        DateTimeFormatter.ofPattern("dd-MM-yyyy")
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(this))
    } else {
        val parseFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
            parseFormat.parse(
                this
            )
        )
    }
}
/**
 * A call with a single argument resolves to this overload rather than the two-parameter one,
 * because Kotlin prefers the candidate that needs no default values. It accepts both day-first
 * forms, the same way toReadableDate does.
 */
fun String.formatDate(format: String): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern(format)
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy").parse(this))
        } else {
            val parseFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            SimpleDateFormat(format, Locale.getDefault()).format(parseFormat.parse(this))
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern(format)
                    .format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                SimpleDateFormat(format, Locale.getDefault()).format(parseFormat.parse(this))
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Accepts only "HH:mm dd-MM-yyyy" input; a date-only string prints a stack trace and returns "".
 */
fun String.getHours(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("HH:mm")
                .format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy").parse(this))
        } else {
            val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(parseFormat.parse(this))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Uses SimpleDateFormat at every API level and returns the short month name in the default locale.
 */
fun String.getMonth(): String {
    return try {
        val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
        SimpleDateFormat("MMM", Locale.getDefault()).format(parseFormat.parse(this))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String.getDay(): String {
    return try {
        val parseFormat = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
        SimpleDateFormat("dd", Locale.getDefault()).format(parseFormat.parse(this))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Parses "yyyy-MM-dd HH:mm:ss.SSS". On any failure it prints the stack trace and returns the
 * current time, so callers cannot tell a bad input from "now".
 */
fun String.toDate(): Date {
    return try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(this)!!
    } catch (e: Exception) {
        e.printStackTrace()
        Date()
    }
}
fun openUrl(url: String) {
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(globalContext, Uri.parse(url.toUrl()))
}
fun String.toUrl(): String {
    if (this.startsWith("http://", true) || this.startsWith("https://", true)) return this
    else return "https://$this"
}
/**
 * Removes every space character after each edit and moves the cursor to the end.
 */
fun EditText.disableSpaces() {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable?) {
            val data = s.toString().replace(" ", "")
            if (s.toString() != data) {
                // setText fires this watcher again, but the second pass finds no spaces, so it
                // stops there.
                this@disableSpaces.setText(data)
                this@disableSpaces.setSelection(data.length)
            }
        }
    })
}
/**
 * Calls the lambda with the full text after every change, including programmatic setText calls.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
/**
 * Once the text has more than `lines` lines, a touch stops the parent from intercepting the
 * gesture, so the TextView gets the scroll instead of an enclosing scroll container; ACTION_UP
 * gives interception back.
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.setScrollable(lines: Int = 4) {
    setOnTouchListener { v, event ->
        if (this.lineCount > lines) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false lets the TextView's own touch handling run as well.
        false
    }
}

val TYPE_CLASS_PREFIX = "nl.alverex.view."
/**
 * Maps content-block type keys to fully qualified class names under TYPE_CLASS_PREFIX; an unknown
 * key gives null.
 */
var contentBlockReference: HashMap<String, String> = hashMapOf(
    "text" to TYPE_CLASS_PREFIX + "ContentBlockTitle",
    "media" to TYPE_CLASS_PREFIX + "ContentBlockImage",
    "wysiwyg" to TYPE_CLASS_PREFIX + "ContentBlockText",
    "external_link" to TYPE_CLASS_PREFIX + "ContentBlockLink",
    "youtube" to TYPE_CLASS_PREFIX + "ContentBlockYoutube",
    "pdf_link" to TYPE_CLASS_PREFIX + "ContentBlockPdfLink"
)
/**
 * Computes a SHA-512 hash of the UTF-8 bytes and returns it as a 128-character hexadecimal string;
 * the same input always gives the same output.
 */
fun String.encryptPassword(): String {
    return Hashing.sha512().hashString(this, StandardCharsets.UTF_8).toString()
}
/**
 * Formats with two decimals, a euro sign and a decimal comma. Going through toString avoids binary
 * artefacts: 2.345 becomes "2.345", rounds half-up to 2.35 and gives "€2,35". NaN fails in
 * BigDecimal and is returned as "NaN".
 */
fun Double.toPrice(): String {
    return try {
        val data = BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP).toString()
        "€" + data.replace(".", ",")
    } catch (e: Exception) {
        this.toString()
    }
}
/**
 * Accepts a comma or a dot as the decimal mark and always rounds away from zero: "2,341" gives
 * 2.35, so "€2,35". A value with a thousands dot, such as "1.234,56", becomes "1.234.56", fails to
 * parse and is returned unchanged.
 */
fun String.toPrice(): String {
    return try {
        val data = BigDecimal(this.replace(",", ".")).setScale(2, RoundingMode.UP).toString()
        "€" + data.replace(".", ",")
    } catch (e: Exception) {
        this
    }
}
/**
 * Whole numbers never need rounding, so 5 gives "€5,00".
 */
fun Int.toPrice(): String {
    return try {
        val data = BigDecimal.valueOf(this.toLong()).setScale(2, RoundingMode.UP).toString()
        "€" + data.replace(".", ",")
    } catch (e: Exception) {
        this.toString()
    }
}
fun Any.toJson(): String {
    return Gson().toJson(this)
}
/**
 * The receiver view is not used; it shows FullImageScreen built from globalContext, a fullscreen
 * black theme without a title bar, and the images list.
 */
fun View.openFullScreen(images: List<String>) {
    FullImageScreen(
        globalContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen, images
    ).show()
}
/**
 * Must be called before the constraint or visibility changes, so the next layout pass of this
 * layout animates them.
 */
fun ConstraintLayout.delayAnimation() {
    TransitionManager.beginDelayedTransition(this)
}
/**
 * A blank or non-matching address sets the error message and returns false; a valid one clears the
 * error and returns true.
 */
fun TextView.isValidEmail(): Boolean {
    return if (text.toString().isBlank() || !Patterns.EMAIL_ADDRESS.matcher(text.toString())
            .matches()
    ) {
        error = "E-mailadres niet correct"
        false
    } else {
        error = null
        true
    }
}
/**
 * Checks the text against Android's general phone-number pattern in the same way isValidEmail
 * does.
 */
fun TextView.isValidPhone(): Boolean {
    return if (text.toString().isBlank() || !Patterns.PHONE.matcher(text.toString()).matches()) {
        error = "Telefoon nummer niet correct"
        false
    } else {
        error = null
        true
    }
}
/**
 * The scheme is added by toUrl before the check, so a string without a scheme is judged as an
 * https URL.
 */
fun String.isUrl(): Boolean {
    return URLUtil.isValidUrl(this.toUrl())
}
fun TextView.isValidZipcode(): Boolean {
    // Accepts four digits, optional whitespace and two upper-case letters, so "1234AB" and "1234
    // AB" pass while "1234ab" fails.
    return if (text.toString().isBlank() || !Pattern.compile("^(\\d{4})\\s*([A-Z]{2})$")
            .matcher(text.toString()).matches()
    ) {
        error = "Postcode niet correct"
        false
    } else {
        error = null
        true
    }
}
/**
 * Blank includes text made only of whitespace.
 */
fun TextView.isNotEmpty(): Boolean {
    return if (text.toString().isBlank()) {
        error = "Zorg dat u dit veld heeft ingevuld"
        false
    } else {
        error = null
        true
    }
}
/**
 * Requests all the listed permissions through PermissionX and reports true only when every one was
 * granted.
 */
fun checkPersmissions(permissions: List<String>, completionHandler: (Boolean) -> Unit) {
    PermissionX.init(globalContext).permissions(permissions)
        .request { allGranted, _, _ ->
            completionHandler.invoke(allGranted)
        }
}
