/*
 * Binding for the empty-history row: it keeps the root layout and two child views but binds no
 * data, so its update cycle is only dirty-flag bookkeeping. setVariable accepts the view model id
 * so that setting it does not return false, and executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylerex.master.R;
import com.cylerex.master.ui.history.HistoryViewModel;

public class HistoryEmptyItemBinding extends HistoryEmptyItemBindingBase {

    /**
     * Places the two child views in slots 1 and 2; slot 0, the root, comes from its tag.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_image, 1);
        viewIds.put(R.id.no_text, 2);
    }

    public long dirtyFlags = -1L;

    public HistoryEmptyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public HistoryEmptyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding uses.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is accepted but not bound by this layout.
        if (5 == variableId) {
            // The cast throws ClassCastException if the value is not a HistoryViewModel; otherwise
            // the value is dropped.
            HistoryViewModel viewModel = (HistoryViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to write, clearing the flags is what makes hasPendingBindings return false
        // after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
