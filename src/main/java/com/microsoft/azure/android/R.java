package com.microsoft.azure.android;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int dummyString = 2131820704;

        private string() {
        }
    }
}
