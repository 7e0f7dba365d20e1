/*
 * Shows and edits one issue. The fragment reads the issue id, project id and a new-issue flag from
 * its arguments and asks the presenter to load them on every resume. When the presenter calls back
 * with the issue, it fills the text fields, completion switch and image pager. On pause or a back
 * click it packs the current field values into an Issue for the presenter. Image slots in the
 * pager report clicks through the adapter callback, and a choose or take click records the slot
 * index before opening the image picker, whose result returns in onActivityResult for that slot.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.projects.issuedetails.IssueDetails;
import com.obnono.android.snaglist.features.projects.issuedetails.injection.IssueDetailsModule;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.RootDirectory;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the pager adapter's callback, so it takes data from the
 * presenter and sends each image slot's clicks back to it.
 */
public class IssueDetailsFragment extends BaseFragment implements IssueDetails.View, PagerAdapter.Callback {

    private static final String ISSUE_KEY_BUNDLE = "ISSUE_key_bundle";
    private static final String PROJECT_KEY_BUNDLE = "project_key_bundle";
    private static final String ISSUE_IS_NEW = "issue_is_new";
    /**
     * Marks picker launches so onActivityResult can tell their results apart from others; the
     * gallery and camera launches share it.
     */
    private static final int REQUEST_CODE_PICKER = 5564;

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.issueTitleEditText) EditText issueTitleEditText;
    @BindView(R.id.issueAssignedToEditText) EditText issueAssignedToEditText;
    @BindView(R.id.issueCommentsEditText) EditText issueCommentsEditText;
    @BindView(R.id.issueCompleteSwitch) Switch issueCompleteSwitch;
    @BindView(R.id.imagesPager) ViewPager imagesPager;
    @BindView(R.id.dots_indicator) DotsIndicator dotsIndicator;

    /**
     * Set in onCreate through injectDependencies, so the presenter is null before then and is
     * first used in onResume.
     */
    @Inject IssueDetails.Presenter presenter;
    @Inject ImageLoadingService imageLoadingService;

    private Unbinder unbinder;

    // Properties
    UUID projectId;
    UUID issueId;
    private boolean isNewIssue;
    /**
     * The pager slot that a pending picker result belongs to. It is set by the choose, take and
     * annotate callbacks and read in onActivityResult. It starts at 0, so a picker opened from
     * fillIssueInformation before any slot click targets the first slot.
     */
    private int currentImageIndex = 0;

    /**
     * Stores only the issue's id and project id, not the issue itself, so the presenter has to
     * load the issue again from those ids.
     */
    public static IssueDetailsFragment newInstance(Issue issue, boolean createNewIssue) {
        IssueDetailsFragment fragment = new IssueDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ISSUE_KEY_BUNDLE, issue.getId());
        bundle.putSerializable(PROJECT_KEY_BUNDLE, issue.getProjectId());
        bundle.putSerializable(ISSUE_IS_NEW, createNewIssue);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens an existing issue without the new-issue flag.
     */
    public static IssueDetailsFragment newInstance(Issue issue) {
        return newInstance(issue, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.issue_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        //Bundle
        issueId = (UUID) getArguments().getSerializable(ISSUE_KEY_BUNDLE);
        projectId = (UUID) getArguments().getSerializable(PROJECT_KEY_BUNDLE);
        // The flag was stored with putSerializable as a Boolean, which getBoolean reads back; an
        // absent flag gives false.
        isNewIssue = getArguments().getBoolean(ISSUE_IS_NEW, false);
        // Both ids are required, so a fragment built without newInstance fails here when its view
        // is created rather than later in the presenter.
        if (issueId == null || projectId == null) {
            throw new IllegalArgumentException("No issue id passed to this fragment. Use the newInstance() method for creating instances of this fragment.");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the picker or another
        // screen reloads the issue.
        presenter.onCreated(issueId, projectId, isNewIssue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the unsaved field values each time the fragment leaves the foreground, including
        // when the picker activity opens over it.
        presenter.viewWillPause(createCurrentValues());
    }

    private Issue createCurrentValues() {
        // Builds a partial Issue from only the fields editable here: title, assigned-to, comments
        // and completion. The id, project id and other slots are passed as null.
        return new Issue(null, issueTitleEditText.getText().toString(),
                null, null, 
                issueAssignedToEditText.getText().toString(), 
                issueCommentsEditText.getText().toString(), 
                null, null, 
                issueCompleteSwitch.isChecked());
    }

    private void injectDependencies() {
        // The parent fragment is cast to ProjectsWrapper.View, so this fragment must be hosted
        // inside one; any other non-null parent throws ClassCastException here.
        IssueDetailsModule detailsModule = new IssueDetailsModule(this, (ProjectsWrapper.View) getParentFragment());
        SnagListApp.getInstance().getApplicationComponent().plus(detailsModule).inject(this);
    }

    @Override
    public void fillIssueInformation(Issue issue, boolean openKeyboardToTitle, boolean showImagePicker, boolean imageCrop) {
        //check if we were cleared in the meantime
        if (toolbarTitle == null) {
            // The presenter may call back after the bindings were cleared; unbind nulls all bound
            // views together, so a null toolbarTitle means none of them can be used.
            return;
        }

        toolbarTitle.setText(issue.getTitle());

        //fill UI
        issueTitleEditText.setText(issue.getTitle());
        issueCommentsEditText.setText(issue.getComments());
        issueAssignedToEditText.setText(issue.getAssignedTo());
        issueCompleteSwitch.setChecked(issue.isIssueComplete());
        // A new adapter is built on every fill, so all image pages are rebuilt each time, and the
        // dots indicator is rebound to the new adapter.
        imagesPager.setAdapter(new PagerAdapter(issue, getActivity(), imageLoadingService, this, imageCrop));
        dotsIndicator.setViewPager(imagesPager);
        if (openKeyboardToTitle) {
            // Focuses the title, puts the cursor after its last character and toggles the soft
            // keyboard so the title can be typed at once.
            issueTitleEditText.requestFocusFromTouch();
            issueTitleEditText.setSelection(issueTitleEditText.getText().length());
            InputMethodManager inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        if (showImagePicker) {
            // currentImageIndex is not reset here, so this result goes to whichever slot was last
            // recorded.
            choosePhotoForProject();
        }
    }

    @OnClick({R.id.go_back_to_projects, R.id.toolbar_back_button})
    public void onViewClicked(View view) {
        // Both back controls go to the same branch, which hands the current edits to the
        // presenter.
        switch (view.getId()) {
            case R.id.go_back_to_projects:
            case R.id.toolbar_back_button:
                presenter.onBackClicked(createCurrentValues());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only a successful picker result that carries data; a cancelled picker or any
        // other request goes to the base class.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && intent != null) {
            // Only the first image of the returned list is used.
            ArrayList<Image> images = intent.getParcelableArrayListExtra("ImagePickerImages");
            //set the disk cache path for later use
            Uri uri = convertToCacheUri(images.get(0).getUri());
            // The path is tied to the slot stored in currentImageIndex when the picker was opened.
            presenter.onIssueImageSelected(currentImageIndex, uri.getPath());
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void choosePhotoForProject() {
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig("#303F9F", false, "#3F51B5", "#FFFFFF", "#FFFFFF", "#bfd2e5",
                                                                    "#009688", "#1976D2", false, false, true, false, false, 1,
                                                                    new GridCount(2, 4), new GridCount(3, 5), null, null,
                                                                    getString(R.string.select_issue_photo), null, RootDirectory.DCIM, 
                                                                    null, false, new ArrayList<Image>());
        // requireContext throws if the fragment is detached, so the picker can only be started
        // while the fragment is attached.
        imagePickerConfig.initDefaultValues(requireContext());
        Intent intent = ImagePickerLauncher.Companion.createIntent(requireContext(), imagePickerConfig);
        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    private void takePhotoForProject() {
        // Differs from the gallery config in a few constructor arguments and has no title string;
        // the launch and request code are the same, so onActivityResult handles both results
        // alike.
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig("#000000", false, "#3F51B5", "#FFFFFF",
                                                                   "#FFFFFF", "#bfd2e5", "#009688", "#1976D2",
                                                                   true, false, false, false, false, 1,
                                                                   new GridCount(2, 4), new GridCount(3, 5), null, null,
                                                                   null, null, RootDirectory.DCIM,
                                                                   null, false, new ArrayList<Image>());
        imagePickerConfig.initDefaultValues(requireContext());
        Intent intent = ImagePickerLauncher.Companion.createIntent(requireContext(), imagePickerConfig);
        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    @Override
    public void onRemoveClick(int index) {
        // Removal goes through the same presenter call as a selection, with a null path for that
        // slot, and leaves currentImageIndex unchanged.
        presenter.onIssueImageSelected(index, null);
    }

    @Override
    public void onChoosePhotoClick(int index) {
        // Recorded before the picker opens so its result lands in the slot that was clicked.
        currentImageIndex = index;
        choosePhotoForProject();
    }

    @Override
    public void onTakePhotoClick(int index) {
        currentImageIndex = index;
        takePhotoForProject();
    }

    @Override
    public void onAnnotatePhotoClick(int index) {
        // The index is also passed directly to the presenter; recording it means a later picker
        // opened without a new click still targets this slot.
        currentImageIndex = index;
        presenter.onAnnotateImageSelected(index);
    }

}
