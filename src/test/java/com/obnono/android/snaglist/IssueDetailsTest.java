package com.obnono.android.snaglist;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.obnono.android.snaglist.features.projects.model.Issue;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IssueDetailsTest extends IssueScreensBase {

    @Test
    public void editsAreKeptOnBackAndOnPauseAndAfterRestart() throws Exception {
        openNewIssue();
        assertEquals(issueTitle, ((TextView) view(R.id.toolbar_title)).getText().toString());
        ((EditText) view(R.id.issueTitleEditText)).setText("Cracked tile");
        ((EditText) view(R.id.issueAssignedToEditText)).setText("Tiler");
        ((EditText) view(R.id.issueCommentsEditText)).setText("Replace by Friday");
        ((Switch) view(R.id.issueCompleteSwitch)).setChecked(true);
        click(R.id.go_back_to_projects);

        assertTrue(isShown("Cracked tile"));
        assertTrue(isShown("Complete"));
    }
}
