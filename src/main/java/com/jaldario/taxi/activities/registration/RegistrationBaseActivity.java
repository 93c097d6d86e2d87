/*
 * Base for one step of a chained, multi-screen registration flow, where each step is an activity
 * started by the step before it. The ordered list of step classes arrives in an intent extra. Each
 * step copies its incoming extras into the next intent, so the chain and any data added by earlier
 * steps reach the last step. Subclasses write their fields to the shared "registration"
 * preferences in saveState on pause and reload them in restoreState on resume. Photo capture goes
 * through a serialized ImageGetter: onActivityResult checks the result and then hands it to the
 * subclass through onPhotoCaptured.
 */
package com.jaldario.taxi.activities.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.intents.camera.ImageGetter;
import com.jaldario.log.LogWriter;

import app.messaging.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RegistrationBaseActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the ArrayList of step classes, in order.
     */
    public static final String extraActivities = "RegistrationBaseActivity.extra_activities";
    public static final String preferencesName = "registration";
    /**
     * Dialog id for the decode-error dialog, which onDialogClick routes back to the photo
     * handling.
     */
    private static final int photoDialogId = 2;
    /**
     * Ordered step classes read from the intent in onCreate; the position of this class in the
     * list decides which step comes next.
     */
    private ArrayList<Class<? extends RegistrationBaseActivity>> activityChain;

    /**
     * Replaced in onRestoreInstanceState by the copy written in onSaveInstanceState, so the
     * capture state survives recreation of the activity.
     */
    protected ImageGetter imageGetter = new ImageGetter();
    private View nextWrapper;
    protected TextView nextButton;
    protected int pendingRequestCode; // request code used when the picture is taken again
    /**
     * Obtain preferences for saving values.
     *
     * @param context any context
     * @return preferences
     */
    public static SharedPreferences getRegistrationPreferences(Context context) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Remove saved file path from preferences and delete file.
     *
     * @param prefs preferences
     * @param key   key to obtain file path from preferences
     */
    public static void removeStoredFilePath(SharedPreferences prefs, String key) {
        String path = prefs.getString(key, "");
        // A missing key yields "", which skips both the removal and the deletion; the key is
        // dropped before the file is deleted.
        if (path.length() > 0) {
            prefs.edit().remove(key).apply();
            deleteFileByPath(path);
        }
    }

    /**
     * Remove file from storage by file path.
     *
     * @param path file path
     */
    public static void deleteFileByPath(String path) {
        if (path != null && path.length() != 0) {
            final File file = new File(path);
            // A failed delete is only logged, and callers get no indication of it.
            boolean result = file.delete();
            LogWriter.verbose("file " + path + " was" + (result ? "" : "n't") + " deleted");
        }
    }

    private static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result;
        // The format is chosen by comparing free heap with width*height*4 bytes; for example,
        // 800x600 needs more than 1,920,000 bytes free. ARGB_4444 keeps an alpha channel for the
        // cut corners, while RGB_565 has none.
        final boolean enoughFreeMemory = Runtime.getRuntime().freeMemory()
                > bitmap.getWidth() * bitmap.getHeight() * 4;
        if (enoughFreeMemory) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        } else {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(result);

        int color = 0xFF424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the result to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle is an opaque mask; after the SRC_IN step below, only its alpha
        // matters.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN draws the photo only where the mask is opaque, so the result holds the photo's
        // pixels inside the rounded shape and stays clear outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    public static HomeCity loadHomeCity(SharedPreferences prefs) {
        HomeCity city;
        // An absent key gives "", which JSONObject rejects with a JSONException, so the method
        // returns null and logs an error.
        String cityJson = prefs.getString("registration_home_city", "");
        try {
            JSONObject obj = new JSONObject(cityJson);
            city = new HomeCity(obj);
        } catch (JSONException e) {
            city = null;
            LogWriter.errorDefaultTagWithThrowable("can't load home city", e);
        }
        return city;
    }

    /**
     * Writes to the editor only, so the caller must apply or commit it. Any failure, including a
     * null city, stores null, which removes the key.
     */
    public static void saveHomeCity(SharedPreferences.Editor editor, HomeCity city) {
        String cityString;
        try {
            JSONObject json = new JSONObject();
            city.saveToJson(json);
            cityString = json.toString();
        } catch (Exception e) {
            cityString = null;
            LogWriter.errorDefaultTagWithThrowable("can't save home city", e);
        }
        editor.putString("registration_home_city", cityString);
    }

    /**
     * Needs the views bound in onCreate; it toggles both the wrapper and the button and swaps the
     * text colour.
     */
    protected void setNextEnabled(boolean enable) {
        nextWrapper.setEnabled(enable);
        nextButton.setTextColor(getResources().getColor(
                enable ? R.color.white : R.color.inactive_btn_text
        ));
        nextButton.setEnabled(enable);
    }

    protected Class<? extends RegistrationBaseActivity> getNextActivityClass() {
        // The loop stops one short of the end, so the last class has no successor. For the chain
        // [A, B, C]: from B, i=1 matches and C is returned; from C, no index from 0 to 1 matches,
        // so null is returned and onClick treats this as the final step. A class absent from the
        // chain also gets null.
        for (int i = 0; i < activityChain.size() - 1; ++i) {
            if (activityChain.get(i) == this.getClass()) {
                return this.activityChain.get(i + 1);
            }
        }
        return null;
    }

    @Override
    protected boolean requiresAuthorization() {
        return false;
    }

    @Override
    protected boolean showsOptionsMenu() { return false; }

    /**
     * Called from onPause; together with restoreState it keeps values when the user leaves the
     * screen.
     */
    protected abstract void saveState();

    protected abstract void restoreState();

    protected abstract int getTitleResId();

    /**
     * The default accepts; onClick checks this before moving on, and an override that returns
     * false keeps the user on this step.
     */
    protected boolean validateInput() {
        return true;
    }

    /**
     * Clears any earlier filter, such as the error tint set by markEditTextError, and then tints
     * the field by its focus state.
     */
    protected void updateEditTextColor(EditText editText) {
        editText.getBackground().clearColorFilter();
        if (editText.isFocused()) {
            editText.getBackground().setColorFilter(getResources().getColor(R.color.et_active), PorterDuff.Mode.SRC_IN);
        } else {
            editText.getBackground().setColorFilter(getResources().getColor(R.color.inactive_btn), PorterDuff.Mode.SRC_IN);
        }
    }

    protected void markEditTextError(EditText editText) {
        editText.getBackground().setColorFilter(getResources().getColor(R.color.et_error), PorterDuff.Mode.SRC_IN);
    }

    protected boolean showPhotoPreview(View background, String path) {
        // A null or empty path shows the grey placeholder and returns false; callers use the
        // boolean to decide whether a photo is present.
        if (path == null || path.length() == 0) {
            background.setBackgroundResource(R.drawable.grey_bg);
            return false;
        }
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565; // 2bytes per pixel
        bmpFactoryOptions.inDither = true;
        bmpFactoryOptions.inSampleSize = 3;

        // decodeFile returns null for a missing or undecodable file; roundCorners passes null
        // through, and the check below catches it.
        Bitmap bmp = BitmapFactory.decodeFile(path, bmpFactoryOptions);
        int roundRadius = getResources().getDimensionPixelSize(R.dimen.round_bg_reg);
        bmp = roundCorners(bmp, roundRadius);
        if (bmp == null) {
            background.setBackgroundResource(R.drawable.grey_bg);
            return false;
        }
        float contentWidth = (float)ScreenUtils.getContentWidthPx(this);
        float bmpWidth = bmp.getWidth();
        // The height keeps the bitmap's aspect ratio at the full content width: a content width of
        // 1080 px with a 600x450 bitmap gives 1080*450/600 = 810.
        int height = (int) (contentWidth * bmp.getHeight() / bmpWidth);
        background.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
        background.getLayoutParams().height = height;
        return true;
    }

    /**
     * Hook for adding step-specific extras after the incoming extras have been copied.
     */
    protected void prepareNextIntent(Intent intent) {
    }

    /**
     * Called only after a photo was processed without error, or after the user chose to send it
     * despite a decode error.
     */
    protected void onPhotoCaptured(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo request codes go to onPhotoResult; 27 is the code used to start the next step.
        switch (requestCode) {
            // картинки объектов
            case 13:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                onPhotoResult(requestCode, resultCode);
                break;
            case 27:
                // When the next step finishes with OK, this step passes that result up and
                // finishes as well, so a completed chain unwinds back to whatever launched it. A
                // cancel leaves this step open.
                if (resultCode == RESULT_OK) {
                    setResult(resultCode, data);
                    finish();
                }
                break;
        }
    }

    private void onPhotoResult(int requestCode, int resultCode) {
        // Runs before the result is checked, so it happens on both success and cancel.
        imageGetter.removeCopyOfImageFromGallery(this);
        if (resultCode == RESULT_OK) {
            imageGetter.processPhoto();
            int errorMessage = imageGetter.getErrorMessage();
            // A non-zero value is a string resource id; zero means there was no error.
            if (errorMessage != 0) {
                String error = getString(errorMessage);
                if (imageGetter.isDecodeError()) {
                    DialogParams params = new DialogParams();
                    params.setMessage(error);
                    params.setIcon(R.drawable.icon);
                    params.setPositiveButton(getString(R.string.Return));
                    params.setNegativeButton(getString(R.string.Send_as_is));
                    // The tag carries the request code, so the button handler knows which photo to
                    // resend or retake.
                    params.setTag(requestCode);
                    showAppDialog(photoDialogId, params);
                } else {
                    showMessageDialog(0, getString(R.string.Error), error);
                }
            } else {
                LogWriter.verbose("Ошибок нет, отправляем файл.");
                onPhotoCaptured(requestCode);
            }
        } else {
            // On cancel or failure, the file prepared for the capture is discarded.
            imageGetter.deleteFile();
            Toast.makeText(this, R.string.Shooting_was_cancelled_or_camera_error, Toast.LENGTH_LONG).show();
        }
    }

    private void onPhotoDialogClick(int requestCode, int button) {
        // The negative button is "send as is"; any other button retakes the photo.
        if (button == DialogInterface.BUTTON_NEGATIVE) {
            // send anyway
            onPhotoCaptured(requestCode);
        } else {
            // Saved so that takePendingPicture can retry with the same code.
            pendingRequestCode = requestCode;
            imageGetter.deleteFile();
            imageGetter.takePicture(this, requestCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
        }
    }

    @Override
    protected void takePendingPicture() {
        // Depends on pendingRequestCode having been set by an earlier capture request.
        imageGetter.takePicture(this, pendingRequestCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
    }

    @Override
    public void onDialogClick(int dialogId, DialogInterface dialog, DialogParams params, int button) {
        switch (dialogId) {
            case photoDialogId:
                onPhotoDialogClick(params.getTag(), button);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textButton:
                Class<? extends RegistrationBaseActivity> next = getNextActivityClass();
                // Validation runs before either branch, so a step that fails validation neither
                // advances nor finishes.
                if (!validateInput()) {
                    break;
                }
                if (next == null) {
                    // Last step: registration is marked done and the accumulated extras are
                    // returned.
                    AppConfig.setRegistered(true);
                    setResult(RESULT_OK, new Intent().putExtras(getIntent()));
                    finish();
                } else {
                    Intent intent = new Intent(this, next);
                    // Copying the incoming extras carries the activity chain and the data from
                    // earlier steps forward.
                    intent.putExtras(getIntent());
                    prepareNextIntent(intent);
                    // Code 27 is matched in onActivityResult to unwind the chain on success.
                    startActivityForResult(intent, 27);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a default result, so leaving with back reports cancellation to the previous step,
        // which then stays open.
        setResult(RESULT_CANCELED);

        setScreenTitle(getString(getTitleResId()));
        setScreenSubtitle(null);
        // Must run before any click on the Next button, because getNextActivityClass reads the
        // chain.
        loadActivityChain();

        nextWrapper = findViewById(R.id.wrapperNext);
        nextButton = (TextView) findViewById(R.id.textButton);
        // This check lets a layout have no Next button.
        if (nextButton != null) {
            nextButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this.getApplicationContext()));
            nextButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the ImageGetter saved in onSaveInstanceState, so a capture started before
        // recreation can still be processed when its result arrives.
        imageGetter = (ImageGetter) savedInstanceState.get("image_getter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("image_getter", imageGetter);
    }

    private void loadActivityChain() {
        Intent intent = this.getIntent();
        // The extra is expected to hold an ArrayList of step classes.
        activityChain = (ArrayList<Class<? extends RegistrationBaseActivity>>) intent.getSerializableExtra(extraActivities);
    }
}
