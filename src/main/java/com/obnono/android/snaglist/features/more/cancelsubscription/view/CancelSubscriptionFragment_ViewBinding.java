/*
 * Connects a CancelSubscriptionFragment to its inflated views. The constructor looks up the
 * description text view and the two back controls in the source view. It stores the text view in
 * the fragment and gives each control a debouncing click listener that forwards to onViewClicked.
 * unbind undoes all of this and may run only once, because target doubles as the bound flag.
 */
package com.obnono.android.snaglist.features.more.cancelsubscription.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class CancelSubscriptionFragment_ViewBinding implements Unbinder {
  private CancelSubscriptionFragment target;

  private View toolbarBackButtonView;

  private View goBackToMoreView;

  public CancelSubscriptionFragment_ViewBinding(final CancelSubscriptionFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.subscriptionDesc = Utils.findRequiredViewAsType(source, R.id.subscriptionDesc, "field 'subscriptionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap triggers onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_to_more, "method 'onViewClicked'");
    goBackToMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelSubscriptionFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionDesc = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToMoreView.setOnClickListener(null);
    goBackToMoreView = null;
  }
}
