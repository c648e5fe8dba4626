/*
 * Receives speech events as an integer code plus an optional bundle.
 */
package app.speech

import android.os.Bundle

interface EventListener {
  fun onEvent(code: Int, bundle: Bundle?)
}
