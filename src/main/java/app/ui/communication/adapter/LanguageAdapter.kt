/*
 * Shows the view model's language list as rows, each with a check box, and turns a tap on a row or
 * its box into a language choice. Each row's checked state is read from the view model's
 * selectedStates, and the row count comes from its languages list. A tap goes through selectItem,
 * which marks the row selected and sets the source or target locale by the view model's direction.
 * It then stores that choice, asks the view model to rebuild its languages and finally calls the
 * outer listener.
 */
package app.ui.communication.adapter

import android.content.SharedPreferences
import android.graphics.Rect
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import app.data.entity.LanguageList
import app.locale.LocaleUtils
import app.ui.communication.observers.CommunicationViewModel
import app.util.LayoutDirectionUtils
import com.cylerex.master.R
import java.util.Locale

class LanguageAdapter(
    val viewModel: CommunicationViewModel,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun getItemCount(): Int {
        return viewModel.languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LanguageItemBinding.inflate(inflater, parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {

        val languageList = viewModel.languages
        val language = languageList[position]
        holder.item = language

        val displayName = language.name
        holder.binding.key = displayName
        holder.binding.language = language.key

        // Positions absent from selectedStates count as unchecked.
        val isChecked = viewModel.selectedStates[holder.adapterPosition]

        // The box is only written when its state differs, so a recycled row that already shows the
        // right state is left alone.
        if (holder.binding.checkBox.isChecked != isChecked) {
            holder.binding.checkBox.isChecked = isChecked
        }

        holder.binding.mItemClickListener = holder.selectClickListener
        holder.binding.checkBox.setOnClickListener(holder.checkClickListener)

        // The box gets one of two drawables at its end side: the first when
        // LayoutDirectionUtils.isRtl() reports right-to-left, the second otherwise.
        val checkedDrawableRinT = holder.binding.checkBox.context.resources.getDrawable(
            R.drawable.mol_btn_radio_material_anim
        )
        val checkedDrawableXOS = holder.binding.checkBox.context.resources.getDrawable(
            R.drawable.mol_btn_radio_material_anim_xos
        )

        if (LayoutDirectionUtils.isRtl()) {
            holder.binding.checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                checkedDrawableRinT,
                null
            )
        } else {
            holder.binding.checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                checkedDrawableXOS,
                null
            )
        }
    }

    inner class LanguageViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var item: LanguageList

        val selectClickListener = View.OnClickListener { view ->
            onRowClick(view)
        }
        val checkClickListener = View.OnClickListener { view ->
            onCheckBoxClick(view)
        }

        /**
         * Both row and box taps end here, and adapterPosition is read at click time rather than at
         * bind time.
         */
        fun selectItem(view: View) {
            viewModel.selectedStates.put(adapterPosition, true)

            when (viewModel.direction) {
                CommunicationViewModel.LanguageDirection.SOURCE -> {
                    item.languageType = 1
                    viewModel.sourceValue.postValue(item.name)

                    // Keys become language tags by swapping underscores for hyphens, so a key such
                    // as zh_CN turns into zh-CN before Locale.forLanguageTag parses it.
                    val newSourceLanguage = item.key.replace('_', '-')
                    val newSourceDisplayName = item.name
                    viewModel.sourceLocale.value = Locale.forLanguageTag(newSourceLanguage)
                    LocaleUtils.saveSourceLocale(viewModel.context, newSourceLanguage)
                    // If the row has no name, the view model first resets its languages, and
                    // updateLanguages still runs afterwards with the new source and the stored
                    // target.
                    if (newSourceDisplayName == null) {
                        viewModel.resetLanguages(null, null)
                    }
                    viewModel.updateLanguages(
                        newSourceLanguage,
                        LocaleUtils.getTargetLocale(viewModel.context).language
                    )
                }
                CommunicationViewModel.LanguageDirection.TARGET -> {
                    item.languageType = 2
                    viewModel.targetValue.postValue(item.name)

                    val newTargetLanguage = item.key.replace('_', '-')
                    val newTargetDisplayName = item.name

                    viewModel.targetLocale.value = Locale.forLanguageTag(newTargetLanguage)

                    // Persist the chosen target language
                    val context = viewModel.context
                    // The target choice is written under targetLocaleKey in the default
                    // preferences, and apply() saves it in the background.
                    val editor: SharedPreferences.Editor =
                        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
                    editor.putString("targetLocaleKey", newTargetLanguage)
                    editor.apply()
                    if (newTargetDisplayName == null) {
                        viewModel.resetLanguages(null, null)
                    }
                    // This mirrors the source branch: the stored source is paired with the new
                    // target.
                    viewModel.updateLanguages(
                        LocaleUtils.getSourceLocale(viewModel.context).language,
                        newTargetLanguage
                    )
                }
                else -> {}
            }
            // The outer listener hears of the click only after the view model and the stored
            // choice are updated, and it is also called when the direction matches neither case.
            itemClickListener.onItemClick(view, adapterPosition)
        }

        private fun onRowClick(view: View) {
            selectItem(view)
            // A row tap does not toggle the box itself, so it is forced on here.
            binding.checkBox.isChecked = true
        }

        private fun onCheckBoxClick(view: View?) {
            val checkBox = view as CheckBox
            // The box has already toggled when this listener runs, so checked means the user just
            // turned it on.
            if (checkBox.isChecked) {
                selectItem(view)
            } else {
                // Turning off a box whose position is marked selected puts the tick back, so a
                // selected language cannot be cleared by tapping its box.
                val check = viewModel.selectedStates[adapterPosition]
                if (check)
                    checkBox.isChecked = true
            }
        }
    }

    /**
     * Adds space pixels below every item and nothing on the other sides.
     */
    class SpaceItemDecoration(var space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.bottom = space
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
