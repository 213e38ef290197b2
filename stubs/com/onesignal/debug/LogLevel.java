// Stand-in for OneSignal, a push service that works only with its maker's servers: how much the
// SDK logs.
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
