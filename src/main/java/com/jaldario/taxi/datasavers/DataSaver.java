package com.jaldario.taxi.datasavers;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Интерфейс для сохранения и возвращения данных
 */

public interface DataSaver {
    /**
     * Метод записи данных и какой то обработки
     */
    void writeData(byte data[]) throws GeneralSecurityException, IOException;

    /**
     * Метод чтения заранее сохраненных данных
     */
    byte[] readData() throws IOException, GeneralSecurityException;

    /**
     * Функция закрытия, удаляет хранимые данные
     */
    void close();

    boolean exists2();

    public long getLastModified();

    public boolean isModifiedAfter(long timeStamp);

    class InvalidCheckSumException extends IOException {
        private static final long serialVersionUID = 19054537579173992L;

        InvalidCheckSumException(String string) {
            super(string);
        }
    }
}
