/*
 * Abstract data-binding base for a screen with a RecyclerView and a MaterialToolbar. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding and
 * then stores both views. A generated subclass implements setViewModel, which writes mViewModel,
 * the value getViewModel returns; mViewModel stays null until that happens.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.cylerex.master.ui.history.HistoryViewModel;

public abstract class HistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolBar;
    @Bindable
    public HistoryViewModel mViewModel;

    public HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , MaterialToolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }

}
