/*
 * Tests photo annotation on the issue screens. Helpers from IssueScreensBase open an issue, reach
 * pager pages and read the stored issue back. The tests open the drawing screen, pick tools and
 * colours by touching the children of their rows in enum-ordinal order, and drag strokes. They
 * check that drawings appear on the issue photo, are stored once, stay with their photo when an
 * earlier one is removed, and are cleared by the trash button. Standalone DrawableImageView
 * instances cover point scaling and a failing write of the ".annotated" copy. The interactor is
 * run against a store whose updates fail. touch and drag build raw MotionEvents and dispatch them
 * directly.
 */
package com.obnono.android.snaglist;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnono.android.snaglist.features.imagemanipulation.interactor.ImageManipulationInteractor;
import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.imagemanipulation.view.ColorsGroupLayout;
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.projects.impl.SharedPreferencesProjectPersistenceService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ImageManipulationTest extends IssueScreensBase {

    @Test
    public void drawingsAreShownKeptOnceAndTrashed() throws Exception {
        openNewIssue();
        // The photo path is kept, because the annotated copy is checked beside it under the same
        // name plus ".annotated".
        String photo = page(0).getIssueImagePath();
        tap(page(0), R.id.annotatePhotoButton);
        // Every tool child has weight 1, so the tools split the row evenly.
        for (int i = 0; i < DrawingTools.values().length; i++) {
            assertEquals("the tools share the row", 1f, ((LinearLayout.LayoutParams) child(R.id.imageDrawingTools, i).getLayoutParams()).weight, 0f);
        }
        DrawableImageView image = view(R.id.mainIssueImage);
        ColorsGroupLayout.Colors[] colours = ColorsGroupLayout.Colors.values();
        // Tool i is paired with colour child i, so drawing i must carry values()[i] and
        // colours[i]. Each stroke starts 10 px further right, e.g. the third at x=40.
        for (DrawingTools tool : DrawingTools.values()) {
            touch(child(R.id.imageDrawingTools, tool.ordinal()));
            touch(child(R.id.imageDrawingColors, tool.ordinal()));
            drag(image, 20 + tool.ordinal() * 10, 30, 120, 140);
        }
        List<ImageDrawing> drawn = image.getDrawings();
        // The expected five drawings, one per tool, assume DrawingTools has five values and the
        // colour row at least five children.
        assertEquals(5, drawn.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(DrawingTools.values()[i], drawn.get(i).getTool());
            assertEquals(colours[i], drawn.get(i).getColor());
        }
        File annotated = new File(photo + ".annotated");
        assertTrue("the annotated copy is written", annotated.length() > 0);

        click(R.id.go_back_to_projects);
        passTime();
        assertEquals("drawings shown on the issue's photo", 5, page(0).getIssueImage().getDrawings().size());
        assertEquals(5, storedIssue().getImagesAndAnnotations().get(0).getAnnotations().size());

        tap(page(0), R.id.annotatePhotoButton);
        assertEquals(5, ((DrawableImageView) view(R.id.mainIssueImage)).getDrawings().size());
        // A pause and resume before leaving must not add the already stored drawings again; the
        // count stays five after going back.
        controller.pause();
        idle();
        controller.resume();
        idle();
        click(R.id.go_back_to_projects);
        passTime();
        assertEquals("kept once", 5, storedIssue().getImagesAndAnnotations().get(0).getAnnotations().size());
        assertEquals(5, page(0).getIssueImage().getDrawings().size());

        tap(page(0), R.id.annotatePhotoButton);
        click(R.id.trashIcon);
        assertEquals(0, ((DrawableImageView) view(R.id.mainIssueImage)).getDrawings().size());
        // Leaving with the back key rather than the toolbar button must also store the now-empty
        // drawing list.
        activity.onBackPressed();
        passTime();
        assertEquals(0, page(0).getIssueImage().getDrawings().size());
        assertEquals(0, storedIssue().getImagesAndAnnotations().get(0).getAnnotations().size());
    }

    @Test
    public void drawingsStayWithTheirPhotoWhenAnEarlierPhotoIsRemoved() throws Exception {
        openNewIssue();
        tap(page(1), R.id.choosePhotoButton);
        answerImagePicker();
        passTime();
        String first = page(0).getIssueImagePath();
        String second = page(1).getIssueImagePath();
        // The second photo is annotated first, so the tool on each stored entry shows which photo
        // got it: LINE on index 0 and ARROW on index 1.
        annotate(1, DrawingTools.ARROW);
        annotate(0, DrawingTools.LINE);
        List<ImageAndAnnotation> stored = storedIssue().getImagesAndAnnotations();
        assertEquals(DrawingTools.LINE, stored.get(0).getAnnotations().get(0).getTool());
        assertEquals(DrawingTools.ARROW, stored.get(1).getAnnotations().get(0).getTool());
        assertTrue(new File(first + ".annotated").exists());

        tap(page(0), R.id.removePhotoButton);
        passTime();
        assertFalse("the removed photo's annotated copy is deleted", new File(first + ".annotated").exists());
        // After the first photo is removed, the second moves to page 0 and keeps its ARROW, with
        // one stored image and one annotation left.
        assertEquals(second, page(0).getIssueImagePath());
        assertEquals(DrawingTools.ARROW, page(0).getIssueImage().getDrawings().get(0).getTool());
        stored = storedIssue().getImagesAndAnnotations();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAnnotations().size());
    }

    @Test
    public void drawingIsKeptWhereTheFingerIsAndDrawnToEachSize() {
        DrawableImageView image = new DrawableImageView(RuntimeEnvironment.getApplication());
        // The view is laid out at (50,60)-(350,460), i.e. 300 by 400. Dispatched coordinates are
        // view-local, so the stored points equal the finger positions with no layout offset.
        image.layout(50, 60, 350, 460);
        image.setTouchEnabled(true);
        image.switchDrawingTool(DrawingTools.LINE);
        drag(image, 20, 30, 120, 140);
        ImageDrawing line = image.getDrawings().get(0);
        assertEquals(Arrays.asList(new Point(20, 30), new Point(120, 140)),
                Arrays.asList(line.getPoints().get(0), line.getPoints().get(line.getPoints().size() - 1)));

        assertEquals(new RectF(20, 30, 120, 140), bounds(line.getPath(300, 400)));
        // Asking for a path at double the view size doubles every coordinate: (20,30)-(120,140)
        // becomes (40,60)-(240,280).
        assertEquals("a bitmap twice the size", new RectF(40, 60, 240, 280), bounds(line.getPath(600, 800)));
    }

    @Test
    public void aFailedWriteOfTheAnnotatedCopyReachesNoGlobalHandler() {
        List<Throwable> undelivered = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // The blocker sits at issue_images/photo.jpg.annotated in the app's files, the spot this
        // test counts on for the copy of a photo named photo.jpg. A child inside makes that path a
        // non-empty directory, and mkdirs returning true shows it was freshly made.
        File blocking = new File(RuntimeEnvironment.getApplication().getFilesDir(), "issue_images/photo.jpg.annotated/x");
        assertTrue(blocking.mkdirs());
        DrawableImageView image = new DrawableImageView(RuntimeEnvironment.getApplication());
        image.setDrawings("/somewhere/photo.jpg", null, false);
        image.layout(0, 0, 300, 400);
        image.setTouchEnabled(true);
        drag(image, 20, 30, 120, 140);
        // The stroke stays in memory even though writing the copy failed.
        assertEquals(1, image.getDrawings().size());
        assertEquals(new ArrayList<Throwable>(), undelivered);
    }

    @Test
    public void interactorLoadsByProjectThenIssueIdAndReportsAFailedSave() throws Exception {
        openNewIssue();
        Issue stored = storedIssue();
        ImageManipulationInteractor interactor = new ImageManipulationInteractor(new SharedPreferencesProjectPersistenceService());
        // Arguments go in project-then-issue order, and the issue must come back from the real
        // store.
        TestObserver<Issue> loaded = interactor.getIssueDetails(stored.getProjectId(), stored.getId()).test();
        idle();
        loaded.assertNoErrors();
        assertEquals(stored.getId(), loaded.values().get(0).getId());

        // Reads still succeed through FailingUpdates, so the issue loads, and only the writes made
        // by save and clear fail.
        ImageManipulationInteractor failing = new ImageManipulationInteractor(new FailingUpdates());
        failing.getIssueDetails(stored.getProjectId(), stored.getId()).test();
        idle();
        TestObserver<Void> saved = failing.saveDrawingsToIssue(new ArrayList<>(), 0).test();
        TestObserver<Void> cleared = failing.clearIssueDrawings(0).test();
        idle();
        // Both calls must end in an error whose cause is the store's IOException, so the failure
        // reaches the subscriber rather than vanishing.
        saved.assertError(e -> e.getCause() instanceof IOException);
        cleared.assertError(e -> e.getCause() instanceof IOException);
    }

    /** The app's store, where writing a project fails as on a full disk. */
    private static class FailingUpdates implements ProjectsPersistenceService {
        /**
         * Every call except updateProject goes to the real store, so reads see the project that
         * openNewIssue stored.
         */
        private final ProjectsPersistenceService store = new SharedPreferencesProjectPersistenceService();

        @Override public Single<Project> getProjectById(UUID projectId) { return store.getProjectById(projectId); }
        @Override public Completable addNewProject(Project project) { return store.addNewProject(project); }
        @Override public Completable updateProject(Project project) { return Completable.error(new IOException("No space left on device")); }
        @Override public Completable deleteProject(Project project) { return store.deleteProject(project); }
        @Override public Observable<List<Project>> getProjectsUpdatedObservable() { return store.getProjectsUpdatedObservable(); }
    }

    private static RectF bounds(android.graphics.Path path) {
        RectF bounds = new RectF();
        // The bounding rectangle turns a Path into a value that can be compared with RectF.equals.
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** Draws one shape with this tool on the photo of that pager page and goes back. */
    private void annotate(int page, DrawingTools tool) {
        tap(page(page), R.id.annotatePhotoButton);
        touch(child(R.id.imageDrawingTools, tool.ordinal()));
        drag(view(R.id.mainIssueImage), 40, 40, 200, 120);
        click(R.id.go_back_to_projects);
        passTime();
    }

    private View child(int groupId, int index) {
        // Both the tool row and the colour row are addressed by enum ordinal through this index.
        return ((ViewGroup) view(groupId)).getChildAt(index);
    }

    /**
     * A down and an up at (1,1) with no movement in between form a tap inside the view's top-left
     * corner.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * A down at the start, four moves in equal quarters 10 ms apart, then an up at the end. For
     * (20,30) to (120,140) the moves land at (45,57.5), (70,85), (95,112.5) and (120,140). The
     * final idle() lets work started by the stroke finish before any check.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }
}
