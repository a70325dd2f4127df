/*
 * Holds typed references to the views of the activity_ucrop_layout resource, so callers need no
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind,
 * which finds each required child by id and hands them all to the private constructor. bind can
 * also be called directly on a view tree inflated elsewhere. The root must be a ConstraintLayout
 * and every listed child must exist, or bind throws. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ActivityUcropLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewCrop;

  @NonNull
  public final AppCompatImageView imageViewPlaceholder;

  @NonNull
  public final UCropView mCropView;

  @NonNull
  public final MaterialButton materialButton90Angle2;

  @NonNull
  public final MaterialButton materialButtonReset2;

  @NonNull
  public final RecyclerView recyclerViewSize;

  @NonNull
  public final HorizontalProgressWheelView rotateScrollWheel2;

  @NonNull
  public final TextView textViewRotate;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityUcropLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayout, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imageViewClose, @NonNull AppCompatImageView imageViewCrop,
      @NonNull AppCompatImageView imageViewPlaceholder, @NonNull UCropView mCropView,
      @NonNull MaterialButton materialButton90Angle2,
      @NonNull MaterialButton materialButtonReset2, @NonNull RecyclerView recyclerViewSize,
      @NonNull HorizontalProgressWheelView rotateScrollWheel2,
      @NonNull TextView textViewRotate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.imageViewClose = imageViewClose;
    this.imageViewCrop = imageViewCrop;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.mCropView = mCropView;
    this.materialButton90Angle2 = materialButton90Angle2;
    this.materialButtonReset2 = materialButtonReset2;
    this.recyclerViewSize = recyclerViewSize;
    this.rotateScrollWheel2 = rotateScrollWheel2;
    this.textViewRotate = textViewRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUcropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching is done by hand below, and it needs a non-null
    // parent when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ucrop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcropLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the missing view. For
    // example, if imageViewCrop is absent, id holds R.id.imageViewCrop and the views after it are
    // never searched.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches beneath rootView and returns null when nothing matches, rather
      // than throwing.
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This cast runs only after
      // appBarLayout has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCrop;
      AppCompatImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.imageViewPlaceholder;
      AppCompatImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.mCropView;
      UCropView mCropView = ViewBindings.findChildViewById(rootView, id);
      if (mCropView == null) {
        break missingId;
      }

      id = R.id.materialButton90Angle2;
      MaterialButton materialButton90Angle2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton90Angle2 == null) {
        break missingId;
      }

      id = R.id.materialButtonReset2;
      MaterialButton materialButtonReset2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonReset2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewSize;
      RecyclerView recyclerViewSize = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSize == null) {
        break missingId;
      }

      id = R.id.rotateScrollWheel2;
      HorizontalProgressWheelView rotateScrollWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (rotateScrollWheel2 == null) {
        break missingId;
      }

      id = R.id.textViewRotate;
      TextView textViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed twice, as rootView and as
      // container.
      return new ActivityUcropLayoutBinding((ConstraintLayout) rootView, appBarLayout, container,
          imageViewClose, imageViewCrop, imageViewPlaceholder, mCropView, materialButton90Angle2,
          materialButtonReset2, recyclerViewSize, rotateScrollWheel2, textViewRotate);
    }
    // getResourceName turns the id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
