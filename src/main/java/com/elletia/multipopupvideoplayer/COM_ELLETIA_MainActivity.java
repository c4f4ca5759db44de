/*
 * Layout picker screen. The single, double and four buttons record PAGE 2 and a video count of 1,
 * 2 or 4 in COM_ELLETIA_MyUtils statics, then start COM_ELLETIA_MyGallery. Both the on-screen back
 * button and the Back key return to a fresh COM_ELLETIA_FirstActivity.
 */
package com.elletia.multipopupvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class COM_ELLETIA_MainActivity extends Activity {

    ImageView FOUR, DOUBLES, SINGLE,backy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_elletia_activity_main);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SINGLE = findViewById(R.id.singlesc);
        DOUBLES = findViewById(R.id.doublesc);
        FOUR = findViewById(R.id.foursc);
        backy = findViewById(R.id.backy);
        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setLinearUI(SINGLE,620,190);
        setLinearUI(DOUBLES,620,190);
        setLinearUI(FOUR,620,190);

        SINGLE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenGallery(1);
            }
        });

        DOUBLES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenGallery(2);
            }
        });
        FOUR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery(4);
            }
        });
    }

    /**
     * Scales from the 1080×1920 reference layout and adds a top margin of 35 reference pixels. On
     * a 1280-pixel-high screen the margin is 1280*35/1920 = 23 pixels.
     */
    public void setLinearUI(View v,int w,int h) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * w / 1080,
                getResources().getDisplayMetrics().heightPixels * h / 1920);
        param.topMargin = getResources().getDisplayMetrics().heightPixels * 35 / 1920;
        v.setLayoutParams(param);
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity. The new FirstActivity is started so the home
        // screen is shown again even if it is no longer in the back stack.
        super.onBackPressed();
        Intent myIntent = new Intent(COM_ELLETIA_MainActivity.this, COM_ELLETIA_FirstActivity.class);
        startActivity(myIntent);
        finish();
    }

    public void OpenGallery(int videoCount) {
        // Both statics must be set before startActivity, so the gallery starts with them in place.
        COM_ELLETIA_MyUtils.PAGE = 2;
        COM_ELLETIA_MyUtils.VIDEO_COUNT = videoCount;


            startActivity(new Intent(COM_ELLETIA_MainActivity.this, COM_ELLETIA_MyGallery.class));

    }
}
