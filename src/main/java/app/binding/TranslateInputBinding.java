/*
 * Abstract binding base for a translation input layout that holds an EditText, three TextViews and
 * a bindable CommunicationViewModel. A subclass implements setViewModel, and getViewModel returns
 * whatever it stored in mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.communication.observers.CommunicationViewModel;

public abstract class TranslateInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final TextView tvTextTranslate;
    @NonNull
    public final TextView tvTextTranslateSource;
    @NonNull
    public final TextView tvTextTranslateTarget;
    @Bindable
    public CommunicationViewModel mViewModel;

    /**
     * Each view argument is assigned to its final field after ViewDataBinding has received the
     * component, root and local field count.
     */
    public TranslateInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText inputEditText
            , TextView tvTextTranslate
            , TextView tvTextTranslateSource
            , TextView tvTextTranslateTarget
            , View toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.tvTextTranslate = tvTextTranslate;
        this.tvTextTranslateSource = tvTextTranslateSource;
        this.tvTextTranslateTarget = tvTextTranslateTarget;
    }

    public abstract void setViewModel(@Nullable CommunicationViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has written mViewModel.
     */
    @Nullable
    public CommunicationViewModel getViewModel() {
        return mViewModel;
    }

}
