// Stand-in for Play services' ConnectionResult (not rebuilt here): the one code the app reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
