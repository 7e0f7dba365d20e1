/*
 * Shared steps for issue-screen tests built on AppTestBase. openNewIssue walks from launch to an
 * open issue and records the issue's title in issueTitle, which subclasses compare with the
 * toolbar. The other helpers move the photo pager to a page, count pages and indicator dots, tap
 * buttons inside a page, and read the issue back from the app's shared preferences. The @Before
 * hook runs before any test starts the app, so every timer is created on the main looper.
 */
package com.obnono.android.snaglist;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueImageDetailsView;
import com.obnono.android.snaglist.features.projects.issuedetails.view.PagerAdapter;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.util.GsonUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/**
 * Brings a user to an issue: a project made through the add dialog and an issue added from a photo. The
 * app's timers run on the main looper, so they fire when time passes (passTime), after the screen came back
 * from the picker, as on a device.
 */
abstract class IssueScreensBase extends AppTestBase {

    /** Title the app gave the issue that openNewIssue added. */
    protected String issueTitle;

    @Before
    public void timersWaitOnTheMainLooper() {
        // Every computation scheduler is swapped for the main-thread scheduler, so delayed work
        // waits on the paused main looper until passTime or idle runs it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    }

    /** Starts the app, creates the project "Block A" with one issue from a photo and opens that issue. */
    protected void openNewIssue() throws IOException {
        startApp();
        click(R.id.projectsAddImageView);
        // The project title field is the EditText inside the latest dialog's decor view, the
        // dialog opened by the add button.
        EditText title = (EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText);
        title.setText("Block A");
        click("Create");
        clickRow("Block A");
        passTime();
        click(R.id.addIssueButton);
        // The picker's answer creates the issue; passTime lets the list update before its first
        // row is read.
        answerImagePicker();
        passTime();
        RecyclerView list = view(R.id.issuesRecyclerView);
        // The app picks the new issue's title, so it is read from the first list row instead of
        // being assumed.
        issueTitle = ((TextView) list.getChildAt(0).findViewById(R.id.issueListTitle)).getText().toString();
        clickRow(issueTitle);
    }

    protected static void passTime() {
        // Advances fake time by one second on the main looper, running every posted or delayed
        // task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the list row (a RecyclerView item) that shows this text. */
    protected void clickRow(String text) {
        View row = text(text);
        // Walks up from the matched text until the parent is the RecyclerView, so the click
        // reaches the item view; text outside a RecyclerView makes the walk run past the root and
        // throw.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** Page of the issue's photo pager, after swiping to it. */
    protected IssueImageDetailsView page(int index) {
        ViewPager pager = view(R.id.imagesPager);
        // Moving without animation makes the pager create and attach the page at this index before
        // the adapter is asked for it.
        pager.setCurrentItem(index, false);
        idle();
        return (IssueImageDetailsView) ((PagerAdapter) pager.getAdapter()).getView(index);
    }

    protected int pageCount() {
        return ((ViewPager) view(R.id.imagesPager)).getAdapter().getCount();
    }

    protected int dotCount() {
        // The indicator's first child holds one view per dot, so its child count is the number of
        // dots.
        return ((ViewGroup) ((ViewGroup) view(R.id.dots_indicator)).getChildAt(0)).getChildCount();
    }

    protected void tap(View page, int buttonId) {
        page.findViewById(buttonId).performClick();
        idle();
    }

    /** The only issue of the only project, as the app stored it. */
    protected Issue storedIssue() {
        // Reads the same preferences file and key the app writes, falling back to "[]"; the two
        // get(0) calls throw unless there is one project with at least one issue.
        String json = activity.getSharedPreferences("projects", Activity.MODE_PRIVATE).getString("projects_json", "[]");
        List<Project> projects = GsonUtils.GSON.fromJson(json, new TypeToken<ArrayList<Project>>() {}.getType());
        return projects.get(0).getIssueList().get(0);
    }
}
