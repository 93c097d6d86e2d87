/*
 * Stores bytes in a file, encrypted by a StringCrypter built on a PasswordDesKeyProvider from the
 * key string and prefixed by an Adler32 checksum of the ciphertext. writeData encrypts the data,
 * computes the checksum, writes checksum plus ciphertext to a temp file in the cache directory and
 * renames it into the files directory. readData reverses this and verifies the checksum before it
 * decrypts. A file that does not exist reads as null, and a checksum mismatch throws
 * InvalidCheckSumException.
 */
package com.jaldario.taxi.datasavers;

import com.jaldario.crypt.PasswordDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.log.LogWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.zip.Adler32;

/** Сохраняет зашифрованные данные с контрольной суммой в файл с заданным названием */
class ChecksummedFileDataSaver extends FileDataSaver {
    private String key;

    ChecksummedFileDataSaver(String fileName, File filesDir, File cacheDir, String key) {
        super(fileName, filesDir, cacheDir);
        this.key = key;
    }

    @Override
    public void writeData(byte[] data) throws GeneralSecurityException, IOException {
        LogWriter.debugDefaultTag("Вызвано сохранение данных по имени: " + getFileName());

        PasswordDesKeyProvider desProv = new PasswordDesKeyProvider(key);
        StringCrypter sc = new StringCrypter(desProv);
        byte[] encrypted = sc.encryptBytes(data);

        // The checksum covers the ciphertext, not the plain data, so readData can check it before
        // it tries to decrypt.
        Adler32 addler = new Adler32();
        addler.update(encrypted);
        long checksumm = addler.getValue();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // writeLong stores the checksum as 8 big-endian bytes at the start of the file, and
        // readData reads it back with readLong.
        dos.writeLong(checksumm);
        dos.flush();
        dos.close();

        // The whole file is first written to a temp file named after the target plus ".tmp", so
        // the destination file is touched only by the rename.
        File tmpFile = new File(getCacheDirOrThrow(), getFileName() + ".tmp");
        FileOutputStream fos = new FileOutputStream(tmpFile);
        try {
            fos.write(bos.toByteArray());
            fos.write(encrypted);
            fos.flush();
        } finally {
            fos.close();
        }

        File dest = new File(getFilesDir(), getFileName());

        // A failed rename is turned into an IOException after logging; the temp file is left in
        // the cache directory.
        boolean renamed = tmpFile.renameTo(dest);
        LogWriter.debugDefaultTag("Перенос файла " + tmpFile.getAbsolutePath()
                + " в " + dest.getAbsolutePath() + " результат: " + renamed);
        if (!renamed) {
            throw new IOException("Не удалось перенести файл " + tmpFile.getAbsolutePath()
                    + " в " + dest.getAbsolutePath());
        }
    }

    @Override
    public byte[] readData() throws IOException, GeneralSecurityException {
        LogWriter.debugDefaultTag("Вызвано восстановление данных из файла " + getFileName());
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(getFilesDir(), getFileName()));
            DataInputStream dis = new DataInputStream(fis);
            // DataInputStream adds no buffering of its own, so after readLong the underlying
            // stream sits right after the 8-byte header, and fis can be read directly.
            long fileChecksum = dis.readLong();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            byte[] buff = new byte[10240];
            int total = -1;
            // Copies the rest of the file. read returns -1 at end of stream, which is turned into
            // 0, so the final write copies nothing and the loop exits.
            while (total != 0) {
                total = fis.read(buff);
                if (total == -1) total = 0;
                dos.write(buff, 0, total);
            }
            byte[] enc = bos.toByteArray();

            Adler32 adler = new Adler32();
            adler.update(enc);
            long checksumm = adler.getValue();
            // A file whose ciphertext no longer matches its header is rejected before decryption.
            if (checksumm != fileChecksum) {
                String str = "Неверная контрольная сумма, указано " + fileChecksum
                        + ", записано в файл с " + checksumm;
                LogWriter.errorDefaultTag(str);
                throw new InvalidCheckSumException(str);
            }

            PasswordDesKeyProvider desProv = new PasswordDesKeyProvider(key);
            StringCrypter sc = new StringCrypter(desProv);
            return sc.decryptBytes(enc);
        } catch (FileNotFoundException e) {
            LogWriter.debugWithThrowableDefaultTag("Файл " + getFileName() +
                    " не существует - данных нет", e);
        } finally {
            if (fis != null) fis.close();
        }
        return null;
    }
}
