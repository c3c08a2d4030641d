/*
 * Puts a serialized key, an IV file and a 16-byte encrypted config into the app's external "app"
 * folder, then opens the debug screen. The test checks that the screen stays open with its layout
 * built, and that the folder still holds exactly those three files with the config's bytes
 * unchanged.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.dralador.supergpt.TestSupport.context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import com.dralador.supergpt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug screen (job 22): the code hides its config decoder, so the screen opens and decodes nothing. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Before
    public void resetSharedState() {
        TestSupport.reset();
    }


    @Test
    public void theScreenOpensWithAKeyAndAnEncryptedFileButDecodesNothing() throws Exception {
        File dir = context().getExternalFilesDir("app");
        dir.mkdirs();
        // The key is written with Java serialization, as a SecretKeySpec object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "key")))) {
            out.writeObject(new SecretKeySpec(new byte[16], "AES"));
        }
        Files.write(new File(dir, "iv").toPath(), new byte[16]);
        byte[] encrypted = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        Files.write(new File(dir, "config_enc.json").toPath(), encrypted);

        TestActivity screen = TestSupport.launch(TestActivity.class);
        assertFalse(screen.isFinishing());
        assertNotNull(screen.askGoogleLayout);
        String[] files = dir.list();
        // File.list gives names in no fixed order, so they are sorted before comparing.
        Arrays.sort(files);
        // Exactly these three names means the screen neither added a decoded file nor removed one.
        assertArrayEquals(new String[] {"config_enc.json", "iv", "key"}, files);
        assertArrayEquals(encrypted, Files.readAllBytes(new File(dir, "config_enc.json").toPath()));
    }
}
