/*
 * Plays one video, given by the "video" extra, in a full-screen activity with a close button. The
 * player view is tied to the activity lifecycle, and the video is cued only once the player
 * reports it is ready. On orientation changes, the view fills its parent with a 70 dp end margin
 * in landscape and goes back to wrap-content with no margin in portrait.
 */
package nl.alverex.controller

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.R

class YoutubeFullScreen : ApplicationActivity() {
    private lateinit var youtubePlayerView: YouTubePlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_screen)

        findViewById<ImageView>(R.id.close_btn).setOnClickListener { finish() }

        youtubePlayerView = findViewById(R.id.youTube_player_view)
        // Registering the view as an observer lets the player follow the activity's lifecycle
        // events.
        lifecycle.addObserver(youtubePlayerView)

        youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback, and nothing is
                // cued if the extra is missing.
                intent.getStringExtra("video")?.let { youTubePlayer.cueVideo(it, 0f) }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.matchParent()
            (youtubePlayerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = dpToPx(70)
                // Setting layoutParams again makes the margin change take effect on the next
                // layout.
                youtubePlayerView.layoutParams = this
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youtubePlayerView.wrapContent()
            (youtubePlayerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = dpToPx(0)
                youtubePlayerView.layoutParams = this
            }
        }
    }

    /**
     * Converts using the screen density and truncates. For example, 70 dp at density 2.0 gives 140
     * px, and 0 dp always gives 0.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
}
