package net.gallanor.offline.adapter;

import net.gallanor.offline.R;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * The home banner. The order matches the links in MainMenuSamping: the developer page, this
 * app, then the two other apps.
 */
public class MainSliderAdapter extends SliderAdapter {
    private static final int[] SLIDES = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4};

    @Override
    public int getItemCount() {
        return SLIDES.length;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(SLIDES[position]);
    }
}
