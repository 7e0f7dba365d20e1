/*
 * Shows projects from a shared list as grid tiles and passes taps to a listener. The constructor
 * takes the image service from the application component. Each bind picks the add drawable or the
 * project's image path, sets the title, shows the delete control only in edit state for real
 * projects, and wires listeners that capture that project. Switching edit state rebinds all tiles.
 */
package com.obnono.android.snaglist.features.projects.overview.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.projects.model.EmptyProject;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import java.util.List;

import javax.inject.Inject;

/**
 * Project tiles. The list is the caller's own instance, so the caller refills it and notifies.
 * The trailing EmptyProject tile shows the "add" image and never a delete control.
 */
public class ProjectsGridAdapter extends RecyclerView.Adapter<ProjectsGridAdapter.ProjectViewHolder> {

    @Inject
    ImageLoadingService imageLoadingService;

    private List<Project> projects;
    private ProjectsClickListener listener;
    private boolean editState;

    public ProjectsGridAdapter(List<Project> projects, ProjectsClickListener listener) {
        this.projects = projects;
        this.listener = listener;
        // SnagListApp.onCreate must already have run, since the component is read from its static
        // instance.
        SnagListApp.getInstance().getApplicationComponent().inject(this);
    }

    public void showEditState(boolean editState) {
        this.editState = editState;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_grid_item, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        Project project = projects.get(position);
        // Detected by type, so any EmptyProject in the list, not only the last one, gets the add
        // tile.
        boolean isEmptyProject = project instanceof EmptyProject;

        if (isEmptyProject) {
            imageLoadingService.loadInto(R.drawable.add, -1, holder.projectImage);
        } else {
            imageLoadingService.loadInto(project.getImagePath(), -1, holder.projectImage);
        }
        // The title is set for the EmptyProject tile too.
        holder.projectTitle.setText(project.getTitle());
        // Example: with edit state on, a real project shows the button. An EmptyProject, or any
        // tile with edit state off, gets GONE, so the button takes no space.
        holder.deleteButton.setVisibility(editState && !isEmptyProject ? View.VISIBLE : View.GONE);

        // Tapping the EmptyProject tile also calls onProjectClicked with the EmptyProject itself,
        // so the listener has to tell the two apart.
        holder.itemView.setOnClickListener(v -> listener.onProjectClicked(project));
        holder.deleteButton.setOnClickListener(v -> listener.onProjectDeleteClicked(project));
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    static class ProjectViewHolder extends RecyclerView.ViewHolder {
        ImageView projectImage;
        TextView projectTitle;
        ImageView deleteButton;

        ProjectViewHolder(View itemView) {
            super(itemView);
            projectImage = itemView.findViewById(R.id.projectGridImage);
            projectTitle = itemView.findViewById(R.id.projectGridTitle);
            deleteButton = itemView.findViewById(R.id.projectGridDeleteButton);
        }
    }

    public interface ProjectsClickListener {
        void onProjectClicked(Project project);

        void onProjectDeleteClicked(Project project);
    }
}
