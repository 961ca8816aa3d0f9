/*
 * Holds typed references to the dialog_picker_date layout: a DateTimePicker and two text views
 * under a ConstraintLayout root. The inflate overloads build the view tree and hand its root to
 * bind. bind finds the three children in a fixed order. It returns a binding only when all three
 * exist, and otherwise throws with the first missing ID's name.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.DateTimePicker;
import com.belnofen.design.R;

public final class DialogPickerDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DateTimePicker datePicker;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so all fields are non-null and never
     * reassigned.
     */
    private DialogPickerDateBinding(@NonNull ConstraintLayout rootView,
        @NonNull DateTimePicker datePicker, @NonNull AppCompatTextView tvConfirm,
        @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view because false is passed. The explicit addView does
        // that instead, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_picker_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickerDateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id records the ID being searched before each lookup. A null result breaks out with id
        // still naming that view, which the code after the block reports.
        missingId: {
            id = R.id.date_picker;
            // Only descendants of rootView are searched. A view with this ID that is not a
            // DateTimePicker fails with ClassCastException rather than taking the break.
            DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogPickerDateBinding((ConstraintLayout) rootView, datePicker, tvConfirm,
                tvTitle);
        }
        // Runs only after a break. For a missing picker, the message ends with a name of the form
        // package:id/date_picker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
