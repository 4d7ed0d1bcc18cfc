/*
 * Keeps a local database of H5 games and turns its rows into AppModel objects. Rows arrive three
 * ways: cloud JSON fetched through ExpRouter and inserted once Glide finishes loading its icon,
 * Base64-encoded JSON from a bundled string array inserted with a drawable icon, and AppModel
 * values written directly. Icons are stored as Base64 PNG text in each row's icon field and
 * decoded back into bitmaps when rows are read. Play time is a start and end timestamp per row,
 * read here to total play time and to build today's played text. All database access goes through
 * the H5AppDao singleton, and both import paths skip ids already stored.
 */
package utils;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.oplus.games.core.utils.PinYinUtils;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.H5GameCloudModel;
import com.oplus.games.mygames.manager.WebResManager;
import com.oplus.games.mygames.utils.TimeUtils;

import listener.H5GameDataListener;

import com.oplus.games.mygames.db.H5AppDao;
import icon.IconUtils;
import router.ExpRouter;
import model.H5App;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BradaNexUtils {
    private static final String TAG = "H5GamesUtils";

    /**
     * Copies package name, label, online URL and icon URL into a new row for the DAO.
     */
    private static H5App toDbEntity(AppModel appModel) {
        return new H5App(appModel.getPkgName(),appModel.getLabel(),appModel.getH5OnlineUrl(),appModel.getIconUrl());
    }
    /**
     * Returns null for a null row; otherwise fills an AppModel marked as an H5 game, with uid 0, a
     * pinyin sort key taken from the name, and an icon decoded from the stored Base64 text.
     */
    private static AppModel toAppModel(H5App entity,Context context) {
        AppModel appModel = null;
        if (entity != null) {
            appModel = new AppModel();
            // An empty icon field gets the launcher drawable as its icon and no full icon.
            if (entity.getIcon().equals("")){
                appModel.setAppIcon(((BitmapDrawable)context.getResources().getDrawable(AppResources.DrawableIds.ic_launcher)).getBitmap());
            }else{
                Bitmap iconBitmap = decodeBitmap(entity.getIcon());
                // Only a bitmap that decodes also yields the full icon; text that does not decode
                // leaves the model with no icon.
                if (iconBitmap != null) {
                    appModel.setAppIcon(iconBitmap);
                    appModel.setFullIcon(IconUtils.createFullIcon(iconBitmap));
                }else{
                    appModel.setAppIcon(null);
                }
            }
            appModel.setLabel(entity.getName());
            appModel.setUid(0);
            appModel.setPkgName(entity.getAppId());
            appModel.setPinYin(PinYinUtils.identity(entity.getName()));
            appModel.setSortValue(entity.getSortValue());
            // The raw Base64 text becomes the icon URL, so a model read here and then passed to
            // saveApp writes the same icon text back.
            appModel.setIconUrl(entity.getIcon());
            appModel.setH5OnlineUrl(entity.getUrl());
            appModel.setH5Game(true);
            appModel.setLastTimeUsed(entity.getLastUseTime());
        }
        return appModel;
    }

    /**
     * Returns null on any failure: malformed Base64 throws and is caught, and bytes that are not
     * an image make decodeByteArray return null.
     */
    public static Bitmap decodeBitmap(String base64Str){
        try {
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Calendar.set leaves the millisecond field untouched, so the result is 23:59:59 today in the
     * default zone plus the current millisecond count.
     */
    private static long todayEndMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return cal.getTime().getTime();
    }

    /**
     * Adds end minus start over every stored row and skips rows whose end is not after start; for
     * example, rows (100, 400) and (500, 500) total 300.
     */
    public static long getTotalPlayedTime(Context context){
        List<H5App> apps = H5AppDao.getInstance(context.getApplicationContext()).getAllH5Apps();
        long totalPlayedTime = 0;
        for(H5App app:apps){
            if(app.getEndTime()<=app.getStartTime())continue;
            totalPlayedTime += app.getEndTime() - app.getStartTime();
        }
        Log.d(TAG, "All H5 total playedTime:" + totalPlayedTime);
        return totalPlayedTime;
    }

    /**
     * Falls back to the zero-minute plural text, or to an empty string for an empty package name.
     * A row's span is used only when it starts after today's midnight and ends before
     * todayEndMillis; for example, a start at 10:00 and an end at 10:30 today pass 1,800,000 ms to
     * TimeUtils.
     */
    public static String getTodayPlayedText(Context context ,String pkgName) {
        String playedText = context.getResources().getQuantityString(AppResources.Plurals.today_played_minutes, 0, 0);
        long lastTimeUsed = 0;
        long startTime=0;
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }
        H5App appEntity = H5AppDao.getInstance(context.getApplicationContext()).getH5AppById(pkgName);
        if (appEntity != null) {
            startTime = appEntity.getStartTime();
            lastTimeUsed = appEntity.getEndTime();
            if (startTime > dayStartMillis() && lastTimeUsed< todayEndMillis()) {
                playedText = TimeUtils.getTodayPlayedText(context.getApplicationContext(), lastTimeUsed - startTime);
            }
        }
        return playedText;
    }

    /**
     * Null when no row has this id; otherwise the converted model.
     */
    public static AppModel getH5App(Context context, String pkgName) {
        H5App app = H5AppDao.getInstance(context.getApplicationContext()).getH5AppById(pkgName);
        if(app != null) {
            return toAppModel(app,context.getApplicationContext());
        }
        return null;
    }
    /**
     * Null or empty input does nothing.
     */
    public static void saveCloudGames(Context context,List<String> games) {
        if (games == null || games.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        // Each string is parsed on its own: one that Gson parses to null is skipped, an id already
        // stored is never replaced, and malformed JSON throws out of the loop, leaving the later
        // strings unprocessed.
        for (String json : games) {
            final H5GameCloudModel gameModel = gson.fromJson(json, H5GameCloudModel.class);
            if(gameModel != null) {
                H5App app = H5AppDao.getInstance(context.getApplicationContext()).getH5AppById(gameModel.getH5_id());
                if(app != null) {
                    Log.d(TAG,"h5_name:" + gameModel.getH5_name() + " is exists,do not intser to db!");
                    continue;
                }
                //save h5 game data
                H5App appEntity = new H5App(gameModel.getH5_id(), gameModel.getH5_name(), gameModel.getH5_url(), gameModel.getH5_icon());
                // Insertion happens inside the Glide callback, not here, so the row may not be
                // readable yet when this method returns.
                loadIconAsync(context, gameModel, appEntity);
            }
        }
    }

    /**
     * Asks ExpRouter for the cloud H5 game list. A failure only prints a line; a successful list
     * goes to saveCloudGames with the application context, through a Runnable handed to
     * ThreadUtils2.execute.
     */
    public static void fetchCloudConfig(Context context) {
        ExpRouter.callMethod("get_cloud_config_h5_games_data", new H5GameDataListener() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                System.out.println("failed.....");
            }

            @Override
            public void onSuccess(@NonNull List<String> key) {
                ThreadUtils2.execute(new Runnable() {
                    @Override
                    public void run() {
                        saveCloudGames(context.getApplicationContext(),key);
                    }
                });
            }
        });
    }

    /**
     * Initialises WebResLoader first, then imports each bundled entry: the string is
     * Base64-decoded to JSON with the platform charset, parsed, skipped if its id already exists,
     * and saved synchronously. The returned list holds every stored row, not only the bundled
     * ones.
     */
    public static List<AppModel> loadLocalGames(Context context) {

        WebResManager.WebResLoader.init(context);
        String[] games = context.getResources().getStringArray(AppResources.ResArray.h5_local_games);
        List<String> gamesList = new ArrayList<>();
        if(games != null && games.length > 0) {
            for(String game : games) {
                Log.d(TAG,"h5," +  new String(Base64.decode(game,Base64.DEFAULT)));
                gamesList.add(new String(Base64.decode(game, Base64.DEFAULT)));
            }
            if(gamesList.size() >0){
                Gson gson = new Gson();
                for (String json : gamesList) {
                    final H5GameCloudModel gameModel = gson.fromJson(json, H5GameCloudModel.class);
                    if(gameModel != null) {
                        H5App app = H5AppDao.getInstance(context.getApplicationContext()).getH5AppById(gameModel.getH5_id());
                        if(app != null) {
                            Log.d(TAG,"h5_name:" + gameModel.getH5_name() + " is exists,do not intser to db!");
                            continue;
                        }
                        //save h5 game data
                        H5App appEntity = new H5App(gameModel.getH5_id(), gameModel.getH5_name(), gameModel.getH5_url(), gameModel.getH5_icon());
                        // Unlike the cloud path, the icon field here holds a drawable resource
                        // name, which saveEntity resolves before inserting.
                        saveEntity(context, appEntity);
                    }
                }
            }
        }
        return queryAllGames(context);
    }

    /**
     * Reads all rows through the DAO with the given context and converts each one; a null result
     * from the DAO yields an empty list.
     */
    public static List<AppModel> queryAllGames(Context context){
        List<H5App> entities = H5AppDao.getInstance(context).getAllH5Apps();
        List<AppModel> list = new ArrayList<>();
        if(entities != null) {
            Log.d(TAG,"query from db count:" + entities.size());
            for(H5App entity:entities){
               AppModel appModelEntity = toAppModel(entity,context.getApplicationContext());
               if (appModelEntity != null){
                   list.add(appModelEntity);
                   Log.d(TAG,"H5 AppModel:" + appModelEntity.getLabel());
               }
            }
        }
        return list;
    }

    /**
     * Any exception from the lookup is printed and reported as null, the same as a missing row.
     */
    public static H5App getDbEntity(Context context, String pkgName) {
        H5App entity = null;
        try {
            entity = H5AppDao.getInstance(context).getH5AppById(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Treats the row's icon field as a drawable name in this package, for which getIdentifier
     * gives 0 when nothing matches. It falls back to the launcher drawable when no bitmap decodes,
     * then replaces the field with Base64 PNG text and inserts the row. Any exception is printed,
     * and the method returns without rethrowing.
     */
    private static void saveEntity(Context context, H5App entity) {
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        try {
            int resId = context.getResources().getIdentifier(entity.getIcon(),"drawable",context.getPackageName());
            Log.d(TAG,"iconResId:" + resId);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
            if(bitmap == null) {
                bitmap =  BitmapFactory.decodeResource(context.getResources(),AppResources.DrawableIds.ic_launcher);
            }
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            String base64IconStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            entity.setIcon(base64IconStr);
            H5AppDao.getInstance(context).addH5App(entity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the cloud icon URL as a bitmap through Glide. On success the icon field is replaced by
     * Base64 PNG data before the insert; on failure the row is inserted with the icon field
     * unchanged.
     */
    private static void loadIconAsync(Context context, H5GameCloudModel gameModel, H5App entity) {
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        com.bumptech.glide.Glide.with(context).asBitmap().load(gameModel.getH5_icon()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition){
                resource.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] toBinary = bos.toByteArray();
                String base64IconStr = Base64.encodeToString(toBinary, Base64.DEFAULT);
                entity.setIcon(base64IconStr);
                H5AppDao.getInstance(context).addH5App(entity);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                H5AppDao.getInstance(context).addH5App(entity);
                Log.d(TAG, "Glide Load Icon failed");
            }
        });
    }


    private static long dayStartMillis(){
        // Local midnight of the current day in the default time zone, DST included.
        return TimeUtils.startOfToday();
    }

    /**
     * An empty package name returns false without touching the DAO; otherwise the span goes to
     * updatePlayedTime and its result is returned.
     */
    public static boolean hasPlayedBetween(Context context,String pkgName,long startTime,long endTime){
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        return H5AppDao.getInstance(context.getApplicationContext()).updatePlayedTime(pkgName, startTime, endTime);
    }

    public static void saveApp(AppModel appModel,Context context) {
        H5App entity = toDbEntity(appModel);
        if(entity != null) {
            H5AppDao.getInstance(context.getApplicationContext()).addH5App(entity);
        }
    }

    /**
     * Gives the model the highest sort value now in the DAO and the current time as its last use;
     * only the in-memory model changes, and nothing is written here.
     */
    public static void refreshSortValue(Context context,AppModel appModel){
        int maxSort = H5AppDao.getInstance(context.getApplicationContext()).getMaxSortValue();
        appModel.setSortValue(maxSort);
        appModel.setLastTimeUsed(System.currentTimeMillis());
        Log.d(TAG,"update H5 App sort in memory,sort:" + maxSort + ",lastTimeUsed:" + appModel.getLastTimeUsed());
    }
}
