/*
 * Shows and edits one project's settings: title, reference, client, date, comments and photo. The
 * project id travels in the fragment arguments. onResume asks the presenter to load the project
 * and render it through fillProjectInformation, and onPause hands the current form values back to
 * be saved, so edits are saved every time the screen pauses. Choosing or taking a photo goes
 * through an image picker activity whose result comes back in onActivityResult, while removal
 * sends a null path to the presenter. Dependencies are injected in onCreate, and views are bound
 * in onCreateView and released in onDestroy.
 */
package com.obnono.android.snaglist.features.projects.projectsettings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.projectsettings.ProjectSettings;
import com.obnono.android.snaglist.features.projects.projectsettings.injection.ProjectSettingsModule;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.RootDirectory;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectSettingsFragment extends BaseFragment implements ProjectSettings.View {

    /**
     * Request code shared by both picker launches and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PICKER = 2334;
    private static final String PROJECT_KEY_BUNDLE = "project_key_bundle";
    private Unbinder unbinder;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.projectImage)
    ImageView projectImage;
    @BindView(R.id.projectTitleEditText)
    EditText projectTitleEditText;
    @BindView(R.id.projectReferenceEditText)
    EditText projectReferenceEditText;
    @BindView(R.id.projectClientNameEditText)
    EditText projectClientNameEditText;
    @BindView(R.id.projectDatePicker)
    DatePicker projectDatePicker;
    @BindView(R.id.projectCommentsEditText)
    EditText projectCommentsEditText;
    @BindView(R.id.removePhotoButton)
    TextView removePhotoButton;
    @BindView(R.id.choosePhotoButton)
    TextView choosePhotoButton;


    @Inject
    ProjectSettings.Presenter presenter;

    @Inject
    ImageLoadingService imageLoadingService;

    private UUID projectId;

    /**
     * Only the id goes into the arguments, as a Serializable UUID; the presenter reloads the
     * project itself from that id.
     */
    public static ProjectSettingsFragment newInstance(Project project) {
        ProjectSettingsFragment fragment = new ProjectSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROJECT_KEY_BUNDLE, project.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which calls the injected presenter.
        injectDependencies();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A missing id fails fast with the exception below instead of loading nothing.
        projectId = (UUID) getArguments().getSerializable(PROJECT_KEY_BUNDLE);
        if (projectId == null) {
            throw new IllegalArgumentException("No project id passed to this fragment. Use the newInstance() method for creating instances of this fragment.");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the project is reloaded and the form refilled each time the
        // screen returns.
        presenter.onCreated(this.projectId);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Form values are read here while the bound views still exist; they are unbound only in
        // onDestroy.
        presenter.viewWillPause(createCurrentValues());
    }

    /**
     * Builds a detached Project that holds only the form fields, with no id or image path. The
     * interactor copies these values onto its own loaded project.
     */
    private Project createCurrentValues() {
        Project p = new Project();
        p.setTitle(projectTitleEditText.getText().toString());
        p.setReference(projectReferenceEditText.getText().toString());
        p.setDate(getDateFromDatePicker(projectDatePicker));
        p.setClientName(projectClientNameEditText.getText().toString());
        p.setComments(projectCommentsEditText.getText().toString());
        return p;
    }

    /**
     * The parent fragment is cast to ProjectsWrapper.View, so this fragment must be hosted in a
     * parent that implements it, or the cast throws.
     */
    private void injectDependencies() {
        SnagListApp
                .getInstance()
                .getApplicationComponent()
                .plus(new ProjectSettingsModule(this, (ProjectsWrapper.View) getParentFragment()))
                .inject(this);
    }

    @Override
    public void fillProjectInformation(Project project) {
        // The toolbar shows the title as stored, while the edit text below shows it with slashes
        // turned into dashes.
        this.toolbarTitle.setText(project.getTitle());

        this.projectTitleEditText.setText(project.getTitle().replaceAll("/", "-"));
        this.projectReferenceEditText.setText(project.getReference());
        this.projectClientNameEditText.setText(project.getClientName());
        this.projectCommentsEditText.setText(project.getComments());

        // project date picker
        if (project.getDate() != null) {
            // Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects, so no
            // offset is needed. With no date, the picker keeps whatever value it already has.
            Calendar cal = Calendar.getInstance();
            cal.setTime(project.getDate());
            this.projectDatePicker.updateDate(
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }

        // project image
        this.imageLoadingService.loadInto(
                project.getImagePath(), -1, this.projectImage);

        // choose and remove photo
        boolean hasImage = project.getImagePath() != null;
        // Exactly one of the remove and choose buttons is visible: remove when an image path
        // exists, choose otherwise.
        removePhotoButton.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        choosePhotoButton.setVisibility(hasImage ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listeners that were set up in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.takePhotoButton, R.id.go_back_to_projects, R.id.removePhotoButton, R.id.toolbar_back_button, R.id.choosePhotoButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_button:
            case R.id.go_back_to_projects:
                presenter.onBackClicked();
                break;
            case R.id.removePhotoButton:
                // A null path means removal. The presenter forwards it without delay, and the
                // interactor deletes the stored file and clears the path.
                presenter.onProjectImageSelected(null);
                break;
            case R.id.choosePhotoButton:
                choosePhotoForProject();
                break;
            case R.id.takePhotoButton:
                takePhotoForProject();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and null data all go to the superclass unchanged.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first image in the returned list is used.
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            presenter.onProjectImageSelected(
                    convertToCacheUri(images.get(0).getUri()).getPath());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void choosePhotoForProject() {

        // Opens the picker for choosing an existing photo; its result arrives in onActivityResult
        // under REQUEST_CODE_PICKER.
        ImagePickerConfig config = new ImagePickerConfig("#303F9F", false, "#3F51B5", "#FFFFFF", "#FFFFFF", "#bfd2e5", "#009688", "#1976D2", false, false, true, false, false, 1, new GridCount(2, 4), new GridCount(3, 5), null, null, getString(R.string.select_project_photo), null, RootDirectory.DCIM, null, false, new ArrayList<>());
        config.initDefaultValues(requireContext());
        Intent intent = ImagePickerLauncher.Companion.createIntent(requireContext(), config);
        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    private void takePhotoForProject() {
        // Same launch as choosePhotoForProject but with a different picker configuration. Both
        // results are handled identically in onActivityResult.
        ImagePickerConfig config = new ImagePickerConfig("#000000", false, "#3F51B5", "#FFFFFF", "#FFFFFF", "#bfd2e5", "#009688", "#1976D2", true, false, false, false, false, 1, new GridCount(2, 4), new GridCount(3, 5), null, null, null, null, RootDirectory.DCIM, null, false, new ArrayList<>());
        config.initDefaultValues(requireContext());
        Intent intent = ImagePickerLauncher.Companion.createIntent(requireContext(), config);
        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    /**
     * DatePicker months are zero-based like Calendar's, so index 0 is January in both. Only year,
     * month and day are set, so the time-of-day fields keep the current clock time.
     */
    private Date getDateFromDatePicker(DatePicker datePicker) {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }
}
