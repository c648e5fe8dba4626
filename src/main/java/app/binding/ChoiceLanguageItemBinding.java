/*
 * Binds a language list row: a key string goes into the text view and a click listener onto the
 * root layout. Setters store the value, set a dirty bit under the object lock and request a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose bit, or
 * the all-views bit 0x20, is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.communication.observers.CommunicationViewModel;

import com.cylerex.master.R;

public class ChoiceLanguageItemBinding extends LanguageItemBinding {

    /**
     * Places the checkbox in slot 2 of the bindings array; slots 0 and 1, the root and the text
     * view, are filled from their view tags.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cb_check_language, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The bits are 0x2 for the key, 0x8 for the click listener and 0x20 for all views. The -1
     * start value is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public ChoiceLanguageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public ChoiceLanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets 0x20, so the first pass writes the key and the listener even if both are still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x20 is in every mask that executeBindings tests.
            dirtyFlags = 0x20L;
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
        // Variables that this layout does not bind are only type-checked.
        if (3 == variableId) {
            CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) variable;
        } else if (2 == variableId) {
            setKey((String) variable);
        } else if (5 == variableId) {
            CommunicationViewModel viewModel = (CommunicationViewModel) variable;
        } else if (4 == variableId) {
            setMItemClickListener((View.OnClickListener) variable);
        } else if (1 == variableId) {
            String value = (String) variable;
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKey(@Nullable String Key) {
        // The value is stored before the flag is set, so the pass that requestRebind schedules
        // reads it.
        this.key = Key;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMItemClickListener(@Nullable View.OnClickListener MItemClickListener) {
        this.mItemClickListener = MItemClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLanguage(@Nullable String Language) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String key = this.key;
        View.OnClickListener mItemClickListener = this.mItemClickListener;

        // After only setKey the flags are 0x2: 0x2 & 0x22 is nonzero, so the text is set, while
        // 0x2 & 0x28 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.textView, key);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootLayout.setOnClickListener(mItemClickListener);
        }
    }
}
