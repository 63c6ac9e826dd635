// Stand-in for the NetEase IM SDK's Team: a team by its id.
package com.netease.nimlib.sdk.team.model;

public class Team {
    private final String id;

    public Team(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
