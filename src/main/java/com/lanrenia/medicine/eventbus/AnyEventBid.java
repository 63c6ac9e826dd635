package com.lanrenia.medicine.eventbus;

/**
 * The keyword searched on the bid screen, for the tabs that list its results.
 */
public class AnyEventBid {
    private final String query;

    public AnyEventBid(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
