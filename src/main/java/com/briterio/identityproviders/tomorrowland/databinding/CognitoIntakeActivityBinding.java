/*
 * Wraps the inflated cognito_intake_activity layout, whose root is itself a FrameLayout, exposing
 * that root both through getRoot and as the public container field. Both inflate overloads pass
 * the inflated view to bind, which only casts it.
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

public final class CognitoIntakeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CognitoIntakeActivityBinding(@NonNull FrameLayout rootView,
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
  public static CognitoIntakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CognitoIntakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root as the inflated layout, not
    // the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cognito_intake_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CognitoIntakeActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No separate child is looked up, so container and rootView are the same FrameLayout; any
    // other root type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new CognitoIntakeActivityBinding((FrameLayout) rootView, container);
  }
}
