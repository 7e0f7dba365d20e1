/*
 * ButterKnife binding for MoreFeaturesFragment. The constructor assigns the view found under
 * moreFeaturesListView to the fragment's listView, and unbind clears it.
 */
package com.obnono.android.snaglist.features.morefeatures.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class MoreFeaturesFragment_ViewBinding implements Unbinder {
  private MoreFeaturesFragment target;

  @UiThread
  public MoreFeaturesFragment_ViewBinding(MoreFeaturesFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no such view or it is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.moreFeaturesListView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MoreFeaturesFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
