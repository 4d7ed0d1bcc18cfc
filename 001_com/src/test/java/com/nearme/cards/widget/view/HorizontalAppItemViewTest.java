package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.nearme.card.R;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.DownloadStatus;
import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The horizontal app item shows its app's download state on the button and the progress bar. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalAppItemViewTest {

    @Test
    public void showsDownloadProgressThenInstalledState() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        HorizontalAppItemView item = new HorizontalAppItemView(app);
        AppItemInfo info = new AppItemInfo();
        info.packageName = "com.example.game";
        info.status = DownloadStatus.STARTED.getIndex();
        info.progress = 40f;

        item.refreshDownloadStatus(info);

        ExchangeColorTextView label = item.btMultiFunc.findViewById(R.id.tv_hint);
        assertEquals("40%", String.valueOf(label.getText()));
        assertEquals(View.VISIBLE, item.findViewById(R.id.v_progress).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.ll_size_area).getVisibility());

        info.status = DownloadStatus.INSTALLED.getIndex();
        item.refreshDownloadStatus(info);

        assertEquals(app.getString(R.string.card_btn_open), String.valueOf(label.getText()));
        assertEquals(View.GONE, item.findViewById(R.id.v_progress).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_size_area).getVisibility());
    }
}
