package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.cardlib.R;
import com.nearme.cardlib.biz.booking.manager.BookingManager;
import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A bookable app's row: its book button books the app through the manager and the row shows it booked. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalBookItemViewTest {

    @Test
    public void bookButtonBooksTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        ResourceDto resource = new ResourceDto();
        resource.setPkgName("com.example.upcoming");
        resource.setCatName("Puzzle");
        ResourceBookingDto booking = new ResourceBookingDto();
        booking.setResource(resource);
        booking.setBookingCount(7);
        final List<Map<String, String>> stats = new ArrayList<>();
        BookingManager manager = new BookingManager();

        HorizontalBookItemView row = new HorizontalBookItemView(app);
        row.bindData(booking, manager, stats::add);

        assertEquals(View.VISIBLE, row.bookBtnTxt.getVisibility());
        assertEquals(View.GONE, row.btnDownload.getVisibility());
        assertEquals(app.getString(R.string.appointment), String.valueOf(row.bookBtnTxt.getText()));
        assertEquals(app.getString(R.string.appoint_num, 7), String.valueOf(row.appAppointNum.getText()));

        row.bookBtnTxt.performClick();

        assertEquals(1, stats.size());
        assertEquals(1, manager.getBookingState(booking).status);
        assertEquals(app.getString(R.string.appointed), String.valueOf(row.bookBtnTxt.getText()));
        assertEquals(app.getString(R.string.appoint_num, 8), String.valueOf(row.appAppointNum.getText()));
    }
}
