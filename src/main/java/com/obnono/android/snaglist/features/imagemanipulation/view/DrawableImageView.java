/*
 * Annotation layer over an image: the user drags to draw freehand paths, circles, lines, arrows or
 * rectangles in a chosen color, and each finished shape is kept as an ImageDrawing. Touch events
 * build a live preview Path through startedTouch, movedTouch and releasedTouch. On release the
 * shape joins the drawings list, and prepareDrawingsBitmap repaints all stored shapes into an
 * offscreen bitmap that onDraw lays over the image. The bitmap exists only after onSizeChanged
 * reports a non-zero size. While touch is enabled, each repaint also writes a JPEG of the whole
 * view to app storage in the background.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools;
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DrawableImageView extends AppCompatImageView {

    private static final String TAG = "DrawableImageView";
    /**
     * Minimum movement in pixels, on either axis, before a move event changes the preview. Smaller
     * jitter is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    public static final int BITMAP_QUALITY = 100;
    private static final double ARROWHEAD_SIZE_FACTOR = 30;
    private static final float STROKE_WIDTH = 6;

    private Bitmap mDrawingsBitmap;
    private Canvas mDrawingsCanvas;
    private Paint mDrawingsBitmapPaint;
    private Paint mCurrentDrawingPaint;
    /**
     * Last accepted touch point. It serves as the curve control point for freehand strokes and as
     * the reference for the tolerance check.
     */
    private float mCurrentTouchedX, mCurrentTouchedY;
    private DrawingTools mCurrentlySelectedShape;
    private Path mCurrentDrawingPath;
    private ColorsGroupLayout.Colors currentColor;

    private List<ImageDrawing> drawings;
    /**
     * Points of the stroke in progress. The first is the drag start that every shape tool anchors
     * to, and release appends the end point.
     */
    private List<Point> touchedPoints;

    private boolean isTouchEnabled = false;
    private boolean isMeasured = false;
    private String imagePath;

    public DrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DrawableImageView(Context context) {
        this(context, null);
    }

    public DrawableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        drawings = new ArrayList<>();
        touchedPoints = new ArrayList<>();

        mCurrentlySelectedShape = DrawingTools.PATH;
        currentColor = ColorsGroupLayout.Colors.WHITE;
        mCurrentDrawingPath = new Path();
        mCurrentDrawingPaint = new Paint();
        mCurrentDrawingPaint.setAntiAlias(true);
        mCurrentDrawingPaint.setDither(true);
        mCurrentDrawingPaint.setColor(currentColor.getColor());
        mCurrentDrawingPaint.setStyle(Paint.Style.STROKE);
        mCurrentDrawingPaint.setStrokeJoin(Paint.Join.ROUND);
        mCurrentDrawingPaint.setStrokeCap(Paint.Cap.ROUND);
        mCurrentDrawingPaint.setStrokeWidth(STROKE_WIDTH);
        mDrawingsBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size, as before layout, leaves isMeasured false, so setDrawings skips its repaint
        // until a real size arrives.
        if (w > 0 && h > 0) {
            mDrawingsBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mDrawingsCanvas = new Canvas(mDrawingsBitmap);
            isMeasured = true;
            prepareDrawingsBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //if the touch is not enable, the only draw is the Drawings bitmap, to prevent any current drawing path draw.
        if( isTouchEnabled ){
            canvas.drawPath(mCurrentDrawingPath, mCurrentDrawingPaint);
        }
        // The stored-drawings bitmap is drawn after the preview path, so it sits on top of it.
        canvas.drawBitmap(mDrawingsBitmap, 0, 0, mDrawingsBitmapPaint);
    }

    /**
     * Prepare the drawings bitmap with the drawings available on the drawings list. The bitmap
     * is used to draw all the drawings at once, without spending resources for that.
     */
    private void prepareDrawingsBitmap() {

        // Starts from a fresh transparent bitmap of the same size, so drawings removed by undo or
        // clear disappear instead of lingering in old pixels.
        mDrawingsBitmap = Bitmap.createBitmap(mDrawingsBitmap.getWidth(),
                                              mDrawingsBitmap.getHeight(),
                                              Bitmap.Config.ARGB_8888);
        mDrawingsCanvas = new Canvas(mDrawingsBitmap);

        for (ImageDrawing drawing : drawings) {
            if( drawing == null ){
                return;
            }
            // Each drawing rebuilds its path for the current view size. Drawings that yield no
            // path are skipped.
            Path drawingPath = drawing.getPath(getWidth(), getHeight());
            if( drawingPath == null ) continue;
            mCurrentDrawingPaint.setColor(drawing.getColor().getColor());
            mDrawingsCanvas.drawPath(drawingPath, mCurrentDrawingPaint);
        }
        // The shared preview paint was recolored for each stored drawing, so the user's selected
        // color is restored here.
        mCurrentDrawingPaint.setColor(currentColor.getColor());

        //the annotated image is only saved while drawing is enabled
        if( isTouchEnabled ){
            saveBitmapToInternalStorage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled)
            return false;

        // The corrected values equal the raw ones here. Raw coordinates shape the preview path,
        // while corrected ones go into touchedPoints.
        float touchedX = event.getX();
        float touchedY = event.getY();
        float correctedTouchedX = touchedX;
        float correctedTouchedY = touchedY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startedTouch(touchedX, touchedY, correctedTouchedX, correctedTouchedY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                movedTouch(touchedX, touchedY, correctedTouchedX, correctedTouchedY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                releasedTouch(touchedX, touchedY, correctedTouchedX, correctedTouchedY);
                invalidate();
                break;
        }
        return true;
    }

    private void startedTouch(float touchedX, float touchedY, float correctedTouchedX, float correctedTouchedY) {
        // Begins a new stroke: old points and the preview are discarded, and the start point
        // becomes the anchor.
        touchedPoints.clear();
        touchedPoints.add(new Point((int) correctedTouchedX, (int) correctedTouchedY));
        mCurrentDrawingPath.reset();
        mCurrentDrawingPath.moveTo(touchedX, touchedY);
        mCurrentTouchedX = touchedX;
        mCurrentTouchedY = touchedY;

    }

    private void movedTouch(float touchedX, float touchedY, float correctedTouchedX, float correctedTouchedY) {
        float dx = Math.abs(touchedX - mCurrentTouchedX);
        float dy = Math.abs(touchedY - mCurrentTouchedY);

        Point startPoint = touchedPoints.get(0);
        // Example: from a last accepted point (100,100), a move to (102,103) is ignored, while a
        // move to (104,100) passes because dx reaches 4.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            switch (mCurrentlySelectedShape) {
                case PATH:
                    // Smooths freehand strokes by curving to the midpoint of the last and current
                    // touch, with the last touch as control point. Only this tool records
                    // intermediate points.
                    mCurrentDrawingPath.quadTo(mCurrentTouchedX, mCurrentTouchedY,
                            (touchedX + mCurrentTouchedX) / 2, (touchedY + mCurrentTouchedY) / 2);
                    touchedPoints.add(new Point((int) correctedTouchedX, (int) correctedTouchedY));
                    break;
                case CIRCLE:
                    mCurrentDrawingPath.reset();
                    // The circle fits the drag: its centre is the midpoint of start and current
                    // touch, and its radius is half their distance. Dragging from (0,0) to (100,0)
                    // gives centre (50,0) and radius 50.
                    int midPointX = (int) ((startPoint.x + touchedX) / 2);
                    int midPointY = (int) ((startPoint.y + touchedY) / 2);
                    int radius = (int) Math.sqrt(Math.pow(touchedX - midPointX, 2) + Math.pow(touchedY - midPointY, 2));
                    mCurrentDrawingPath.addCircle(midPointX, midPointY, radius, Path.Direction.CW);
                    break;
                case LINE:
                    // Line and arrow previews are rebuilt from the start point on each move, so
                    // only the latest end point shows.
                    mCurrentDrawingPath.reset();
                    mCurrentDrawingPath.moveTo(touchedPoints.get(0).x, touchedPoints.get(0).y);
                    mCurrentDrawingPath.lineTo(touchedX, touchedY);
                    break;
                case ARROW:
                    mCurrentDrawingPath.reset();
                    mCurrentDrawingPath.moveTo(touchedPoints.get(0).x, touchedPoints.get(0).y);
                    mCurrentDrawingPath.lineTo(touchedX, touchedY);

                    // Draw the Arrow
                    float x1 = touchedX - startPoint.x;
                    float y1 = touchedY - startPoint.y;

                    double dis = Math.sqrt(x1 * x1 + y1 * y1);
                    // Equals ARROWHEAD_SIZE_FACTOR divided by the drag length, so the wings keep a
                    // fixed size however long the arrow is.
                    float arrowheadConstant = (float) (1.0 / (dis / ARROWHEAD_SIZE_FACTOR));

                    // Wing ends lie back along the shaft and to either side. Dragging from (0,0)
                    // to (300,0) gives a constant of 0.1 and wings at (270,-30) and (270,30), and
                    // the head runs wing, tip, wing.
                    float x2 = (1 - arrowheadConstant) * x1 + (arrowheadConstant * y1) + startPoint.x;
                    float y2 = (1 - arrowheadConstant) * y1 - arrowheadConstant * x1 + startPoint.y;

                    float x3 = (1 - arrowheadConstant) * x1 - (arrowheadConstant * y1) + startPoint.x;
                    float y3 = (1 - arrowheadConstant) * y1 + arrowheadConstant * x1 + startPoint.y;

                    mCurrentDrawingPath.setFillType(Path.FillType.EVEN_ODD);
                    mCurrentDrawingPath.moveTo(x2, y2);
                    mCurrentDrawingPath.lineTo(touchedX, touchedY);
                    mCurrentDrawingPath.lineTo(x3, y3);

                    break;
                case RECTANGLE:
                    Point endPoint = new Point((int) touchedX, (int) touchedY);
                    mCurrentDrawingPath.reset();
                    // The branches order the corners so addRect always gets left-top before
                    // right-bottom. A drag whose start and end share an x or y matches no branch
                    // and leaves the path empty.
                    if (startPoint.x < endPoint.x && startPoint.y < endPoint.y) {
                        mCurrentDrawingPath.moveTo(startPoint.x, startPoint.y);
                        mCurrentDrawingPath.addRect(startPoint.x, startPoint.y, endPoint.x, endPoint.y, Path.Direction.CW);
                    } else if (startPoint.x > endPoint.x && startPoint.y > endPoint.y) {
                        mCurrentDrawingPath.moveTo(endPoint.x, endPoint.y);
                        mCurrentDrawingPath.addRect(endPoint.x, endPoint.y, startPoint.x, startPoint.y, Path.Direction.CW);
                    } else if (startPoint.x > endPoint.x && startPoint.y < endPoint.y) {
                        mCurrentDrawingPath.moveTo(endPoint.x, startPoint.y);
                        mCurrentDrawingPath.addRect(endPoint.x, startPoint.y, startPoint.x, endPoint.y, Path.Direction.CW);
                    } else if (startPoint.x < endPoint.x && startPoint.y > endPoint.y) {
                        mCurrentDrawingPath.moveTo(startPoint.x, endPoint.y);
                        mCurrentDrawingPath.addRect(startPoint.x, endPoint.y, endPoint.x, startPoint.y, Path.Direction.CW);
                    }
                    break;
            }
            // Updated only when a move passes the tolerance, so slow drags accumulate until the
            // movement adds up to 4 pixels.
            mCurrentTouchedX = touchedX;
            mCurrentTouchedY = touchedY;
        }
    }

    private void releasedTouch(float touchedX, float touchedY, float correctedTouchedX, float correctedTouchedY) {
        mCurrentDrawingPath.reset();
        touchedPoints.add(new Point((int) correctedTouchedX, (int) correctedTouchedY));

        // The shape is stored as its points plus the current view size, tool and color.
        // prepareDrawingsBitmap later asks it for a path at the view's size.
        drawings.add(new ImageDrawing(touchedPoints, getWidth(), getHeight(), mCurrentlySelectedShape, currentColor));
        touchedPoints.clear();
        prepareDrawingsBitmap();
    }

    public List<ImageDrawing> getDrawings() {
        return drawings;
    }

    public void setDrawings(String imagePath, List<ImageDrawing> drawings, boolean imageCrop) {
        if( imageCrop == true ){
            setScaleType(ScaleType.CENTER_CROP);
        }else{
            setScaleType(ScaleType.FIT_CENTER);
        }

        this.imagePath = imagePath;
        if( imagePath != null ){
            // Keeps only the file name: "/x/y/photo.jpg" becomes "photo.jpg", which is later saved
            // as photo.jpg.annotated.
            String[] split = imagePath.split("/");
            this.imagePath = split[split.length-1];
        }

        this.drawings.clear();
        if( drawings != null ){
            this.drawings.addAll(drawings);
        }

        // Before the first size change there is no bitmap to paint into, so onSizeChanged runs the
        // repaint instead.
        if (isMeasured) {
            prepareDrawingsBitmap();
        }
    }

    public void undoLastDrawing(){
        // An empty list is a no-op. Otherwise the newest drawing is dropped and the bitmap is
        // rebuilt without it.
        if( drawings.size() > 0 ){
            drawings.remove(drawings.size() - 1);
            prepareDrawingsBitmap();
        }
    }

    public void setTouchEnabled(boolean isEnabled) {
        // Disabling touch also hides the preview path in onDraw and stops repaints from saving the
        // image.
        this.isTouchEnabled = isEnabled;
    }

    public void switchDrawingTool(DrawingTools newTool) {
        this.mCurrentlySelectedShape = newTool;
    }

    public void setCurrentColor(ColorsGroupLayout.Colors color){
        currentColor = color;
        mCurrentDrawingPaint.setColor(currentColor.getColor());
    }

    public void clearDrawings() {
        this.drawings.clear();
        prepareDrawingsBitmap();

        invalidate();
    }

    /**
     * This method saves the image with the drawings in local storage using RxJava with Completable
     */
    private void saveBitmapToInternalStorage( ) {
        Completable.fromAction(() -> {
            if(imagePath == null || getWidth() <= 0 || getHeight() <= 0){
                return;
            }
            int width = getWidth();
            int height = getHeight();

            // Output goes to issue_images under the app files directory and replaces any earlier
            // annotated file of the same name.
            File folder = new File(getContext().getFilesDir() + "/issue_images/");
            File file = new File(folder, imagePath + ".annotated");

            folder.mkdirs();
            if (file.exists ()){
                file.delete ();
            }
            try {
                file.createNewFile();
            }catch(Exception e){
                e.printStackTrace();
            }
            FileOutputStream ostream = new FileOutputStream(file);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // draw renders the whole view, both image and drawings bitmap, so the JPEG holds the
            // annotated picture at view size. Quality 100 is the highest JPEG setting.
            draw(canvas);
            bitmap.compress( Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, ostream);
            ostream.close();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(() -> {}, Throwable::printStackTrace);
    }

}
