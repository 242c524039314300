package net.gallanor.offline.pengaturan;

/** Settings fixed when the app is built: layout direction, links and ad unit ids. */
public class SettingsClasse {
    /** When true every screen is laid out right to left. */
    public static final boolean supportRTL = false;
    public static final String more_apps_link = "https://play.google.com/store/apps/dev?id=0000000000000000000";
    public static final String contactMail = "kontak@gallanor.net";
    public static final String privacy_policy_url = "https://gallanor.net/privacy-policy";
    public static final String admBanner = "ca-app-pub-0000000000000000/0000000004";
    public static final String fbBanner = "000000000000000_000000000000000";
}
