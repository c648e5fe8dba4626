package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.communication.observers.CommunicationViewModel;
import com.cylerex.master.widget.RecordTextView;

/**
 * Base for the language choice dialog binding: the two language labels and the start button.
 */
public abstract class ChoiceLanguageBinding extends ViewDataBinding {
    @NonNull
    public final RecordTextView tvHeSayLanguage;
    @NonNull
    public final TextView tvStartUsing;
    @NonNull
    public final RecordTextView tvYouSayLanguage;
    @Bindable
    protected CommunicationViewModel mViewModel;

    public ChoiceLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecordTextView tvHeSayLanguage
            , TextView tvStartUsing
            , RecordTextView tvYouSayLanguage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeSayLanguage = tvHeSayLanguage;
        this.tvStartUsing = tvStartUsing;
        this.tvYouSayLanguage = tvYouSayLanguage;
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
