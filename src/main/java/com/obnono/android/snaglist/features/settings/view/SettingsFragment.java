/*
 * Displays and edits the settings. onCreate injects the presenter and image loader. onCreateView
 * then binds the controls, wires the logo picker and asks the presenter to load, and the presenter
 * answers through updateViewWithUserDefaults. Tapping the logo opens an image picker. The chosen
 * image's path goes to the presenter, which feeds the returned settings back through the same
 * update method. Besides the controls, the only state kept is the last loaded UserDefaults, which
 * also supplies the logo path when saving.
 */
package com.obnono.android.snaglist.features.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.settings.Settings;
import com.obnono.android.snaglist.features.settings.injection.SettingsModule;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.RootDirectory;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows the settings screen. The presenter loads values into the controls, and once loaded the
 * controls are read back into a new UserDefaults on pause.
 */
public class SettingsFragment extends BaseFragment implements Settings.View {

    private static final String TAG = "SettingsFragment";

    /**
     * Ties the picker's result in onActivityResult back to the launch in setupViewListeners;
     * results with any other code fall through to the superclass.
     */
    private static final int REQUEST_CODE_PICKER = 12345;

    @Inject
    Settings.Presenter presenter;
    @Inject
    ImageLoadingService imageLoadingService;

    private Unbinder unbinder;

    /**
     * Set by updateViewWithUserDefaults and null until the first load succeeds, which is what
     * onPause checks. It also holds the logo path, since no control stores it.
     */
    private UserDefaults userDefaults;

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by the unbinder in onDestroyView, so
     * these controls are only usable between those two calls.
     */
    @BindView(R.id.savePhotosGallerySwitch) Switch savePhotosGallerySwitch;
    @BindView(R.id.timestampPdfImagesSwitch) Switch timestampPdfImagesSwitch;
    @BindView(R.id.includePageNumberSwitch) Switch includePageNumberSwitch;
    @BindView(R.id.issueOpenPickerSwitch) Switch openPickerInIssueSwitch;
    @BindView(R.id.saveImageCropSqaure) Switch saveImageCropSqaure;
    @BindView(R.id.pdfImageQualitySeekBar) SeekBar pdfImageQualitySeekBar;

    @BindView(R.id.companyLogoImageView) ImageView companyLogoImageView;

    @BindView(R.id.companyNameEditText) EditText companyNameEditText;
    @BindView(R.id.companyAuditorEditText) EditText companyAuditorEditText;
    @BindView(R.id.singleIdentifierEditText) EditText singleIdentifierEditText;
    @BindView(R.id.pluralIdentifierEditText) EditText pluralIdentifierEditText;
    @BindView(R.id.pdfSpecifierEditText) EditText pdfSpecifierEditText;
    @BindView(R.id.preparedForEditText) EditText preparedForEditText;
    @BindView(R.id.assignedToEditText) EditText assignedToEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which calls presenter.onCreated.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binding must come first: setupViewListeners uses companyLogoImageView, and the load
        // started by presenter.onCreated fills the controls when it succeeds.
        unbinder = ButterKnife.bind(this, view);
        setupViewListeners();
        presenter.onCreated();
        return view;
    }

    private void setupViewListeners() {
        companyLogoImageView.setOnClickListener(view -> {
            // A new config is built on every tap, and initDefaultValues must run on it with a
            // context before the launch intent is created.
            ImagePickerConfig config = new ImagePickerConfig(
                    "#303F9F", false, "#3F51B5", "#FFFFFF", "#FFFFFF",
                    "#bfd2e5", "#009688", "#1976D2", false, true, true,
                    false, true, 1, new GridCount(2, 4),
                    new GridCount(3, 5), null, null, getString(R.string.select_company_logo),
                    null, RootDirectory.DCIM, null, false, new ArrayList<>()
            );
            config.initDefaultValues(requireContext());
            startActivityForResult(ImagePickerLauncher.Companion.createIntent(requireContext(), config), REQUEST_CODE_PICKER);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imagePickerIntent) {
        // Handles only a successful return with data from this fragment's own picker launch;
        // anything else, including a cancelled pick, goes to the superclass.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && imagePickerIntent != null) {
            // Only the first selected image is used; its Uri goes through convertToCacheUri, and
            // only the resulting path string reaches the presenter.
            ArrayList<Image> images = imagePickerIntent.getParcelableArrayListExtra("ImagePickerImages");
            presenter.onNewCompanyImageSelected(convertToCacheUri(images.get(0).getUri()).getPath());
        } else {
            super.onActivityResult(requestCode, resultCode, imagePickerIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once the stored settings are shown, every pause saves whatever the controls hold at that
        // moment. Before that, the controls hold no settings to save.
        if (userDefaults != null) {
            presenter.viewWillPause();
        }
    }

    @Override
    public UserDefaults getCurrentSettingsValues() {
        // Fields without a control here keep a new instance's values: the print sizes and theme
        // stay null, and includePhotosInPrint, includeCommentsInPrint,
        // includeCompletedIssuesInPrint and supportCyrillic stay false.
        UserDefaults currentDefaults = new UserDefaults();
        currentDefaults.setSavePhotosToGallery(savePhotosGallerySwitch.isChecked());
        currentDefaults.setSaveImageCropSquare(saveImageCropSqaure.isChecked());
        currentDefaults.setTimeStampPdfImages(timestampPdfImagesSwitch.isChecked());
        currentDefaults.setIncludePageNumbers(includePageNumberSwitch.isChecked());
        // Seek bar progress passes through setPdfImageQuality, which clamps it into 0..100.
        currentDefaults.setPdfImageQuality(pdfImageQualitySeekBar.getProgress());
        // This needs userDefaults to be loaded already, which onPause checks before it triggers
        // the save.
        currentDefaults.setCompanyLogoImagePath(userDefaults.getCompanyLogoImagePath());
        // Text is copied out as a String, so a blank field is saved as an empty string, not null.
        currentDefaults.setCompanyName(companyNameEditText.getText().toString());
        currentDefaults.setCompanyAuditor(companyAuditorEditText.getText().toString());
        currentDefaults.setSingleIdentifier(singleIdentifierEditText.getText().toString());
        currentDefaults.setPluralIdentifier(pluralIdentifierEditText.getText().toString());
        currentDefaults.setPdfSpecifierIdentifier(pdfSpecifierEditText.getText().toString());
        currentDefaults.setPreparedForIdentifier(preparedForEditText.getText().toString());
        currentDefaults.setAssignedToIdentifier(assignedToEditText.getText().toString());
        currentDefaults.setOpenImagePickerOnCreate(openPickerInIssueSwitch.isChecked());
        return currentDefaults;
    }

    @Override
    public void updateViewWithUserDefaults(UserDefaults userDefaults) {
        // Stored before filling the controls so later saves can take the logo path from it.
        this.userDefaults = userDefaults;
        savePhotosGallerySwitch.setChecked(userDefaults.isSavePhotosToGallery());
        timestampPdfImagesSwitch.setChecked(userDefaults.isTimeStampPdfImages());
        includePageNumberSwitch.setChecked(userDefaults.isIncludePageNumbers());
        pdfImageQualitySeekBar.setProgress(userDefaults.getPdfImageQuality());
        imageLoadingService.loadInto(userDefaults.getCompanyLogoImagePath(), R.drawable.add, companyLogoImageView);
        companyNameEditText.setText(userDefaults.getCompanyName());
        companyAuditorEditText.setText(userDefaults.getCompanyAuditor());
        singleIdentifierEditText.setText(userDefaults.getSingleIdentifier());
        pluralIdentifierEditText.setText(userDefaults.getPluralIdentifier());
        pdfSpecifierEditText.setText(userDefaults.getPdfSpecifierIdentifier());
        preparedForEditText.setText(userDefaults.getPreparedForIdentifier());
        assignedToEditText.setText(userDefaults.getAssignedToIdentifier());
        openPickerInIssueSwitch.setChecked(userDefaults.isOpenImagePickerOnCreate());
        saveImageCropSqaure.setChecked(userDefaults.isSaveImageCropSquare());
    }

    private void injectDependencies() {
        // Builds the settings subcomponent with this fragment passed to SettingsModule, then fills
        // the @Inject fields presenter and imageLoadingService.
        SnagListApp.getInstance().getApplicationComponent()
                .plus(new SettingsModule(this))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the control fields stay null until the next onCreateView binds them again.
        unbinder.unbind();
    }
}
