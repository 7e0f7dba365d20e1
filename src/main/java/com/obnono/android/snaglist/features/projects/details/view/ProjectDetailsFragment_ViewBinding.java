/*
 * Binds ProjectDetailsFragment's toolbar title and issues list fields to views in the given root.
 * It also attaches debounced click listeners that send taps on nine controls to onViewClicked.
 * Only those two views become fields on the fragment; the nine buttons are held here just so
 * unbind can detach their listeners. unbind clears the fields and listeners once and throws if it
 * is called again.
 */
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

public class ProjectDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private ProjectDetailsFragment target;

  private View projectSettingsButtonView;

  private View addIssueButtonView;

  private View addMultipleIssuesButtonView;

  private View editIssuesButtonView;

  private View projectPrintButtonView;

  private View toolbarBackButtonView;

  private View goBackToProjectsView;

  private View completeProjectView;

  private View projectExportButtonView;

  /**
   * Takes the inflated fragment view as the source, and every id below must be present in that
   * layout.
   */
  @UiThread
  public ProjectDetailsFragment_ViewBinding(final ProjectDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.issuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.issuesRecyclerView, "field 'issuesRecyclerView'", RecyclerView.class);
    // Buttons with no field are looked up only to install the listener; the description names the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.projectSettingsButton, "method 'onViewClicked'");
    projectSettingsButtonView = view;
    // Every listener calls the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIssueButton, "method 'onViewClicked'");
    addIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addMultipleIssuesButton, "method 'onViewClicked'");
    addMultipleIssuesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editIssuesButton, "method 'onViewClicked'");
    editIssuesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectPrintButton, "method 'onViewClicked'");
    projectPrintButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_to_projects, "method 'onViewClicked'");
    goBackToProjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeProject, "method 'onViewClicked'");
    completeProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectExportButton, "method 'onViewClicked'");
    projectExportButtonView = view;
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
    // A second call throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, toolbarTitle is null, which the fragment's setTitle checks for.
    target.toolbarTitle = null;
    target.issuesRecyclerView = null;

    // Detaching each listener drops the reference that the view held to the fragment.
    projectSettingsButtonView.setOnClickListener(null);
    projectSettingsButtonView = null;
    addIssueButtonView.setOnClickListener(null);
    addIssueButtonView = null;
    addMultipleIssuesButtonView.setOnClickListener(null);
    addMultipleIssuesButtonView = null;
    editIssuesButtonView.setOnClickListener(null);
    editIssuesButtonView = null;
    projectPrintButtonView.setOnClickListener(null);
    projectPrintButtonView = null;
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToProjectsView.setOnClickListener(null);
    goBackToProjectsView = null;
    completeProjectView.setOnClickListener(null);
    completeProjectView = null;
    projectExportButtonView.setOnClickListener(null);
    projectExportButtonView = null;
  }
}
