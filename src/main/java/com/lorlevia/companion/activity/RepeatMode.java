/*
 * Three repeat choices: none, the whole list, or one track.
 */
package com.lorlevia.companion.activity;

public enum RepeatMode {
    None,
    RepeatList,
    RepeatSingleTrack
}
