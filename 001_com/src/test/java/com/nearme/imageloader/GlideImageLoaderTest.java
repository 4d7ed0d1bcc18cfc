package com.nearme.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import com.nearme.imageloader.util.NetworkTypeUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** The app's ImageLoader service, found through the router as the generated init registers it, shows an image served over HTTP or read from a file. */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void loadsServedImageIntoView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) { png.writeTo(out); }
        });
        server.start();
        try {
            ImageView view = new ImageView(app);
            view.setLayoutParams(new ViewGroup.LayoutParams(8, 6));
            view.layout(0, 0, 8, 6);
            ComponentManager.getInstance().getImageLoader().loadAndShowImage(
                    "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/a.png", view, null);
            for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(view.getDrawable());
            assertEquals(8, view.getDrawable().getIntrinsicWidth());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadsAFileIntoView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        File file = new File(app.getFilesDir(), "cover.png");
        ImageIO.write(new BufferedImage(5, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(5, 4));
        view.layout(0, 0, 5, 4);
        ComponentManager.getInstance().getImageLoader().loadAndShowImage(file.getAbsolutePath(), view, null);
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        assertEquals(5, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topCornerRadiiRoundOnlyTheTopCorners() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        File file = new File(app.getFilesDir(), "banner.png");
        BufferedImage red = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                red.setRGB(x, y, 0xFF0000);
            }
        }
        ImageIO.write(red, "png", file);
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        view.layout(0, 0, 40, 40);
        CornerConfig corners = new CornerTransform.Builder(10).setStyle(CornerTransform.STYLE_TOP).build()
                .toCornerConfig(app.getResources().getDisplayMetrics().density);
        ComponentManager.getInstance().getImageLoader().loadAndShowImage(file.getAbsolutePath(), view,
                new LoadOptions.LoadOptionsBuilder().setCornerConfig(corners).build());
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(0, Color.alpha(shown.getPixel(39, 0)));
        assertEquals(Color.RED, shown.getPixel(0, 39));
        assertEquals(Color.RED, shown.getPixel(39, 39));
    }

    @Test
    public void lteCountsAs4g() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkTypeUtil.TYPE_4G, NetworkTypeUtil.getNetworkType(app));
    }
}
