package nl.alverex.wemalibrary

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * The progress dialog shown on [globalContext] while the app waits, for example for the backend.
 */
object DialogHelper {

    private var progressDialog: Dialog? = null

    fun showProgressDialog() {
        // A second call while the dialog shows keeps the one dialog, so a single hide closes it.
        if (progressDialog?.isShowing == true) return
        progressDialog = Dialog(globalContext).apply {
            setContentView(ProgressBar(globalContext))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back does not close it; only hideProgressDialog does.
            setCancelable(false)
            show()
        }
    }

    /** Safe to call when no dialog is shown. */
    fun hideProgressDialog() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        // Dropped, so the next show builds a new dialog on whatever context is current then.
        progressDialog = null
    }
}
