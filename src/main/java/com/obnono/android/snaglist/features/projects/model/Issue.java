/*
 * Holds one issue in a project: its owning project id, title, images with annotations, assignee,
 * comments, date and completion flag. Its identity is a random UUID set once at construction, and
 * equals and hashCode compare only that id, so two issues built separately never match, even with
 * equal content. The deprecated single-image path and annotation list remain beside the newer
 * image list. Both list getters replace a null field with a stored empty list on first read.
 */
package com.obnono.android.snaglist.features.projects.model;

import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Issue {

    /**
     * The value starts and ends with a slash.
     */
    public static final String ISSUE_IMAGE_DIRECTORY_PATH = "/issue_images/";

    /**
     * Assigned only in the full constructor and never exposed through a setter, so it stays fixed
     * for the object's life and alone decides equality and hashing.
     */
    private UUID id;
    private UUID projectId;
    private String title;
    @Deprecated
    private String imagePath;
    private List<ImageAndAnnotation> imageAndAnnotations;
    private String assignedTo;
    private String comments;
    private Date date;
    @Deprecated
    private List<ImageDrawing> annotations;
    private boolean issueComplete;

    /**
     * Short form: date becomes the current time and completion false, while images, assignee,
     * comments and both lists stay null.
     */
    public Issue(UUID projectId, String title) {
        this(projectId, title,  null, null, null, null, new Date(), null, false);
    }

    public Issue(UUID projectId, String title, String imagePath,
                 List<ImageAndAnnotation> imageAndAnnotations, String assignedTo, String comments, Date date,
                 List<ImageDrawing> annotations, boolean issueComplete) {
        // A new random id is drawn even when every other argument is copied from an existing
        // issue, so a rebuilt copy is not equal to its source.
        this.id = UUID.randomUUID();
        this.projectId = projectId;
        this.title = title;
        this.imagePath = imagePath;
        this.imageAndAnnotations = imageAndAnnotations;
        this.assignedTo = assignedTo;
        this.comments = comments;
        this.date = date;
        this.annotations = annotations;
        this.issueComplete = issueComplete;
    }

    public UUID getId() {
        return id;
    }

    public UUID getProjectId() {
        return projectId;
    }

    public void setProjectId(UUID projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Deprecated
    public String getImagePath() {
        return imagePath;
    }

    @Deprecated
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<ImageAndAnnotation> getImagesAndAnnotations() {
        // A null field is swapped for an empty list that is stored, and the field itself is
        // returned, so items a caller adds to the result stay on the issue.
        if (imageAndAnnotations == null) imageAndAnnotations = new ArrayList<>();
        return imageAndAnnotations;
    }

    /**
     * Null is accepted; the next getter call then stores and returns a fresh empty list.
     */
    public void setImagesAndAnnotations(List<ImageAndAnnotation> imageAndAnnotations) {
        this.imageAndAnnotations = imageAndAnnotations;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Deprecated
    public List<ImageDrawing> getAnnotations() {
        // Same lazy fill as the image list: the stored empty list is returned, so additions
        // through it stick to this issue.
        if (annotations == null) {
            annotations = new ArrayList<>();
        }
        return annotations;
    }

    @Deprecated
    public void setAnnotations(List<ImageDrawing> annotations) {
        this.annotations = annotations;
    }

    public boolean isIssueComplete() {
        return issueComplete;
    }

    public void setIssueComplete(boolean issueComplete) {
        this.issueComplete = issueComplete;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Issue) {
            Issue other = (Issue) obj;
            // Only ids are compared; title, project id and the rest are ignored.
            return this.getId().equals(other.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }
}
