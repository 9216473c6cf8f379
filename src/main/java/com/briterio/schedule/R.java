package com.briterio.schedule;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int horizontal_schedule_stage_title_height = 2131165380;
        public static final int horizontal_schedule_stagehost_height = 2131165381;
        public static final int horizontal_schedule_timeline_height = 2131165382;
        public static final int horizontal_schedule_timeline_height_today = 2131165383;
        public static final int schedule_height_scale = 2131166032;
        public static final int schedule_horizontal_width_scale = 2131166033;
        public static final int schedule_padding_top_horizontal = 2131166034;
        public static final int schedule_padding_top_vertical = 2131166035;
        public static final int schedule_stage_height = 2131166036;
        public static final int schedule_stage_width = 2131166037;

        private dimen() {
        }
    }

    public static final class id {
        public static final int artistview = 2131361908;
        public static final int bg_container = 2131361935;
        public static final int btnZoomInOut = 2131361995;
        public static final int btn_favorite = 2131362006;
        public static final int btn_show_as_list = 2131362020;
        public static final int btn_show_as_schedule = 2131362021;
        public static final int content_container = 2131362074;
        public static final int dayselector = 2131362093;
        public static final int emptyBody = 2131362143;
        public static final int emptyTitle = 2131362146;
        public static final int empty_body = 2131362148;
        public static final int empty_container = 2131362149;
        public static final int empty_title = 2131362150;
        public static final int hourList = 2131362291;
        public static final int imgStageHost = 2131362331;
        public static final int img_artist = 2131362337;
        public static final int indicator = 2131362358;
        public static final int lineup_view = 2131362399;
        public static final int nowLine = 2131362528;
        public static final int schedule = 2131362624;
        public static final int scheduleLayout = 2131362625;
        public static final int schedule_list_container = 2131362626;
        public static final int sponsorBannerView = 2131362693;
        public static final int stageList = 2131362704;
        public static final int toolbar = 2131362778;
        public static final int toolbarContent = 2131362779;
        public static final int txtTitle = 2131362837;
        public static final int txt_info = 2131362852;
        public static final int txt_stage = 2131362858;
        public static final int txt_title = 2131362860;
        public static final int txt_toolbar_title = 2131362861;
        public static final int view_container = 2131362880;

        private id() {
        }
    }

    public static final class layout {
        public static final int schedule_fragment_schedule = 2131558659;
        public static final int schedule_include_schedulelayout = 2131558660;
        public static final int schedule_list_day_fragment = 2131558661;
        public static final int schedule_list_fragment = 2131558662;
        public static final int schedule_list_li_performance = 2131558663;
        public static final int schedule_list_li_sectionheader = 2131558664;
        public static final int schedule_view_performance_horizontal = 2131558665;
        public static final int schedule_view_performance_vertical = 2131558666;
        public static final int schedule_view_stage_horizontal = 2131558667;
        public static final int schedule_view_stage_vertical = 2131558668;
        public static final int schedule_view_stagehost_horizontal = 2131558669;
        public static final int schedule_view_timeslot = 2131558670;

        private layout() {
        }
    }

    public static final class menu {
        public static final int schedule_menu_open_as_grid = 2131689477;
        public static final int schedule_menu_open_as_list = 2131689478;

        private menu() {
        }
    }

    public static final class string {
        public static final int scheduleScale = 2131952527;

        private string() {
        }
    }
}
