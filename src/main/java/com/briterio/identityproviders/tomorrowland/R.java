package com.briterio.identityproviders.tomorrowland;

/**
 * Application-specific resources.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int btnForgotPassword = 0x7f0a00ac;

        public static final int btnRegister = 0x7f0a00bb;

        public static final int btnSignIn = 0x7f0a00c5;

        public static final int btnSignInText = 0x7f0a00c6;

        public static final int btnSkip = 0x7f0a00c7;

        public static final int container = 0x7f0a0114;

        public static final int guidelineBottom = 0x7f0a01da;

        public static final int guidelineEnd = 0x7f0a01db;

        public static final int guidelineStart = 0x7f0a01dc;

        public static final int guidelineTop = 0x7f0a01dd;

        public static final int txtBody = 0x7f0a03ef;

        public static final int txtTitle = 0x7f0a0415;

        public static final int formFieldEmail = 0x7f0a01ca;

        public static final int formFieldPassword = 0x7f0a01cb;

        public static final int textInputEmail = 0x7f0a03e0;

        public static final int textInputPassword = 0x7f0a03e1;

        private id() {
        }
    }

    public static final class layout {
        public static final int tml_intake_activity = 0x7f0d0134;

        public static final int tml_intake_fragment = 0x7f0d0135;

        public static final int cognito_intake_activity = 0x7f0d0040;

        public static final int cognito_intro_fragment = 0x7f0d0041;

        private layout() {
        }
    }

    public static final class string {
        public static final int cognitoRegion = 0x7f130123;

        public static final int cognitoUserPoolAppClientId = 0x7f130125;

        public static final int cognitoUserPoolId = 0x7f130127;

        public static final int cognitoUserPoolAppClientSecret = 0x7f130126;


        private string() {
        }
    }
}
