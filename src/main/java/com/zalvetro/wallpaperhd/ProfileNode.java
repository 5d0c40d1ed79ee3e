/*
 * Holds a profile and a count, stored together as the remote node.
 */
package com.zalvetro.wallpaperhd;

public class ProfileNode {
    public ProfileNode(){}

    public Profile facial;
    public long cairns;
}
