/*
 * Builds LabelInputLayout views inside a Robolectric activity from hand-made attribute sets. It
 * checks how those attributes reach the inner label and EditText, and that value reads the text as
 * it stands after an edit made through an input connection.
 */
package com.raltarex.leisure.view.edittext

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.raltarex.leisure.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelInputLayoutTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each pair is an attribute resource id and its raw string, so a test passes only the
     * attributes it checks and leaves the rest unset.
     */
    private fun layout(vararg attributes : Pair<Int, String>) : LabelInputLayout {
        val builder = Robolectric.buildAttributeSet()
        for ((attr, value) in attributes) {
            builder.addAttribute(attr, value)
        }
        return LabelInputLayout(activity, builder.build())
    }

    /** The label, input type, single line and value come from the attributes, and value returns what is typed. */
    @Test
    fun showsAttributesAndReturnsTypedText() {
        val view = layout(R.attr.label to "Street", R.attr.type to "number", R.attr.singleLine to "true", R.attr.value to "12")
        val input = view.findViewById<EditText>(R.id.edit_text)

        assertEquals("Street", view.findViewById<TextView>(R.id.label).text.toString())
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.inputType)
        assertEquals(1, input.maxLines)
        assertEquals("12", input.text.toString())

        // The caret goes to the end first so that the committed text is appended: "12" plus "34"
        // gives "1234", which value then reports.
        input.setSelection(input.length())
        input.onCreateInputConnection(EditorInfo())!!.commitText("34", 1)
        assertEquals("1234", view.value)
    }

    /** singleLine false makes a text input multi-line. */
    @Test
    fun singleLineFalseAllowsLines() {
        // With no type attribute the input is text, and singleLine false adds the multi-line flag
        // and lifts maxLines to Int.MAX_VALUE.
        val input = layout(R.attr.singleLine to "false").findViewById<EditText>(R.id.edit_text)

        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, input.inputType)
        assertEquals(Int.MAX_VALUE, input.maxLines)
    }
}
