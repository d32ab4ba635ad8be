package app.blur;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "jp.wasabeef.blurry";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 71;
    public static final String VERSION_NAME = "2.0.3";
}
