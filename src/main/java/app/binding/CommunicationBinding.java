/*
 * Holds the views of the conversation screen and the view model they are bound to, for a subclass
 * that supplies both. The subclass constructor finds each view and passes it in, in parameter
 * order, and this class stores each one once in a final field. The subclass's setViewModel writes
 * the protected viewModel field, and getViewModel reads it back. Unlike the other bases, the
 * bindable field here is named viewModel rather than mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.communication.observers.CommunicationViewModel;
import com.cylerex.master.widget.RecordImageView;
import com.cylerex.master.widget.RecordTextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the conversation screen binding. The constructor parameters follow the order of the
 * casts in TranslateMainBindingImpl.
 */
public abstract class CommunicationBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group: visibility or elevation set on it is applied to every view it
     * references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final MaterialToolbar toolBar;
    /**
     * The constructor fixes the declared widget type of each field, so a subclass must pass a view
     * of that class or a subclass of it.
     */
    @NonNull
    public final RecordTextView targetText;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final ImageView tvMainKeyboard;
    @NonNull
    public final ImageView tvMainKeyboardBg;
    @NonNull
    public final RecordImageView tvMainLanguageHeSay;
    @NonNull
    public final RecordImageView tvMainLanguageYouSay;
    @NonNull
    public final ImageView tvMainResultCopy;
    @NonNull
    public final RecordImageView tvMainResultRetry;
    @NonNull
    public final TextView sayText;
    @NonNull
    public final ImageView tvMainResultStart;
    @NonNull
    public final RecordTextView resultText;
    @NonNull
    public final ImageView voiceButton;
    @NonNull
    public final ConstraintLayout backgroundLayout;
    @NonNull
    public final TextView sourceLanguageText;
    @NonNull
    public final TextView tvSourceTwoLineLanguage;
    @NonNull
    public final TextView targetLanguageText;
    @NonNull
    public final TextView tvTargetTwoLineLanguage;
    @NonNull
    public final RecordTextView sourceText;
    @Bindable
    protected CommunicationViewModel viewModel;

    public CommunicationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group group
            , TextView languageText
            , MaterialToolbar toolBar
            , RecordTextView targetText
            , TextView tvHistory
            , ImageView tvMainKeyboard
            , ImageView tvMainKeyboardBg
            , RecordImageView tvMainLanguageHeSay
            , RecordImageView tvMainLanguageYouSay
            , ImageView tvMainResultCopy
            , RecordImageView tvMainResultRetry
            , TextView sayText
            , ImageView tvMainResultStart
            , RecordTextView resultText
            , ImageView voiceButton
            , ConstraintLayout backgroundLayout
            , TextView sourceLanguageText
            , TextView tvSourceTwoLineLanguage
            , TextView targetLanguageText
            , TextView tvTargetTwoLineLanguage
            , RecordTextView sourceText
    ) {
        // super runs first, so the base records the root view and the number of observed fields
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // The @NonNull fields expect a view for each of the 21 view parameters; these assignments
        // do no null check.
        this.group = group;
        this.languageText = languageText;
        this.toolBar = toolBar;
        this.targetText = targetText;
        this.tvHistory = tvHistory;
        this.tvMainKeyboard = tvMainKeyboard;
        this.tvMainKeyboardBg = tvMainKeyboardBg;
        this.tvMainLanguageHeSay = tvMainLanguageHeSay;
        this.tvMainLanguageYouSay = tvMainLanguageYouSay;
        this.tvMainResultCopy = tvMainResultCopy;
        this.tvMainResultRetry = tvMainResultRetry;
        this.sayText = sayText;
        this.tvMainResultStart = tvMainResultStart;
        this.resultText = resultText;
        this.voiceButton = voiceButton;
        this.backgroundLayout = backgroundLayout;
        this.sourceLanguageText = sourceLanguageText;
        this.tvSourceTwoLineLanguage = tvSourceTwoLineLanguage;
        this.targetLanguageText = targetLanguageText;
        this.tvTargetTwoLineLanguage = tvTargetTwoLineLanguage;
        this.sourceText = sourceText;
    }

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable CommunicationViewModel viewModel);

    @Nullable
    public CommunicationViewModel getViewModel() {
        // Returns whatever the subclass last stored, which may be null.
        return viewModel;
    }

}
