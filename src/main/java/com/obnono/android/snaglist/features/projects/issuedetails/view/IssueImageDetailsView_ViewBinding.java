/*
 * Looks up five child views of an IssueImageDetailsView by id, checks each type and assigns it to
 * its field, then clears those fields in unbind. No click listeners are attached here.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;

public final class IssueImageDetailsView_ViewBinding implements Unbinder {
  private IssueImageDetailsView target;

  @UiThread
  public IssueImageDetailsView_ViewBinding(IssueImageDetailsView target) {
    // The one-argument form searches the view itself as the root.
    this(target, target);
  }

  @UiThread
  public IssueImageDetailsView_ViewBinding(IssueImageDetailsView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so a layout change
    // shows up at bind time.
    target.removePhotoButton = Utils.findRequiredViewAsType(source, R.id.removePhotoButton, "field 'removePhotoButton'", TextView.class);
    target.annotatePhotoButton = Utils.findRequiredViewAsType(source, R.id.annotatePhotoButton, "field 'annotatePhotoButton'", TextView.class);
    target.choosePhotoButton = Utils.findRequiredViewAsType(source, R.id.choosePhotoButton, "field 'choosePhotoButton'", TextView.class);
    target.takePhotoButton = Utils.findRequiredViewAsType(source, R.id.takePhotoButton, "field 'takePhotoButton'", TextView.class);
    target.issueImage = Utils.findRequiredViewAsType(source, R.id.issueImage, "field 'issueImage'", DrawableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueImageDetailsView target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removePhotoButton = null;
    target.annotatePhotoButton = null;
    target.choosePhotoButton = null;
    target.takePhotoButton = null;
    target.issueImage = null;
  }
}
