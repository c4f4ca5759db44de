package com.elletia.multipopupvideoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Shows the privacy policy in a scrolling text; back closes it.
 */
public class COM_ELLETIA_PolicyAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_elletia_activity_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
