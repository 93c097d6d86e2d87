/*
 * Lets the user pick a driver from a server-supplied list, then either opens a shift for that
 * driver or, in the web view and private cabinet screen types, hands over to a web browser screen.
 * Drivers arrive through the NetworkService listener registered in onResume, and showDrivers
 * either fills the list or proceeds on its own when there is a single driver. Proceeding runs a
 * password step (with growing countdown lockouts after wrong entries), an options screen, an
 * optional photo with upload, and finally sendShiftRequest. Each step is chained through request
 * codes handled in onActivityResult. Drivers, options, attempts and the countdown are saved and
 * restored across recreation.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.SendFileActivity;
import com.jaldario.taxi.activities.WebBrowserActivity;
import com.jaldario.taxi.data.CredentialsRecord;
import com.jaldario.taxi.data.NamedFlagEntry;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.RadioParkingItemAdapter;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.intents.camera.ImageGetter;

import app.callback.DriverSelectCallback;
import app.format.ArrayStrings;
import app.messaging.ArrayConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Список водителей для выбора при постановке в очередь
 */
public class DriverSelectActivity extends DriverSelectKtActivity implements DriverSelectCallback, AdapterView.OnItemClickListener, View.OnClickListener, SetupPasswordDialogFragment.PasswordSetListener {
    /**
     * Intent extra key whose int value picks screenType; the three TYPE_ constants are its values,
     * and when the key is absent the screen stays TYPE_SHIFT.
     */
    public static final String TYPE_EXTRA_KEY = "type_key";
    public static final int TYPE_SHIFT = 1;
    public static final int TYPE_WEBVIEW = 2;
    public static final int TYPE_PRIVATE_CABINET = 3;
    /**
     * Set once the single-driver auto-proceed in showDrivers has run; it is saved with the
     * instance state so a recreated screen receiving the same list does not auto-proceed again.
     */
    private boolean autoPressed;
    /**
     * Row highlighted in the list; saved and reapplied to a newly built adapter so the highlight
     * survives recreation.
     */
    private int selectedItemIndex;
    /**
     * Consecutive wrong password entries, mirrored into AppConfig so the count outlives this
     * screen; reset to zero on a correct password and used to pick the countdown length.
     */
    private int attemptsCount;
    /**
     * Обратный отсчет в секундах до разблокирования кнопки "Продолжить"
     */
    private int secondsLeft;
    private ListView listView;
    /**
     * Список водителей
     */
    private RadioParkingItemAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Ошибка
     */
    private TextView errorText;
    private TextView loadingText;
    /**
     * Продолжить
     */
    private TextView continueButton;
    private View nextWrapper;
    private View continueClickArea;
    private Timer countdownTimer;
    /**
     * Index into drivers used by every step after selection: password check, password change and
     * the final shift request.
     */
    private int selectedDriverIndex;
    private CredentialsRecord[] drivers;
    /**
     * Опции, выбранные водителем
     */
    private NamedFlagEntry[] selectedOptions;
    /**
     * Те же опции, но "чистые", только что загруженные с Сервера, до выбора юзера
     */
    private NamedFlagEntry[] loadedOptions;
    /**
     * Card-payment choice returned by the options screen; sendShiftRequest ANDs it into the
     * driver's own flag, so it defaults to false and can only narrow that flag.
     */
    private boolean canAcceptCards;
    private int lastNewsId;
    /**
     * Для состояния экрана при ротации
     */
    private boolean requestSent;
    /**
     * Отправить фото при постановке в очередь
     */
    private boolean needPhoto;
    /**
     * Если true, не требовать пароль водителя для постановки на линию
     */
    private boolean skipPassword;
    /**
     * Carries the photo file name between the camera, the upload and the shift request; it is
     * serialized into the saved state so a recreated screen keeps it.
     */
    private ImageGetter imageGetter;
    private int screenType = TYPE_SHIFT;

    {
        // requestSent starts false so the first onResume of a fresh screen resets the login state.
        imageGetter = new ImageGetter();
        requestSent = false;
    }

    protected int getLayoutResId() {
        // Night mode and day mode use different layouts, and the same choice is checked again in
        // onCreate to apply the day theme.
        return AppConfig.isNightMode(this) ? R.layout.activity_start_car_shift : R.layout.activity_start_car_shift_day;
    }

    @Override
    protected int getLayoutResource() {
        return getLayoutResId();
    }

    @Override
    protected boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    protected void takePhoto() {
        // Uses request code 13 like every other camera launch here, so the result is handled by
        // the photo branch of onActivityResult.
        imageGetter.takePicture(this, 13, getAccount().isUseOldCamera(), AppConfig.forbiddenAppFilter, R.drawable.icon);
    }

    /**
     * Установка доступности кнопки "Продолжить"
     *
     * @param enable true/false
     */
    protected void setContinueEnabled(boolean enable) {
        // The wrapper, the text and the optional click area are toggled together; the text colour
        // switches between white and the inactive colour so the state is visible.
        nextWrapper.setEnabled(enable);
        continueButton.setTextColor(getResources().getColor((enable) ? R.color.white : R.color.inactive_btn_text));
        continueButton.setEnabled(enable);
        // The separate click area may be absent from the inflated layout, so it is only touched
        // when found.
        if (continueClickArea != null) {
            continueClickArea.setEnabled(enable);
        }
    }

    /**
     * При отсутствии услуг и карт сразу открыть смену, с проверкой фото при необходимости
     */
    private void continueWithDriver(CredentialsRecord driver) {
        // A driver with options or card payment goes to the options screen (shift type) or the
        // browser (other types). Otherwise the loaded options are used as they are. Example: zero
        // options and canAcceptCards false with needPhoto false go straight to sendShiftRequest.
        if (loadedOptions.length > 0 || driver.canAcceptCards) {
            if (screenType != TYPE_WEBVIEW && screenType != TYPE_PRIVATE_CABINET) {
                Intent startCarShiftOptions = new Intent(DriverSelectActivity.this, StartCarShiftOptionsActivity.class);
                startCarShiftOptions.putExtra("options", loadedOptions);
                startCarShiftOptions.putExtra("can_accept_cards", driver.canAcceptCards);
                startCarShiftOptions.putExtra("last_news_id", lastNewsId);
                startCarShiftOptions.putExtra("driver_id", driver.id);
                startCarShiftOptions.putExtra("driver_password", driver.password);
                // The chosen options come back under request code 144.
                startActivityForResult(startCarShiftOptions, 144);
            } else {
                Intent privateCabinet = new Intent(DriverSelectActivity.this, WebBrowserActivity.class);
                if (screenType == TYPE_WEBVIEW) {
                    privateCabinet.putExtra("private_cabinet", "private_cabinet");
                }
                startActivity(privateCabinet);
                // After handing over to the browser this screen closes instead of waiting for a
                // result.
                finish();
            }
        } else {
            // Gives sendShiftRequest the loaded options, since no options screen ran to fill
            // selectedOptions.
            selectedOptions = loadedOptions;
            if (needPhoto) {
                imageGetter.takePicture(DriverSelectActivity.this, 13,
                        getAccount().isUseOldCamera(), AppConfig.forbiddenAppFilter, R.drawable.icon);
            } else {
                sendShiftRequest();
            }
        }
    }

    /**
     * Отправить на Сервер файл с фото, сам код отправки прописан в SendFileActivity
     */
    private void sendFile() {
        Intent sendFileActivity = new Intent(DriverSelectActivity.this, SendFileActivity.class);
        sendFileActivity.putExtra("file_name", imageGetter.getFileName());
        // On RESULT_OK, request code 14 leads to sendShiftRequest; any other result may close the
        // screen.
        startActivityForResult(sendFileActivity, 14);
    }

    /**
     * Ошибка при получении списка водителей
     *
     * @param error Текст ошибки
     */
    @Override
    public void onError(final String error) {
        showError(error);
    }

    /**
     * Нужно включить GPS
     */
    @Override
    public void onGpsDisabled() {
        showSettingsRequest("GPS");
    }

    /**
     * Получение списка водителей
     *
     * @param drivers      Список водителей
     * @param options      Опции для передачи водителям
     * @param lastNewsId   Идентификатор последней новости
     * @param needPhoto    Нужно сделать фото
     * @param skipPassword Пропустить пароль, если он не требуется для постановки в очередь
     */
    @Override
    public void onDriversLoaded(final CredentialsRecord[] drivers, final NamedFlagEntry[] options, final int lastNewsId, boolean needPhoto, boolean skipPassword) {
        // An empty list is shown as an error that includes the account's taxi call id; the photo
        // and password flags are only stored for a non-empty list.
        if (drivers.length == 0) {
            showError(getString(R.string.Drivers_list_is_empty, String.valueOf(getAccount().getTaxiCallId())));
        } else {
            this.needPhoto = needPhoto;
            this.skipPassword = skipPassword;
            showDrivers(drivers, options, lastNewsId);
        }
    }

    /**
     * Любой экран приходит сюда
     *
     * @param requestCode Код запроса
     * @param resultCode  Код результата: RESULT_OK, RESULT_CANCELED
     * @param intent      Дополнительная информация
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 13) {
            // The gallery copy is removed whatever the camera result was.
            imageGetter.removeCopyOfImageFromGallery(this);
            if (resultCode == RESULT_OK) {
                imageGetter.processPhoto();
                // A non-zero value is a string resource id for the problem; zero means the photo
                // is ready to upload.
                if (imageGetter.getErrorMessage() != 0) {
                    String message = getString(imageGetter.getErrorMessage());
                    // A decode error offers dialog 2, where Return retakes the photo and Send as
                    // is uploads anyway; see onDialogButtonClick.
                    if (imageGetter.isDecodeError()) {
                        DialogParams params = new DialogParams();
                        params.setMessage(message);
                        params.setIcon(R.drawable.icon);
                        params.setPositiveButton(getString(R.string.Return));
                        params.setNegativeButton(getString(R.string.Send_as_is));
                        showParamsDialog(2, params);
                    } else {
                        showMessageDialog(0, getString(R.string.Error), message);
                    }
                } else {
                    LogWriter.infoDefaultTag("Ошибок нет, отправляем файл.");
                    sendFile();
                }
            } else {
                imageGetter.deleteFile();
                Toast.makeText(this, R.string.Shooting_was_cancelled_or_camera_error, Toast.LENGTH_LONG).show();
                // With one driver the list is never shown, and with skipPassword no password step
                // follows, so on cancel the screen closes instead of staying on the loading view.
                if (drivers != null && drivers.length == 1 && skipPassword) {
                    finish();
                }
            }
        } else if (requestCode == 14) {
            // The local photo is deleted whether or not the upload succeeded.
            imageGetter.deleteFile();
            if (resultCode == RESULT_OK) {
                sendShiftRequest();
            } else {
                if (drivers != null && drivers.length == 1 && skipPassword) {
                    finish();
                }
            }
        } else if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                // Сохранить выбранные опции и отправить заявку на смену
                Parcelable[] filterVerbs = intent.getParcelableArrayExtra("options");
                // getParcelableArrayExtra returns Parcelable[], so the entries are copied into a
                // typed NamedFlagEntry array; this branch reads the intent without a null check.
                selectedOptions = ArrayConverter.copyParcelables(filterVerbs, new NamedFlagEntry[filterVerbs.length]);
                canAcceptCards = intent.getBooleanExtra("can_accept_cards", false);
                if (needPhoto) {
                    imageGetter.takePicture(this, 13,
                            getAccount().isUseOldCamera(), AppConfig.forbiddenAppFilter, R.drawable.icon);
                } else {
                    sendShiftRequest();
                }
            } else {
                if (drivers != null && drivers.length == 1 && skipPassword) {
                    finish();
                }
            }
        } else if (requestCode == 1444) {
            if (resultCode == RESULT_OK) {
                // A missing intent yields a null password, which fails the comparison below and
                // counts as a wrong attempt.
                String password = intent == null ? null : intent.getStringExtra("password");
                boolean needChange = intent != null && intent.getBooleanExtra("need_to_change_password", false);
                CredentialsRecord driver = drivers[selectedDriverIndex];
                // The entered password is compared with the one delivered in the driver list; on a
                // match the attempt counter is cleared both here and in AppConfig.
                if (driver.password.equals(password)) {
                    attemptsCount = 0;
                    AppConfig.setAttemptsCount(this, 0);
                    int id = driver.id;
                    // The change request is honoured only for positive driver ids; other drivers
                    // continue directly.
                    if (needChange && id > 0) {
                        // показываем диалог с просьбой сменить пароль
                        showInputDialog(5, getString(R.string.new_password_title),
                                getString(R.string.new_password_message));
                    } else {
                        continueWithDriver(driver);
                    }
                } else {
                    // Lockout ladder: first wrong entry 30 s, second 60 s, third 180 s, fourth and
                    // later 300 s. The countdown itself starts in onResume through
                    // restoreCountdownState, which runs after this result is delivered.
                    AppConfig.setAttemptsCount(this, ++attemptsCount);
                    if (attemptsCount == 1) {
                        secondsLeft = 30;
                    } else if (attemptsCount == 2) {
                        secondsLeft = 60;
                    } else if (attemptsCount == 3) {
                        secondsLeft = 60 * 3;
                    } else {
                        secondsLeft = 60 * 5;
                    }
                    Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_LONG).show();
                }
            } else {
                // Cancelling the password screen with a single driver closes this screen, since no
                // list was shown to go back to.
                if (drivers != null && drivers.length == 1) {
                    finish();
                }
            }
        }
    }

    /**
     * Нажатие кнопки "Назад" блокируется при ожидании
     */
    @Override
    public void onBackPressed() {
        // While the countdown is running the back press is ignored.
        if (secondsLeft <= 0) {
            super.onBackPressed();
        }
    }

    /**
     * Нажатие кнопки "Продолжить"
     */
    @Override
    public void onClick(View view) {
        // The driver is taken from the adapter's current selection rather than from
        // selectedItemIndex.
        selectedDriverIndex = adapter.getSelectedPosition();
        proceedWithSelectedDriver();
    }

    /**
     * При открытии надо отрисовать фон в зависимости от цветовой темы
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default result is RESULT_CANCELED; only showError changes it, to 1.
        setResult(RESULT_CANCELED);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(TYPE_EXTRA_KEY)) {
            screenType = getIntent().getExtras().getInt(TYPE_EXTRA_KEY);
        }
        // Only TYPE_SHIFT gets the shift title; both other types share the web view title.
        setScreenTitle(getString(screenType == TYPE_SHIFT ? R.string.Shift_openning : R.string.Webview_openning));
        setScreenSubtitle(null);

        listView = (ListView) findViewById(R.id.listViewDrivers);
        errorText = (TextView) findViewById(R.id.errorText);
        registerTextView(errorText);
        loadingText = (TextView) findViewById(R.id.loadingText);
        loadingText.setText(R.string.Request_for_shift_openning);
        progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
        continueButton = (TextView) findViewById(R.id.buttonContinue);
        nextWrapper = findViewById(R.id.wrapperNext);
        // Loading the persisted count lets the lockout ladder continue across screen instances.
        attemptsCount = AppConfig.getAttemptsCount(this);

        // Custom fonts are loaded from assets and applied before the views are registered.
        loadingText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Light.ttf", getApplicationContext()));
        continueButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));

        continueClickArea = findViewById(R.id.buttonContinueClick);

        registerTextView(loadingText);
        registerTextView(continueButton);

        // Night mode keeps the layout's own colours; day mode applies the day theme and primary
        // colour.
        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            applyThemeColor(getResources().getColor(R.color.primary_day), false);
        }
    }

    /**
     * Обработка нажатия на список водителей
     *
     * @param adapterView Адаптер
     * @param view        Нажатый элемент
     * @param position    Позиция
     * @param id          Идентификатор строки
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only clicks from the driver list are handled; the selection is stored in both the
        // adapter and selectedItemIndex.
        switch (adapterView.getId()) {
            case R.id.listViewDrivers:
                adapter.setSelectedPosition(position);
                selectedItemIndex = adapter.getSelectedPosition();
                break;
        }
    }

    /**
     * При обратном отсчете также блокируется кнопка "Назад"
     *
     * @param keyCode Код кнопки
     * @param event   Event
     * @return true, если событие обработано
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returns true, consuming the back key, while secondsLeft is positive; otherwise
                // the normal handling runs.
                return secondsLeft > 0 || super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Остановить отсчет и отписаться от сервиса
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The timer stops while paused, but secondsLeft keeps its value so restoreCountdownState
        // can resume from it in onResume.
        stopCountdown();
        // Unsubscribing stops driver-list callbacks from reaching a paused screen; onResume
        // subscribes again.
        NetworkService.getInstance().setDriversListener(null);
    }

    /**
     * После ротации
     *
     * @param savedInstanceState Все актуальное
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        autoPressed = savedInstanceState.getBoolean("autopressed");
        requestSent = savedInstanceState.getBoolean("requestSended");
        canAcceptCards = savedInstanceState.getBoolean("can_accept_cards");
        // The image getter is replaced by the serialized copy from onSaveInstanceState, keeping
        // its file name.
        imageGetter = (ImageGetter) savedInstanceState.getSerializable("image_getter");
        selectedDriverIndex = savedInstanceState.getInt("selectedDriverPosition");
        Parcelable[] filterVerbs = savedInstanceState.getParcelableArray("selectedOptions");
        if (filterVerbs != null) {
            selectedOptions = ArrayConverter.copyParcelables(filterVerbs, new NamedFlagEntry[filterVerbs.length]);
        }
        filterVerbs = savedInstanceState.getParcelableArray("loadedOptions");
        if (filterVerbs != null) {
            loadedOptions = ArrayConverter.copyParcelables(filterVerbs, new NamedFlagEntry[filterVerbs.length]);
        }
        Parcelable[] drivers = savedInstanceState.getParcelableArray("loadedDrivers");
        if (drivers != null) {
            this.drivers = ArrayConverter.copyParcelables(drivers, new CredentialsRecord[drivers.length]);
        }
        selectedItemIndex = savedInstanceState.getInt("selectedItemIndex");
        secondsLeft = savedInstanceState.getInt("secondsLeft");
        // The attempt count takes the larger of the saved and persisted values and writes it back
        // if needed. Example: saved 2, persisted 1 gives 2, which is stored, so restoring never
        // lowers the count.
        int localAttemptsCount = savedInstanceState.getInt("attemptsCount");
        int pushSettingsAttempts = AppConfig.getAttemptsCount(this);
        int maxAttempts = Math.max(localAttemptsCount, pushSettingsAttempts);
        attemptsCount = maxAttempts;
        if (maxAttempts != pushSettingsAttempts) {
            AppConfig.setAttemptsCount(this, maxAttempts);
        }
        lastNewsId = savedInstanceState.getInt("last_news_id");
        needPhoto = savedInstanceState.getBoolean("needPhoto");
        skipPassword = savedInstanceState.getBoolean("skipPassword");
    }

    /**
     * Подписка на получение списка водителей
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The login state is reset only on the first resume; requestSent is saved, so rotation
        // does not reset it again.
        if (!requestSent) {
            NetworkService.getInstance().resetLoginState();
            requestSent = true;
        }
        NetworkService.getInstance().setDriversListener(this);
        // Subscribing before restoring the countdown means a list delivered now is handled while
        // the lockout state is re-applied.
        restoreCountdownState();
    }

    /**
     * При ротации
     *
     * @param outState В этом состоянии
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("requestSended", requestSent);
        outState.putBoolean("autopressed", autoPressed);
        outState.putBoolean("can_accept_cards", canAcceptCards);
        outState.putSerializable("image_getter", imageGetter);
        outState.putInt("selectedDriverPosition", selectedDriverIndex);
        outState.putParcelableArray("selectedOptions", selectedOptions);
        outState.putParcelableArray("loadedOptions", loadedOptions);
        outState.putParcelableArray("loadedDrivers", drivers);
        // Before the list is shown there is no adapter, the key is not written, and the restore
        // reads 0.
        if (adapter != null) {
            outState.putInt("selectedItemIndex", adapter.getSelectedPosition());
        }
        outState.putInt("secondsLeft", secondsLeft);
        outState.putInt("attemptsCount", attemptsCount);
        outState.putInt("last_news_id", lastNewsId);
        outState.putBoolean("needPhoto", needPhoto);
        outState.putBoolean("skipPassword", skipPassword);
    }

    /**
     * Пароль установлен
     *
     * @param driverId    Идентификатор водителя
     * @param newPassword Новый пароль
     */
    @Override
    public void onPasswordSet(int driverId, String newPassword) {
        // The driver comes from selectedDriverIndex; driverId is only forwarded to the server
        // together with the new password.
        final CredentialsRecord driver = drivers[selectedDriverIndex];
        driver.password = newPassword;
        NetworkService.getInstance().sendDriverPassword(driverId, newPassword);
        continueWithDriver(driver);
    }

    /**
     * @param dialogId     Идентификатор диалога
     * @param dialog       Диалог
     * @param builder      Параметры дочернего диалога
     * @param whichButton  Идентификатор кнопки
     */
    @Override
    public void onDialogButtonClick(int dialogId, DialogInterface dialog, final DialogParams builder, int whichButton) {
        switch (dialogId) {
            // Dialog 5 asks for a new password. The positive button stores it on the driver, sends
            // it to the server and continues; other buttons do nothing.
            case 5:
                switch (whichButton) {
                    case DialogInterface.BUTTON_POSITIVE:
                        final CredentialsRecord driver = drivers[selectedDriverIndex];
                        driver.password = builder.getPassword();
                        NetworkService.getInstance().sendDriverPassword(driver.id, driver.password);
                        continueWithDriver(driver);
                }
                break;
            // Dialog 2 follows a photo decode error: the negative button uploads the photo as is,
            // and any other button deletes it and opens the camera again.
            case 2:
                switch (whichButton) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        sendFile();
                        break;
                    default:
                        imageGetter.deleteFile();
                        imageGetter.takePicture(DriverSelectActivity.this, 13,
                                getAccount().isUseOldCamera(), AppConfig.forbiddenAppFilter, R.drawable.icon);
                        break;
                }
                break;
        }
    }

    /**
     * Возобновить обратный отсчет, если он не закончился
     */
    private void restoreCountdownState() {
        // A positive remainder restarts the ticking; otherwise the button is re-enabled with its
        // plain label and any timer is cleared.
        if (secondsLeft > 0) {
            startCountdown();
        } else {
            setContinueEnabled(true);
            continueButton.setText(R.string.Continue);
            stopCountdown();
        }
    }

    /**
     * Продолжить с выбранным водителем
     */
    private void proceedWithSelectedDriver() {
        // Three paths: skipPassword continues at once; a set password opens the password screen
        // (request code 1444); an empty password asks for a new one for positive ids, and other
        // ids continue.
        final CredentialsRecord driver = drivers[selectedDriverIndex];
        if (skipPassword) {
            continueWithDriver(driver);
        } else {
            if (driver.password.length() > 0) {
                // пароль задан, запрашиваем его
                Intent intent = new Intent(this, StartCarShiftPasswordActivity.class);
                intent.putExtra("driver_id", driver.id);
                intent.putExtra("driver_name", driver.name);
                startActivityForResult(intent, 1444);
            } else if (driver.id > 0) {
                // пароля нет, просим задать новый
                showInputDialog(5, getString(R.string.new_password_title), getString(R.string.new_password_message));
            } else {
                continueWithDriver(driver);
            }
        }
    }

    /**
     * Показ списка водителей, т.к. выбор все же есть
     *
     * @param drivers список водителей
     * @param options опции, аки услуги
     * @param newsId  идентификатор последней новости
     */
    private void showDrivers(final CredentialsRecord[] drivers, final NamedFlagEntry[] options, final int newsId) {
        // Stored first so that auto-proceed and later steps can index drivers and read the
        // options.
        this.drivers = drivers;
        this.loadedOptions = options;
        this.lastNewsId = newsId;
        // если есть только один доступный водитель, сразу выбираем его
        if (drivers.length == 1 && !autoPressed) {
            autoPressed = true;
            selectedDriverIndex = 0;
            proceedWithSelectedDriver();
        } else if (drivers.length == 1 && skipPassword) {
            // ничего не показываем
        } else {
            // The prompt text depends on screen type, and the progress bar is hidden before the
            // list appears.
            loadingText.setText(screenType == TYPE_SHIFT ? R.string.Choose_driver_to_open_shift : R.string.Choose_driver_webview);
            progressBar.setVisibility(View.GONE);
            adapter = new RadioParkingItemAdapter(this, drivers, AppConfig.isNightMode(this), this.adapterSettings);
            // Reapplies the saved highlight, which is 0 when nothing was saved.
            adapter.setSelectedPosition(selectedItemIndex);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.setVisibility(View.VISIBLE);
            continueButton.setOnClickListener(this);
            // When the separate click area exists it takes the listener and the button's listener
            // is cleared, so a tap is handled through one view only.
            if (continueClickArea != null) {
                continueButton.setOnClickListener(null);
                continueClickArea.setOnClickListener(this);
            }
            // The button is enabled here, but a running countdown disables it again on its next
            // tick.
            setContinueEnabled(true);
        }
    }

    /**
     * Ошибка при получении данных с Сервера
     *
     * @param text Описание ошибки
     */
    private void showError(String text) {
        // Error text containing both of these Russian phrases (tariff plan and unavailable) closes
        // the screen with result code 1 instead of showing the error.
        if (text != null && text.toLowerCase().contains("тарифный план") && text.toLowerCase().contains("недоступен")) {
            setResult(1);
            finish();
        } else {
            loadingText.setText(R.string.Error);
            progressBar.setVisibility(View.GONE);
            errorText.setText(text);
            errorText.setVisibility(View.VISIBLE);
            // The error state leaves the continue button disabled, so no driver can be picked.
            setContinueEnabled(false);
        }
    }

    /**
     * Диалог для установки нового пароля
     *
     * @param driverId Идентификатор водителя
     */
    private void showPasswordDialog(int driverId) {
        // Builds the fragment arguments for the driver; the new password comes back through
        // onPasswordSet.
        Bundle dialog = SetupPasswordDialogFragment.newInstance(driverId);
        showDialogFragment(SetupPasswordDialogFragment.class, dialog);
    }

    /**
     * Обратный отсчет до разблокирования кнопки "Продолжить"
     */
    private void startCountdown() {
        // Any previous timer is stopped first, so only one countdown ever ticks.
        stopCountdown();
        countdownTimer = new Timer();
        // The timer thread fires immediately and then every 1000 ms, and each tick is posted to
        // the UI thread because it touches views. Example: secondsLeft 3 shows (3), (2), (1), then
        // at 0 it re-enables the button and stops, leaving -1, which still counts as finished.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            private void tick() {
                if (secondsLeft > 0) {
                    setContinueEnabled(false);
                    continueButton.setText(getString(R.string.Continue) + " (" + secondsLeft + ")");
                } else {
                    setContinueEnabled(true);
                    continueButton.setText(R.string.Continue);
                    stopCountdown();
                }
                secondsLeft--;
            }

            @Override
            public void run() {
                runOnUiThread(this::tick);
            }
        }, 0, 1000);
    }

    /**
     * Отправить заявку на открытие смены
     */
    private void sendShiftRequest() {
        CredentialsRecord driver = drivers[selectedDriverIndex];
        String name = driver.name;
        // The driver's card flag stays true only if the options screen also returned true.
        driver.canAcceptCards &= this.canAcceptCards;
        // The photo file name and selected options are sent with the driver record.
        NetworkService.getInstance().sendDriverCard(driver, imageGetter.getFileName(), selectedOptions);
        List<String> verbs = new ArrayList<>();
        // Only options whose flag is set are listed, followed by card payment if allowed.
        if (selectedOptions != null && selectedOptions.length > 0) {
            for (NamedFlagEntry option : selectedOptions) {
                if (option.flag) {
                    verbs.add(option.name);
                }
            }
        }
        if (driver.canAcceptCards) {
            verbs.add(getString(R.string.Accept_card_payment));
        }
        StringBuilder builder = new StringBuilder();
        if (verbs.size() > 0) {
            builder.append("\n");
            // The joined names are appended on a new line to the confirmation toast.
            builder.append(ArrayStrings.join(verbs, false));
        }
        Toast.makeText(this, getString(R.string.Request_for_shift_openning_was_sent, name) + builder.toString(), Toast.LENGTH_LONG).show();
        // The screen closes right after sending; the result stays as set in onCreate.
        finish();
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            // The timer is cancelled, purged and cleared so the next startCountdown creates a
            // fresh one.
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }
}
