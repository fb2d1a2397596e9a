// Stand-in for the image loader's request builder: puts its Bitmap model into an ImageView
// (centre-cropped when the options ask for it), or clears the view for a null model.
package at;

import android.graphics.Bitmap;
import android.widget.ImageView;

import bq.e_2;

public class i_2 {
    private e_2 options;
    private Bitmap model;

    i_2(e_2 options) {
        this.options = options;
    }

    /** Sets the model to load. */
    public i_2 a(Bitmap model) {
        this.model = model;
        return this;
    }

    /** Applies further options. */
    public i_2 a(e_2 options) {
        this.options = this.options.a(options);
        return this;
    }

    /** Loads the model into the view. */
    public void a(ImageView view) {
        if (options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageBitmap(model);
    }
}
