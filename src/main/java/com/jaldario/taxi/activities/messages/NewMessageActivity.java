package com.jaldario.taxi.activities.messages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.AuthActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.activities.AuthBridgeActivity;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.NotificationHelper;
import com.jaldario.taxi.utils.TimeUtils;
import com.jaldario.taxi.utils.FontUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.callback.Message;

public class NewMessageActivity extends NewMessageKtActivity implements View.OnClickListener {

    private LinearLayout mWrapperAdditional;
    private LinearLayout mWrapperUnread;
    private LinearLayout mWrapperAnswer;
    private Message mCurrentMsg;
    private boolean mIsBridgeActive;
    private TextView mNextUnread;
    private TextView mClose;
    private TextView mAdditionalAction;
    private Intent mIntent;
    private int mRequestCode;
    private TextView mMsgText;
    private TextView mMsgTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);

        registerBroadcastReceivers();

        // Bridge mode is active
        mIsBridgeActive = getIntent().getBooleanExtra("is_bridge_mode", false);

        //register view elements
        mWrapperAdditional = (LinearLayout) findViewById(R.id.wrapperAdditional);
        mWrapperUnread = (LinearLayout) findViewById(R.id.wrapperUnread);
        mWrapperAnswer = (LinearLayout) findViewById(R.id.wrapperAnswer);
        mMsgText = (TextView) findViewById(R.id.messageText);
        mMsgText.setTypeface(FontUtils.getTypeface("fonts/Roboto-Regular.ttf", this));

        mMsgTime = (TextView) findViewById(R.id.msg_time);
        mMsgTime.setTypeface(FontUtils.getTypeface("fonts/Roboto-Regular.ttf", this));

        TextView mSendAnswer = (TextView) findViewById(R.id.sendAnswer);
        mSendAnswer.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));
        mNextUnread = ((TextView) findViewById(R.id.nextUnread));
        mNextUnread.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));
        mClose = ((TextView) findViewById(R.id.close));
        mClose.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));
        mAdditionalAction = ((TextView) findViewById(R.id.additionalAction));
        mAdditionalAction.setTypeface(FontUtils.getTypeface("fonts/Roboto-Medium.ttf", this));

        applyFont(mNextUnread);
        applyFont(mMsgText);
        applyFont(mClose);
        applyFont(mAdditionalAction);
        applyFont(mMsgTime);
        applyFont(mSendAnswer);

        //setup onClickListeners
        mSendAnswer.setOnClickListener(this);
        mNextUnread.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mAdditionalAction.setOnClickListener(this);

        if( !(AppConfig.isNightMode(this)) ) {
            setupToolbar();
            setStatusBar(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendAnswer:
                if ( mCurrentMsg != null ) {
                    // mIntent store Intent to SendMessageActivity
                    Intent mIntent = new Intent(this, SendMessageActivity.class);
                    // work depend from to_id
                    int to_id = mCurrentMsg.getSrc();
                    if (to_id == -1) {// source -1 is sent as 0
                        to_id = 0;
                    }
                    mIntent.putExtra("to", to_id);
                    mIntent.putExtra("is_bridge_mode", mIsBridgeActive);
                    startActivityForResult(mIntent, 10);
                }
                break;
            case R.id.nextUnread:
                setMsgRead();
                closeActivity();
                break;
            case R.id.close:
                setMsgRead();
                closeActivity();
                break;
            case R.id.additionalAction:
                setMsgRead();
                closeActivity();
                if ( mIntent != null || mRequestCode != -1) {
                    startActivityForResult(mIntent, mRequestCode);
                } else {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID")));
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadMessages();
    }

    @Override
    public void onBackPressed() {
        setMsgRead();
        closeActivity();
    }

    private void closeActivity() {
        NotificationHelper.showMessageNotification(this, isBridgeActive() ? AppConfig.bridgeAction : AppConfig.parkingsAction,
                getMessageStore(), false, "logo_taxi_24", R.string.app_name);
        finish();
    }

    @Override
    public void onGpsError() {
        showMessage("GPS");
    }

    @Override
    public void onBridgeDisconnected() {
    }

    @Override
    public void onOrderStateChanged(BridgeOrderState bos, BridgeOrder info) {
    }

    @Override
    protected void onMessagesReceived(BridgeMessage[] msgs) {
    }

    @Override
    protected int getLayoutId() {
        if(AppConfig.isNightMode(this))
            return R.layout.activity_new_message;
        else
            return R.layout.activity_new_message_day;
    }

    @Override
    protected boolean isBridgeActive() {
        return getBridgeInfo().isConnected();
    }

    @Override
    protected void onBridgeMessagesChanged() {
        if (mIsBridgeActive)
            updateMessage();
    }

    @Override
    protected boolean shouldShowBanner() {
        return false;
    }

    private MessageStore getMessageStore() {
        if (mIsBridgeActive) {
            if (isBridgeActive()) {
                return bridgeConnector.getMessageStore();
            } else {
                return bridgeConnector.getMessageStore();
            }
        } else {
            return NetworkService.getInstance().getMessageStore();
        }
    }

    private void reloadMessages() {
        updateMessage();
    }

    private void setMsgRead() {
        if(mCurrentMsg != null) {
            mCurrentMsg.isRead(true);
        }
    }

    private void updateMessage() {
        // in bridge mode nothing is shown until the connector is authorized
        if( !mIsBridgeActive || !((!isBridgeActive() && !bridgeConnector.isOnline()) ||
                (isBridgeActive() && !bridgeConnector.isOnline())) ) {
            List<Message> msgs = getMessageStore().getUnreadMessages();
            if (msgs.size() > 0) {
                mCurrentMsg = msgs.get(msgs.size() - 1);
                mCurrentMsg.isRead(true);

                setSenderTitle(mCurrentMsg.getSrcDescription(getApplicationContext()));

                int additionalAction = mCurrentMsg.getAdditionalAction();
                String additionalActionLabel = "";
                if (additionalAction != 0) {
                    mWrapperAdditional.setVisibility(View.VISIBLE);
                    switch (additionalAction) {
                        case 1: {
                            additionalActionLabel = getString(R.string.Settings);
                            mIntent = new Intent(this, isBridgeActive() ? AuthBridgeActivity.class : AuthActivity.class);
                            mRequestCode = 2026;
                            mIntent.putExtra("request_code", mRequestCode);
                            mIntent.putExtra("wrongPassword", true);
                            break;
                        }
                        case 2: {
                            additionalActionLabel = getString(R.string.Store);
                            mWrapperAdditional.setBackgroundResource(R.drawable.next_button);
                            mAdditionalAction.setTextColor(ContextCompat.getColor(this, R.color.white));
                            mIntent = null;
                            mRequestCode = -1;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    mAdditionalAction.setText(additionalActionLabel);
                } else {
                    mWrapperAdditional.setVisibility(View.GONE);
                }

                mMsgText.setText(mCurrentMsg.getText());
                DateFormat dft = DateFormat.getDateInstance(DateFormat.MEDIUM);
                Calendar cl = new GregorianCalendar();
                cl.setTimeInMillis(mCurrentMsg.getTime());
                mMsgTime.setText(dft.format(cl.getTimeInMillis()) + " " +
                        TimeUtils.twoDigits(cl.get(Calendar.HOUR_OF_DAY)) + ":" +
                        TimeUtils.twoDigits(cl.get(Calendar.MINUTE)) + ":" +
                        TimeUtils.twoDigits(cl.get(Calendar.SECOND)));

                if(mCurrentMsg.getSrc() != 0)
                    mWrapperAnswer.setVisibility(View.GONE);
                else mWrapperAnswer.setVisibility(View.VISIBLE);

                int count = msgs.size() - 1;
                if (count > 0) {
                    mClose.setText(R.string.Mark_all_as_read);
                    mNextUnread.setText(getString(R.string.Unread_messages, count));
                    mWrapperUnread.setVisibility(View.VISIBLE);
                } else {
                    mClose.setText(R.string.Close);
                    mWrapperUnread.setVisibility(View.GONE);
                }
            } else {
                if (mCurrentMsg == null) {
                    finish();
                }
            }
        }
    }

}
