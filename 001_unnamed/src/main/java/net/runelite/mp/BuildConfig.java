package net.runelite.mp;

public final class BuildConfig {
  public static final String APPLICATION_ID = "net.runelite.mp";

  public static final String BUILD_TYPE = "protectedRelease";

  public static final boolean DEBUG = false;

  public static final String EXPECTED_SIGNING_SHA256 = "";

  public static final String UPDATE_MANIFEST_URL =
      "https://dl.game-updates.example/android/latest.json";

  public static final int VERSION_CODE = 1012049;

  public static final String VERSION_NAME = "1.12.49";
}
