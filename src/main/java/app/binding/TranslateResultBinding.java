package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylerex.master.ui.main.ResultViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the translate result dialog binding: the button, speech icon, both texts and the inner
 * layout, plus the bindable ResultViewModel.
 */
public abstract class TranslateResultBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView speechImage;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected ResultViewModel mViewModel;

    public TranslateResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton fab
            , ImageView speechImage
            , TextView sourceText
            , TextView resultText
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.speechImage = speechImage;
        this.sourceText = sourceText;
        this.resultText = resultText;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable ResultViewModel viewModel);

    @Nullable
    public ResultViewModel getViewModel() {
        return mViewModel;
    }

}
