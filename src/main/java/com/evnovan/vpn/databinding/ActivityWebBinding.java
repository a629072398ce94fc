/*
 * Gives typed access to the web screen's views from activity_web: the banner frame, the non-video
 * and video frames, the pull-to-refresh layout and the WebViewAdvancedVideo. inflate creates the
 * layout and hands it to bind. bind looks up the five children by ID in a fixed order and builds
 * the binding only when all of them are found.
 */
package com.evnovan.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnovan.vpn.R;
import com.evnovan.vpn.webview.WebViewAdvancedVideo;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appodealBannerView;

  @NonNull
  public final FrameLayout nonVideoLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Typed as the subclass, so callers get WebViewAdvanced's listener and client forwarding without
   * a cast.
   */
  @NonNull
  public final WebViewAdvancedVideo webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appodealBannerView, @NonNull FrameLayout nonVideoLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout videoLayout,
      @NonNull WebViewAdvancedVideo webView) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.nonVideoLayout = nonVideoLayout;
    this.swipeRefresh = swipeRefresh;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null ends the block, so id names only the first
    // absent view even when several are absent.
    missingId: {
      id = R.id.appodealBannerView;
      FrameLayout appodealBannerView = ViewBindings.findChildViewById(rootView, id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      FrameLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewAdvancedVideo webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, appodealBannerView, nonVideoLayout,
          swipeRefresh, videoLayout, webView);
    }
    // Reached only through a break; the message carries the resource name of the absent view, such
    // as the webView ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
