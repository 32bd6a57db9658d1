/*
 * Holds a picked year, month, day and timestamp. All start at 0, and isComplete is true only when
 * all four are nonzero.
 */
package com.media.RusTV;

class DateSelection {
    public int year;
    public int month;
    public int day;
    public long timestamp;
    
    final ChannelsActivity activity;
    
    public DateSelection(ChannelsActivity activity) {
        this.activity = activity;
        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.timestamp = 0L;
    }
    
    public boolean isComplete() {
        return this.year != 0 && this.month != 0 && this.day != 0 && this.timestamp != 0L;
    }
}
