// Small own replacement for the MaterialStyledDialogs library: a Builder over the AppCompat
// AlertDialog (title, message, icon, header image, positive and negative buttons).
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class MaterialStyledDialog {

    private MaterialStyledDialog() {
    }

    public static class Builder {

        private final AlertDialog.Builder builder;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            builder.setMessage(description);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        public Builder setHeaderDrawable(int drawableRes) {
            ImageView header = new ImageView(builder.getContext());
            header.setImageResource(drawableRes);
            header.setAdjustViewBounds(true);
            // The header image becomes the AlertDialog's custom view, which is drawn below the
            // title and message, not as a header above them as in the library.
            builder.setView(header);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            builder.setNegativeButton(text, (dialog, which) -> dialog.dismiss());
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog show() {
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            return builder.show();
        }
    }
}
