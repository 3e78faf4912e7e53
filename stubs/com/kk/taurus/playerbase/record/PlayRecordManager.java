// Stand-in for playerbase's PlayRecordManager: keeps the play record settings.
package com.kk.taurus.playerbase.record;

public class PlayRecordManager {
    private static RecordConfig config;

    public static void setRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public static class RecordConfig {
        final int maxRecordCount;

        RecordConfig(int maxRecordCount) {
            this.maxRecordCount = maxRecordCount;
        }

        public static class Builder {
            private int maxRecordCount = 200;

            public Builder setMaxRecordCount(int maxRecordCount) {
                this.maxRecordCount = maxRecordCount;
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(maxRecordCount);
            }
        }
    }
}
