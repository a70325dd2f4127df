/*
 * Binds the child_crop_size layout, whose ConstraintLayout root must hold one AspectRatioImageView
 * with id imageViewRatioChild. inflate inflates the layout and calls bind, which looks that view
 * up and either builds the binding or throws, naming the missing id.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.widget.AspectRatioImageView;

public final class ChildCropSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioImageView imageViewRatioChild;

  private ChildCropSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImageView imageViewRatioChild) {
    this.rootView = rootView;
    this.imageViewRatioChild = imageViewRatioChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildCropSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildCropSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added below when attachToParent is
    // true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.child_crop_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildCropSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before the lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.imageViewRatioChild;
      AspectRatioImageView imageViewRatioChild = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatioChild == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This is checked
      // only after the child was found.
      return new ChildCropSizeBinding((ConstraintLayout) rootView, imageViewRatioChild);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
