// Stand-in for the Agora RTC engine's constants (see RtcEngine): the log levels the code picks.
package io.agora.rtc;

public class Constants {
    public enum LogLevel {
        LOG_LEVEL_NONE(0), LOG_LEVEL_INFO(1), LOG_LEVEL_WARN(2), LOG_LEVEL_ERROR(4), LOG_LEVEL_FATAL(8);

        private final int value;

        LogLevel(int value) { this.value = value; }

        public static int getValue(LogLevel level) { return level.value; }
    }
}
