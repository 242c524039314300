// Small own replacement for the SpaceNavigationView library: a horizontal bar of item Buttons with
// a centre ImageButton; the first item sits left of the centre button, the others to its right.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class SpaceNavigationView extends LinearLayout {

    private final ImageButton centreButton;
    private int itemCount = 0;
    private int selectedIndex = -1;
    private boolean centreIconTint = false;
    private SpaceOnClickListener listener;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        centreButton = new ImageButton(context);
        centreButton.setBackgroundColor(Color.TRANSPARENT); // the bar's colour shows behind the icon
        centreButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCentreButtonClick();
            }
        });
        // The centre button gets the same weight as each item, so it is a flat equal share of the
        // bar rather than the library's raised round button.
        addView(centreButton, weighted());
    }

    // Nothing is saved, so nothing to restore.
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
    }

    public void addSpaceItem(SpaceItem item) {
        final int index = itemCount++;
        final String name = item.getItemName();
        Button button = new Button(getContext());
        button.setText(name);
        button.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemIcon(), 0, 0);
        button.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (index == selectedIndex) {
                listener.onItemReselected(index, name);
            } else {
                selectedIndex = index;
                listener.onItemClick(index, name);
            }
        });
        if (index == 0) {
            addView(button, 0, weighted());
        } else {
            addView(button, weighted());
        }
    }

    // No badges are shown.
    public void shouldShowFullBadgeText(boolean shouldShowBadgeWithNinePlus) {
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreIconTint = enabled;
        applyCentreTint();
    }

    public void setCentreButtonIcon(int centreButtonIcon) {
        centreButton.setImageResource(centreButtonIcon);
        applyCentreTint();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener spaceOnClickListener) {
        listener = spaceOnClickListener;
    }

    private void applyCentreTint() {
        if (centreIconTint) {
            centreButton.setColorFilter(Color.WHITE);
        } else {
            centreButton.clearColorFilter();
        }
    }

    private static LayoutParams weighted() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }
}
