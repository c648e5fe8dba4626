/*
 * Concrete binding for the history layout that ties one TextView's text color to a Boolean
 * LiveData on HistoryViewModel. The constructors find views through mapBindings, store them, and
 * call invalidateAll so the first executeBindings pass sets everything. setViewModel, the LiveData
 * change callback and invalidateAll each put a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, re-registers the
 * LiveData and applies the color. After construction only 0x1, 0x2 and 0x4 are ever written to the
 * field; 0x8 and 0x10 live only in executeBindings' local copy.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylerex.master.R;

public class HistoryBindingImpl extends HistoryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 hold the tagged root layout
        // and text view, and the toolbar and list land in slots 2 and 3, which is why mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.rv_history, 3);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView;

    public HistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable tracked, the Boolean LiveData
        // in slot 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x4 alone passes every 0x7 check in executeBindings
        // and forces a full refresh.
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only variable id 5, the same id notified in setViewModel, is accepted; any other id
        // leaves state untouched and returns false.
        if (5 == variableId) {
            setViewModel((com.cylerex.master.ui.history.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cylerex.master.ui.history.HistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the lock shared with executeBindings, so a pass already running
        // cannot clear it unseen.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only field id 0 marks bit 0x1; any other field id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so bits set by callbacks during the rest
        // of this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        int viewModelIsSelectedGetValueTextViewColorChoiceLanguageTitleTextViewColorBlack = 0;
        com.cylerex.master.ui.history.HistoryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.darkMode;
                }
                // Re-registering slot 0 on every pass moves observation to the current view
                // model's darkMode LiveData; when viewModel is null the slot is given null.
                updateLiveDataRegistration(0, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
            // safeUnbox turns a null value into false, so a missing view model or an unset value
            // yields black, while TRUE selects choice_language_title.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue()) ? @color/choice_language_title : @color/black
                    viewModelIsSelectedGetValueTextViewColorChoiceLanguageTitleTextViewColorBlack = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (getColorFromResource(textView, R.color.choice_language_title)) : (getColorFromResource(textView, R.color.black)));
            }
        }
        // Any input bit triggers the write; for example, a dirty value of 0x1 after a LiveData
        // change passes the 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {

            this.textView.setTextColor(viewModelIsSelectedGetValueTextViewColorChoiceLanguageTitleTextViewColorBlack);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
    flag mapping end*/
}
