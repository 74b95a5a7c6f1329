/*
 * Builds a themed dialog from a fixed layout with a title, an optional star image and up to two
 * buttons. Callers set each button's text and listener. The dialog itself listens to both buttons,
 * so a press on either one closes the dialog before the caller's listener, if any, is called.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavia.luxmeter.R;

public class DefaultDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private ImageView starImage;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public DefaultDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public DefaultDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The views are looked up only after setContentView, because findViewById finds nothing
        // before the layout is set.
        setContentView(R.layout.dialog_default_layout);

        titleView = (TextView) findViewById(R.id.tvTitle);
        okButton = (Button) findViewById(R.id.butOK);
        cancelButton = (Button) findViewById(R.id.butCancel);
        starImage = (ImageView) findViewById(R.id.dlgIvFiveStar);

        // The dialog registers itself rather than the callers' listeners, so a press dismisses it
        // even when no listener was given.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void showStarImage(){
        starImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the button and stores the listener for onClick to use; passing null leaves a button
     * that only closes the dialog.
     */
    public void setOkButton(@StringRes int resId, View.OnClickListener listener){
        okButton.setText(resId);
        okButton.setVisibility(View.VISIBLE);
        okListener = listener;
    }

    public void setCancelButton(@StringRes int resId, View.OnClickListener listener){
        cancelButton.setText(resId);
        cancelButton.setVisibility(View.VISIBLE);
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the caller's listener runs
        if (v.getId() == R.id.butOK){
            this.dismiss();
            if (okListener != null){
                okListener.onClick(v);
            }
        }else if (v.getId() == R.id.butCancel){
            this.dismiss();
            if (cancelListener != null){
                cancelListener.onClick(v);
            }
        }
    }
}
