/*
 * Stores one annotation as points captured on a reference canvas of widthScale by heightScale,
 * plus its tool and color. getPath rescales the points to the size of the bitmap it is asked for,
 * builds the matching Path for the tool, and caches it for that size. Rectangle, circle, line and
 * arrow use only the first and last points; the freehand tool uses all of them.
 */
package com.obnono.android.snaglist.features.imagemanipulation.model;

import android.graphics.Path;
import android.graphics.Point;

import com.obnono.android.snaglist.features.imagemanipulation.view.ColorsGroupLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageDrawing {

    private static final double ARROWHEAD_SIZE_FACTOR = 30.0;

    /**
     * Transient, so it is left out of serialization. The path is rebuilt from the points on first
     * use after loading, and again when it is asked for at another size.
     */
    private transient Path savedPath;
    /**
     * Bitmap size the cached path was built for; a request at any other size rebuilds it.
     */
    private transient int savedPathWidth, savedPathHeight;
    private List<Point> points;
    private DrawingTools tool;
    private ColorsGroupLayout.Colors color;
    /**
     * Width of the canvas the points were captured on; points are scaled by bitmapWidth /
     * widthScale.
     */
    private int widthScale;
    private int heightScale;


    /**
     * Copies the points, so later changes to the caller's list do not change this drawing.
     */
    public ImageDrawing(List<Point> points, int widthScale, int heightScale, DrawingTools tool, ColorsGroupLayout.Colors color) {
        this.points = new ArrayList<>();
        this.points.addAll(points);
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.tool = tool;
        this.color = color;
    }

    public Path getPath(int bitmapWidth, int bitmapHeight) {

        // Example: points captured at width 1000 and drawn on a 500-wide bitmap give a scale of
        // 0.5, so x = 400 maps to 200.
        float scaleWidth = (bitmapWidth*1.0f) / widthScale;
        float scaleHeight = (bitmapHeight*1.0f) / heightScale;

        // return saved path if we have already created it for this size
        if (savedPath != null && savedPathWidth == bitmapWidth && savedPathHeight == bitmapHeight)
            return savedPath;

        if(points == null)
            return null;

        // Each draw method replaces savedPath with a new Path, so the cache holds only the latest
        // size.
        createPathForDrawing(scaleWidth, scaleHeight);
        savedPathWidth = bitmapWidth;
        savedPathHeight = bitmapHeight;


        return savedPath;
    }

    public List<Point> getPoints() {
        return points;
    }

    /**
     * Stores the list as given, without copying it.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    private void createPathForDrawing(float scaleWidth, float scaleHeight) {

        switch (tool) {

            case PATH:
                drawPath(scaleWidth, scaleHeight);
                break;
            case LINE:
                drawLine(scaleWidth, scaleHeight);
                break;
            case RECTANGLE:
                drawRectangle(scaleWidth, scaleHeight);
                break;
            case CIRCLE:
                drawCircle(scaleWidth, scaleHeight);
                break;
            case ARROW:
                drawArrow(scaleWidth, scaleHeight);
                break;

        }

    }

    /**
     * The first and last points are opposite corners in any order; each branch passes the smaller
     * x and y first. Example: (100, 50) to (20, 80) takes the third branch and adds the rect (20,
     * 50, 100, 80). If the two x or two y values are equal, no branch matches and the path stays
     * empty.
     */
    private void drawRectangle(float scaleWidth, float scaleHeight) {

        int left, right, top, bottom;

        left = (int)(points.get(0).x * scaleWidth);
        top = (int)(points.get(0).y * scaleHeight);
        right = (int)(points.get(points.size()-1).x * scaleWidth);
        bottom = (int)(points.get(points.size()-1).y * scaleHeight);

        savedPath = new Path();

        if (left < right && top < bottom) {
            savedPath.moveTo(left, top);
            savedPath.addRect(left, top, right, bottom, Path.Direction.CW);
        } else if (left > right && top > bottom) {
            savedPath.moveTo(right, bottom);
            savedPath.addRect(right, bottom, left, top, Path.Direction.CW);
        } else if (left > right && top < bottom) {
            savedPath.moveTo(right, top);
            savedPath.addRect(right, top, left, bottom, Path.Direction.CW);
        } else if (left < right && top > bottom) {
            savedPath.moveTo(left, bottom);
            savedPath.addRect(left, bottom, right, top, Path.Direction.CW);
        }
    }

    /**
     * The circle is centred on the midpoint of the first and last points and passes through both.
     * Example: (0, 0) to (60, 80) gives centre (30, 40) and radius sqrt(30² + 40²) = 50.
     */
    private void drawCircle(float scaleWidth, float scaleHeight) {

        savedPath = new Path();

        int left, right, top, bottom, center_x, center_y, radius;

        left = (int)(points.get(0).x * scaleWidth);
        top = (int)(points.get(0).y * scaleHeight);
        right = (int)(points.get(points.size()-1).x * scaleWidth);
        bottom = (int)(points.get(points.size()-1).y * scaleHeight);

        center_x = (left + right) / 2;
        center_y = (top + bottom) / 2;

        radius = (int) Math.sqrt(Math.pow(right - center_x, 2D) + Math.pow(bottom - center_y, 2D));

        savedPath.addCircle(center_x, center_y, radius, Path.Direction.CW);
    }

    /**
     * Draws the shaft, then two barbs meeting at the last point. headRatio works out to 30 ×
     * scaleWidth divided by the shaft length. Example: (0, 0) to (100, 0) at scale 1 gives
     * headRatio 0.3, a base at (70, 0) and barbs at (70, -30) and (70, 30). On a shaft shorter
     * than the head size, the base falls behind the start point.
     */
    private void drawArrow(float scaleWidth, float scaleHeight) {

        savedPath = new Path();

        int left, right, top, bottom;

        left = (int) (points.get(0).x * scaleWidth);
        top = (int) (points.get(0).y * scaleHeight);
        right = (int) (points.get(points.size() - 1).x * scaleWidth);
        bottom = (int) (points.get(points.size() - 1).y * scaleHeight);

        savedPath.moveTo(left, top);
        savedPath.lineTo(right, bottom);

        float deltaX = right - left;
        float deltaY = bottom - top;

        // length of the arrowhead relative to the line length
        float headRatio = (float) (1.0 / (Math.sqrt(deltaX * deltaX + deltaY * deltaY) / ARROWHEAD_SIZE_FACTOR / scaleWidth));
        float baseRatio = 1.0f - headRatio;

        float baseX = left + baseRatio * deltaX;
        float barbOffsetX = headRatio * deltaY;
        float baseY = top + baseRatio * deltaY;
        float barbOffsetY = headRatio * deltaX;

        float lineX1 = baseX + barbOffsetX;
        float lineY1 = baseY - barbOffsetY;
        float lineX2 = baseX - barbOffsetX;
        float lineY2 = baseY + barbOffsetY;


        savedPath.setFillType(Path.FillType.EVEN_ODD);
        savedPath.moveTo(lineX1, lineY1);
        savedPath.lineTo(right, bottom);
        savedPath.lineTo(lineX2, lineY2);
    }

    /**
     * Only the first and last points are used; any points in between are ignored.
     */
    private void drawLine(float scaleWidth, float scaleHeight) {

        savedPath = new Path();

        int left, right, top, bottom;

        left = (int)(points.get(0).x * scaleWidth);
        top = (int)(points.get(0).y * scaleHeight);

        savedPath.moveTo(left, top);

        right = (int)(points.get(points.size()-1).x * scaleWidth);
        bottom = (int)(points.get(points.size()-1).y * scaleHeight);

        savedPath.lineTo(right, bottom);
    }

    /**
     * Needs at least one point. Each curve uses the previous point as its control and ends halfway
     * between it and the current point, which smooths the stroke. The loop stops before the last
     * two points, so with fewer than four points the path is a straight line from first to last.
     * Example: five points give curves for i = 1 and 2, then a line to point 4.
     */
    private void drawPath(float scaleWidth, float scaleHeight) {

        savedPath = new Path();

        int x1, x2, y1, y2;

        x1 = (int)(points.get(0).x * scaleWidth);
        y1 = (int) (points.get(0).y * scaleHeight);

        savedPath.moveTo(x1, y1);
        for (int i = 1; i < points.size()-2; i++) {

            x2 = (int)(points.get(i).x * scaleWidth);
            y2 = (int)(points.get(i).y * scaleHeight);
            x1 = (int)(points.get(i - 1).x * scaleWidth);
            y1 = (int)(points.get(i - 1).y * scaleHeight);
            savedPath.quadTo(x1, y1, (x2 + x1) / 2, (y2 + y1) / 2);
        }

        x2 = (int)(points.get(points.size()-1).x * scaleWidth);
        y2 = (int)(points.get(points.size()-1).y * scaleHeight);

        savedPath.lineTo(x2, y2);

    }

    // getters
    public ColorsGroupLayout.Colors getColor() {
        return color;
    }
    public int getWidthScale() {
        return widthScale;
    }
    public int getHeightScale() {
        return heightScale;
    }
    public DrawingTools getTool() {
        return tool;
    }

}
