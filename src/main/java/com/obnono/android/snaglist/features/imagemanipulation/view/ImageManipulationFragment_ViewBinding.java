/*
 * Looks up the fragment's views in the inflated layout, assigns them to its fields, and sends
 * clicks on three views to onViewClicked. unbind reverses all of this exactly once. It keeps the
 * clickable views so their listeners can be detached later.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class ImageManipulationFragment_ViewBinding implements Unbinder {
  private ImageManipulationFragment target;

  private View goBackToProjectsView;

  private View toolbarBackButtonView;

  private View trashIconView;

  public ImageManipulationFragment_ViewBinding(final ImageManipulationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time, not later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mainIssueImage = Utils.findRequiredViewAsType(source, R.id.mainIssueImage, "field 'mainIssueImage'", DrawableImageView.class);
    target.imageDrawingTools = Utils.findRequiredViewAsType(source, R.id.imageDrawingTools, "field 'imageDrawingTools'", ImageManipulationToolsGroupLayout.class);
    target.imageDrawingColors = Utils.findRequiredViewAsType(source, R.id.imageDrawingColors, "field 'imageDrawingColors'", ColorsGroupLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_to_projects, "method 'onViewClicked'");
    goBackToProjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trashIcon, "method 'onViewClicked'");
    trashIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ImageManipulationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the IllegalStateException check above
    // catches any later call.
    this.target = null;

    target.toolbarTitle = null;
    target.mainIssueImage = null;
    target.imageDrawingTools = null;
    target.imageDrawingColors = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToProjectsView.setOnClickListener(null);
    goBackToProjectsView = null;
    trashIconView.setOnClickListener(null);
    trashIconView = null;
  }
}
