/*
 * Horizontal row of tappable color dots, one per Colors value, that works as a single-choice
 * picker. Each dot carries its Colors constant as its view tag. Touching a dot clears the selected
 * state of all dots, selects that one and reports the choice to an optional listener.
 * getSelectedColor reads the choice back by finding the selected dot's tag.
 */
package com.obnono.android.snaglist.features.imagemanipulation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obnono.android.snaglist.R;

import java.util.ArrayList;
import java.util.List;

public class ColorsGroupLayout extends LinearLayout{

    private OnColorSelectedListener onColorSelectedListener;

    /**
     * Row height is passed straight to the layout params, so it is in pixels, not dp.
     */
    private static final int VIEW_HEIGHT = 80;
    private static final int PADDING = 10;

    private List<ImageView> colors;

    /**
     * Pairs each dot drawable with the Android color int used for drawing. The declaration order
     * is the left-to-right order of the dots.
     */
    public enum Colors{
        WHITE(R.drawable.white_dot, Color.WHITE),
        RED(R.drawable.red_dot, Color.RED),
        GREEN(R.drawable.green_dot, Color.GREEN),
        BLUE(R.drawable.blue_dot, Color.BLUE),
        TURQUOISE(R.drawable.turquioise_dot, Color.CYAN);

        Colors(int colorRes, int color) {
            this.colorRes = colorRes;
            this.colorValue = color;
        }

        int colorRes;
        int colorValue;
        public int getColor() {
            return colorValue;
        }
    }

    public ColorsGroupLayout(Context context) {
        this(context, null);
    }

    public ColorsGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorsGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, VIEW_HEIGHT));

        colors = new ArrayList<>();
        for (Colors dotColor : Colors.values()) {
            ImageView colorDot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Wrap width with weight 1 splits the row evenly among the dots.
            lp.weight = 1;
            colorDot.setLayoutParams(lp);
            colorDot.setAdjustViewBounds(true);
            colorDot.setImageResource(dotColor.colorRes);
            colorDot.setBackgroundResource(R.drawable.image_manipulation_tool_background);
            colorDot.setPadding(PADDING, PADDING, PADDING, PADDING);
            // Returning false leaves the event unconsumed, so normal touch handling continues. The
            // listener fires on every touch event the dot receives, not only the first.
            colorDot.setOnTouchListener((view, motionEvent) -> {
                for (ImageView color : colors) {
                    color.setSelected(false);
                }
                view.setSelected(true);
                if( onColorSelectedListener != null ){
                    onColorSelectedListener.onColorSelected(getSelectedColor());
                }
                return false;
            });
            colorDot.setTag(dotColor);
            this.addView(colorDot);
            colors.add(colorDot);
        }
        // WHITE, the first constant, starts selected, which matches the default color in
        // DrawableImageView.
        colors.get(0).setSelected(true);
    }

    public Colors getSelectedColor() {
        for (View color : colors) {
            if( color.isSelected() ){
                return (Colors) color.getTag();
            }
        }
        // Reached when no dot is selected.
        return null;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    public interface OnColorSelectedListener{
        void onColorSelected(Colors color);
    }
}
