/*
 * Finishes ShapeActivity with RESULT_OK, returning the clicked index as extra col and the
 * activity's isChanged flag as is_changed.
 */
package app.shape;

import android.app.Activity;
import android.content.Intent;

import com.privevel.artlab.editing.shape.ShapeActivity;

public final class ShapeColorListener implements ShapeAdapter.ShapeClickListener
{
  public final ShapeActivity activity;

  public ShapeColorListener(ShapeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onShapeClick(int index)
  {

    // The result is set before finish so it travels back with the closing activity.
    activity.setResult(Activity.RESULT_OK,
                       new Intent()
                         .putExtra("col", index)
                         .putExtra("is_changed", activity.isChanged));
    activity.finish();
  }
}
