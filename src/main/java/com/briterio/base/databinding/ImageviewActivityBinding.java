/*
 * Ties the views of the imageview_activity layout to typed fields. inflate builds the layout and
 * hands its root to bind, which looks up the image and then the share button by ID and either
 * returns a binding holding them or throws. getRoot returns the same FrameLayout that
 * imageviewRoot holds.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.R;

/**
 * Binding for imageview_activity. Its root is itself imageviewRoot; the image and the share button
 * are required.
 */
public final class ImageviewActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout imageviewRoot;
    public final ImageView imageview;
    public final TextView btnShare;

    private ImageviewActivityBinding(FrameLayout rootView, FrameLayout imageviewRoot, ImageView imageview, TextView btnShare) {
        this.rootView = rootView;
        this.imageviewRoot = imageviewRoot;
        this.imageview = imageview;
        this.btnShare = btnShare;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ImageviewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout parameters; the view is
        // added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.imageview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static ImageviewActivityBinding bind(View rootView) {
        // id is updated before each lookup so that, when one fails, the message names that view;
        // the share button is looked up only once the image is found.
        int id = R.id.imageview;
        ImageView imageview = ViewBindings.findChildViewById(rootView, id);
        if (imageview != null) {
            id = R.id.btnShare;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare != null) {
                // The root is cast to FrameLayout, so bind on any other view type throws
                // ClassCastException.
                return new ImageviewActivityBinding((FrameLayout)rootView, (FrameLayout)rootView, imageview, btnShare);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
