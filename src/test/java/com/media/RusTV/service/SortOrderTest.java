/*
 * Checks the ordering helpers: NaturalOrderComparator compares digit runs by their value,
 * ChannelComparator2 sorts channels by number, and AppUtils.toChannelOrder maps a stored sort
 * index to a DayRange order.
 */
package com.media.RusTV.service;

import static org.junit.Assert.assertEquals;

import com.media.RusTV.AppUtils;
import com.media.RusTV.DayRange;
import com.media.RusTV.utils.NaturalOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortOrderTest {

    @Test
    public void naturalOrderComparesNumberRunsByValue() {
        // Plain string order would put ch10 and ch100 before ch9. By value 9 < 10 < 100, and ab
        // comes first because a precedes c.
        List<String> keys = new ArrayList<>(Arrays.asList("ch10", "ch9", "ch100", "ab"));
        Collections.sort(keys, new NaturalOrderComparator());
        assertEquals(Arrays.asList("ab", "ch9", "ch10", "ch100"), keys);
    }

    @Test
    public void naturalOrderIgnoresTheLengthOfTheRest() {
        NaturalOrderComparator comparator = new NaturalOrderComparator();
        // 10 beats 9 at the first run that differs, so the longer tail of the other string never
        // comes into play.
        assertEquals(1, Integer.signum(comparator.compare("ab10x", "ab9yyyy")));
        // After the shared a, the digit 1 sorts before the letter b.
        assertEquals(-1, Integer.signum(comparator.compare("a1", "ab")));
    }

    @Test
    public void allChannelsAreSortedByNumber() {
        List<Channel> channels = new ArrayList<>();
        for (int number : new int[]{12, 3, 7}) {
            // Each channel has only its number set, yet the sort comes out 3, 7, 12.
            Channel channel = new Channel();
            channel.setNumber(number);
            channels.add(channel);
        }
        Collections.sort(channels, new ChannelComparator2(new ChannelRepository()));
        assertEquals(3, channels.get(0).getNumber());
        assertEquals(7, channels.get(1).getNumber());
        assertEquals(12, channels.get(2).getNumber());
    }

    @Test
    public void storedSortIndexMapsToTheChannelOrder() {
        assertEquals(DayRange.NO_ORDER, AppUtils.toChannelOrder(0));
        assertEquals(DayRange.ORDER_BY_BEGIN_ASC, AppUtils.toChannelOrder(1));
        assertEquals(DayRange.ORDER_BY_BEGIN_DESC, AppUtils.toChannelOrder(2));
        assertEquals(DayRange.ORDER_BY_CHANNEL_NAME_ASC, AppUtils.toChannelOrder(3));
        assertEquals(DayRange.ORDER_BY_CHANNEL_NAME_DESC, AppUtils.toChannelOrder(4));
        // Indexes 0 to 4 map in order, and -1 falls back to NO_ORDER just as 0 does.
        assertEquals(DayRange.NO_ORDER, AppUtils.toChannelOrder(-1));
    }
}
