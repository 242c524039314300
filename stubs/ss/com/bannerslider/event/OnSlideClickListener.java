// Small own replacement for the ss.com.bannerslider library: told the position of a tapped slide.
package ss.com.bannerslider.event;

@FunctionalInterface
public interface OnSlideClickListener {

    void onSlideClick(int position);
}
