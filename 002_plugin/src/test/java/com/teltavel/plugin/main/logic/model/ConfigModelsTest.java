/*
 * Checks that Gson maps each config model's JSON keys onto its differently named fields. It also
 * checks that GiftCodeData survives a Parcel round trip and that its equality ignores the code.
 */
package com.teltavel.plugin.main.logic.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Config data read with Gson, and GiftCodeData through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ConfigModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void jsonKeysFillTheirFields() {
        // Each JSON key differs from its field name, so a broken mapping leaves the default value
        // and the assertion fails.
        AccConfig acc = gson.fromJson("{\"welt\":true,\"max_rate_before_unlock\":4,\"retard_rate\":0.5,\"speed_mode\":\"bar\"}", AccConfig.class);
        assertTrue(acc.iconWelt);
        assertEquals(4, acc.accScaleMax);
        assertEquals(0.5f, acc.decelerationScale, 0f);
        assertEquals("bar", acc.accControlUIType);
        // content_area is a nested object read into strategyArea, and its text key fills
        // StrategyAreaName.
        PluginConfig plugin = gson.fromJson("{\"libao_setting\":true,\"content_area\":{\"on_off\":true,\"text\":\"攻略\"}}", PluginConfig.class);
        assertTrue(plugin.openGiftCode);
        assertEquals("攻略", plugin.strategyArea.StrategyAreaName);
        assertTrue(gson.fromJson("{\"ghassist_install\":true}", NotificationConfig.class).ghzsAppInstallNotification);
        // Items in function_list map intent to jumpType and last_time to operatingTime.
        NewsFeedConfig feed = gson.fromJson("{\"article_list\":true,\"function_list\":[{\"intent\":\"web\",\"last_time\":9}]}", NewsFeedConfig.class);
        assertEquals("web", feed.topicList.get(0).jumpType);
        assertEquals(9, feed.topicList.get(0).operatingTime);
        assertEquals("u", gson.fromJson("{\"plugin_update_url\":\"u\"}", OtherApi.class).pluginAppDigestUrl);
        PluginAppDigest digest = gson.fromJson("{\"apk\":[{\"package\":\"p\",\"force\":true}]}", PluginAppDigest.class);
        assertEquals("p", digest.apkDigestList.get(0).packageName);
        assertEquals("2", gson.fromJson("{\"nb_version\":\"2\"}", NbZipInfo.class).version);
        // priority is read as a Long, so the expected value is boxed to compare equal.
        assertEquals(Long.valueOf(3), gson.fromJson("{\"priority\":3,\"_id\":\"x\"}", ArticleDigestData.class).mPriority);
        assertEquals("B", gson.fromJson("{\"answer\":\"B\"}", KnowledgeContestAnswer.class).answer);
        // mod holds a list of ModDTO, and enable_state keeps its JSON name as the field name.
        ModConfig mods = gson.fromJson("{\"mod\":[{\"number\":\"7\",\"type\":\"add\",\"enable_state\":true}]}", ModConfig.class);
        assertTrue(mods.mod.get(0).enable_state);
        PackConfig pack = gson.fromJson("{\"showModUI\":true,\"gameGuild\":{\"name\":\"g\"}}", PackConfig.class);
        assertTrue(pack.showModUI);
        assertEquals("g", pack.gameGuild.name);
    }

    @Test
    public void giftCodeGoesThroughAParcelAndIsEqualByIdNameAndSpan() {
        GiftCodeData gift = gson.fromJson("{\"_id\":\"1\",\"name\":\"礼包\",\"icon\":\"i\",\"publish\":5,\"code\":\"C\","
                + "\"span\":{\"start\":10,\"end\":20}}", GiftCodeData.class);
        // Write, rewind to 0, then read: without setDataPosition the creator would start reading
        // at the end of the data.
        Parcel parcel = Parcel.obtain();
        gift.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GiftCodeData copy = GiftCodeData.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy is made, since the creator reads from it.
        parcel.recycle();
        // Matching toString output shows that every printed field survived the round trip.
        assertEquals(gift.toString(), copy.toString());
        assertEquals(gift, copy);
        assertEquals(gift.hashCode(), copy.hashCode());

        // Changing the code keeps the two equal, so the code takes no part in equality.
        copy.mCode = "other";
        assertEquals(gift, copy);
        // Changing the span's end time breaks equality, so the span is compared by value.
        copy.span.mEndTime = 21;
        assertNotEquals(gift, copy);
        // equals(null) gives false rather than throwing.
        assertFalse(gift.span.equals(null));
    }
}
