/*
 * Gives one row of the language list its checkbox and label, plus three bindable values that a
 * subclass writes: key, language and a click listener. The static inflate methods build the row
 * from mol_item_choice_language and return the binding typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylerex.master.R;

/**
 * Base for one language row of mol_item_choice_language: the checkbox and label, plus the bindable
 * key, language and row click listener.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView textView;
    @Bindable
    protected String key;
    @Bindable
    protected String language;
    @Bindable
    protected View.OnClickListener mItemClickListener;

    public LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.textView = textView;
    }

    public abstract void setKey(@Nullable String key);

    @Nullable
    public String getKey() {
        return key;
    }

    public abstract void setLanguage(@Nullable String language);

    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * The accessor names follow the field name, so the listener's setter and getter keep its
     * leading m.
     */
    public abstract void setMItemClickListener(@Nullable View.OnClickListener mItemClickListener);

    @Nullable
    public View.OnClickListener getMItemClickListener() {
        return mItemClickListener;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use the 3-argument form, or DataBindingUtil with a component.
     */
    @NonNull
    @Deprecated
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when it is true, the row is added to root at
        // once, and root also supplies the layout params.
        return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.mol_item_choice_language, root, attachToRoot, component);
    }

}
