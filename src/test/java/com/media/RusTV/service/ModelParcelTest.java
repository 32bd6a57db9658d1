package com.media.RusTV.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelParcelTest {

    private static <T extends Parcelable> T roundTrip(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void channelParcelsThroughItsCreator() {
        Channel channel = new Channel();
        channel.setChannelId(42);
        channel.setNowPlaying("News");
        channel.setNumber(7);
        channel.setStreamUrl("http://localhost/stream");
        channel.setHasArchive(true);
        channel.setFavorite(true);
        channel.getUrls().add("http://localhost/alt");
        channel.getQualities().add(new QualityTV("1", "HD"));

        Channel copy = roundTrip(channel, Channel.CREATOR);

        assertEquals(42, copy.getChannelId());
        assertEquals("News", copy.getNowPlaying());
        assertEquals(7, copy.getNumber());
        assertEquals("http://localhost/stream", copy.getStreamUrl());
        assertTrue(copy.isHasArchive());
        assertTrue(copy.isFavorite());
        assertEquals("http://localhost/alt", copy.getUrls().get(0));
        assertEquals(1, copy.getQualities().size());
    }

    @Test
    public void programmeParcelsThroughItsCreator() {
        Program program = new Program();
        program.setTitle("Film");
        program.setSubtitle("Drama");
        program.setStart(1000);
        program.setEnd(4600);
        program.setNotifyTime(900L);

        Program copy = roundTrip(program, Program.CREATOR);

        assertEquals("Film", copy.getTitle());
        assertEquals("Drama", copy.getSubtitle());
        assertEquals(1000, copy.getStart());
        assertEquals(4600, copy.getEnd());
        assertEquals(900L, copy.getNotifyTime());
    }

    @Test
    public void filmParcelsThroughItsCreator() {
        Video video = new Video();
        video.setWatched(true);
        video.markFavorite();

        Video copy = roundTrip(video, Video.CREATOR);

        assertTrue(copy.getWatched());
        assertTrue(copy.isFavorite());
        assertEquals(video.getTitle(), copy.getTitle());
        assertEquals(video.getDuration(), copy.getDuration());
    }
}
