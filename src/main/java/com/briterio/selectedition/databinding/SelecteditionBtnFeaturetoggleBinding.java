/*
 * Wraps the toggle-button layout so callers can reach its title and description text views without
 * looking them up again. Either inflate overload creates the layout and passes the new root to
 * bind. bind finds both children and builds the holder, and it also works on a view that is
 * already inflated.
 */
package com.briterio.selectedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.selectedition.R;
import com.briterio.selectedition.view.SelectEditionToggleLayout;

public final class SelecteditionBtnFeaturetoggleBinding implements ViewBinding {
    private final SelectEditionToggleLayout rootView;
    public final TextView txtDescription;
    public final TextView txtTitle;


    private SelecteditionBtnFeaturetoggleBinding(SelectEditionToggleLayout rootView, TextView txtDescription, TextView txtTitle) {
        this.rootView = rootView;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    public SelectEditionToggleLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout params from a
     * container.
     */
    public static SelecteditionBtnFeaturetoggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelecteditionBtnFeaturetoggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectedition_btn_featuretoggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks the description view first, then the title. id always holds the resource id searched
     * last, so the thrown message names the first missing view. The root must be a
     * SelectEditionToggleLayout or the cast fails.
     */
    public static SelecteditionBtnFeaturetoggleBinding bind(View rootView) {
        int id = R.id.txtDescription;
        TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
        if (txtDescription != null) {
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle != null) {
                return new SelecteditionBtnFeaturetoggleBinding((SelectEditionToggleLayout)rootView, txtDescription, txtTitle);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
