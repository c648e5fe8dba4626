/*
 * Sets the source text colour of a TextTranslateFragment each time the observed Boolean changes.
 * True picks the top colour pair and false the background colour pair, with each pair split by
 * layout direction.
 */
package app.language.choice

import androidx.lifecycle.Observer
import com.cylerex.master.R
import app.util.LayoutDirectionUtils

/**
 * Maps a Boolean to the target text colour, with separate colours for right-to-left and
 * left-to-right layouts.
 */
class TextColorObserver(private val owner: TextTranslateFragment) :Observer<Boolean>{
    override fun onChanged(value: Boolean) {
        if (value){
            // The layout direction is checked on every change, so a direction switch takes effect
            // on the next emitted value.
            if (LayoutDirectionUtils.isRtl()) {
                owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.text_translate_top))
            } else {
                owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.text_translate_top_xos))
            }
        }else {
            if (LayoutDirectionUtils.isRtl()) {
                owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.choice_language_he_say_bg))
            } else {
                owner.binding.tvTextTranslateSource.setTextColor(owner.resources.getColor(R.color.choice_language_he_say_bg_xos))
            }
        }
    }
}
