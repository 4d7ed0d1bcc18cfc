package com.oplus.games.mygames.api.impl;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the achievement server which achievement pop-up to show. The server is named by the
 * "games.achievement.url" setting; its answer is the achievement id as plain text.
 */
public class AchievementApi {

    public static final AchievementApi INSTANCE = new AchievementApi();

    private static final String URL_KEY = "games.achievement.url";
    private static final String DEFAULT_URL = "http://localhost:8080/achievement/pop";

    public interface AchievementCallback {
        void onSuccess(Object repData);

        void onFailure(Object repData);
    }

    public void queryAchievementPop(AchievementCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection)
                        new URL(System.getProperty(URL_KEY, DEFAULT_URL)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                } finally {
                    connection.disconnect();
                }
                String data = body.toString().trim();
                mainHandler.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        }, "achievement-pop").start();
    }
}
