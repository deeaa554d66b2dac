package com.example.smartgencloud.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * A control of the monitor: its icon, its name and a status light under them. It keeps the command it sends (act) and
 * the address it sends it to (add); the light's tag holds the address of the status that colours it.
 */
public class MyMonitorButton extends LinearLayout {
    /** The light's colour before any status came, or when a status names no colour. */
    public static final int STATUS_OFF = Color.LTGRAY;

    private final ImageView btImg;
    private final TextView btName;
    private final View btStatus;
    private String act = "";
    private String add = "";

    public MyMonitorButton(Context context) {
        this(context, null);
    }

    public MyMonitorButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        btImg = new ImageView(context);
        addView(btImg, new LayoutParams((int) (40 * density), (int) (40 * density)));
        btName = new TextView(context);
        btName.setGravity(Gravity.CENTER);
        addView(btName);
        btStatus = new View(context);
        btStatus.setVisibility(INVISIBLE);
        btStatus.setBackgroundColor(STATUS_OFF);
        addView(btStatus, new LayoutParams((int) (24 * density), (int) (4 * density)));
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public View getBtStatus() {
        return btStatus;
    }

    public void setBtName(String name) {
        btName.setText(name);
    }

    public void setBtImg(@DrawableRes int icon) {
        btImg.setImageResource(icon);
    }

    /** Shows or hides the status light. */
    public void setBtStatus(boolean shown) {
        btStatus.setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    /** Colours the status light: a colour such as "#4CAF50" or "green"; none, or one not known, is off. */
    public void setBtStatus(@Nullable String color) {
        int shown = STATUS_OFF;
        if (color != null) {
            try {
                shown = Color.parseColor(color);
            } catch (IllegalArgumentException notAColour) {
                shown = STATUS_OFF;
            }
        }
        btStatus.setBackgroundColor(shown);
    }
}
