package cn.com.dorrotor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.com.dorrotor";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.7.8";
    public static final int VERSION_CODE = 22;
}
