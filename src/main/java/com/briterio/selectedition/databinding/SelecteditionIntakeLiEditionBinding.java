/*
 * Binds one edition list item whose root is a ChildEditionView containing an image container, an
 * app icon and a name label. inflate creates the item, attaches it to the given parent if asked,
 * then passes the new root to bind. bind can also be called on a root that is already inflated.
 */
package com.briterio.selectedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.selectedition.R;
import com.briterio.selectedition.view.ChildEditionView;

public final class SelecteditionIntakeLiEditionBinding implements ViewBinding {
    private final ChildEditionView rootView;
    public final FrameLayout imageContainer;
    public final ImageView imgAppIcon;
    public final TextView txtName;

    private SelecteditionIntakeLiEditionBinding(ChildEditionView rootView, FrameLayout imageContainer, ImageView imgAppIcon, TextView txtName) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.imgAppIcon = imgAppIcon;
        this.txtName = txtName;
    }

    public ChildEditionView getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root is detached and carries no layout
     * params derived from a parent.
     */
    public static SelecteditionIntakeLiEditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelecteditionIntakeLiEditionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectedition_intake_li_edition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up imageContainer, then imgAppIcon, then txtName, and each success moves id to the
     * next name. If only txtName is missing, the exception reports txtName's resource name. Each
     * view is found anywhere below the root, not only among its direct children.
     */
    public static SelecteditionIntakeLiEditionBinding bind(View rootView) {
        int id = R.id.imageContainer;
        FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer != null) {
            id = R.id.imgAppIcon;
            ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgAppIcon != null) {
                id = R.id.txtName;
                TextView txtName = ViewBindings.findChildViewById(rootView, id);
                if (txtName != null) {
                    // The cast requires the inflated root to be a ChildEditionView; otherwise a
                    // ClassCastException is thrown instead of the missing-view error.
                    return new SelecteditionIntakeLiEditionBinding((ChildEditionView)rootView, imageContainer, imgAppIcon, txtName);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
