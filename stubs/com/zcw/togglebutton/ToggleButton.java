// Stand-in for the zcw ToggleButton library: an on/off switch (a platform Switch) that reports
// every change of its state, by the user or by toggleOn()/toggleOff(), to an OnToggleChanged
// listener.
package com.zcw.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/** An on/off toggle. */
public class ToggleButton extends Switch {

    /** Receives the new state whenever the toggle changes. */
    public interface OnToggleChanged {
        /** Called with true when the toggle turned on, false when it turned off. */
        void onToggle(boolean on);
    }

    private OnToggleChanged listener;

    /** Creates the toggle from code. */
    public ToggleButton(Context context) {
        super(context);
        listenForChanges();
    }

    /** Creates the toggle from an XML layout. */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForChanges();
    }

    private void listenForChanges() {
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) {
                    listener.onToggle(isChecked);
                }
            }
        });
    }

    /** Turns the toggle on. */
    public void toggleOn() {
        setChecked(true);
    }

    /** Turns the toggle off. */
    public void toggleOff() {
        setChecked(false);
    }

    /** Sets the listener told about every change; null removes it. */
    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }
}
