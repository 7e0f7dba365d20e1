/*
 * Encrypts strings to bytes and decrypts them back in JNCryptor's AES-256 format, using the
 * caller's password, or DEFAULT_PASSWORD when none is given. Failures are printed and signalled
 * through the return value rather than thrown: encryption yields an empty array and decryption
 * yields null.
 */
package com.obnono.android.snaglist.services.encryption;

import android.text.TextUtils;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

public class EncryptionService {
    private static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_ENCRYPTION_PASSWORD";

    public static byte[] encryptData(final String data, final String password) {
        final JNCryptor cryptor = new AES256JNCryptor();
        final String pwd;
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one falls
        // back to the default password.
        if (TextUtils.isEmpty(password)) {
            pwd = DEFAULT_PASSWORD;
        } else {
            pwd = password;
        }
        try {
            // getBytes uses the platform default charset, and decryption rebuilds the String with
            // that same default, so a round trip on one device gives back the original text.
            return cryptor.encryptData(data.getBytes(), pwd.toCharArray());
        } catch (final CryptorException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static byte[] encryptData(final String data) {
        return encryptData(data, DEFAULT_PASSWORD);
    }

    public static String decryptData(final byte[] encryptedData) {
        final byte[] decryptedBytes = decryptData(encryptedData, DEFAULT_PASSWORD);
        if (decryptedBytes == null) {
            return null;
        }
        return new String(decryptedBytes);
    }

    private static byte[] decryptData(final byte[] data, final String password) {
        final JNCryptor cryptor = new AES256JNCryptor();
        final String pwd;
        if (TextUtils.isEmpty(password)) {
            pwd = DEFAULT_PASSWORD;
        } else {
            pwd = password;
        }
        try {
            return cryptor.decryptData(data, pwd.toCharArray());
        } catch (final CryptorException e) {
            e.printStackTrace();
        }
        return null;
    }
}
