/*
 * Abstract base that holds the history row's views in final public fields, set once in the
 * constructor, so code holding the binding reaches them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView copyButton;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final ImageView startButton;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ImageView voiceButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each argument goes to the field of the same name. The subclass picks which mapped slot
     * supplies each one, so its call must keep this parameter order.
     */
    public ItemHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView copyButton, TextView sourceText, ImageView startButton, TextView resultText, ImageView voiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.copyButton = copyButton;
        this.sourceText = sourceText;
        this.startButton = startButton;
        this.resultText = resultText;
        this.voiceButton = voiceButton;
    }
}
