/*
 * Plain mutable record of five long and twelve string fields, with no methods or validation, so
 * callers read and write the public fields directly.
 */
package com.zalvetro.wallpaperhd;

public class Profile {
    /**
     * Long fields start at 0 until assigned.
     */
    public long acquired;
    public long ajitesh;
    public long liaison;
    public long rocker;
    public long salad;
    /**
     * String fields start as null until assigned.
     */
    public String dementia;
    public String indivar;
    public String jalil;
    public String tamiflu;
    public String thirds11;
    public String thirds12;
    public String thirds21;
    public String thirds22;
    public String thirds31;
    public String thirds32;
    public String thirds41;
    public String thirds42;
}
