/*
 * A chat message record for the app's Message interface, holding sender and receiver ids, text and
 * a timestamp, with display text formatted by MessageUtils. DateTimeComparator orders messages by
 * dateTime, which starts at creation time and can be replaced through setDateTime. The read flag
 * starts as true, while chat id, icon and extra action are fixed at zero and isShown always
 * returns false.
 */
package com.jaldario.taxi.bridge.data;

import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.MessageUtils;

import java.io.Serializable;
import java.util.Comparator;

import androidx.annotation.NonNull;

import app.callback.Message;

public class BridgeMessage implements Serializable, Message{
    private static final long serialVersionUID = -7647954827761159930L;

    int id;
    private boolean isRead = true;
    private final long time = System.currentTimeMillis();
    private final int src;
    private final int dst;
    String text;
    public long dateTime = System.currentTimeMillis();

    /**
     * Sorts oldest first; Long.compare avoids the overflow that subtracting two long timestamps
     * could cause.
     */
    public static class DateTimeComparator implements Comparator<BridgeMessage>{
        @Override
        public int compare(BridgeMessage lhs, BridgeMessage rhs){
            return Long.compare(lhs.dateTime, rhs.dateTime);
        }
    }

    @Override
    public boolean isRead(){
        return isRead;
    }

    @NonNull
    @Override
    public String toString(){
        return text;
    }

    /**
     * Leaves the text null, so toString returns null and isFromTT is false until setText is
     * called.
     */
    public BridgeMessage(int src, int dst){
        this(src, dst, null);
    }

    public BridgeMessage(int src, int dst, String text){
        this.src = src;
        this.dst = dst;
        this.text = text;
    }

    @Override
    public void isRead(boolean read){
        isRead = read;
    }

    @Override
    public String toString(Context context){
        return MessageUtils.formatMessage(context, this);
    }

    @Override
    public byte getAdditionalAction(){ return 0; }

    @Override
    public int getChatId(){
        return 0;
    }

    @Override
    public int getDst(){
        return dst;
    }

    @Override
    public byte getIcon(){ return 0; }

    @Override
    public String getIconName(){ return "ic_logo_info"; }

    @Override
    public int getIconRes(){
        return R.drawable.ic_logo_info;
    }

    @Override
    public int getSoundRes(){
        return R.raw.message;
    }

    @Override
    public int getSrc(){
        return src;
    }

    @Override
    public String getSrcDescription(Context context){
        return MessageUtils.formatSenderLine(context, this);
    }

    @Override
    public String getText(){
        return text;
    }

    @Override
    public boolean isClientChat(){
        return false;
    }

    @Override
    public boolean isFromTT(){
        // True only when the text starts with the fixed client prefix; a null text gives false.
        return text != null && text.startsWith("Клиент:");
    }

    @Override
    public boolean isShown(){
        return false;
    }

    /** message date and time shifted by three hours */
    @Override
    public long getTime(){
        // The offset is 180 × 60 × 1000 = 10,800,000 ms, and the L suffix makes the product a
        // long.
        return dateTime + 180*60*1000L;
    }

    public void setDateTime(long dateTime){
        this.dateTime = dateTime;
    }

    @Override
    public void setShown(boolean shown){

    }

    public void setId(int id){
        this.id = id;
    }

    public void setText(String text){
        this.text = text;
    }
}
