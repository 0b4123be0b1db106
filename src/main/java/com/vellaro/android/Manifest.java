package com.vellaro.android;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission names from the app manifest. This file is generated, so edit the manifest
     * instead.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.vellaro.android.permission.MAPS_RECEIVE";
    }
}
