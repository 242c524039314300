// Small own replacement for the ss.com.bannerslider library: shows one slide at a time in an
// ImageView, moves to the next slide every interval and reports taps on the shown slide.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final ImageView imageView;
    private SliderAdapter adapter;
    private int selected = 0;
    private int interval = 0;
    private boolean loopSlides = true;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            int next = selected + 1;
            if (next >= adapter.getItemCount()) {
                if (!loopSlides) {
                    return; // stays on the last slide
                }
                next = 0;
            }
            showSlide(next);
            postDelayed(this, interval);
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One ImageView is rebound for every slide, so slides change only by timer or
        // setSelectedSlide and cannot be swiped as in the library's paging view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getItemCount() > 0) {
            showSlide(0);
        }
    }

    public void setSelectedSlide(int position) {
        showSlide(position);
        restartTimer();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        restartTimer();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        imageView.setOnClickListener(v -> listener.onSlideClick(selected));
    }

    private void showSlide(int position) {
        selected = position;
        if (adapter != null) {
            adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView, imageLoadingService));
        }
    }

    private void restartTimer() {
        removeCallbacks(nextSlide);
        if (interval > 0) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
