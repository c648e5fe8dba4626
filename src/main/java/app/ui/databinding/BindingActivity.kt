/*
 * Provides a base activity that inflates a data-binding layout chosen by the subclass and then
 * runs the subclass's setup hooks. onCreate picks a theme from layout direction, inflates through
 * the lazy binding, and calls initView before init. It then styles the status bar and locks
 * portrait. onResume leaves for a settings page whenever a global flag says the service is off.
 */
package app.ui.databinding

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.LayoutDirectionUtils
import app.ui.base.BaseActivity
import com.jaeger.library.StatusBarUtil
import com.cylerex.master.R

abstract class BindingActivity<VDB : ViewDataBinding> : BaseActivity() {

    abstract fun getLayoutId(): Int
    abstract fun initView()

    abstract fun init()

    /**
     * Lazy, so the first read of binding calls setContentView with getLayoutId; in onCreate that
     * first read is the lifecycleOwner assignment.
     */
    val binding: VDB by lazy { DataBindingUtil.setContentView<VDB>(this, getLayoutId()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and before the layout is inflated, or it
        // does not apply.
        if (LayoutDirectionUtils.isRtl()) {
            setTheme(R.style.Theme_Translate)
        } else {
            setTheme(R.style.XOSTheme_Translate)
        }
        super.onCreate(savedInstanceState)


        binding.lifecycleOwner = this
        initView()
        init()
        StatusBarUtil.setColor(this, resources.getColor(R.color.background_base))
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val decorView = window.decorView
        if (isDarkMode) {
            // Assignment replaces the whole flag set rather than adding to it; only light mode
            // adds LIGHT_STATUS_BAR, which gives dark status-bar icons on a light background.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        //禁止旋转
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        val state = Settings.Global.getString(contentResolver, "mol_service_enable")
        // A null or empty value keeps the activity open; any other value but "true", such as
        // "false", starts the settings action in a fresh cleared task and finishes this screen.
        if (!state.isNullOrEmpty() && "true" != state) {
            val intent = Intent()
            intent.action = "com.transsion.mol.SETTING_MAIN"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            this.finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration =   newBase?.resources?.configuration
        configuration?.fontScale = 1f
        super.attachBaseContext(newBase)
    }
}
