package com.briterio.fullmap;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int ico_locate_new = 0x7f08014e;

    public static final int img_marker_friend = 0x7f08021b;

    private drawable() {}
  }

  public static final class id {
    public static final int bg = 0x7f0a008a;

    public static final int bodyScrollView = 0x7f0a0092;

    public static final int bottomBarrier = 0x7f0a0094;

    public static final int bottomMapBarrier = 0x7f0a0095;

    public static final int btnAddPin = 0x7f0a00a2;

    public static final int btnClose = 0x7f0a00a5;

    public static final int btnDeleteContainer = 0x7f0a00a7;

    public static final int btnDeleteTxt = 0x7f0a00a8;

    public static final int btnLocateMe = 0x7f0a00af;

    public static final int btnRenameContainer = 0x7f0a00bc;

    public static final int btnRenameTxt = 0x7f0a00bd;

    public static final int btnShare = 0x7f0a00c3;

    public static final int btn_advanced_filter = 0x7f0a00d0;

    public static final int btn_favorite = 0x7f0a00d6;

    public static final int btn_show_as_list = 0x7f0a00e4;

    public static final int editInput = 0x7f0a0159;

    public static final int filterText = 0x7f0a01b4;

    public static final int filterView = 0x7f0a01b5;

    public static final int fragment_container = 0x7f0a01cc;

    public static final int guidelineBottom = 0x7f0a01da;

    public static final int guidelineStart = 0x7f0a01dc;

    public static final int guidelineTop = 0x7f0a01dd;

    public static final int imgImage = 0x7f0a020e;

    public static final int img_container = 0x7f0a0225;

    public static final int img_poi = 0x7f0a022c;

    public static final int includeUserPoiView = 0x7f0a0231;

    public static final int include_poiview = 0x7f0a0233;

    public static final int listview = 0x7f0a0264;

    public static final int mapFloorContainer = 0x7f0a026b;

    public static final int map_fragment = 0x7f0a026c;

    public static final int poi_btn_more = 0x7f0a0311;

    public static final int poi_container = 0x7f0a0312;

    public static final int poi_content_container = 0x7f0a0313;

    public static final int poi_view = 0x7f0a0314;

    public static final int radioGroup = 0x7f0a0323;

    public static final int radioHeatMap = 0x7f0a0324;

    public static final int radioMap = 0x7f0a0325;

    public static final int recyclerview = 0x7f0a032a;

    public static final int separator = 0x7f0a0361;

    public static final int tagsFlowLayout = 0x7f0a03b3;

    public static final int toolbar = 0x7f0a03da;

    public static final int txtBody = 0x7f0a03ef;

    public static final int txtName = 0x7f0a0406;

    public static final int txtSubtitle = 0x7f0a0413;

    public static final int txtTitle = 0x7f0a0415;

    public static final int txt_body = 0x7f0a041c;

    public static final int txt_capacity = 0x7f0a041d;

    public static final int txt_container = 0x7f0a041e;

    public static final int txt_name = 0x7f0a0426;

    public static final int user_poi_view = 0x7f0a0434;

    public static final int webviewDetail = 0x7f0a0453;

    private id() {}
  }

  public static final class raw {
    public static final int googlemaps_style = 0x7f120002;

    private raw() {}
  }

  public static final class string {
    public static final int crowdConnectedSurface = 0x7f130149;

    public static final int limitMapToBounds = 0x7f13026d;

    private string() {}
  }

  public static final class layout {
    public static final int fullmap_activity = 0x7f0d0078;

    public static final int fullmap_fragment = 0x7f0d0079;

    public static final int fullmap_fragment_dialog_rename_poi = 0x7f0d007a;

    public static final int fullmap_fragment_include_poiview = 0x7f0d007b;

    public static final int fullmap_fragment_include_userpoiview = 0x7f0d007c;

    public static final int fullmap_include_addpoi = 0x7f0d007d;

    public static final int fullmap_li_addpoi = 0x7f0d007e;

    public static final int mapfloor_filter = 0x7f0d0098;

    private layout() {}
  }

  public static final class style {
    public static final int overlay_livelocation_subtitle = 0x7f1405bd;

    private style() {}
  }
}
