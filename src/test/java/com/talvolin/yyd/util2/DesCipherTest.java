/*
 * Round-trips a JSON string through DesCipher.encrypt and decrypt, and checks that the ciphertext
 * is a single line.
 */
package com.talvolin.yyd.util2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

    @Test
    public void encryptedTextIsPlainBase64AndDecryptsBack() throws Exception {
        // The Chinese characters check that multi-byte text survives the round trip.
        String json = "{\"status\":200,\"message\":\"球队 ok\",\"data\":[1,2,3]}";
        String encrypted = DesCipher.encrypt(json);
        assertFalse(encrypted.contains("\n"));
        assertEquals(json, DesCipher.decrypt(encrypted));
    }
}
