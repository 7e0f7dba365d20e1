// A small stand-in written for this project for MultiStateToggleButton
// (org.honorato.multistatetogglebutton), which no registry serves. It replaces the library's view
// with a row of buttons, one per item of the layout's android:entries, of which one is selected.
package org.honorato.multistatetogglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class MultiStateToggleButton extends LinearLayout {

    /** Hears the index of the choice made, by a tap or by setValue. */
    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private OnValueChangedListener listener;

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:entries is read, so the library's own styling attributes, such as its
        // colours, are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();

        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(entries[i]);
                button.setOnClickListener(v -> setValue(index));
                addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the choice at this index, deselects the others and tells the listener.
     */
    public void setValue(int value) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == value);
            // A plain button looks the same selected or not, so the others are dimmed.
            getChildAt(i).setAlpha(i == value ? 1f : 0.5f);
        }
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }
}
