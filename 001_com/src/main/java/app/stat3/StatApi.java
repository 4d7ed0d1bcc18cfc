/*
 * Declares the statistics operations: reporting events, attaching page stats to an object, and
 * reading or writing the previous page id and the stat map carried in an Intent or Bundle.
 */
package app.stat3;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public interface StatApi {

    void reportEvent(String category, String event, Map<String, String> values);

    String getPrePageId(Intent intent, Bundle bundle);

    String getPrePageIdFromIntent(Intent intent);

    String attachPageStat(Object object, String prePageId, Map<String, String> values, Map<String, String> extraParams);

    String getPageKey(Object object);

    String getPageKeyFromIntent(Intent intent, Bundle bundle);

    Map<String, String> getStatData(Intent intent, Bundle bundle);

    Map<String, String> getStatDataFromIntent(Intent intent);

    void setPrePageId(Object object, Intent intent, String prePageId);

}
