/*
 * Shows the user's projects as a two-column grid and hosts the dialog and document picker for
 * creating and importing projects. Dependencies are injected in onCreate, and onCreateView binds
 * the views and sets up the grid. The presenter is told to start listening in onResume and to stop
 * in onPause. User actions go to the presenter, which calls back through the ProjectsOverview.View
 * methods to refill the grid, switch edit mode, show the create dialog or open the picker. A
 * picked document reaches the presenter as a file name plus an open input stream.
 */
package com.obnono.android.snaglist.features.projects.overview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.overview.ProjectsOverview;
import com.obnono.android.snaglist.features.projects.overview.injection.ProjectsOverviewModule;
import com.obnono.android.snaglist.features.projects.overview.view.adapter.ProjectsGridAdapter;
import com.obnono.android.snaglist.features.projects.wrapper.view.ProjectsWrapperFragment;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProjectsOverviewFragment extends BaseFragment implements ProjectsOverview.View, ProjectsGridAdapter.ProjectsClickListener {

    /**
     * The default margin
     */
    private static final int DEFAULT_MARGIN = 50;
    /**
     * The request code to write to external storage.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_CONSTANT = 4422;
    /**
     * The request code of the file picker.
     */
    private static final int REQUESTCODE_PICK_FILE = 2244;
    /**
     * The wait period.
     */
    private static final long WAIT_PERIOD = 200;

    private static final String TAG = "ProjectsOverviewFragmen";

    @Inject
    ProjectsOverview.Presenter presenter;

    @BindView(R.id.projectsOverviewRecyclerView)
    RecyclerView projectsOverviewRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.doneEditingProjectsTextView)
    TextView doneEditingProjectsTextView;

    @BindView(R.id.editProjectsTextView)
    TextView editProjectsTextView;

    @BindView(R.id.projectsAddImageView)
    ImageView projectsAddImageView;

    /**
     * The same list object is handed to the grid adapter; showListOfProjects refills it rather
     * than replacing it.
     */
    private List<Project> projects;

    private ProjectsGridAdapter projectsGridAdapter;

    /**
     * Holds the view bindings made in onCreateView; onDestroyView releases them.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView and onResume use the presenter.
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_overview_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick methods; setupGridOfProjects below
        // needs the recycler view field already set.
        unbinder = ButterKnife.bind(this, view);

        setupGridOfProjects();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume. Paired with viewWillPause, updates stop while the fragment
        // is paused.
        presenter.onCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.viewWillPause();
    }

    private void setupGridOfProjects() {
        projects = new ArrayList<>();
        projectsGridAdapter = new ProjectsGridAdapter(projects, this);
        this.projectsOverviewRecyclerView.setAdapter(projectsGridAdapter);
        // Two columns, with the hosting activity as context.
        this.projectsOverviewRecyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        this.projectsOverviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showListOfProjects(List<Project> updatedListOfProjects) {
        // The list given to the adapter in setupGridOfProjects is cleared and refilled, not
        // replaced. notifyDataSetChanged then redraws every tile, because no per-item changes are
        // computed.
        this.projects.clear();
        this.projects.addAll(updatedListOfProjects);
        projectsGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEditState(boolean editState) {
        // Exactly one toolbar label is visible: Done in edit state, Edit otherwise. The adapter is
        // told of the state as well.
        doneEditingProjectsTextView.setVisibility(editState ? View.VISIBLE : View.GONE);
        editProjectsTextView.setVisibility(editState ? View.GONE : View.VISIBLE);
        projectsGridAdapter.showEditState(editState);
    }

    /**
     * Method to show the dialog to create a new project.
     */
    @Override
    public void showAddNewProjectDialog() {
        Context context = getBaseActivity();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Create a FrameLayout
        FrameLayout editTextParent = new FrameLayout(context);

        // Create the EditText
        final EditText inputET = new EditText(context);
        // Single-line text with sentence capitalization. The keyboard's action key is set to Done,
        // so the editor action listener below can create the project.
        inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        inputET.setSingleLine();
        inputET.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Create the AlertDialog
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        // Setup message, title and buttons
        dialog.setTitle(R.string.add_new_project);
        dialog.setMessage("Enter title for new project:");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Create", (dialogInterface, i) -> {
            if (!TextUtils.isEmpty(inputET.getText().toString())) {
                // Slashes become hyphens, so "Level 2/3" is saved as "Level 2-3"; empty input
                // creates nothing.
                presenter.onCreateNewProjectClicked(inputET.getText().toString().replaceAll("/", "-"));
                dialogInterface.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Import", (dialogInterface, i) -> {
            // Through the presenter this leads to showExternalStorageFilePicker.
            presenter.onImportProjectClicked();
        });

        // Set margin parameters
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // DEFAULT_MARGIN is applied in pixels on both sides of the title field.
        params.leftMargin = DEFAULT_MARGIN;
        params.rightMargin = DEFAULT_MARGIN;
        inputET.setLayoutParams(params);

        // Add the EditText to the parent layout
        editTextParent.addView(inputET);

        // Set the parent view on the dialog
        dialog.setView(editTextParent);

        // Show the dialog so that we can gain focus
        dialog.show();

        // Gain focus and show the soft keyboard
        inputET.requestFocus();
        // Called after show() and requestFocus so the dialog's field exists to take input.
        // toggleSoftInput shows the keyboard when it is hidden.
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

        // Setup a dismiss listener
        dialog.setOnDismissListener(dialogInterface -> {
            // Hide the keyboard after a short delay
            Completable.timer(WAIT_PERIOD, TimeUnit.MILLISECONDS).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    try {
                        // Runs WAIT_PERIOD (200 ms) after the dialog closes. getView() is null
                        // once the fragment's view is gone; that and any other exception here are
                        // ignored.
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                }
            });
        });

        // Setup a editor action listener
        inputET.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Check to see if this is the done action
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Same create path as the Create button. Returning true consumes the Done action
                // even when the field is empty; other actions return false and get default
                // handling.
                if (!TextUtils.isEmpty(inputET.getText().toString())) {
                    presenter.onCreateNewProjectClicked(inputET.getText().toString().replaceAll("/", "-"));
                    dialog.dismiss();
                }
                return true;
            }
            return false;
        });
    }

    private void injectDependencies() {
        // The parent fragment must be a ProjectsWrapperFragment, since it is cast to that type for
        // the module. The resulting subcomponent then fills the presenter field.
        SnagListApp.getInstance().getApplicationComponent().plus(
                new ProjectsOverviewModule(this, (ProjectsWrapperFragment) getParentFragment())).
                inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and click listeners bound in onCreateView; a second unbind would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void addProjectToList(Project project) {

    }

    @Override
    public void removeProjectFromList(Project project) {

    }

    @Override
    public void onProjectClicked(Project clickedProject) {
        // Tile taps from the grid adapter are forwarded here; the presenter chooses between the
        // create dialog and project details.
        presenter.onProjectClicked(clickedProject);
    }

    @Override
    public void onProjectDeleteClicked(Project project) {
        presenter.onDeleteProjectClicked(project);
    }

    @OnClick(R.id.projectsAddImageView)
    public void onProjectAddClicked() {
        // Like the placeholder tile, the add icon opens the create dialog through the presenter.
        presenter.onAddProjectIconClicked();
    }

    @OnClick(R.id.editProjectsTextView)
    public void onEditProjectsClicked() {
        presenter.onEditProjectsClicked();
    }

    @OnClick(R.id.doneEditingProjectsTextView)
    public void onDoneEditingProjectsClicked() {
        presenter.onDoneEditingProjectsClicked();
    }

    @Override
    public void showExternalStorageFilePicker() {
        fireIntentForFilePicking();
    }

    /**
     * Method to fire an intent for choosing a file
     */
    private void fireIntentForFilePicking() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUESTCODE_PICK_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == REQUESTCODE_PICK_FILE) {
            if ( resultCode == Activity.RESULT_OK) {

                Uri uri = data.getData();
                String path = uri.getPath();

                try {
                    // The name is the text after the last slash of the URI path, so
                    // "/folder/report" yields "report". The stream is opened through the content
                    // resolver. A FileNotFoundException only shows a short error toast.
                    presenter.onImportProjectFileSelected(new File(path).getName(), requireActivity().getContentResolver().openInputStream(uri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        if ( requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_CONSTANT) {

            // An empty grantResults array means the request was interrupted; it is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fireIntentForFilePicking();
            } else {
                Toast.makeText(getContext(), getString(R.string.external_storage_persmission_denied), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
