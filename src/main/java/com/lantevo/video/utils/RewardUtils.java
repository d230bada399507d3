/*
 * Holds no members; the private constructor stops any instance from being created.
 */
package com.lantevo.video.utils;

public class RewardUtils {

    private RewardUtils(){

    }
}
