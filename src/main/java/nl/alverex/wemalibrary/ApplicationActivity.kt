package nl.alverex.wemalibrary

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base activity of the library and the app: the activity that is created or comes to the front
 * becomes [globalContext], which the helpers in this package work on.
 */
open class ApplicationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalContext = this
    }

    /**
     * Set again on resume, so after going back the activity in front is the context, not the one
     * last created.
     */
    override fun onResume() {
        super.onResume()
        globalContext = this
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
