/*
 * Binds the cognito_intro_fragment layout, a FrameLayout root holding a sign-in form: email and
 * password fields, sign-in, register, forgot-password and skip controls, and a title. Both inflate
 * overloads inflate the layout detached, optionally add it to the parent, then call bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all eight are found,
 * otherwise it throws naming the first absent id.
 */
package com.briterio.identityproviders.tomorrowland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.novemberfive.android.ui.widget.NoveEditText;
import co.novemberfive.android.ui.widget.NoveTextView;

import com.briterio.identityproviders.tomorrowland.R;

public final class CognitoIntroFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoveTextView btnForgotPassword;

  @NonNull
  public final NoveTextView btnRegister;

  @NonNull
  public final FrameLayout btnSignIn;

  @NonNull
  public final NoveTextView btnSignInText;

  @NonNull
  public final NoveTextView btnSkip;

  @NonNull
  public final NoveEditText textInputEmail;

  @NonNull
  public final NoveEditText textInputPassword;

  @NonNull
  public final NoveTextView txtTitle;

  private CognitoIntroFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NoveTextView btnForgotPassword, @NonNull NoveTextView btnRegister,
      @NonNull FrameLayout btnSignIn, @NonNull NoveTextView btnSignInText,
      @NonNull NoveTextView btnSkip, @NonNull NoveEditText textInputEmail,
      @NonNull NoveEditText textInputPassword, @NonNull NoveTextView txtTitle) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.btnSignInText = btnSignInText;
    this.btnSkip = btnSkip;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CognitoIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CognitoIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done separately so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cognito_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CognitoIntroFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id still held in "id".
    int id;
    // A failed lookup jumps past the return to the error path below; the block cannot complete
    // normally because its last statement returns.
    missingId: {
      id = R.id.btnForgotPassword;
      // The result is cast to the declared widget type at assignment, so a view of another type
      // under this id throws ClassCastException rather than breaking out.
      NoveTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      NoveTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The sign-in control is a FrameLayout, and its label is bound separately as btnSignInText.
      id = R.id.btnSignIn;
      FrameLayout btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignInText;
      NoveTextView btnSignInText = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInText == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      NoveTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      NoveEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      NoveEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      NoveTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a FrameLayout or
      // this cast throws.
      return new CognitoIntroFragmentBinding((FrameLayout) rootView, btnForgotPassword, btnRegister,
          btnSignIn, btnSignInText, btnSkip, textInputEmail, textInputPassword, txtTitle);
    }
    // Lookups stop at the first miss, so id names only that view: if btnRegister and txtTitle are
    // both absent, the message reports btnRegister.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
