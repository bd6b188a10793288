/*
 * Saves a binary HTTP response to the path given at construction and reports the File, or an error
 * code, through abstract callbacks. The parent is given the pattern .* so every content type is
 * accepted. onSuccess then rejects a response with no Content-Type header, or with a JSON one,
 * before writing anything.
 */
package com.mideno.deliprint.yxq.asynchttp;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.talnovik.sdk.LogUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileResponseHandler extends BinaryHttpResponseHandler {

    private final boolean tokenExpireToLogin;

    private final String filePath;

    public FileResponseHandler(String filePath) {
        this(filePath, true);
    }

    public FileResponseHandler(String filePath, boolean tokenExpireToLogin) {
        super(new String[]{".*"});
        this.tokenExpireToLogin = tokenExpireToLogin;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode,"2");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        String type = null;
        for(Header header : headers){
            if(header.getName().equalsIgnoreCase("Content-Type")){
                type = header.getValue();
                break;
            }
        }
        if(type == null){
            // Codes 9997, 9998 and 9999 mark the missing-header, JSON-body and write-failure cases
            // respectively.
            onFailure(9997,"message");
        }else if(type.toLowerCase().contains("application/json")){
            onFailure(9998,"message");
        }else {
            LogUtils.d(type);
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            try(FileOutputStream out = new FileOutputStream(file)){
                out.write(responseBody);
                // onSuccess runs while the stream is still open, before try-with-resources closes
                // it. An existing file at the path is overwritten.
                onSuccess(file);
            }catch (IOException e) {
                onFailure(9999, e.getMessage());
            }
        }
    }

    public abstract void onSuccess(File file);

    public abstract void onFailure(int code, String msg);

}
