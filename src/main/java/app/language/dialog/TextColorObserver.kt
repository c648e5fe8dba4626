package app.language.dialog

import app.util.LayoutDirectionUtils
import androidx.lifecycle.Observer
import com.cylerex.master.R

class TextColorObserver<T>(private val owner: TextTranslateDialog):Observer<T> {

        override fun onChanged(value: T) {

                // A null or non-Boolean value throws ClassCastException here.
                val b:Boolean= value as Boolean
                // True and false each pick a color pair, with a separate color when the default
                // theme is not active.
                if(b){
                    if (LayoutDirectionUtils.isRtl()) {
                        owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.text_translate_top))
                    }else{
                        owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.text_translate_top_xos))
                    }
                }else{
                    if (LayoutDirectionUtils.isRtl()){
                        owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.choice_language_he_say_bg))
                    }else{
                        owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.choice_language_he_say_bg_xos))
                    }

                }
        }

}
