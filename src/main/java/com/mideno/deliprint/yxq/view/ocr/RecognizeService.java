/*
 * Sends an image file to Baidu OCR general text recognition and returns the raw reply text through
 * ServiceListener. recGeneral first gets a token from BaiduOcrAccessTokenProvider. On success, the
 * blocking HTTP POST runs on ThreadManager's short pool. On a token failure, the provider's
 * message goes to the listener on whatever thread the provider calls back on. request catches
 * IOException itself and returns the exception text as the result.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.content.Context;
import android.util.Base64;

import com.baidu.ocr.sdk.model.AccessToken;
import com.mideno.deliprint.yxq.utils.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * General text recognition (Baidu OCR general_basic) of an image file. The reply JSON (with
 * words_result) is handed to the listener on a worker thread; on any failure the listener gets
 * the error text instead, which has no words_result.
 */
public class RecognizeService {

    private static final String GENERAL_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic";

    /**
     * One client is shared by all calls, so OkHttp can reuse its connection pool and threads
     * across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recGeneral(final Context ctx, final String filePath, final ServiceListener listener) {
        BaiduOcrAccessTokenProvider.getAccessToken(ctx, new BaiduOcrAccessTokenProvider.Callback() {
            @Override
            public void onSuccess(final AccessToken accessToken) {
                ThreadManager.getShortPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // request blocks on file and network I/O, which is why it runs on the pool
                        // and not on the calling thread.
                        listener.onResult(request(accessToken.getAccessToken(), filePath));
                    }
                });
            }

            @Override
            public void onError(Throwable throwable, String message) {
                listener.onResult(message);
            }
        });
    }

    private static String request(String accessToken, String filePath) {
        try {
            // The whole file is read into memory and Base64-encoded without line breaks, growing
            // it by a third: a 300 KB JPEG becomes about 400 KB of text before form encoding.
            String image = Base64.encodeToString(readFile(new File(filePath)), Base64.NO_WRAP);
            FormBody body = new FormBody.Builder()
                    .add("image", image)
                    .add("language_type", "CHN_ENG")
                    .build();
            Request request = new Request.Builder()
                    .url(GENERAL_BASIC_URL + "?access_token=" + accessToken)
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            try {
                // An absent body yields an empty string. The response is closed in finally whether
                // or not reading the body succeeds.
                return response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            // The returned text is the exception's class and message, which the listener receives
            // in place of a reply.
            return e.toString();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
