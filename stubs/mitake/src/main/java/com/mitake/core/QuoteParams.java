// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core;

public final class QuoteParams {
    public static final class QuoteConstants {
        public static final class Period {
            public static final int MIN1 = 1;
            public static final int MIN5 = 5;
            public static final int MIN15 = 15;
            public static final int MIN30 = 30;
            public static final int MIN60 = 60;
            public static final int DAY = 101;
            public static final int WEEK = 102;
            public static final int MONTH = 103;

            private Period() {
            }
        }

        private QuoteConstants() {
        }
    }

    private QuoteParams() {
    }
}
