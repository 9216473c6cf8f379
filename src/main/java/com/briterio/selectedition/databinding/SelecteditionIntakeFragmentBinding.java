/*
 * Binds the intake fragment layout: a LinearLayout root holding a FrameLayout button, a
 * RecyclerView of editions, a NestedScrollView and an error TextView. inflate builds the view tree
 * and hands it to bind, which looks up each child in a fixed order and stops at the first one that
 * is missing. The resulting object holds direct references, so callers can wire up the list, the
 * button and the error text without further lookups.
 */
package com.briterio.selectedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.selectedition.R;

public final class SelecteditionIntakeFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout btnSelectEdition;
    /**
     * This is the same object as rootView; bind assigns it from the root instead of searching for
     * it.
     */
    public final LinearLayout container;
    public final RecyclerView editionsRecyclerView;
    public final NestedScrollView scrollView;
    public final TextView txtError;

    private SelecteditionIntakeFragmentBinding(LinearLayout rootView, FrameLayout btnSelectEdition, LinearLayout container, RecyclerView editionsRecyclerView, NestedScrollView scrollView, TextView txtError) {
        this.rootView = rootView;
        this.btnSelectEdition = btnSelectEdition;
        this.container = container;
        this.editionsRecyclerView = editionsRecyclerView;
        this.scrollView = scrollView;
        this.txtError = txtError;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SelecteditionIntakeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelecteditionIntakeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectedition_intake_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static SelecteditionIntakeFragmentBinding bind(View rootView) {
        int id = R.id.btnSelectEdition;
        FrameLayout btnSelectEdition = ViewBindings.findChildViewById(rootView, id);
        if (btnSelectEdition != null) {
            // findChildViewById searches only below rootView, never rootView itself, so the
            // container reference comes from casting the root. A root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout container = (LinearLayout)rootView;
            id = R.id.editionsRecyclerView;
            RecyclerView editionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (editionsRecyclerView != null) {
                id = R.id.scrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.txtError;
                    TextView txtError = ViewBindings.findChildViewById(rootView, id);
                    if (txtError != null) {
                        return new SelecteditionIntakeFragmentBinding((LinearLayout)rootView, btnSelectEdition, container, editionsRecyclerView, scrollView, txtError);
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id still holds that lookup's resource id.
        // For example, a layout lacking scrollView fails with a message naming scrollView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
