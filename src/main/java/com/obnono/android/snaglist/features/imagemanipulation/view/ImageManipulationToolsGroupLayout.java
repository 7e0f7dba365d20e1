/*
 * A horizontal strip with one equal-width ImageView per DrawingTools value, in enum order.
 * Touching a view marks it as the only selected one and reports the tool to the listener.
 * Selection state lives in each view's selected flag, and each view's tag maps it back to its
 * tool, so getSelectedTool reads the state straight from the views.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools;

import java.util.ArrayList;
import java.util.List;

public class ImageManipulationToolsGroupLayout extends LinearLayout {

    /**
     * Passed as a layout-parameter height, so it is in pixels, not density-independent units.
     */
    private static final int VIEW_HEIGHT = 80;

    private List<ImageView> tools;

    private OnToolSelectedListener onToolSelectedListener;

    public ImageManipulationToolsGroupLayout(Context context) {
        this(context, null);
    }

    public ImageManipulationToolsGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageManipulationToolsGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VIEW_HEIGHT));

        // instantiate the tools and their click handlers.
         tools = new ArrayList<>();

        // Weight 1 with WRAP_CONTENT width splits the strip evenly; for example, four tools each
        // get a quarter of the spare width.
        for (final DrawingTools aTool : DrawingTools.values()) {
            final ImageView aToolView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            aToolView.setLayoutParams(params);

            aToolView.setAdjustViewBounds(true);
            aToolView.setImageDrawable(aTool.getToolImage(getContext()));
            aToolView.setBackgroundResource(R.drawable.image_manipulation_tool_background);
            // The listener fires for every touch event, so one tap can report the same tool
            // several times. Returning false leaves the event for the view's normal handling.
            aToolView.setOnTouchListener((theToolView, event) -> {

                // Every view is deselected before the touched one is selected, which keeps exactly
                // one tool selected.
                for (ImageView toolView : tools) {
                    toolView.setSelected(false);
                }

                theToolView.setSelected(true);

                if (onToolSelectedListener != null) {
                    onToolSelectedListener.onToolSelected(getSelectedTool());
                }

                return false;
            });

            // The tag holds the enum constant, which getSelectedTool reads back.
            aToolView.setTag(aTool);
            addView(aToolView);
            tools.add(aToolView);
         }

         // select the default.
        tools.get(0).setSelected(true);
    }

    /**
     * Returns the tool of the first selected view, or null if none is selected.
     */
    public DrawingTools getSelectedTool() {
        for (View aTool : tools) {
            if (aTool.isSelected()) {
                return (DrawingTools)aTool.getTag();
            }
        }

        return null;
    }

    public void setOnToolSelectedListener(OnToolSelectedListener onToolSelectedListener) {
        this.onToolSelectedListener = onToolSelectedListener;
    }

    /**
     * Called with the tool chosen at each touch, possibly repeating the current tool.
     */
    public interface OnToolSelectedListener {
        void onToolSelected(DrawingTools tool);
    }

}
