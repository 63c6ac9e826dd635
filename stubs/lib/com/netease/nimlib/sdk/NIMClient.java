// Stand-in for the NetEase IM SDK's NIMClient: there is no IM server here, so each service keeps
// its state (login, messages, teams) in memory, shared by every account in this process.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service) {
        return service.cast(services.computeIfAbsent(service, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }));
    }
}
