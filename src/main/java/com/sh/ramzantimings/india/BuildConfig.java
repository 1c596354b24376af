package com.sh.ramzantimings.india;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
