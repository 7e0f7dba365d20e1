/*
 * Connects the fragment's fields and click handlers to a root view. Seven fields are looked up by
 * id with type checks. Both back controls get debounced listeners that forward to onViewClicked.
 * unbind undoes all of this once, nulling the fields and removing the listeners, and a second call
 * throws.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class IssueDetailsFragment_ViewBinding implements Unbinder {
  private IssueDetailsFragment target;

  /**
   * Kept so unbind can remove the listeners from the same views they were set on.
   */
  private View toolbarBackButtonView;

  private View goBackToProjectsView;

  public IssueDetailsFragment_ViewBinding(final IssueDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.issueTitleEditText = Utils.findRequiredViewAsType(source, R.id.issueTitleEditText, "field 'issueTitleEditText'", EditText.class);
    target.issueAssignedToEditText = Utils.findRequiredViewAsType(source, R.id.issueAssignedToEditText, "field 'issueAssignedToEditText'", EditText.class);
    target.issueCommentsEditText = Utils.findRequiredViewAsType(source, R.id.issueCommentsEditText, "field 'issueCommentsEditText'", EditText.class);
    target.issueCompleteSwitch = Utils.findRequiredViewAsType(source, R.id.issueCompleteSwitch, "field 'issueCompleteSwitch'", Switch.class);
    target.imagesPager = Utils.findRequiredViewAsType(source, R.id.imagesPager, "field 'imagesPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_to_projects, "method 'onViewClicked'");
    goBackToProjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDetailsFragment target = this.target;
    // target also serves as the bound flag: clearing it first makes any later unbind fail instead
    // of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's toolbarTitle check in fillIssueInformation detects.
    target.toolbarTitle = null;
    target.issueTitleEditText = null;
    target.issueAssignedToEditText = null;
    target.issueCommentsEditText = null;
    target.issueCompleteSwitch = null;
    target.imagesPager = null;
    target.dotsIndicator = null;

    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToProjectsView.setOnClickListener(null);
    goBackToProjectsView = null;
  }
}
