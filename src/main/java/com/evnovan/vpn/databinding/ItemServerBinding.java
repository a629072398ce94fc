/*
 * Binds one row of the server list from item_server: the flag image, the name and premium labels,
 * and backgroundLayout, which is the row's root LinearLayout itself. inflate creates the row,
 * attaching it only when asked. bind finds the three children by ID and throws with the name of
 * the first one that is absent.
 */
package com.evnovan.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovan.vpn.R;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView premium;

  private ItemServerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundLayout,
      @NonNull ImageView flag, @NonNull TextView name, @NonNull TextView premium) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.flag = flag;
    this.name = name;
    this.premium = premium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // backgroundLayout needs no lookup: it is the same object as rootView and is cast before any
      // child is searched.
      LinearLayout backgroundLayout = (LinearLayout) rootView;

      // id is set again before each lookup, so after a break it holds the ID that was not found.
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      return new ItemServerBinding((LinearLayout) rootView, backgroundLayout, flag, name, premium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent child is reported as a NullPointerException with its resource name, e.g. the
    // premium ID's name when only premium is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
