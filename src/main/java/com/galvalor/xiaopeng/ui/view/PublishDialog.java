/*
 * A full-screen menu dialog with three action buttons and a close button, animated in when shown
 * and animated out before it closes. show() displays the window and then runs inputDialog, which
 * fades in the backdrop, turns the close icon and slides the buttons up one after another using
 * delays posted to a shared Handler. Every default button listener, and the key handler, runs
 * outputDialog, which plays the reverse animations and posts dismiss() 400 ms later. Callers
 * replace the three action listeners through chained setters.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvalor.xiaopeng.R;

public class PublishDialog extends Dialog {
    private Context context;
    /**
     * Created in init() on the constructing thread's looper; the staggered animation steps and the
     * delayed dismiss() are all posted here.
     */
    private Handler handler;

    private RelativeLayout rlMain;
    private LinearLayout llBtnAffair;
    private LinearLayout llBtnHomework;
    private LinearLayout llBtnNotice;
    private LinearLayout llBtnClose;
    private ImageView closeIv;

    public PublishDialog(Context context){
        this(context, R.style.main_publishdialog_style);
    }

    private PublishDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructor, so the layout is inflated and every view is found before show()
     * or any setter is called; the setters rely on this.
     */
    private void init(){
        handler = new Handler();
        this.setContentView(R.layout.main_dialog_publish);

        rlMain = (RelativeLayout) findViewById(R.id.mainPublish_dialog_rlMain);

        llBtnAffair = (LinearLayout) findViewById(R.id.mainPublish_dialog_affair);
        llBtnHomework = (LinearLayout) findViewById(R.id.mainPublish_dialog_homework);
        llBtnNotice = (LinearLayout) findViewById(R.id.mainPublish_dialog_notice);
        llBtnClose = (LinearLayout) findViewById(R.id.mainPublish_dialog_close);

        closeIv = (ImageView) findViewById(R.id.mainPublish_dialog_close_iv);

        // The default listeners only close the dialog with animation; the setters below replace
        // the three action ones.
        llBtnAffair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputDialog();
            }
        });
        llBtnHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputDialog();
            }
        });
        llBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputDialog();
            }
        });
        llBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outputDialog();
            }
        });
        // An empty listener still makes the backdrop clickable, so taps on it are consumed there
        // and trigger nothing.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * All three buttons are hidden first so the later ones stay hidden until their delayed
     * slide-in: affair enters at 0 ms, homework at 100 ms and notice at 200 ms.
     */
    private void inputDialog(){

        llBtnAffair.setVisibility(View.INVISIBLE);
        llBtnHomework.setVisibility(View.INVISIBLE);
        llBtnNotice.setVisibility(View.INVISIBLE);
        rlMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_in));
        closeIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_rotate_right));
        llBtnAffair.setVisibility(View.VISIBLE);
        llBtnAffair.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnHomework.setVisibility(View.VISIBLE);
                llBtnHomework.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnNotice.setVisibility(View.VISIBLE);
                llBtnNotice.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 200);
    }

    /**
     * While the dialog is showing, every key, not only Back, is consumed and starts the closing
     * animation instead of the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isShowing()) {
            outputDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The exit runs in the same order with tighter spacing: affair at 0 ms, homework at 50 ms,
     * notice at 100 ms. dismiss() is posted at 400 ms so the fade-out and rotation can play before
     * the window goes away.
     */
    private void outputDialog(){

        rlMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_out));
        closeIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_rotate_left));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 400);

        llBtnAffair.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
        llBtnAffair.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnHomework.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
                llBtnHomework.setVisibility(View.INVISIBLE);
            }
        }, 50);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnNotice.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
                llBtnNotice.setVisibility(View.INVISIBLE);
            }
        }, 100);

    }

    @Override
    public void show() {
        // The window must be showing before the entrance animations start, so super.show() comes
        // first.
        super.show();
        inputDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the dialog window to fill the screen in both directions, so the backdrop
        // layout covers the whole display.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);

    }

    /**
     * Replaces the default listener, so the button no longer closes the dialog unless the new
     * listener does so itself; returns this for chaining.
     */
    public PublishDialog setAffairBtnClickListener(View.OnClickListener onClickListener){
        llBtnAffair.setOnClickListener(onClickListener);
        return this;
    }

    public PublishDialog setHomeworkBtnClickListener(View.OnClickListener onClickListener){
        llBtnHomework.setOnClickListener(onClickListener);
        return this;
    }

    public PublishDialog setNoticeBtnClickListener(View.OnClickListener onClickListener){
        llBtnNotice.setOnClickListener(onClickListener);
        return this;
    }

}
