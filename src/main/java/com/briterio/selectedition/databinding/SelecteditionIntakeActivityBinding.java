/*
 * Binds the intake activity layout and exposes its root FrameLayout and the child FrameLayout with
 * id container. Inflation goes through bind, which fails at once with the resource name when that
 * child is absent.
 */
package com.briterio.selectedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.selectedition.R;

public final class SelecteditionIntakeActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private SelecteditionIntakeActivityBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SelecteditionIntakeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, because attaching would make it return the parent
     * instead of the new root. The parent is still passed so the root gets matching layout params,
     * and the root is added by hand afterwards. attachToParent true needs a non-null parent.
     */
    public static SelecteditionIntakeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectedition_intake_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static SelecteditionIntakeActivityBinding bind(View rootView) {
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new SelecteditionIntakeActivityBinding((FrameLayout)rootView, container);
        }
    }
}
