package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.f;
import android.support.g;
import android.support.h;
import android.support.i;
import android.support.k;
import android.support.l;
import android.support.m;
import android.support.n;
import android.support.o;
import android.support.q;
import android.support.r;
import android.support.s;
import android.support.t;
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

public class CrossPromotionActivity extends Activity implements h {
    public Activity activity;
    public boolean showOpenAnimation = true;
    public boolean canClose = false;

    public ViewPager viewPager = null;
    public ImageView bannerImage = null;
    public LinearLayout pointContainer;
    public View progressBar;

    public ArrayList pages = new ArrayList();

    public static Activity getActivity(CrossPromotionActivity promotionActivity) {
        return promotionActivity.activity;
    }

    public static View getProgressBar(CrossPromotionActivity promotionActivity) {
        return promotionActivity.progressBar;
    }

    public static ImageView getBannerImage(CrossPromotionActivity promotionActivity) {
        return promotionActivity.bannerImage;
    }

    public static ImageView setBannerImage(CrossPromotionActivity promotionActivity, ImageView bannerImage) {
        promotionActivity.bannerImage = bannerImage;
        return bannerImage;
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

    public static void close(CrossPromotionActivity promotionActivity) {
        promotionActivity.closeWithAnimation();
    }

    public static boolean enableClose(CrossPromotionActivity promotionActivity) {
        promotionActivity.canClose = true;
        return true;
    }

    public static void unsubscribeAndFinish(CrossPromotionActivity promotionActivity) {
        g.a().a("HTTP_GET_APPINFO_END", promotionActivity);
        promotionActivity.finish();
    }

    public final void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public final void postOnUiThread(final Activity activity) {
        activity.runOnUiThread(new q(this, activity));
    }

    public final void closeWithAnimation() {
        if (!canClose)
            return;
        canClose = false;
        final View animView = findViewById(R.id.anim_view);

        g.a().a("HTTP_GET_APPINFO_END", this);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.close_view);
        anim.setAnimationListener(new o(this, animView));
        animView.startAnimation(anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        activity = this;

        // register this activity as a listener for the app info event
        g eventBus = g.a();
        if (!TextUtils.isEmpty("HTTP_GET_APPINFO_END")) {
            ArrayList listeners;
            if (eventBus.a_4.containsKey("HTTP_GET_APPINFO_END")) {
                listeners = (ArrayList) eventBus.a_4.get("HTTP_GET_APPINFO_END");
            } else {
                listeners = new ArrayList<>(1);
                eventBus.a_4.put("HTTP_GET_APPINFO_END", listeners);
            }
            listeners.add(this);
        }

        boolean isExit = false;
        Intent intent = this.getIntent();
        if (intent != null)
            isExit = intent.getBooleanExtra("isExit", false);

        setContentView(R.layout.cross_promotion_view);

        pointContainer = (LinearLayout) findViewById(R.id.point_container);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        progressBar = findViewById(R.id.progressBar);

        FrameLayout btn_close = (FrameLayout) findViewById(R.id.btn_close);
        ImageView btn_quit = (ImageView) findViewById(R.id.btn_quit);
        ImageView btn_cancel = (ImageView) findViewById(R.id.btn_cancel);

        final View animView = findViewById(R.id.anim_view);
        FrameLayout exit_container = (FrameLayout) findViewById(R.id.exit_container);
        exit_container.setClickable(false);

        if (isExit) {
            exit_container.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.GONE);
        } else {
            exit_container.setVisibility(View.GONE);
            btn_close.setVisibility(View.VISIBLE);
        }

        btn_close.setOnClickListener(new k(this));
        btn_quit.setOnClickListener(new l(this));
        btn_cancel.setOnClickListener(new m(this));
        viewPager.addOnPageChangeListener(new t(this));

        s adapter = new s(this);
        viewPager.setAdapter(adapter);

        if (showOpenAnimation) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.open_view);
            anim.setAnimationListener(new n(this));
            animView.startAnimation(anim);
            showOpenAnimation = false;
        }

        postOnUiThread(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public final void a(i event) {
        if (event == null) {
            return;
        }

        int result = event.o;
        if (result == f.m) {
            postOnUiThread(activity);
        } else if (result == f.n) {
            activity.runOnUiThread(new r(this));
        }
    }
}
