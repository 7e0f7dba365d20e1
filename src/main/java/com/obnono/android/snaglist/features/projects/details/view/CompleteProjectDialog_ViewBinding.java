/*
 * Connects CompleteProjectDialog's annotated fields to views found in the dialog's decor view, and
 * routes clicks on its two buttons to onViewClicked. The constructor looks up each required view,
 * casts it to the field's type and installs debouncing click listeners. unbind reverses this by
 * nulling the fields and detaching the listeners. Each instance can be unbound only once.
 */
package com.obnono.android.snaglist.features.projects.details.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.util.view.CustomSignaturePad;

public class CompleteProjectDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CompleteProjectDialog target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View clearSignatureButtonView;

  private View markCompleteButtonView;

  @UiThread
  public CompleteProjectDialog_ViewBinding(CompleteProjectDialog target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteProjectDialog_ViewBinding(final CompleteProjectDialog target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup fail with an error naming the
    // field.
    target.auditedByEditText = Utils.findRequiredViewAsType(source, R.id.auditedByEditText, "field 'auditedByEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearSignatureButton, "field 'clearSignatureButton' and method 'onViewClicked'");
    target.clearSignatureButton = Utils.castView(view, R.id.clearSignatureButton, "field 'clearSignatureButton'", TextView.class);
    clearSignatureButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive right after one is handled, so a
    // quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", CustomSignaturePad.class);
    view = Utils.findRequiredView(source, R.id.markCompleteButton, "field 'markCompleteButton' and method 'onViewClicked'");
    target.markCompleteButton = Utils.castView(view, R.id.markCompleteButton, "field 'markCompleteButton'", TextView.class);
    markCompleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectCompletionStatus = Utils.findRequiredViewAsType(source, R.id.projectCompletionStatus, "field 'projectCompletionStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteProjectDialog target = this.target;
    // A second unbind throws instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auditedByEditText = null;
    target.clearSignatureButton = null;
    target.signaturePad = null;
    target.markCompleteButton = null;
    target.projectCompletionStatus = null;

    // Removing the listeners means the views no longer hold references to the dialog.
    clearSignatureButtonView.setOnClickListener(null);
    clearSignatureButtonView = null;
    markCompleteButtonView.setOnClickListener(null);
    markCompleteButtonView = null;
  }
}
