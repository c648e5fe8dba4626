/*
 * Keeps the two language labels in step with two LiveData strings on the view model:
 * tvYouSayLanguage shows sourceValue and tvHeSayLanguage shows targetValue. setViewModel, LiveData
 * changes and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, re-reads and re-registers each LiveData they touch, and rewrites only
 * the labels affected. The start button is found by id, but nothing is bound to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylerex.master.R;

/**
 * Binds CommunicationViewModel.sourceValue and targetValue to the two language labels of
 * mol_fragment_choice_language.
 */
public class ChoiceLanguageFragmentBinding extends ChoiceLanguageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 and 2 the tagged labels; the start button takes slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_start_using, 3);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChoiceLanguageFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two labels and the start button. mapBindings fills them by tag
        // and by the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ChoiceLanguageFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData: 0 is sourceValue, 1 is targetValue.
        super(bindingComponent, root, 2
                , (com.cylerex.master.widget.RecordTextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.cylerex.master.widget.RecordTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.tvHeSayLanguage.setTag(null);
        this.tvYouSayLanguage.setTag(null);
        setRootTag(root);
        // Sets the bit that makes the first executeBindings fill both labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks used by executeBindings (0xd and 0xe), so both LiveData
            // are re-read and both labels rewritten. Any bits already set are replaced, not added
            // to.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id that setViewModel reports through notifyPropertyChanged. A non-null value of
        // another type throws ClassCastException at the cast. Other ids return false.
        if (5 == variableId) {
            setViewModel((app.ui.communication.observers.CommunicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ui.communication.observers.CommunicationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both masks, so a new view model, or null, re-reads and re-registers both
            // LiveData; with null both labels are set from a null value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the framework that the change needs a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSourceValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTargetValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSourceValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSourceValue, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTargetValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTargetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a bit set during this pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSourceValueGetValue = null;
        java.lang.String viewModelTargetValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTargetValue = null;
        app.ui.communication.observers.CommunicationViewModel viewModel = mViewModel;

        // 0xd is invalidateAll, viewModel and sourceValue (0x8 | 0x4 | 0x1); 0xe is the same with
        // targetValue (0x2).
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.sourceValue
                    viewModelSourceValue = viewModel.sourceValue;
                }
                // Registers slot 0 on the current sourceValue, replacing any earlier registration;
                // with no view model it is passed null.
                updateLiveDataRegistration(0, viewModelSourceValue);


                if (viewModelSourceValue != null) {
                    // read viewModel.sourceValue.getValue()
                    viewModelSourceValueGetValue = viewModelSourceValue.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.targetValue
                    viewModelTargetValue = viewModel.targetValue;
                }
                updateLiveDataRegistration(1, viewModelTargetValue);


                if (viewModelTargetValue != null) {
                    // read viewModel.targetValue.getValue()
                    viewModelTargetValueGetValue = viewModelTargetValue.getValue();
                }
        }
        // Worked case: only sourceValue changed, so the flags are 0x1. Since 0x1 & 0xe is 0, this
        // label is skipped, and only tvYouSayLanguage below is rewritten.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeSayLanguage, viewModelTargetValueGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYouSayLanguage, viewModelSourceValueGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sourceValue
        flag 1 (0x2L): viewModel.targetValue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
