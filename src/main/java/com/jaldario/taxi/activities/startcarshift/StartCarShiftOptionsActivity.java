/*
 * Lets a driver tick optional flags from the array in the 'options' extra before a shift starts,
 * then runs up to two follow-up screens before returning the options with RESULT_OK.
 * finishSelection decides the next step. It opens card registration (request 26) once if the
 * 'can_accept_cards' extra is set, then the portal news (request 23) when 'last_news_id' is newer
 * than the id stored for the driver. Otherwise it calls finishWithOptions. onActivityResult
 * continues this chain on success, while a cancel from either screen leaves this one open. Checked
 * states and cardOffered survive recreation through the saved-state bundle.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.messaging.ArrayConverter;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.NamedFlagEntry;
import com.jaldario.taxi.ui.ParkingItemAdapter;
import com.jaldario.taxi.utils.TextViewUtils;

public class StartCarShiftOptionsActivity extends AppBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{
    private ParkingItemAdapter optionsAdapter;
    /**
     * Holds only the states restored from a saved bundle so they can be handed to the adapter;
     * after that the adapter keeps the live states.
     */
    private boolean[] checkedItems; // состояние флажков опций
    /**
     * Set before card registration is launched, so finishSelection offers it at most once,
     * including after recreation.
     */
    private boolean cardOffered;
    /**
     * Becomes true only when card registration returns RESULT_OK, and is returned to the caller as
     * 'can_accept_cards'.
     */
    private boolean cardRegistered;

    // ----------------------------------------------------------------------------------
    // Завершить работу с возвратом кода завершения ОК
    // ----------------------------------------------------------------------------------
    private void finishWithOptions()
    {
        Intent intent = new Intent();

        // The adapter's items go back under the same 'options' key they arrived with.
        intent.putExtra("options", this.optionsAdapter.getItems());
        intent.putExtra("can_accept_cards", cardRegistered);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 23 is the news screen: once it succeeds nothing is left, so the options are
        // returned directly.
        if (requestCode == 23)
        {
            if (resultCode == RESULT_OK)
            {
                finishWithOptions();
            }
        }
        // Request 26 is card registration. On success the chain resumes in finishSelection, which
        // skips the card step because cardOffered is already true and goes on to the news check.
        if (requestCode == 26)
        {
            if (resultCode == RESULT_OK)
            {
                // продолжаем
                cardRegistered = true;
                finishSelection();
            }
        }
    }

    // ----------------------------------------------------------------------------------
    // Обработка щелчков на разных элементах экрана
    // ----------------------------------------------------------------------------------
    @Override
    public void onClick(View v)
    {
        // При нажатии на кнопку продолжения завершить выбор опций
        if (v.getId() == R.id.buttonContinue || v.getId() == R.id.buttonContinueClick)
        {
            // The visible button and the transparent click area over it both lead here, but
            // onCreate wires only one of them.
            finishSelection();
        }
    }

    // ----------------------------------------------------------------------------------
    // Вызывается при создании экрана
    // ----------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        boolean isNightMode = AppConfig.isNightMode(this);

        // Default result, so leaving with back reports a cancel until finishWithOptions replaces
        // it.
        setResult(RESULT_CANCELED);

        setScreenTitle(getString(R.string.Select_options_header));
        setScreenSubtitle(null);

        // Чтение опций
        Parcelable[] parcelables = getIntent().getParcelableArrayExtra("options");
        // Copies the Parcelable array into a typed array of the same length; reading
        // parcelables.length requires the 'options' extra to be present.
        NamedFlagEntry[] options = ArrayConverter.copyParcelables(parcelables, new NamedFlagEntry[parcelables.length]);

        // Адаптер для показа опций
        ListView listViewOptions = findViewById(R.id.listViewOptions);
        TextView optionsCondition = findViewById(R.id.select_options_condition);

        if (optionsCondition != null)
        {
            optionsCondition.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
            optionsCondition.setVisibility(options.length != 0 ? View.VISIBLE : View.GONE);
        }

        // On a first start checkedItems stays null and is passed to the adapter as null.
        if (savedInstanceState != null) this.checkedItems = savedInstanceState.getBooleanArray("checked");
        if (savedInstanceState != null) this.cardOffered = savedInstanceState.getBoolean("card_offered", false);

        this.optionsAdapter = new ParkingItemAdapter(this, options, isNightMode, adapterCallback);
        this.optionsAdapter.setCheckedStates(this.checkedItems);
        if (listViewOptions != null) listViewOptions.setOnItemClickListener(this);
        if (listViewOptions != null) listViewOptions.setAdapter(this.optionsAdapter);

        // Нажатие на кнопку "Продолжить" и невидимую кнопку, расположенную над кнопкой
        TextView btnContinue = findViewById(R.id.buttonContinue);
        View btnContinueClick = findViewById(R.id.buttonContinueClick);

        if (btnContinue != null)
        {
            btnContinue.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
            btnContinue.setOnClickListener(this);
        }

        if (btnContinueClick != null)
        {
            // When the layout has the click area, the button's own listener is removed so a tap is
            // handled once, by the area above it.
            if (btnContinue != null) btnContinue.setOnClickListener(null);
            btnContinueClick.setOnClickListener(this);
        }

        if (!isNightMode)
        {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }

        // опций нет - выходим
        if (options.length == 0)
        {
            // With nothing to choose, the screen moves straight on to the card and news steps
            // while still inside onCreate.
            finishSelection();
        }
    }

    /**
     * Only clicks from the options list are handled, and the position indexes the adapter's
     * options.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Щелчок при работе с опциями
        if (parent.getId() == R.id.listViewOptions)
        {
            // Каждое нажатие меняет значение на противоположное
            optionsAdapter.setChecked2(position, !optionsAdapter.isChecked(position));
        }
    }

    // ----------------------------------------------------------------------------------
    // Вызывается, когда экран теряет фокус ввода
    // ----------------------------------------------------------------------------------
    @Override
    protected void onPause()
    {
        super.onPause();

        // Hides any progress message the screen has put up before it loses focus.
        hideProgressMessage();
    }

    // ----------------------------------------------------------------------------------
    // Сохранить состояние флажков, когда экран не находится в фокусе ввода
    // ----------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saved under the same keys that onCreate reads back.
        if (this.optionsAdapter != null) outState.putBooleanArray("checked", this.optionsAdapter.getCheckedStates());
        outState.putBoolean("card_offered", this.cardOffered);
    }

    protected int getLayoutResId()
    {
        // Picks the night or day layout from the current setting each time it is called.
        return AppConfig.isNightMode(this) ? R.layout.activity_start_car_shift_options : R.layout.activity_start_car_shift_options_day;
    }

    /**
     * A driver who may take cards is offered the card registration once, then the portal news he
     * has not seen; after both the options are returned.
     */
    private void finishSelection()
    {
        // Both extras default to 0. For example, an extra of 12 against a stored 10 opens the
        // news. The news screen then stores 12 when continue is pressed, so the next check of 12 >
        // 12 skips it. With an extra of 0 the news step is skipped unless the stored id is below
        // 0.
        int driverId = getIntent().getIntExtra("driver_id", 0);
        int lastNewsId = getIntent().getIntExtra("last_news_id", 0);
        if (getIntent().getBooleanExtra("can_accept_cards", false) && !cardOffered)
        {
            cardOffered = true;
            // The flag is set before launching, so the card result, or a return without one, never
            // leads to a second offer.
            startActivityForResult(new Intent(this, CentralKassStartActivity.class).putExtra("driver_id", driverId), 26);
        }
        else if (lastNewsId > AppConfig.getLastNewsId(this, driverId))
        {
            startActivityForResult(new Intent(this, StartCarShiftWebBrowserNewsActivity.class)
                    .putExtra("driver_id", driverId).putExtra("last_news_id", lastNewsId), 23);
        }
        else
        {
            finishWithOptions();
        }
    }

    @Override
    protected int getContentLayout() { return getLayoutResId(); }

    @Override
    protected boolean isNavigationEnabled() { return false; }

    @Override
    public void onGpsDisabled() { showProviderDisabled("GPS"); }

    /**
     * Shows the shared progress message with the 'please wait' text; onPause hides it again.
     */
    @Override
    protected void showWaitMessage() { showProgressMessage(getString(R.string.please_wait)); }

}
