/*
 * Binds the settings fragment's views and click handlers, and later undoes that binding. The
 * constructor looks up each view by id in the inflated layout and assigns the fragment's nine view
 * fields. It also gives five clickable views a debouncing listener that forwards to onViewClicked,
 * keeping references to those five views so unbind can detach their listeners. unbind clears the
 * fragment's view fields and the listeners, and may be called only once.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class ProjectSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind call is detected.
   */
  private ProjectSettingsFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the four view fields below serve the same
   * purpose.
   */
  private View removePhotoButtonView;

  private View choosePhotoButtonView;

  private View toolbarBackButtonView;

  private View goBackToProjectsView;

  private View takePhotoButtonView;

  public ProjectSettingsFragment_ViewBinding(ProjectSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an id missing from the layout fails with a message naming the
    // field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.projectImage = Utils.findRequiredViewAsType(source, R.id.projectImage, "field 'projectImage'", ImageView.class);
    target.projectTitleEditText = Utils.findRequiredViewAsType(source, R.id.projectTitleEditText, "field 'projectTitleEditText'", EditText.class);
    target.projectReferenceEditText = Utils.findRequiredViewAsType(source, R.id.projectReferenceEditText, "field 'projectReferenceEditText'", EditText.class);
    target.projectClientNameEditText = Utils.findRequiredViewAsType(source, R.id.projectClientNameEditText, "field 'projectClientNameEditText'", EditText.class);
    target.projectDatePicker = Utils.findRequiredViewAsType(source, R.id.projectDatePicker, "field 'projectDatePicker'", DatePicker.class);
    target.projectCommentsEditText = Utils.findRequiredViewAsType(source, R.id.projectCommentsEditText, "field 'projectCommentsEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.removePhotoButton, "field 'removePhotoButton' and method 'onViewClicked'");
    target.removePhotoButton = Utils.castView(view, R.id.removePhotoButton, "field 'removePhotoButton'", TextView.class);
    removePhotoButtonView = view;
    // All five listeners route to the single onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choosePhotoButton, "field 'choosePhotoButton' and method 'onViewClicked'");
    target.choosePhotoButton = Utils.castView(view, R.id.choosePhotoButton, "field 'choosePhotoButton'", TextView.class);
    choosePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, go-back and take-photo views are bound for clicks only; the fragment has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_to_projects, "method 'onViewClicked'");
    goBackToProjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoButton, "method 'onViewClicked'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSettingsFragment target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.toolbarTitle = null;
    target.projectImage = null;
    target.projectTitleEditText = null;
    target.projectReferenceEditText = null;
    target.projectClientNameEditText = null;
    target.projectDatePicker = null;
    target.projectCommentsEditText = null;
    target.removePhotoButton = null;
    target.choosePhotoButton = null;

    // Detaching the listeners stops clicks from reaching the fragment after it has been unbound.
    removePhotoButtonView.setOnClickListener(null);
    removePhotoButtonView = null;
    choosePhotoButtonView.setOnClickListener(null);
    choosePhotoButtonView = null;
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToProjectsView.setOnClickListener(null);
    goBackToProjectsView = null;
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
  }
}
