/*
 * Uploads one file from the app's internal files directory and shows byte progress until it
 * succeeds, fails or is cancelled. The file name and a delete-on-complete flag come from the
 * launching intent. The file is handed to NetworkService's uploader with this activity as
 * listener. Uploader callbacks are posted to the UI thread, and each handler ignores them once the
 * activity is finishing or destroyed. The result is OK only after a successful upload. Back asks
 * for confirmation and cancels the upload by file name, and an error dialog closes the screen.
 */
package com.jaldario.taxi.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.callback.StateListener;
import app.callback.TransferListener;
import app.messaging.MemoryUtils;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.net.NetState;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.RoundProgressBar;
import com.jaldario.taxi.utils.TextViewUtils;

import java.io.File;

public class SendFileActivity extends AppBaseActivity implements TransferListener, StateListener {
    private RoundProgressBar progressBar;
    private TextView progressDescription;
    private String fileName;

    @Override
    public void onProgress(final long currentBytes, final long maxBytes){
        // Views may only be touched on the UI thread, so progress is marshalled there before
        // updateProgress reads the numbers.
        runOnUiThread(() -> updateProgress(currentBytes, maxBytes));
    }

    @Override
    public void complete(){
        LogWriter.infoDefaultTag("SendFileActivity поток завершился удачно");
        runOnUiThread(this::onSendSuccess);
    }

    @Override
    public void error(final String errorCode){
        LogWriter.warnDefaultTag("SendFileActivity поток завершился с ошибкой: " + errorCode);
        runOnUiThread(() -> onSendError(errorCode));
    }

    @Override
    public void onNetStateChanged(NetState state) {
        LogWriter.infoDefaultTag("SendFileActivity состояние сети: " + state);
    }

    @Override
    public void onLocationUnavailable() {
        showProviderWarning("GPS");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays cancelled unless onSendSuccess runs, so a missing file, an error or a user cancel
        // all report failure.
        setResult(RESULT_CANCELED);

        setScreenTitle(getString(R.string.File_sending));
        initTitleBar();

        fileName = getIntent().getStringExtra("file_name");
        boolean delete = getIntent().getBooleanExtra("delete_on_complete", false);

        final File filesDir = getFilesDir();
        File file = null;
        if (filesDir != null) {
            file = new File(filesDir.getPath() + "/" + fileName);
        }

        // A missing file ends the screen immediately with a toast. The views are never bound and
        // nothing is enqueued, so no upload callback can reach the null progress fields.
        if (file == null || !file.exists()) {
            LogWriter.errorDefaultTag("Отправляемый файл не существует");
            try {
                Toast.makeText(this, getString(R.string.File_not_found), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
            finish();
        } else {
            progressDescription = findViewById(R.id.progressDescription);
            progressDescription.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
            progressBar = findViewById(R.id.loadingProgress);

            // Passes the absolute path, the delete flag read from the intent and this activity as
            // the transfer listener.
            NetworkService.getInstance().getUploader().enqueue(new File(getFilesDir(), fileName).getAbsolutePath(), delete, 1, false, this);
        }

        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_send_file : R.layout.activity_send_file_day;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            // Back is consumed (returns true) so the screen never closes without the user
            // confirming the cancel in dialog action 2.
            case KeyEvent.KEYCODE_BACK:
                // вопрос об отмене отправки файла
                showConfirmDialog(2, getString(R.string.Confirmation), getString(R.string.Cancel_file_sending_question));
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogButtonClick(final int actionCode, final DialogInterface dialog, final DialogParams params, final int result) {
        // Action 1 is the error dialog, and any of its buttons closes the screen. Action 2 is the
        // back confirmation, and only its positive button cancels the upload and closes.
        switch (actionCode) {
            case 1:
                finish();
                break;

            case 2:
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    NetworkService.getInstance().getUploader().cancel(fileName);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration is paired with onResume, so network-state updates are only received while
        // the screen is in the foreground.
        NetworkService.getInstance().setStateListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkService.getInstance().setStateListener(this);
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    private void onSendSuccess(){
        // Callbacks can arrive after the user already cancelled and finish() ran, so late results
        // are dropped.
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }

        // The result must be set before finish() for the caller to receive OK.
        setResult(Activity.RESULT_OK);
        finish();
        try {
            Toast.makeText(this, R.string.File_successfully_sent, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    private void onSendError(final String errorCode){
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }

        showMessageDialog(1, getString(R.string.Error), getString(R.string.An_error_occurred_while_file_sending) + "\n" + errorCode);
    }

    private void updateProgress(final long currentBytes, final long maxBytes){
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }

        // Percent is rounded from the byte ratio. For example, 512 of 2048 bytes gives 0.25 × 100
        // = 25.
        final int percent = (int) (Math.round(currentBytes / (double) maxBytes * 100));
        progressBar.setProgress(percent);
        // Shows two lines: bytes sent, then "из" (of) the total, both formatted by MemoryUtils.
        progressDescription.setText(MemoryUtils.formatBytes(currentBytes) + "\nиз " + MemoryUtils.formatBytes(maxBytes));
    }
}
