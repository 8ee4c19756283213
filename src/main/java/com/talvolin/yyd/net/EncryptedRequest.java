/*
 * Decodes a server body that wraps an encrypted JSON payload into a typed response. parseResponse
 * hands the raw bytes to decodeResponse. That method reads the outer JSON, decrypts its json field
 * with DesCipher, and first parses the plaintext as BaseResp to test for success. A success is
 * parsed again into the response class. A failure yields a fresh instance that carries only status
 * and message. On status 502 it also clears the team fields of the session login data and shows a
 * dialog on the UI thread.
 */
package com.talvolin.yyd.net;

import android.app.Activity;

import com.talvolin.yyd.ActivityStack;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.ui.dialog.OutTeamDialog;
import com.talvolin.yyd.util2.DesCipher;
import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.WrapResp;
import com.google.gson.Gson;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.RestRequest;
import com.yolanda.nohttp.rest.StringRequest;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptedRequest<T extends BaseResp> extends RestRequest {

    /**
     * Target type for successful bodies and also the type instantiated on failure, so it needs a
     * no-argument constructor that newInstance can call.
     */
    private Class<T> responseClass;

    /**
     * Any exception thrown while decoding or decrypting propagates out of this override.
     */
    @Override
    public Object parseResponse(Headers responseHeaders, byte[] responseBody) throws IOException, IllegalAccessException, InstantiationException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decodeResponse(responseHeaders, responseBody);
    }

    public EncryptedRequest(String url, RequestMethod requestMethod, Class<T> responseClass) {
        super(url, requestMethod);
        this.responseClass = responseClass;
    }

    /**
     * Both the raw text and the decrypted text are logged before the typed parse.
     */
    public T decodeResponse(Headers responseHeaders, byte[] responseBody) throws IOException, IllegalAccessException, InstantiationException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        BaseResp normalResp;
        // Reuses StringRequest's conversion of bytes to text, which is driven by the response
        // headers.
        String response = StringRequest.parseResponseString(responseHeaders, responseBody);
        Logger2.info("response:" + response);
        Gson gson = new Gson();
        WrapResp wrapResp = gson.fromJson(response, WrapResp.class);
        String decrypt = DesCipher.decrypt(wrapResp.getJson());
        Logger2.info("decrypt:" + decrypt);

        // Parsing into BaseResp reads only the shared status and message, so success can be tested
        // before the exact type is used.
        BaseResp basicResp = gson.fromJson(decrypt, BaseResp.class);
        if (!basicResp.success()) {
            // Example: a failed LoginResp request returns a new LoginResp with only status and
            // message set; its other fields keep their defaults.
            normalResp = responseClass.newInstance();
            normalResp.setStatus(basicResp.getStatus());
            normalResp.setMessage(basicResp.getMessage());
            // Status 502: clear the cached team info and notify the user
            if (basicResp.getStatus() == 502) {
                // Posted to the UI thread of the activity that is on top when the response is
                // decoded, because the dialog is created and shown there.
                ActivityStack.getInstance().currentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The session edit and the dialog creation happen only the first time for
                        // each request object. A later 502 on the same request reuses that dialog,
                        // which stays bound to the activity that was on top at the time.
                        if (outTeamDialog == null) {
                            Activity topActivity = ActivityStack.getInstance().currentActivity();
                            LoginResp loginResp = UserSession.getInstance().getLoginResp();
                            // Marks the user as outside any team: join flag "0", empty team id and
                            // name, and ball count "-1".
                            loginResp.getData().setJoinTeam("0");
                            loginResp.getData().setTeamId("");
                            loginResp.getData().setTeamName("");
                            loginResp.getData().setDetailsBallNum("-1");
                            // The edited object is written back through the session setter.
                            UserSession.getInstance().setLoginResp(loginResp);

                            outTeamDialog = new OutTeamDialog(topActivity);
                            outTeamDialog.build();
                        }
                        outTeamDialog.show();
                    }
                });
            }
        } else {
            // On success the same decrypted text is parsed a second time, now into the full
            // response class.
            normalResp = gson.fromJson(decrypt, responseClass);
        }
        // Unchecked cast; in both branches the object's runtime type is responseClass.
        return (T) normalResp;
    }

    /**
     * Held per request instance, so separate requests each build their own dialog.
     */
    OutTeamDialog outTeamDialog;

}
