/*
 * Links SettingsFragment's @BindView fields to the views of an inflated layout and clears them
 * again later. The constructor looks up each of the fourteen ids under source and casts the result
 * to its field's type. unbind nulls the same fourteen fields and drops the target, so a second
 * unbind throws. ButterKnife.bind returns an Unbinder like this one, which the fragment keeps and
 * calls from onDestroyView.
 */
package com.obnono.android.snaglist.features.settings.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnono.android.snaglist.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses the null to detect a
   * repeated call.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // its view has another type, so the layout and these fields must stay in step.
    target.savePhotosGallerySwitch = Utils.findRequiredViewAsType(source, R.id.savePhotosGallerySwitch, "field 'savePhotosGallerySwitch'", Switch.class);
    target.timestampPdfImagesSwitch = Utils.findRequiredViewAsType(source, R.id.timestampPdfImagesSwitch, "field 'timestampPdfImagesSwitch'", Switch.class);
    target.includePageNumberSwitch = Utils.findRequiredViewAsType(source, R.id.includePageNumberSwitch, "field 'includePageNumberSwitch'", Switch.class);
    // The id name differs from the field here: R.id.issueOpenPickerSwitch feeds
    // openPickerInIssueSwitch.
    target.openPickerInIssueSwitch = Utils.findRequiredViewAsType(source, R.id.issueOpenPickerSwitch, "field 'openPickerInIssueSwitch'", Switch.class);
    target.pdfImageQualitySeekBar = Utils.findRequiredViewAsType(source, R.id.pdfImageQualitySeekBar, "field 'pdfImageQualitySeekBar'", SeekBar.class);
    target.companyLogoImageView = Utils.findRequiredViewAsType(source, R.id.companyLogoImageView, "field 'companyLogoImageView'", ImageView.class);
    target.companyNameEditText = Utils.findRequiredViewAsType(source, R.id.companyNameEditText, "field 'companyNameEditText'", EditText.class);
    target.companyAuditorEditText = Utils.findRequiredViewAsType(source, R.id.companyAuditorEditText, "field 'companyAuditorEditText'", EditText.class);
    target.singleIdentifierEditText = Utils.findRequiredViewAsType(source, R.id.singleIdentifierEditText, "field 'singleIdentifierEditText'", EditText.class);
    target.pluralIdentifierEditText = Utils.findRequiredViewAsType(source, R.id.pluralIdentifierEditText, "field 'pluralIdentifierEditText'", EditText.class);
    target.pdfSpecifierEditText = Utils.findRequiredViewAsType(source, R.id.pdfSpecifierEditText, "field 'pdfSpecifierEditText'", EditText.class);
    target.preparedForEditText = Utils.findRequiredViewAsType(source, R.id.preparedForEditText, "field 'preparedForEditText'", EditText.class);
    target.assignedToEditText = Utils.findRequiredViewAsType(source, R.id.assignedToEditText, "field 'assignedToEditText'", EditText.class);
    target.saveImageCropSqaure = Utils.findRequiredViewAsType(source, R.id.saveImageCropSqaure, "field 'saveImageCropSqaure'", Switch.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled through it.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.savePhotosGallerySwitch = null;
    target.timestampPdfImagesSwitch = null;
    target.includePageNumberSwitch = null;
    target.openPickerInIssueSwitch = null;
    target.pdfImageQualitySeekBar = null;
    target.companyLogoImageView = null;
    target.companyNameEditText = null;
    target.companyAuditorEditText = null;
    target.singleIdentifierEditText = null;
    target.pluralIdentifierEditText = null;
    target.pdfSpecifierEditText = null;
    target.preparedForEditText = null;
    target.assignedToEditText = null;
    target.saveImageCropSqaure = null;
  }
}
