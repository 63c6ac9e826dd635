// Stand-in for the NetEase IM SDK's TeamService: the members of each team, in memory. The
// platform's server keeps the teams' lists and limits; here a team is known once someone joins.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TeamService {
    private static final Map<String, Set<String>> members = new HashMap<>();

    /** Joins the logged-in account: 1000 when none is, 809 when it is in the team already. */
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            return new InvocationFuture<>(1000, null);
        }
        boolean added = members.computeIfAbsent(tid, t -> new HashSet<>()).add(account);
        return new InvocationFuture<>(added ? 200 : 809, new Team(tid));
    }
}
