/*
 * A manual tool rather than a suite test. It reads the screen from the unmerged semantics tree of
 * every compose root, then composes a picture by drawing each visible window root at its own
 * screen position onto one bitmap.
 */
package com.xy.ml

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric as Android would (MiaoLianApp from the manifest, then
 * MainActivity), prints the texts on the screen and writes target/screen.png.
 * Run: mvn -B test -Dtest=LaunchApp (the plain test run skips it: no Test suffix).
 * -Dapp.agreed=true starts past the agreement dialog, as a second launch does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launch() {
        // The flag is true only when the property is exactly "true"; an absent property starts at
        // the agreement dialog.
        val scenario = launchApp(agreed = System.getProperty("app.agreed") == "true")
        rule.waitForIdle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            // Content descriptions are tagged so that icon labels can be told apart from visible
            // text in the printout.
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[icon] $it" }
            node.children.forEach { walk(it) }
        }
        // Every root is walked, so dialogs in their own windows are included; the unmerged tree
        // lists texts that merging would fold into one node.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
        println("SCREEN texts=$texts")
        scenario.onActivity { activity ->
            val decor = activity.window.decorView
            // The bitmap takes the decor view's size, so any window drawn beyond those bounds is
            // clipped.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Every window in order (the activity, then dialogs above it), each at its place.
            val global = WindowManagerGlobal.getInstance()
            @Suppress("UNCHECKED_CAST")
            val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
            views.filter { it.isShown }.forEach { view ->
                val location = IntArray(2).also { view.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(location[0].toFloat(), location[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
            val out = File("target/screen.png")
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN png=${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        }
    }
}
