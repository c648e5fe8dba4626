/*
 * Fills a RecyclerView with the view model's history list, reading each item by position from
 * historyList at bind time, and shows one empty-state row when that list is empty. History rows
 * set their text, background, star and voice icons from the item. Their clicks copy text to the
 * clipboard, toggle the star through the view model, or start voice playback. Playback state lives
 * in the view model (currentPosition, previousPosition, playState), so the voice icon on each row
 * follows whichever row was clicked last. A nested decoration adds bottom space under the final
 * row.
 */
package app.ui.history.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryEmptyItemBindingBase
import app.binding.ItemHistoryBindingBase
import app.data.entity.History
import app.ui.communication.observers.CommunicationViewModel
import com.cylerex.master.R
import com.cylerex.master.ui.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * itemType is not used for layout; it is only passed on to toggleStarmark.
 */
class HistoryAdapter(
    private val viewModel: HistoryViewModel,
    private val itemType: String
) :
    RecyclerView.Adapter<HistoryAdapter.BaseViewHolder>() {

    companion object {
        /**
         * It must differ from 0, the type the base adapter returns by default, which selects the
         * history row layout.
         */
        private const val VIEW_TYPE_EMPTY = 1
    }

    inner class HistoryViewHolder(val binding: ItemHistoryBindingBase) : BaseViewHolder(binding) {

        /**
         * Set on every bind, so the click listener always acts on the item the holder currently
         * shows.
         */
        lateinit var mHistory: History
        override fun bind(position: Int) {
            viewModel.historyList.value?.get(position)?.let { item ->
                mHistory = item
                // Matching is on the id's string form against historyId; a match copies the
                // item's star into isStarMark.
                if (item.id.toString().trim() == viewModel.historyId) {
                    viewModel.isStarMark = item.startMarker
                }
                // 0: source-side entry, 1: target-side entry
                if (item.display_type == 0) {
                    binding.sourceText.text = item.source_result
                    binding.resultText.text = item.target_result
                    // position % 4 cycles through the first four backgrounds; position 6 uses
                    // index 2, so the array needs at least four entries.
                    binding.rootLayout.setBackgroundResource(viewModel.sourceBackground[position % 4])
                } else if (item.display_type == 1) {
                    binding.resultText.text = item.target_result
                    binding.sourceText.text = item.source_result
                    binding.rootLayout.setBackgroundResource(viewModel.targetBackground[position % 4])
                }

                if (item.startMarker) {
                    binding.startButton.setImageResource(R.drawable.mol_ic_collected)
                } else {
                    binding.startButton.setImageResource(R.drawable.mol_ic_collect)
                }

                if (item.hasVoice) {
                    binding.voiceButton.setImageResource(R.drawable.mol_ic_voice)
                    binding.voiceButton.isEnabled = true
                } else {
                    binding.voiceButton.setImageResource(R.drawable.mol_ic_voice_no)
                    binding.voiceButton.isEnabled = false
                }
                // This runs after the hasVoice branch, so for the playing row it replaces that
                // icon but leaves isEnabled as hasVoice set it.
                if (position == viewModel.currentPosition) {
                    if (viewModel.playState == CommunicationViewModel.Step.START) {
                        // The cast needs this resource to inflate as an AnimationDrawable;
                        // starting it animates the icon while playState is START.
                        binding.voiceButton.setImageResource(R.drawable.mol_voice_start_anim)
                        (binding.voiceButton.drawable as AnimationDrawable).start()
                    } else {
                        binding.voiceButton.setImageResource(R.drawable.mol_ic_voice)
                    }
                } else if (position == viewModel.previousPosition) {
                    // Resets the previously playing row to the static icon when it is rebound.
                    binding.voiceButton.setImageResource(R.drawable.mol_ic_voice)
                }

                // All three buttons share one listener per holder, which branches on the clicked
                // view's id.
                binding.startButton.setOnClickListener(clickListener)
                binding.copyButton.setOnClickListener(clickListener)
                binding.voiceButton.setOnClickListener(clickListener)
            }
        }

        val clickListener = View.OnClickListener {
            when (it.id) {
                R.id.tv_main_result_copy -> {
                    // Only source_result is copied, whatever the entry's display_type.
                    val text = this@HistoryViewHolder.mHistory.source_result
                    val clipboardManager =
                        it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text))
                    Toast.makeText(
                        this@HistoryAdapter.viewModel.application,
                        R.string.text_copy_complete,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                R.id.tv_main_result_start -> {
                    // The clicked ImageView is handed over so the view model can change its icon
                    // itself.
                    this@HistoryAdapter.viewModel.toggleStarmark(
                        this.mHistory, this@HistoryAdapter.itemType,
                        it as ImageView
                    )
                }

                R.id.tv_main_result_voice -> {
                    // The old current position must be saved before it is overwritten, so its row
                    // can later be reset by the previousPosition branch in bind.
                    this@HistoryAdapter.viewModel.previousPosition =
                        this@HistoryAdapter.viewModel.currentPosition
                    this@HistoryAdapter.viewModel.currentPosition = this.adapterPosition
                    // Captured in a local so the coroutine plays the item clicked even if this
                    // holder is rebound before the coroutine runs.
                    val history = this.mHistory
                    // playVoice runs on the IO dispatcher inside viewModelScope, so it stops when
                    // the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        this@HistoryAdapter.viewModel.playVoice(history)
                    }

                }
            }
        }

    }

    /**
     * The empty-state layout is static, so bind sets nothing.
     */
    inner class EmptyViewHolder(viewDataBinding: HistoryEmptyItemBindingBase) :
        BaseViewHolder(viewDataBinding) {

        override fun bind(position: Int) {

        }
    }

    /**
     * The common bind(position) lets onBindViewHolder treat both holder kinds the same way.
     */
    abstract inner class BaseViewHolder : RecyclerView.ViewHolder {

        constructor(viewDataBinding: ViewDataBinding) : super(viewDataBinding.getRoot())

        abstract fun bind(position: Int)

    }

    override fun getItemViewType(position: Int): Int {
        // The empty type is used only for a non-null, empty list; otherwise the default type 0
        // selects a history row.
        if (viewModel.historyList.value != null && viewModel.historyList.value!!.size == 0) {
            return VIEW_TYPE_EMPTY
        }
        return super.getItemViewType(position)
    }


    override fun getItemCount(): Int {
        // A null list yields zero rows; an empty one yields the one empty-state row.
        return if (viewModel.historyList.value != null)
            // Size 0 gives 1 row, the empty-state row; size 5 gives 5 rows.
            maxOf(viewModel.historyList.value!!.size, 1)
        else
            0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val from = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_EMPTY) {
            val inflate = DataBindingUtil.inflate<HistoryEmptyItemBindingBase>(
                from,
                R.layout.mol_item_history_empty,
                parent,
                false
            )
            return EmptyViewHolder(inflate)
        }
        val inflate = DataBindingUtil.inflate<ItemHistoryBindingBase>(
            from,
            R.layout.mol_item_history,
            parent,
            false
        )
        return HistoryViewHolder(inflate)

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        holder.bind(position)

    }

    // Adds bottom spacing below the last item
    class SpacingItemDecoration(var space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // state.itemCount counts the empty-state row too; with 5 items, only position 4 gets
            // space pixels of bottom offset, and the other rows keep outRect as they received it.
            if (state.itemCount > 0 && adapterPosition == state.itemCount - 1) {
                outRect.bottom = space
            }
        }

    }
}
