/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.util.SmartGlideImageLoader): loads viewer images
 * with Glide.
 */
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    private final boolean highQuality;
    private final int errorImage;

    /**
     * @param highQuality load at the image's own size instead of the view's
     * @param errorImage  drawable shown when loading fails; 0 for none
     */
    public SmartGlideImageLoader(boolean highQuality, int errorImage) {
        this.highQuality = highQuality;
        this.errorImage = errorImage;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        if (errorImage != 0) request = request.error(errorImage);
        if (highQuality) request = request.override(Target.SIZE_ORIGINAL);
        request.into(imageView);
    }
}
