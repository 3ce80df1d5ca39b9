/*
 * Holds three sets of endpoints, formal, default and test, each with an HTTP server address, a
 * socket host and a socket port kept as strings.
 */
package com.rallevel.android.launcher.commonlib.common;

/**
 * IpConfig chooses among these by its flags.
 */
public class IpConfigConstant {
    /**
     * Server addresses carry scheme and port, while socket addresses are bare hosts paired with
     * separate port strings.
     */
    public static final String FORMAL_SERVER_ADDRESS = "http://api.backend.example:8888";
    public static final String FORMAL_SOCKET_ADDRESS = "events.backend.example";
    public static final String FORMAL_SOCKET_PORT = "9999";
    public static final String SERVER_ADDRESS = "http://203.0.113.10:8888";
    public static final String SOCKET_ADDRESS = "203.0.113.11";
    public static final String SOCKET_PORT = "9999";
    public static final String TEST_SERVER_ADDRESS = "http://192.168.88.98:8888";
    public static final String TEST_SOCKETPORT = "9999";
    public static final String TEST_SOCKET_ADDRESS = "192.168.88.98";
}
