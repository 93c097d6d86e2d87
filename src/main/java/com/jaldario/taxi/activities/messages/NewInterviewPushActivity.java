/*
 * Shows a survey (interview) that arrives through intent extras and sends the user's answer to the
 * server. onCreate checks the extras and looks up the per-account list of interviews already
 * answered. It then opens either a 10-star rating dialog or an options dialog built on top of that
 * rating dialog. sendRating posts the value through ServerGateway and, once the server replies,
 * records the interview id. isInterviewPending reads that record on the next launch. The rest of
 * the class styles the toolbar and the system bars for day or night mode and handles the close and
 * start-app buttons.
 */
package com.jaldario.taxi.activities.messages;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.messaging.ScreenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.common.ServerGateway;
import com.jaldario.taxi.http.ResponseHandler;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.TextViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Locale;

public class NewInterviewPushActivity extends NewInterviewPushKtActivity implements View.OnClickListener {
    /**
     * These two values are the only answer types accepted. They are matched exactly against the
     * "answer_type_interview" extra.
     */
    public static final String TYPE_RATING = "rating";
    public static final String TYPE_OPTIONS = "options";

    /**
     * Set only in onCreate and only when the layout has a toolbar. Otherwise both stay null, and
     * every helper checks them before use.
     */
    private Toolbar toolbar;
    private ActionBar actionBar;

    /**
     * The record of answered interviews is a comma-separated string kept per account. The account
     * key is the contract number when the account is registered and the taxi call id otherwise.
     * The match ignores case, so with "12,15" stored, id "15" gives false and id "7" gives true.
     * Any exception, such as a null stored string, also gives false, so the interview is treated
     * as done.
     */
    private boolean isInterviewPending(String idInterview) {
        try {
            String madeInterviewsRaw = AppConfig.getMadeInterviews(this,
                    getAccount().isRegistered() ? String.valueOf(getAccount().getContractNumber()) : String.valueOf(getAccount().getTaxiCallId()));
            String[] madeInterviewsIds = madeInterviewsRaw.split(",");

            for (String id : madeInterviewsIds) {

                if (id.equalsIgnoreCase(idInterview))
                    return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Splitting on a literal "|" makes "a|b" two options. An empty string splits into one empty
     * part, so the isEmpty test is what rejects it. A null argument throws, is caught, and gives
     * false.
     */
    private boolean hasOptions(String optionsArrayInterview) {
        boolean result = false;
        try {
            String[] optionsArray = optionsArrayInterview.split("\\|");
            if (optionsArray.length > 0 && !optionsArrayInterview.isEmpty())
                result = true;
            else
                result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * A rating needs nothing more, while options also need a non-empty options string. The caller
     * has already made sure answerTypeInterview is not empty.
     */
    private boolean isValidAnswerType(String answerTypeInterview, String optionsArrayInterview) {
        return answerTypeInterview.equals(TYPE_RATING) ||
                (answerTypeInterview.equals(TYPE_OPTIONS) && hasOptions(optionsArrayInterview));
    }

    /**
     * "7" gives true; "0", "-3" and anything that is not a number give false.
     */
    private boolean isPositiveInt(String maxValueInterview) {
        boolean result = false;
        try {
            int value = Integer.parseInt(maxValueInterview);
            if (value > 0)
                result = true;
            else
                result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by night mode before any view lookup, because every findViewById
        // below depends on it.
        setContentView(getLayoutRes());

        setResult(RESULT_CANCELED);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {

            // actionBar has to be set before hideActionBarTitle and setActionBarTitle run, since
            // both do nothing while it is null.
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();

            // The toolbar's first child is cast to TextView and used as the title view.
            TextView titleTextView = (TextView) toolbar.getChildAt(0);
            titleTextView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
            titleTextView.setTextColor(getResources().getColor(R.color.actionbar_text));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleTextView.setPadding(0, 0, ScreenUtils.dpToPx(32), 0);
            TextViewUtils.enableMarquee(titleTextView);
        }

        hideActionBarTitle();

        setActionBarTitle(getString(R.string.app_name));

        if (!AppConfig.isNightMode(this)) {
            applyDayColors();
            setStatusAndNavColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }

        String simpleTextInstruction = getIntent().getStringExtra("text");
        String idInterview = getIntent().getStringExtra("id_interview");
        String titleInterview = getIntent().getStringExtra("title_interview");
        String descInterview = getIntent().getStringExtra("desc_interview");
        String questionInterview = getIntent().getStringExtra("question_interview");
        String explainInterview = getIntent().getStringExtra("explain_interview");
        String answerTypeInterview = getIntent().getStringExtra("answer_type_interview");
        String optionsArrayInterview = getIntent().getStringExtra("options_array_interview");

        TextView simpleTextContent = (TextView) findViewById(R.id.simple_text);
        simpleTextContent.setText(simpleTextInstruction);

        LinearLayout wrapperStartApp =  (LinearLayout) findViewById(R.id.wrapperStartApp);

        simpleTextContent.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));

        TextView close = (TextView) findViewById(R.id.close);
        close.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));

        TextView startApp = (TextView) findViewById(R.id.startApp);
        startApp.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));

        // The start-app button is shown only while the network service is not yet running.
        wrapperStartApp.setVisibility(NetworkService.getInstance().isServiceStarted() ? View.GONE : View.VISIBLE);

        close.setOnClickListener(this);
        startApp.setOnClickListener(this);


        // If any of the id, title, question or answer type is missing, the activity closes at
        // once. An interview that was already answered only shows the interview_done text. An
        // answer type that is not valid also closes the activity.
        if (!TextUtils.isEmpty(idInterview) && !TextUtils.isEmpty(titleInterview) &&
                !TextUtils.isEmpty(questionInterview) && !TextUtils.isEmpty(answerTypeInterview)) {
            if (isInterviewPending(idInterview)) {
                if (isValidAnswerType(answerTypeInterview, optionsArrayInterview)) {

                    switch (answerTypeInterview) {
                        case TYPE_RATING: {
                            showRatingDialog(idInterview, titleInterview, descInterview,
                                    questionInterview, explainInterview);
                            break;
                        }
                        case TYPE_OPTIONS: {
                            showOptionsDialog(idInterview, titleInterview, descInterview,
                                    questionInterview, explainInterview, optionsArrayInterview);
                            break;
                        }
                    }

                } else finish();
            } else {
                simpleTextContent.setText(R.string.interview_done);
            }
        } else finish();
    }

    public void applyDayColors() {
        // The status bar and navigation bar get the same color: primary_dark in night mode, or
        // primary_day darkened through darkenColor otherwise.
        getWindow().setNavigationBarColor(AppConfig.isNightMode(this)
                ? getResources().getColor(R.color.primary_dark)
                : darkenColor(getResources().getColor(R.color.primary_day)));
        getWindow().setStatusBarColor(AppConfig.isNightMode(this)
                ? getResources().getColor(R.color.primary_dark)
                : darkenColor(getResources().getColor(R.color.primary_day)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                finish();
                break;
            }
            case R.id.startApp: {
                // The main screen is opened for the account's registered state, and then this
                // screen closes.
                startActivity(AppConfig.createMainIntent(this, getAccount().isRegistered()));
                finish();
                break;
            }
        }
    }

    private void showOptionsDialog(String idInterview, String titleInterview, String descInterview,
                                   String questionInterview, String explainInterview, String optionsArrayInterview) {
        // The rating dialog with its stars swapped for one radio button per "|"-separated option;
        // the chosen option's number, from 1, is sent as the value.
        final Dialog dialog = showRatingDialog(idInterview, titleInterview, descInterview, questionInterview, explainInterview);
        View ratingBar = dialog.findViewById(R.id.dialog_rating);
        ratingBar.setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_rating_value).setVisibility(View.GONE);
        final RadioGroup options = new RadioGroup(this);
        String[] optionsArray = optionsArrayInterview.split("\\|");
        for (int i = 0; i < optionsArray.length; i++) {
            RadioButton option = new RadioButton(this);
            // Ids start at 1, so the id of the checked button equals the option's position counted
            // from 1.
            option.setId(i + 1);
            option.setText(optionsArray[i]);
            option.setTextColor(ContextCompat.getColor(this, R.color.mostly_black));
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            option.setMinHeight(ScreenUtils.dpToPx(48));
            options.addView(option);
        }
        ((ViewGroup) ratingBar.getParent()).addView(options);
        // This replaces the send listener that showRatingDialog set. The value sent is now the
        // checked radio button id, not the star count.
        dialog.findViewById(R.id.btn_send).setOnClickListener(view -> sendRating(options.getCheckedRadioButtonId(),
                dialog.findViewById(R.id.data_wrapper), dialog.findViewById(R.id.progress), idInterview, dialog, view));
    }

    private Dialog showRatingDialog(String idInterview, String titleInterview, String descInterview,
                                  String questionInterview, String explainInterview) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the dialog layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_interview_rating);

        final View dataWrapper = dialog.findViewById(R.id.data_wrapper);
        final View progress = dialog.findViewById(R.id.progress);

        final TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        tvTitle.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        tvTitle.setText(titleInterview);

        final TextView tvDesc = (TextView) dialog.findViewById(R.id.dialog_desc);
        // The description and the explanation are optional and are hidden entirely when empty.
        if(!TextUtils.isEmpty(descInterview)) {
            tvDesc.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
            tvDesc.setText(descInterview);
        }else{
            tvDesc.setVisibility(View.GONE);
        }

        final TextView tvQuestion = (TextView) dialog.findViewById(R.id.dialog_question);
        tvQuestion.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
        tvQuestion.setText(questionInterview);

        final TextView tvExplain = (TextView) dialog.findViewById(R.id.dialog_explain);
        if(!TextUtils.isEmpty(explainInterview)) {
            tvExplain.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
            tvExplain.setText(explainInterview);
        }else{
            tvExplain.setVisibility(View.GONE);
        }

        final TextView ratingValue = (TextView) dialog.findViewById(R.id.dialog_rating_value);
        ratingValue.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialog_rating);
        // Only on API 24 (Android N), reflection sets AbsSeekBar's private touch offset to 0.6. If
        // the field cannot be found or set, the error is only printed and the rating bar works
        // with its default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                Field mTouchProgressOffset = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                mTouchProgressOffset.setAccessible(true);
                mTouchProgressOffset.set(ratingBar, .6f);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        ratingBar.setNumStars(10);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, b) ->
                updateRatingText(ratingValue, ratingBar1, rating, b));

        final Button btnSubmit = (Button) dialog.findViewById(R.id.btn_send);
        btnSubmit.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
        // The dialog is shown and returned, so showOptionsDialog can hide the stars and reuse the
        // same dialog.
        btnSubmit.setOnClickListener(view -> sendRating(ratingBar.getRating(), dataWrapper, progress, idInterview, dialog, view));
        dialog.show();
        return dialog;
    }

    private void sendRating(float rating, View dataWrapper, View progress,
                            String idInterview, Dialog dialog, View view) {
        // A zero rating (or no option picked, -1) is refused with a toast, and nothing is sent.
        if (rating > 0) {

            // The form is hidden behind the progress view while the request runs.
            dataWrapper.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.VISIBLE);

            try{
                ServerGateway.sendPollResults(idInterview,
                        rating,
                        getAccount().isRegistered() ? String.valueOf(getAccount().getContractNumber()) : String.valueOf(getAccount().getTaxiCallId()),
                        getAccount().getCityId(),
                        new ResponseHandler() {
                            private void showError(View dataWrapper, View progress){
                                dataWrapper.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                Toast.makeText(NewInterviewPushActivity.this,
                                        "Не удалось отправить запрос", Toast.LENGTH_SHORT).show();
                            }
                            private void handleResult(String result, View dataWrapper, View progress,
                                                      Dialog dialog, String idInterview){
                                Log.d("MMMMM", "ok " + result);

                                dataWrapper.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);

                                Type type = new TypeToken<ServerResponse>() {
                                }.getType();
                                // Gson fills ServerResponse from the reply body.
                                ServerResponse response = new Gson().fromJson(result, type);

                                // Both branches dismiss the dialog and save the id. Any reply that
                                // reaches onSuccess therefore marks the interview as answered,
                                // whatever its success flag says.
                                if (response != null && response.success) {
                                    dialog.dismiss();
                                    saveAnsweredInterview(idInterview);
                                } else {
                                    dialog.dismiss();
                                    saveAnsweredInterview(idInterview);
                                }
                            }

                            @Override
                            public void onError(int code, Exception exception, String response) {
                                // The callbacks switch to the UI thread before touching views. On
                                // error the form comes back and the id is not saved, so the user
                                // can send again.
                                runOnUiThread(() -> showError(dataWrapper, progress));
                            }

                            @Override
                            public void onSuccess(String response) {
                                runOnUiThread(() -> handleResult(response, dataWrapper, progress,
                                        dialog, idInterview));
                            }
                        });
            } catch (Exception e) {
                // If sendPollResults throws synchronously, the error is printed and a toast is
                // shown.
                e.printStackTrace();
                Toast.makeText(this,
                        "Не удалось отправить запрос", Toast.LENGTH_SHORT).show();
            }

        } else{
            Toast.makeText(this,
                    "Необходимо оценить ответ", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveAnsweredInterview(String id){
        // The id is appended to the same per-account string that isInterviewPending splits. An
        // empty record "" becomes "15", and "12" becomes "12,15".
        String madeInterviews = AppConfig.getMadeInterviews(
                this, getAccount().isRegistered() ? String.valueOf(getAccount().getContractNumber()) : String.valueOf(getAccount().getTaxiCallId()));
        String newInterviews;
        if(!TextUtils.isEmpty(madeInterviews))
            newInterviews = madeInterviews + "," + id;
        else
            newInterviews = id;
        AppConfig.setMadeInterview(this,
                getAccount().isRegistered() ? String.valueOf(getAccount().getContractNumber()) : String.valueOf(getAccount().getTaxiCallId()), newInterviews);
    }

    private static void updateRatingText(TextView ratingValue, RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is cut down to a whole number, so 7.5 stars is shown as 7 out of 10.
        ratingValue.setText(String.format(Locale.getDefault(), "Рейтинг %d из %s",
                (int) rating, "10"));
    }

    private void setActionBarTitle(String text) {

        // The title is set on the action bar when one exists. The toolbar's first child is then
        // stretched to full width and centered, and any failure there, such as a failed cast, is
        // ignored.
        if (actionBar != null)
            actionBar.setTitle(text);

        if (toolbar != null) {
            try {
                TextView title = (TextView) toolbar.getChildAt(0);
                if (title != null) {
                    title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    title.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private int getLayoutRes() {
        // The night layout and the day layout are chosen by the same night-mode flag used for the
        // colors.
        if (AppConfig.isNightMode(this))
            return R.layout.activity_interview;
        else
            return R.layout.activity_interview_day;
    }

    private void hideActionBarTitle() {
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Alpha is kept, and red, green and blue are each scaled by 0.8 and truncated. For example,
     * 0xFF336699 becomes 0xFF28517A: 51 becomes 40, 102 becomes 81, and 153 becomes 122. Masking
     * after the shift keeps alpha in the range 0 to 255 even for negative colors.
     */
    private static int darkenColor(int Color) {
        float alpha = (Color >> 24) & 0x000000FF;
        float red  = (Color >> 16) & 0x000000FF;
        float green = (Color>>8)&0x000000FF;
        float blue = Color & 0x000000FF;

        red =(red * 0.8f);
        green = (green * 0.8f);
        blue = (blue * 0.8f);

        return ((int) alpha << 24) | ((int) red << 16) | ((int) green << 8) | (int) blue;
    }

    /**
     * The action bar takes the base color, and the two system bars take the darkened color. The
     * toolbar title is recolored only when navMenu is true and a toolbar exists.
     */
    private void setStatusAndNavColor(int baseColor, boolean navMenu) {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(baseColor));
            if (navMenu)
                if (toolbar != null)
                    toolbar.setTitleTextColor(getResources().getColor(R.color.inactive_btn_text));
        }

        Window window = getWindow();
        window.setNavigationBarColor(darkenColor(baseColor));
        window.setStatusBarColor(darkenColor(baseColor));
    }

    /**
     * With SOURCE retention this annotation is dropped at compile time and is not available at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceRetained {
    }

    /**
     * Gson sets these private fields by name through reflection. When the reply has no "success"
     * key, success stays false.
     */
    private static class ServerResponse {
        private String message;
        private boolean success;
    }
}
