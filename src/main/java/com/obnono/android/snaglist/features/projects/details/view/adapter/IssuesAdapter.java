/*
 * Binds issues from a shared list into recycler rows and forwards taps to callbacks. The
 * constructor injects the image loading service from the application component. Each bind reads
 * one issue by position, fills title, state and image, shows or hides the edit controls from the
 * current flag, and wires fresh listeners that capture that issue. Toggling crop or edit mode
 * rebinds every row, and a touch down on a drag handle hands the holder to the drag listener.
 */
package com.obnono.android.snaglist.features.projects.details.view.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.services.images.ImageLoadingService;

import java.util.List;

import javax.inject.Inject;

/**
 * Issue rows: first image with its drawings, title and state. The list is the caller's own
 * instance, which the caller refills and reorders. Delete and drag handle show in edit mode only.
 */
public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.IssueViewHolder> {

    @Inject
    ImageLoadingService imageLoadingService;

    private List<Issue> issues;
    private OnStartDragListener dragListener;
    private OnIssueInteractionListener interactionListener;
    private boolean isImageCrop;
    private boolean isInEditMode;

    public IssuesAdapter(List<Issue> issues, OnStartDragListener dragListener,
                         OnIssueInteractionListener interactionListener, boolean isImageCrop) {
        this.issues = issues;
        this.dragListener = dragListener;
        this.interactionListener = interactionListener;
        this.isImageCrop = isImageCrop;
        // Needs SnagListApp.onCreate to have run, since the component comes from the static
        // instance.
        SnagListApp.getInstance().getApplicationComponent().inject(this);
    }

    public void setIsImageCrop(boolean isImageCrop) {
        this.isImageCrop = isImageCrop;
        // Rebinds all rows, because both flags are read inside onBindViewHolder rather than stored
        // in the holders.
        notifyDataSetChanged();
    }

    public void setIsInEditMode(boolean isInEditMode) {
        this.isInEditMode = isInEditMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_list_item, parent, false);
        return new IssueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
        Issue issue = issues.get(position);

        holder.issueTitle.setText(issue.getTitle());
        holder.issueState.setText(issue.isIssueComplete() ? "Complete" : "Incomplete");
        imageLoadingService.loadInto(issue, 0, -1, holder.issueImage, isImageCrop);

        int editVisibility = isInEditMode ? View.VISIBLE : View.GONE;
        holder.deleteButton.setVisibility(editVisibility);
        holder.dragHandle.setVisibility(editVisibility);

        // Listeners are replaced on every bind because holders are recycled. Each lambda captures
        // this bind's issue, so a reused row reports the issue it now shows.
        holder.itemView.setOnClickListener(v -> interactionListener.onIssueClicked(issue));
        holder.deleteButton.setOnClickListener(v -> interactionListener.onDeleteIssueClicked(issue));
        holder.dragHandle.setOnTouchListener((v, event) -> {
            // The drag starts on the first touch down, without waiting for a long press.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(holder);
            }
            // Returning false leaves the event unconsumed, so the view's other touch handling
            // still receives it.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    /**
     * Views are looked up once per holder, when it is created, and reused across binds.
     */
    static class IssueViewHolder extends RecyclerView.ViewHolder {
        DrawableImageView issueImage;
        TextView issueTitle;
        TextView issueState;
        ImageView deleteButton;
        ImageView dragHandle;

        IssueViewHolder(View itemView) {
            super(itemView);
            issueImage = itemView.findViewById(R.id.issueListImage);
            issueTitle = itemView.findViewById(R.id.issueListTitle);
            issueState = itemView.findViewById(R.id.issueListState);
            deleteButton = itemView.findViewById(R.id.issueListDeleteButton);
            dragHandle = itemView.findViewById(R.id.issueListDragHandle);
        }
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface OnIssueInteractionListener {
        void onIssueClicked(Issue issue);

        void onDeleteIssueClicked(Issue issue);
    }
}
