package app.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.cylerex.master.R

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * This overload runs only for activities that persist across reboots. The one-argument
     * onCreate does not pass through here.
     */
    override fun onCreate(
            savedInstanceState: Bundle?,
            persistentState: PersistableBundle?
    ) {
        super.onCreate(savedInstanceState, persistentState)
        window.setBackgroundDrawableResource(R.color.background_base)
    }


    /**
     * Pins fontScale to 1 on the base configuration before attaching.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config =   newBase?.resources?.configuration
        config?.fontScale = 1f
        super.attachBaseContext(newBase)
    }

}
