/*
 * Offers one lazily created shared instance; decrypt takes a context, SecretKey and IV, returns
 * nothing and throws UnsupportedOperationException on every call, so callers must catch it.
 */
package config;

import android.content.Context;

import javax.crypto.SecretKey;

/**
 * The debug screen's (TestActivity) decoder of the encrypted config file config_enc.json in
 * getExternalFilesDir("app"), with the key and IV stored next to it. The app keeps that config
 * hidden from readers, so this build carries no decoder for it: decrypt always fails, and
 * TestActivity only logs the failure.
 */
public final class ConfigDecryptor {
    public static ConfigDecryptor instance;

    /**
     * Builds the instance on first call only; since the field is public, clearing it makes the
     * next call build another.
     */
    public static ConfigDecryptor getInstance() {
        if (instance == null) {
            instance = new ConfigDecryptor();
        }
        return instance;
    }

    public final void decrypt(Context context, SecretKey secretKey, byte[] iv) {
        throw new UnsupportedOperationException("config_enc.json is not decoded in this build");
    }
}
