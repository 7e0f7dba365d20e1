/*
 * ButterKnife binding for MainSnagListActivity that looks up the bottom navigation view by id,
 * stores it in the activity, and clears it again on unbind.
 */
package com.obnono.android.snaglist.features.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainSnagListActivity_ViewBinding implements Unbinder {
  private MainSnagListActivity target;

  public MainSnagListActivity_ViewBinding(MainSnagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSnagListActivity_ViewBinding(MainSnagListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainSnagListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
