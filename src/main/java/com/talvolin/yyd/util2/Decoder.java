package com.talvolin.yyd.util2;

import android.util.Base64;

/**
 * Base64 codec for the DES request protocol (see DesCipher).
 */
public class Decoder {

    public static class Encoder {
        public String encode(byte[] data) {
            // NO_WRAP gives one line with no trailing newline, usable as a request value.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static class StringDecoder {
        public byte[] decode(String data) {
            // DEFAULT decoding also accepts wrapped input.
            return Base64.decode(data, Base64.DEFAULT);
        }
    }
}
