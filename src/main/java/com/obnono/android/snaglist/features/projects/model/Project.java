/*
 * Holds one project and its issues: title, images, signature strokes, comments, reference, date,
 * client, auditor, completion flag and the issue list. Each instance gets a random UUID in the
 * no-argument constructor, which every constructor path runs, and equality and hashing use only
 * that id. Single issues are found and replaced by their own ids through getIssueForId and
 * updateIssue. Both treat a null issue list as having no issues.
 */
package com.obnono.android.snaglist.features.projects.model;

import com.obnono.android.snaglist.features.export.Point;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Project {

    public static final String PROJECT_IMAGE_DIRECTORY_PATH = "/project-images/";

    private UUID id;
    private String title;
    private String imagePath;
    private String signatureImagePath;
    private List<List<Point>> signatureLinePoints;
    private String comments;
    private String reference;
    private Date date;
    private String clientName;
    private String auditedBy;
    private boolean isCompleted;
    private List<Issue> issueList;

    /**
     * Every constructor path runs this, so id is never null; all other fields stay null here,
     * including signatureLinePoints and issueList.
     */
    public Project() {
        this.id = UUID.randomUUID();
    }

    public Project(String title, String imagePath, String signatureImagePath, String comments, String reference,
                   Date date, String clientName, String auditedBy, boolean isCompleted, List<Issue> issueList) {
        this();
        this.title = title;
        this.imagePath = imagePath;
        this.signatureImagePath = signatureImagePath;
        // Signature points start as a new empty list rather than taking a parameter; the
        // no-argument path leaves them null instead.
        this.signatureLinePoints = new ArrayList<>();
        this.comments = comments;
        this.reference = reference;
        this.date = date;
        this.clientName = clientName;
        this.auditedBy = auditedBy;
        this.isCompleted = isCompleted;
        // The caller's list reference is stored as is, so updateIssue edits that same list object.
        this.issueList = issueList;
    }

    public UUID getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSignatureImagePath() {
        return signatureImagePath;
    }

    public void setSignatureImagePath(String signatureImagePath) {
        this.signatureImagePath = signatureImagePath;
    }

    public List<List<Point>> getSignatureLinePoints() {
        return signatureLinePoints;
    }

    public void setSignatureLinePoints(List<List<Point>> signatureLinePoints) {
        this.signatureLinePoints = signatureLinePoints;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public List<Issue> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<Issue> issueList) {
        this.issueList = issueList;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAuditedBy() {
        return auditedBy;
    }

    public void setAuditedBy(String auditedBy) {
        this.auditedBy = auditedBy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Project) {
            Project other = (Project) obj;
            return this.getId().equals(other.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    /**
     * Linear scan that returns the first issue whose id equals issueId. It returns null when the
     * list is null or no id matches, and a null issueId also gives null because UUID.equals(null)
     * is false.
     */
    public Issue getIssueForId(UUID issueId) {
        if (issueList == null) return null;
        for (Issue issue : issueList) {
             if (issue.getId().equals(issueId)) {
                 return issue;
             }
        }
        return null;
    }

    /**
     * Replaces each issue whose id matches, keeping its position: for [A, B, C] and an updated B,
     * index 1 is removed and the new object inserted at 1, giving [A, B', C]. Since Issue ids
     * cannot be set after construction, the argument must carry an id already in the list or
     * nothing changes; a null list also leaves everything as is.
     */
    public void updateIssue(Issue updatedIssue) {
        if (issueList == null) return;
        for (int i = 0; i < issueList.size(); i++) {
            Issue currentIssue = issueList.get(i);
            if (currentIssue.getId().equals(updatedIssue.getId())) {
                // Removing then adding at the same index keeps the size unchanged, so the loop
                // bound stays valid and scanning goes on past a match.
                issueList.remove(i);
                issueList.add(i, updatedIssue);
            }
        }
    }
}
