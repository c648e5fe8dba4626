/*
 * Recolors the source text view of the owning dialog whenever the observed Boolean changes. True
 * picks the text_translate_top colors and false picks the choice_language_he_say_bg colors. Within
 * each pair, the layout direction chooses between the plain resource and the _xos variant.
 */
package app.language.dialog

import app.util.LayoutDirectionUtils
import androidx.lifecycle.Observer
import com.cylerex.master.R

class TextColorObserver(private val owner: TextTranslateDialog):Observer<Boolean> {

        /**
         * The owner's binding must be available whenever a value arrives, because each call sets
         * the color directly on it.
         */
        override fun onChanged(value: Boolean) {

                if(value){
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
