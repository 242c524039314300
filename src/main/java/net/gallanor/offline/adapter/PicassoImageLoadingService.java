/*
 * Connects the banner slider's image-loading hook to Picasso: one Picasso instance, built per
 * service, loads each slide's drawable resource into its ImageView.
 */
package net.gallanor.offline.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/** Loads the banner's slides through Picasso. */
public class PicassoImageLoadingService implements ImageLoadingService {
    private final Picasso picasso;

    public PicassoImageLoadingService(Context context) {
        picasso = new Picasso.Builder(context).build();
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        picasso.load(resource).into(imageView);
    }
}
