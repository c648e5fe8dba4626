package com.cylerex.master

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.UtilsFileProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * A fresh process, as Android gives each start: the host runs every test in one, where androidx's
 * view-model factory keeps the first test's Application. Then Android's part before any activity:
 * the manifest's providers.
 */
fun startProvider() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    Robolectric.buildContentProvider(MoLContentProvider::class.java).create()
    Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
}

/** Runs the block off the main thread, as the store requires, and returns its result. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/**
 * Lets the main looper and the app's background work run: until the condition holds (5 s at the
 * most), or for a short while without one.
 */
fun settle(condition: (() -> Boolean)? = null) {
    val end = System.currentTimeMillis() + if (condition == null) 300 else 5000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition?.invoke() == true) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
    shadowOf(Looper.getMainLooper()).idle()
}
