/*
 * Plays order-related alert sounds through two static SoundPlayer slots: one only for the
 * incoming-order signal, and one shared by the message, free-order, current-order and cost sounds.
 * Every entry point is static synchronized, so calls are serialized on the class lock and the
 * slots change only inside them. A new incoming-order request always replaces the previous one. A
 * request on the shared slot is dropped while that slot is playing, except the current-order
 * reminder, which is added to the playing player. Completion is reported through the
 * PlayerListener each caller passes, which is handed to SoundPlayer unchanged.
 */
package com.jaldario.taxi.sounds;

import android.content.Context;
import android.net.Uri;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;

import java.io.File;
import java.util.List;

public class OrderSoundPlayer {

    private static final String FREE_ORDER_TAG = "PLAY_FREE_ORDER";
    private static final String CURRENT_ORDER_TAG = "PLAY_CURRENT_ORDER";
    private static final String COST_TAG = "PLAY_COST";
    private static final String NEW_MSG_TAG = "PLAY_NEW_MSG";
    private static final String NEW_ORDER_TAG = "PLAY_NEW_ORDER";
    /**
     * Replaced only when it is null or no longer playing, and set back to null by stopPlayer.
     */
    private static SoundPlayer sharedPlayer;
    /**
     * Kept apart from sharedPlayer, so the isPlaying checks on the shared slot never block the
     * incoming-order signal.
     */
    private static SoundPlayer newOrderPlayer;

    public interface PlayerListener {
        void onFinished();
    }

    // Сигнал входящего заказа
    public synchronized static void stopNewOrder() {
        // The slot is cleared even when the player had already stopped, so the next playNewOrder
        // starts from null; exceptions from the player are caught here and not passed on.
        try {
            if (OrderSoundPlayer.newOrderPlayer != null) {
                if (OrderSoundPlayer.newOrderPlayer.isPlaying()) {
                    LogWriter.debug("Sounds", "playSound: new order sound player: stopping");
                    OrderSoundPlayer.newOrderPlayer.stop2();
                } else {
                    LogWriter.warn("Sounds", "playSound: new order sound player is already stopped");
                }
                OrderSoundPlayer.newOrderPlayer = null;
            } else {
                LogWriter.warn("Sounds", "playSound: new order sound player is null");
            }
        } catch (Exception ex) {

        }
    }

    // Сигнал входящего заказа
    public synchronized static void playNewOrder(Context context, boolean isBridge, boolean loop, PlayerListener listener) {
        // A leftover player is stopped before a new one is made, so this slot never holds more
        // than one player.
        if (OrderSoundPlayer.newOrderPlayer != null) {
            LogWriter.warn("Sounds", "playSound: new order sound player isn't null");
            stopNewOrder();
        }
        // Both branches first try the first entry of files/new in the app's files directory;
        // File.listFiles gives no guaranteed order, so with several files any one of them may
        // play. Only the bundled fallback differs: ringin_bridge in bridge mode, ringin otherwise.
        if (isBridge) {
            File soundDir = new File(context.getFilesDir(), "new");
            File[] files = soundDir.listFiles();
            if (files != null && files.length > 0) {
                File file = files[0];
                OrderSoundPlayer.newOrderPlayer = new SoundPlayer(context, Uri.fromFile(file), NEW_ORDER_TAG, listener, loop);
                // play2 gets true on every Uri source in this class and false on every resource-id
                // source.
                OrderSoundPlayer.newOrderPlayer.play2(true);
            } else {
                OrderSoundPlayer.newOrderPlayer = new SoundPlayer(context, R.raw.ringin_bridge, NEW_ORDER_TAG, listener, loop);
                OrderSoundPlayer.newOrderPlayer.play2(false);

            }
        } else {
            File soundDir = new File(context.getFilesDir(), "new");
            File[] files = soundDir.listFiles();
            if (files != null && files.length > 0) {
                File file = files[0];
                OrderSoundPlayer.newOrderPlayer = new SoundPlayer(context, Uri.fromFile(file), NEW_ORDER_TAG, listener, loop);
                OrderSoundPlayer.newOrderPlayer.play2(true);
            } else {

                OrderSoundPlayer.newOrderPlayer = new SoundPlayer(context, R.raw.ringin, NEW_ORDER_TAG, listener, loop);
                OrderSoundPlayer.newOrderPlayer.play2(false);
            }
        }
    }

    // Сигнал нового сообщения
    public synchronized static void playNewMessage(Context context, Uri resource, PlayerListener listener) {
        // A message sound is skipped, not queued, while another shared sound is playing; a player
        // that has finished is simply replaced.
        if (OrderSoundPlayer.sharedPlayer == null || !OrderSoundPlayer.sharedPlayer.isPlaying()) {
            OrderSoundPlayer.sharedPlayer = new SoundPlayer(context, resource, NEW_MSG_TAG, listener, false);
            OrderSoundPlayer.sharedPlayer.play2(true);
        } else {
            LogWriter.warn("Sounds", "playSound: do nothing, now playing " + OrderSoundPlayer.sharedPlayer.getSoundName());
        }
    }

    public synchronized static void playFreeOrder(Context context, int resource, PlayerListener listener) {
        if (OrderSoundPlayer.sharedPlayer == null || !OrderSoundPlayer.sharedPlayer.isPlaying()) {
            OrderSoundPlayer.sharedPlayer = new SoundPlayer(context, resource, FREE_ORDER_TAG, listener, false);
            OrderSoundPlayer.sharedPlayer.play2(false);
        } else {
            LogWriter.warn("Sounds", "playSound: do nothing, now playing " + OrderSoundPlayer.sharedPlayer.getSoundName());
        }
    }

    /**
     * Clears the shared slot whether or not it was playing, so the next shared request always
     * creates a new player.
     */
    public synchronized static void stopPlayer() {
        try {
            if (OrderSoundPlayer.sharedPlayer != null) {
                if (OrderSoundPlayer.sharedPlayer.isPlaying()) {
                    LogWriter.debug("Sounds", "playSound: new order sound player: stopping");
                    OrderSoundPlayer.sharedPlayer.stop2();
                } else {
                    LogWriter.warn("Sounds", "playSound: new order sound player is already stopped");
                }
                OrderSoundPlayer.sharedPlayer = null;
            } else {
                LogWriter.warn("Sounds", "playSound: new order sound player is null");
            }
        } catch (Exception ex) {

        }
    }

    // Продолжайте выполнение заказа
    public synchronized static void playCurrentOrder(Context context, PlayerListener listener) {
        // Unlike the other shared sounds, this reminder is handed to the busy player through
        // addResourceId instead of being dropped.
        if (OrderSoundPlayer.sharedPlayer == null || !OrderSoundPlayer.sharedPlayer.isPlaying()) {
            OrderSoundPlayer.sharedPlayer = new SoundPlayer(context, R.raw.go_on_order, CURRENT_ORDER_TAG, listener, false);
            OrderSoundPlayer.sharedPlayer.play2(false);
        } else {
            LogWriter.warn("Sounds", "playSound: add resource, now playing " + OrderSoundPlayer.sharedPlayer.getSoundName());
            OrderSoundPlayer.sharedPlayer.addResourceId(R.raw.go_on_order);
        }
    }

    /**
     * The whole resource list goes to one player; if the shared slot is busy, the cost is not
     * played and only a warning is logged.
     */
    public synchronized static void playCost(Context context, List<Integer> resources, PlayerListener listener) {
        if (OrderSoundPlayer.sharedPlayer == null || !OrderSoundPlayer.sharedPlayer.isPlaying()) {
            OrderSoundPlayer.sharedPlayer = new SoundPlayer(context, resources, COST_TAG, listener, false);
            OrderSoundPlayer.sharedPlayer.play2(false);
        } else {
            LogWriter.warn("Sounds", "playSound: stop previous player, now playing " + OrderSoundPlayer.sharedPlayer.getSoundName());
        }
    }


}
