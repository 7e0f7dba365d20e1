/*
 * Wires four subscription-dialog buttons to click handlers on the dialog, keeping each view so
 * unbind() can detach its listener later. The one-argument constructor looks the buttons up in the
 * dialog window's decor view; the other takes any root view.
 */
package com.obnono.android.snaglist.util.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public final class IapDialog_ViewBinding implements Unbinder {
  private IapDialog target;

  private View monthlyView;

  private View sixMonthsView;

  private View annualView;

  private View cancelView;

  public IapDialog_ViewBinding(IapDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IapDialog_ViewBinding(final IapDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is not found under source, and the quoted text names the
    // handler in that error. The debouncing listener drops clicks that arrive too soon after an
    // earlier one.
    view = Utils.findRequiredView(source, R.id.monthlySubButton, "method 'onMonthlyClick'");
    monthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMonthlyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.biannualSubButton, "method 'onSixMontsSubscriptionClick'");
    sixMonthsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSixMontsSubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.annualSubButton, "method 'onAnnualSubscriptionClick'");
    annualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnnualSubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelSubButton, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Binding is single-use: target doubles as the bound flag, so a second unbind() throws instead
    // of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    monthlyView.setOnClickListener(null);
    monthlyView = null;
    sixMonthsView.setOnClickListener(null);
    sixMonthsView = null;
    annualView.setOnClickListener(null);
    annualView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
