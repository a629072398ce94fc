/*
 * Binds the menu layout's views to typed fields, either by inflating the layout or by reading a
 * view tree that already exists. Both inflate methods build the hierarchy and then pass its root
 * to bind. bind looks up each of the six FrameLayout children by ID and fails at once if any one
 * is absent.
 */
package com.evnovan.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovan.vpn.R;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout email;

  @NonNull
  public final FrameLayout menuHome;

  @NonNull
  public final FrameLayout menuMore;

  @NonNull
  public final FrameLayout menuPrivacy;

  @NonNull
  public final FrameLayout menuRate;

  @NonNull
  public final FrameLayout menuShare;

  private LayoutMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout email,
      @NonNull FrameLayout menuHome, @NonNull FrameLayout menuMore,
      @NonNull FrameLayout menuPrivacy, @NonNull FrameLayout menuRate,
      @NonNull FrameLayout menuShare) {
    this.rootView = rootView;
    this.email = email;
    this.menuHome = menuHome;
    this.menuMore = menuMore;
    this.menuPrivacy = menuPrivacy;
    this.menuRate = menuRate;
    this.menuShare = menuShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container from which to generate layout parameters for
    // the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block. Only a complete set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.email;
      FrameLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.menuHome;
      FrameLayout menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuMore;
      FrameLayout menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menuPrivacy;
      FrameLayout menuPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacy == null) {
        break missingId;
      }

      id = R.id.menuRate;
      FrameLayout menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.menuShare;
      FrameLayout menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new LayoutMenuBinding((ConstraintLayout) rootView, email, menuHome, menuMore,
          menuPrivacy, menuRate, menuShare);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
