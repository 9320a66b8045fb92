/*
 * Finds the generated view-binding classes for form, list-item and listed include layouts by
 * listing the folder that holds ListItem2Binding.class, then calls each one's static inflate
 * through reflection under an AppCompat activity. Inflation errors are gathered instead of thrown,
 * so one run reports every broken layout.
 */
package com.raltarex.leisure.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private val includes = listOf("Editable", "AmountCircle", "ColoredLabel", "ImageWithTime", "PlusMinControlPanel")

    /** Every form, list item and include binding inflates its layout under the app theme and binds all its views. */
    @Test
    fun everyBindingInflatesAndBinds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // This works only while the compiled classes sit in a directory on disk; a jar has no such
        // folder.
        val folder = File(ListItem2Binding::class.java.getResource("ListItem2Binding.class")!!.toURI()).parentFile
        val names = folder.list()!!.map { it.removeSuffix(".class") }
            .filter { (it.startsWith("Form") || it.startsWith("ListItem") || it.removeSuffix("Binding") in includes) && it.endsWith("Binding") }
        // 48 form and list-item bindings plus the five includes; adding or removing such a layout
        // changes this count.
        assertEquals(48 + includes.size, names.size)

        val failures = mutableListOf<String>()
        for (name in names.sorted()) {
            val type = Class.forName("com.raltarex.leisure.databinding.$name")
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = try {
                inflate.invoke(null, activity.layoutInflater, parent, false) as ViewBinding
            } catch (e : InvocationTargetException) {
                failures += "$name: ${e.targetException}"
                continue
            }
            // The root is of the type the binding declares, and every bound view or include is there.
            assertTrue(name, type.getMethod("getRoot").returnType.isInstance(binding.root))
            // View bindings expose each bound view or nested binding as a public instance field;
            // static fields are skipped.
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                assertTrue("$name.${field.name}", value is View || value is ViewBinding)
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
