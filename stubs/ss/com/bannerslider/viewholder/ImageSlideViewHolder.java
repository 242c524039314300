// Small own replacement for the ss.com.bannerslider library: wraps the Slider's ImageView for the adapter.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

public class ImageSlideViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    // Loads through the service given to Slider.init.
    public void bindImageSlide(int imageResourceId) {
        imageLoadingService.loadImage(imageResourceId, imageView);
    }
}
