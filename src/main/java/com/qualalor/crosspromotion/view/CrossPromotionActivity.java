/*
 * Shows a full-screen, paged cross-promotion panel that listens on the event bus for
 * "HTTP_GET_APPINFO_END" and refreshes its pages when that event reports success. onCreate
 * subscribes the activity, inflates the layout, wires the close, quit and cancel buttons and the
 * pager listeners, plays the opening animation and posts a first refresh. After that, each success
 * event posts another refresh and a failure posts the failure runnable. Closing is gated by
 * canClose, which only enableClose sets, and every exit path unsubscribes from the bus so that the
 * bus stops delivering to this activity. The static accessors give the listener and runnable
 * classes the activity's views and state.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.RequestResult;
import android.support.EventBus;
import android.support.EventListener;
import android.support.Event;
import android.support.ClosePanelClickListener;
import android.support.QuitClickListener;
import android.support.HidePanelClickListener;
import android.support.OpenAnimationListener;
import android.support.FinishAnimationListener;
import android.support.RefreshPromotionsRunnable;
import android.support.ShowFailureRunnable;
import android.support.PromotionPagerAdapter;
import android.support.PromotionPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qualalor.crosspromotion.R;

import java.util.ArrayList;

public class CrossPromotionActivity extends Activity implements EventListener {
    public Activity activity;
    public boolean showOpenAnimation = true;
    /**
     * Starts false, so back presses and close requests are ignored until enableClose runs.
     * closeWithAnimation resets it, so only one close animation runs even when back is pressed
     * repeatedly.
     */
    public boolean canClose = false;

    public ViewPager viewPager = null;
    public ImageView currentPoint = null;
    public LinearLayout pointContainer;
    public View progressBar;

    public ArrayList pages = new ArrayList();

    public static Activity getActivity(CrossPromotionActivity promotionActivity) {
        return promotionActivity.activity;
    }

    public static View getProgressBar(CrossPromotionActivity promotionActivity) {
        return promotionActivity.progressBar;
    }

    public static ImageView getCurrentPoint(CrossPromotionActivity promotionActivity) {
        return promotionActivity.currentPoint;
    }

    public static ImageView setCurrentPoint(CrossPromotionActivity promotionActivity, ImageView currentPoint) {
        promotionActivity.currentPoint = currentPoint;
        return currentPoint;
    }

    public static LinearLayout getPointContainer(CrossPromotionActivity promotionActivity) {
        return promotionActivity.pointContainer;
    }

    public static ViewPager getViewPager(CrossPromotionActivity promotionActivity) {
        return promotionActivity.viewPager;
    }

    public static ArrayList getPages(CrossPromotionActivity promotionActivity) {
        return promotionActivity.pages;
    }

    public static void requestClose(CrossPromotionActivity promotionActivity) {
        promotionActivity.closeWithAnimation();
    }

    public static boolean enableClose(CrossPromotionActivity promotionActivity) {
        promotionActivity.canClose = true;
        return true;
    }

    /**
     * Unsubscribes before finishing so that no more app-info events reach a finishing activity.
     */
    public static void unsubscribeAndFinish(CrossPromotionActivity promotionActivity) {
        EventBus.getInstance().unsubscribe("HTTP_GET_APPINFO_END", promotionActivity);
        promotionActivity.finish();
    }

    public final void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public final void postOnUiThread(final Activity activity) {
        // Runs the refresh on the given activity's UI thread whatever thread calls this; both
        // onCreate and onEvent go through here.
        activity.runOnUiThread(new RefreshPromotionsRunnable(this, activity));
    }

    public final void closeWithAnimation() {
        if (!canClose)
            return;
        canClose = false;
        final View animView = findViewById(R.id.anim_view);

        // Unsubscribing before the animation starts stops success events from posting refreshes
        // while the panel is closing.
        EventBus.getInstance().unsubscribe("HTTP_GET_APPINFO_END", this);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.close_view);
        anim.setAnimationListener(new FinishAnimationListener(this, animView));
        animView.startAnimation(anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        activity = this;

        // register this activity as a listener for the app info event
        EventBus eventBus = EventBus.getInstance();
        // The test is on a constant non-empty name, so registration always runs. It writes the
        // bus's listener map directly, creates the list on first use, and adds this activity
        // without checking for an existing entry.
        if (!TextUtils.isEmpty("HTTP_GET_APPINFO_END")) {
            ArrayList listeners;
            if (eventBus.listeners.containsKey("HTTP_GET_APPINFO_END")) {
                listeners = (ArrayList) eventBus.listeners.get("HTTP_GET_APPINFO_END");
            } else {
                listeners = new ArrayList<>(1);
                eventBus.listeners.put("HTTP_GET_APPINFO_END", listeners);
            }
            listeners.add(this);
        }

        boolean isExit = false;
        Intent intent = this.getIntent();
        // A missing intent or extra gives the plain panel, with the close button shown and the
        // exit container hidden.
        if (intent != null)
            isExit = intent.getBooleanExtra("isExit", false);

        setContentView(R.layout.cross_promotion_view);

        pointContainer = findViewById(R.id.point_container);
        viewPager = findViewById(R.id.view_pager);
        progressBar = findViewById(R.id.progressBar);

        FrameLayout btn_close = findViewById(R.id.btn_close);
        ImageView btn_quit = findViewById(R.id.btn_quit);
        ImageView btn_cancel = findViewById(R.id.btn_cancel);

        final View animView = findViewById(R.id.anim_view);
        FrameLayout exit_container = findViewById(R.id.exit_container);
        exit_container.setClickable(false);

        // isExit picks which controls are shown: either the exit container with its quit and
        // cancel buttons, or the single close button.
        if (isExit) {
            exit_container.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.GONE);
        } else {
            exit_container.setVisibility(View.GONE);
            btn_close.setVisibility(View.VISIBLE);
        }

        btn_close.setOnClickListener(new ClosePanelClickListener(this));
        btn_quit.setOnClickListener(new QuitClickListener(this));
        btn_cancel.setOnClickListener(new HidePanelClickListener(this));
        viewPager.addOnPageChangeListener(new PromotionPageChangeListener(this));

        PromotionPagerAdapter adapter = new PromotionPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // showOpenAnimation is true for each new instance, so every panel that is created plays
        // the opening animation once.
        if (showOpenAnimation) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.open_view);
            anim.setAnimationListener(new OpenAnimationListener(this));
            animView.startAnimation(anim);
            showOpenAnimation = false;
        }

        // Posts a first refresh at once instead of waiting for the app-info event.
        postOnUiThread(activity);
    }

    @Override
    public void onDestroy() {
        // Covers exits that skip closeWithAnimation, such as the system destroying the activity.
        EventBus.getInstance().unsubscribe("HTTP_GET_APPINFO_END", this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed; while canClose is false it does nothing.
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies immersive mode again each time focus returns, because the system can bring the
        // bars back while another window has focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public final void onEvent(Event event) {
        if (event == null) {
            return;
        }

        int result = event.result;
        // Any result other than SUCCESS or FAILURE is ignored.
        if (result == RequestResult.SUCCESS) {
            postOnUiThread(activity);
        } else if (result == RequestResult.FAILURE) {
            activity.runOnUiThread(new ShowFailureRunnable(this));
        }
    }
}
