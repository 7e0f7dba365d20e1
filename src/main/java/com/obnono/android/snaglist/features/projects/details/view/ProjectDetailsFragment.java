/*
 * Shows one project's issues in a reorderable list and passes user actions to an injected
 * presenter, which drives the view back through the ProjectDetails.View callbacks. Only the
 * project's UUID travels in the arguments. The presenter receives that id on each resume and is
 * told to pause on each pause. The fragment owns the list the adapter shows and refills it in
 * place, so the adapter keeps the same reference. It also starts document creation for export, an
 * image picker and the completion dialog, and hands each result to the presenter.
 */
package com.obnono.android.snaglist.features.projects.details.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.export.Point;
import com.obnono.android.snaglist.features.projects.details.ProjectDetails;
import com.obnono.android.snaglist.features.projects.details.injection.ProjectDetailsModule;
import com.obnono.android.snaglist.features.projects.details.view.adapter.IssuesAdapter;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.wrapper.view.ProjectsWrapperFragment;
import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.RootDirectory;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectDetailsFragment extends BaseFragment implements ProjectDetails.View, IssuesAdapter.OnStartDragListener, IssuesAdapter.OnIssueInteractionListener, CompleteProjectDialog.OnProjectCompletionDialogListener {

    /**
     * Bundle key for the project UUID; newInstance writes it and onCreateView reads it.
     */
    private static final String PROJECT_KEY_BUNDLE = "project_key";
    /**
     * Marks the export document result in onActivityResult.
     */
    private static final int REQUEST_CODE_EXPORT_FILE = 9588;
    /**
     * Passed to both picker configurations.
     */
    private static final int MAX_LIMIT_IMAGES_PICKER = 10;
    /**
     * Used by both the single and the multiple picker launches, so onActivityResult handles their
     * results the same way.
     */
    private static final int REQUEST_CODE_PICKER = 54222;
    /**
     * Starts as true and is given to the adapter when the list is set up; the presenter can change
     * it through setIsImageCrop.
     */
    private boolean isImageCrop = true;

    @Inject
    ProjectDetails.Presenter presenter;

    @BindView(R.id.issuesRecyclerView)
    RecyclerView issuesRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    Unbinder unbinder;
    private IssuesAdapter adapter;
    /**
     * The list instance shared with the adapter. It is cleared and refilled rather than reassigned
     * while a view exists, so the adapter sees every change.
     */
    private List<Issue> issues;
    private UUID projectId;
    ItemTouchHelper itemTouchHelper;
    /**
     * Mirrors the presenter's last edit-mode choice. It gates both drag paths and is sent back
     * when the edit button is pressed.
     */
    private boolean isInEditMode;

    public static ProjectDetailsFragment newInstance(Project project) {

        ProjectDetailsFragment fragment = new ProjectDetailsFragment();

        Bundle args = new Bundle();
        // Only the id is stored, as a Serializable UUID; the full project is not kept in the
        // arguments.
        args.putSerializable(PROJECT_KEY_BUNDLE, project.getId());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before any view or presenter call, and needs the parent
        // fragment to be a ProjectsWrapperFragment.
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.project_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must come after binding, because it uses the bound RecyclerView.
        setupIssuesList();

        projectId = (UUID) getArguments().getSerializable(PROJECT_KEY_BUNDLE);
        // Fails fast when the fragment was built without newInstance and so has no id.
        if (projectId == null) {
            throw new IllegalArgumentException("No project id passed to this fragment. Use the newInstance() method for" +
                    " creating instances of this fragment.");
        }

        return view;
    }

    private void setupIssuesList() {
        issues = new ArrayList<>();
        // The fragment acts as both the drag-start listener and the issue-interaction listener.
        adapter = new IssuesAdapter(issues, this, this, isImageCrop);
        issuesRecyclerView.setAdapter(adapter);
        issuesRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        issuesRecyclerView.setItemAnimator(new DefaultItemAnimator());

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Allows vertical dragging only. No swipe directions are set, so onSwiped is not
                // reached.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);

            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Each call swaps the two positions. When a drag passes rows one at a time, moving
                // A from 0 to 2 in [A, B, C] swaps 0 with 1 and then 1 with 2, which gives [B, C,
                // A].
                Collections.swap(issues, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

                // Every step of a drag reports the full list, so the presenter also sees the
                // in-between orders.
                presenter.onIssuesReordered(issues);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press drags only in edit mode, as the drag handle does.
                return isInEditMode;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // just do nothing
            }
        });
        itemTouchHelper.attachToRecyclerView(issuesRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so the presenter gets the id each time the
        // screen returns to the foreground.
        presenter.onCreated(projectId);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.viewWillPause();
    }

    @Override
    public void showListOfIssues(List<Issue> issues) {
        // Clears and refills the adapter's own list, then redraws every row.
        this.issues.clear();
        this.issues.addAll(issues);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setIsImageCrop(boolean isImageCrop) {
        this.isImageCrop = isImageCrop;
        // Both the field and the adapter are updated, so an adapter built later in setupIssuesList
        // starts from the new value.
        adapter.setIsImageCrop(isImageCrop);
    }

    @Override
    public void showEditIssuesState(boolean isInEditMode) {
        this.isInEditMode = isInEditMode;
        // The field is updated as well as the adapter, because both drag checks read the field.
        adapter.setIsInEditMode(isInEditMode);
    }

    @Override
    public int getCurrentlyShownPosition() {
        // Returns the first fully visible row, or RecyclerView.NO_POSITION (-1) when no row is
        // fully visible.
        return ((LinearLayoutManager) issuesRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public void showImagePicker(boolean isSingle) {

        // The two branches differ only in the config's first colour, several boolean flags and the
        // title string. Both use the same request code and the same result handling.
        if (isSingle) {
            ImagePickerConfig config = new ImagePickerConfig("#000000",
                    false,
                    "#3F51B5",
                    "#FFFFFF",
                    "#FFFFFF",
                    "#bfd2e5",
                    "#009688",
                    "#1976D2",
                    true,
                    false,
                    false,
                    false,
                    false,
                    MAX_LIMIT_IMAGES_PICKER,
                    new GridCount(2, 4),
                    new GridCount(3, 5),
                    null,
                    null,
                    null,
                    null,
                    RootDirectory.DCIM,
                    null,
                    false,
                    new ArrayList<>());

            config.initDefaultValues(requireContext());

            startActivityForResult(ImagePickerLauncher.Companion.createIntent(requireContext(), config), REQUEST_CODE_PICKER);

        } else {

            ImagePickerConfig config = new ImagePickerConfig("#303F9F",
                    false,
                    "#3F51B5",
                    "#FFFFFF",
                    "#FFFFFF",
                    "#bfd2e5",
                    "#009688",
                    "#1976D2",
                    false,
                    true,
                    true,
                    false,
                    true,
                    MAX_LIMIT_IMAGES_PICKER,
                    new GridCount(2, 4),
                    new GridCount(3, 5),
                    null,
                    null,
                    getString(R.string.select_multiple_images),
                    null,
                    RootDirectory.DCIM,
                    null,
                    false,
                    new ArrayList<>());

            config.initDefaultValues(requireContext());

            startActivityForResult(ImagePickerLauncher.Companion.createIntent(requireContext(), config), REQUEST_CODE_PICKER);
        }
    }

    @Override
    public void setTitle(String name) {
        // Ignores a null or empty name, and also a call that arrives after unbind, when the bound
        // field is null.
        if (toolbarTitle != null && !TextUtils.isEmpty(name)) {
            toolbarTitle.setText(name);
        }
    }

    @Override
    public void showProjectCompleteDialog(Project project) {
        // A new dialog is created for each request, and its values come back to this fragment
        // through onNewProjectValuesSet when it stops.
        CompleteProjectDialog dialog = new CompleteProjectDialog(getBaseActivity(), project, this);
        dialog.show();
    }

    @Override
    public void scrollToPosition(int position) {
        // Goes through the layout manager, which jumps to the row without a smooth scroll.
        issuesRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    private void injectDependencies() {
        // Builds a subcomponent from the application graph, with a module that holds this view and
        // the parent wrapper fragment. The cast throws if the parent is of another type.
        SnagListApp.getInstance().getApplicationComponent().plus(new ProjectDetailsModule(this, (ProjectsWrapperFragment) getParentFragment())).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so later callbacks must not use them; setTitle checks
        // for this.
        unbinder.unbind();
    }

    @OnClick({R.id.editIssuesButton, R.id.go_back_to_projects, R.id.projectPrintButton, R.id.projectExportButton, R.id.projectSettingsButton, R.id.toolbar_back_button, R.id.addMultipleIssuesButton, R.id.addIssueButton, R.id.completeProject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls lead to the same presenter action.
            case R.id.go_back_to_projects:
            case R.id.toolbar_back_button:
                presenter.onBackClicked();
                break;
            case R.id.addIssueButton:
                presenter.onAddIssueClicked();
                break;
            case R.id.addMultipleIssuesButton:
                presenter.onAddMultipleIssuesClicked();
                break;
            case R.id.projectSettingsButton:
                presenter.onProjectSettingsClicked();
                break;
            case R.id.projectPrintButton:
                presenter.onPrintProjectClicked();
                break;
            case R.id.editIssuesButton:
                // Sends the current mode so the presenter can choose the next one. The field
                // changes only when showEditIssuesState is called back.
                presenter.onEditIssuesClicked(isInEditMode);
                break;
            case R.id.projectExportButton:
                // Export starts here, because choosing the target document needs an activity
                // result.
                exportTriggered();
                break;
            case R.id.completeProject:
                presenter.onProjectCompleteClicked();
                break;
        }
    }

    private void exportTriggered() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted, and the suggested name is the toolbar title plus .snag; for
        // example, a title of Site A becomes Site A.snag.
        intent.setType("*/*");

        String title = toolbarTitle.getText() + ".snag";
        intent.putExtra(Intent.EXTRA_TITLE, title);

        // The chosen document comes back in onActivityResult under REQUEST_CODE_EXPORT_FILE.
        startActivityForResult(intent, REQUEST_CODE_EXPORT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        switch (requestCode) {

            case REQUEST_CODE_EXPORT_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The chosen document's stream is opened here and handed to the presenter
                        // without being closed here. A failure to open it shows a short error
                        // toast.
                        OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(result.getData());
                        presenter.projectExportRequested(projectId, outputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case REQUEST_CODE_PICKER:
                if (resultCode == Activity.RESULT_OK && result != null) {
                    // The images come back as a parcelable list under the picker's extra key.
                    ArrayList<Image> images = result.getParcelableArrayListExtra("ImagePickerImages");

                    ArrayList<Image> copies = new ArrayList<>(images.size());
                    for (Image image : images) {
                        // Each picked URI is swapped for the one convertToCacheUri returns,
                        // falling back to the original when that result is null. The name and
                        // bucket fields are kept.
                        Uri cacheUri = convertToCacheUri(image.getUri());
                        Uri uri = cacheUri == null ? image.getUri() : cacheUri;

                        copies.add(image.copy(uri, image.getName(), image.getBucketId(), image.getBucketName()));
                    }

                    // The presenter gets the whole batch at once, even from the single picker.
                    presenter.onMultipleImagesSelected(copies);
                }
                break;

            default:
                // Other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // A drag from the handle starts only in edit mode, matching isLongPressDragEnabled.
        if (isInEditMode) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onIssueClicked(Issue issue) {
        presenter.onIssueClicked(issue);
    }

    @Override
    public void onDeleteIssueClicked(Issue issue) {
        presenter.onDeleteIssueClicked(issue);
    }

    @Override
    public void onNewProjectValuesSet(String auditor, @androidx.annotation.Nullable String signatureImagePath, List<List<Point>> signaturePoints, boolean isProjectComplete) {
        // Passes the dialog's values to the presenter unchanged.
        presenter.completionDialogDismissed(auditor, signatureImagePath, signaturePoints, isProjectComplete);
    }
}
