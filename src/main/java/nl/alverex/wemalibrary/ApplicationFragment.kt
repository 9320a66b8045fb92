package nl.alverex.wemalibrary

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base fragment: the fragment that is created or comes to the front becomes [fragmentContext].
 */
open class ApplicationFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = this
    }

    /**
     * Set again on resume, so a fragment returned to becomes current again.
     */
    override fun onResume() {
        super.onResume()
        fragmentContext = this
    }
}
