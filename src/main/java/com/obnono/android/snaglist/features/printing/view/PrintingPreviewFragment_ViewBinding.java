/*
 * Binds the views of a printing preview layout to fields of a PrintingPreviewFragment and sends
 * clicks on four of those views to the fragment's onViewClicked. The constructor looks up each
 * view by id under the given root, casts it where the field is typed, and installs debounced click
 * listeners. It keeps the four clickable views in this object so that unbind can detach their
 * listeners. unbind clears the fragment's fields and those listeners, and it works only once per
 * binding.
 */
package com.obnono.android.snaglist.features.printing.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class PrintingPreviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private PrintingPreviewFragment target;

  /**
   * This field and the three clickable views below it are held only so unbind can remove their
   * listeners. Nothing else in this class reads them.
   */
  private View goBackToProjectsView;

  private View toolbarBackButtonView;

  private View themeSelectorView;

  private View shareButtonView;

  /**
   * source is the root under which every id is looked up. The quoted descriptions name the field
   * or method that needs each view, and they appear in the error raised when a required view
   * cannot be found.
   */
  public PrintingPreviewFragment_ViewBinding(final PrintingPreviewFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view in turn.
    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pdfLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pdfLoadingProgress, "field 'pdfLoadingProgress'", ProgressBar.class);
    target.includePhotosSwitch = Utils.findRequiredViewAsType(source, R.id.includePhotosSwitch, "field 'includePhotosSwitch'", Switch.class);
    target.includeCyrillicSupportSwitch = Utils.findRequiredViewAsType(source, R.id.includeCyrillicSupport, "field 'includeCyrillicSupportSwitch'", Switch.class);
    target.photosSizeMultiSelect = Utils.findRequiredViewAsType(source, R.id.photosSizeMultiSelect, "field 'photosSizeMultiSelect'", MultiStateToggleButton.class);
    target.textSizeMultiSelect = Utils.findRequiredViewAsType(source, R.id.textSizeMultiSelect, "field 'textSizeMultiSelect'", MultiStateToggleButton.class);
    target.includeCommentsSwitch = Utils.findRequiredViewAsType(source, R.id.includeCommentsSwitch, "field 'includeCommentsSwitch'", Switch.class);
    target.includeCompletedIssuesSwitch = Utils.findRequiredViewAsType(source, R.id.includeCompletedIssuesSwitch, "field 'includeCompletedIssuesSwitch'", Switch.class);
    target.shareLoadingProgress = Utils.findRequiredViewAsType(source, R.id.shareLoadingProgress, "field 'shareLoadingProgress'", ProgressBar.class);
    // share_button is the only view bound both to a fragment field and to a click handler, so it
    // is stored on the fragment and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = view;
    shareButtonView = view;
    // The debouncing listener filters rapid repeated taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners pass the clicked view itself, which leaves it to onViewClicked to
        // tell the four views apart.
        target.onViewClicked(clicked);
      }
    });
    target.selectedThemeTextView = Utils.findRequiredViewAsType(source, R.id.selectedThemeText, "field 'selectedThemeTextView'", TextView.class);
    // The back button, go-back-to-projects and theme selector views are bound only for clicks, so
    // the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onViewClicked'");
    toolbarBackButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.themeSelector, "method 'onViewClicked'");
    themeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be nulled first, which marks the binding as
    // cleared before any other work.
    PrintingPreviewFragment target = this.target;
    // Calling unbind a second time fails here instead of acting on a fragment that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.pdfLoadingProgress = null;
    target.includePhotosSwitch = null;
    target.includeCyrillicSupportSwitch = null;
    target.photosSizeMultiSelect = null;
    target.textSizeMultiSelect = null;
    target.includeCommentsSwitch = null;
    target.includeCompletedIssuesSwitch = null;
    target.shareLoadingProgress = null;
    target.shareButton = null;
    target.selectedThemeTextView = null;

    // Each anonymous listener captures the fragment through target. Removing the listeners stops
    // these views from keeping the fragment reachable.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
    goBackToProjectsView.setOnClickListener(null);
    goBackToProjectsView = null;
    themeSelectorView.setOnClickListener(null);
    themeSelectorView = null;
  }
}
