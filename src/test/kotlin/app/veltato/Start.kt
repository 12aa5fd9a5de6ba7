package app.veltato

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), no test: Robolectric is the Android host here. It starts App, opens the activity
 * named by -Dactivity (a class of app.veltato.activities, or a full name) with the intent extras of
 * -Dextras=key=value,key=value, prints the texts the screen shows and writes its picture to -Dpng.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {

    @Test
    fun start() {
        val name = System.getProperty("activity", "MainActivity")
        val className = if ('.' in name) name else "app.veltato.activities.$name"
        val intent = Intent(Intent.ACTION_MAIN).setClassName("app.veltato", className)
        System.getProperty("extras", "").split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(className) as Class<out Activity>
        // Lifecycle up to resumed, with no window: a window's frames would follow the screen's endless button
        // pulse, which the host's looper cannot idle through. The screen is measured and drawn here instead.
        val activity = Robolectric.buildActivity(activityClass, intent).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)

        println("Screen ${activity.javaClass.name}, texts shown:")
        printTexts(root)

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png", "target/screen.png")).absoluteFile
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $png")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
