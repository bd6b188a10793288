/*
 * Binds the add-text editing layout: a LinearLayout root with two ImageViews, a CheckBox and an
 * EditText, each exposed as a final field. inflate creates the layout and passes the root to bind,
 * which looks up the four children by id and either returns a fully populated holder or throws,
 * naming the first missing id. The private constructor is reached only through bind, so every
 * holder is created after all lookups succeed.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentEditImageAddTextBinding implements ViewBinding {
    /**
     * After all children are found, bind casts the root to LinearLayout; a root of another type
     * then throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final CheckBox checkAutoNewline;

    @NonNull
    public final ImageView textColor;

    @NonNull
    public final EditText textInput;

    private FragmentEditImageAddTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backToMain, @NonNull CheckBox checkAutoNewline,
            @NonNull ImageView textColor, @NonNull EditText textInput) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.checkAutoNewline = checkAutoNewline;
        this.textColor = textColor;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageAddTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageAddTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added to parent afterwards only if
        // attachToParent is set, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_image_add_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageAddTextBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // Order is back_to_main, check_auto_newline, text_color, text_input; if both
            // text_color and text_input are absent, only text_color is reported because the block
            // exits at the first null.
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            id = R.id.check_auto_newline;
            CheckBox checkAutoNewline = ViewBindings.findChildViewById(rootView, R.id.check_auto_newline);
            if (checkAutoNewline == null) {
                break missingId;
            }

            id = R.id.text_color;
            ImageView textColor = ViewBindings.findChildViewById(rootView, R.id.text_color);
            if (textColor == null) {
                break missingId;
            }

            id = R.id.text_input;
            EditText textInput = ViewBindings.findChildViewById(rootView, R.id.text_input);
            if (textInput == null) {
                break missingId;
            }

            return new FragmentEditImageAddTextBinding((LinearLayout) rootView, backToMain,
                    checkAutoNewline, textColor, textInput);
        }
        // The message ends with the full resource name of the id held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
