/*
 * Base class for speech engines, holding a private scheduler on a cached thread pool and a bundle.
 */
package app.speech

import android.os.Bundle
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

open class BaseSpeechEngine(builder: SpeechEngine.Builder) {

    private val eventScheduler = Schedulers.from(Executors.newCachedThreadPool())

    private val bundle = Bundle()
}
