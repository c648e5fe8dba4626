/*
 * Abstract base that keeps the empty-history row's root layout as a final field; the two text
 * views passed to the constructor are accepted but not stored, so subclasses can reach only
 * rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryEmptyItemBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public HistoryEmptyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView noImage, TextView noText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
