package com.briterio.selectedition;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int btnSelectEdition = 2131361986;
        public static final int container = 2131362068;
        public static final int editionsRecyclerView = 2131362140;
        public static final int imageContainer = 2131362301;
        public static final int imgAppIcon = 2131362305;
        public static final int scrollView = 2131362631;
        public static final int txtDescription = 2131362807;
        public static final int txtError = 2131362811;
        public static final int txtName = 2131362822;
        public static final int txtTitle = 2131362837;

        private id() {
        }
    }

    public static final class layout {
        public static final int selectedition_btn_featuretoggle = 2131558677;
        public static final int selectedition_intake_activity = 2131558678;
        public static final int selectedition_intake_fragment = 2131558679;
        public static final int selectedition_intake_li_edition = 2131558680;

        private layout() {
        }
    }
}
