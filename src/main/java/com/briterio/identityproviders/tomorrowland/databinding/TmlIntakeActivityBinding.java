/*
 * Holds typed access to the tml_intake_activity layout, whose root is a FrameLayout. inflate
 * builds the view tree and passes its root to bind, which casts that root and stores it in both
 * rootView and container.
 */
package com.briterio.identityproviders.tomorrowland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briterio.identityproviders.tomorrowland.R;

public final class TmlIntakeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private TmlIntakeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmlIntakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmlIntakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.tml_intake_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmlIntakeActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: the root view doubles as container, so a root that is not a
    // FrameLayout fails with a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new TmlIntakeActivityBinding((FrameLayout) rootView, container);
  }
}
