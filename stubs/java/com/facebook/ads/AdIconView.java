// Stand-in for Facebook Audience Network's AdIconView: an empty view for a native ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(m_2 nativeAd) {
    }
}
