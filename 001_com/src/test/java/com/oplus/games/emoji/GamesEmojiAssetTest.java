package com.oplus.games.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji list that the explore start reads from the games_emoji asset, one emoji a line. */
@RunWith(RobolectricTestRunner.class)
public class GamesEmojiAssetTest {

    @Test
    public void theProviderHoldsTheAssetsEmojiInFileOrder() {
        Application app = RuntimeEnvironment.getApplication();
        EmojiProvider provider = new EmojiProvider(app);
        assertEquals(1, provider.getCategories().length);
        assertEquals(6, provider.getCategories()[0].getEmojis().length);
        assertEquals("\uD83D\uDE00", provider.getCategories()[0].getEmojis()[0].getUnicode());
    }
}
