/*
 * Hosts the project screens as child fragments inside one container, and stacks each screen it
 * shows on the child back stack so that back navigation returns through them in order. Each show
 * method builds the target fragment from its model arguments and passes it to one helper, which
 * replaces the container content and records a back-stack entry. navigateBack pops one entry while
 * more than one remains, and otherwise closes the hosting activity.
 */
package com.obnono.android.snaglist.features.projects.wrapper.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.imagemanipulation.view.ImageManipulationFragment;
import com.obnono.android.snaglist.features.printing.view.PrintingPreviewFragment;
import com.obnono.android.snaglist.features.projects.details.view.ProjectDetailsFragment;
import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueDetailsFragment;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.overview.view.ProjectsOverviewFragment;
import com.obnono.android.snaglist.features.projects.projectsettings.view.ProjectSettingsFragment;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

/**
 * Implements the wrapper View by swapping child fragments, and keeps no state of its own beyond
 * the child fragment manager's back stack.
 */
public class ProjectsWrapperFragment extends BaseFragment implements ProjectsWrapper.View {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.projects_wrapper_fragment, container, false);

        // The overview goes through the same helper, so it is the first back-stack entry and the
        // bottom of the stack. A recreated view keeps the child back stack it already has.
        if (getChildFragmentManager().findFragmentById(R.id.projectsWrapperContent) == null) {
            loadContentAsChildFragment(new ProjectsOverviewFragment());
        }

        return view;
    }

    // region ProjectsWrapper.View methods

    @Override
    public void navigateBack() {
        // When the overview is the first entry, a count of 1 means only the overview is showing,
        // and popping it would leave the container empty, so the activity finishes instead. For
        // example, overview then details gives 2 entries, and back pops to the overview.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            // The immediate pop runs synchronously, so the previous screen is restored before this
            // method returns.
            getChildFragmentManager().popBackStackImmediate();
        } else {
            getBaseActivity().finish();
        }
    }

    @Override
    public void showProjectDetails(Project project) {
        loadContentAsChildFragment(ProjectDetailsFragment.newInstance(project));
    }

    @Override
    public void showProjectSettings(Project project) {
        loadContentAsChildFragment(ProjectSettingsFragment.newInstance(project));
    }

    @Override
    public void showIssueDetails(Issue issue, boolean showCommentInputAutomatically) {
        loadContentAsChildFragment(IssueDetailsFragment.newInstance(issue, showCommentInputAutomatically));
    }

    @Override
    public void showImageManipulation(Issue selectedIssue, int selectedImagePosition, boolean shouldCenterCrop) {
        loadContentAsChildFragment(ImageManipulationFragment.newInstance(selectedIssue, selectedImagePosition, shouldCenterCrop));
    }

    @Override
    public void showPrintingPreview(Project project) {
        loadContentAsChildFragment(PrintingPreviewFragment.newInstance(project));
    }

    // endregion

    // region Helper methods

    private void loadContentAsChildFragment(@NonNull Fragment fragment) {
        // Each call adds one back-stack entry named after the fragment class, so showing the same
        // screen twice adds two entries. The commit runs asynchronously and throws if it is made
        // after the fragment state is saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.projectsWrapperContent, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    // endregion

}
