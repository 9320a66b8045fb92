package com.raltarex.leisure.view.edittext

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.raltarex.leisure.R

/**
 * A label above an input field (layout label_input_layout). Its LabelInputLayout attributes give the
 * label, the input type, single-line mode and the starting value; value gives back what the user typed.
 */
class LabelInputLayout @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : LinearLayout(context, attrs) {

    private val label : TextView
    private val input : EditText

    val value : String
        get() = input.text.toString()

    init {
        // Vertical, so the label sits above the input.
        orientation = VERTICAL
        // Attached to this layout, so findViewById below finds the label and the field among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.label_input_layout, this, true)
        label = findViewById(R.id.label)
        input = findViewById(R.id.edit_text)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelInputLayout)
        label.text = attributes.getString(R.styleable.LabelInputLayout_label)
        // The multi-line flag goes into the input type itself: setting single line after the type
        // would replace a password's masking.
        var type = attributes.getInt(R.styleable.LabelInputLayout_type, InputType.TYPE_CLASS_TEXT)
        if (!attributes.getBoolean(R.styleable.LabelInputLayout_singleLine, true)) {
            type = type or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        input.inputType = type
        input.setText(attributes.getString(R.styleable.LabelInputLayout_value))
        // Recycled only after the last read; reading after this is not allowed.
        attributes.recycle()
    }
}
