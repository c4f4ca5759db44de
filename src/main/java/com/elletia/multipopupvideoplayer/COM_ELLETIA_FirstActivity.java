/*
 * Home screen of the app. It sizes its widgets from a 1080×1920 reference layout and requests
 * storage permissions. Taps lead to sharing, the app's store page, a store search, the policy
 * screen, the layout picker, or directly to the gallery. Opening the gallery from here writes PAGE
 * 1 and a video count of 1 into COM_ELLETIA_MyUtils statics before starting COM_ELLETIA_MyGallery.
 * The Back key shows a custom exit dialog instead of closing the screen.
 */
package com.elletia.multipopupvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class COM_ELLETIA_FirstActivity extends Activity {

    ImageView START, GALLERY,sapp,rapp,mapp,papp,logo,txtlogo;
    boolean clicked = true;
    LinearLayout layoutmore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_elletia_activity_first);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // request Premission For Marshmallow
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Both storage permissions are requested in one call, with request code 100, if either one
        // is missing. Before API 23 they are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                    ) {
                requestPermissions(PERMISSIONS, 100);
            }
        }


        // Each id must exist in con_elletia_activity_first. Otherwise findViewById returns null
        // and the setLayoutParams calls below throw.
        START      = findViewById(R.id.start);
        GALLERY  = findViewById(R.id.gallery);
        logo = findViewById(R.id.logo);
        txtlogo = findViewById(R.id.title);
        sapp = findViewById(R.id.sapp);
        rapp = findViewById(R.id.rapp);
        mapp = findViewById(R.id.mapp);
        papp = findViewById(R.id.papp);
        layoutmore = findViewById(R.id.layoutmore);

        // Widths scale by screen width/1080 and heights by screen height/1920. On a 720×1280
        // screen, START becomes 720*590/1080 = 393 by 1280*190/1920 = 126 pixels. Multiplying
        // before dividing keeps integer precision.
        setLinearUI(logo,1080,950);
        setLinearUI(txtlogo,569,200);
        setLinearUI(START,590,190);
        setLinearUI(GALLERY,590,190);
        setLinearUI(layoutmore,1080,200);
        // One params object, 250×170 in reference units, is shared by all four small icons.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 250 / 1080,
                getResources().getDisplayMetrics().heightPixels * 170/ 1920);
        sapp.setLayoutParams(param);
        rapp.setLayoutParams(param);
        mapp.setLayoutParams(param);
        papp.setLayoutParams(param);

        sapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                // The share text and the store link, built from getPackageName(), are sent as one
                // plain-text extra. The system chooser lets the user pick the target app.
                String strAppName = "Hey I Have Download This Video Player App.\nVideo Popup Player-Multiple Video Popup Player" +
                        "\nYou can also Download it From Below link\n\n";

                String strAppLink = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, strAppName + strAppLink);
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

        rapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="
                        +getPackageName()));
                startActivity(i);
            }
        });

        mapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                try{
                    // The market: URI searches the store for the dev_name string resource.
                    // NO_HISTORY keeps the store screen out of the back stack. If no app handles
                    // the URI, the exception is ignored and the tap does nothing.
                    String mstrUrl = getResources().getString(R.string.dev_name);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=" + mstrUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });

        papp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                Intent i = new Intent(COM_ELLETIA_FirstActivity.this, COM_ELLETIA_PolicyAct.class);
                startActivity(i);
            }
        });

        START.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the layout picker without touching the MyUtils statics, because that
                // screen sets them itself.
                Intent myIntent = new Intent(COM_ELLETIA_FirstActivity.this, COM_ELLETIA_MainActivity.class);
                startActivity(myIntent);
            }
        });


        GALLERY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PAGE must be set before OpenGallery starts the gallery, so the statics are ready
                // when it launches.
                COM_ELLETIA_MyUtils.PAGE =1;
                OpenGallery(1);
            }
        });
    }

    /**
     * Assumes the view's parent is a LinearLayout, because it installs LinearLayout params.
     */
    public void setLinearUI(View v,int w,int h) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * w / 1080,
                getResources().getDisplayMetrics().heightPixels * h / 1920);
        v.setLayoutParams(param);
    }


    @Override
    public void onBackPressed() {

        // super is not called, so Back opens this dialog instead of finishing the activity.
        final Dialog dialog = new Dialog(COM_ELLETIA_FirstActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.con_elletia_sivraman_confirmation2);

        ImageView yes = dialog.findViewById(R.id.yes);
        ImageView no = dialog.findViewById(R.id.no);
        ImageView share = dialog.findViewById(R.id.share);
        RelativeLayout layoutTop = dialog.findViewById(R.id.layoutTop);

        // The dialog panel is 850×700 in reference units, centred in its RelativeLayout.
        RelativeLayout.LayoutParams param0 = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 850 / 1080
                ,getResources().getDisplayMetrics().heightPixels * 700 / 1920);
        param0.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutTop.setLayoutParams(param0);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 250 / 1080,
                getResources().getDisplayMetrics().heightPixels * 130 / 1920);

        yes.setLayoutParams(param);
        no.setLayoutParams(param);
        share.setLayoutParams(param);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, which exits the app's screens.
                finishAffinity();
                dialog.dismiss();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAppName = "Hey I Have Download This Video Player App.\nVideo Popup Player-Multiple Video Popup Player" +
                        "\nYou can also Download it From Below link\n\n";

                String strAppLink = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, strAppName + strAppLink);
                startActivity(Intent.createChooser(sendIntent, "Share using"));
                dialog.dismiss();
            }
        });

       dialog.show();

    }

    public void OpenGallery(int videoCount)
    {
            // The count is stored before startActivity, so it is in place when the gallery starts.
            COM_ELLETIA_MyUtils.VIDEO_COUNT =videoCount;
            startActivity(new Intent(COM_ELLETIA_FirstActivity.this,COM_ELLETIA_MyGallery.class));
    }
}
