/*
 * Concrete binding for the main communication screen that pushes seven LiveData values from
 * CommunicationViewModel into views declared on CommunicationBinding. The constructor maps 22
 * binding slots, hands 21 views to the superclass, clears tags on the tagged views and calls
 * invalidateAll. Each LiveData sits in its own local-field slot from 0 to 6, and its change
 * callback sets the matching bit from 0x1 to 0x40 in mDirtyFlags; setViewModel sets 0x80 and
 * invalidateAll sets 0x100. executeBindings takes a snapshot of the bits, runs only the blocks
 * whose mask holds a changed bit, reads every value first, then applies them to views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylerex.master.R;

public class TranslateMainBindingImpl extends CommunicationBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views reached by id land in slots 8 to 21, after the root in slot 0 and the seven tagged
        // views in slots 1 to 7; the highest slot, 21, is why mapBindings allocates 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.tv_source_language, 9);
        sViewsWithIds.put(R.id.tv_source_twoLine_language, 10);
        sViewsWithIds.put(R.id.tv_target_language, 11);
        sViewsWithIds.put(R.id.tv_target_twoLine_language, 12);
        sViewsWithIds.put(R.id.tv_main_language_you_say, 13);
        sViewsWithIds.put(R.id.tv_main_language_he_say, 14);
        sViewsWithIds.put(R.id.tv_main_keyboard_bg, 15);
        sViewsWithIds.put(R.id.tv_main_keyboard, 16);
        sViewsWithIds.put(R.id.tv_main_result_voice, 17);
        sViewsWithIds.put(R.id.tv_main_result_start, 18);
        sViewsWithIds.put(R.id.tv_main_result_retry, 19);
        sViewsWithIds.put(R.id.tv_main_result_copy, 20);
        sViewsWithIds.put(R.id.tv_history, 21);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TranslateMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    public TranslateMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 7 reserves one observation slot for each LiveData registered in
        // executeBindings, slots 0 to 6.
        super(bindingComponent, root, 7
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[8]
                , (com.cylerex.master.widget.RecordTextView) bindings[3]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[15]
                , (com.cylerex.master.widget.RecordImageView) bindings[14]
                , (com.cylerex.master.widget.RecordImageView) bindings[13]
                , (android.widget.ImageView) bindings[20]
                , (com.cylerex.master.widget.RecordImageView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[18]
                , (com.cylerex.master.widget.RecordTextView) bindings[5]
                , (android.widget.ImageView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.cylerex.master.widget.RecordTextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate the tagged views; views found by id are left
        // as they are.
        this.group.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.languageText.setTag(null);
        this.sayText.setTag(null);
        this.sourceText.setTag(null);
        this.targetText.setTag(null);
        this.backgroundLayout.setTag(null);
        this.resultText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x100; every block mask in executeBindings contains 0x100, so this bit
            // alone refreshes all seven views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the only one accepted, matching the id notified in setViewModel; others
        // return false.
        if (5 == variableId) {
            setViewModel((app.ui.communication.observers.CommunicationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ui.communication.observers.CommunicationViewModel ViewModel) {
        // Writes the superclass's viewModel field, which executeBindings reads. Bit 0x80 is in
        // every block mask, so a new view model causes all seven LiveData to be re-read and
        // re-registered.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 sourceSelected, 1
        // sourceValue, 2 titleSelected, 3 sayValue, 4 groupVisible, 5 targetValue, 6 resultValue;
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSourceSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSourceValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelTitleSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelSayValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelGroupVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelTargetValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelResultValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSourceSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSourceSelected, int fieldId) {
        // Each of these callbacks keeps one rule: only field id 0, the LiveData's value, sets its
        // bit (here 0x1) and returns true; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSourceValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSourceValue, int fieldId) {
        // Slot 1 maps to bit 0x2, consumed by the 0x182 blocks that set sourceText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTitleSelected, int fieldId) {
        // Slot 2 maps to bit 0x4, which drives languageText's color.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSayValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSayValue, int fieldId) {
        // Slot 3 maps to bit 0x8, for sayText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGroupVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGroupVisible, int fieldId) {
        // Slot 4 maps to bit 0x10, for the group's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTargetValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTargetValue, int fieldId) {
        // Slot 5 maps to bit 0x20, for targetText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResultValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultValue, int fieldId) {
        // Slot 6 maps to bit 0x40, for resultText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags in one locked step; any callback during the rest of the
        // pass sets fresh bits that the next pass picks up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSourceValueGetValue = null;
        java.lang.String viewModelSayValueGetValue = null;
        java.lang.String viewModelTargetValueGetValue = null;
        java.lang.String viewModelResultValueGetValue = null;
        java.lang.Boolean viewModelSourceSelectedGetValue = null;
        java.lang.Boolean viewModelTitleSelectedGetValue = null;
        java.lang.Boolean viewModelGroupVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTitleSelected = null;
        // The superclass field is read once, so every block works on the same instance for this
        // pass.
        app.ui.communication.observers.CommunicationViewModel viewModel = this.viewModel;
        // Integer locals default to 0, and 0 equals View.VISIBLE, so the visibility write must
        // stay behind its mask or a skipped block would show the group.
        int viewModelGroupVisibleViewVISIBLEViewGONE = 0;
        int viewModelTitleSelectedViewColorChoiceLanguageTitleViewColorBlack = 0;
        android.graphics.drawable.Drawable viewModelSourceSelectedGetValueBackgroundLayoutAndroidDrawableMolShapeBgTranslateSourceBackgroundLayoutAndroidDrawableMolShapeBgTranslateTarget = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTargetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSayValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSourceSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGroupVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceValue = null;
        boolean viewModelSourceSelectedGetValue1 = false;

        // Each block runs when its own LiveData bit, 0x80 or 0x100 is set. For example, a sayValue
        // change leaves dirtyFlags at 0x8, so only the 0x188 read block and sayText's setter run,
        // and the other six LiveData are neither re-read nor re-registered.
        if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sourceSelected
                    viewModelSourceSelected = viewModel.sourceSelected;
                }
                // Re-registering slot 0 each time the block runs moves observation to the current
                // view model's sourceSelected; with a null view model the slot is given null and
                // the value stays null.
                updateLiveDataRegistration(0, viewModelSourceSelected);


                if (viewModelSourceSelected != null) {
                    // read viewModel.sourceSelected.getValue()
                    viewModelSourceSelectedGetValue = viewModelSourceSelected.getValue();
                }

            // viewModelSourceSelectedGetValue1 is reused as scratch for three different Booleans.
            // Each block turns it into its own derived local before the next block overwrites it,
            // so a view setter that read it directly would pick up the wrong value.
            viewModelSourceSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSourceSelectedGetValue);
            if((dirtyFlags & 0x181L) != 0) {
                // Branch bits 0x200 and 0x400, and later 0x800 to 0x4000, are set only on this
                // local copy and never reach mDirtyFlags.
                if(viewModelSourceSelectedGetValue1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // A TRUE sourceSelected gives the mol_shape_bg_translate_source drawable; FALSE or
            // null, through safeUnbox, gives mol_shape_bg_translate_target. Both are resolved
            // against backgroundLayout's context.
            if((dirtyFlags & 0x181L) != 0) {

                    // read viewModel.sourceSelected.getValue() ? @drawable/mol_shape_bg_translate_source : @drawable/mol_shape_bg_translate_target
                    viewModelSourceSelectedGetValueBackgroundLayoutAndroidDrawableMolShapeBgTranslateSourceBackgroundLayoutAndroidDrawableMolShapeBgTranslateTarget = ((viewModelSourceSelectedGetValue1) ? (android.graphics.drawable.Drawable) androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundLayout.getContext(), R.drawable.mol_shape_bg_translate_source) : (android.graphics.drawable.Drawable) androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundLayout.getContext(), R.drawable.mol_shape_bg_translate_target));
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sourceValue
                    viewModelSourceValue = viewModel.sourceValue;
                }
                // Slot 1 tracks sourceValue; its String is handed to sourceText as read, null
                // included.
                updateLiveDataRegistration(1, viewModelSourceValue);


                if (viewModelSourceValue != null) {
                    // read viewModel.sourceValue.getValue()
                    viewModelSourceValueGetValue = viewModelSourceValue.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleSelected
                    viewModelTitleSelected = viewModel.titleSelected;
                }
                updateLiveDataRegistration(2, viewModelTitleSelected);


                if (viewModelTitleSelected != null) {
                    // read viewModel.titleSelected.getValue()
                    viewModelTitleSelectedGetValue = viewModelTitleSelected.getValue();
                }

            // Here the scratch Boolean holds titleSelected: TRUE selects choice_language_title,
            // and null or FALSE selects black, both resolved through languageText.
            viewModelSourceSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleSelectedGetValue);
            if((dirtyFlags & 0x184L) != 0) {
                if(viewModelSourceSelectedGetValue1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x184L) != 0) {

                    // read viewModel.titleSelected.getValue() ? @color/choice_language_title : @color/black
                    viewModelTitleSelectedViewColorChoiceLanguageTitleViewColorBlack = ((viewModelSourceSelectedGetValue1) ? (getColorFromResource(languageText, R.color.choice_language_title)) : (getColorFromResource(languageText, R.color.black)));
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sayValue
                    viewModelSayValue = viewModel.sayValue;
                }
                // Slot 3 tracks sayValue, read only when 0x8, 0x80 or 0x100 is dirty.
                updateLiveDataRegistration(3, viewModelSayValue);


                if (viewModelSayValue != null) {
                    // read viewModel.sayValue.getValue()
                    viewModelSayValueGetValue = viewModelSayValue.getValue();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.groupVisible
                    viewModelGroupVisible = viewModel.groupVisible;
                }
                updateLiveDataRegistration(4, viewModelGroupVisible);


                if (viewModelGroupVisible != null) {
                    // read viewModel.groupVisible.getValue()
                    viewModelGroupVisibleGetValue = viewModelGroupVisible.getValue();
                }

            // The scratch Boolean now holds groupVisible, so an unset or null value hides the
            // group with GONE rather than INVISIBLE, and TRUE shows it.
            viewModelSourceSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGroupVisibleGetValue);
            if((dirtyFlags & 0x190L) != 0) {
                if(viewModelSourceSelectedGetValue1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x190L) != 0) {

                    // read viewModel.groupVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelGroupVisibleViewVISIBLEViewGONE = ((viewModelSourceSelectedGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.targetValue
                    viewModelTargetValue = viewModel.targetValue;
                }
                // Slot 5 tracks targetValue, for targetText.
                updateLiveDataRegistration(5, viewModelTargetValue);


                if (viewModelTargetValue != null) {
                    // read viewModel.targetValue.getValue()
                    viewModelTargetValueGetValue = viewModelTargetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.resultValue
                    viewModelResultValue = viewModel.resultValue;
                }
                // Slot 6 tracks resultValue, for resultText.
                updateLiveDataRegistration(6, viewModelResultValue);


                if (viewModelResultValue != null) {
                    // read viewModel.resultValue.getValue()
                    viewModelResultValueGetValue = viewModelResultValue.getValue();
                }
        }
        // View writes come after all reads and use the same masks as the read blocks. A view is
        // written only on passes where its value was just computed; otherwise its local would
        // still hold the default and overwrite the view.
        if ((dirtyFlags & 0x190L) != 0) {

            this.group.setVisibility(viewModelGroupVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.languageText.setTextColor(viewModelTitleSelectedViewColorChoiceLanguageTitleViewColorBlack);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // sayText receives the String from sayValue, null included, through the data-binding
            // text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sayText, viewModelSayValueGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, viewModelSourceValueGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetText, viewModelTargetValueGetValue);
        }
        // For example, dirtyFlags 0x1 reaches only this background setter among the view writes,
        // using the drawable chosen above.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, viewModelSourceSelectedGetValueBackgroundLayoutAndroidDrawableMolShapeBgTranslateSourceBackgroundLayoutAndroidDrawableMolShapeBgTranslateTarget);
        }
        // resultText is the last view written; with dirtyFlags 0x100 from invalidateAll, every
        // setter above runs in this order.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelResultValueGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sourceSelected
        flag 1 (0x2L): viewModel.sourceValue
        flag 2 (0x4L): viewModel.titleSelected
        flag 3 (0x8L): viewModel.sayValue
        flag 4 (0x10L): viewModel.groupVisible
        flag 5 (0x20L): viewModel.targetValue
        flag 6 (0x40L): viewModel.resultValue
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): !viewModel.sourceSelected.getValue()
        flag 10 (0x400L): viewModel.sourceSelected.getValue()
        flag 11 (0x800L): !viewModel.groupVisible.getValue()
        flag 12 (0x1000L): viewModel.groupVisible.getValue()
        flag 13 (0x2000L): !viewModel.titleSelected.getValue()
        flag 14 (0x4000L): viewModel.titleSelected.getValue()
    flag mapping end*/
}
