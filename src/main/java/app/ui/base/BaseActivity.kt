package app.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylerex.master.R

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * Every subclass's onCreate passes through here, so each gets the base window background.
     */
    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.background_base)
    }


    /**
     * Pins fontScale to 1 and attaches a context made from that configuration, so text does not
     * follow the system font size.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config =   newBase?.resources?.configuration
        config?.fontScale = 1f
        super.attachBaseContext(if (config != null) newBase!!.createConfigurationContext(config) else newBase)
    }

}
