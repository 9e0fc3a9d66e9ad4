/*
 * Binds the item_launch layout, finding description, imageView_launch and title by ID under a
 * ConstraintLayout root and storing them in final fields. bind works on an existing view. inflate
 * creates the view from R.layout.item_launch, optionally adds it to a parent, then passes it
 * through the same bind, so both paths share the missing-view check.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;

public final class LaunchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageLaunch;

  @NonNull
  public final TextView title;

  private LaunchItemBinding(@NonNull ConstraintLayout root, @NonNull TextView description,
      @NonNull ImageView imageLaunch, @NonNull TextView title) {
    this.root = root;
    this.description = description;
    this.imageLaunch = imageLaunch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LaunchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView_launch;
      ImageView imageLaunch = rootView.findViewById(id);
      if (imageLaunch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LaunchItemBinding((ConstraintLayout) rootView, description, imageLaunch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LaunchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent to build layout params
    // for the root without attaching it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_launch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child ID throws only once the view may already sit
    // in parent.
    return bind(root);
  }
}
