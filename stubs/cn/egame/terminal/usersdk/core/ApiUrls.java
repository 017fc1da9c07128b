package cn.egame.terminal.usersdk.core;

/**
 * Stand-in for the Egame account SDK's server addresses: the base is the system property
 * egame.api.base, this machine by default.
 */
public class ApiUrls {

    public static String getUploadPortraitUrl() {
        return System.getProperty("egame.api.base", "http://localhost:8080") + "/user/portrait/upload";
    }
}
