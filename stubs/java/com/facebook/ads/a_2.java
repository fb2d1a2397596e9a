// Stand-in for Facebook Audience Network's AdChoicesView: an empty view for a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class a_2 extends View {
    public a_2(Context context, m_2 nativeAd) {
        super(context);
    }
}
