package com.briterio.gamification;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_launcher_alpha = 0x7f080135;

    private drawable() {}
  }

  public static final class id {
    public static final int action_camera = 0x7f0a004f;

    public static final int badgeDetailContainer = 0x7f0a0080;

    public static final int container = 0x7f0a0114;

    public static final int descriptionWebView = 0x7f0a0136;

    public static final int fillSpace = 0x7f0a01ae;

    public static final int groupEmptyView = 0x7f0a01d6;

    public static final int guidelineBottom = 0x7f0a01da;

    public static final int guidelineEnd = 0x7f0a01db;

    public static final int guidelineStart = 0x7f0a01dc;

    public static final int guidelineTop = 0x7f0a01dd;

    public static final int imgEmpty = 0x7f0a020b;

    public static final int imgNotificationBody = 0x7f0a0211;

    public static final int imgNotificationTitle = 0x7f0a0212;

    public static final int imgThumb = 0x7f0a021c;

    public static final int listview = 0x7f0a0264;

    public static final int loader = 0x7f0a0265;

    public static final int loaderBackground = 0x7f0a0266;

    public static final int loaderGroup = 0x7f0a0267;

    public static final int parentContainer = 0x7f0a0300;

    public static final int sponsorBannerView = 0x7f0a0385;

    public static final int toolbar = 0x7f0a03da;

    public static final int txtBadgeDescription = 0x7f0a03ec;

    public static final int txtCompleted = 0x7f0a03f1;

    public static final int txtDescription = 0x7f0a03f7;

    public static final int txtEmptyDescription = 0x7f0a03f9;

    public static final int txtEmptyTitle = 0x7f0a03fa;

    public static final int txtNotificationBody = 0x7f0a0407;

    public static final int txtNotificationTitle = 0x7f0a0408;

    public static final int txtTitle = 0x7f0a0415;

    public static final int txt_toolbar_title = 0x7f0a042d;
    private id() {}
  }

  public static final class layout {
    public static final int custom_snackbar = 0x7f0d0046;

    public static final int gamification_badge_detail = 0x7f0d007f;

    public static final int gamification_badge_fragment_overview = 0x7f0d0080;

    public static final int gamification_li_badge = 0x7f0d0081;

    private layout() {}
  }

  public static final class menu {
    public static final int gamification_scan_button_menu = 0x7f0f0004;

    private menu() {}
  }
}
