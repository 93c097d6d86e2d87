package app.callback;

import android.content.Context;

public interface Message {

    /**
     * Действие по умолчнию (никаких)
     */
    int ACTION_NONE = 0;
    /**
     * ACTION_NONE is an int while the other codes are bytes. A byte from getAdditionalAction
     * widens, so it still compares equal to it.
     */
    byte ACTION_ONE = 1;
    byte ACTION_TWO = 2;

    /**
     * Icon codes returned by getIcon run from ICON_NONE (0) up to ICON_FOUR (4).
     */
    byte ICON_NONE = 0;
    byte ICON_ONE = 1;
    byte ICON_TWO = 2;
    byte ICON_THREE = 3;
    byte ICON_FOUR = 4;

    /**
     * Chat and source codes are negative, so they cannot clash with zero or positive ids.
     */
    int CHAT_MINUS_ONE = -1;

    int CHAT_MINUS_TWO = -2;

    int SRC_MINUS_999 = -999;

    int SRC_MINUS_666 = -666;

    int getSrc();


    int getDst();

    String getText();

    String getIconName();

    byte getIcon();

    int getIconRes();

    int getSoundRes();

    long getTime();

    int getChatId();

    byte getAdditionalAction();

    boolean isClientChat();

    /**
     * @return Признак того, что сообщение от ТТ
     */
    boolean isFromTT();

    /**
     * Устанавливает признак прочтения
     *
     * @param read true, если прочитано
     */
    void isRead(boolean read);

    /**
     * @return Признак прочтения
     */
    boolean isRead();

    /**
     * @return Признак просмотра
     */
    boolean isShown();

    /**
     * Устанавливает признак просмотра
     * @param shown Признак просмотра
     */
    void setShown(boolean shown);

    String getSrcDescription(Context context);

    String toString(Context ctx);
}
