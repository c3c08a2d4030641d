/*
 * Reads a serialized SecretKey and a raw IV from the app's external files directory "app", then
 * passes both to the ConfigDecryptor singleton during onCreate. Failures are printed and
 * swallowed, and the main layout has already been set, so the screen always appears.
 */
package com.dralador.supergpt.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dralador.supergpt.R;

import config.ConfigDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.crypto.SecretKey;

public class TestActivity extends AppCompatActivity {

    public View askGoogleLayout;

    /**
     * The key is deserialized from the file "key". An I/O or unknown-class error returns null,
     * while an object of the wrong type throws ClassCastException, which the outer catch in
     * onCreate receives.
     */
    public SecretKey loadSecretKey() {
        try {
            File secretKeyFile = new File(getExternalFilesDir("app"), "key");
            FileInputStream fis = new FileInputStream(secretKeyFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            SecretKey secretKey = (SecretKey) ois.readObject();
            ois.close();
            fis.close();
            return secretKey;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        askGoogleLayout = findViewById(R.id.layoutAskGoogle);
        try {
            SecretKey secretKey = loadSecretKey(); // Load the stored key

            File ivFile = new File(getExternalFilesDir("app"), "iv");
            // The buffer is sized from the file length, so a missing file gives an empty array.
            byte[] ivBytes = new byte[(int) ivFile.length()];
            // Read IV bytes
            byte[] iv = new byte[ivBytes.length];
            // An I/O error here is swallowed, so decrypt still runs with ivBytes filled only as
            // far as reading got.
            try {
                FileInputStream fis = new FileInputStream(ivFile);
                int bytesRead = fis.read(ivBytes, 0, ivBytes.length);
                // A short first read is topped up through the temporary iv buffer. For a 16-byte
                // file whose first read returns 10, the next 6 bytes are read into iv and copied
                // into ivBytes starting at offset 10.
                if (bytesRead < ivBytes.length) {
                    int remainingBytes = ivBytes.length - bytesRead;
                    while (remainingBytes > 0) {
                        int readBytes = fis.read(iv, 0, remainingBytes);
                        System.arraycopy(iv, 0, ivBytes, ivBytes.length - remainingBytes, readBytes);
                        remainingBytes -= readBytes;
                    }
                }
                fis.close();
            } catch (IOException ignored) {
            }

            File encryptedFile = new File(getExternalFilesDir("app"), "config_enc.json");

            ConfigDecryptor decryptor = ConfigDecryptor.getInstance();
            // The key is null here if loading failed. Any exception thrown by decrypt ends in the
            // outer catch.
            decryptor.decrypt(this, secretKey, ivBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
