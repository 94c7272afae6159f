/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView, which no registry here serves under that
 * package: an image view that hands its zooming on to io.getstream:photoview's PhotoViewAttacher.
 * See README.md.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets the image before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}
