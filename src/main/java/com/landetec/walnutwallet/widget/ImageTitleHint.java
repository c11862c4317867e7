/*
 * Compound view with an image, a title, a hint line and an optional camera icon. Only the
 * two-argument constructor reads the XML attributes, inflates R.layout.image_title_hint, binds the
 * @Inject fields with ViewInjector and adds the result as its single child. The getters and
 * setters then work directly on those bound child views.
 */
package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.StyleAttrs;
import com.landetec.walnutwallet.app.App;

public class ImageTitleHint extends FrameLayout {
    @Inject(id = R.id.image)
    private ImageView imageView;

    @Inject(id = R.id.name)
    private TextView titleView;

    @Inject(id = R.id.hint)
    private TextView hintView;

    @Inject(id = R.id.camera)
    private ImageView cameraView;

    /**
     * Defaults that apply when no attribute is read; -1 marks "no image".
     */
    int imageResId = -1;
    String titleText = "";
    String hintText = "";
    boolean showCamera = false;

    public ImageTitleHint(Context context) {
        super(context);
    }

    public ImageTitleHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.ImageTitleHint);
        // Styleable indices are read out of declaration order: 1 is the image, 0 the title, 2 the
        // hint and 3 the camera flag; a missing image falls back to R.mipmap.ic_launcher.
        imageResId = a.getResourceId(1, R.mipmap.ic_launcher);
        titleText = a.getString(0);
        hintText = a.getString(2);
        showCamera = a.getBoolean(3, false);
        a.recycle();

        // Inflated without a parent and only then added, so the views exist for injection before
        // the frame holds them.
        View view = LayoutInflater.from(context).inflate(R.layout.image_title_hint, null);
        ViewInjector.inject((ViewGroup) view, this);
        if (showCamera) {
            cameraView.setVisibility(VISIBLE);
        } else {
            cameraView.setVisibility(GONE);
        }
        addView(view);
        titleView.setTypeface(App.getInstance().regularFont);
        hintView.setTypeface(App.getInstance().regularFont);

        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        // getString returns null for an absent attribute, so these checks leave the XML defaults
        // of the child views in place.
        if (hintText != null) {
            // The title and hint come from XML as the view's text and hint, but the setHint method
            // below sets hintView's text, not its hint.
            hintView.setHint(hintText);
        }
    }

    /**
     * This constructor and the next skip inflation and injection, so the child views and the
     * fields that refer to them are not set up.
     */
    public ImageTitleHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageTitleHint(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ImageView getCamera() {
        return cameraView;
    }

    public void setCameraImage(Bitmap bitmap) {
        cameraView.setImageBitmap(bitmap);
    }

    public TextView getHint() {
        return hintView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setHint(CharSequence text) {
        hintView.setText(text);
    }
}
