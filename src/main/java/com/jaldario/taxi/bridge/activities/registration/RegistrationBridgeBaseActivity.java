/*
 * Base screen for one step of a multi-screen driver registration flow, where each step is a
 * subclass. The ordered list of step classes and the registration-check response arrive as intent
 * extras. Each step is started for result with the same extras, and a RESULT_OK from the next step
 * is passed back so the whole chain closes together. Subclasses restore and persist their fields
 * in shared preferences on resume and pause. Photo capture goes through the shared ImageGetter,
 * and each result is routed back to the subclass through onPhotoCaptured.
 */
package com.jaldario.taxi.bridge.activities.registration;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.network.responses.CheckDriverRegistrationResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.utils.intents.camera.ImageGetter;
import app.messaging.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RegistrationBridgeBaseActivity extends AppBaseActivity implements View.OnClickListener {
    public static final String PREFS_NAME = "registration_bridge";
    public static final String EXTRA_ACTIVITIES = "RegistrationBridgeBaseActivity.extra_activities";
    public static final String EXTRA_RESPONSE_CHECK_DRIVER_REGISTRATION = "RegistrationActivity.extra_response_check_driver_registration";

    /**
     * Passed to showCustomDialog for decode errors, and matched in onDialogButtonClicked to send
     * the button choice to retakePhoto.
     */
    private static final int DIALOG_ID_PHOTO_ERROR = 2;

    protected CheckDriverRegistrationResponse response;
    protected ImageGetter imageGetter = new ImageGetter();
    /**
     * Request code of the capture in progress. takePendingPicture reuses it, and retakePhoto sets
     * it so a retake repeats the same request.
     */
    protected int pendingRequestCode;
    protected TextView button;

    /**
     * Ordered step classes taken from EXTRA_ACTIVITIES. getNextActivity looks up the current class
     * here to find its successor.
     */
    private ArrayList<Class<? extends RegistrationBridgeBaseActivity>> activities;
    private View nextWrapper;

    protected abstract int getTitleRes();

    protected abstract void loadState();
    protected abstract void saveState();

    protected void onPhotoCaptured(int requestCode) {}

    /**
     * Returns a copy of the bitmap clipped to a rounded rectangle with the given corner radius, or
     * null when the input is null. A 1000x750 source needs 3,000,000 free bytes (4 per pixel) to
     * get the 4444 config; with less free memory it falls back to RGB_565.
     */
    private static Bitmap roundCorners(Bitmap bitmap, int pixels) {

        if (bitmap != null) {

            final Bitmap outputBitmap;

            if (Runtime.getRuntime().freeMemory() > bitmap.getWidth() * bitmap.getHeight() * 4) {
                outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            } else {
                outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            }

            final Canvas canvas = new Canvas(outputBitmap);
            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = pixels;

            paint.setAntiAlias(true);
            paint.setColor(color);
            canvas.drawARGB(0, 0, 0, 0);
            // The rounded rectangle acts as a mask. With SRC_IN, the next draw keeps source pixels
            // only where the mask was painted.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return outputBitmap;
        }

        return null;
    }

    private void loadActivities() {
        activities = (ArrayList<Class<? extends RegistrationBridgeBaseActivity>>) getIntent().getSerializableExtra(EXTRA_ACTIVITIES);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    /**
     * Reads the home city stored as a JSON string. A stored value that does not parse, including
     * the empty default when nothing is saved, is logged and yields null.
     */
    public static HomeCity loadHomeCity(SharedPreferences prefs) {
        final String homeCityString = prefs.getString("registration_home_city", "");

        HomeCity homeCity;
        try {
            JSONObject homeCityJson = new JSONObject(homeCityString);
            homeCity = new HomeCity(homeCityJson);
        } catch (JSONException e) {
            LogWriter.errorDefaultTagWithThrowable("can't load home city", e);
            homeCity = null;
        }

        return homeCity;
    }

    /**
     * Serializes the city into the editor without applying it, so the caller must commit. Any
     * failure, such as a null city, is logged and stores null, which SharedPreferences treats as
     * removing the key.
     */
    public static void saveHomeCity(SharedPreferences.Editor editor, HomeCity homeCity) {
        String homeCityString;
        try {
            JSONObject homeCityJson = new JSONObject();
            homeCity.saveToJson(homeCityJson);
            homeCityString = homeCityJson.toString();
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("can't save home city", e);
            homeCityString = null;
        }
        editor.putString("registration_home_city", homeCityString);
    }

    public static void deletePhotoFile(String path) {
        // Удаляем файл, если путь не пустой.
        if (path != null && path.length() != 0) {
            final File file = new File(path);
            final boolean deleted = file.delete();

            LogWriter.verbose("file " + path + " was" + (deleted ? "" : "n't") + " deleted");
        }
    }

    /**
     * Does nothing when the key holds no path. Otherwise it removes the key before deleting the
     * file, so the preference never points at a file that is already gone.
     */
    public static void clearSavedPhoto(SharedPreferences prefs, String preferenceKey) {
        final String path = prefs.getString(preferenceKey, "");
        if (path.length() > 0) {
            prefs.edit().remove(preferenceKey).apply();
            deletePhotoFile(path);
        }
    }

    @Override
    protected void takePendingPicture() {
        imageGetter.takePicture(this, pendingRequestCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
    }

    protected void setEditTextErrorColor(EditText editText) {
        editText.getBackground().setColorFilter(getResources().getColor(R.color.et_error), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The old filter is cleared first, then the field is tinted with the active color if focused
     * and the inactive color if not.
     */
    protected void setEditTextFocusColor(EditText editText) {
        editText.getBackground().clearColorFilter();
        if (editText.isFocused()) {
            editText.getBackground().setColorFilter(getResources().getColor(R.color.et_active), PorterDuff.Mode.SRC_IN);
        } else {
            editText.getBackground().setColorFilter(getResources().getColor(R.color.inactive_btn), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Relies on nextWrapper and button having been looked up in onCreate, so it must only be
     * called after super.onCreate.
     */
    protected void setNextEnabled(boolean enable) {
        nextWrapper.setEnabled(enable);
        button.setTextColor(getResources().getColor((enable) ? R.color.white : R.color.inactive_btn_text));
        button.setEnabled(enable);
    }

    protected boolean canProceed() {
        return true;
    }

    /**
     * Compares classes by identity and stops before the last entry. The final step, or a class
     * absent from the list, gets null, which onClick treats as the end of the flow.
     */
    protected Class<? extends RegistrationBridgeBaseActivity> getNextActivity() {
        for (int i = 0; i < activities.size() - 1; i++) {
            if (activities.get(i) == getClass()) {
                return activities.get(i + 1);
            }
        }
        return null;
    }

    protected void prepareNextIntent(Intent nextIntent) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_button:
                final Class<? extends RegistrationBridgeBaseActivity> nextActivity = getNextActivity();
                if (nextActivity != null) {
                    if (canProceed()) {
                        final Intent nextIntent = new Intent(this, nextActivity);
                        // Forwards every incoming extra, including the step list and the response,
                        // so the next step can find its own position. Subclasses then add their
                        // own values.
                        nextIntent.putExtras(getIntent());
                        prepareNextIntent(nextIntent);
                        // Запускаем
                        startActivityForResult(nextIntent, 272);
                    }
                } else if (canProceed()) {
                    // Last step: records completion through AppConfig, returns the accumulated
                    // extras with RESULT_OK and closes, which starts the 272 unwinding in earlier
                    // steps.
                    AppConfig.setRegBridge(true);
                    final Intent i = new Intent().putExtras(getIntent());
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
        }
    }

    /**
     * Decodes the file downsampled in RGB_565, rounds its corners and sets it as the container
     * background. The container height is scaled to keep the aspect ratio at full content width:
     * for a 1080 px content width and an 800x600 bitmap, the height is 1080*600/800 = 810. It
     * returns false and shows the grey placeholder when the path is null or empty, or when
     * decoding yields no bitmap.
     */
    protected boolean showPhoto(View container, String photoPath) {
        boolean shown = true;
        if (photoPath != null && photoPath.length() != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            options.inSampleSize = 3;

            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            bitmap = roundCorners(bitmap, getResources().getDimensionPixelSize(R.dimen.round_bg_reg));

            if (bitmap != null) {
                float width = ScreenUtils.getContentWidthPx(this);
                float croppedWidth = bitmap.getWidth();
                float croppedHeight = bitmap.getHeight();

                int height = (int) (width * croppedHeight / croppedWidth);

                container.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = height;
            } else {
                container.setBackgroundResource(R.drawable.grey_bg);
                shown = false;
            }
        } else {
            container.setBackgroundResource(R.drawable.grey_bg);
            shown = false;
        }
        return shown;
    }

    /**
     * The negative button ("send as is") accepts the flagged photo as it is. Any other button
     * discards the file and starts a new capture with the same request code.
     */
    private void retakePhoto(int requestPhotoCode, int buttonType) {
        switch (buttonType) {
            case DialogInterface.BUTTON_NEGATIVE: {
                // Пользователь настаивает на этом файле, возвращаемся.
                onPhotoCaptured(requestPhotoCode);
                break;
            }
            default: {
                pendingRequestCode = requestPhotoCode;
                imageGetter.deleteFile();
                imageGetter.takePicture(this, requestPhotoCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            }
        }
    }

    /**
     * The gallery copy is removed whatever the outcome. On success, processPhoto sets an error
     * message id, where 0 means none. Decode errors offer a retake-or-keep dialog tagged with the
     * request code, other errors only inform, and a cancelled capture deletes the file.
     */
    private void handlePhotoResult(int requestCode, int resultCode) {
        imageGetter.removeCopyOfImageFromGallery(this);
        if (resultCode == RESULT_OK) {
            imageGetter.processPhoto();
            if (imageGetter.getErrorMessage() != 0) {
                String errorText = getString(imageGetter.getErrorMessage());
                if (imageGetter.isDecodeError()) {
                    DialogParams dialogParams = new DialogParams();
                    dialogParams.setMessage(errorText);
                    dialogParams.setIcon(R.drawable.icon);
                    dialogParams.setPositiveButton(getString(R.string.Return));
                    dialogParams.setNegativeButton(getString(R.string.Send_as_is));
                    dialogParams.setTag(requestCode);
                    showCustomDialog(DIALOG_ID_PHOTO_ERROR, dialogParams);
                } else {
                    showInfoDialog(0, getString(R.string.Error), errorText);
                }
            } else {
                // Все хорошо, продолжаем работу.
                LogWriter.verbose("Ошибок нет, отправляем файл.");
                onPhotoCaptured(requestCode);
            }
        } else {
            imageGetter.deleteFile();
            Toast.makeText(this, R.string.Shooting_was_cancelled_or_camera_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            // Camera request codes. 29 and 30 are the ones the driver-license step issues.
            case 34: {
                // При любых результатах от камеры, работаем с изображением.
                handlePhotoResult(requestCode, resultCode);
                break;
            }
            case 272: {
                // Если все ок, завершаем, если не ок, то просто не завершаем и не переходим на следующий экран
                if (resultCode == RESULT_OK) {
                    // Passes the later step's result upward, so one RESULT_OK from the last step
                    // closes every step in the chain. Any other result leaves this step open for
                    // editing.
                    setResult(resultCode, data);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onDialogButtonClicked(int dialogId, DialogInterface dialog, DialogParams dialogParams, int buttonType) {
        switch (dialogId) {
            case DIALOG_ID_PHOTO_ERROR: {
                retakePhoto(dialogParams.getTag(), buttonType);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result, so leaving a step any other way reports cancellation to the previous
        // step.
        setResult(RESULT_CANCELED);

        setToolbarTitle(getString(getTitleRes()));
        setToolbarSubtitle(null);

        response = (CheckDriverRegistrationResponse) getIntent().getSerializableExtra(EXTRA_RESPONSE_CHECK_DRIVER_REGISTRATION);

        loadActivities();

        nextWrapper = findViewById(R.id.wrapper_next);
        button = (TextView) findViewById(R.id.text_button);
        if (button != null) {
            button.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveState();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the capture state across recreation, so a camera result that arrives after the
        // activity is rebuilt can still be processed.
        savedInstanceState.putSerializable("image_getter", imageGetter);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageGetter = (ImageGetter) savedInstanceState.get("image_getter");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    protected boolean isSaveOnExitEnabled() {
        return false;
    }

}
