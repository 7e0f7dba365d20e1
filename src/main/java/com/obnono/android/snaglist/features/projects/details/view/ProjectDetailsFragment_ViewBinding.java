package com.obnono.android.snaglist.features.projects.details.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

/**
 * Binds the toolbar title, the issue list and nine click targets that all call onViewClicked.
 * unbind releases them.
 */
public class ProjectDetailsFragment_ViewBinding implements Unbinder {
  private ProjectDetailsFragment target;

  private View view7f0a0190;

  private View view7f0a0045;

  private View view7f0a0046;

  private View view7f0a00ae;

  private View view7f0a018e;

  private View view7f0a022a;

  private View view7f0a00d2;

  private View view7f0a007d;

  private View view7f0a018b;

  @UiThread
  public ProjectDetailsFragment_ViewBinding(final ProjectDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.issuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.issuesRecyclerView, "field 'issuesRecyclerView'", RecyclerView.class);
    // Buttons bound by method only get no fragment field. Each view is still kept here so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.projectSettingsButton, "method 'onViewClicked'");
    view7f0a0190 = view;
    // Every click goes to the one onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIssueButton, "method 'onViewClicked'");
    view7f0a0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addMultipleIssuesButton, "method 'onViewClicked'");
    view7f0a0046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editIssuesButton, "method 'onViewClicked'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectPrintButton, "method 'onViewClicked'");
    view7f0a018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this view and toolbar_back_button lead to presenter.onBackClicked.
    view = Utils.findRequiredView(source, R.id.go_back_to_projects, "method 'onViewClicked'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeProject, "method 'onViewClicked'");
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectExportButton, "method 'onViewClicked'");
    view7f0a018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on these fields are null, which is why setTitle checks toolbarTitle.
    target.toolbarTitle = null;
    target.issuesRecyclerView = null;

    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;
    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
    view7f0a0046.setOnClickListener(null);
    view7f0a0046 = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a018e.setOnClickListener(null);
    view7f0a018e = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
    view7f0a018b.setOnClickListener(null);
    view7f0a018b = null;
  }
}
