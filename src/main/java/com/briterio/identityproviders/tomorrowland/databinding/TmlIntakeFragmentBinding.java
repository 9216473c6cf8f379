/*
 * Holds typed access to the thirteen child views of the tml_intake_fragment layout under a
 * ScrollView root: text views, buttons, two FormFieldView fields and four guidelines. inflate
 * builds the tree and passes its root to bind. bind looks up each child by id in a fixed order. It
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the first id
 * that was absent.
 */
package com.briterio.identityproviders.tomorrowland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.identityproviders.tomorrowland.R;
import com.briterio.intake.view.FormFieldView;

public final class TmlIntakeFragmentBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to ScrollView, so the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final FrameLayout btnSignIn;

  @NonNull
  public final TextView btnSignInText;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final FormFieldView formFieldEmail;

  @NonNull
  public final FormFieldView formFieldPassword;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  private TmlIntakeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnForgotPassword, @NonNull TextView btnRegister,
      @NonNull FrameLayout btnSignIn, @NonNull TextView btnSignInText,
      @NonNull LinearLayout btnSkip, @NonNull FormFieldView formFieldEmail,
      @NonNull FormFieldView formFieldPassword, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView txtBody, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.btnSignInText = btnSignInText;
    this.btnSkip = btnSkip;
    this.formFieldEmail = formFieldEmail;
    this.formFieldPassword = formFieldPassword;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmlIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmlIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. When attachToParent is
    // set, that root is added to the parent by hand afterwards, and in both cases bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.tml_intake_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmlIntakeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in 'id'.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed. For
    // example, if formFieldPassword is found but guidelineBottom is not, the break at that check
    // skips the return and id still equals R.id.guidelineBottom.
    missingId: {
      id = R.id.btnForgotPassword;
      // Returns null when no view beneath rootView carries the id. The result is cast to the
      // declared type, so a view of another class with this id fails with a ClassCastException,
      // not a null.
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      FrameLayout btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignInText;
      TextView btnSignInText = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInText == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.formFieldEmail;
      FormFieldView formFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (formFieldEmail == null) {
        break missingId;
      }

      id = R.id.formFieldPassword;
      FormFieldView formFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (formFieldPassword == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Lookup order matters only for which id
      // is reported when several views are missing.
      return new TmlIntakeFragmentBinding((ScrollView) rootView, btnForgotPassword, btnRegister,
          btnSignIn, btnSignInText, btnSkip, formFieldEmail, formFieldPassword, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, txtBody, txtTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
