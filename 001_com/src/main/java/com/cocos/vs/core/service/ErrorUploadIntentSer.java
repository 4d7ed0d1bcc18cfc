/*
 * Uploads a stored crash log once and then deletes it. When the service is started, onHandleIntent
 * looks for a fixed text file on external storage and does nothing if the file is missing.
 * Otherwise readFileContent turns the file into one string, which Gson parses into a
 * RequestUploadErrorBean, and that bean is sent inside a RequestBean under the
 * UPLOAD_BEHAVIOR_ERROR service through the shared CoreApi client. The request runs on the io
 * scheduler and its result arrives on the main thread. The file is deleted only after a successful
 * response, so a business or connection error leaves it in place for the next start.
 */
package com.cocos.vs.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;

import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestUploadErrorBean;
import com.cocos.vs.core.net.CoreNetWork;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ErrorUploadIntentSer extends IntentService {

    /**
     * Builds a path under the external storage root. The name ends in "txt", which is the
     * condition readFileContent checks before it reads anything.
     */
    public String logFilePath = Environment.getExternalStorageDirectory() + File.separator+"Android" + File.separator
            + "cocos_game" + File.separator
            + "oneplus" + File.separator + "crashLog" + File.separator
            + "cocos_game_platform.txt";

    public ErrorUploadIntentSer() {
        // The string passed here is the name of the IntentService worker thread.
        super("ErrorUploadIntentSer");
    }

    /**
     * Runs on the IntentService worker thread. The upload is subscribed asynchronously, so this
     * method returns before the network call finishes.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        final File file = new File(logFilePath);
        Log.i("ErrorUplaodIntentSer","start");
        // Without a log file, no request is built or sent.
        if (!file.exists()) {
            return;
        }
        String content = readFileContent(file);
        // If the file is empty, or reading it failed, content is "". Gson returns null for empty
        // input, so in that case a null data content is sent.
        RequestUploadErrorBean data = new Gson().fromJson(content, RequestUploadErrorBean.class);
        RequestBean request = new RequestBean();
        request.setService(CoreNetWork.UPLOAD_BEHAVIOR_ERROR);
        request.setDataContent(data);
        // The ResponseConverter maps the raw response to ReturnCommonBean before the observer sees
        // it. subscribeOn(io) keeps the network work off the main thread, and observeOn makes the
        // callbacks run on the main thread.
        CoreNetWork.getCoreApi().uploadBehaviorError(request)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onNext(ReturnCommonBean returnCommonBean) {
                        // Re-creates the File from logFilePath rather than capturing the outer
                        // one. Deleting it stops the same log from being uploaded again.
                        File file = new File(logFilePath);
                        file.delete();
                    }

                    // Nothing is done on a business error, so the log stays on disk.
                    @Override
                    public void onBusinessError(int code, String message) {

                    }

                    // Nothing is done on a connection failure either, so the file is still there
                    // the next time the service starts.
                    @Override
                    public void onConnectError() {

                    }
                });
    }

    /***
     * 读取文件内容
     */
    public final String readFileContent(File file) {
        // Stays "" when the path is a directory, when the name does not end in "txt", or when
        // reading throws.
        String content = "";
        if (!file.isDirectory() && file.getName().endsWith("txt")) {
            try {
                FileInputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Appends "\n" after every line, including the last, so a file of "a" then "b"
                    // becomes "a\nb\n".
                    content += line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }
}
