/*
 * Maps the views of the translate result layout into the fields of its base, and stores a
 * ResultViewModel without reading it. setViewModel and invalidateAll set bits and request a
 * rebind, while executeBindings only clears them. The root is a FrameLayout kept privately here;
 * the inner ConstraintLayout is exposed through the base as rootLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylerex.master.R;

/**
 * Binding for mol_fragment_translate_result. The layout has no expressions, so the view model is
 * only stored.
 */
public class TranslateResultFragmentBinding extends TranslateResultBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root FrameLayout; the five views found by id take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.tv_result_speechs, 2);
        sViewsWithIds.put(R.id.tv_result_source, 3);
        sViewsWithIds.put(R.id.tv_result_text, 4);
        sViewsWithIds.put(R.id.fab_result, 5);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TranslateResultFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public TranslateResultFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its views in its own parameter order, so slot 5, the floating button,
        // goes first and slot 1, the inner layout, goes last.
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 overwrites any bits set before, so a pending view model bit is folded into this
            // pass.
            mDirtyFlags = 0x2L;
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
        if (5 == variableId) {
            // A non-null value that is not a ResultViewModel throws ClassCastException here; ids
            // other than 5 return false.
            setViewModel((com.cylerex.master.ui.main.ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cylerex.master.ui.main.ResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // This only marks a pass; the executeBindings that follows reads nothing from the
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
