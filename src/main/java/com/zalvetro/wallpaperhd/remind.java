package com.zalvetro.wallpaperhd;

public class remind {
    public remind(){}

    public hopefully facial;
    public long cairns;
}
