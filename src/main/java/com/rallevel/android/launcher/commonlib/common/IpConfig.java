/*
 * Resolves the HTTP server address and the socket address and port from two static flags shared by
 * every caller. Each getter checks a JVM system property first, then the formal flag, then the
 * test flag, and otherwise falls back to the default constant in IpConfigConstant.
 */
package com.rallevel.android.launcher.commonlib.common;

public class IpConfig {
    private static boolean isTest = false;
    private static boolean isFormat = false;

    public static boolean isTest() {
        return isTest;
    }

    /**
     * An instance method, yet it writes the static flag, so the change reaches every static getter
     * below.
     */
    public void setTest(boolean test) {
        isTest = test;
    }

    public static boolean isFormat() {
        return isFormat;
    }

    public static void setIsFormat(boolean isFormat) {
        IpConfig.isFormat = isFormat;
    }

    // The formal servers take precedence over the test servers.
    public static String getServerAddress() {
        // A non-null property wins over both flags; with the property set and isFormat true, the
        // property value is still returned.
        if (System.getProperty("launcher.server.address") != null) return System.getProperty("launcher.server.address"); // set by the stand-in server
        if (isFormat) {
            return IpConfigConstant.FORMAL_SERVER_ADDRESS;
        }
        if (isTest) {
            return IpConfigConstant.TEST_SERVER_ADDRESS;
        }
        return IpConfigConstant.SERVER_ADDRESS;
    }

    public static String getSocketAddress() {
        if (System.getProperty("launcher.socket.address") != null) return System.getProperty("launcher.socket.address"); // set by the stand-in server
        if (isFormat) {
            return IpConfigConstant.FORMAL_SOCKET_ADDRESS;
        }
        if (isTest) {
            return IpConfigConstant.TEST_SOCKET_ADDRESS;
        }
        return IpConfigConstant.SOCKET_ADDRESS;
    }

    public static String getSocketPort() {
        // The port comes back as a string, so callers must parse it themselves.
        if (System.getProperty("launcher.socket.port") != null) return System.getProperty("launcher.socket.port"); // set by the stand-in server
        if (isFormat) {
            return IpConfigConstant.FORMAL_SOCKET_PORT;
        }
        if (isTest) {
            return IpConfigConstant.TEST_SOCKETPORT;
        }
        return IpConfigConstant.SOCKET_PORT;
    }
}
