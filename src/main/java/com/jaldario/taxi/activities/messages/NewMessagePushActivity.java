/*
 * Shows an incoming push message in a dialog-like screen whose look (layout, toolbar, bar colours)
 * follows the app's night or day mode. onCreate builds everything in order: it picks the layout,
 * styles the toolbar, looks up and scales the text views, wires clicks, and then fills in the
 * message text. The additional action button is offered only when the network service is not
 * running, and pressing it opens the main screen and closes this one. The close button simply
 * finishes. The font scale read in onCreate is stored in mFontScale and used by scaleTextSize for
 * every text view it is applied to.
 */
package com.jaldario.taxi.activities.messages;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.FontUtils;

import androidx.annotation.Nullable;

import app.messaging.ScreenUtils;

public class NewMessagePushActivity extends NewMessagePushKtActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private ActionBar mActionBar;
    /**
     * Null means no extra scaling is applied. It is set only on API levels below 26, and only when
     * the system font-scale setting differs from the one in the current configuration.
     */
    protected Float mFontScale = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getLayoutId picks the night or day layout, and this must happen before any findViewById
        // below.
        setContentView(getLayoutId());

        // Nothing in this class replaces this result, so callers always see RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if(mToolbar != null)
        {
            setSupportActionBar(mToolbar);

            mActionBar = getSupportActionBar();

            // The first toolbar child is cast straight to TextView here, unlike applyTitle, which
            // null-checks it inside a try.
            final TextView toolbarTextView = (TextView) mToolbar.getChildAt(0);
            toolbarTextView.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
            toolbarTextView.setTextColor(getResources().getColor(R.color.actionbar_text));
            toolbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f );
            toolbarTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The right-hand padding of 32dp keeps the widened title clear of the toolbar's right
            // edge.
            toolbarTextView.setPadding(0, 0, ScreenUtils.dpToPx(32),0);
            FontUtils.adjustTextView(toolbarTextView);
        }

        hideTitle();
        applyTitle(getString(R.string.app_name));
        //register view elements
        LinearLayout mWrapperUnread = (LinearLayout) findViewById(R.id.wrapperUnread);
        LinearLayout mWrapperAnswer = (LinearLayout) findViewById(R.id.wrapperAnswer);
        LinearLayout mWrapperAdditional = (LinearLayout) findViewById(R.id.wrapperAdditional);
        TextView mMsgText = (TextView) findViewById(R.id.messageText);
        mMsgText.setTypeface(FontUtils.getTypeface("fonts/Roboto-Regular.ttf", this));
        TextView mSendAnswer = (TextView) findViewById(R.id.sendAnswer);
        mWrapperAnswer.setVisibility(View.GONE);
        TextView mNextUnread = ((TextView) findViewById(R.id.nextUnread));
        mWrapperUnread.setVisibility(View.GONE);
        TextView mClose = ((TextView) findViewById(R.id.close));
        mClose.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));
        TextView mAdditionalAction = ((TextView) findViewById(R.id.additionalAction));
        mAdditionalAction.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));
        mAdditionalAction.setText(R.string.Start_application);
        // The "start application" wrapper is hidden while NetworkService is running and shown
        // otherwise.
        mWrapperAdditional.setVisibility(NetworkService.getInstance().isRunning() ? View.GONE : View.VISIBLE);


        // On API levels below 26 the stored system FONT_SCALE setting is compared with the
        // configuration's fontScale. When they differ, the system value is kept for scaleTextSize.
        // Any exception leaves mFontScale null.
        if(Build.VERSION.SDK_INT < 26) {
            try {
                Configuration configuration = getResources().getConfiguration();
                float fontScale = configuration.fontScale;
                float value = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
                if (fontScale != value) {
                    mFontScale = value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        scaleTextSize(mNextUnread);
        scaleTextSize(mMsgText);
        scaleTextSize(mClose);
        scaleTextSize(mAdditionalAction);
        scaleTextSize(mSendAnswer);

        //setup onClickListeners
        mSendAnswer.setOnClickListener(this);
        mNextUnread.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mAdditionalAction.setOnClickListener(this);

        String messageText = getIntent().getStringExtra("text");
        String requiredMinVersion = getIntent().getStringExtra("version");

        // A present version that isOldVersion rejects triggers the additional action at once. That
        // starts the main screen and finishes this one before the text is shown. A missing
        // "version" extra skips this step.
        if(requiredMinVersion != null && !isOldVersion(requiredMinVersion))  {
            mAdditionalAction.performClick();
        }
        mMsgText.setText(messageText);

        // In day mode the default bar colours and applyBarColors both end with the darkened
        // primary_day colour on the navigation and status bars. applyBarColors also sets the
        // action bar background.
        if( !(AppConfig.isNightMode(this)) ) {
            applyDefaultBarColors();
            applyBarColors(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    /**
     * Returns true only for an exact, case-insensitive match with the one fixed version string.
     */
    private boolean isOldVersion(String requiredMinVersion) {
        return "3.14.5".equalsIgnoreCase(requiredMinVersion);
    }

    public void applyDefaultBarColors() {
        getWindow().setNavigationBarColor(AppConfig.isNightMode(this) ? getResources().getColor(R.color.primary_dark) : darkenColor(getResources().getColor(R.color.primary_day)));
        getWindow().setStatusBarColor(AppConfig.isNightMode(this) ? getResources().getColor(R.color.primary_dark) : darkenColor(getResources().getColor(R.color.primary_day)));
    }

    private float scaleByFontScale(float value){
        if(mFontScale == null){
            return value;
        }
        return value * mFontScale;
    }

    /**
     * Multiplies the view's current pixel size by mFontScale and re-applies it in pixels. For
     * example, 42px with a scale of 1.15 becomes 48.3px. Null views and a null scale leave the
     * size unchanged.
     */
    private void scaleTextSize(@Nullable TextView textView)  {
        if(textView == null){
            return;
        }
        float currentTextSizeInPx = textView.getTextSize();
        float newTextSizeInPx = scaleByFontScale(currentTextSizeInPx);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSizeInPx);
    }

    private int getLayoutId(){
        if(AppConfig.isNightMode(this))
            return R.layout.activity_new_message;
        else
            return R.layout.activity_new_message_day;
    }

    /**
     * Scales each of R, G and B by 0.8, truncating, and keeps alpha. For example, 0xFF3366CC gives
     * r=51*0.8=40, g=102*0.8=81 and b=204*0.8=163, so the result is 0xFF2851A3.
     */
    private static int darkenColor(int color) {
        float factor = 0.8f;

        int a = (color >> 24) & 0xFF;
        int r = (int) (((color >> 16) & 0xFF) * factor);
        int g = (int) (((color >> 8) & 0xFF) * factor);
        int b = (int) ((color & 0xFF) * factor);

        return a << 24 | r << 16 | g << 8 | b;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                finish();
            }
            break;
            case R.id.additionalAction: {
                // The push-registration flag from getPushSettings is passed to AppConfig when it
                // builds the main intent.
                Intent intent = AppConfig.createMainIntent(this,
                        getPushSettings().isRegistered());

                startActivity(intent);
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Turns off the action bar's own title display, so only the first toolbar child's text view is
     * used for the title.
     */
    private void hideTitle() {
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void applyTitle(String title) {
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }

        if (mToolbar != null) {
            // Any failure while widening and centring the title view is swallowed, so the title is
            // applied without that layout.
            try {
                final TextView toolbarTextView = (TextView) mToolbar.getChildAt(0);

                if (toolbarTextView != null) {
                    toolbarTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    toolbarTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } catch (Exception e) {
                // No need handle
            }
        }
    }

    /**
     * The action bar gets the colour as it is, while both system bars get the 0.8-darkened
     * version. The textColor flag only recolours the toolbar title when an action bar and toolbar
     * exist.
     */
    private void applyBarColors(int color, boolean textColor){
        if(mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(color));
            if(textColor && mToolbar != null) {
                //find and change color of toolbar title
                mToolbar.setTitleTextColor(getResources().getColor(R.color.inactive_btn_text));
            }
        }
        getWindow().setNavigationBarColor(darkenColor(color));
        getWindow().setStatusBarColor(darkenColor(color));
    }
}
