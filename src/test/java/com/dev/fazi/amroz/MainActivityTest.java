/*
 * Checks MainActivity's behaviour under Robolectric, with a fresh, resumed activity for each test.
 * Every test registers the music before building the activity, then drives the lifecycle, the
 * pager or the location button and reads the outcome through Robolectric shadows. swipeTo jumps
 * the pager straight to a page, and font reads the family name that the shadow typeface recorded,
 * which the tests match by its ending.
 */
package com.dev.fazi.amroz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dev.sacot41.scviewpager.DotsView;
import com.dev.sacot41.scviewpager.SCViewAnimationUtil;
import com.dev.sacot41.scviewpager.SCViewPager;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can carry the same activity further through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Without this, setting the player's data source fails in ShadowMediaPlayer and the music
        // checks below cannot pass.
        Launch.registerMusic();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * A jump with no smooth scroll: once the pager has been laid out, ViewPager scrolls at once
     * and reports onPageScrolled with this page and offset 0, so views end where that page puts
     * them.
     */
    private void swipeTo(int page) {
        ((SCViewPager) activity.findViewById(R.id.viewpager_main_activity)).setCurrentItem(page, false);
    }

    private String font(int id) {
        Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void startsFullScreenWithFontsMusicAndNoLocationButton() {
        // Tests the single FLAG_FULLSCREEN bit among the window flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(font(R.id.imageview_main_activity_at_skex).endsWith("ArabicMagic.ttf"));
        assertTrue(font(R.id.imageview_main_activity_name_tag).endsWith("Merced.ttf"));
        assertEquals(View.GONE, activity.findViewById(R.id.fablocation).getVisibility());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
    }

    @Test
    public void musicFollowsTheActivity() {
        // Pause must stop the music and resume must restart it; the player is then started by hand
        // so that stop and destroy are each shown to silence it on their own.
        controller.pause();
        assertFalse(activity.mediaPlayer.isPlaying());
        controller.resume();
        assertTrue(activity.mediaPlayer.isPlaying());
        controller.pause();
        activity.mediaPlayer.start();
        controller.stop();
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.mediaPlayer.start();
        controller.destroy();
        // END is the state MediaPlayer reaches only after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        // Without its music the app still runs through its whole life.
        ShadowMediaPlayer.addException(Launch.MUSIC, new IOException());
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void backgroundSwitchesAfterEveryThirdTransition() throws InterruptedException {
        ViewSwitcher switcher = activity.findViewById(R.id.viewSwitcherSC);
        KenBurnsView image = activity.findViewById(R.id.img1SC);
        // Robolectric's frames never draw it, and it times transitions by the wall clock.
        image.setTransitionGenerator(new RandomTransitionGenerator(1, new LinearInterpolator()));
        // A 1x1 bitmap is enough, since the canvas only serves to make the view run its onDraw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int ended = 0; ended < 3; ended++) {
            assertEquals(0, switcher.getDisplayedChild());
            Thread.sleep(10);
            image.draw(canvas);
        }
        assertEquals(1, switcher.getDisplayedChild());
    }

    @Test
    public void locationButtonOpensTheMapOfEachVenue() {
        View fab = activity.findViewById(R.id.fablocation);
        fab.performClick();
        // Page 0 is not a venue, so a click there starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        swipeTo(1);
        fab.performClick();
        Intent wedding = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wedding.getAction());
        // The explicit component sends the intent to the Maps app rather than to a chooser.
        assertEquals("com.google.android.maps.MapsActivity", wedding.getComponent().getClassName());
        assertEquals("com.google.android.apps.maps", wedding.getComponent().getPackageName());
        assertTrue(wedding.getDataString().contains("loc:12.303033,78.79791 (Wedding Venue"));
        swipeTo(2);
        fab.performClick();
        String reception = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(reception.contains("loc:12.2191024,79.0681978 (Reception Venue"));
    }

    @Test
    public void swipingSelectsThatDotAlone() {
        DotsView dots = activity.findViewById(R.id.dotsview_main);
        for (int page = 1; page < 3; page++) {
            swipeTo(page);
            for (int dot = 0; dot < 3; dot++) {
                // Exactly one dot, the one matching the page, must come from the selected
                // drawable. For example, on page 2 dots 0 and 1 are unselected and dot 2 is
                // selected.
                int drawable = dot == page ? R.drawable.dotselected : R.drawable.dotunselected;
                assertEquals(drawable, shadowOf(((ImageView) dots.getChildAt(dot)).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void locationButtonShowsOnVenuePagesOnly() {
        View fab = activity.findViewById(R.id.fablocation);
        swipeTo(1);
        assertEquals(View.VISIBLE, fab.getVisibility());
        swipeTo(2);
        assertEquals(View.VISIBLE, fab.getVisibility());
        swipeTo(0);
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void pageViewsStandWhereEachPagePutsThem() {
        Point size = SCViewAnimationUtil.getDisplaySize(activity);
        View venue = activity.findViewById(R.id.second_page_txt);
        View hall = activity.findViewById(R.id.second_page_txt1);
        View title = activity.findViewById(R.id.imageview_main_activity_name_tag);
        View reception = activity.findViewById(R.id.third_page_txt1);
        // One row per page and one column per view: venue X, hall Y, title Y and reception X, all
        // in pixels derived from the display size. The (int) cast and the integer size.y / 2 keep
        // whole pixels. For example, a display 321 wide and 471 high gives 481 (not 481.5) and
        // -235.
        float[][] expected = {
                {(int) (size.x * 1.5), -size.y, 0, size.x * 2},
                {0, 0, -size.y / 2, size.x * 2},
                {-(int) (size.x * 1.5), size.y, -size.y / 2, 0}};
        for (int page = 0; page < 3; page++) {
            swipeTo(page);
            // A delta of 0 demands the exact translation, so any change to the offsets the
            // activity sets up breaks these assertions.
            assertEquals(expected[page][0], venue.getTranslationX(), 0);
            assertEquals(expected[page][1], hall.getTranslationY(), 0);
            assertEquals(expected[page][2], title.getTranslationY(), 0);
            assertEquals(expected[page][3], reception.getTranslationX(), 0);
        }
    }
}
