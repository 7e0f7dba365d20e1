/*
 * Shows one image of an issue and lets the user draw annotations on it, with a tool strip and a
 * colour strip feeding the drawable image view. newInstance packs the issue id, project id, image
 * index and crop flag into the arguments. onCreate injects the presenter and image service.
 * onCreateView binds the views, wires the pickers and hands the arguments to the presenter. The
 * presenter is then expected to call showIssueImage back. onPause passes the current drawings to
 * the presenter, and onDestroyView releases the bindings, after which showIssueImage does nothing.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.imagemanipulation.ImageManipulation;
import com.obnono.android.snaglist.features.imagemanipulation.injection.ImageManipulationModule;
import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ImageManipulationFragment extends BaseFragment implements ImageManipulation.View, ImageManipulationToolsGroupLayout.OnToolSelectedListener, ColorsGroupLayout.OnColorSelectedListener {

    /**
     * Argument keys shared by newInstance and onCreateView; a value written under one key and read
     * under another would arrive as null or default.
     */
    private static final String ISSUE_KEY_BUNDLE = "ISSUE_key_bundle";
    private static final String PROJECT_KEY_BUNDLE = "project_key_bundle";
    private static final String IMAGE_INDEX_KEY_BUNDLE = "image_index_key_bundle";
    private static final String IMAGE_CROP = "image_crop";

    private Unbinder unbinder;

    @Inject
    ImageManipulation.Presenter presenter;

    @Inject
    ImageLoadingService imageLoadingService;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mainIssueImage)
    DrawableImageView mainIssueImage;
    @BindView(R.id.imageDrawingTools)
    ImageManipulationToolsGroupLayout imageDrawingTools;
    @BindView(R.id.imageDrawingColors)
    ColorsGroupLayout imageDrawingColors;

    public ImageManipulationFragment() {
        // Required empty public constructor
    }

    /**
     * Only the issue's ids are stored, not the Issue itself, so anIssue must be non-null; the
     * presenter looks the issue up again from the ids.
     */
    public static ImageManipulationFragment newInstance(Issue anIssue, int imageIndex, boolean shouldCenterCrop) {
        ImageManipulationFragment fragment = new ImageManipulationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ISSUE_KEY_BUNDLE, anIssue.getId());
        args.putSerializable(PROJECT_KEY_BUNDLE, anIssue.getProjectId());
        args.putInt(IMAGE_INDEX_KEY_BUNDLE, imageIndex);
        args.putBoolean(IMAGE_CROP, shouldCenterCrop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, because onCreateView already calls the
        // presenter.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.image_manipulation_fragment, container, false);
        // Binding must come before the listener calls below, since the view fields are null until
        // bound.
        unbinder = ButterKnife.bind(this, view);

        imageDrawingTools.setOnToolSelectedListener(this);
        imageDrawingColors.setOnColorSelectedListener(this);

        UUID issueId = (UUID) getArguments().getSerializable(ISSUE_KEY_BUNDLE);
        UUID projectId = (UUID) getArguments().getSerializable(PROJECT_KEY_BUNDLE);
        // getInt yields 0 when the key is absent, so a missing index silently means the first
        // image.
        int index = getArguments().getInt(IMAGE_INDEX_KEY_BUNDLE);

        // Only the ids are checked; a missing index or crop flag falls back to 0 or false without
        // error.
        if (issueId == null || projectId == null) {
            throw new IllegalArgumentException("No issue id passed to this fragment. Use the newInstance() method for creating instances of this fragment.");
        }

        boolean shouldCenterCrop = getArguments().getBoolean(IMAGE_CROP);
        // Called last, after views and listeners are set, so a synchronous showIssueImage callback
        // finds mainIssueImage bound.
        presenter.onCreated(projectId, issueId, index, shouldCenterCrop);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is still bound during onPause, so the drawings can still be read and handed to
        // the presenter to keep.
        presenter.viewWillPause(getCurrentAnnotations());
    }

    private List<ImageDrawing> getCurrentAnnotations() {
        return mainIssueImage.getDrawings();
    }

    private void injectDependencies() {
        // The parent fragment must implement ProjectsWrapper.View, or this cast throws
        // ClassCastException.
        ImageManipulationModule module = new ImageManipulationModule(this, (ProjectsWrapper.View) getParentFragment());
        SnagListApp.getInstance().getApplicationComponent().plus(module).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, which is why showIssueImage checks mainIssueImage
        // for null.
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_back_button, R.id.go_back_to_projects, R.id.trashIcon})
    public void onViewClicked(View view) {
        // Both back buttons lead to the same presenter call.
        switch (view.getId()) {
            case R.id.toolbar_back_button:
                presenter.onBackClicked();
                break;

            case R.id.go_back_to_projects:
                presenter.onBackClicked();
                break;

            case R.id.trashIcon:
                // The drawings are cleared on the view first, then the presenter is told.
                mainIssueImage.clearDrawings();
                presenter.onClearDrawingsClicked();
                break;
        }
    }

    @Override
    public void showIssueImage(Issue anIssue, int imageIndex, boolean shouldCenterCrop) {
        // The presenter may call back after onDestroyView has unbound the views; returning here
        // avoids a NullPointerException.
        if (mainIssueImage == null)
            return;

        imageLoadingService.loadInto(anIssue, imageIndex, -1, mainIssueImage, shouldCenterCrop);
        // Touch drawing is enabled only once an image load has been requested.
        mainIssueImage.setTouchEnabled(true);
    }

    @Override
    public void onToolSelected(DrawingTools tool) {
        this.mainIssueImage.switchDrawingTool(tool);
    }

    @Override
    public void onColorSelected(ColorsGroupLayout.Colors color) {
        this.mainIssueImage.setCurrentColor(color);
    }

}
