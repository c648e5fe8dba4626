package app.language.dialog

import app.translator.core.util.ThemeUtils
import androidx.lifecycle.Observer
import com.cylerex.master.R

class TextColorObserver<T>(private val it: TextTranslateDialog):Observer<T> {

        override fun onChanged(value: T) {

                // A null or non-Boolean value throws ClassCastException here.
                val b:Boolean= value as Boolean
                // True and false each pick a color pair, with a separate color when the default
                // theme is not active.
                if(b){
                    if (ThemeUtils.DeviceUtils.isDefaultTheme()) {it.
                    binding.textView.setTextColor(it.resources.getColor(R.color.text_translate_top))
                    }else{
                        it. binding.textView.setTextColor(it.resources.getColor(R.color.text_translate_top_xos))
                    }
                }else{
                    if (ThemeUtils.DeviceUtils.isDefaultTheme()){ this@TextColorObserver.it.binding.textView.
                    setTextColor(it.resources.getColor(R.color.choice_language_he_say_bg))
                    }else{
                        this@TextColorObserver.it.binding.textView.
                        setTextColor(it.resources.getColor(R.color.choice_language_he_say_bg_xos))
                    }

                }
        }

}
