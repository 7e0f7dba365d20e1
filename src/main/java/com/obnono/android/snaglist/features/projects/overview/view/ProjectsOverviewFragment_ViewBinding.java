/*
 * Connects a ProjectsOverviewFragment to its inflated layout. The constructor finds five views by
 * id, assigns them to the fragment's fields, and attaches debounced click listeners that call the
 * fragment's three @OnClick methods. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.obnono.android.snaglist.features.projects.overview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class ProjectsOverviewFragment_ViewBinding implements Unbinder {
  private ProjectsOverviewFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View doneEditingProjectsView;

  private View editProjectsView;

  private View projectsAddView;

  @UiThread
  public ProjectsOverviewFragment_ViewBinding(final ProjectsOverviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error.
    target.projectsOverviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectsOverviewRecyclerView, "field 'projectsOverviewRecyclerView'", RecyclerView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doneEditingProjectsTextView, "field 'doneEditingProjectsTextView' and method 'onDoneEditingProjectsClicked'");
    target.doneEditingProjectsTextView = Utils.castView(view, R.id.doneEditingProjectsTextView, "field 'doneEditingProjectsTextView'", TextView.class);
    doneEditingProjectsView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneEditingProjectsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.editProjectsTextView, "field 'editProjectsTextView' and method 'onEditProjectsClicked'");
    target.editProjectsTextView = Utils.castView(view, R.id.editProjectsTextView, "field 'editProjectsTextView'", TextView.class);
    editProjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditProjectsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.projectsAddImageView, "field 'projectsAddImageView' and method 'onProjectAddClicked'");
    target.projectsAddImageView = Utils.castView(view, R.id.projectsAddImageView, "field 'projectsAddImageView'", ImageView.class);
    projectsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProjectAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsOverviewFragment target = this.target;
    // Because target is nulled first, a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectsOverviewRecyclerView = null;
    target.toolBarTitle = null;
    target.doneEditingProjectsTextView = null;
    target.editProjectsTextView = null;
    target.projectsAddImageView = null;

    // Removing the listeners keeps clicks on views that outlive the binding from reaching the
    // fragment.
    doneEditingProjectsView.setOnClickListener(null);
    doneEditingProjectsView = null;
    editProjectsView.setOnClickListener(null);
    editProjectsView = null;
    projectsAddView.setOnClickListener(null);
    projectsAddView = null;
  }
}
