/*
 * A title-less dialog that wraps the holocolorpicker ColorPicker and links it to saturation-value,
 * opacity, saturation and value bars, starting on the colour passed in. It has no confirm step:
 * whenever the dialog is dismissed, for whatever reason, the picker's current colour goes to the
 * listener and a THEME_BROADCAST intent is sent. Closing the dialog without touching the picker
 * still reports the starting colour.
 */
package com.cyvetor.CyveTor.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.ThemeConstant;

/**
 * Color picker
 */

public class ColorPickerDialog extends Dialog {
    private View view;
    /**
     * The starting colour only; it is not updated as the user picks.
     */
    private int color;
    private OnColorChangeListener listener;
    private ColorPicker picker;

    public ColorPickerDialog(Context context, int color, OnColorChangeListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        view = getLayoutInflater().inflate(R.layout.view_color_picker, new FrameLayout(getContext()), true);
        setContentView(view);
        picker = findViewById(R.id.picker);
        SVBar svBar = findViewById(R.id.svbar);
        OpacityBar opacityBar = findViewById(R.id.opacitybar);
        SaturationBar saturationBar = findViewById(R.id.saturationbar);
        ValueBar valueBar = findViewById(R.id.valuebar);
        // The bars are linked to the picker before setColor, so they show the starting colour too.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.addSaturationBar(saturationBar);
        picker.addValueBar(valueBar);
        picker.setColor(color);
        // The old-colour centre keeps the starting colour on show for comparison while a new one
        // is picked.
        picker.setOldCenterColor(color);
        // Dismissing in any way, Back and cancel included, runs this listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener is called without a null check, so the constructor needs a non-null
                // listener.
                listener.changeColor(picker.getColor());
                Intent intent = new Intent();
                intent.setAction(ThemeConstant.THEME_BROADCAST);
                getContext().sendBroadcast(intent);
            }
        });
    }

    public interface OnColorChangeListener {
        void changeColor(int color);
    }
}
