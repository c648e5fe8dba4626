/*
 * Concrete binding for a history layout that, like HistoryBindingImpl, colors one TextView from
 * the view model's darkMode LiveData and also owns an included empty-state binding. The
 * constructor maps five slots, including the included layout, registers emptyItem as a contained
 * binding, and invalidates both itself and the child. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the same call on to emptyItem, the last through
 * executeBindingsOn. The dirty-flag bits and the color choice follow the same rules as in
 * HistoryBindingImpl.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cylerex.master.R;

public class HistoryMarkBindingImpl extends HistoryMarkBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // sIncludes is sized to the 5 binding slots and declares that the view in slot 0, the root
        // layout, includes mol_item_history_empty, whose binding mapBindings places in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"mol_item_history_empty"},
            new int[] {2},
            new int[] {R.layout.mol_item_history_empty});
        // The toolbar and list are found by id into slots 3 and 4; slot 1 is the tagged text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.rv_mark, 4);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final HistoryEmptyItemBindingBase emptyItem;
    @NonNull
    public final android.widget.TextView textView;

    public HistoryMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HistoryMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyItem = (HistoryEmptyItemBindingBase) bindings[2];
        // Registers the included binding as a child of this one; its refresh is then driven
        // through the forwarding calls in this class.
        setContainedBinding(this.emptyItem);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so both layouts rebind fully on the next pass.
        emptyItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has dirty flags.
        if (emptyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // the same lifecycle.
        emptyItem.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0x1; changes inside emptyItem are tracked by its own binding,
        // not by these flags.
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
        // Flags are taken and reset in one locked step, so changes arriving mid-pass are kept for
        // the next pass.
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
                // Slot 0 is re-registered every pass, so swapping the view model moves observation
                // to the new darkMode LiveData; a null view model passes null.
                updateLiveDataRegistration(0, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
            // With darkMode unset or null, safeUnbox gives false and the text turns black; TRUE
            // gives choice_language_title.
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
        if ((dirtyFlags & 0x7L) != 0) {

            this.textView.setTextColor(viewModelIsSelectedGetValueTextViewColorChoiceLanguageTitleTextViewColorBlack);
        }
        // The child pass runs after this binding's own views and runs even when no bit in 0x7 was
        // set, so the empty-state layout is refreshed on its own flags.
        executeBindingsOn(emptyItem);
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
