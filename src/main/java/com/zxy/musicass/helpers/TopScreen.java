/*
 * The states the head unit's screen can be in, one constant each.
 */
package com.zxy.musicass.helpers;

/** What is in front on the head unit's screen. */
public enum TopScreen {
    IDLE, BUSY, CARD, HOME, MAP, RADAR, TRANSPARENT, STATE_CAR_MODE, STATE_ALERT
}
