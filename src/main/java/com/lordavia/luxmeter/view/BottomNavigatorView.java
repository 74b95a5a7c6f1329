/*
 * A horizontal bottom tab bar that inflates its layout into itself. Each top-level child becomes a
 * tab whose click reports its index to a single listener. selectTab marks one tab selected and the
 * rest unselected. It walks each tab's view tree so nested views get the state and image icons are
 * tinted with the selected or normal color.
 */
package com.lordavia.luxmeter.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordavia.luxmeter.R;

public class BottomNavigatorView extends LinearLayoutCompat {

    OnItemClickListener listener;

    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_bottom_navigator, this);

        // The children are counted after inflate, so the tabs are whatever the layout adds.
        // childIndex is captured per tab, so the third child reports 2.
        for (int index = 0; index < getChildCount(); index++) {
            final int childIndex = index;
            getChildAt(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so
                    // setOnBottomNavigatorViewItemClickListener must be called before any tab is
                    // tapped. A listener set later still reaches all existing tabs.
                    listener.onItemClick(childIndex, v);
                }
            });
        }
    }

    /**
     * An index outside 0 to childCount-1 leaves every tab unselected.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == index) {
                setViewSelected(child, true);
            } else {
                setViewSelected(child, false);
            }
        }
    }

    private void setViewSelected(View view, boolean isSelected) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            vg.setSelected(isSelected);
            for (int i = 0; i < vg.getChildCount(); i++) {
                // Recursion gives the group and every descendant the same state, so state-based
                // backgrounds and text colors follow the tab.
                setViewSelected(vg.getChildAt(i), isSelected);
            }
        } else {
            view.setSelected(isSelected);
            if (view instanceof ImageView) {
                // mutate keeps this tint from spreading to other views whose drawables share the
                // same resource state.
                Drawable drawable = ((ImageView) view).getDrawable().mutate();
                if (isSelected) {
                    // SRC_ATOP recolors only the icon's non-transparent pixels with the tab color.
                    drawable.setColorFilter(getResources().getColor(R.color.colorTabSelected), PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.setColorFilter(getResources().getColor(R.color.colorTabNormal), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. The click handlers set in the constructor pick up the new one
     * on their next click.
     */
    public void setOnBottomNavigatorViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, View view);
    }
}
