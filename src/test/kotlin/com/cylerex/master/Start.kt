/*
 * Renders the launcher screen and any dialogs it opens, for a person to look at rather than for
 * assertions. start resets the process through startProvider and builds CommunicationActivity
 * through its full lifecycle. It then idles the main looper so that posted work, such as showing
 * dialog fragments, has run. Finally it passes each root view to show, which walks the visible
 * texts with printTexts and writes one PNG per root.
 */
package com.cylerex.master

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cylerex.master.ui.main.CommunicationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host here: does Android's part (the manifest's providers), starts the
 * launcher activity, prints the texts on its screen and saves screenshots under
 * target/screenshots. Run it with `mvn -q test -Dtest=Start`; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        startProvider()
        val activity = Robolectric.buildActivity(CommunicationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show("main screen", activity.window.decorView)
        for (fragment in activity.supportFragmentManager.fragments) {
            // Only DialogFragments with a created dialog have their own window. Other fragments
            // draw inside the activity's decor view and are already in the main screenshot.
            val dialog = (fragment as? DialogFragment)?.dialog ?: continue
            show("dialog ${fragment.javaClass.simpleName}", dialog.window!!.decorView)
        }
    }

    private fun show(name: String, root: View) {
        println("== $name")
        printTexts(root)
        // The root must already be laid out, because createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Spaces become underscores, so "main screen" is saved as main_screen.png. mkdirs creates
        // target/screenshots on the first run.
        val file = File("target/screenshots/${name.replace(' ', '_')}.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun printTexts(view: View) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, because the
        // return comes before the recursion.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            // Views without an id print an empty label, since getResourceEntryName throws for
            // NO_ID.
            val id = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
            // An empty text prints the hint instead, marked "(hint) ". The condition above
            // guarantees the hint is non-null in that case.
            println("   $id: ${view.text}${if (view.text.isEmpty()) "(hint) " + view.hint else ""}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
