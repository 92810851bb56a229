/*
 * Builds a full-screen, three-page swipe screen with dot indicators, looping background music and
 * a Ken Burns image backdrop that flips to the next image every few pan transitions. onCreate
 * wires everything in one pass: window flags, fonts, music, the pager and its dots, the page
 * listener, the location button, then per-view slide animations keyed to page indices 0 to 2. The
 * selected page index is shared state: the page listener writes it and the location button reads
 * it to choose which venue to open in a maps app. The lifecycle callbacks pause, resume and
 * release the single MediaPlayer.
 */
package com.dev.fazi.amroz;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dev.sacot41.scviewpager.DotsView;
import com.dev.sacot41.scviewpager.SCPositionAnimation;
import com.dev.sacot41.scviewpager.SCViewAnimation;
import com.dev.sacot41.scviewpager.SCViewAnimationUtil;
import com.dev.sacot41.scviewpager.SCViewPager;
import com.dev.sacot41.scviewpager.SCViewPagerAdapter;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;

public class MainActivity extends AppCompatActivity implements KenBurnsView.TransitionListener {
    private ViewSwitcher mViewSwitcher;
    /**
     * Counts finished Ken Burns transitions since the last image switch; onTransitionEnd resets it
     * to 0 at TRANSITIONS_TO_SWITCH.
     */
    private int mTransitionsCount = 0;
    private final static int TRANSITIONS_TO_SWITCH = 3;
    Typeface nameTypeface;
    Typeface welTypeface;
    MediaPlayer mediaPlayer;
    private Handler handler;
    private int delay = 4000;
    /**
     * Index of the currently selected pager page, written by onPageSelected and read by the
     * location button's click handler; starts at 0 to match the pager's first page.
     */
    private int page = 0;

    FloatingActionButton fab;

    private SCViewPager mViewPager;
    private DotsView mDotsView;

    private SCViewPagerAdapter mPageAdapter;

    /**
     * Must stay in step with the adapter's page count, the dot count and the page indices used by
     * the animations below, which reach index 2.
     */
    private static final int NUM_PAGES = 3;

    double weddlat = 12.303033;
    double weddlng = 78.79791;
    double receplat =12.2191024;
    double receplng =79.0681978;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this and the fullscreen flag come first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // createFromAsset throws if the font file is absent from the assets folder, so both names
        // must match files shipped with the app.
        nameTypeface = Typeface.createFromAsset(getAssets(), "ArabicMagic.ttf");
        welTypeface = Typeface.createFromAsset(getAssets(), "Merced.ttf");

        mViewSwitcher = findViewById(R.id.viewSwitcherSC);
        fab = findViewById(R.id.fablocation);
        KenBurnsView img1 = findViewById(R.id.img1SC);
        // Makes this activity receive each pan's end callback, which drives the image switching in
        // onTransitionEnd.
        img1.setTransitionListener(this);
        try {
            // MediaPlayer.create returns null when the resource can't be prepared; start() then
            // throws, the catch below absorbs it, and mediaPlayer stays null, which every
            // lifecycle method checks before use.
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.mentalmanadhil);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(100, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mViewPager = findViewById(R.id.viewpager_main_activity);
        mDotsView = findViewById(R.id.dotsview_main);

        // The dots view is told the page count separately from the adapter, so the two must be
        // kept equal by hand.
        mDotsView.setDotRessource(R.drawable.dotselected, R.drawable.dotunselected);
        mDotsView.setNumberOfPage(NUM_PAGES);

        mPageAdapter = new SCViewPagerAdapter(getSupportFragmentManager());
        mPageAdapter.setNumberOfPage(NUM_PAGES);
        mViewPager.setAdapter(mPageAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int state){
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position){
                // Stored so the location button's click handler knows which venue page is showing.
                page = position;
                mDotsView.selectDot(position);
                // The location button is only shown on the venue pages
                if(page==1){
                    fab.setVisibility(View.VISIBLE);
                }else if(page==2){
                    fab.setVisibility(View.VISIBLE);
                }else {
                    fab.setVisibility(View.GONE);
                }
            }

        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strUri;
                // Page 0 has no branch; the button is hidden there, so a click from that page does
                // nothing.
                if(page==1){
                    strUri = "http://maps.google.com/maps?q=loc:" + weddlat + "," + weddlng + " (Wedding Venue\nExample Hall,1 Sample Lane,Demo City.)";
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(strUri));
                    // Pins the intent to one maps activity instead of letting the system choose
                    // among apps that handle the URI.
                    i.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(i);
                }else if(page==2){
                    strUri = "http://maps.google.com/maps?q=loc:" + receplat + "," + receplng + " (Reception Venue\nNo.5 Placeholder Avenue,2nd Lane,\nSample Convention Hall,Example Town)";
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(strUri));
                    i.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(i);
                }
            }
        });


        // These lookups only set fonts; the slide animations further down fetch their views again
        // by id.
        TextView fp_txt1 = findViewById(R.id.imageview_main_activity_name_tag);
        TextView fp_txt_madhan = findViewById(R.id.imageview_main_activity_at_skex);
        TextView fp_txt_deep = findViewById(R.id.deep_first_page);
        TextView fp_txt_foot = findViewById(R.id.first_page_footer_txt);


        TextView sp_txt1 = findViewById(R.id.second_page_txt);
        TextView sp_txt2 = findViewById(R.id.second_page_txt1);
        TextView sp_txt3 = findViewById(R.id.second_page_txt2);
        TextView sp_txt4 = findViewById(R.id.second_page_txt3);
        TextView sp_txt5 = findViewById(R.id.second_page_txt4);

        TextView tp_txt1 = findViewById(R.id.third_page_txt);
        TextView tp_txt2 = findViewById(R.id.third_page_txt1);
        TextView tp_txt3 = findViewById(R.id.third_page_txt2);
        TextView tp_txt4 = findViewById(R.id.third_page_txt3);
        TextView tp_txt5 = findViewById(R.id.third_page_txt4);

        // Display-name lines take nameTypeface and the surrounding lines take welTypeface,
        // alternating on pages two and three.
        fp_txt1.setTypeface(welTypeface);
        fp_txt_madhan.setTypeface(nameTypeface);
        fp_txt_deep.setTypeface(nameTypeface);
        fp_txt_foot.setTypeface(welTypeface);

        sp_txt1.setTypeface(welTypeface);
        sp_txt2.setTypeface(nameTypeface);
        sp_txt3.setTypeface(welTypeface);
        sp_txt4.setTypeface(nameTypeface);
        sp_txt5.setTypeface(welTypeface);

        tp_txt1.setTypeface(welTypeface);
        tp_txt2.setTypeface(nameTypeface);
        tp_txt3.setTypeface(welTypeface);
        tp_txt4.setTypeface(nameTypeface);
        tp_txt5.setTypeface(welTypeface);

        // Screen size in pixels; every offset below is a multiple of its width x or height y.
        Point size = SCViewAnimationUtil.getDisplaySize(this);

        View view = findViewById(R.id.imageview_main_activity_name_tag);
        SCViewAnimation oScreenAnimation = new SCViewAnimation(view);
        // Moves the first-page title up by half the screen height as page 0 is swiped away, e.g.
        // -960 px on a 1920 px tall screen.
        oScreenAnimation.addPageAnimation(new SCPositionAnimation(this, 0, 0, -size.y/2));
        mViewPager.addAnimation(oScreenAnimation);


        View view1 = findViewById(R.id.imageview_main_activity_at_skex);
        SCViewAnimation oScreenAnimation1 = new SCViewAnimation(view1);
        // The other first-page lines slide left by one screen width. The "&" line between the
        // names moves 1.5 widths, so it pulls ahead of the rest.
        oScreenAnimation1.addPageAnimation(new SCPositionAnimation(this, 0, -size.x, 0));

        mViewPager.addAnimation(oScreenAnimation1);


        View view2 = findViewById(R.id.imageview_main_activity_at_skex_and);
        SCViewAnimation oScreenAnimation2 = new SCViewAnimation(view2);
        oScreenAnimation2.addPageAnimation(new SCPositionAnimation(this, 0, -(int)(size.x*1.5), 0));
        mViewPager.addAnimation(oScreenAnimation2);


        View view3 = findViewById(R.id.deep_first_page);
        SCViewAnimation oScreenAnimation3 = new SCViewAnimation(view3);
        oScreenAnimation3.addPageAnimation(new SCPositionAnimation(this, 0, -size.x, 0));
        mViewPager.addAnimation(oScreenAnimation3);


        View view4 = findViewById(R.id.first_page_footer_txt);
        SCViewAnimation oScreenAnimation4 = new SCViewAnimation(view4);
        // Uses the application context rather than the activity; the other animations pass this.
        oScreenAnimation4.addPageAnimation(new SCPositionAnimation(getApplicationContext(), 0, -size.x, 0));
        mViewPager.addAnimation(oScreenAnimation4);


        View view5 = findViewById(R.id.second_page_txt);
        SCViewAnimation oScreenAnimation5 = new SCViewAnimation(view5);
        // Second-page items start off screen and carry two page animations: the page 0 one slides
        // them in while swiping to page 1 and the page 1 one slides them out while swiping to page
        // 2. With a 1080 px width this text starts at +1620, reaches 0 on page 1 and ends at -1620
        // on page 2.
        oScreenAnimation5.startToPosition((int)(size.x*1.5), null);
        oScreenAnimation5.addPageAnimation(new SCPositionAnimation(this, 0, -(int)(size.x*1.5), 0));
        oScreenAnimation5.addPageAnimation(new SCPositionAnimation(this, 1, -(int)(size.x*1.5), 0));
        mViewPager.addAnimation(oScreenAnimation5);


        View view6 = findViewById(R.id.second_page_txt1);
        SCViewAnimation oScreenAnimation6 = new SCViewAnimation(view6);
        // Starts one screen height above its place, drops by one height to land on page 1, then
        // drops another height to leave while swiping to page 2.
        oScreenAnimation6.startToPosition(null, -size.y);
        oScreenAnimation6.addPageAnimation(new SCPositionAnimation(this, 0, 0, size.y));
        oScreenAnimation6.addPageAnimation(new SCPositionAnimation(this, 1, 0, size.y));
        mViewPager.addAnimation(oScreenAnimation6);


        View view7 = findViewById(R.id.second_page_txt2);
        SCViewAnimation oScreenAnimation7 = new SCViewAnimation(view7);
        // Same in-then-out pattern as the first second-page text but over one screen width, so it
        // enters more slowly than the line started 1.5 widths away.
        oScreenAnimation7.startToPosition(size.x, null);
        oScreenAnimation7.addPageAnimation(new SCPositionAnimation(this, 0, -size.x, 0));
        oScreenAnimation7.addPageAnimation(new SCPositionAnimation(this, 1, -size.x, 0));
        mViewPager.addAnimation(oScreenAnimation7);


        // Both second-page images use the same vertical drop as the text above them, so they
        // arrive and leave together with it.
        View view8 = findViewById(R.id.second_page_img1);
        SCViewAnimation oScreenAnimation8 = new SCViewAnimation(view8);
        oScreenAnimation8.startToPosition(null, -size.y);
        oScreenAnimation8.addPageAnimation(new SCPositionAnimation(this, 0, 0, size.y));
        oScreenAnimation8.addPageAnimation(new SCPositionAnimation(this, 1, 0, size.y));
        mViewPager.addAnimation(oScreenAnimation8);


        View view9 = findViewById(R.id.second_page_img2);
        SCViewAnimation oScreenAnimation9 = new SCViewAnimation(view9);
        oScreenAnimation9.startToPosition(null, -size.y);
        oScreenAnimation9.addPageAnimation(new SCPositionAnimation(this, 0, 0, size.y));
        oScreenAnimation9.addPageAnimation(new SCPositionAnimation(this, 1, 0, size.y));
        mViewPager.addAnimation(oScreenAnimation9);


        View view10 = findViewById(R.id.second_page_txt3);
        SCViewAnimation oScreenAnimation10 = new SCViewAnimation(view10);
        oScreenAnimation10.startToPosition(null, -size.y);
        oScreenAnimation10.addPageAnimation(new SCPositionAnimation(this, 0, 0, size.y));
        oScreenAnimation10.addPageAnimation(new SCPositionAnimation(this, 1, 0, size.y));
        mViewPager.addAnimation(oScreenAnimation10);


        View view11 = findViewById(R.id.second_page_txt4);
        SCViewAnimation oScreenAnimation11 = new SCViewAnimation(view11);
        oScreenAnimation11.startToPosition(size.x, null);
        oScreenAnimation11.addPageAnimation(new SCPositionAnimation(this, 0, -size.x, 0));
        oScreenAnimation11.addPageAnimation(new SCPositionAnimation(this, 1, -size.x, 0));
        mViewPager.addAnimation(oScreenAnimation11);

        View tp1 = findViewById(R.id.third_page_txt);
        SCViewAnimation overview = new SCViewAnimation(tp1);
        // Third-page items use page indices 1 and 2: the page 1 animation brings them in while
        // swiping from page 1 to page 2, and the page 2 one moves them further left by the same
        // amount.
        overview.startToPosition(size.x, null);
        overview.addPageAnimation(new SCPositionAnimation(this, 1, -size.x, 0));
        overview.addPageAnimation(new SCPositionAnimation(this, 2, -size.x, 0));
        mViewPager.addAnimation(overview);

        View tp2 = findViewById(R.id.third_page_txt1);
        SCViewAnimation overview2 = new SCViewAnimation(tp2);
        // Starts two widths to the right and moves two widths per page, so over the same swipe it
        // travels twice as far as the one-width lines and arrives at the same moment; e.g. +2160
        // to 0 on a 1080 px screen.
        overview2.startToPosition((size.x*2), null);
        overview2.addPageAnimation(new SCPositionAnimation(this, 1, -(size.x*2), 0));
        overview2.addPageAnimation(new SCPositionAnimation(this, 2, -(size.x*2), 0));
        mViewPager.addAnimation(overview2);

        View tp3 = findViewById(R.id.third_page_txt2);
        SCViewAnimation overview3 = new SCViewAnimation(tp3);
        overview3.startToPosition(size.x, null);
        overview3.addPageAnimation(new SCPositionAnimation(this, 1, -size.x, 0));
        overview3.addPageAnimation(new SCPositionAnimation(this, 2, -size.x, 0));
        mViewPager.addAnimation(overview3);

        View tp4 = findViewById(R.id.third_page_txt3);
        SCViewAnimation overview4 = new SCViewAnimation(tp4);
        overview4.startToPosition((size.x*2), null);
        overview4.addPageAnimation(new SCPositionAnimation(this, 1, -(size.x*2), 0));
        overview4.addPageAnimation(new SCPositionAnimation(this, 2, -(size.x*2), 0));
        mViewPager.addAnimation(overview4);

        View tp5 = findViewById(R.id.third_page_txt4);
        SCViewAnimation overview5 = new SCViewAnimation(tp5);
        overview5.startToPosition(size.x, null);
        overview5.addPageAnimation(new SCPositionAnimation(this, 1, -size.x, 0));
        overview5.addPageAnimation(new SCPositionAnimation(this, 2, -size.x, 0));
        mViewPager.addAnimation(overview5);

        View tpimg1 = findViewById(R.id.third_page_img1);
        SCViewAnimation overviewimg1 = new SCViewAnimation(tpimg1);
        // Both third-page images follow the two-width track, matching the lines at two widths.
        overviewimg1.startToPosition((size.x*2), null);
        overviewimg1.addPageAnimation(new SCPositionAnimation(this, 1, -(size.x*2), 0));
        overviewimg1.addPageAnimation(new SCPositionAnimation(this, 2, -(size.x*2), 0));
        mViewPager.addAnimation(overviewimg1);

        View tpimg2 = findViewById(R.id.third_page_img2);
        SCViewAnimation overviewimg2 = new SCViewAnimation(tpimg2);
        overviewimg2.startToPosition((size.x*2), null);
        overviewimg2.addPageAnimation(new SCPositionAnimation(this, 1, -(size.x*2), 0));
        overviewimg2.addPageAnimation(new SCPositionAnimation(this, 2, -(size.x*2), 0));
        mViewPager.addAnimation(overviewimg2);

    }

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Every third finished pan flips the switcher to its other image and restarts the count,
        // e.g. counts 1, 2, 3 switch, then 1, 2, 3 switch again.
        mTransitionsCount++;
        if (mTransitionsCount == TRANSITIONS_TO_SWITCH) {
            mViewSwitcher.showNext();
            mTransitionsCount = 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // Resumes the music when the screen returns to the foreground; if create failed
            // earlier the player is null and this is skipped.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Pausing rather than stopping keeps the player prepared, so onResume can call start()
            // again directly.
            mediaPlayer.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Pausing an already paused player leaves it paused, so running this after onPause has
            // no further effect.
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // After release the player can't be used again; the field still holds the released
            // object, and nothing in this class starts it after onDestroy.
            mediaPlayer.release();
        }

    }
}
