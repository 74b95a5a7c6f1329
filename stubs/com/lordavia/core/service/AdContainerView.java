// Stand-in for the maker's ad library, which no registry serves: not the real service.
// A placeholder banner: a grey box of the ad size that names its provider once loaded.
package com.lordavia.core.service;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdContainerView extends TextView {
    private final String label;

    public AdContainerView(Context context, AdSettings.AdSize size, String label) {
        super(context);
        this.label = label;
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void loadAd() {
        setText(label);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setText(null);
    }
}
