package cn.egame.terminal.usersdk.core;

/**
 * Stand-in for the Egame account SDK's static state.
 */
public class SdkState {
    public static boolean floatWindowEnabled = true;
    public static boolean guideEnabled = true;
    public static boolean giftEnabled = true;
    public static boolean bbsEnabled = true;
    /** The account center's page on show; never null. */
    public static String currentView = "";
    public static String accessToken;
}
