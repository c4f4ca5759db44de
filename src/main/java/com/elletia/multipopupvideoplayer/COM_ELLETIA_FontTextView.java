/*
 * A TextView that, in every constructor, loads the MONTSERRAT-MEDIUM_0.OTF asset and sets it as
 * the typeface with bold style.
 */
package com.elletia.multipopupvideoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class COM_ELLETIA_FontTextView extends TextView {
    public COM_ELLETIA_FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public COM_ELLETIA_FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public COM_ELLETIA_FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    public void applyFont() {
        // The typeface is loaded from assets again for each view created. A missing asset makes
        // createFromAsset throw during construction.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "MONTSERRAT-MEDIUM_0.OTF");
        setTypeface(typeface, Typeface.BOLD);
    }
}
