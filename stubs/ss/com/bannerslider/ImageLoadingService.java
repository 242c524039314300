// Small own replacement for the ss.com.bannerslider library: loads a slide image into its ImageView.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {

    void loadImage(int resource, ImageView imageView);
}
