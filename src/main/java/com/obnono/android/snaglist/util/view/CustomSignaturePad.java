/*
 * Extends the signature pad view to record each stroke as a list of points scaled to the view
 * size, while still letting the pad draw the stroke itself. Strokes pile up in one list of lists
 * until clear() runs or the setter swaps in another list.
 */
package com.obnono.android.snaglist.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obnono.android.snaglist.features.export.Point;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.util.ArrayList;
import java.util.List;

public class CustomSignaturePad extends SignaturePad {

    private List<List<Point>> signatureLinePoints = new ArrayList<>();
    private List<Point> currentLinePoints;

    public CustomSignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        float width = getWidth();
        float height = getHeight();

        // DOWN starts a stroke, MOVE appends to it and UP files it and starts an empty one; each
        // coordinate is divided by the view size, so x 150 in a 300-wide view becomes 0.5.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentLinePoints = new ArrayList<>();
                currentLinePoints.add(new Point(x / width, y / height));
                break;
            case MotionEvent.ACTION_MOVE:
                currentLinePoints.add(new Point(x / width, y / height));
                break;
            case MotionEvent.ACTION_UP:
                signatureLinePoints.add(currentLinePoints);
                currentLinePoints = new ArrayList<>();
                break;
            default:
                // Any other action is neither recorded nor passed on to the pad.
                return false;
        }

        return super.onTouchEvent(event);
    }

    public List<List<Point>> getSignatureLinePoints() {
        return signatureLinePoints;
    }

    public void setSignatureLinePoints(List<List<Point>> signatureLinePoints) {
        this.signatureLinePoints = signatureLinePoints;
        if (currentLinePoints != null) {
            currentLinePoints.clear();
        }
    }


    @Override
    public void clear() {
        // The list is held by reference and emptied in place, so a list handed in through the
        // setter or returned by the getter is emptied too.
        if (signatureLinePoints != null) {
            signatureLinePoints.clear();
        }

        if (currentLinePoints != null) {
            currentLinePoints.clear();
        }

        super.clear();
    }
}
