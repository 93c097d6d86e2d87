/*
 * Saves a Packet to an encrypted file and loads it back. savePacket writes the packet through a
 * GzipDataWriter into a byte array and hands it to a CachedDataSaver; loadPacket reads the bytes
 * back and parses them with Packet.read. Both methods pick the key the same way: from the token
 * when one is set, otherwise from city id, call id and password. Loading with other credentials
 * therefore uses a different key. Errors are logged, never thrown.
 */
package com.jaldario.taxi.datasavers;

import android.text.TextUtils;

import com.jaldario.log.LogWriter;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.net.packets.Packet;

import app.data.AppDependencies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Позволяет сохранять пакеты на диск и считывать их обратно
 */

public class PacketStorage {

    public static void savePacket(AppDependencies appDependencies, String tempFile,
                                  Packet pac) {
        try {
            DataSaver saver;
            ByteArrayOutputStream ostr = new ByteArrayOutputStream();
            GzipDataWriter gdw = new GzipDataWriter(ostr);
            // The packet is serialized fully into memory before any file is touched.
            pac.writeTo(gdw);
            byte[] bytes = ostr.toByteArray();
            if (TextUtils.isEmpty(appDependencies.getToken())) {// Если не пользуемся токеном
                // getCallId fills the int slot and getPassword the string slot, so the key text is
                // password, then call id, then city id.
                saver = new CachedDataSaver(tempFile, appDependencies.getContext(),
                        appDependencies.getCityId(), appDependencies.getCallId(),
                        appDependencies.getPassword());
            } else {
                saver = new CachedDataSaver(tempFile, appDependencies.getContext(),
                        appDependencies.getToken());
            }
            saver.writeData(bytes);
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при сохранении пакета " + pac.toString()
                    + " с именем " + tempFile, e);
        }
    }

    public static Packet loadPacket(AppDependencies appDependencies, String tempFile) {
        try {
            byte[] bytes;
            DataSaver saver;
            if (TextUtils.isEmpty(appDependencies.getToken())) { // Если не пользуемся токеном
                saver = new CachedDataSaver(tempFile,
                        appDependencies.getContext(), appDependencies.getCityId(),
                        appDependencies.getCallId(), appDependencies.getPassword());
            } else {
                saver = new CachedDataSaver(tempFile, appDependencies.getContext(),
                        appDependencies.getToken());
            }
            bytes = saver.readData();
            // A null from readData means the file does not exist.
            if (bytes == null) {
                LogWriter.warnDefaultTag("Не удалось восстановить пакет из файла " + tempFile);
                return null;
            } else {
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                DataReader dis = new DataReader(bis);
                return Packet.read(dis);
            }
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при восстановлении пакета с именем " + tempFile, e);
            return null;
        }
    }
}
