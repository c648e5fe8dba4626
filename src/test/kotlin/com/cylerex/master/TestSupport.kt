package com.cylerex.master

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Android's part before any activity: the manifest's provider. */
fun startProvider() {
    Robolectric.setupContentProvider(MoLContentProvider::class.java, "com.cylerex.master.provider")
}

/** Runs the block off the main thread, as the store requires, and returns its result. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Lets the main looper and the app's background work settle until the condition holds. */
fun settle(timeoutMs: Long = 5000, condition: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + timeoutMs
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
    shadowOf(Looper.getMainLooper()).idle()
}
