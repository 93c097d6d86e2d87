/*
 * Shows a crash screen with three ways forward: mail an error report, open the app's store page,
 * or start the main activity. Sending takes two taps. The first switches to a confirm state. The
 * second fetches a messaging token, builds the report from the exception and log lines in the
 * launching intent, and hands it to a MailSender. The sender is kept in a static field so a send
 * outlives recreation. onPause and onResume detach and reattach this activity as its listener, and
 * onComplete passes the outcome to onSendResult. Three boolean flags, saved across recreation,
 * decide what the main button does next.
 */
package com.jaldario.taxi.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.mail.MailSender;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.ui.AlarmActionListener;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.messaging.FirebaseTokenKt;

/**
 * Serves as click listener for its three buttons, as GPS alarm listener, and as the MailSender
 * listener passed at creation and again on reattach.
 */
public class ErrorActivity extends ErrorKtActivity
    implements View.OnClickListener, AlarmActionListener, MailSender.Listener {

  /**
   * Bundle keys for the three state flags: KEY_PREPARE holds waitingForContinue, KEY_SUCCESS holds
   * sendSucceeded and KEY_RESULT holds sendFinished.
   */
  private static final String KEY_PREPARE = "key.prepare";
  private static final String KEY_SUCCESS = "key.success";
  private static final String KEY_RESULT = "key.result";

  /**
   * Static so a send in progress survives the activity being recreated. onPause detaches it,
   * onResume reattaches it, it is cleared when its result arrives, and it is stopped and cleared
   * when the activity is finishing.
   */
  private static MailSender currentSender = null;

  /** Экран прогресса при отправке письма */
  private View progressView;
  /** Заголовок экрана ошибки */
  private TextView titleText;
  /** Текст с описанием возникшей ошибки */
  private TextView errorText;
  /** Кнопка отправки сообщения об ошибке разработчикам */
  private Button sendErrorButton;
  /** Кнопка обновления приложения */
  private Button updateButton;
  /** Кнопка запуска программы */
  private Button launchButton;
  /** Обертка-контейнер для кнопок */
  private View buttonWrapper;

  /**
   * True once the send button has been tapped and the confirm or result screen is up, so the next
   * tap sends or closes instead of asking again.
   */
  private boolean waitingForContinue;
  /**
   * Set only by a SUCCESS result; it makes the OK tap finish the activity.
   */
  private boolean sendSucceeded;
  /**
   * Set when any result arrives. Until then a tap in the confirm state starts a send; afterwards
   * it either finishes or returns to the error screen.
   */
  private boolean sendFinished;

  /**
   * The mail body is header lines, then device info that includes the given token, then the
   * message and stack trace of the "exception" extra, then each "lastLogs" entry on its own line.
   * A missing extra yields a placeholder line instead of failing.
   */
  private String buildErrorReport(String registrationToken) {
    Throwable exception;
    List<String> lastLogs;
    Intent intent = getIntent();
    exception = (Throwable) intent.getSerializableExtra("exception");
    lastLogs = (List<String>) intent.getSerializableExtra("lastLogs");
    StringBuilder sb = new StringBuilder();
    sb.append("ADMIN = ").append(false).append('\n');
    sb.append("Device GUID = ").append(getSettings().getAppInfo().getDeviceId()).append("\n");
    sb.append("Device IMEI = ").append(getSettings().getAppInfo().getChannel()).append("\n");
    sb.append(LogWriter.getDeviceInfo(ErrorActivity.this, registrationToken))
        .append('\n');
    if (exception == null) {
      sb.append("Параметр exception не задан!\n");
    } else {
      sb.append(exception.getMessage()).append("\n");
      sb.append(LogWriter.stackTraceToString(exception)).append("\n");
    }
    sb.append("\n\n");
    if (lastLogs == null) {
      sb.append("Массив последних логов пуст!\n");
    } else {
      for (String value : lastLogs) {
        sb.append(value).append("\n");
      }
    }
    sb.append("\n\n");
    return sb.toString();
  }

  /**
   * Acts only while currentSender is set, so a result that arrives after the sender was cleared
   * (for example by onPause while finishing) changes nothing. Each outcome shows its own text and
   * turns the main button into OK; only SUCCESS sets sendSucceeded.
   */
  private void onSendResult(MailSender.Result result) {
    if (currentSender != null) {
      // Brings back the text and button area that showProgress hid while the send ran.
      showSendingState();
      sendFinished = true;
      // Clearing the static field lets a later tap start a new sender, because startSendingReport
      // does nothing while one is set.
      currentSender.detach();
      currentSender = null;
      // Рассортируем результат
      switch (result) {
        case SUCCESS:
          errorText.setText(getString(R.string.Error_report_success));
          sendErrorButton.setText(android.R.string.ok);
          sendSucceeded = true;
          break;
        case ERROR:
          errorText.setText(getString(R.string.Error_report_error));
          sendErrorButton.setText(android.R.string.ok);
          break;
        case INTERRUPTED:
          errorText.setText(getString(R.string.Error_report_interrupted));
          sendErrorButton.setText(android.R.string.ok);
          break;
      }
    }
  }

  /**
   * Confirm state: the main button becomes Continue and the other two buttons are hidden, so the
   * next tap goes to the send branch of onClick.
   */
  private void showContinueState() {
    waitingForContinue = true;
    errorText.setText(getString(R.string.Error_report_continue));
    sendErrorButton.setText(getString(R.string.Continue));
    updateButton.setVisibility(View.GONE);
    launchButton.setVisibility(View.GONE);
  }

  /**
   * Returns to the first screen after a failed or interrupted send, with the same text as onCreate
   * and every control except the progress view.
   */
  private void showErrorState() {
    errorText.setVisibility(View.VISIBLE);
    errorText.setText(
        getString(R.string.Application_error_occurred)
            + "\n"
            + getString(R.string.Select_next_steps));
    titleText.setVisibility(View.VISIBLE);
    buttonWrapper.setVisibility(View.VISIBLE);
    sendErrorButton.setText(getString(R.string.Send_message_to_developers));
    updateButton.setVisibility(View.VISIBLE);
    launchButton.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
  }

  /**
   * Skips when a sender exists, so repeated taps don't start parallel sends. The MailSender is
   * created only inside the token callback, so currentSender stays null until the token arrives.
   */
  private void startSendingReport() {
    if (currentSender == null) {
      // Отчет собирается после получения токена
      FirebaseTokenKt.getToken(
          new Function1<String, Unit>() {
            @Override
            public Unit invoke(String token) {
              showProgress();
              String mailAddr = AppConfig.getSupportEmail();
              String qaAddr = AppConfig.getQaEmail();
              String developAddr = AppConfig.getContactEmail();
              // The subject uses the contract number when usesNumericCityId is true and the taxi
              // call id otherwise. With version name 5.1, code 51, contract 123 and city X it
              // reads "Версия 5.1 (51)  позывной 123 город X", with two spaces after the bracket.
              currentSender =
                  new MailSender(
                      "Версия "
                          + getSettings().getAppInfo().getVersionName()
                          + " ("
                          + getSettings().getAppInfo().getVersionCode()
                          + ") "
                          + " позывной "
                          + (usesNumericCityId()
                              ? getSettings().getContractNumber()
                              : getSettings().getTaxiCallId())
                          + " город "
                      + getSettings().getCityName(),
                      buildErrorReport(token),
                      mailAddr,
                      qaAddr,
                      mailAddr,
                      developAddr,
                      ErrorActivity.this);
              return null;
            }
          });
    }
  }

  /**
   * Shows the text and the main button and hides the title, progress view and other two buttons.
   * It is used once a result is in, and while paused with a send running.
   */
  @Override
  protected void showSendingState() {
    errorText.setVisibility(View.VISIBLE);
    titleText.setVisibility(View.GONE);
    buttonWrapper.setVisibility(View.VISIBLE);
    updateButton.setVisibility(View.GONE);
    launchButton.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    // While a send is running, back stops it instead of leaving; back closes the screen only when
    // no sender exists.
    if (currentSender != null) {
      currentSender.stopSend();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.launchButton:
        LogWriter.info("Выбран запуск главного активити");
        // запускаем приложение, и закрываем текущую активити
        startActivity(AppConfig.createMainIntent(this, getSettings().isReadyForTaxi()));
        finish();
        break;
      // The main button works in steps: the first tap asks for confirmation, the second starts the
      // send, and after a result OK either closes (success) or goes back to the error screen so
      // the user can retry.
      case R.id.sendErrorButton:
        if (waitingForContinue) {
          // по завершении отправляем  отчет пользователь может нажать кнопку "ОК" и закрыть окно
          if (sendFinished) {
            if (sendSucceeded) {
              finish();
            } else {
              // Clearing both flags puts the button back at its first step.
              sendFinished = false;
              waitingForContinue = false;
              showErrorState();
            }
          } else {
            // Start sending the report.
            if (currentSender != null) {
              // Drops any sender still set so that startSendingReport, which skips when one
              // exists, starts a new one.
              currentSender.detach();
              currentSender = null;
            }
            startSendingReport();
          }
        } else showContinueState();
        break;
      case R.id.updateButton:
        LogWriter.info(
            "Выбрано обновление, пытаемся считать сохраненные параметры.");
        // запускаем Play Market (или другой), передав в качестве "данных", чтоб открыть
        // страничку нашего приложения
        try {
          // The market scheme targets an installed store app; if no activity handles it, the web
          // store page is tried instead.
          startActivity(
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=com.jaldario.taptaxi")));
        } catch (android.content.ActivityNotFoundException anfe) {
          Intent marketIntent =
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(
                      "https://play.google.com/store/apps/details?id=com.jaldario.taptaxi"));
          // The web page is opened only if some activity can resolve it, so this path cannot throw
          // ActivityNotFoundException.
          if (marketIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(marketIntent);
          }
        }
        // The activity closes whether or not a store page could be opened.
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Transparent activity if possible.
    Window window = getWindow();
    // getWindow can return null, so the transparent background is set only when a window exists.
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    super.onCreate(savedInstanceState);
    // Nothing in this activity sets any other result, so callers always see RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);
    setTitle("");

    progressView = findViewById(R.id.progress);
    buttonWrapper = findViewById(R.id.btn_wrapper);
    titleText = findViewById(R.id.text_title);
    errorText = findViewById(R.id.errorText);

    // Use a custom font
    titleText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
    errorText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));

    String errorString =
        getString(R.string.Application_error_occurred)
            + "\n"
            + getString(R.string.Select_next_steps);
    errorText.setText(errorString);
    // Lets a long error or result text scroll inside its view.
    errorText.setMovementMethod(new ScrollingMovementMethod());

    sendErrorButton = findViewById(R.id.sendErrorButton);
    sendErrorButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
    sendErrorButton.setOnClickListener(this);

    updateButton = findViewById(R.id.updateButton);
    updateButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
    updateButton.setOnClickListener(this);

    launchButton = findViewById(R.id.launchButton);
    launchButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
    launchButton.setOnClickListener(this);

    // After recreation the flags come back, but only the confirm screen is redrawn. The result
    // texts from onSendResult are not restored, yet the flags still decide what the next tap does.
    if (savedInstanceState != null) {
      waitingForContinue = savedInstanceState.getBoolean(KEY_PREPARE);
      sendSucceeded = savedInstanceState.getBoolean(KEY_SUCCESS);
      sendFinished = savedInstanceState.getBoolean(KEY_RESULT);
      if (waitingForContinue) {
        showContinueState();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (currentSender != null) {
      // Detached while paused; onResume reattaches whichever instance resumes, which may be a
      // recreated one.
      currentSender.detach();

      // Hides progress while paused; onResume shows it again if the sender is still set.
      showSendingState();

      // When finishing, the send is stopped and the static field cleared, so the sender does not
      // outlive the screen and a later instance starts fresh.
      if (isFinishing()) {
        // Активити закрывается — прерываем отправку
        currentSender.stopSend();
        currentSender = null;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A sender that is still set has not reported back yet, so progress is shown and this instance
    // becomes its listener again.
    if (currentSender != null) {
      // Продолжаем отправку
      showProgress();
      currentSender.attach(this);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the button's step across recreation; the sender itself survives by being static.
    outState.putBoolean(KEY_PREPARE, waitingForContinue);
    outState.putBoolean(KEY_SUCCESS, sendSucceeded);
    outState.putBoolean(KEY_RESULT, sendFinished);
  }

  @Override
  protected void showProgress() {
    errorText.setVisibility(View.GONE);
    titleText.setVisibility(View.GONE);
    buttonWrapper.setVisibility(View.GONE);
    updateButton.setVisibility(View.GONE);
    launchButton.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
  }

  @Override
  protected boolean hasToolbar() {
    return false;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_error;
  }

  @Override
  protected boolean usesNumericCityId() {
    // Decides whether the mail subject carries the contract number or the taxi call id.
    return getSettings().isReadyForTaxi();
  }

  @Override
  protected boolean hasActionBar() {
    return false;
  }

  @Override
  public void onGpsAlarm() {
    showAlarm("GPS");
  }

  @Override
  public void onComplete(final MailSender.Result result, String errorMessage) {
    ErrorActivity self = ErrorActivity.this;
    // runOnUiThread runs the action at once when already on the UI thread and posts it otherwise,
    // so onSendResult always touches views from that thread.
    self.runOnUiThread(() -> self.onSendResult(result));
  }
}
