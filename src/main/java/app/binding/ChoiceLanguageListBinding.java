package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.communication.observers.CommunicationViewModel;

/**
 * Base for the language list dialog binding: the title and the language list.
 */
public abstract class ChoiceLanguageListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView rvLanguage;
    @Bindable
    protected CommunicationViewModel mViewModel;

    public ChoiceLanguageListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvTitle
            , RecyclerView rvLanguage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.rvLanguage = rvLanguage;
    }

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable CommunicationViewModel viewModel);

    @Nullable
    public CommunicationViewModel getViewModel() {
        return mViewModel;
    }

}
