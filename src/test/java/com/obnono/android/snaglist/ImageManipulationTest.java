package com.obnono.android.snaglist;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.imagemanipulation.view.ColorsGroupLayout;
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ImageManipulationTest extends IssueScreensBase {

    @Test
    public void drawingsAreShownKeptOnceAndTrashed() throws Exception {
        openNewIssue();
        String photo = page(0).getIssueImagePath();
        tap(page(0), R.id.annotatePhotoButton);
        DrawableImageView image = view(R.id.mainIssueImage);
        ColorsGroupLayout.Colors[] colours = ColorsGroupLayout.Colors.values();
        for (DrawingTools tool : DrawingTools.values()) {
            touch(child(R.id.imageDrawingTools, tool.ordinal()));
            touch(child(R.id.imageDrawingColors, tool.ordinal()));
            drag(image, 20 + tool.ordinal() * 10, 30, 120, 140);
        }
        List<ImageDrawing> drawn = image.getDrawings();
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
        annotate(1, DrawingTools.ARROW);
        annotate(0, DrawingTools.LINE);
        List<ImageAndAnnotation> stored = storedIssue().getImagesAndAnnotations();
        assertEquals(DrawingTools.LINE, stored.get(0).getAnnotations().get(0).getTool());
        assertEquals(DrawingTools.ARROW, stored.get(1).getAnnotations().get(0).getTool());
        assertTrue(new File(first + ".annotated").exists());

        tap(page(0), R.id.removePhotoButton);
        passTime();
        assertFalse("the removed photo's annotated copy is deleted", new File(first + ".annotated").exists());
        assertEquals(second, page(0).getIssueImagePath());
        assertEquals(DrawingTools.ARROW, page(0).getIssueImage().getDrawings().get(0).getTool());
        stored = storedIssue().getImagesAndAnnotations();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAnnotations().size());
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
        return ((ViewGroup) view(groupId)).getChildAt(index);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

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
